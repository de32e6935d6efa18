/*
 * Reads each field from the stored JSON object on every call, and getVideos returns the list
 * passed to the constructor without copying it.
 */
package com.brightcove.mobile.mediaapi.model;

import java.util.List;

import org.json.JSONObject;

import com.brightcove.mobile.mediaapi.model.enums.PlaylistTypeEnum;

/**
 * Replacement for the Media API's playlist model, read from one playlist object of the catalogue,
 * with its videos in order.
 */
public class Playlist {
	private final JSONObject json;
	private final List<Video> videos;

	public Playlist(JSONObject json, List<Video> videos) {
		this.json = json;
		this.videos = videos;
	}

	public Long getId() {
		return Video.optLong(json, "id");
	}

	public Long getAccountId() {
		return Video.optLong(json, "accountId");
	}

	public String getReferenceId() {
		return Video.optString(json, "referenceId");
	}

	public String getName() {
		return Video.optString(json, "name");
	}

	public String getShortDescription() {
		return Video.optString(json, "shortDescription");
	}

	public String getThumbnailURL() {
		return Video.optString(json, "thumbnailURL");
	}

	public PlaylistTypeEnum getPlaylistType() {
		return PlaylistTypeEnum.valueOf(json.optString("playlistType", PlaylistTypeEnum.EXPLICIT.name()));
	}

	public List<Video> getVideos() {
		return videos;
	}
}
