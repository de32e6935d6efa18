/*
 * Exposes the Media API's read calls and the module's settings to scripts. Each read call hands
 * the script's argument map to api(). That method logs the call when logging is on and builds a
 * new ReadApi from the current readToken and deliveryType, so a setting changed between calls
 * applies to the next call. Small helpers pull typed values out of the map and turn the integer
 * constants back into enum values through toEnum. videos() or playlists() then wrap the results in
 * proxies. The region is static, and VideoPlayerProxy reads it through currentRegion().
 */
package ti.brightcove;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Function;

import org.appcelerator.kroll.KrollModule;

import com.brightcove.mobile.android.util.Reporter;
import com.brightcove.mobile.mediaapi.ReadApi;
import com.brightcove.mobile.mediaapi.model.Playlist;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.DeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.ItemStateEnum;
import com.brightcove.mobile.mediaapi.model.enums.PlaylistTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.RegionEnum;
import com.brightcove.mobile.mediaapi.model.enums.SortByEnum;
import com.brightcove.mobile.mediaapi.model.enums.SortOrderEnum;

/**
 * The module: its settings, and the Media API's read calls, each taking the script's object of
 * arguments and giving back {videos: [...]} or {playlists: [...]}. Each constant is the ordinal of
 * the Media API enum value of its kind.
 */
public class BrightcoveModule extends KrollModule {
	/**
	 * Scripts pass these values back, and toEnum turns them into enum values by index, so
	 * SORT_BY_PLAYS_TOTAL maps back to SortByEnum.PLAYS_TOTAL. They must stay ordinals for that
	 * mapping to hold.
	 */
	public static final int SORT_BY_CREATION_DATE = SortByEnum.CREATION_DATE.ordinal();
	public static final int SORT_BY_MODIFIED_DATE = SortByEnum.MODIFIED_DATE.ordinal();
	public static final int SORT_BY_PUBLISH_DATE = SortByEnum.PUBLISH_DATE.ordinal();
	public static final int SORT_BY_PLAYS_TOTAL = SortByEnum.PLAYS_TOTAL.ordinal();
	public static final int SORT_BY_PLAYS_TRAILING_WEEK = SortByEnum.PLAYS_TRAILING_WEEK.ordinal();
	public static final int ORDER_ASCENDING = SortOrderEnum.ASCENDING.ordinal();
	public static final int ORDER_DESCENDING = SortOrderEnum.DESCENDING.ordinal();
	public static final int REGION_US = RegionEnum.US.ordinal();
	public static final int REGION_JP = RegionEnum.JP.ordinal();
	public static final int DELIVERY_DEFAULT = DeliveryTypeEnum.DEFAULT.ordinal();
	public static final int DELIVERY_HTTP = DeliveryTypeEnum.HTTP.ordinal();
	public static final int STATE_ACTIVE = ItemStateEnum.ACTIVE.ordinal();
	public static final int STATE_INACTIVE = ItemStateEnum.INACTIVE.ordinal();
	public static final int STATE_DELETED = ItemStateEnum.DELETED.ordinal();
	public static final int PLAYLIST_EXPLICIT = PlaylistTypeEnum.EXPLICIT.ordinal();
	public static final int PLAYLIST_OLDEST_TO_NEWEST = PlaylistTypeEnum.OLDEST_TO_NEWEST.ordinal();
	public static final int PLAYLIST_NEWEST_TO_OLDEST = PlaylistTypeEnum.NEWEST_TO_OLDEST.ordinal();
	public static final int PLAYLIST_ALPHABETICAL = PlaylistTypeEnum.ALPHABETICAL.ordinal();
	public static final int PLAYLIST_PLAYS_TOTAL = PlaylistTypeEnum.PLAYS_TOTAL.ordinal();
	public static final int PLAYLIST_PLAYS_TRAILING_WEEK = PlaylistTypeEnum.PLAYS_TRAILING_WEEK.ordinal();
	public static final int PLAYLIST_START_OLDEST_TO_NEWEST = PlaylistTypeEnum.START_DATE_OLDEST_TO_NEWEST.ordinal();
	public static final int PLAYLIST_START_NEWEST_TO_OLDEST = PlaylistTypeEnum.START_DATE_NEWEST_TO_OLDEST.ordinal();

	/** The region of the module, which players report. */
	private static int region = REGION_US;

	/**
	 * Null until a script sets it; read each time api() builds a ReadApi.
	 */
	private String readToken;
	private DeliveryTypeEnum deliveryType = DeliveryTypeEnum.DEFAULT;
	private boolean logging;

	/**
	 * Package-level read, so players report the region the module holds at the time they are
	 * asked.
	 */
	static int currentRegion() {
		return region;
	}

	/**
	 * setProperty keeps the script-visible property in step with the field.
	 */
	public void setReadToken(String readToken) {
		this.readToken = readToken;
		setProperty("readToken", readToken);
	}

	/**
	 * toEnum runs before anything is stored, so an out-of-range region throws and leaves the
	 * Reporter, the field and the property unchanged.
	 */
	public void setRegion(int region) {
		Reporter.setRegion(toEnum(RegionEnum.values(), region, "region"));
		BrightcoveModule.region = region;
		setProperty("region", region);
	}

	/**
	 * Validated the same way as the region; the new type applies from the next read call.
	 */
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = toEnum(DeliveryTypeEnum.values(), deliveryType, "deliveryType");
		setProperty("deliveryType", deliveryType);
	}

	public void setLogging(boolean logging) {
		this.logging = logging;
		setProperty("logging", logging);
	}

	/**
	 * longs gives null when videoIds is absent, and ReadApi receives that null.
	 */
	public HashMap getVideosByIds(HashMap args) {
		return videos(api("getVideosByIds", args).videosByIds(longs(args, "videoIds")));
	}

	/**
	 * Alias under the other spelling, sharing one implementation.
	 */
	public HashMap getVideosByIDs(HashMap args) {
		return getVideosByIds(args);
	}

	public HashMap getVideosByReferenceIds(HashMap args) {
		return videos(api("getVideosByReferenceIds", args).videosByReferenceIds(strings(args, "referenceIds")));
	}

	public HashMap getVideosByReferenceIDs(HashMap args) {
		return getVideosByReferenceIds(args);
	}

	public HashMap getVideosByTags(HashMap args) {
		// Either tag list may be null when its key is absent; both are passed as they are.
		return videos(api("getVideosByTags", args).videosByTags(strings(args, "andTags"), strings(args, "orTags"), page(args)));
	}

	public HashMap getVideosByText(HashMap args) {
		return videos(api("getVideosByText", args).videosByText((String) get(args, "text"), page(args)));
	}

	public HashMap getVideosByUserId(HashMap args) {
		// number returns null for a missing userId, and that null is passed on unchanged.
		return videos(api("getVideosByUserId", args).videosByUser(number(args, "userId"), page(args)));
	}

	public HashMap getVideosByUserID(HashMap args) {
		return getVideosByUserId(args);
	}

	public HashMap getModifiedVideos(HashMap args) {
		// Each filter element becomes an ItemStateEnum by ordinal, so [STATE_ACTIVE,
		// STATE_DELETED] gives [ACTIVE, DELETED]. A missing filter gives a null list.
		List<ItemStateEnum> states = list(args, "filter", state -> toEnum(ItemStateEnum.values(), ((Number) state).intValue(), "filter"));
		return videos(api("getModifiedVideos", args).modifiedVideos((Date) get(args, "fromDate"), states, page(args)));
	}

	public HashMap getRelatedVideos(HashMap args) {
		// Either videoId or referenceId may be null here; both are passed through.
		return videos(api("getRelatedVideos", args).relatedVideos(number(args, "videoId"), (String) get(args, "referenceId"), page(args)));
	}

	/** Takes no argument, or one object of paging keys. */
	public HashMap getVideos(Object[] args) {
		// With no argument the paging map is null. get() tolerates a null map, so page(null)
		// builds a Page whose four fields are all null.
		HashMap paging = args.length > 0 ? (HashMap) args[0] : null;
		return videos(api("getVideos", paging).allVideos(page(paging)));
	}

	public HashMap getPlaylistsByIds(HashMap args) {
		return playlists(api("getPlaylistsByIds", args).playlistsByIds(longs(args, "playlistIds")));
	}

	public HashMap getPlaylistsByReferenceIds(HashMap args) {
		return playlists(api("getPlaylistsByReferenceIds", args).playlistsByReferenceIds(strings(args, "referenceIds")));
	}

	public HashMap getPlaylistsByPlayerId(HashMap args) {
		return playlists(api("getPlaylistsByPlayerId", args).playlistsByPlayer(number(args, "playerId"), page(args)));
	}

	public HashMap getPlaylists(Object[] args) {
		HashMap paging = args.length > 0 ? (HashMap) args[0] : null;
		return playlists(api("getPlaylists", paging).allPlaylists(page(paging)));
	}

	/**
	 * Logs a copy of the map, so the script's own map is not changed. Arrays are turned into lists
	 * so that they print their elements, e.g. videoIds=[3, 1].
	 */
	private ReadApi api(String call, HashMap args) {
		if (logging) {
			HashMap<Object, Object> shown = args == null ? null : new HashMap<Object, Object>(args);
			if (shown != null) {
				shown.replaceAll((key, value) -> value instanceof Object[] ? Arrays.asList((Object[]) value) : value);
			}
			Util.i(call + " " + shown);
		}
		return new ReadApi(readToken, deliveryType);
	}

	/**
	 * The proxies go out as an array under the single key "videos".
	 */
	private static HashMap videos(List<Video> videos) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("videos", VideoProxy.of(videos));
		return result;
	}

	private static HashMap playlists(List<Playlist> playlists) {
		// Each PlaylistProxy builds proxies for its own videos in its constructor.
		PlaylistProxy[] proxies = new PlaylistProxy[playlists.size()];
		for (int i = 0; i < proxies.length; i++) {
			proxies[i] = new PlaylistProxy(playlists.get(i));
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("playlists", proxies);
		return result;
	}

	/**
	 * Each absent key leaves its Page field null. For example {sortBy: SORT_BY_PLAYS_TOTAL,
	 * pageSize: 2} gives size 2, page null, PLAYS_TOTAL and order null. Script numbers go through
	 * longValue and then intValue, so 2.0 becomes 2.
	 */
	private static ReadApi.Page page(HashMap args) {
		Long sortBy = number(args, "sortBy");
		Long sortOrder = number(args, "sortOrder");
		Long size = number(args, "pageSize");
		Long pageNumber = number(args, "pageNumber");
		return new ReadApi.Page(size == null ? null : size.intValue(), pageNumber == null ? null : pageNumber.intValue(),
				sortBy == null ? null : toEnum(SortByEnum.values(), sortBy.intValue(), "sortBy"),
				sortOrder == null ? null : toEnum(SortOrderEnum.values(), sortOrder.intValue(), "sortOrder"));
	}

	private static Object get(HashMap args, String key) {
		// A null map reads as every key missing.
		return args == null ? null : args.get(key);
	}

	private static Long number(HashMap args, String key) {
		Object value = get(args, key);
		// A non-numeric value fails the Number cast with a ClassCastException.
		return value == null ? null : ((Number) value).longValue();
	}

	private static List<Long> longs(HashMap args, String key) {
		return list(args, key, value -> ((Number) value).longValue());
	}

	private static List<String> strings(HashMap args, String key) {
		// Non-string elements become their string form, and a null element becomes "null".
		return list(args, key, String::valueOf);
	}

	/** The array under the key, each element converted; null when the key is absent. */
	private static <T> List<T> list(HashMap args, String key, Function<Object, T> convert) {
		// The value must arrive as an Object[]. An empty array gives an empty list, not null.
		Object[] values = (Object[]) get(args, key);
		if (values == null) {
			return null;
		}
		List<T> list = new ArrayList<T>();
		for (Object value : values) {
			list.add(convert.apply(value));
		}
		return list;
	}

	static <E> E toEnum(E[] values, int value, String name) {
		// Only indexes 0 to values.length - 1 pass. With two values, 2 or -1 throws an exception
		// such as "Invalid region: 2".
		if (value < 0 || value >= values.length) {
			throw new IllegalArgumentException("Invalid " + name + ": " + value);
		}
		return values[value];
	}
}
