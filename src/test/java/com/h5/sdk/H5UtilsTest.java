/*
 * Robolectric test of the H5Utils helpers against the test app's manifest and resources: the host
 * value, resource ids looked up by type and name, and the meta-data bundle read by key.
 */
package com.h5.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class H5UtilsTest {

	@Test
	public void helpersReadManifestAndPackage() {
		Context app = RuntimeEnvironment.getApplication();
		assertEquals("http://localhost:8080", H5Utils.getH5Host(app));
		// A name that has no resource of that type is expected to give 0, the id Android never
		// assigns, rather than throwing.
		assertEquals(0, H5Utils.getResId(app, "drawable", "bg"));
		assertEquals(com.h5.library.R.layout.h5_main_wv, H5Utils.getResId(app, "layout", "h5_main_wv"));
		assertEquals("sgzj", H5Utils.getParamBundle(app).getString("play800_site"));
	}
}
