package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the host runtime: which prototype class serves which Java proxy class name, and the
 * shared prototype of each.
 */
public final class KrollBindings {
	private static final Map<String, Class<? extends Proxy>> bindings = new HashMap<String, Class<? extends Proxy>>();
	private static final Map<String, Proxy> prototypes = new HashMap<String, Proxy>();

	private KrollBindings() {
	}

	public static void addExternalBinding(String proxyClassName, Class<? extends Proxy> prototypeClass) {
		bindings.put(proxyClassName, prototypeClass);
	}

	static Map<String, Class<? extends Proxy>> getBindings() {
		return bindings;
	}

	static Class<? extends Proxy> getBinding(String proxyClassName) {
		Class<? extends Proxy> prototypeClass = bindings.get(proxyClassName);
		if (prototypeClass == null) {
			throw Context.reportRuntimeError("No binding for " + proxyClassName);
		}
		return prototypeClass;
	}

	/**
	 * Returns the shared prototype of a proxy class, built and set up in the scope on first use.
	 * It is built before any other instance of its class, so its constructor makes it the shared one.
	 */
	public static Proxy getProxyBinding(Context cx, Scriptable scope, String proxyClassName,
			Class<? extends Proxy> prototypeClass) {
		Proxy prototype = prototypes.get(proxyClassName);
		if (prototype == null) {
			prototype = Proxy.newInstance(prototypeClass, scope);
			prototype.activate(scope);
			prototypes.put(proxyClassName, prototype);
		}
		return prototype;
	}
}
