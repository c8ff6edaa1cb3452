/*
 * A test activity that inflates the h5_main_wv layout through the library's R constants. load has
 * the View-argument form of an XML onClick handler and toasts the address built by
 * H5Utils.getH5Url.
 */
package com.h5.sdk.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.h5.library.R;
import com.h5.sdk.H5Utils;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.h5_main_wv);
    }

    public void load(View v) {
        Toast.makeText(this, H5Utils.getH5Url(this), Toast.LENGTH_LONG).show();
    }
}
