package com.brightcove.mobile.mediaapi.model;

import org.json.JSONObject;

/**
 * Replacement for the Media API's rendition model: one encoding of a video, with its URL and its
 * encoding rate in bits per second.
 */
public class Rendition {
	private final String url;
	private final int encodingRate;

	public Rendition(JSONObject json) {
		url = Video.optString(json, "url");
		encodingRate = json.optInt("encodingRate");
	}

	public String getUrl() {
		return url;
	}

	public int getEncodingRate() {
		return encodingRate;
	}
}
