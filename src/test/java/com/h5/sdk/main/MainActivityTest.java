/*
 * Checks that MainActivity inflates the game layout with an X5WebView at h5_main_wv. Its load
 * shows the built game URL as a long toast, ending in device=0 because the test phone has no
 * device id.
 */
package com.h5.sdk.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Toast;

import com.h5.library.R;
import com.h5.sdk.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void opensOnGameLayoutAndToastsUrl() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(activity.findViewById(R.id.h5_main_wv) instanceof X5WebView);
		// load is given null, and the test still expects the toast to show the full URL.
		activity.load(null);
		assertEquals("http://localhost:8080/h5?site=sgzj&aid=1001&device=0", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}
}
