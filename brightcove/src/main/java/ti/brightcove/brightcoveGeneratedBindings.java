/*
 * Registers, by proxy class name, the Rhino prototype class for each of four native proxies with
 * KrollBindings, so the runtime can look up each proxy's prototype class.
 */
package ti.brightcove;

import org.appcelerator.kroll.runtime.rhino.KrollBindings;

public class brightcoveGeneratedBindings {

	public static void init() {
		KrollBindings.addExternalBinding("ti.brightcove.PlaylistProxy", ti.brightcove.PlaylistProxyPrototype.class);
		KrollBindings.addExternalBinding("ti.brightcove.VideoPlayerProxy", ti.brightcove.VideoPlayerProxyPrototype.class);
		KrollBindings.addExternalBinding("ti.brightcove.VideoProxy", ti.brightcove.VideoProxyPrototype.class);
		KrollBindings.addExternalBinding("ti.brightcove.BrightcoveModule", ti.brightcove.BrightcoveModulePrototype.class);
	}
}
