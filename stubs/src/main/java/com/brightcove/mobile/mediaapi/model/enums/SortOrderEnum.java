package com.brightcove.mobile.mediaapi.model.enums;

/**
 * Replacement for the Media API's enum of the sort orders.
 */
public enum SortOrderEnum {
	ASCENDING, DESCENDING
}
