/*
 * Stand-in for the Xiaomi ad mediation SDK. No ad server is asked: every answer is posted to the
 * main thread, a load gives an ad unless the placement id is empty or a test has said that there
 * is no ad to give, and the ads log the placement they serve under the tag "MiMoAd".
 */
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final String TAG = "MiMoAd";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean hasAds = true;

    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        Log.i(TAG, "init " + appId + " for " + appName);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    /**
     * For tests only: whether the network has an ad to give.
     */
    public static void setHasAds(boolean has) {
        hasAds = has;
    }

    /**
     * The error that a load of this placement gives, or null when an ad loads.
     */
    public static MMAdError loadError(String placementId) {
        if (TextUtils.isEmpty(placementId)) return new MMAdError(-1, "empty placement id");
        return hasAds ? null : new MMAdError(204, "no ad to give");
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
