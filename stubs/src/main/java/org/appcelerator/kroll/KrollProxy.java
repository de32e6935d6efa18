package org.appcelerator.kroll;

import java.util.HashMap;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the host runtime: a Java proxy with its property store and its script object.
 */
public class KrollProxy implements KrollProxySupport {
	private final HashMap<String, Object> properties = new HashMap<String, Object>();
	private Scriptable rhinoObject;

	/**
	 * Builds a proxy of the given class with its no-argument constructor for a script object. The
	 * script object applies the creation dictionary through its own properties afterwards.
	 */
	public static KrollProxy createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject,
			Object[] creationArguments, String creationUrl) {
		try {
			KrollProxy proxy = proxyClass.getDeclaredConstructor().newInstance();
			proxy.rhinoObject = rhinoObject;
			return proxy;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	public Scriptable getRhinoObject() {
		return rhinoObject;
	}

	public void setRhinoObject(Scriptable rhinoObject) {
		this.rhinoObject = rhinoObject;
	}

	public Object getProperty(String name) {
		return properties.get(name);
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}

	/**
	 * Called after a script wrote a property; subclasses that react to writes override it.
	 */
	public void onPropertyChanged(String name, Object value) {
	}
}
