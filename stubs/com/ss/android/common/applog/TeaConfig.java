// Stand-in for the Toutiao AppLog SDK, which no registry serves: holds what TeaConfigBuilder was given.
package com.ss.android.common.applog;

public class TeaConfig {
	final String appName;
	final String channel;
	final int aid;

	TeaConfig(String appName, String channel, int aid) {
		this.appName = appName;
		this.channel = channel;
		this.aid = aid;
	}
}
