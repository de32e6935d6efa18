/*
 * Checks that Reporter builds its tracking URL from the region set beforehand through a static
 * setter, the video's accountId and id as publisherId and videoId, and the event's string as
 * dcsuri.
 */
package com.brightcove.mobile.android.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.RegionEnum;

public class ReporterTest {
	private static final String QUERY = "/1pix.gif?dcsref=notavailable&playerId=&publisherId=9&affiliateId="
			+ "&playerTag=Android&videoId=5&dcsuri=stream_start";

	@Test
	public void trackingUrlFollowsRegionIdsAndEvent() throws Exception {
		Video video = new Video(new JSONObject("{\"id\": 5, \"accountId\": 9}"));
		Reporter.setRegion(RegionEnum.US);
		assertEquals("http://tracking-us.example" + QUERY, Reporter.createTrackingUrl(ReportingType.STREAM_START, video));
		Reporter.setRegion(RegionEnum.JP);
		assertEquals("http://tracking-jp.example" + QUERY, Reporter.createTrackingUrl(ReportingType.STREAM_START, video));
		// A null region falls back to the US host.
		Reporter.setRegion(null);
		assertEquals("http://tracking-us.example" + QUERY, Reporter.createTrackingUrl(ReportingType.STREAM_START, video));

		// The region is still null here. With neither id in the JSON, both fields come out as -1,
		// which the two replace calls put in place of 9 and 5.
		Video noIds = new Video(new JSONObject("{}"));
		assertEquals("http://tracking-us.example" + QUERY.replace("=9", "=-1").replace("=5", "=-1"),
				Reporter.createTrackingUrl(ReportingType.STREAM_START, noIds));
	}
}
