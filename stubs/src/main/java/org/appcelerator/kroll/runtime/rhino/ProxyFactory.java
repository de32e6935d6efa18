package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for the host runtime: creates script objects of bound proxies by Java class name.
 */
public final class ProxyFactory {
	private ProxyFactory() {
	}

	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String proxyClassName, Object[] args) {
		Class<? extends Proxy> prototypeClass = KrollBindings.getBinding(proxyClassName);
		return KrollBindings.getProxyBinding(cx, scope, proxyClassName, prototypeClass).jsConstructor(scope, args);
	}
}
