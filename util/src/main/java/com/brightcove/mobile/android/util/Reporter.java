/*
 * Reports video events by sending an HTTP GET for a tracking pixel whose query string carries the
 * event name and the video's ids. setRegion stores a static region that each URL build reads: JP
 * picks the JP host, anything else the US host. trackStreamStart passes through trackEvent, which
 * builds the URL and sends it.
 */
package com.brightcove.mobile.android.util;

import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.RegionEnum;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Reporter {
    private static final String US_GOKU_URL = "http://tracking-us.example/1pix.gif";
    private static final String JP_GOKU_URL = "http://tracking-jp.example/1pix.gif";

    /**
     * Null until setRegion runs, and null selects the US host.
     */
    private static RegionEnum sRegion;

    /**
     * Blocks the caller for the request and ignores failures; the finally shuts down this call's
     * connection manager either way.
     */
    protected static void trackEvent(ReportingType eventType, Video video) {
        String url = createTrackingUrl(eventType, video);
        HttpClient httpclient = new DefaultHttpClient();
        HttpGet httpGet = new HttpGet(url);
        try {
            httpclient.execute(httpGet);
        } catch (Exception e) {
            // Tracking failures are ignored.
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
    }

    public static void setRegion(RegionEnum region) {
        sRegion = region;
    }

    protected static String createTrackingUrl(ReportingType track, Video video) {
        String event = track.eventString();
        // A missing id becomes -1, so a video with no account id gives publisherId=-1.
        Long pubId = video.getAccountId() == null ? -1L : video.getAccountId().longValue();
        Long videoId = video.getId() == null ? -1L : video.getId().longValue();

        String gokuURL;
        if (sRegion == RegionEnum.JP) {
            gokuURL = JP_GOKU_URL;
        } else {
            gokuURL = US_GOKU_URL;
        }

        // playerId and affiliateId are sent empty, and values are appended without URL encoding.
        return gokuURL+"?dcsref=notavailable" +
          "&playerId=" +
          "&publisherId="+pubId.toString() +
          "&affiliateId=" +
          "&playerTag=Android" +
          "&videoId="+videoId.toString() +
          "&dcsuri="+event;
    }
    
    public static void trackStreamStart(Video video) {
        trackEvent(ReportingType.STREAM_START, video);
    }
}
