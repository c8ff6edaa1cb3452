// Stand-in for the Toutiao AppLog SDK, which no registry serves: each event logs what it was given, under tag "AppLog".
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {
	public static void setRegister(String method, boolean success) {
		Log.i("AppLog", "register method=" + method + " success=" + success);
	}

	public static void setPurchase(String type, String name, String id, int num, String channel,
			String currency, boolean success, int amount) {
		Log.i("AppLog", "purchase type=" + type + " name=" + name + " id=" + id + " num=" + num
				+ " channel=" + channel + " currency=" + currency + " success=" + success + " amount=" + amount);
	}
}
