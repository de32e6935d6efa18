package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of the kinds of playlist.
 */
public enum PlaylistTypeEnum {
	EXPLICIT, OLDEST_TO_NEWEST, NEWEST_TO_OLDEST, ALPHABETICAL, PLAYS_TOTAL, PLAYS_TRAILING_WEEK, START_DATE_OLDEST_TO_NEWEST, START_DATE_NEWEST_TO_OLDEST
}
