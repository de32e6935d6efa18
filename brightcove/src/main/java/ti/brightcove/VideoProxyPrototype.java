/*
 * Exposes a native VideoProxy to Rhino JavaScript as an object with twenty named properties and a
 * constructor. Property lookups go through findInstanceIdInfo, which maps a name to a numeric id.
 * getInstanceIdValue and setInstanceIdValue then dispatch on that id: reads go through a getter_
 * method that calls the matching VideoProxy getter, and writes go through setProperty followed by
 * onPropertyChanged. The first plain instance created is kept in a static field and serves as the
 * shared prototype that other instances chain to, until dispose clears it. Functions tagged with
 * the class tag, here only the constructor, arrive through execIdCall.
 */
package ti.brightcove;

import java.util.Date;
import java.util.HashMap;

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

public class VideoProxyPrototype extends KrollProxyPrototype
{
	/**
	 * The getters log their property name only when this flag is true.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "VideoProxyPrototype";
	/**
	 * The constructor function is registered under this tag in initPrototypeId, and execIdCall
	 * checks for it; getClassName also returns it.
	 */
	private static final String CLASS_TAG = "VideoProxy";

	/**
	 * Holds the shared prototype instance. The constructor sets it and dispose clears it.
	 */
	private static VideoProxyPrototype videoProxyPrototype;
	
	public static VideoProxyPrototype getProxyPrototype() {
		return videoProxyPrototype;
	}
	
	public static void dispose() {
		videoProxyPrototype = null;
	}

	/**
	 * Only the first instance whose exact class is VideoProxyPrototype is recorded. Subclass
	 * instances and later instances leave the field unchanged, so there is one shared prototype
	 * until dispose resets the field.
	 */
	public VideoProxyPrototype() {
		//FIXME : hacky
		if (videoProxyPrototype == null && this.getClass().equals(VideoProxyPrototype.class)) {
			videoProxyPrototype = this;
		}
	}
	
	@Override
	public Scriptable getPrototype() {
		// The shared instance chains to the base Kroll prototype, and every other instance chains
		// to the shared one. This gives the chain instance -> shared VideoProxyPrototype ->
		// KrollProxyPrototype.
		if(this == videoProxyPrototype)
		{
			return KrollProxyPrototype.getProxyPrototype();
		}
		return videoProxyPrototype;
	}
	
	
	protected Class<? extends Proxy> getParent() {
		return KrollProxyPrototype.class;
	}
	
	@Override
	protected KrollProxySupport createProxy(String creationUrl,
			Object[] creationArguments) {
		// Builds the backing VideoProxy for this script object and passes it the constructor
		// arguments and creation URL.
		return KrollProxy.createProxy(VideoProxy.class, getRhinoObject(), creationArguments, creationUrl);
	}
	
	
		/**
		 * Converts the Java array into a JavaScript array created in this object's scope, so
		 * script code gets an indexable array rather than a Java object.
		 */
		public Scriptable getter_tags()
		{
			if (DBG) {
				Log.d(TAG, "get " + "tags");
			}
			// getProxy returns the native object behind this script object. The cast expects it to
			// be the VideoProxy built by createProxy, and every getter below does the same.
			VideoProxy proxy = (VideoProxy)getProxy();
			Object[] javaResult = proxy.getTags();
			return TypeConverter.javaObjectArrayToJsArray(javaResult, this);
		}

		/**
		 * The int result is autoboxed to Integer, which Rhino presents as a JavaScript number. The
		 * other Number getters work the same way.
		 */
		public Number getter_accountID()
		{
			if (DBG) {
				Log.d(TAG, "get " + "accountID");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getAccountID();
			return javaResult;
		}

		public String getter_videoStillURL()
		{
			if (DBG) {
				Log.d(TAG, "get " + "videoStillURL");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getVideoStillURL();
			return javaResult;
		}

		public Number getter_accountId()
		{
			if (DBG) {
				Log.d(TAG, "get " + "accountId");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getAccountId();
			return javaResult;
		}

		/**
		 * The HashMap is converted with TypeConverter instead of being returned as a raw Java map.
		 */
		public Object getter_customFields()
		{
			if (DBG) {
				Log.d(TAG, "get " + "customFields");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			HashMap javaResult = proxy.getCustomFields();
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}

		public Number getter_itemState()
		{
			if (DBG) {
				Log.d(TAG, "get " + "itemState");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getItemState();
			return javaResult;
		}

		public String getter_referenceId()
		{
			if (DBG) {
				Log.d(TAG, "get " + "referenceId");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getReferenceId();
			return javaResult;
		}

		public String getter_referenceID()
		{
			if (DBG) {
				Log.d(TAG, "get " + "referenceID");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getReferenceID();
			return javaResult;
		}

		public Number getter_playsTotal()
		{
			if (DBG) {
				Log.d(TAG, "get " + "playsTotal");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getPlaysTotal();
			return javaResult;
		}

		/**
		 * The Date is converted with TypeConverter like customFields; lastModifiedDate and
		 * publishedDate are handled the same way.
		 */
		public Object getter_creationDate()
		{
			if (DBG) {
				Log.d(TAG, "get " + "creationDate");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			Date javaResult = proxy.getCreationDate();
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}

		public Number getter_playsTrailingWeek()
		{
			if (DBG) {
				Log.d(TAG, "get " + "playsTrailingWeek");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getPlaysTrailingWeek();
			return javaResult;
		}

		public Number getter_videoID()
		{
			if (DBG) {
				Log.d(TAG, "get " + "videoID");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getVideoID();
			return javaResult;
		}

		public String getter_shortDescription()
		{
			if (DBG) {
				Log.d(TAG, "get " + "shortDescription");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getShortDescription();
			return javaResult;
		}

		public String getter_name()
		{
			if (DBG) {
				Log.d(TAG, "get " + "name");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getName();
			return javaResult;
		}

		public Number getter_videoId()
		{
			if (DBG) {
				Log.d(TAG, "get " + "videoId");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getVideoId();
			return javaResult;
		}

		public Number getter_length()
		{
			if (DBG) {
				Log.d(TAG, "get " + "length");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			int javaResult = proxy.getLength();
			return javaResult;
		}

		public String getter_longDescription()
		{
			if (DBG) {
				Log.d(TAG, "get " + "longDescription");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getLongDescription();
			return javaResult;
		}

		public Object getter_lastModifiedDate()
		{
			if (DBG) {
				Log.d(TAG, "get " + "lastModifiedDate");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			Date javaResult = proxy.getLastModifiedDate();
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}

		public Object getter_publishedDate()
		{
			if (DBG) {
				Log.d(TAG, "get " + "publishedDate");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			Date javaResult = proxy.getPublishedDate();
			return TypeConverter.javaObjectToJsObject(javaResult, this);
		}

		public String getter_thumbnailURL()
		{
			if (DBG) {
				Log.d(TAG, "get " + "thumbnailURL");
			}
			VideoProxy proxy = (VideoProxy)getProxy();
			String javaResult = proxy.getThumbnailURL();
			return javaResult;
		}


	/**
	 * Reports how many prototype ids exist, which is one because only the constructor is defined.
	 */
	protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	
	/**
	 * This is the single prototype member id. Starting at 1 leaves 0 to mean "not a prototype
	 * member".
	 */
	private static final int
		Id_constructor = 1;

		/**
		 * Must equal the highest prototype id. Only "constructor" is defined here.
		 */
		public static final int MAX_PROTOTYPE_ID = Id_constructor;
	
	/**
	 * Only an 11-character string can match. The candidate is then compared in full, so any other
	 * 11-character name fails the equals test and yields 0.
	 */
	protected int findPrototypeId(String s)
	{
		int id = 0;
		L0: { id = 0; String X = null; int c;
			if (s.length()==11) { X="constructor";id=Id_constructor; }
			// X!=s is an identity shortcut for the same string instance, and equals decides every
			// other case.
			if (X!=null && X!=s && !X.equals(s)) id = 0;
			break L0;
		}
		return id;
	}
	
	protected void initPrototypeId(int id)
	{
		switch (id) {
		
		// Registering the constructor with arity 0 under CLASS_TAG is what lets execIdCall
		// recognise it later.
		case Id_constructor: {
			int arity = 0;
			String s = "constructor";
			initPrototypeMethod(CLASS_TAG, id, s, arity);
			return;
		}
		
		}
		// This line is reached only for ids other than the constructor, which are left to the
		// parent prototype.
		super.initPrototypeId(id);
	}

	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Functions without this class's tag belong to a parent prototype and are passed up
		// unchanged.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		while (thisObj != null && !(thisObj instanceof VideoProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}
		
		int id = f.methodId();
		switch (id) {
		
		case Id_constructor:
			return jsConstructor(scope, args);
		
		}
		// A tagged id with no case here is rejected instead of being passed to the parent.
		throw new IllegalArgumentException(String.valueOf(id));
	}
	
	
	/**
	 * Instance property ids run from 1 to 20. ISTART is 0 so that 0 can mean "no such property" in
	 * findInstanceIdInfo. In Rhino these ids are numbered separately from the prototype id of the
	 * constructor, which is also 1.
	 */
	private static final int
		ISTART = 0,
		Id_tags = ISTART + 1,
		Id_accountID = ISTART + 2,
		Id_videoStillURL = ISTART + 3,
		Id_accountId = ISTART + 4,
		Id_customFields = ISTART + 5,
		Id_itemState = ISTART + 6,
		Id_referenceId = ISTART + 7,
		Id_referenceID = ISTART + 8,
		Id_playsTotal = ISTART + 9,
		Id_creationDate = ISTART + 10,
		Id_playsTrailingWeek = ISTART + 11,
		Id_videoID = ISTART + 12,
		Id_shortDescription = ISTART + 13,
		Id_name = ISTART + 14,
		Id_videoId = ISTART + 15,
		Id_length = ISTART + 16,
		Id_longDescription = ISTART + 17,
		Id_lastModifiedDate = ISTART + 18,
		Id_publishedDate = ISTART + 19,
		Id_thumbnailURL = ISTART + 20;
		
		/**
		 * Must equal the last id above.
		 */
		public static final int MAX_INSTANCE_ID = Id_thumbnailURL;
		
	/**
	 * Returns 20. Because ids start at 1, the count equals the highest id.
	 */
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}
	/**
	 * Narrows the name by its length and, where several names share a length, by one
	 * distinguishing character, then confirms with a full comparison. For example, "videoId" has
	 * length 7 and charAt(6) is 'd', giving Id_videoId (15). "height" has length 6, selects
	 * "length", fails equals, and returns 0.
	 */
	protected int findInstanceIdInfo(String s)
	{
		int id = 0;
		L0: { id = 0; String X = null; int c;
			switch (s.length()) {
			case 4: c=s.charAt(0);
				if (c=='n') { X="name";id=Id_name; }
				else if (c=='t') { X="tags";id=Id_tags; }
				break;
			case 6: X="length";id=Id_length; break;
			case 7: c=s.charAt(6);
				if (c=='D') { X="videoID";id=Id_videoID; }
				else if (c=='d') { X="videoId";id=Id_videoId; }
				break;
			// The three 9-character names differ in their last character: 'D', 'd' and 'e'.
			case 9: c=s.charAt(8);
				if (c=='D') { X="accountID";id=Id_accountID; }
				else if (c=='d') { X="accountId";id=Id_accountId; }
				else if (c=='e') { X="itemState";id=Id_itemState; }
				break;
			case 10: X="playsTotal";id=Id_playsTotal; break;
			case 11: c=s.charAt(10);
				if (c=='D') { X="referenceID";id=Id_referenceID; }
				else if (c=='d') { X="referenceId";id=Id_referenceId; }
				break;
			// Two of the 12-character names start with 'c', so the second character (h, r or u) is
			// used to tell all three apart.
			case 12: c=s.charAt(1);
				if (c=='h') { X="thumbnailURL";id=Id_thumbnailURL; }
				else if (c=='r') { X="creationDate";id=Id_creationDate; }
				else if (c=='u') { X="customFields";id=Id_customFields; }
				break;
			case 13: c=s.charAt(0);
				if (c=='p') { X="publishedDate";id=Id_publishedDate; }
				else if (c=='v') { X="videoStillURL";id=Id_videoStillURL; }
				break;
			case 15: X="longDescription";id=Id_longDescription; break;
			case 16: c=s.charAt(0);
				if (c=='l') { X="lastModifiedDate";id=Id_lastModifiedDate; }
				else if (c=='s') { X="shortDescription";id=Id_shortDescription; }
				break;
			case 17: X="playsTrailingWeek";id=Id_playsTrailingWeek; break;
			}
			if (X!=null && X!=s && !X.equals(s)) id = 0;
			break L0;
		}
		// Returning 0 tells the caller the name is not one of these properties.
		if (id == 0) return id;
		// PERMANENT: the property cannot be deleted, but it stays writable and enumerable.
		return instanceIdInfo(PERMANENT, id);
	}

	/**
	 * Does the reverse of findInstanceIdInfo. Any id outside 1 to 20 throws.
	 */
	protected String getInstanceIdName(int id)
	{
		switch (id) {
		case Id_tags: { return"tags"; }
		case Id_accountID: { return"accountID"; }
		case Id_videoStillURL: { return"videoStillURL"; }
		case Id_accountId: { return"accountId"; }
		case Id_customFields: { return"customFields"; }
		case Id_itemState: { return"itemState"; }
		case Id_referenceId: { return"referenceId"; }
		case Id_referenceID: { return"referenceID"; }
		case Id_playsTotal: { return"playsTotal"; }
		case Id_creationDate: { return"creationDate"; }
		case Id_playsTrailingWeek: { return"playsTrailingWeek"; }
		case Id_videoID: { return"videoID"; }
		case Id_shortDescription: { return"shortDescription"; }
		case Id_name: { return"name"; }
		case Id_videoId: { return"videoId"; }
		case Id_length: { return"length"; }
		case Id_longDescription: { return"longDescription"; }
		case Id_lastModifiedDate: { return"lastModifiedDate"; }
		case Id_publishedDate: { return"publishedDate"; }
		case Id_thumbnailURL: { return"thumbnailURL"; }
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		// Walks up the prototype chain from the object the lookup started on to the nearest
		// VideoProxyPrototype, so the getter reads from that instance's proxy instead of the
		// shared prototype. If none is found, this object is used.
		Scriptable s = start;
		VideoProxyPrototype proxy = this;
		while (s != null && !(s instanceof VideoProxyPrototype)) {
			s = s.getPrototype();
		}
		if (s instanceof VideoProxyPrototype) {
			proxy = (VideoProxyPrototype) s;
		}
		
		switch (id) {
		case Id_tags: {
			return proxy.getter_tags();
		}
		case Id_accountID: {
			return proxy.getter_accountID();
		}
		case Id_videoStillURL: {
			return proxy.getter_videoStillURL();
		}
		case Id_accountId: {
			return proxy.getter_accountId();
		}
		case Id_customFields: {
			return proxy.getter_customFields();
		}
		case Id_itemState: {
			return proxy.getter_itemState();
		}
		case Id_referenceId: {
			return proxy.getter_referenceId();
		}
		case Id_referenceID: {
			return proxy.getter_referenceID();
		}
		case Id_playsTotal: {
			return proxy.getter_playsTotal();
		}
		case Id_creationDate: {
			return proxy.getter_creationDate();
		}
		case Id_playsTrailingWeek: {
			return proxy.getter_playsTrailingWeek();
		}
		case Id_videoID: {
			return proxy.getter_videoID();
		}
		case Id_shortDescription: {
			return proxy.getter_shortDescription();
		}
		case Id_name: {
			return proxy.getter_name();
		}
		case Id_videoId: {
			return proxy.getter_videoId();
		}
		case Id_length: {
			return proxy.getter_length();
		}
		case Id_longDescription: {
			return proxy.getter_longDescription();
		}
		case Id_lastModifiedDate: {
			return proxy.getter_lastModifiedDate();
		}
		case Id_publishedDate: {
			return proxy.getter_publishedDate();
		}
		case Id_thumbnailURL: {
			return proxy.getter_thumbnailURL();
		}
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// Uses the same chain walk as getInstanceIdValue, so writes land on the instance the
		// assignment started from.
		Scriptable s = start;
		VideoProxyPrototype proxy = this;
		while (s != null && !(s instanceof VideoProxyPrototype)) {
			s = s.getPrototype();
		}
		if (s instanceof VideoProxyPrototype) {
			proxy = (VideoProxyPrototype) s;
		}
		
		switch (id) {
		case Id_tags: {
			// The value is stored with setProperty before onPropertyChanged receives it, and every
			// case below keeps this order.
			proxy.setProperty("tags", value);
			proxy.onPropertyChanged("tags", value);
			break;
		}
		case Id_accountID: {
			proxy.setProperty("accountID", value);
			proxy.onPropertyChanged("accountID", value);
			break;
		}
		case Id_videoStillURL: {
			proxy.setProperty("videoStillURL", value);
			proxy.onPropertyChanged("videoStillURL", value);
			break;
		}
		case Id_accountId: {
			proxy.setProperty("accountId", value);
			proxy.onPropertyChanged("accountId", value);
			break;
		}
		case Id_customFields: {
			proxy.setProperty("customFields", value);
			proxy.onPropertyChanged("customFields", value);
			break;
		}
		case Id_itemState: {
			proxy.setProperty("itemState", value);
			proxy.onPropertyChanged("itemState", value);
			break;
		}
		case Id_referenceId: {
			proxy.setProperty("referenceId", value);
			proxy.onPropertyChanged("referenceId", value);
			break;
		}
		case Id_referenceID: {
			proxy.setProperty("referenceID", value);
			proxy.onPropertyChanged("referenceID", value);
			break;
		}
		case Id_playsTotal: {
			proxy.setProperty("playsTotal", value);
			proxy.onPropertyChanged("playsTotal", value);
			break;
		}
		case Id_creationDate: {
			proxy.setProperty("creationDate", value);
			proxy.onPropertyChanged("creationDate", value);
			break;
		}
		case Id_playsTrailingWeek: {
			proxy.setProperty("playsTrailingWeek", value);
			proxy.onPropertyChanged("playsTrailingWeek", value);
			break;
		}
		case Id_videoID: {
			proxy.setProperty("videoID", value);
			proxy.onPropertyChanged("videoID", value);
			break;
		}
		case Id_shortDescription: {
			proxy.setProperty("shortDescription", value);
			proxy.onPropertyChanged("shortDescription", value);
			break;
		}
		case Id_name: {
			proxy.setProperty("name", value);
			proxy.onPropertyChanged("name", value);
			break;
		}
		case Id_videoId: {
			proxy.setProperty("videoId", value);
			proxy.onPropertyChanged("videoId", value);
			break;
		}
		case Id_length: {
			proxy.setProperty("length", value);
			proxy.onPropertyChanged("length", value);
			break;
		}
		case Id_longDescription: {
			proxy.setProperty("longDescription", value);
			proxy.onPropertyChanged("longDescription", value);
			break;
		}
		case Id_lastModifiedDate: {
			proxy.setProperty("lastModifiedDate", value);
			proxy.onPropertyChanged("lastModifiedDate", value);
			break;
		}
		case Id_publishedDate: {
			proxy.setProperty("publishedDate", value);
			proxy.onPropertyChanged("publishedDate", value);
			break;
		}
		case Id_thumbnailURL: {
			proxy.setProperty("thumbnailURL", value);
			proxy.onPropertyChanged("thumbnailURL", value);
			break;
		}
		// Unknown ids, including 0, are rejected.
		default:
			throw new IllegalArgumentException(String.valueOf(id));
		}
	}

	/**
	 * Returns CLASS_TAG, so these objects report the class name VideoProxy.
	 */
	public String getClassName() {
		return CLASS_TAG;
	}

}
