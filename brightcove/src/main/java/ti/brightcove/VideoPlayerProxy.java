/*
 * Plays a video in an Android VideoView for scripts. setVideo and the bit-rate setters only store
 * values. start() later picks a rendition from that state, points the view at its URL, starts
 * playback and reports the stream start. The playback controls and getters go straight to the
 * view; getOrCreateView creates it on first use. Logging goes through Util only when logEnabled
 * has been switched on. The region comes from the module's static setting, so it follows later
 * changes.
 */
package ti.brightcove;

import java.util.List;

import org.appcelerator.titanium.proxy.TiViewProxy;
import org.appcelerator.titanium.view.TiUIView;

import com.brightcove.mobile.android.util.Reporter;
import com.brightcove.mobile.mediaapi.model.Rendition;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.widget.VideoView;

/**
 * A video player: its view's native view is a VideoView, which plays the rendition of the video
 * whose encoding rate suits the bit-rate range.
 */
public class VideoPlayerProxy extends TiViewProxy {
	private VideoProxy video;
	private int lowBitRate;
	/**
	 * Together with lowBitRate (0), this default leaves every non-negative rate inside the range.
	 */
	private int highBitRate = Integer.MAX_VALUE;
	private boolean logEnabled;

	@Override
	public TiUIView createView(Activity activity) {
		TiUIView view = new TiUIView();
		view.setNativeView(new VideoView(activity));
		return view;
	}

	private VideoView getVideoView() {
		return (VideoView) getOrCreateView().getNativeView();
	}

	private void log(String msg) {
		if (logEnabled) {
			Util.i("VideoPlayer: " + msg);
		}
	}

	public void logEnabled(boolean enabled) {
		logEnabled = enabled;
	}

	public void setVideo(VideoProxy video) {
		// The video's id is read only for the log message; a null video is stored as it is.
		log("setVideo " + (video == null ? null : video.getVideoId()));
		this.video = video;
		setProperty("video", video);
	}

	/**
	 * Plays the rendition with the highest encoding rate within [lowBitRate, highBitRate], or the
	 * lowest rate when none lies in the range, and reports the stream start.
	 */
	public void start() {
		// Calling start() before any video is set is refused here.
		if (video == null) {
			throw new IllegalStateException("start: no video is set");
		}
		Rendition chosen = chooseRendition(video.getVideo().getRenditions());
		log("start " + chosen.getUrl() + " at " + chosen.getEncodingRate());
		// The view is pointed at the URL before it is started.
		getVideoView().setVideoURI(Uri.parse(chosen.getUrl()));
		getVideoView().start();
		// Reported after playback starts; the module's region decides where the report goes.
		Reporter.trackStreamStart(video.getVideo());
	}

	/**
	 * Picks in one pass. With rates 300000, 900000 and 1500000 and the range [500000, 1000000],
	 * best is 900000. With [2000000, 3000000] nothing qualifies and lowest, 300000, is used. After
	 * resetBitRateRange, 1500000 wins. The strict comparisons keep the first of equal rates.
	 */
	private Rendition chooseRendition(List<Rendition> renditions) {
		Rendition best = null;
		Rendition lowest = null;
		for (Rendition r : renditions) {
			int rate = r.getEncodingRate();
			if (lowest == null || rate < lowest.getEncodingRate()) {
				lowest = r;
			}
			if (rate >= lowBitRate && rate <= highBitRate && (best == null || rate > best.getEncodingRate())) {
				best = r;
			}
		}
		// lowest is null only when the list is empty.
		if (lowest == null) {
			throw new IllegalStateException("start: video " + video.getVideoId() + " has no rendition to play");
		}
		return best != null ? best : lowest;
	}

	public void pause() {
		log("pause");
		getVideoView().pause();
	}

	public void stop() {
		log("stop");
		getVideoView().stopPlayback();
	}

	public void seekTo(int msec) {
		log("seekTo " + msec);
		getVideoView().seekTo(msec);
	}

	public int getDuration() {
		return getVideoView().getDuration();
	}

	public int getCurrentPosition() {
		return getVideoView().getCurrentPosition();
	}

	public int getBufferPercentage() {
		return getVideoView().getBufferPercentage();
	}

	public boolean isPlaying() {
		return getVideoView().isPlaying();
	}

	public boolean canPause() {
		return getVideoView().canPause();
	}

	public boolean canSeekForward() {
		return getVideoView().canSeekForward();
	}

	public boolean canSeekBackward() {
		return getVideoView().canSeekBackward();
	}

	public int getLowBitRate() {
		return lowBitRate;
	}

	/**
	 * The double is narrowed to int: fractions are cut off, and values above the int range become
	 * Integer.MAX_VALUE. Nothing checks this against highBitRate; if low is above high, no rate
	 * qualifies and start() plays the lowest.
	 */
	public void setLowBitRate(double lowBitRate) {
		log("setLowBitRate " + lowBitRate);
		this.lowBitRate = (int) lowBitRate;
	}

	public int getHighBitRate() {
		return highBitRate;
	}

	public void setHighBitRate(double highBitRate) {
		log("setHighBitRate " + highBitRate);
		this.highBitRate = (int) highBitRate;
	}

	/**
	 * Restores the field defaults, so every non-negative rate qualifies again.
	 */
	public void resetBitRateRange() {
		log("resetBitRateRange");
		lowBitRate = 0;
		highBitRate = Integer.MAX_VALUE;
	}

	/** Switches the activity between portrait and landscape. */
	public void rotateOrientation() {
		Activity activity = getActivity();
		// Reads the requested orientation, which may differ from what is on screen.
		int current = activity.getRequestedOrientation();
		// When no orientation has been requested, the current configuration decides which way to
		// switch.
		if (current == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
			current = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
					? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		// Any requested value other than landscape, portrait included, switches to landscape.
		boolean toLandscape = current != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		log("rotateOrientation to " + (toLandscape ? "landscape" : "portrait"));
		activity.setRequestedOrientation(toLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public int getRegion() {
		return BrightcoveModule.currentRegion();
	}
}
