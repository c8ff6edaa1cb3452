/*
 * A Tencent X5 WebView that sets its own scripting and window settings when created, so every page
 * loaded into it starts with the same configuration.
 */
package com.h5.sdk;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebView extends WebView {

	/**
	 * Inflating a layout calls this two-argument constructor, and it is the only constructor the
	 * class has, so the view is made from XML or by passing an attribute set directly.
	 */
	public X5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WebSettings settings = getSettings();
		// The page calls WXJsCallBack from its scripts and may open windows, which the
		// activity's chrome client hands back to this view.
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportMultipleWindows(true);
		// Links the page follows load in this view.
		setWebViewClient(new WebViewClient());
	}
}
