/*
 * Stand-in for the TapTap update check: no store is asked, so no newer version is known.
 */
package com.dorrivan.integrate.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

public class TapSdk {

    public static void updata(Activity activity) throws PackageManager.NameNotFoundException {
        String installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        Log.i("TapSdk", "installed version " + installed + "; no newer version is known here");
    }
}
