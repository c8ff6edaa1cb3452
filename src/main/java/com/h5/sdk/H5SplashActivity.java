package com.h5.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class H5SplashActivity extends Activity {
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources are looked up by name at runtime, so this layout, id and drawable must exist
        // under these names in the host package.
        setContentView(H5Utils.getResId(this,"layout", "h5_splashactivity"));

        ImageView channelsplash_iv = this.findViewById(H5Utils.getResId(this,"id", "channelsplash_iv"));
        channelsplash_iv.setBackgroundResource(H5Utils.getResId(this,"drawable", "channelsplash"));

        // After 2000 ms the splash finishes itself and starts the web view activity, so Back from
        // there does not return here; leaving the splash before then cancels it.
        handler.postDelayed(new Runnable(){

            @Override
            public void run() {
                finish();
                H5Utils.changeActivity(H5SplashActivity.this,new Intent(H5SplashActivity.this, H5WebWiewActivity.class));
            }},2000);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
