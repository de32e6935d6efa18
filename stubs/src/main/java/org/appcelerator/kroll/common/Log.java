/*
 * Prints each call as one line through print, whatever the level.
 */
package org.appcelerator.kroll.common;

/**
 * Stand-in for the host runtime's log: each line is printed to standard output as
 * "LEVEL/tag: message".
 */
public final class Log {
	private Log() {
	}

	public static void d(String tag, String msg) {
		print("D", tag, msg, null);
	}

	public static void d(String tag, String msg, Throwable t) {
		print("D", tag, msg, t);
	}

	public static void i(String tag, String msg) {
		print("I", tag, msg, null);
	}

	public static void i(String tag, String msg, Throwable t) {
		print("I", tag, msg, t);
	}

	public static void w(String tag, String msg) {
		print("W", tag, msg, null);
	}

	public static void w(String tag, String msg, Throwable t) {
		print("W", tag, msg, t);
	}

	public static void e(String tag, String msg) {
		print("E", tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable t) {
		print("E", tag, msg, t);
	}

	private static void print(String level, String tag, String msg, Throwable t) {
		// A throwable shows only as its toString, not as a stack trace.
		System.out.println(level + "/" + tag + ": " + msg + (t == null ? "" : " (" + t + ")"));
	}
}
