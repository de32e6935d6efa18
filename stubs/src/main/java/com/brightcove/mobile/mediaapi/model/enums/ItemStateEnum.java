package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of the states of a video.
 */
public enum ItemStateEnum {
	ACTIVE, INACTIVE, DELETED
}
