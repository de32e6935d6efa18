/*
 * Narrows long to int with a range check, and logs at debug, info, warn and error under the fixed
 * "BrightcoveModule" tag, with an optional Throwable.
 */
package ti.brightcove;

import org.appcelerator.kroll.common.Log;

/**
 * Static helpers for int narrowing and logging under the module tag.
 */
public final class Util {

	private Util() {
		// Prevent instantiation.
	}

	/**
	 * Casts, then compares back to the original. For example, 42L returns 42, while 3000000000L
	 * casts to -1294967296, differs, and throws IllegalArgumentException.
	 */
	public static int degrade(long i) {
		int smaller = (int) i;
		if (smaller != i) {
			throw new IllegalArgumentException(i + " cannot be downgraded to int without changing its value.");
		}
		return smaller;
	}

	public static void d(String msg) {
		Log.d("BrightcoveModule", msg);
	}
	
	/**
	 * Each two-argument variant passes the Throwable to Log along with the message.
	 */
	public static void d(String msg, Throwable t) {
		Log.d("BrightcoveModule", msg,t);
	}

	public static void i(String msg) {
		Log.i("BrightcoveModule", msg);
	}
	
	public static void i(String msg, Throwable t) {
		Log.i("BrightcoveModule", msg, t);
	}

	public static void w(String msg) {
		Log.w("BrightcoveModule", msg);
	}
	
	public static void w(String msg, Throwable t) {
		Log.w("BrightcoveModule", msg, t);
	}

	public static void e(String msg) {
		Log.e("BrightcoveModule", msg);
	}
	
	public static void e(String msg, Throwable t) {
		Log.e("BrightcoveModule", msg, t);
	}

}
