/*
 * Follows the app's real launch chain under Robolectric with no activity class named in advance:
 * the launcher intent comes from the manifest, and the next intent comes from whatever the splash
 * starts. Ids and drawables are looked up by name through H5Utils. After the splash's timer runs,
 * the started page must be H5WebWiewActivity. The log lines and the loaded URL are printed for
 * reading, not asserted.
 */
package com.h5.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The host's part: starts the launcher activity as Android does, then what the splash asks for. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = start(launch);
		// The splash image view's background must have been created from the channelsplash
		// drawable.
		assertEquals(H5Utils.getResId(app, "drawable", "channelsplash"),
				shadowOf(splash.findViewById(H5Utils.getResId(app, "id", "channelsplash_iv")).getBackground()).getCreatedFromResId());

		// Advancing 2000 ms lets the splash's delayed step run. It finishes the splash and queues
		// an intent, which getNextStartedActivity then removes and returns.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertTrue(splash.isFinishing());
		Activity page = start(shadowOf(app).getNextStartedActivity());
		assertEquals(H5WebWiewActivity.class, page.getClass());

		// Prints only the H5, play800 and AppLog lines, as a trace of the launch.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("H5") || item.tag.equals("play800") || item.tag.equals("AppLog")) {
				System.out.println(item.tag + ": " + item.msg);
			}
		}
		X5WebView view = page.findViewById(H5Utils.getResId(app, "id", "h5_main_wv"));
		System.out.println("loaded: " + shadowOf((WebView) view.getView()).getLastLoadedUrl());
	}

	/**
	 * Builds whichever class the intent's component names. An unknown class throws
	 * ClassNotFoundException, and a class that is not an Activity fails in asSubclass.
	 */
	private static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
