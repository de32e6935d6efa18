package com.brightcove.mobile.mediaapi;

/**
 * Replacement for the Media API's error: a refused read token, a missing required parameter, or a
 * catalogue that cannot be read.
 */
public class MediaApiException extends RuntimeException {
	public MediaApiException(String message) {
		super(message);
	}
}
