/*
 * Returns the application's label, resolved through the package manager, as plain text.
 */
package com.dorrivan.integrate.util;

import android.content.Context;

public class DeviceUtil {

    /**
     * The app's label, as the launcher shows it.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
