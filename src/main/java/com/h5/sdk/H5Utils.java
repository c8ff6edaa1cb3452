/*
 * Static helpers that look up resources by name, read the app's manifest meta-data and the device
 * id, and build the game page address. getH5Url reads the play800_url, play800_site and
 * play800_aid meta-data and the device id, and joins them into one query string. getResId lets the
 * activities find layouts, views and drawables without compiled R constants.
 */
package com.h5.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

public class H5Utils {

    /**
     * getIdentifier returns 0 when the app package has no resource of that type and name. Callers
     * such as the web view activity test for 0 before using optional drawables.
     */
    public static int getResId(Context context, String type, String name){
         return context.getResources().getIdentifier(name,type,context.getPackageName());
     }

    public static String getImei(Context context){
        String imei=getTelephonyManager(context).getDeviceId();

        // A null or empty device id becomes "0", so the url always carries a device value.
        if(TextUtils.isEmpty(imei)){
            imei="0";
        }
        return imei;
    }

    public static TelephonyManager getTelephonyManager(Context context)
    {

        return (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static void changeActivity(Context context, Intent intent)
    {
        context.startActivity(intent);

    }

    public static String getH5Url(Activity activity ) {
        // For example, play800_url U, play800_site 7 and play800_aid A12 give
        // U/h5?site=7&aid=12&device= followed by the device id. Every "A" in the aid is removed,
        // and the meta-data bundle is fetched once for each value.
        String url=getParamBundle(activity).getString("play800_url")+"/h5?site="+getParamBundle(activity).getString("play800_site")
                +"&aid="+getParamBundle(activity).getString("play800_aid").replace("A","")
                +"&device="+getImei(activity);
        Log.e("H5", url);
        return url;
    }

    public static String getH5Host(Context activity) {
        String host=getParamBundle(activity).getString("play800_url");
        Log.e("H5", host);
        return host;
    }

    /**
     * Returns the manifest meta-data Bundle of this package. If the lookup throws, the failure is
     * logged and null is returned.
     */
    public static Bundle getParamBundle(Context activity) {
        Bundle bundle = null;
        try {
            ApplicationInfo ai = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),PackageManager.GET_META_DATA);
            bundle=ai.metaData;

        } catch (Exception e) {
            Log.e("H5", "GET_META_DATA:失败");
        }
        return bundle;
    }
}
