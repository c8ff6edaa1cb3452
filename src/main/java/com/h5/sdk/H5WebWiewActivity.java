/*
 * Shows the game page in an X5WebView and forwards analytics events to TouTiaoHelper. onCreate
 * inflates the layout by resource name and applies an optional background. initWebView then sets
 * up the splash overlay and progress bar. onCreate next loads the address from H5Utils.getH5Url,
 * exposes Play800JSAPI to page script as WXJsCallBack, and initialises TouTiaoHelper. onResume and
 * onPause forward to that helper. Back steps through web history before default handling, and
 * onDestroy stops and destroys the view.
 */
package com.h5.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class H5WebWiewActivity extends Activity {

	private X5WebView mWebView;
	private ProgressBar h5_main_pb;
	@Override
	@SuppressLint("JavascriptInterface")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("H5", "H5WebWiewActivity onCreate");
		setContentView(H5Utils.getResId(this,"layout", "h5_main_wv"));

		// The layout must declare an X5WebView under this id.
		mWebView=this.findViewById(H5Utils.getResId(this,"id", "h5_main_wv"));
		// The "bg" drawable is optional. getResId yields 0 when it is absent, so the p8_paywiew_ll
		// background is set only when the app ships one.
		int bg = H5Utils.getResId(this,"drawable", "bg");
		if(bg!=0){
			this.findViewById(H5Utils.getResId(this,"id", "p8_paywiew_ll")).setBackgroundResource(bg);
		}
		h5_main_pb=this.findViewById(H5Utils.getResId(this,"id", "h5_main_pb"));
		// A transparent web view lets the container background show through while the page has not
		// painted.
		mWebView.setBackgroundColor(Color.TRANSPARENT);
		initWebView();
		String h5_url=H5Utils.getH5Url(this);
		if(h5_url!=null){mWebView.loadUrl(h5_url);}
		// 页面通过 "WXJsCallBack" 调用头条上报接口
		mWebView.addJavascriptInterface(new Play800JSAPI(), "WXJsCallBack");
		// TouTiaoHelper.create reads the TT_AppId meta-data here. The later onResume, onPause,
		// register and recharge paths rely on the tt_appid it stores.
		TouTiaoHelper.getInstance().create(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TouTiaoHelper.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TouTiaoHelper.getInstance().onPause(this);
	}

	private void initWebView() {
		// If a "channelsplash" drawable exists, the overlay is shown over the page for 2000 ms and
		// then hidden. Otherwise the view is left as the layout declares it.
		final ImageView channelsplash_iv=this.findViewById(H5Utils.getResId(this,"id", "channelsplash_iv"));
		final int channelsplash = H5Utils.getResId(this,"drawable", "channelsplash");
		if(channelsplash!=0){
			channelsplash_iv.setVisibility(View.VISIBLE);
			channelsplash_iv.setBackgroundResource(channelsplash);
			new Handler().postDelayed(new Runnable(){

				@Override
				public void run() {
					channelsplash_iv.setVisibility(View.GONE);
				}},2000);
		}
		mWebView.setWebChromeClient(new WebChromeClient() {

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The bar is shown on every progress update and hidden once progress reaches 100.
				// For example, 40 shows it at 40, while 100 shows it and then hides it in the same
				// call.
				h5_main_pb.setVisibility(View.VISIBLE);
				h5_main_pb.setProgress(newProgress);
				if (newProgress >= 100) {
					h5_main_pb.setVisibility(View.GONE);
				}
			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				// When a page asks for a new window, the same view is handed back through the
				// transport, so the new window's content loads into this view instead of a second
				// one.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(view);
				resultMsg.sendToTarget();
				return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
			}

		});
	}

	/**
	 * Methods that page script calls through the WXJsCallBack object. register reports a
	 * registration. recharge reports a purchase, and TouTiaoHelper sends that report at most once,
	 * using a stored flag.
	 */
	public class Play800JSAPI {
		@JavascriptInterface
		public void register() {
			TouTiaoHelper.getInstance().register();
		}
		@JavascriptInterface
		public void recharge() {
			TouTiaoHelper.getInstance().setPurchase(getApplicationContext());
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first Back event, with repeat count 0, is handled here. If the page has
		// history, it navigates back and consumes the key. Otherwise the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

			if(mWebView.canGoBack()){
				mWebView.goBack();
				return true;
			}

		}


		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Time of the last press that showed the exit toast. It starts at 0, so the first exit call
	 * always shows the toast.
	 */
	private long mExitTime;
	public void exit() {
		// Two calls within 2000 ms end the process. For example, a call at time T shows "press
		// again to exit the game" and records T. A second call at T+1500 then finishes the
		// activity and calls System.exit(0).
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after destroy makes a repeated onDestroy skip the stop and destroy
		// calls.
		if(mWebView != null){
		mWebView.stopLoading();
		mWebView.destroy();
		mWebView=null;
		}
	}
}
