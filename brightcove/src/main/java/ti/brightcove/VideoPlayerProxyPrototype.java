/*
 * Exposes a Brightcove video player to Rhino scripts as a prototype object, so that script method
 * calls and property reads and writes reach a VideoPlayerProxy. findPrototypeId and
 * initPrototypeId turn method names into numeric ids registered under CLASS_TAG, and execIdCall
 * later routes those ids to wrapper methods that unwrap the Java proxy and forward the call.
 * findInstanceIdInfo, getInstanceIdValue and setInstanceIdValue do the same for the seven instance
 * properties through the getter_ and setter_ methods. One instance is kept in a static field and
 * serves as the prototype of later instances until dispose clears it.
 */
package ti.brightcove;

import org.appcelerator.kroll.KrollProxy;
import org.appcelerator.kroll.KrollProxySupport;
import org.appcelerator.kroll.common.Log;
import org.appcelerator.kroll.common.TiConfig;
import org.appcelerator.kroll.runtime.rhino.Proxy;
import org.appcelerator.kroll.runtime.rhino.TypeConverter;
import org.appcelerator.titanium.proxy.TiViewProxyPrototype;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.IdFunctionObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

/**
Script prototype for the Brightcove video player proxy.
*/
public class VideoPlayerProxyPrototype extends TiViewProxyPrototype
{

	// Debugging
	private static final boolean DBG = TiConfig.LOGD;

	/**
	 * Used only as the log tag for the debug and error messages below.
	 */
	private static final String TAG = "VideoPlayerProxyPrototype";
	/**
	 * Methods are registered under this tag and execIdCall compares against it, so changing it in
	 * one place only would send every call of these methods to the parent's execIdCall.
	 */
	private static final String CLASS_TAG = "VideoPlayerProxy";

	/**
	 * The shared prototype that getPrototype returns for every other instance; null until the
	 * first instance of exactly this class is built, and again after dispose.
	 */
	private static VideoPlayerProxyPrototype videoPlayerProxyPrototype;

	/**
	 * Returns null before any instance of this class has been constructed or after dispose.
	 */
	public static VideoPlayerProxyPrototype getProxyPrototype() {
		return videoPlayerProxyPrototype;
	}

	/**
	 * After this, the next instance constructed of exactly this class registers itself as the
	 * shared prototype again.
	 */
	public static void dispose() {
		videoPlayerProxyPrototype=null;
	}

	public VideoPlayerProxyPrototype() {
		super();

		// Only the first instance of this exact class registers; a subclass instance or a later
		// instance leaves the field unchanged and links to it through getPrototype.
		if (videoPlayerProxyPrototype==null && this.getClass().equals(VideoPlayerProxyPrototype.class)) {
			videoPlayerProxyPrototype=this;
		}

	}

	@Override
	public Scriptable getPrototype() {
		// The shared instance chains up to the view prototype, and every other instance chains to
		// the shared one, so lookups go instance, then this prototype, then TiViewProxyPrototype.
		if (this == videoPlayerProxyPrototype) {
			return TiViewProxyPrototype.getProxyPrototype();
		} else {
			return videoPlayerProxyPrototype;
		}
	}

	@Override
	protected Class<? extends Proxy> getParent() {
		return TiViewProxyPrototype.class;
	}

	@Override
	protected KrollProxySupport createProxy(String clazz, Object[] args) {
		// Builds a VideoPlayerProxy bound to this prototype's Rhino object, handing on the script
		// arguments and the requested class name.
		return KrollProxy.createProxy(ti.brightcove.VideoPlayerProxy.class, getRhinoObject(), args, clazz);
	}

	public void stop(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "stop()");
		}

		try {
			// thisObj here is the object execIdCall found on the prototype chain; a non-Proxy
			// object or a proxy of another type fails these casts, and the catch turns that
			// failure into a script error.
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			proxy.stop();
		} catch (Throwable t) {
			// Rethrows any Java failure as a script runtime exception, so script code can catch it
			// with try/catch.
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void resetBitRateRange(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "resetBitRateRange()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			proxy.resetBitRateRange();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getBufferPercentage(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getBufferPercentage()");
		}

		try {
			// Same unwrapping as in stop; each wrapper below repeats it before forwarding.
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getBufferPercentage();

			// The int is boxed to an Integer, which Rhino hands to script as a number.
			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			// throwAsScriptRuntimeEx throws rather than returning, so this value is there only so
			// the method compiles.
			return Undefined.instance;
		}
	}

	public Object getHighBitRate(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getHighBitRate()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getHighBitRate();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public Object getCurrentPosition(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getCurrentPosition()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getCurrentPosition();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public void logEnabled(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "logEnabled()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			// One argument is required; extra arguments are ignored.
			if (args.length < 1) {
				throw new IllegalArgumentException("logEnabled: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			// The argument must already be a Java Boolean, so a script string such as "true" or
			// the number 1 is logged and rejected rather than converted.
			if (!(args[0] instanceof Boolean)) {
				String errorStr = "Invalid value, expected type Boolean, got: " + args[0];
				Log.e(TAG, errorStr);
				throw new IllegalArgumentException(errorStr);
			}

			boolean arg0 = TypeConverter.jsObjectToJavaBoolean(args[0], thisObj);

			proxy.logEnabled( arg0 );
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getDuration(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getDuration()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getDuration();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public Object isPlaying(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "isPlaying()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			boolean result = proxy.isPlaying();

			// Boxed to a Boolean, which script sees as a true or false value.
			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public void pause(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "pause()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			proxy.pause();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public void rotateOrientation(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "rotateOrientation()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			proxy.rotateOrientation();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object canSeekForward(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "canSeekForward()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			boolean result = proxy.canSeekForward();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public void start(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "start()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			proxy.start();
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object canSeekBackward(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "canSeekBackward()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			boolean result = proxy.canSeekBackward();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public Object getLowBitRate(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getLowBitRate()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getLowBitRate();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public void seekTo(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "seekTo()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			// Only the count is checked; unlike logEnabled there is no type test, so any value
			// goes to TypeConverter for conversion to an int.
			if (args.length < 1) {
				throw new IllegalArgumentException("seekTo: Invalid number of arguments. Expected 1 but got " + args.length);
			}

			int arg0 = TypeConverter.jsObjectToJavaInt(args[0], thisObj);

			proxy.seekTo( arg0 );
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);
		}
	}

	public Object getRegion(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "getRegion()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			int result = proxy.getRegion();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	public Object canPause(Context jsContext, Scriptable thisObj, Object[] args) {

		if (DBG) {
			Log.d(TAG, "canPause()");
		}

		try {
			VideoPlayerProxy proxy = (VideoPlayerProxy)((Proxy)thisObj).getProxy();

			boolean result = proxy.canPause();

			return result;
		} catch (Throwable t) {
			Context.throwAsScriptRuntimeEx(t);

			return Undefined.instance;
		}
	}

	/**
	 * Getters run on the object that getInstanceIdValue resolved, and use that object's own proxy;
	 * unlike the script methods above, they let exceptions pass without wrapping them.
	 */
	public Number getter_region() {

		if (DBG) {
			Log.d(TAG, "get region");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getRegion();

		return result;
	}


	public Number getter_duration() {

		if (DBG) {
			Log.d(TAG, "get duration");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getDuration();

		return result;
	}


	public Number getter_lowBitRate() {

		if (DBG) {
			Log.d(TAG, "get lowBitRate");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getLowBitRate();

		return result;
	}


	public void setter_lowBitRate(Object value) {

		if (DBG) {
			Log.d(TAG, "set lowBitRate");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

			// The value is converted to a double even though getter_lowBitRate reports an int, so
			// a script write of 300.5 reaches setLowBitRate as 300.5.
			double arg0 = TypeConverter.jsObjectToJavaDouble(value, this);

			proxy.setLowBitRate( arg0 );
	}


	public Number getter_currentPosition() {

		if (DBG) {
			Log.d(TAG, "get currentPosition");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getCurrentPosition();

		return result;
	}


	public void setter_video(Object value) {

		if (DBG) {
			Log.d(TAG, "set video");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		// A null value or a Proxy passes without a log entry; any other value is logged here,
		// before the conversion and cast below.
		if (!(value instanceof Proxy ) && value != null) {
			String errorStr = "Invalid value, expected type Proxy, got: " + value;
			Log.e(TAG, errorStr);
		}

			// The converted object is cast to VideoProxy, so an object of another type raises a
			// ClassCastException from this setter.
			VideoProxy arg0 = (VideoProxy) TypeConverter.jsObjectToJavaObject(value, this);

			proxy.setVideo( arg0 );
	}


	public Number getter_bufferPercentage() {

		if (DBG) {
			Log.d(TAG, "get bufferPercentage");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getBufferPercentage();

		return result;
	}


	public Number getter_highBitRate() {

		if (DBG) {
			Log.d(TAG, "get highBitRate");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

		int result = proxy.getHighBitRate();

		return result;
	}


	public void setter_highBitRate(Object value) {

		if (DBG) {
			Log.d(TAG, "set highBitRate");
		}

		VideoPlayerProxy proxy = (VideoPlayerProxy)getProxy();

			// Converted to a double in the same way as setter_lowBitRate.
			double arg0 = TypeConverter.jsObjectToJavaDouble(value, this);

			proxy.setHighBitRate( arg0 );
	}


	/****************************************************************************/
	/** Constants **/
	/****************************************************************************/

	private static final int Id_constructor = 1,
		Id_stop = 2,
		Id_resetBitRateRange = 3,
		Id_getBufferPercentage = 4,
		Id_getHighBitRate = 5,
		Id_getCurrentPosition = 6,
		Id_logEnabled = 7,
		Id_getDuration = 8,
		Id_isPlaying = 9,
		Id_pause = 10,
		Id_rotateOrientation = 11,
		Id_canSeekForward = 12,
		Id_start = 13,
		Id_canSeekBackward = 14,
		Id_getLowBitRate = 15,
		Id_seekTo = 16,
		Id_getRegion = 17,
		Id_canPause = 18;

	/**
	 * Prototype method ids run from 1 to this maximum; a new method needs the next id, a raised
	 * maximum, and matching cases in findPrototypeId, initPrototypeId and execIdCall.
	 */
	public static final int MAX_PROTOTYPE_ID = Id_canPause;

	/**
	 * Instance property ids are numbered apart from the method ids and begin at 1, because the
	 * lookup methods return 0 for a name with no match.
	 */
	private static final int ISTART = 0,
		Id_region = 1,
		Id_duration = 2,
		Id_lowBitRate = 3,
		Id_currentPosition = 4,
		Id_video = 5,
		Id_bufferPercentage = 6,
		Id_highBitRate = 7;

	/**
	 * A new property needs the next id here, a raised maximum, and cases in findInstanceIdInfo,
	 * getInstanceIdName, getInstanceIdValue and setInstanceIdValue.
	 */
	public static final int MAX_INSTANCE_ID = Id_highBitRate;

	/****************************************************************************/
	/** Initialization **/
	/****************************************************************************/

	protected int getMaxPrototypeId() {
		// Tells the Rhino id machinery how many method ids this prototype owns.
		return MAX_PROTOTYPE_ID;
	}

	protected int findPrototypeId(String s)
	{
	    // Zero is the result for a name that is not one of this prototype's methods.
	    int id = 0;
	    String X = null;
	    // The length picks one candidate name, and the full comparison at the end confirms it; for
	    // example "pause" has length 5 and starts with 'p', so X becomes "pause", while the
	    // 4-letter "play" picks "stop" and then fails the comparison.
	    switch (s.length()) {
	    case 4: X="stop";id=Id_stop; break;
	    case 5:
				switch (s.charAt(0)) {
				case 'p': X="pause";id=Id_pause; break;
				case 's': X="start";id=Id_start; break;
				}
			break;
	    case 6: X="seekTo";id=Id_seekTo; break;
	    case 8: X="canPause";id=Id_canPause; break;
	    case 9:
				switch (s.charAt(0)) {
				case 'g': X="getRegion";id=Id_getRegion; break;
				case 'i': X="isPlaying";id=Id_isPlaying; break;
				}
			break;
	    case 10: X="logEnabled";id=Id_logEnabled; break;
	    case 11:
				switch (s.charAt(0)) {
				case 'c': X="constructor";id=Id_constructor; break;
				case 'g': X="getDuration";id=Id_getDuration; break;
				}
			break;
	    case 13: X="getLowBitRate";id=Id_getLowBitRate; break;
	    case 14:
				switch (s.charAt(0)) {
				case 'c': X="canSeekForward";id=Id_canSeekForward; break;
				case 'g': X="getHighBitRate";id=Id_getHighBitRate; break;
				}
			break;
	    case 15: X="canSeekBackward";id=Id_canSeekBackward; break;
	    case 17:
				// Both 17-letter names start with 'r', so the second character, 'e' or 'o', tells
				// them apart.
				switch (s.charAt(1)) {
				case 'e': X="resetBitRateRange";id=Id_resetBitRateRange; break;
				case 'o': X="rotateOrientation";id=Id_rotateOrientation; break;
				}
			break;
	    case 18: X="getCurrentPosition";id=Id_getCurrentPosition; break;
	    case 19: X="getBufferPercentage";id=Id_getBufferPercentage; break;
	    }
	    // The identity test skips equals when the same string object is passed; a length or first
	    // letter with no candidate leaves X null and id 0.
	    if (X!=null && X!=s && !X.equals(s)) id = 0;
	    return id;
	}

	protected void initPrototypeId(int id)
	{
	    String s;
	    int arity;
	    switch (id) {
	      // The arity becomes the function's length property in script; only logEnabled and seekTo
	      // take one argument.
	      case Id_constructor: arity=0; s="constructor"; break;
	      case Id_stop: arity=0; s="stop"; break;
	      case Id_resetBitRateRange: arity=0; s="resetBitRateRange"; break;
	      case Id_getBufferPercentage: arity=0; s="getBufferPercentage"; break;
	      case Id_getHighBitRate: arity=0; s="getHighBitRate"; break;
	      case Id_getCurrentPosition: arity=0; s="getCurrentPosition"; break;
	      case Id_logEnabled: arity=1; s="logEnabled"; break;
	      case Id_getDuration: arity=0; s="getDuration"; break;
	      case Id_isPlaying: arity=0; s="isPlaying"; break;
	      case Id_pause: arity=0; s="pause"; break;
	      case Id_rotateOrientation: arity=0; s="rotateOrientation"; break;
	      case Id_canSeekForward: arity=0; s="canSeekForward"; break;
	      case Id_start: arity=0; s="start"; break;
	      case Id_canSeekBackward: arity=0; s="canSeekBackward"; break;
	      case Id_getLowBitRate: arity=0; s="getLowBitRate"; break;
	      case Id_seekTo: arity=1; s="seekTo"; break;
	      case Id_getRegion: arity=0; s="getRegion"; break;
	      case Id_canPause: arity=0; s="canPause"; break;
	      default:
				// Ids outside this class's cases belong to the parent, which registers them
				// itself.
				super.initPrototypeId(id);
			return;
	    }
	    // The tag registered here is what execIdCall checks with hasTag.
	    initPrototypeMethod(CLASS_TAG, id, s, arity);
	}


	public Object execIdCall(IdFunctionObject f, Context cx, Scriptable scope, Scriptable thisObj, Object[] args)
	{
		// Functions registered by a parent class carry a different tag and are handled by the
		// parent.
		if (!f.hasTag(CLASS_TAG)) {
			return super.execIdCall(f, cx, scope, thisObj, args);
		}

		// A script object created from this prototype may sit further down the chain, so the walk
		// climbs until it reaches an instance of this class, or null if there is none.
		while (thisObj != null && !(thisObj instanceof VideoPlayerProxyPrototype)) {
			thisObj = thisObj.getPrototype();
		}

		// The method id is the one registered for this function in initPrototypeId.
		int id= f.methodId();
		switch (id) {
			case Id_constructor: {
				return jsConstructor(scope, args);
			}
			// Wrappers that return nothing report undefined to script.
			case Id_stop: {
				stop(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_resetBitRateRange: {
				resetBitRateRange(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_getBufferPercentage: {
				return getBufferPercentage(cx, thisObj, args);
			}
			case Id_getHighBitRate: {
				return getHighBitRate(cx, thisObj, args);
			}
			case Id_getCurrentPosition: {
				return getCurrentPosition(cx, thisObj, args);
			}
			case Id_logEnabled: {
				logEnabled(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_getDuration: {
				return getDuration(cx, thisObj, args);
			}
			case Id_isPlaying: {
				return isPlaying(cx, thisObj, args);
			}
			case Id_pause: {
				pause(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_rotateOrientation: {
				rotateOrientation(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_canSeekForward: {
				return canSeekForward(cx, thisObj, args);
			}
			case Id_start: {
				start(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_canSeekBackward: {
				return canSeekBackward(cx, thisObj, args);
			}
			case Id_getLowBitRate: {
				return getLowBitRate(cx, thisObj, args);
			}
			case Id_seekTo: {
				seekTo(cx, thisObj, args);
				return Undefined.instance;
			}
			case Id_getRegion: {
				return getRegion(cx, thisObj, args);
			}
			case Id_canPause: {
				return canPause(cx, thisObj, args);
			}
		}
		// Reached only for a tagged id with no case here, which means the id tables and this
		// switch have drifted apart.
		throw new IllegalArgumentException(String.valueOf(id));

	}


	protected int getMaxInstanceId() {
		return MAX_INSTANCE_ID;
	}

	protected int findInstanceIdInfo(String s)
	{

		// As in findPrototypeId, zero means the name is not one of this prototype's properties.
		int id = 0;
		String X = null;
		// Every property name has a distinct length, so the length alone picks the candidate; for
		// example "duration" has length 8 and maps to Id_duration once the full comparison
		// succeeds.
		switch (s.length()) {
		    case 5: X = "video"; id = Id_video; break;
		    case 6: X = "region"; id = Id_region; break;
		    case 8: X = "duration"; id = Id_duration; break;
		    case 10: X = "lowBitRate"; id = Id_lowBitRate; break;
		    case 11: X = "highBitRate"; id = Id_highBitRate; break;
		    case 15: X = "currentPosition"; id = Id_currentPosition; break;
		    case 16: X = "bufferPercentage"; id = Id_bufferPercentage; break;
		}
		if (X != null && X != s && !X.equals(s)) {
			id = 0;
		}

		// A name with no match returns 0 as it is, with no attribute flags added.
		if (id == 0) {
			return id;
		}
		// PERMANENT, so script cannot delete these properties. They stay writable and enumerable.
		return instanceIdInfo(PERMANENT, id);

	}

	protected String getInstanceIdName(int id)
	{
	    // Reverse of findInstanceIdInfo, mapping a property id back to its script name.
	    switch (id) {
	      case Id_region: return "region";
	      case Id_duration: return "duration";
	      case Id_lowBitRate: return "lowBitRate";
	      case Id_currentPosition: return "currentPosition";
	      case Id_video: return "video";
	      case Id_bufferPercentage: return "bufferPercentage";
	      case Id_highBitRate: return "highBitRate";
	    }
	    // Any id outside the seven properties has no name here and is rejected.
	    throw new IllegalArgumentException(String.valueOf(id));
	}

	protected Object getInstanceIdValue(int id, Scriptable start)
	{
		VideoPlayerProxyPrototype proxy = this;

		// The property may be read through an object lower on the chain, so the walk finds the
		// nearest instance of this class and falls back to this prototype when none is found.
		while (start != null && !(start instanceof VideoPlayerProxyPrototype)) {
			start = start.getPrototype();
		}
		if(start instanceof VideoPlayerProxyPrototype) {
			proxy = (VideoPlayerProxyPrototype) start;
		}

		// Each case below sets this value, and an unknown id throws before it can be returned.
		Object getResult = null;

		switch (id) {
			case Id_region: {
				getResult = proxy.getter_region();
				break;
			}
			case Id_duration: {
				getResult = proxy.getter_duration();
				break;
			}
			case Id_lowBitRate: {
				getResult = proxy.getter_lowBitRate();
				break;
			}
			case Id_currentPosition: {
				getResult = proxy.getter_currentPosition();
				break;
			}
			case Id_video: {
				// video has no getter, so reads return whatever is stored in the property map
				// under "video".
				getResult = proxy.getProperty("video");
				break;
			}
			case Id_bufferPercentage: {
				getResult = proxy.getter_bufferPercentage();
				break;
			}
			case Id_highBitRate: {
				getResult = proxy.getter_highBitRate();
				break;
			}
			default:
				throw new IllegalArgumentException(String.valueOf(id));
		}

		return getResult;


	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value)
	{

		// Writes resolve their target in the same way as reads in getInstanceIdValue.
		VideoPlayerProxyPrototype proxy = this;

		while (start != null && !(start instanceof VideoPlayerProxyPrototype)) {
			start = start.getPrototype();
		}

		if (start instanceof VideoPlayerProxyPrototype) {
			proxy = (VideoPlayerProxyPrototype) start;
		}

		switch (id) {
			// region, duration, currentPosition and bufferPercentage writes only store the value
			// and fire onPropertyChanged; the player's own getters are not changed by them, so
			// later reads still show the player's values.
			case Id_region: {
				proxy.setProperty("region", value);
				proxy.onPropertyChanged("region", value);
				break;
			}
			case Id_duration: {
				proxy.setProperty("duration", value);
				proxy.onPropertyChanged("duration", value);
				break;
			}
			case Id_lowBitRate: {
				// The bit-rate and video writes go through setters that convert the value and pass
				// it to the player.
				proxy.setter_lowBitRate(value);
				break;
			}
			case Id_currentPosition: {
				proxy.setProperty("currentPosition", value);
				proxy.onPropertyChanged("currentPosition", value);
				break;
			}
			case Id_video: {
				proxy.setter_video(value);
				break;
			}
			case Id_bufferPercentage: {
				proxy.setProperty("bufferPercentage", value);
				proxy.onPropertyChanged("bufferPercentage", value);
				break;
			}
			case Id_highBitRate: {
				proxy.setter_highBitRate(value);
				break;
			}
			default:
				// As in getInstanceIdValue, an id outside the property table is rejected.
				throw new IllegalArgumentException(String.valueOf(id));
		}
	}


	/**
	 * The script class name, which is also the tag used for method registration and dispatch.
	 */
	public String getClassName() {
		return CLASS_TAG;
	}

}
