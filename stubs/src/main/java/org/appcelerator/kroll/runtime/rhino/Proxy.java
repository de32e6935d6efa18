package org.appcelerator.kroll.runtime.rhino;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the host runtime: a script object bound to a Java proxy. One shared instance of each
 * prototype class holds the methods (its prototype map); every other instance is one script object
 * with its own Java proxy and its own instance properties.
 */
public abstract class Proxy extends IdScriptableObject {
	KrollProxySupport proxy;
	private Scriptable start;

	public KrollProxySupport getProxy() {
		return proxy;
	}

	public Scriptable getRhinoObject() {
		return this;
	}

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] creationArguments);

	protected abstract Class<? extends Proxy> getParent();

	protected abstract int getMaxPrototypeId();

	/**
	 * Makes a new script object of this prototype's class and builds its Java proxy. The keys of a
	 * creation dictionary are then set as the object's properties, so their setters run.
	 */
	public Scriptable jsConstructor(Scriptable scope, Object[] args) {
		Proxy object = newInstance(getClass(), scope);
		object.proxy = object.createProxy(null, args);
		if (args.length > 0 && args[0] instanceof NativeObject) {
			Scriptable dict = (Scriptable) args[0];
			for (Object key : dict.getIds()) {
				String name = String.valueOf(key);
				object.put(name, object, ScriptableObject.getProperty(dict, name));
			}
		}
		return object;
	}

	static Proxy newInstance(Class<? extends Proxy> prototypeClass, Scriptable scope) {
		try {
			Proxy object = prototypeClass.getDeclaredConstructor().newInstance();
			object.setParentScope(ScriptableObject.getTopLevelScope(scope));
			return object;
		} catch (ReflectiveOperationException e) {
			throw Context.throwAsScriptRuntimeEx(e);
		}
	}

	/** Makes this the shared prototype of its class: its methods become visible. */
	void activate(Scriptable scope) {
		setParentScope(ScriptableObject.getTopLevelScope(scope));
		activatePrototypeMap(getMaxPrototypeId());
	}

	public Object getProperty(String name) {
		return TypeConverter.javaObjectToJsObject(proxy.getProperty(name), this);
	}

	public void setProperty(String name, Object value) {
		proxy.setProperty(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	public void onPropertyChanged(String name, Object value) {
		proxy.onPropertyChanged(name, TypeConverter.jsObjectToJavaObject(value, this));
	}

	@Override
	public Object get(String name, Scriptable start) {
		this.start = start;
		return super.get(name, start);
	}

	@Override
	public void put(String name, Scriptable start, Object value) {
		this.start = start;
		super.put(name, start, value);
	}

	/** Rhino's instance-id read, handed on with the object that the lookup started from. */
	@Override
	protected final Object getInstanceIdValue(int id) {
		return getInstanceIdValue(id, start == null ? this : start);
	}

	@Override
	protected final void setInstanceIdValue(int id, Object value) {
		setInstanceIdValue(id, start == null ? this : start, value);
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		super.setInstanceIdValue(id, value);
	}
}
