/*
 * Robolectric tests that build H5WebWiewActivity through its lifecycle and inspect it from
 * outside. They reach through X5WebView to the platform WebView it wraps, so the view's shadow can
 * report loaded URLs, back calls and the script bridge. The tests check analytics calls by reading
 * the lines logged under tag AppLog. They change manifest meta-data with meta(), which must run
 * before start() because the activity reads those values while it is being created.
 */
package com.h5.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.h5.library.R;
import com.tencent.smtt.sdk.WebChromeClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class H5WebWiewActivityTest {
	/**
	 * Kept so a test can drive later lifecycle steps, such as pause and destroy, on the activity
	 * it started; each start() replaces it.
	 */
	private ActivityController<H5WebWiewActivity> controller;

	/**
	 * setup() runs create, start, postCreate, resume and visible, so every start() produces
	 * exactly one onResume.
	 */
	private H5WebWiewActivity start() {
		controller = Robolectric.buildActivity(H5WebWiewActivity.class).setup();
		return controller.get();
	}

	/**
	 * Writes into the package's live meta-data, so the value persists for the rest of the test,
	 * including later start() calls; a null value stands for a missing key.
	 */
	private static void meta(String key, String value) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.putString(key, value);
	}

	private static X5WebView page(H5WebWiewActivity activity) {
		return activity.findViewById(R.id.h5_main_wv);
	}

	/**
	 * X5's getView() is cast to the platform WebView so that Robolectric's WebView shadow methods
	 * apply to it.
	 */
	private static WebView web(H5WebWiewActivity activity) {
		return (WebView) page(activity).getView();
	}

	/**
	 * The activity registers its bridge under the name WXJsCallBack; this fetches that object so a
	 * test can call its methods as the page's scripts would.
	 */
	private static H5WebWiewActivity.Play800JSAPI js(H5WebWiewActivity activity) {
		return (H5WebWiewActivity.Play800JSAPI) shadowOf(web(activity)).getJavascriptInterface("WXJsCallBack");
	}

	/**
	 * Keeps, in logging order, the AppLog messages that begin with prefix; the AppLog classes in
	 * the test build log one such line per call, so the list shows which calls were made.
	 */
	private static List<String> appLog(String prefix) {
		List<String> found = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppLog")) {
			if (item.msg.startsWith(prefix)) found.add(item.msg);
		}
		return found;
	}

	@Test
	public void gamePageLoadsBuiltUrlUnderSplashOverlay() {
		meta("play800_aid", "A10A01A");
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("860001");
		H5WebWiewActivity activity = start();

		// The expected URL fixes every part the activity combines: the host, the site and aid read
		// from meta-data, and the device id set on the phone just above.
		assertEquals("http://localhost:8080/h5?site=sgzj&aid=1001&device=860001", shadowOf(web(activity)).getLastLoadedUrl());
		assertTrue(page(activity).getSettings().getJavaScriptEnabled());
		assertNotNull(js(activity));
		assertNull(activity.findViewById(R.id.p8_paywiew_ll).getBackground());
		View splash = activity.findViewById(R.id.channelsplash_iv);
		assertEquals(View.VISIBLE, splash.getVisibility());
		// The splash is still visible right after setup and gone once the main looper has advanced
		// 2000 ms, so it is hidden by a delayed post due within that time.
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, splash.getVisibility());
	}

	@Test
	public void deviceIsZeroWhenPhoneGivesNone() {
		// No device id is set on the phone here, so the URL is expected to carry 0 in its place.
		assertTrue(shadowOf(web(start())).getLastLoadedUrl().endsWith("&device=0"));
	}

	@Test
	public void progressBarShowsValueAndHidesAt100() {
		H5WebWiewActivity activity = start();
		WebChromeClient chrome = page(activity).getWebChromeClient();
		ProgressBar bar = activity.findViewById(R.id.h5_main_pb);
		// The chrome client is called directly: at 40 the bar shows with that value, and at 100 it
		// is hidden.
		chrome.onProgressChanged(page(activity), 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(40, bar.getProgress());
		chrome.onProgressChanged(page(activity), 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void newWindowGetsSameView() {
		X5WebView view = page(start());
		// The transport is an inner instance bound to this view; onCreateWindow is expected to put
		// the same view into it, so a page's new window opens in the game view.
		com.tencent.smtt.sdk.WebView.WebViewTransport transport = view.new WebViewTransport();
		Message message = Message.obtain(new Handler(), 0, transport);
		view.getWebChromeClient().onCreateWindow(view, false, true, message);
		assertSame(view, transport.getWebView());
	}

	@Test
	public void sessionInitsWithStrippedIdsAndForwardsResumeAndPause() {
		start();
		// setup() has already resumed the activity, so pausing gives one onResume and one onPause.
		// The logged name and aid have no tilde, unlike the '~164321' and 'sgzj~' values the next
		// test writes, so init is expected to strip it.
		controller.pause();
		assertEquals(List.of("init appName=sgzj channel=sgzj aid=164321"), appLog("init"));
		assertEquals(1, appLog("onResume").size());
		assertEquals(1, appLog("onPause").size());
	}

	@Test
	public void noInitWhenIdOrNameIsZeroMissingOrIdNotNumber() {
		// Each case resets both keys to working values and then breaks one: an id of 0, a name
		// that is 0 after its tilde is dropped, a missing name, and an id that is not a number.
		// The reset is needed because meta-data persists across loop passes. No pass may call
		// init, yet every start still resumes, so four onResume lines are expected.
		String[][] cases = {{"TT_AppId", "0"}, {"TT_AppName", "~0"}, {"TT_AppName", null}, {"TT_AppId", "12a"}};
		for (String[] c : cases) {
			meta("TT_AppId", "~164321");
			meta("TT_AppName", "sgzj~");
			meta(c[0], c[1]);
			start();
		}
		assertEquals(List.of(), appLog("init"));
		assertEquals(cases.length, appLog("onResume").size());
	}

	@Test
	public void registerAlwaysSentRechargeNoneWhileIdIsZero() {
		meta("TT_AppId", "0");
		H5WebWiewActivity activity = start();
		js(activity).register();
		js(activity).recharge();
		assertEquals(List.of("register method=p8 success=true"), appLog("register"));
		assertEquals(List.of(), appLog("purchase"));
	}

	@Test
	public void purchaseReportedOncePerInstall() {
		H5WebWiewActivity activity = start();
		js(activity).recharge();
		js(activity).recharge();
		assertEquals(1, appLog("purchase").size());
		assertTrue(activity.getSharedPreferences("wxsdk", Context.MODE_PRIVATE).getBoolean("isPay", false));
	}

	@Test
	public void backStepsThroughHistoryIgnoringRepeatsElseFinishes() {
		H5WebWiewActivity activity = start();
		shadowOf(web(activity)).setCanGoBack(true);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		assertEquals(1, shadowOf(web(activity)).getGoBackInvocations());
		assertFalse(activity.isFinishing());

		shadowOf(web(activity)).setCanGoBack(false);
		// A down and up pair is sent through dispatchKeyEvent, as a real key press arrives, rather
		// than calling onKeyDown alone.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void firstExitOnlyAsksAgain() {
		H5WebWiewActivity activity = start();
		// A single exit() only shows the prompt toast and leaves the activity running.
		activity.exit();
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void closeDestroysWebViewOnce() {
		H5WebWiewActivity activity = start();
		WebView web = web(activity);
		// Destroying through the controller must destroy the wrapped WebView. The later direct
		// onDestroy() has no assertion; the test needs only that a second call, after the view is
		// already destroyed, does not throw.
		controller.destroy();
		assertTrue(shadowOf(web).wasDestroyCalled());
		activity.onDestroy();
	}
}
