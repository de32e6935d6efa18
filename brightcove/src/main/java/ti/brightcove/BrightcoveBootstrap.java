/*
 * Module startup hook whose bootstrap() only forwards to the native nativeBootstrap() method.
 */
package ti.brightcove;

import org.appcelerator.kroll.KrollExternalModule;

public class BrightcoveBootstrap implements KrollExternalModule {

	public void bootstrap() {
		nativeBootstrap();
	}

	private native void nativeBootstrap();

}
