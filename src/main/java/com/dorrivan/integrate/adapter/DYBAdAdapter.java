/*
 * Defines the contract an ad network's component fulfils. DYBAdComponent builds one with the game
 * activity on each init and calls init with a callback. It then forwards reward-video and
 * interstitial requests, and each result goes back through the callback passed with that request.
 */
package com.dorrivan.integrate.adapter;

import android.app.Activity;

import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

/**
 * Base of an ad network's component. DYBAdComponent creates it for the game activity and hands
 * every ad request on to it.
 */
public abstract class DYBAdAdapter {

    /**
     * The constructor keeps nothing; the activity is passed again with every call.
     */
    public DYBAdAdapter(Activity activity) {
    }

    public abstract void init(Activity activity, DybAdInitCallback callback);

    public abstract void showVideoAd(Activity activity, DybVideoAdCallback callback);

    /**
     * which chooses one of the network's reward video placements.
     */
    public abstract void showVideoAd(Activity activity, int which, DybVideoAdCallback callback);

    public abstract void showBannerAd(Activity activity, DybBannerAdCallback callback);

    public abstract void showInsertAd(Activity activity, DybInsertAdCallback callback);
}
