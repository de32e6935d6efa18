/*
 * Runs each read call from a script against the catalogue set up in Scripts and checks the ids
 * returned, in order. ids() evaluates a call and joins the videoId or playlistId of each result
 * with commas. The remaining tests cover the properties under both spellings, the error messages,
 * logging output, and degrade's int limit.
 */
package ti.brightcove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.junit.Test;

import com.brightcove.mobile.mediaapi.ReadApi;

public class ReadCallsTest extends Scripts {
	private static String ids(String call) {
		// A result holds either videos or playlists, so the key that is present decides which id
		// is read.
		return text("var r = bc." + call + "; (r.videos || r.playlists).map(function (i) {"
				+ " return r.videos ? i.videoId : i.playlistId; }).join()");
	}

	@Test
	public void loadPathGivesTheModuleAndItsConstants() {
		Object module = run("require('ti.brightcove')");
		// Checks that the script receives the module's generated prototype and that its proxy is a
		// BrightcoveModule.
		assertSame(BrightcoveModulePrototype.getProxyPrototype(), ((Proxy) module).getPrototype());
		assertTrue(((Proxy) module).getProxy() instanceof BrightcoveModule);
		assertEquals(BrightcoveModule.REGION_JP, run("bc.REGION_JP"));
	}

	@Test
	public void idsAndReferenceIdsInTheOrderAsked() {
		// The absent id 99 is skipped, and the order asked for is kept.
		assertEquals("3,1", ids("getVideosByIds({videoIds: [3, 99, 1]})"));
		assertEquals("3,1", ids("getVideosByIDs({videoIds: [3, 99, 1]})"));
		assertEquals("4,2", ids("getVideosByReferenceIds({referenceIds: ['r4', 'none', 'r2']})"));
		assertEquals("4,2", ids("getVideosByReferenceIDs({referenceIds: ['r4', 'r2']})"));
	}

	@Test
	public void searchByTagsTextAndUser() {
		assertEquals("3,1", ids("getVideosByTags({andTags: ['b'], orTags: ['a', 'd']})"));
		assertEquals("3,2", ids("getVideosByTags({andTags: ['b', 'c']})"));
		assertEquals("4,3,2", ids("getVideosByTags({orTags: ['d', 'c']})"));
		assertEquals("3,1", ids("getVideosByText({text: 'TEXT'})"));
		assertEquals("1", ids("getVideosByText({text: 'first'})"));
		assertEquals("4,3,1", ids("getVideosByUserId({userId: 10})"));
		// The same search without paging gives 4,3,1. Size 2 with page 1 gives only 1, so page
		// numbers here count from zero.
		assertEquals("1", ids("getVideosByUserID({userId: 10, pageSize: 2, pageNumber: 1})"));
	}

	@Test
	public void modifiedVideosFromTheDateInTheStatesAsked() {
		assertEquals("3,2,1", ids("getModifiedVideos({fromDate: new Date('2026-03-01T00:00:00Z')})"));
		// The filter leaves out video 2, which the unfiltered call returned.
		assertEquals("3,1", ids("getModifiedVideos({fromDate: new Date('2026-03-01T00:00:00Z'),"
				+ " filter: [bc.STATE_ACTIVE, bc.STATE_DELETED]})"));
	}

	@Test
	public void relatedVideosMostSharedTagsFirst() {
		assertEquals("3,2", ids("getRelatedVideos({videoId: 1})"));
		assertEquals("3,1", ids("getRelatedVideos({referenceId: 'r2'})"));
		// With nothing related, the array is empty and joins to the empty string.
		assertEquals("", ids("getRelatedVideos({videoId: 4})"));
	}

	@Test
	public void allVideosSortedAndPaged() {
		assertEquals("4,3,2,1", ids("getVideos()"));
		assertEquals("1,4,3,2", ids("getVideos({sortBy: bc.SORT_BY_PLAYS_TOTAL, sortOrder: bc.ORDER_ASCENDING})"));
		assertEquals("3,4,1,2", ids("getVideos({sortBy: bc.SORT_BY_PUBLISH_DATE})"));
		assertEquals("4,3,2,1", ids("getVideos({sortBy: bc.SORT_BY_MODIFIED_DATE, sortOrder: bc.ORDER_ASCENDING})"));
		assertEquals("1,3,4,2", ids("getVideos({sortBy: bc.SORT_BY_PLAYS_TRAILING_WEEK})"));
		// Four videos at size 3 leave only the fourth, 1, on page 1.
		assertEquals("1", ids("getVideos({pageSize: 3, pageNumber: 1})"));
	}

	@Test
	public void playlistsByIdsReferenceIdsPlayerAndAll() {
		assertEquals("13,11", ids("getPlaylistsByIds({playlistIds: [13, 11]})"));
		assertEquals("12", ids("getPlaylistsByReferenceIds({referenceIds: ['p2']})"));
		assertEquals("13,11", ids("getPlaylistsByPlayerId({playerId: 21})"));
		assertEquals("11,12,13", ids("getPlaylists()"));
		// Likewise, three playlists at size 2 leave only 13 on page 1.
		assertEquals("13", ids("getPlaylists({pageSize: 2, pageNumber: 1})"));
	}

	@Test
	public void videoPropertiesUnderBothSpellings() {
		assertEquals("1,1,9,9,r1,r1,Alpha,first clip,Some Text,1000,5,50,0,a/b,v,"
				+ "2026-01-01T00:00:00.000Z,2026-01-05T00:00:00.000Z,2026-05-01T00:00:00.000Z,"
				+ "http://m.example/1s.jpg,http://m.example/1t.jpg,true", text(
				"var v = bc.getVideosByIds({videoIds: [1]}).videos[0];"
				+ "[v.videoId, v.videoID, v.accountId, v.accountID, v.referenceId, v.referenceID, v.name,"
				+ " v.shortDescription, v.longDescription, v.length, v.playsTotal, v.playsTrailingWeek,"
				+ " v.itemState, v.tags.join('/'), v.customFields.k, v.creationDate.toISOString(),"
				+ " v.publishedDate.toISOString(), v.lastModifiedDate.toISOString(), v.videoStillURL,"
				+ " v.thumbnailURL, v.itemState === bc.STATE_ACTIVE && Array.isArray(v.tags)].join()"));
	}

	@Test
	public void playlistPropertiesUnderBothSpellings() {
		assertEquals("11,11,9,9,p1,p1,One,first list,http://m.example/11t.jpg,true,ALPHABETICAL,3/1,Gamma/Alpha",
				text("var p = bc.getPlaylistsByIds({playlistIds: [11]}).playlists[0];"
				+ "[p.playlistId, p.playlistID, p.accountId, p.accountID, p.referenceId, p.referenceID, p.name,"
				+ " p.shortDescription, p.thumbnailURL, p.playlistType === bc.PLAYLIST_ALPHABETICAL,"
				+ " p.playlistTypeString, p.videoIds.join('/'),"
				+ " p.videos.map(function (v) { return v.name; }).join('/')].join()"));
	}

	@Test
	public void harmlessMistakesGiveClearErrors() {
		// The call has no argument at all, and the error names it.
		assertTrue(error("bc.getVideosByIds()").contains("getVideosByIds: Invalid number of arguments"));
		assertTrue(error("bc.getVideosByIDs({})").contains("Missing required parameter: videoIds"));
		assertTrue(error("bc.getVideosByTags({pageSize: 5})").contains("Missing required parameter: andTags or orTags"));
		assertTrue(error("bc.getModifiedVideos({})").contains("Missing required parameter: fromDate"));
		assertTrue(error("bc.getRelatedVideos({})").contains("Missing required parameter: videoId or referenceId"));
		// The new token is used at once because api() builds a new ReadApi on each call.
		assertTrue(error("bc.readToken = 'wrong'; bc.getVideos()").contains("Invalid read token"));
	}

	@Test
	public void loggingNamesEachCall() {
		assertEquals("", output("bc.getVideos()"));
		assertTrue(output("bc.logging = true; bc.getPlaylists()").contains("I/BrightcoveModule: getPlaylists"));
		// The pattern accepts 3 or 3.0, since script numbers may arrive as doubles.
		assertTrue(output("bc.logging = true; bc.getVideosByIds({videoIds: [3, 1]})").matches("(?s).*videoIds=\\[3(\\.0)?, 1(\\.0)?\\].*"));
	}

	@Test
	public void degradeRefusesVideoIdsBeyondInt() throws Exception {
		assertEquals(-7, Util.degrade(-7L));
		// 2147483648 is one past Integer.MAX_VALUE.
		assertThrows(IllegalArgumentException.class, () -> Util.degrade(2147483648L));
		Path catalog = Files.createTempFile("catalog", ".json");
		Files.writeString(catalog, "{\"readToken\": \"test-token\", \"videos\": [{\"id\": 3000000000}]}");
		// Scripts sets the catalogue property again before each test, so this override stays
		// within this test.
		System.setProperty(ReadApi.CATALOG_PROPERTY, catalog.toString());
		assertTrue(error("bc.getVideos().videos[0].videoId").contains("3000000000 cannot be downgraded to int"));
	}
}
