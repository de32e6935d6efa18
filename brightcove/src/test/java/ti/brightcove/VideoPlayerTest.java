/*
 * Tests the player from scripts. Before each test, script variable p is a player for video 1, and
 * videoView is its native view, so Robolectric's shadow can show the URI that start() set. The
 * tests cover playback controls, rendition choice by bit rate, orientation switching, the player's
 * log switch and the region it reports.
 */
package ti.brightcove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.junit.Before;
import org.junit.Test;

import android.content.pm.ActivityInfo;
import android.widget.VideoView;

public class VideoPlayerTest extends Scripts {
	private VideoView videoView;

	@Before
	public void createPlayer() {
		Proxy player = (Proxy) run("var v = bc.getVideosByIds({videoIds: [1]}).videos[0];"
				+ "var p = bc.createVideoPlayer({video: v}); p");
		videoView = (VideoView) ((VideoPlayerProxy) player.getProxy()).getOrCreateView().getNativeView();
	}

	/**
	 * The script runs first so that start() sees its settings; the shadow then reports the URI
	 * given to the view.
	 */
	private String playedUrl(String script) {
		run(script + "; p.start()");
		return shadowOf(videoView).getVideoURIString();
	}

	@Test
	public void playbackControlsAnswerFromTheVideoView() {
		// Playback must be started for isPlaying to read true in the next check.
		run("p.start(); p.seekTo(1500)");
		assertEquals("true,1500,1500", text("[p.isPlaying(), p.currentPosition, p.getCurrentPosition()].join()"));
		assertEquals("false", text("p.pause(); p.isPlaying()"));
		assertEquals("false", text("p.start(); p.stop(); p.isPlaying()"));
		// Each getter must match the view's own value, under both the property form and the method
		// form.
		assertEquals(videoView.getDuration() + "," + videoView.getDuration() + "," + videoView.getBufferPercentage() + ","
				+ videoView.getBufferPercentage() + "," + videoView.canPause() + "," + videoView.canSeekForward() + ","
				+ videoView.canSeekBackward(), text("[p.duration, p.getDuration(), p.bufferPercentage,"
				+ " p.getBufferPercentage(), p.canPause(), p.canSeekForward(), p.canSeekBackward()].join()"));
	}

	@Test
	public void renditionIsTheHighestRateInRangeElseTheLowest() {
		assertEquals("https://m.example/900.mp4", playedUrl("p.lowBitRate = 500000; p.highBitRate = 1000000"));
		assertEquals("500000,1000000", text("[p.getLowBitRate(), p.highBitRate].join()"));
		// No rate lies in this range, so the lowest rendition plays.
		assertEquals("http://m.example/300.mp4", playedUrl("p.lowBitRate = 2000000; p.highBitRate = 3000000"));
		// With the full range, the highest rate overall wins.
		assertEquals("rtmp://m.example/1500", playedUrl("p.resetBitRateRange()"));
		// The video is fetched again after the change, since the delivery type applies only to
		// calls made after it.
		assertEquals("https://m.example/900.mp4", playedUrl("bc.deliveryType = bc.DELIVERY_HTTP;"
				+ " p.video = bc.getVideosByIds({videoIds: [1]}).videos[0]"));
		assertEquals("1", text("p.video.videoId"));
	}

	@Test
	public void rotationSwitchesPortraitAndLandscape() {
		// Nothing has been requested yet, so the configuration decides, and the first call
		// switches to landscape.
		run("p.rotateOrientation()");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		run("p.rotateOrientation()");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void logEnabledTurnsThePlayersLogOnAndOff() {
		assertEquals("", output("p.pause()"));
		assertTrue(output("p.logEnabled(true); p.pause()").contains("I/BrightcoveModule: VideoPlayer: pause"));
		assertEquals("", output("p.logEnabled(false); p.pause()"));
		// A number is refused where a boolean is expected.
		assertTrue(error("p.logEnabled(1)").contains("Invalid value, expected type Boolean, got: 1"));
	}

	@Test
	public void regionIsTheModules() {
		// The player was created under US, yet it reports the JP region set afterwards.
		assertEquals("1,1", text("bc.region = bc.REGION_JP; [p.region, p.getRegion()].join()"));
		assertEquals("0", text("bc.region = bc.REGION_US; p.region"));
	}
}
