/*
 * Wraps a Media API playlist for scripts. The video proxies are built once in the constructor, so
 * getVideos and getVideoIds always work from the same array in the playlist's order. Ids pass
 * through VideoProxy.id, so a missing id reads -1 and one too large for int throws.
 */
package ti.brightcove;

import org.appcelerator.kroll.KrollProxy;

import com.brightcove.mobile.mediaapi.model.Playlist;

/**
 * A playlist of the Media API, as scripts see it, with its videos in order.
 */
public class PlaylistProxy extends KrollProxy {
	private final Playlist playlist;
	private final VideoProxy[] videos;

	public PlaylistProxy(Playlist playlist) {
		this.playlist = playlist;
		// Built once here; each getVideos call returns this same array.
		videos = VideoProxy.of(playlist.getVideos());
	}

	public VideoProxy[] getVideos() {
		return videos;
	}

	/**
	 * Order follows videos, e.g. videos 3 then 1 give [3, 1].
	 */
	public int[] getVideoIds() {
		int[] ids = new int[videos.length];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = videos[i].getVideoId();
		}
		return ids;
	}

	public int getAccountId() {
		return VideoProxy.id(playlist.getAccountId());
	}

	public int getAccountID() {
		return getAccountId();
	}

	public int getPlaylistId() {
		return VideoProxy.id(playlist.getId());
	}

	public int getPlaylistID() {
		return getPlaylistId();
	}

	public String getReferenceId() {
		return playlist.getReferenceId();
	}

	public String getReferenceID() {
		return getReferenceId();
	}

	public int getPlaylistType() {
		// The ordinal matches the PLAYLIST_* constants, so scripts can compare the two directly.
		return playlist.getPlaylistType().ordinal();
	}

	public String getPlaylistTypeString() {
		return playlist.getPlaylistType().name();
	}

	public String getName() {
		return playlist.getName();
	}

	public String getShortDescription() {
		return playlist.getShortDescription();
	}

	public String getThumbnailURL() {
		return playlist.getThumbnailURL();
	}
}
