package org.appcelerator.kroll.runtime.rhino;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollProxy;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Stand-in for the host runtime: converts values between scripts and Java.
 */
public final class TypeConverter {
	private TypeConverter() {
	}

	/**
	 * Script to Java: undefined and null to null, a proxy's script object to its Java proxy, an
	 * array to Object[], a Date to java.util.Date, any other object to a HashMap of its properties.
	 * Strings, numbers and booleans stay as they are.
	 */
	public static Object jsObjectToJavaObject(Object value, Scriptable scope) {
		if (value == null || value instanceof Undefined) {
			return null;
		}
		if (value instanceof Proxy) {
			return ((Proxy) value).getProxy();
		}
		if (value instanceof CharSequence) {
			return value.toString();
		}
		if (value instanceof Wrapper) {
			return ((Wrapper) value).unwrap();
		}
		if (value instanceof NativeArray) {
			NativeArray array = (NativeArray) value;
			Object[] result = new Object[(int) array.getLength()];
			for (int i = 0; i < result.length; i++) {
				result[i] = jsObjectToJavaObject(array.get(i, array), scope);
			}
			return result;
		}
		if (value instanceof Scriptable) {
			Scriptable object = (Scriptable) value;
			if ("Date".equals(object.getClassName())) {
				return new Date((long) Context.toNumber(object));
			}
			HashMap<String, Object> result = new HashMap<String, Object>();
			for (Object key : object.getIds()) {
				String name = String.valueOf(key);
				result.put(name, jsObjectToJavaObject(ScriptableObject.getProperty(object, name), scope));
			}
			return result;
		}
		return value;
	}

	/**
	 * Java to script: a Java proxy to its script object (made from its binding when the proxy was
	 * made in Java), arrays to arrays, maps to objects, dates to Dates; other values stay.
	 */
	public static Object javaObjectToJsObject(Object value, Scriptable scope) {
		Context cx = Context.getCurrentContext();
		if (value instanceof KrollProxy) {
			KrollProxy proxy = (KrollProxy) value;
			if (proxy.getRhinoObject() == null) {
				String name = proxy.getClass().getName();
				Class<? extends Proxy> prototypeClass = KrollBindings.getBinding(name);
				KrollBindings.getProxyBinding(cx, scope, name, prototypeClass);
				Proxy object = Proxy.newInstance(prototypeClass, scope);
				object.proxy = proxy;
				proxy.setRhinoObject(object);
			}
			return proxy.getRhinoObject();
		}
		if (value instanceof Object[]) {
			return javaObjectArrayToJsArray((Object[]) value, scope);
		}
		if (value instanceof Map) {
			Scriptable object = cx.newObject(scope);
			for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
				object.put(String.valueOf(entry.getKey()), object, javaObjectToJsObject(entry.getValue(), scope));
			}
			return object;
		}
		if (value instanceof Date) {
			return cx.newObject(scope, "Date", new Object[] { (double) ((Date) value).getTime() });
		}
		return value;
	}

	public static Scriptable javaObjectArrayToJsArray(Object[] values, Scriptable scope) {
		Object[] converted = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			converted[i] = javaObjectToJsObject(values[i], scope);
		}
		return Context.getCurrentContext().newArray(ScriptableObject.getTopLevelScope(scope), converted);
	}

	public static Scriptable javaIntArrayToJsArray(int[] values, Scriptable scope) {
		Object[] converted = new Object[values.length];
		for (int i = 0; i < values.length; i++) {
			converted[i] = values[i];
		}
		return javaObjectArrayToJsArray(converted, scope);
	}

	public static int jsObjectToJavaInt(Object value, Scriptable scope) {
		return (int) Context.toNumber(value);
	}

	public static double jsObjectToJavaDouble(Object value, Scriptable scope) {
		return Context.toNumber(value);
	}

	public static boolean jsObjectToJavaBoolean(Object value, Scriptable scope) {
		return Context.toBoolean(value);
	}

	public static String jsObjectToJavaString(Object value, Scriptable scope) {
		return value == null || value instanceof Undefined ? null : Context.toString(value);
	}
}
