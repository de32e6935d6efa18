package ti.brightcove;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.mozilla.javascript.Context;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.brightcove.mobile.mediaapi.ReadApi;

import android.app.Activity;

/**
 * Starts the module as the host does (native library, bootstrap, runtime) and runs scripts with
 * `bc` set to the module, on the test catalogue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public abstract class Scripts {
	protected Activity activity;

	@Before
	public void startModule() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.loadLibrary("brightcove");
		new BrightcoveBootstrap().bootstrap();
		RhinoRuntime.start(activity);
		System.setProperty(ReadApi.CATALOG_PROPERTY, getClass().getResource("/catalog.json").getPath());
		run("var bc = require('ti.brightcove'); bc.readToken = 'test-token'; bc.logging = false;"
				+ "bc.deliveryType = bc.DELIVERY_DEFAULT; bc.region = bc.REGION_US;");
	}

	protected static Object run(String script) {
		return RhinoRuntime.evaluate(script, "test");
	}

	protected static String text(String script) {
		return Context.toString(run(script));
	}

	/** The script's error message, or null when it runs through. */
	protected static String error(String script) {
		try {
			run(script);
			return null;
		} catch (RuntimeException e) {
			return e.getMessage();
		}
	}

	/** What the script prints to standard output. */
	protected static String output(String script) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			run(script);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
