package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollModulePrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.LambdaFunction;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

import android.app.Activity;

/**
 * Stand-in for the host runtime: one global scope on Rhino, in which scripts have require(id) for
 * the modules whose bindings are registered, and Ti.API.info(msg), which prints a line.
 */
public final class RhinoRuntime {
	private static ScriptableObject globalScope;
	private static Activity currentActivity;
	private static final Map<String, Object> modules = new HashMap<String, Object>();

	private RhinoRuntime() {
	}

	public static Scriptable getGlobalScope() {
		return globalScope;
	}

	public static Activity getCurrentActivity() {
		return currentActivity;
	}

	/** Makes the activity the current one; the global scope is set up on the first call. */
	public static void start(Activity activity) {
		currentActivity = activity;
		if (globalScope != null) {
			return;
		}
		Context cx = enter();
		try {
			globalScope = cx.initStandardObjects();
			globalScope.put("require", globalScope, new LambdaFunction(globalScope, "require", 1,
					(c, scope, thisObj, args) -> require(c, ScriptRuntime.toString(args, 0))));
			NativeObject api = new NativeObject();
			api.put("info", api, new LambdaFunction(globalScope, "info", 1, (c, scope, thisObj, args) -> {
				System.out.println(ScriptRuntime.toString(args, 0));
				return null;
			}));
			NativeObject ti = new NativeObject();
			ti.put("API", ti, api);
			globalScope.put("Ti", globalScope, ti);
		} finally {
			Context.exit();
		}
	}

	/** Runs a script in the global scope and returns its value. */
	public static Object evaluate(String source, String name) {
		Context cx = enter();
		try {
			return cx.evaluateString(globalScope, source, name, 1, null);
		} finally {
			Context.exit();
		}
	}

	private static Context enter() {
		Context cx = Context.enter();
		cx.setLanguageVersion(Context.VERSION_ES6);
		return cx;
	}

	/**
	 * The module whose binding lies in the package named by the id, made once and then shared.
	 */
	static Object require(Context cx, String id) {
		Object module = modules.get(id);
		if (module != null) {
			return module;
		}
		for (Map.Entry<String, Class<? extends Proxy>> binding : KrollBindings.getBindings().entrySet()) {
			String name = binding.getKey();
			if (name.startsWith(id + ".") && name.indexOf('.', id.length() + 1) < 0
					&& KrollModulePrototype.class.isAssignableFrom(binding.getValue())
					&& ((KrollModulePrototype) KrollBindings.getProxyBinding(cx, globalScope, name, binding.getValue())).isModule()) {
				module = ProxyFactory.createRhinoProxy(cx, globalScope, name, ScriptRuntime.emptyArgs);
				modules.put(id, module);
				return module;
			}
		}
		throw ScriptRuntime.throwError(cx, globalScope, "Requested module not found: " + id);
	}
}
