/*
 * Stand-in for the Xiaomi ad mediation SDK's load settings. The stand-in shows no ad of its own,
 * so the activities given for showing are not kept.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth, imageHeight, viewWidth, viewHeight, rewardCount, videoOrientation;
    public String rewardName, userId;

    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public static class Orientation {
        public static final int ORIENTATION_HORIZONTAL = 2;
    }
}
