package org.appcelerator.kroll.common;

/**
 * Stand-in for the host runtime's build settings. LOGD (the prototypes' debug lines) is on when the
 * JVM runs with -Dti.logd=true.
 */
public final class TiConfig {
	public static final boolean LOGD = Boolean.getBoolean("ti.logd");

	private TiConfig() {
	}
}
