/*
 * Exposes a playlist proxy's properties to Rhino JavaScript through numeric-id dispatch. A
 * property name is mapped to an id by findInstanceIdInfo. getInstanceIdValue then calls the
 * matching getter_ method, which casts getProxy() to PlaylistProxy and converts the result for
 * JavaScript. setInstanceIdValue stores the value and then fires onPropertyChanged. The first
 * plain instance becomes a shared static prototype that chains to the base Kroll prototype, and
 * its only prototype method is "constructor".
 */
package ti.brightcove;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxyPrototype;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;

public class PlaylistProxyPrototype extends KrollProxyPrototype {
	/**
	 * Read once when the class loads, so every getter's debug logging is switched on or off
	 * together.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "PlaylistProxyPrototype";
	private static final String CLASS_TAG = "PlaylistProxy";
	 
	/**
	 * Shared prototype, set by the first exact-class constructor and cleared by dispose();
	 * getProxyPrototype() returns null before that first construction or after dispose().
	 */
	private static PlaylistProxyPrototype playlistProxyPrototype;

	public static PlaylistProxyPrototype getProxyPrototype() {
		return playlistProxyPrototype;
	}

	public static void dispose() {
		playlistProxyPrototype = null;
	}

	public PlaylistProxyPrototype() {
		// The exact-class check keeps subclass instances from becoming the shared prototype, and
		// later instances never replace the first one.
		if (playlistProxyPrototype == null && this.getClass().equals(PlaylistProxyPrototype.class)) {
			playlistProxyPrototype = this;
		}
	}

	/**
	 * Builds the chain instance -> shared PlaylistProxyPrototype -> base KrollProxyPrototype; the
	 * shared object links to the base, and any other instance links to the shared one (null after
	 * dispose()).
	 */
	public Scriptable getPrototype() {
		if (this == playlistProxyPrototype) {
			return KrollProxyPrototype.getProxyPrototype();
		} else {
			return playlistProxyPrototype;
		}
	}

	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}

	/**
	 * Creates the backing PlaylistProxy bound to this object's Rhino object, passing the
	 * JavaScript creation arguments and the creation URL through.
	 */
	protected KrollProxySupport createProxy(String creationUrl, Object[] createArguments) {
		return KrollProxy.createProxy(ti.brightcove.PlaylistProxy.class, this.getRhinoObject(), createArguments, creationUrl);
	}

	/**
	 * Every getter follows this pattern: cast getProxy() to PlaylistProxy, so a different proxy
	 * type fails with ClassCastException, and return the value, with int results boxed to Integer
	 * as the Number.
	 */
	public Number getter_accountID() {
		if (DBG) {
			Log.d(TAG, "get accountID" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int r = proxy.getAccountID();
		return r;
	}

	/**
	 * The Java int array is turned into a JavaScript array, with this prototype as the scope.
	 */
	public Scriptable getter_videoIds() {
		if (DBG) {
			Log.d(TAG, "get videoIds" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int[] r = proxy.getVideoIds();
		return TypeConverter.javaIntArrayToJsArray(r, this);
	}

	public Number getter_accountId() {
		if (DBG) {
			Log.d(TAG, "get accountId" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int r = proxy.getAccountId();
		return r;
	}

	/**
	 * The VideoProxy array goes through the generic object converter rather than the int-array
	 * one.
	 */
	public Object getter_videos() {
		if (DBG) {
			Log.d(TAG, "get videos" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		ti.brightcove.VideoProxy[] r = proxy.getVideos();
		return TypeConverter.javaObjectToJsObject(r, this);
	}

	public String getter_referenceId() {
		if (DBG) {
			Log.d(TAG, "get referenceId" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getReferenceId();
		return r;
	}

	public Number getter_playlistType() {
		if (DBG) {
			Log.d(TAG, "get playlistType" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int r = proxy.getPlaylistType();
		return r;
	}

	public String getter_referenceID() {
		if (DBG) {
			Log.d(TAG, "get referenceID" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getReferenceID();
		return r;
	}

	public Number getter_playlistId() {
		if (DBG) {
			Log.d(TAG, "get playlistId" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int r = proxy.getPlaylistId();
		return r;
	}

	public String getter_shortDescription() {
		if (DBG) {
			Log.d(TAG, "get shortDescription" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getShortDescription();
		return r;
	}

	public String getter_playlistTypeString() {
		if (DBG) {
			Log.d(TAG, "get playlistTypeString" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getPlaylistTypeString();
		return r;
	}

	public String getter_name() {
		if (DBG) {
			Log.d(TAG, "get name" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getName();
		return r;
	}

	public Number getter_playlistID() {
		if (DBG) {
			Log.d(TAG, "get playlistID" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		int r = proxy.getPlaylistID();
		return r;
	}

	public String getter_thumbnailURL() {
		if (DBG) {
			Log.d(TAG, "get thumbnailURL" );
		}
		ti.brightcove.PlaylistProxy proxy = (ti.brightcove.PlaylistProxy)this.getProxy();
		String r = proxy.getThumbnailURL();
		return r;
	}

	/**
	 * Prototype-level ids; with constructor as the only entry, the highest id and the count are
	 * both 1.
	 */
	private static final int    Id_constructor      = 1;
	
	public static final int     MAX_PROTOTYPE_ID    = Id_constructor;
	
	protected int getMaxPrototypeId() {
		return MAX_PROTOTYPE_ID;
	}

	/**
	 * Only 11-character names are candidates. "constructor" yields 1, while another 11-character
	 * name such as "referenceId" is picked by length, fails the full comparison and yields 0.
	 */
	protected int findPrototypeId(String s) {
		int id = 0;
		String X = null;
		if (s.length() == 11) {
			X = "constructor";
			id = Id_constructor;
		}
		// The candidate picked by length must also match the full name
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		return id;
	}

	/**
	 * Registers "constructor" with arity 0 under CLASS_TAG; any other id goes to the superclass.
	 */
	protected void initPrototypeId(int id) {
		String name;
		int arity;
		switch(id) {
			case Id_constructor:
				arity = 0;
				name = "constructor";
				break;
			default:
				super.initPrototypeId(id);
				return;
		}
		// Tagging with CLASS_TAG is what lets execIdCall recognise this function as its own.
		initPrototypeMethod(CLASS_TAG, id, name, arity);
	}
	
	/**
	 * Functions without CLASS_TAG go to the superclass. Otherwise thisObj is walked up its
	 * prototype chain until a PlaylistProxyPrototype is found, or falls back to this when the
	 * chain runs out. An id that has no case throws IllegalArgumentException carrying the id.
	 */
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
		int id;
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		for (;;) {
			if (thisObj == null) {
				thisObj = this;
				break;
			} else if (thisObj instanceof PlaylistProxyPrototype) {
				break;
			}
			thisObj = thisObj.getPrototype();
		}
		id = f.methodId();
		switch (id) {
			case Id_constructor:
				// A JavaScript "constructor" call goes to jsConstructor with the caller's scope
				// and arguments.
				return jsConstructor(scope, args);
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	
	/**
	 * Instance ids run 1 to 13 without gaps. Adding a property needs a new id, an updated
	 * MAX_INSTANCE_ID, and matching cases in findInstanceIdInfo, getInstanceIdName,
	 * getInstanceIdValue and setInstanceIdValue.
	 */
	private static final int ISTART = 0;
	private static final int    Id_accountID      =  ISTART + 1;
	private static final int    Id_videoIds      =  ISTART + 2;
	private static final int    Id_accountId      =  ISTART + 3;
	private static final int    Id_videos      =  ISTART + 4;
	private static final int    Id_referenceId      =  ISTART + 5;
	private static final int    Id_playlistType      =  ISTART + 6;
	private static final int    Id_referenceID      =  ISTART + 7;
	private static final int    Id_playlistId      =  ISTART + 8;
	private static final int    Id_shortDescription      =  ISTART + 9;
	private static final int    Id_playlistTypeString      =  ISTART + 10;
	private static final int    Id_name      =  ISTART + 11;
	private static final int    Id_playlistID      =  ISTART + 12;
	private static final int    Id_thumbnailURL      =  ISTART + 13;
	
	/**
	 * Must equal the last instance id so the base class reserves slots for all 13 properties.
	 */
	public static final int    MAX_INSTANCE_ID      = Id_thumbnailURL;
	
	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	/**
	 * Picks a candidate by name length and, where lengths collide, by one character. For example,
	 * "accountId" has length 9 and charAt(8) == 'd', so it maps to Id_accountId.
	 */
	protected int findInstanceIdInfo(String s) {
	int id= 0;
		String X = null;
		switch (s.length()) {
			case 4:
				X = "name";
				id = Id_name;
				break;
			case 6:
				X = "videos";
				id = Id_videos;
				break;
			case 8:
				X = "videoIds";
				id = Id_videoIds;
				break;
			case 9:
				// A ninth character other than 'D' or 'd' leaves X null, so id stays 0 and the
				// name is not found.
				switch (s.charAt(8)) {
					case 'D':
						X = "accountID";
						id = Id_accountID;
						break;
					case 'd':
						X = "accountId";
						id = Id_accountId;
						break;
				}
				break;
			case 10:
				switch (s.charAt(9)) {
					case 'D':
						X = "playlistID";
						id = Id_playlistID;
						break;
					case 'd':
						X = "playlistId";
						id = Id_playlistId;
						break;
				}
				break;
			case 11:
				switch (s.charAt(10)) {
					case 'D':
						X = "referenceID";
						id = Id_referenceID;
						break;
					case 'd':
						X = "referenceId";
						id = Id_referenceId;
						break;
				}
				break;
			case 12:
				// Both 12-character names differ in their first character; for example,
				// "playlistType" starts with 'p'. Any other first character leaves id at 0.
				switch (s.charAt(0)) {
					case 'p':
						X = "playlistType";
						id = Id_playlistType;
						break;
					case 't':
						X = "thumbnailURL";
						id = Id_thumbnailURL;
						break;
				}
				break;
			case 16:
				X = "shortDescription";
				id = Id_shortDescription;
				break;
			case 18:
				X = "playlistTypeString";
				id = Id_playlistTypeString;
				break;
		}
		// The candidate picked by length and character must also match the full name
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}
		// Zero tells the base class that the name is not an instance property. Otherwise the id is
		// packed with the PERMANENT attribute, so the property cannot be deleted from script.
		if(id == 0) return 0;
		return instanceIdInfo(PERMANENT, id);
	}
	/**
	 * Reverse of findInstanceIdInfo; every id must map back to exactly the name that
	 * findInstanceIdInfo accepts for it.
	 */
	protected String getInstanceIdName(int id) {
		switch(id){
			case Id_accountID: return "accountID";
			case Id_videoIds: return "videoIds";
			case Id_accountId: return "accountId";
			case Id_videos: return "videos";
			case Id_referenceId: return "referenceId";
			case Id_playlistType: return "playlistType";
			case Id_referenceID: return "referenceID";
			case Id_playlistId: return "playlistId";
			case Id_shortDescription: return "shortDescription";
			case Id_playlistTypeString: return "playlistTypeString";
			case Id_name: return "name";
			case Id_playlistID: return "playlistID";
			case Id_thumbnailURL: return "thumbnailURL";
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	/**
	 * proto is always this, so each value is read through this object's own getProxy() no matter
	 * which object in the chain was asked. An id without a case throws IllegalArgumentException.
	 */
	protected Object getInstanceIdValue(int id, Scriptable scriptable) {
		Scriptable thisObj = scriptable;
		PlaylistProxyPrototype proto = this;
		for (;;) {
			if(thisObj == null) break;
			if(thisObj instanceof PlaylistProxyPrototype) {
				break;
			}
			thisObj = thisObj.getPrototype();
		}
		switch (id) {
			case Id_accountID:return proto.getter_accountID();
			case Id_videoIds:return proto.getter_videoIds();
			case Id_accountId:return proto.getter_accountId();
			case Id_videos:return proto.getter_videos();
			case Id_referenceId:return proto.getter_referenceId();
			case Id_playlistType:return proto.getter_playlistType();
			case Id_referenceID:return proto.getter_referenceID();
			case Id_playlistId:return proto.getter_playlistId();
			case Id_shortDescription:return proto.getter_shortDescription();
			case Id_playlistTypeString:return proto.getter_playlistTypeString();
			case Id_name:return proto.getter_name();
			case Id_playlistID:return proto.getter_playlistID();
			case Id_thumbnailURL:return proto.getter_thumbnailURL();
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	/**
	 * Each case first stores the value with setProperty and then calls onPropertyChanged with the
	 * same name and value, so the change handler runs after the value is stored; an unknown id
	 * throws IllegalArgumentException.
	 */
	protected void setInstanceIdValue(int id, Scriptable scriptable, Object value) {
		Scriptable thisObj = scriptable;
		PlaylistProxyPrototype proto = this;
		for (;;) {
			if(thisObj == null) break;
			if(thisObj instanceof PlaylistProxyPrototype) {
				break;
			}
			thisObj = thisObj.getPrototype();
		}
		switch (id) {
			case Id_accountID: {
				proto.setProperty("accountID", value);
				proto.onPropertyChanged("accountID", value);
				break;
			}
			case Id_videoIds: {
				proto.setProperty("videoIds", value);
				proto.onPropertyChanged("videoIds", value);
				break;
			}
			case Id_accountId: {
				proto.setProperty("accountId", value);
				proto.onPropertyChanged("accountId", value);
				break;
			}
			case Id_videos: {
				proto.setProperty("videos", value);
				proto.onPropertyChanged("videos", value);
				break;
			}
			case Id_referenceId: {
				proto.setProperty("referenceId", value);
				proto.onPropertyChanged("referenceId", value);
				break;
			}
			case Id_playlistType: {
				proto.setProperty("playlistType", value);
				proto.onPropertyChanged("playlistType", value);
				break;
			}
			case Id_referenceID: {
				proto.setProperty("referenceID", value);
				proto.onPropertyChanged("referenceID", value);
				break;
			}
			case Id_playlistId: {
				proto.setProperty("playlistId", value);
				proto.onPropertyChanged("playlistId", value);
				break;
			}
			case Id_shortDescription: {
				proto.setProperty("shortDescription", value);
				proto.onPropertyChanged("shortDescription", value);
				break;
			}
			case Id_playlistTypeString: {
				proto.setProperty("playlistTypeString", value);
				proto.onPropertyChanged("playlistTypeString", value);
				break;
			}
			case Id_name: {
				proto.setProperty("name", value);
				proto.onPropertyChanged("name", value);
				break;
			}
			case Id_playlistID: {
				proto.setProperty("playlistID", value);
				proto.onPropertyChanged("playlistID", value);
				break;
			}
			case Id_thumbnailURL: {
				proto.setProperty("thumbnailURL", value);
				proto.onPropertyChanged("thumbnailURL", value);
				break;
			}
			default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	/**
	 * Uses the same tag as the prototype methods, so scripts see the class as "PlaylistProxy".
	 */
	public String getClassName() {
		return CLASS_TAG;
	}
}
