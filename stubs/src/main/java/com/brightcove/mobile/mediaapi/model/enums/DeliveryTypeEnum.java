package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of delivery types: with HTTP, a video keeps only the
 * renditions whose URL is http or https.
 */
public enum DeliveryTypeEnum {
	DEFAULT, HTTP
}
