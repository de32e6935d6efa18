package ti.brightcove.example;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.appcelerator.kroll.runtime.rhino.RhinoRuntime;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.brightcove.mobile.mediaapi.ReadApi;

import android.app.Activity;
import ti.brightcove.BrightcoveBootstrap;

/**
 * The example host. Under Robolectric, Android's host here, it starts an Activity, loads the native
 * library, bootstraps the module and runs a script file with a catalogue file:
 * ExampleHost [script.js] [catalog.json]. It exits with 1 when the script throws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExampleHost {

	public static void main(String[] args) {
		System.setProperty("example.script", args.length > 0 ? args[0] : "example/app.js");
		System.setProperty(ReadApi.CATALOG_PROPERTY, args.length > 1 ? args[1] : "example/catalog.json");
		Result result = new JUnitCore().run(ExampleHost.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getMessage());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		System.loadLibrary("brightcove");
		new BrightcoveBootstrap().bootstrap();
		RhinoRuntime.start(activity);
		String script = System.getProperty("example.script");
		RhinoRuntime.evaluate(new String(Files.readAllBytes(Paths.get(script)), StandardCharsets.UTF_8), script);
	}
}
