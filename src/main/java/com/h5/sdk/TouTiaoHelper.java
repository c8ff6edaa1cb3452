/*
 * A process-wide singleton around the TeaAgent and EventUtils analytics library. create reads
 * TT_AppId and TT_AppName from manifest meta-data and strips every "~". It initialises TeaAgent
 * only when the id is non-null and neither value is "0". The stored tt_appid then gates the log
 * lines and the one-time purchase report. The web view activity calls create in onCreate, onResume
 * and onPause from its lifecycle, and register and setPurchase from its page bridge.
 */
package com.h5.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.lib.EventUtils;

public class TouTiaoHelper {
	private static final String TAG="play800";
	/**
	 * Stays null until create reads the meta-data. It also stays null when that read throws, for
	 * example when the key is missing.
	 */
	private String tt_appid=null;
	private String tt_appname=null;
	private static TouTiaoHelper instance = null;
	private TouTiaoHelper() {

	}

	public static TouTiaoHelper getInstance() {
		if (instance == null) {
			synchronized (TouTiaoHelper.class) {
				if (instance == null) {
					instance = new TouTiaoHelper();
				}
			}
		}
		return instance;
	}

	public void create(Activity activity) {
		try {
			// For example, "~123~" becomes "123" and is passed to setAid as 123. Any exception
			// here, including parseInt on a non-numeric id, is printed and skips TeaAgent.init.
			tt_appid = H5Utils.getParamBundle(activity).getString("TT_AppId").replace("~","");
			tt_appname = H5Utils.getParamBundle(activity).getString("TT_AppName").replace("~","");
			if (tt_appid != null&&!"0".equals(tt_appid)&&!"0".equals(tt_appname)) {
				Log.e(TAG, "toutiao init");
				TeaAgent.init(TeaConfigBuilder.create(activity)
						.setAppName(tt_appname)
						.setChannel(tt_appname)
						.setAid(Integer.parseInt(tt_appid))
						.createTeaConfig());
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	//头条注册上报
	public void register() {
		try {
			// The tt_appid check gates only the log line. setRegister is called whether or not
			// create succeeded, and any exception it throws is printed and swallowed.
			if (tt_appid != null&&!"0".equals(tt_appid)) {
				Log.e(TAG, "toutiao register");
			}
			EventUtils.setRegister("p8", true);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void onResume(Context activity) {
		try {
			if (tt_appid != null&&!"0".equals(tt_appid)) {
				Log.e(TAG, "toutiao onResume");
			}
			// TeaAgent.onResume runs even when the id is missing or "0", and exceptions are
			// printed and swallowed. The same pattern applies to onPause below.
			TeaAgent.onResume(activity);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void onPause(Context activity) {
		try {
			if (tt_appid != null&&!"0".equals(tt_appid)) {
				Log.e(TAG, "toutiao onPause");
			}
			TeaAgent.onPause(activity);
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 首次支付时上报一次头条支付事件，并记录已上报
	 */
	public void setPurchase(Context activity){
		// The report is sent only when an id is configured and the "isPay" flag in the "wxsdk"
		// preferences is still false. commit writes the flag synchronously before the event is
		// sent, so later calls in this install skip the report.
		if (tt_appid != null&&!"0".equals(tt_appid)) {
			SharedPreferences sp = activity.getSharedPreferences("wxsdk", Context.MODE_PRIVATE);
			boolean isPay = sp.getBoolean("isPay", false);
			if (!isPay) {
				Log.e(TAG, "toutiao purchase");
				sp.edit().putBoolean("isPay", true).commit();
				EventUtils.setPurchase(null, null, null, 1, null, null, true, 6);
			}
		}
	}
}
