package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/**
 * Stand-in for the host runtime: the base of the generated proxy prototypes.
 */
public abstract class KrollProxyPrototype extends Proxy {

	/**
	 * The end of every proxy prototype chain: the global scope's Object.prototype, so that script
	 * objects of proxies have toString and the other Object methods.
	 */
	public static Scriptable getProxyPrototype() {
		return ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope());
	}
}
