/*
 * Exposes the Brightcove module to JavaScript running in Rhino: it publishes constants, query
 * methods and the region, deliveryType, logging, readToken and VideoPlayer properties. Rhino looks
 * up a member name through findPrototypeId or findInstanceIdInfo, which turn it into a numeric id.
 * Method calls then reach execIdCall, which dispatches to wrappers that convert JavaScript
 * arguments to Java, call BrightcoveModule and convert the HashMap result back. Property reads and
 * writes go through getInstanceIdValue and setInstanceIdValue. One static prototype instance is
 * shared by every object of this class through getPrototype, until dispose clears it.
 */
package ti.brightcove;

import org.appcelerator.kroll.KrollModulePrototype;
import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.KrollBindings;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.ProxyFactory;
import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/**
 * Rhino-side prototype for the BrightcoveModule Java proxy; the static instance below acts as the
 * common prototype of every other instance.
 */
public class BrightcoveModulePrototype extends KrollModulePrototype {

	/**
	 * Tag stamped on every method built in initPrototypeId; execIdCall uses it to tell its own
	 * functions from inherited ones, and getClassName reports it.
	 */
	private static final String CLASS_TAG = "BrightcoveModule";
	/**
	 * Read once when the class loads, so changing the debug setting later does not switch the
	 * Log.d calls below on or off.
	 */
	private static final boolean DBG = TiConfig.LOGD;
	private static final String TAG = "BrightcoveModulePrototype";

	/**
	 * Set by the first constructed instance whose runtime class is exactly this class, and cleared
	 * by dispose.
	 */
	private static BrightcoveModulePrototype brightcoveModulePrototype;
	/**
	 * Lazily filled binding for the VideoPlayer property, kept per prototype object;
	 * getInstanceIdValue creates it on first read and setInstanceIdValue replaces it when given a
	 * Proxy.
	 */
	private Object API_VideoPlayer = null;
	
	/**
	 * Returns null before the first instance exists and after dispose.
	 */
	public static BrightcoveModulePrototype getProxyPrototype() {
		return brightcoveModulePrototype;
	}
	
	/**
	 * After this call, the next instance of exactly this class becomes the shared prototype again.
	 * Until then, getPrototype on existing non-shared instances returns null.
	 */
	public static void dispose() {
		brightcoveModulePrototype = null;
	}
	
	public BrightcoveModulePrototype() {
		// The exact-class test keeps subclass instances from claiming the shared slot, and the
		// null test keeps the first instance from being replaced later.
		if (brightcoveModulePrototype == null && this.getClass().equals(BrightcoveModulePrototype.class)) {
			brightcoveModulePrototype = this;
		}
		isModule = true;
		
		// Copies each BrightcoveModule constant onto this object as a JavaScript property with the
		// same name, so scripts can pass them to setters such as region or deliveryType.
		putConst("SORT_BY_MODIFIED_DATE", this, BrightcoveModule.SORT_BY_MODIFIED_DATE);
		putConst("DELIVERY_HTTP", this, BrightcoveModule.DELIVERY_HTTP);
		putConst("PLAYLIST_NEWEST_TO_OLDEST", this, BrightcoveModule.PLAYLIST_NEWEST_TO_OLDEST);
		putConst("REGION_US", this, BrightcoveModule.REGION_US);
		putConst("REGION_JP", this, BrightcoveModule.REGION_JP);
		putConst("PLAYLIST_OLDEST_TO_NEWEST", this, BrightcoveModule.PLAYLIST_OLDEST_TO_NEWEST);
		putConst("SORT_BY_PLAYS_TRAILING_WEEK", this, BrightcoveModule.SORT_BY_PLAYS_TRAILING_WEEK);
		putConst("PLAYLIST_START_OLDEST_TO_NEWEST", this, BrightcoveModule.PLAYLIST_START_OLDEST_TO_NEWEST);
		putConst("PLAYLIST_ALPHABETICAL", this, BrightcoveModule.PLAYLIST_ALPHABETICAL);
		putConst("STATE_INACTIVE", this, BrightcoveModule.STATE_INACTIVE);
		putConst("DELIVERY_DEFAULT", this, BrightcoveModule.DELIVERY_DEFAULT);
		putConst("PLAYLIST_START_NEWEST_TO_OLDEST", this, BrightcoveModule.PLAYLIST_START_NEWEST_TO_OLDEST);
		putConst("PLAYLIST_PLAYS_TOTAL", this, BrightcoveModule.PLAYLIST_PLAYS_TOTAL);
		putConst("ORDER_ASCENDING", this, BrightcoveModule.ORDER_ASCENDING);
		putConst("STATE_ACTIVE", this, BrightcoveModule.STATE_ACTIVE);
		putConst("PLAYLIST_EXPLICIT", this, BrightcoveModule.PLAYLIST_EXPLICIT);
		putConst("SORT_BY_PLAYS_TOTAL", this, BrightcoveModule.SORT_BY_PLAYS_TOTAL);
		putConst("SORT_BY_PUBLISH_DATE", this, BrightcoveModule.SORT_BY_PUBLISH_DATE);
		putConst("STATE_DELETED", this, BrightcoveModule.STATE_DELETED);
		putConst("SORT_BY_CREATION_DATE", this, BrightcoveModule.SORT_BY_CREATION_DATE);
		putConst("PLAYLIST_PLAYS_TRAILING_WEEK", this, BrightcoveModule.PLAYLIST_PLAYS_TRAILING_WEEK);
		putConst("ORDER_DESCENDING", this, BrightcoveModule.ORDER_DESCENDING);
	}
	
	/**
	 * Builds a two-level chain: the shared instance inherits from KrollModulePrototype's
	 * prototype, and every other instance inherits from the shared instance.
	 */
	@Override
	public Scriptable getPrototype()
	{
		if (this == brightcoveModulePrototype) {
			return KrollModulePrototype.getProxyPrototype();
		} else {
			return brightcoveModulePrototype;
		}
	}
	/**
	 * Names KrollModulePrototype as the parent prototype class for this binding.
	 */
	protected Class<? extends Proxy> getParent()
	{
		return KrollModulePrototype.class;
	}
	/**
	 * Creates the Java-side BrightcoveModule, tied to this object's Rhino counterpart and given
	 * the script's constructor arguments and creation URL.
	 */
	protected KrollProxySupport createProxy(String creationUrl, Object[] creationArgs)
	{
		return KrollProxy.createProxy(BrightcoveModule.class, getRhinoObject(), creationArgs, creationUrl);
	}
    /**
     * Shared shape of the single-argument wrappers. variables is the BrightcoveModulePrototype
     * that execIdCall found, and its Java proxy is fetched. At least one argument is required and
     * extra ones are ignored. The first argument is converted and cast to HashMap, so a number or
     * string fails with a ClassCastException. Every Throwable, including the length check's own
     * exception, is rethrown to the script as a runtime error.
     */
    public Object getVideosByTags(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByTags()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByTags: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    // Converts with variables as the scope, whereas getVideos and getPlaylists pass this.
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByTags(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	// Rhino's throwAsScriptRuntimeEx always throws, so the Undefined return after the
        	// catch is never reached and exists only to satisfy the compiler.
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same argument and error handling as getVideosByTags; forwards the map to
     * getPlaylistsByReferenceIds.
     */
    public Object getPlaylistsByReferenceIds(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getPlaylistsByReferenceIds()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getPlaylistsByReferenceIds: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getPlaylistsByReferenceIds(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same pattern as getVideosByTags, forwarding to getVideosByText; findPrototypeId tells the
     * two names apart by their character at index 12.
     */
    public Object getVideosByText(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByText()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByText: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByText(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same single-map pattern; forwards to getPlaylistsByIds.
     */
    public Object getPlaylistsByIds(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getPlaylistsByIds()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getPlaylistsByIds: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getPlaylistsByIds(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * getVideosByUserID and getVideosByUserId below are separate script methods with separate ids;
     * only the case of the final letter differs, and each calls its own Java method.
     */
    public Object getVideosByUserID(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByUserID()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByUserID: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByUserID(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Lower-case variant of the method above, with id 7 instead of 6.
     */
    public Object getVideosByUserId(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByUserId()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByUserId: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByUserId(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * getVideosByIds and getVideosByIDs form another pair that differs only in case;
     * findPrototypeId picks between them by the character at index 12.
     */
    public Object getVideosByIds(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByIds()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByIds: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByIds(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Upper-case variant of getVideosByIds, with id 9.
     */
    public Object getVideosByIDs(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByIDs()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByIDs: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByIDs(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Pairs with getVideosByReferenceIDs; the two are told apart by the character at index 21.
     */
    public Object getVideosByReferenceIds(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByReferenceIds()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByReferenceIds: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByReferenceIds(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same single-map pattern; forwards to getModifiedVideos.
     */
    public Object getModifiedVideos(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getModifiedVideos()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getModifiedVideos: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getModifiedVideos(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Upper-case variant of getVideosByReferenceIds, with id 12.
     */
    public Object getVideosByReferenceIDs(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideosByReferenceIDs()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getVideosByReferenceIDs: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getVideosByReferenceIDs(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same single-map pattern; forwards to getPlaylistsByPlayerId.
     */
    public Object getPlaylistsByPlayerId(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getPlaylistsByPlayerId()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getPlaylistsByPlayerId: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getPlaylistsByPlayerId(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Variadic form: there is no minimum count, and every argument is converted one by one in
     * order. For example, getVideos(a, b) passes a two-element array, and getVideos() passes an
     * empty array to the Java method.
     */
    public Object getVideos(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getVideos()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        int length = args.length;
		    Object[] arg0 = new Object[length];
		    for (int i = 0; i < length; i++) {
		        arg0[i] = TypeConverter.jsObjectToJavaObject(args[i], this);
		    }
		    java.util.HashMap retValue = proxy.getVideos(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Same single-map pattern; forwards to getRelatedVideos.
     */
    public Object getRelatedVideos(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getRelatedVideos()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        if (args.length < 1) {
		        throw new IllegalArgumentException("getRelatedVideos: Invalid number of arguments. Expected 1 but got " + args.length);
		    }
		    java.util.HashMap arg0 = (java.util.HashMap) TypeConverter.jsObjectToJavaObject(args[0], variables);
		    java.util.HashMap retValue = proxy.getRelatedVideos(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Variadic like getVideos: all arguments are converted with this as the scope, and zero
     * arguments give an empty array.
     */
    public Object getPlaylists(Context cx, Scriptable variables, Object[] args)
    {
    	if (DBG) {
            Log.d(TAG, "getPlaylists()");
        }
        try {
	        BrightcoveModule proxy = (BrightcoveModule)((Proxy)variables).getProxy();
	        int length = args.length;
		    Object[] arg0 = new Object[length];
		    for (int i = 0; i < length; i++) {
		        arg0[i] = TypeConverter.jsObjectToJavaObject(args[i], this);
		    }
		    java.util.HashMap retValue = proxy.getPlaylists(arg0);
			return TypeConverter.javaObjectToJsObject(retValue, this);
        } catch(Throwable th) {
        	Context.throwAsScriptRuntimeEx(th);
        }
        return Undefined.instance;
    }
    /**
     * Called from setInstanceIdValue on the prototype it located. The value is coerced to an int,
     * so it is meant to hold one of the REGION_ constants put in the constructor.
     */
    public void setter_region(Object value)
    {
    	if (DBG) {
            Log.d(TAG, "set region");
        }
        BrightcoveModule proxy = (BrightcoveModule)getProxy();
	    int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
	    proxy.setRegion(arg0);
    }
    /**
     * Coerces the value to an int, meant to be one of the DELIVERY_ constants, and passes it to
     * the Java proxy.
     */
    public void setter_deliveryType(Object value)
    {
    	if (DBG) {
            Log.d(TAG, "set deliveryType");
        }
        BrightcoveModule proxy = (BrightcoveModule)getProxy();
	    int arg0 = TypeConverter.jsObjectToJavaInt(value, this);
	    proxy.setDeliveryType(arg0);
    }
    public void setter_logging(Object value)
    {
    	if (DBG) {
            Log.d(TAG, "set logging");
        }
        BrightcoveModule proxy = (BrightcoveModule)getProxy();
        // A non-Boolean value is only logged as an error. The code still coerces it and applies
        // it, so for example the string "false" still reaches setLogging after JavaScript
        // truthiness conversion.
        if (! (value instanceof Boolean) ) {
			String err = "Invalid value, expected type Boolean, got: " + value;
			Log.e(TAG, err);
		}
	    boolean arg0 = TypeConverter.jsObjectToJavaBoolean(value, this);
	    proxy.setLogging(arg0);
    }
    public void setter_readToken(Object value)
    {
    	if (DBG) {
            Log.d(TAG, "set readToken");
        }
        // Coerces the value to a Java String before passing it to setReadToken.
        BrightcoveModule proxy = (BrightcoveModule)getProxy();
	    String arg0 = TypeConverter.jsObjectToJavaString(value, this);
	    proxy.setReadToken(arg0);
    }
	/**
	 * Prototype member ids run without gaps from 1 to 17, and MAX_PROTOTYPE_ID must equal the
	 * highest one. A new method needs an id here plus matching cases in findPrototypeId,
	 * initPrototypeId and execIdCall.
	 */
	private static final int Id_constructor = 1,
		Id_getVideosByTags = 2,
		Id_getPlaylistsByReferenceIds = 3,
		Id_getVideosByText = 4,
		Id_getPlaylistsByIds = 5,
		Id_getVideosByUserID = 6,
		Id_getVideosByUserId = 7,
		Id_getVideosByIds = 8,
		Id_getVideosByIDs = 9,
		Id_getVideosByReferenceIds = 10,
		Id_getModifiedVideos = 11,
		Id_getVideosByReferenceIDs = 12,
		Id_getPlaylistsByPlayerId = 13,
		Id_getVideos = 14,
		Id_getRelatedVideos = 15,
		Id_getPlaylists = 16,
		Id_createVideoPlayer = 17,
		MAX_PROTOTYPE_ID = Id_createVideoPlayer;
    protected int getMaxPrototypeId()
	{
		return MAX_PROTOTYPE_ID;
	}
	/**
	 * Narrows the candidate by string length and, where names share a length, by one
	 * distinguishing character; the final comparison then confirms the match. For example,
	 * "getVideosByIds" has length 14 and 'd' at index 12, giving id 8. Returning 0 means the name
	 * is not a prototype member.
	 */
	protected int findPrototypeId(String s)
	{
		int id = 0;
		String X = null;
		int s_length = s.length();
		if (s_length==9) { X="getVideos";id=Id_getVideos; }
		else if (s_length==11) { X="constructor";id=Id_constructor; }
		else if (s_length==12) { X="getPlaylists";id=Id_getPlaylists; }
		else if (s_length==14) {
			// If the character is neither 'D' nor 'd', X stays null and id stays 0, so the name is
			// rejected.
			int c = s.charAt(12);
			if (c=='D') { X="getVideosByIDs";id=Id_getVideosByIDs; }
			else if (c=='d') { X="getVideosByIds";id=Id_getVideosByIds; }
		}
		else if (s_length==15) {
			int c = s.charAt(12);
			if (c=='a') { X="getVideosByTags";id=Id_getVideosByTags; }
			else if (c=='e') { X="getVideosByText";id=Id_getVideosByText; }
		}
		else if (s_length==16) { X="getRelatedVideos";id=Id_getRelatedVideos; }
		else if (s_length==17) {
			// Index 3 tells apart the four 17-character names: 'M', 'P', 'V', and 'a' from
			// "createVideoPlayer". Any other character leaves id at 0.
			switch (s.charAt(3)) {
			case 'M': { X="getModifiedVideos";id=Id_getModifiedVideos; break; }
			case 'P': { X="getPlaylistsByIds";id=Id_getPlaylistsByIds; break; }
			case 'V': {
				// Both user-id variants end at index 16, where only the case of the final letter
				// differs.
				int c = s.charAt(16);
				if (c=='D') { X="getVideosByUserID";id=Id_getVideosByUserID; }
				else if (c=='d') { X="getVideosByUserId";id=Id_getVideosByUserId; }
			}
			break;
			case 'a': { X="createVideoPlayer";id=Id_createVideoPlayer; break; }
			}
		}
		else if (s_length==22) { X="getPlaylistsByPlayerId";id=Id_getPlaylistsByPlayerId; }
		else if (s_length==23) {
			// Index 21 is the 'D' or 'd' of the trailing "IDs" or "Ids".
			int c = s.charAt(21);
			if (c=='D') { X="getVideosByReferenceIDs";id=Id_getVideosByReferenceIDs; }
			else if (c=='d') { X="getVideosByReferenceIds";id=Id_getVideosByReferenceIds; }
		}
		else if (s_length==26) { X="getPlaylistsByReferenceIds";id=Id_getPlaylistsByReferenceIds; }
		// A name with the right length and character but different text, such as "getVideosByIdz",
		// is reset to 0 here. The identity test only skips equals when the same string instance is
		// passed.
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		return id;
	}
	/**
	 * Arity becomes each function's JavaScript length. getVideos and getPlaylists report 1 even
	 * though their wrappers accept any count, and ids this class does not know go to the parent
	 * class.
	 */
	protected void initPrototypeId(int id)
	{
		String s;
		int arity;
		switch (id) {
		case Id_constructor: { arity=0; s="constructor"; break; }
		case Id_getVideosByTags: { arity=1; s="getVideosByTags"; break; }
		case Id_getPlaylistsByReferenceIds: { arity=1; s="getPlaylistsByReferenceIds"; break; }
		case Id_getVideosByText: { arity=1; s="getVideosByText"; break; }
		case Id_getPlaylistsByIds: { arity=1; s="getPlaylistsByIds"; break; }
		case Id_getVideosByUserID: { arity=1; s="getVideosByUserID"; break; }
		case Id_getVideosByUserId: { arity=1; s="getVideosByUserId"; break; }
		case Id_getVideosByIds: { arity=1; s="getVideosByIds"; break; }
		case Id_getVideosByIDs: { arity=1; s="getVideosByIDs"; break; }
		case Id_getVideosByReferenceIds: { arity=1; s="getVideosByReferenceIds"; break; }
		case Id_getModifiedVideos: { arity=1; s="getModifiedVideos"; break; }
		case Id_getVideosByReferenceIDs: { arity=1; s="getVideosByReferenceIDs"; break; }
		case Id_getPlaylistsByPlayerId: { arity=1; s="getPlaylistsByPlayerId"; break; }
		case Id_getVideos: { arity=1; s="getVideos"; break; }
		case Id_getRelatedVideos: { arity=1; s="getRelatedVideos"; break; }
		case Id_getPlaylists: { arity=1; s="getPlaylists"; break; }
		case Id_createVideoPlayer: { arity=1; s="createVideoPlayer"; break; }
		default: super.initPrototypeId(id); return;
		}
		// Builds the function with CLASS_TAG so that execIdCall routes calls to it back to this
		// class.
		initPrototypeMethod(CLASS_TAG, id, s, arity);
	}
	/**
	 * Calls on functions without this class's tag go to the parent class. Otherwise the receiver
	 * is found by walking its prototype chain, which lets the methods work on objects that inherit
	 * from a BrightcoveModulePrototype. If the walk finds none, thisObj becomes null and the
	 * wrapper's cast fails, which reaches the script as an error.
	 */
	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}
		while (thisObj != null && !(thisObj instanceof BrightcoveModulePrototype))
			thisObj = thisObj.getPrototype();
		int id = f.methodId();
		switch (id) {
		case Id_constructor: {
            // "new" on the module goes through jsConstructor with the call scope and arguments.
            return jsConstructor(scope, args);
		}
		case Id_getVideosByTags:  { return getVideosByTags(cx, thisObj, args); }
		case Id_getPlaylistsByReferenceIds:  { return getPlaylistsByReferenceIds(cx, thisObj, args); }
		case Id_getVideosByText:  { return getVideosByText(cx, thisObj, args); }
		case Id_getPlaylistsByIds:  { return getPlaylistsByIds(cx, thisObj, args); }
		case Id_getVideosByUserID:  { return getVideosByUserID(cx, thisObj, args); }
		case Id_getVideosByUserId:  { return getVideosByUserId(cx, thisObj, args); }
		case Id_getVideosByIds:  { return getVideosByIds(cx, thisObj, args); }
		case Id_getVideosByIDs:  { return getVideosByIDs(cx, thisObj, args); }
		case Id_getVideosByReferenceIds:  { return getVideosByReferenceIds(cx, thisObj, args); }
		case Id_getModifiedVideos:  { return getModifiedVideos(cx, thisObj, args); }
		case Id_getVideosByReferenceIDs:  { return getVideosByReferenceIDs(cx, thisObj, args); }
		case Id_getPlaylistsByPlayerId:  { return getPlaylistsByPlayerId(cx, thisObj, args); }
		case Id_getVideos:  { return getVideos(cx, thisObj, args); }
		case Id_getRelatedVideos:  { return getRelatedVideos(cx, thisObj, args); }
		case Id_getPlaylists:  { return getPlaylists(cx, thisObj, args); }
		// Creates a VideoPlayerProxy by class name through ProxyFactory, passing the script
		// arguments unchanged; no BrightcoveModule method is involved.
		case Id_createVideoPlayer:  { return ProxyFactory.createRhinoProxy(cx, scope, "ti.brightcove.VideoPlayerProxy", args); }
		// Reached only for an id that has a CLASS_TAG tag but no case above.
		default: throw new IllegalArgumentException(String.valueOf(id));
		}
	}
	/**
	 * Instance property ids are numbered on their own from 1 to 5, apart from the prototype method
	 * ids.
	 */
	private static final int ISTART = 0,
        Id_region = ISTART + 1,
        Id_deliveryType = ISTART + 2,
        Id_logging = ISTART + 3,
        Id_readToken = ISTART + 4,
        Id_VideoPlayer = ISTART + 5,
        MAX_INSTANCE_ID = ISTART + 5;
	protected int getMaxInstanceId()
	{
		return MAX_INSTANCE_ID;
	}
    /**
     * Uses the same length-then-verify scheme as findPrototypeId, but every length here is unique,
     * so no character test is needed. Matches are reported as PERMANENT, so scripts cannot delete
     * these properties.
     */
    protected int findInstanceIdInfo(String s)
    {
		int id = 0;
		String X = null;
		int s_length = s.length();
		if (s_length==6) { X="region";id=Id_region; }
		else if (s_length==7) { X="logging";id=Id_logging; }
		else if (s_length==9) { X="readToken";id=Id_readToken; }
		else if (s_length==11) { X="VideoPlayer";id=Id_VideoPlayer; }
		else if (s_length==12) { X="deliveryType";id=Id_deliveryType; }
		if (X!=null && X!=s && !X.equals(s)) id = 0;
		if (id==0) return id;
		return instanceIdInfo(ScriptableObject.PERMANENT, id);
	}
	/**
	 * Reverse of findInstanceIdInfo; an unknown id throws rather than returning a name.
	 */
	protected String getInstanceIdName(int id)
	{
		switch (id) {
		case Id_region: { return "region"; }
		case Id_deliveryType: { return "deliveryType"; }
		case Id_logging: { return "logging"; }
		case Id_readToken: { return "readToken"; }
		case Id_VideoPlayer: { return "VideoPlayer"; }
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	/**
	 * Walks from the object being read to the nearest BrightcoveModulePrototype and uses this if
	 * there is none. The four value properties are read back through getProperty by name rather
	 * than from a BrightcoveModule getter.
	 */
	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		BrightcoveModulePrototype proxy = this;
		while (start != null && !(start instanceof BrightcoveModulePrototype))
			start = start.getPrototype();
		if (start instanceof BrightcoveModulePrototype)
			proxy = (BrightcoveModulePrototype)start;
		switch (id) {
		case Id_region: { return proxy.getProperty("region"); }
		case Id_deliveryType: { return proxy.getProperty("deliveryType"); }
		case Id_logging: { return proxy.getProperty("logging"); }
		case Id_readToken: { return proxy.getProperty("readToken"); }
		case Id_VideoPlayer: {
			// The binding is created only on the first read for each prototype object and then
			// reused. It comes from the Rhino global scope and the current thread's Context.
			if (proxy.API_VideoPlayer == null) {
				Context cx = Context.getCurrentContext();
				Scriptable globalScope = RhinoRuntime.getGlobalScope();
				proxy.API_VideoPlayer = KrollBindings.getProxyBinding(cx, globalScope, "ti.brightcove.VideoPlayerProxy", VideoPlayerProxyPrototype.class);
			}
			return proxy.API_VideoPlayer;
		}
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}
	/**
	 * Finds the owning prototype in the same way as getInstanceIdValue, then sends each value
	 * property to its typed setter, which converts it and forwards it to the Java proxy.
	 */
	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{
		// The walk below overwrites start, so the object that was written to is kept here for the
		// non-proxy VideoPlayer case.
		Scriptable target = start;
		BrightcoveModulePrototype proxy = this;
		while (start != null && !(start instanceof BrightcoveModulePrototype))
			start = start.getPrototype();
		if (start instanceof BrightcoveModulePrototype)
			proxy = (BrightcoveModulePrototype)start;
		switch (id) {
		case Id_region: { proxy.setter_region(value); return; }
		case Id_deliveryType: { proxy.setter_deliveryType(value); return; }
		case Id_logging: { proxy.setter_logging(value); return; }
		case Id_readToken: { proxy.setter_readToken(value); return; }
		case Id_VideoPlayer: {
			// Only a Proxy value replaces the cached binding. Any other value becomes a plain
			// property with no attributes on the written-to object, and for that object it shadows
			// this accessor.
			if (value instanceof Proxy) {
				proxy.API_VideoPlayer = value;
			} else {
				defineProperty(target, "VideoPlayer", value, EMPTY);
			}
			return;
		}
		}
		throw new IllegalArgumentException(String.valueOf(id));
	}

	
	/**
	 * Reported as the JavaScript class name of these objects.
	 */
	@Override
	public String getClassName() {
		return CLASS_TAG;
	}

}
