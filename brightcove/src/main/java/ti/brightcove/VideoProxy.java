/*
 * Wraps a Media API video for scripts, mostly reading through to the Video object. Ids and length
 * are narrowed by Util.degrade, which throws for values outside the int range. A missing id reads
 * -1 through id(). of() builds one proxy per video in list order, for both the module's results
 * and a playlist's videos.
 */
package ti.brightcove;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.appcelerator.kroll.KrollProxy;

import com.brightcove.mobile.mediaapi.model.Video;

/**
 * A video of the Media API, as scripts see it. Ids are narrowed to int; a missing id reads -1.
 */
public class VideoProxy extends KrollProxy {
	private final Video video;

	public VideoProxy(Video video) {
		this.video = video;
	}

	/**
	 * The array keeps the order of the list; an empty list gives an empty array.
	 */
	static VideoProxy[] of(List<Video> videos) {
		VideoProxy[] proxies = new VideoProxy[videos.size()];
		for (int i = 0; i < proxies.length; i++) {
			proxies[i] = new VideoProxy(videos.get(i));
		}
		return proxies;
	}

	public Video getVideo() {
		return video;
	}

	/**
	 * Shared with PlaylistProxy. Null gives -1; otherwise degrade keeps -7 as -7 and throws for
	 * 2147483648.
	 */
	static int id(Long id) {
		return id == null ? -1 : Util.degrade(id);
	}

	public Object[] getTags() {
		// Turned into an array so that scripts receive a script array.
		return video.getTags().toArray();
	}

	public int getAccountId() {
		return id(video.getAccountId());
	}

	public int getAccountID() {
		return getAccountId();
	}

	public int getVideoId() {
		return id(video.getId());
	}

	public int getVideoID() {
		return getVideoId();
	}

	public String getReferenceId() {
		return video.getReferenceId();
	}

	public String getReferenceID() {
		return getReferenceId();
	}

	public HashMap getCustomFields() {
		// A copy, so edits made by a script do not reach the Video's own map.
		return new HashMap<String, String>(video.getCustomFields());
	}

	public int getItemState() {
		// The ordinal matches the STATE_* constants.
		return video.getItemState().ordinal();
	}

	public int getPlaysTotal() {
		return video.getPlaysTotal();
	}

	public int getPlaysTrailingWeek() {
		return video.getPlaysTrailingWeek();
	}

	public int getLength() {
		return Util.degrade(video.getLength());
	}

	public Date getCreationDate() {
		return video.getCreationDate();
	}

	public Date getLastModifiedDate() {
		return video.getLastModifiedDate();
	}

	public Date getPublishedDate() {
		return video.getPublishedDate();
	}

	public String getName() {
		return video.getName();
	}

	public String getShortDescription() {
		return video.getShortDescription();
	}

	public String getLongDescription() {
		return video.getLongDescription();
	}

	public String getVideoStillURL() {
		return video.getVideoStillURL();
	}

	public String getThumbnailURL() {
		return video.getThumbnailURL();
	}
}
