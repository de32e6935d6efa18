package com.brightcove.mobile.mediaapi;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.brightcove.mobile.mediaapi.model.Playlist;
import com.brightcove.mobile.mediaapi.model.Video;
import com.brightcove.mobile.mediaapi.model.enums.DeliveryTypeEnum;
import com.brightcove.mobile.mediaapi.model.enums.ItemStateEnum;
import com.brightcove.mobile.mediaapi.model.enums.SortByEnum;
import com.brightcove.mobile.mediaapi.model.enums.SortOrderEnum;

/**
 * Replacement for the Media API's read client and its server. A client reads the catalogue JSON file
 * that the system property "mediaapi.catalog" names, refuses a read token other than the
 * catalogue's "readToken", and answers each read call from the catalogue's "videos", "playlists"
 * and "players": it matches, sorts and pages as the server does.
 */
public class ReadApi {
	public static final String CATALOG_PROPERTY = "mediaapi.catalog";

	private final JSONObject catalog;
	private final DeliveryTypeEnum deliveryType;

	public ReadApi(String readToken, DeliveryTypeEnum deliveryType) {
		String path = System.getProperty(CATALOG_PROPERTY);
		if (path == null) {
			throw new MediaApiException("No catalogue: the setting " + CATALOG_PROPERTY + " is not set");
		}
		try {
			catalog = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new MediaApiException("Cannot read the catalogue " + path + ": " + e.getMessage());
		}
		if (readToken == null || !readToken.equals(catalog.optString("readToken", null))) {
			throw new MediaApiException("Invalid read token");
		}
		this.deliveryType = deliveryType;
	}

	/**
	 * The paging and sorting of a call: page size (default 100) and number (from 0), sort field
	 * (default creation date) and order (default descending). Playlists are paged, not sorted.
	 */
	public static class Page {
		final int size;
		final int number;
		final SortByEnum sortBy;
		final SortOrderEnum sortOrder;

		public Page(Integer size, Integer number, SortByEnum sortBy, SortOrderEnum sortOrder) {
			this.size = size == null ? 100 : size;
			this.number = number == null ? 0 : number;
			this.sortBy = sortBy == null ? SortByEnum.CREATION_DATE : sortBy;
			this.sortOrder = sortOrder == null ? SortOrderEnum.DESCENDING : sortOrder;
			if (this.size < 1 || this.number < 0) {
				throw new MediaApiException("Invalid page: pageSize " + this.size + ", pageNumber " + this.number);
			}
		}
	}

	/** The videos with these ids, in the order asked; unknown ids are skipped. */
	public List<Video> videosByIds(List<Long> ids) {
		return inOrder(required(ids, "videoIds"), videos(), Video::getId);
	}

	public List<Video> videosByReferenceIds(List<String> referenceIds) {
		return inOrder(required(referenceIds, "referenceIds"), videos(), Video::getReferenceId);
	}

	/** The videos holding every one of andTags and, when orTags are given, one of them at least. */
	public List<Video> videosByTags(List<String> andTags, List<String> orTags, Page page) {
		if (andTags == null && orTags == null) {
			throw missing("andTags or orTags");
		}
		return find(v -> (andTags == null || v.getTags().containsAll(andTags))
				&& (orTags == null || orTags.isEmpty() || orTags.stream().anyMatch(v.getTags()::contains)), page);
	}

	/** The videos whose name or descriptions contain the text, case ignored. */
	public List<Video> videosByText(String text, Page page) {
		String wanted = required(text, "text").toLowerCase(Locale.ROOT);
		return find(v -> contains(v.getName(), wanted) || contains(v.getShortDescription(), wanted)
				|| contains(v.getLongDescription(), wanted), page);
	}

	public List<Video> videosByUser(Long userId, Page page) {
		required(userId, "userId");
		return find(v -> userId.equals(v.getUserId()), page);
	}

	/** The videos modified at or after the date, in the given states (all states when null). */
	public List<Video> modifiedVideos(Date from, List<ItemStateEnum> states, Page page) {
		required(from, "fromDate");
		return find(v -> v.getLastModifiedDate() != null && !v.getLastModifiedDate().before(from)
				&& (states == null || states.contains(v.getItemState())), page);
	}

	/**
	 * The other videos that share a tag with the one given by id or reference id, most shared tags
	 * first; the page's sort order breaks ties. None when that video is unknown.
	 */
	public List<Video> relatedVideos(Long videoId, String referenceId, Page page) {
		if (videoId == null && referenceId == null) {
			throw missing("videoId or referenceId");
		}
		List<Video> all = videos();
		List<Video> target = videoId != null ? inOrder(List.of(videoId), all, Video::getId)
				: inOrder(List.of(referenceId), all, Video::getReferenceId);
		if (target.isEmpty()) {
			return target;
		}
		List<String> tags = target.get(0).getTags();
		Function<Video, Long> shared = v -> v.getTags().stream().filter(tags::contains).count();
		List<Video> related = new ArrayList<Video>();
		for (Video v : all) {
			if (v != target.get(0) && shared.apply(v) > 0) {
				related.add(v);
			}
		}
		sort(related, page);
		related.sort(Comparator.comparing(shared).reversed());
		return page(related, page);
	}

	public List<Video> allVideos(Page page) {
		return find(v -> true, page);
	}

	public List<Playlist> playlistsByIds(List<Long> ids) {
		return inOrder(required(ids, "playlistIds"), playlists(), Playlist::getId);
	}

	public List<Playlist> playlistsByReferenceIds(List<String> referenceIds) {
		return inOrder(required(referenceIds, "referenceIds"), playlists(), Playlist::getReferenceId);
	}

	/** The playlists of the player, in the player's order; none for an unknown player. */
	public List<Playlist> playlistsByPlayer(Long playerId, Page page) {
		required(playerId, "playerId");
		JSONArray players = catalog.optJSONArray("players");
		for (int i = 0; players != null && i < players.length(); i++) {
			JSONObject player = players.optJSONObject(i);
			if (playerId.equals(player.optLong("id"))) {
				return page(inOrder(longs(player.optJSONArray("playlistIds")), playlists(), Playlist::getId), page);
			}
		}
		return new ArrayList<Playlist>();
	}

	public List<Playlist> allPlaylists(Page page) {
		return page(playlists(), page);
	}

	private List<Video> videos() {
		List<Video> videos = new ArrayList<Video>();
		JSONArray list = catalog.optJSONArray("videos");
		for (int i = 0; list != null && i < list.length(); i++) {
			Video video = new Video(list.optJSONObject(i));
			if (deliveryType == DeliveryTypeEnum.HTTP) {
				video.getRenditions().removeIf(r -> r.getUrl() == null || !r.getUrl().matches("(?i)https?://.*"));
			}
			videos.add(video);
		}
		return videos;
	}

	private List<Playlist> playlists() {
		List<Video> videos = videos();
		List<Playlist> playlists = new ArrayList<Playlist>();
		JSONArray list = catalog.optJSONArray("playlists");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject json = list.optJSONObject(i);
			playlists.add(new Playlist(json, inOrder(longs(json.optJSONArray("videoIds")), videos, Video::getId)));
		}
		return playlists;
	}

	private List<Video> find(Predicate<Video> filter, Page page) {
		List<Video> found = new ArrayList<Video>();
		for (Video v : videos()) {
			if (filter.test(v)) {
				found.add(v);
			}
		}
		sort(found, page);
		return page(found, page);
	}

	private static void sort(List<Video> videos, Page page) {
		Comparator<Video> order = Comparator.comparingLong(v -> sortKey(v, page.sortBy));
		videos.sort(page.sortOrder == SortOrderEnum.DESCENDING ? order.reversed() : order);
	}

	private static long sortKey(Video v, SortByEnum sortBy) {
		switch (sortBy) {
		case MODIFIED_DATE:
			return time(v.getLastModifiedDate());
		case PUBLISH_DATE:
			return time(v.getPublishedDate());
		case PLAYS_TOTAL:
			return v.getPlaysTotal();
		case PLAYS_TRAILING_WEEK:
			return v.getPlaysTrailingWeek();
		default:
			return time(v.getCreationDate());
		}
	}

	private static long time(Date date) {
		return date == null ? Long.MIN_VALUE : date.getTime();
	}

	private static <T> List<T> page(List<T> items, Page page) {
		int from = (int) Math.min(items.size(), (long) page.number * page.size);
		return new ArrayList<T>(items.subList(from, (int) Math.min(items.size(), (long) from + page.size)));
	}

	private static <T, K> List<T> inOrder(List<K> keys, List<T> items, Function<T, Object> key) {
		List<T> found = new ArrayList<T>();
		for (K wanted : keys) {
			for (T item : items) {
				if (wanted.equals(key.apply(item))) {
					found.add(item);
				}
			}
		}
		return found;
	}

	private static List<Long> longs(JSONArray array) {
		List<Long> values = new ArrayList<Long>();
		for (int i = 0; array != null && i < array.length(); i++) {
			values.add(array.optLong(i));
		}
		return values;
	}

	private static boolean contains(String field, String wanted) {
		return field != null && field.toLowerCase(Locale.ROOT).contains(wanted);
	}

	private static <T> T required(T value, String name) {
		if (value == null) {
			throw missing(name);
		}
		return value;
	}

	private static MediaApiException missing(String name) {
		return new MediaApiException("Missing required parameter: " + name);
	}
}
