package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of the fields that video pages are sorted by.
 */
public enum SortByEnum {
	CREATION_DATE, MODIFIED_DATE, PUBLISH_DATE, PLAYS_TOTAL, PLAYS_TRAILING_WEEK
}
