package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of the tracking and player regions.
 */
public enum RegionEnum {
	US, JP
}
