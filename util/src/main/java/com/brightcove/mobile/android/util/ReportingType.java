package com.brightcove.mobile.android.util;

/**
 * The events that Reporter tracks, each with the string sent as the tracking URL's dcsuri.
 */
public enum ReportingType {
	STREAM_START("stream_start");

	private final String eventString;

	ReportingType(String eventString) {
		this.eventString = eventString;
	}

	public String eventString() {
		return eventString;
	}
}
