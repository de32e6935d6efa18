/*
 * Wraps one catalogue video object: the renditions are read once in the constructor and kept in
 * one list, while each other getter reads the JSON again on every call, so getTags and
 * getCustomFields build a new collection each time.
 */
package com.brightcove.mobile.mediaapi.model;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brightcove.mobile.mediaapi.model.enums.ItemStateEnum;

/**
 * Replacement for the Media API's video model, read from one video object of the catalogue. Absent
 * ids are null, absent dates null, absent counts 0; dates are ISO-8601 instants.
 */
public class Video {
	private final JSONObject json;
	private final List<Rendition> renditions = new ArrayList<Rendition>();

	public Video(JSONObject json) {
		this.json = json;
		JSONArray list = json.optJSONArray("renditions");
		for (int i = 0; list != null && i < list.length(); i++) {
			renditions.add(new Rendition(list.optJSONObject(i)));
		}
	}

	public Long getId() {
		return optLong(json, "id");
	}

	public Long getAccountId() {
		return optLong(json, "accountId");
	}

	public Long getUserId() {
		return optLong(json, "userId");
	}

	public String getReferenceId() {
		return optString(json, "referenceId");
	}

	public String getName() {
		return optString(json, "name");
	}

	public String getShortDescription() {
		return optString(json, "shortDescription");
	}

	public String getLongDescription() {
		return optString(json, "longDescription");
	}

	public String getVideoStillURL() {
		return optString(json, "videoStillURL");
	}

	public String getThumbnailURL() {
		return optString(json, "thumbnailURL");
	}

	public Date getCreationDate() {
		return optDate(json, "creationDate");
	}

	public Date getPublishedDate() {
		return optDate(json, "publishedDate");
	}

	public Date getLastModifiedDate() {
		return optDate(json, "lastModifiedDate");
	}

	public ItemStateEnum getItemState() {
		// An itemState that names no constant makes valueOf throw IllegalArgumentException.
		return ItemStateEnum.valueOf(json.optString("itemState", ItemStateEnum.ACTIVE.name()));
	}

	public long getLength() {
		return json.optLong("length");
	}

	public int getPlaysTotal() {
		return json.optInt("playsTotal");
	}

	public int getPlaysTrailingWeek() {
		return json.optInt("playsTrailingWeek");
	}

	public List<String> getTags() {
		List<String> tags = new ArrayList<String>();
		JSONArray list = json.optJSONArray("tags");
		for (int i = 0; list != null && i < list.length(); i++) {
			tags.add(list.optString(i));
		}
		return tags;
	}

	public Map<String, String> getCustomFields() {
		Map<String, String> fields = new HashMap<String, String>();
		JSONObject object = json.optJSONObject("customFields");
		for (Iterator<String> keys = object == null ? null : object.keys(); keys != null && keys.hasNext();) {
			String key = keys.next();
			fields.put(key, object.optString(key));
		}
		return fields;
	}

	/** The renditions the video is delivered with; the API drops those its delivery type excludes. */
	public List<Rendition> getRenditions() {
		return renditions;
	}

	static Long optLong(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optLong(key);
	}

	static String optString(JSONObject json, String key) {
		return json.isNull(key) ? null : json.optString(key);
	}

	private static Date optDate(JSONObject json, String key) {
		String value = optString(json, key);
		// A date that is not an ISO-8601 instant makes Instant.parse throw.
		return value == null ? null : Date.from(Instant.parse(value));
	}
}
