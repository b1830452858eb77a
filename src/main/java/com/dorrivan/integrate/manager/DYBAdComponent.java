/*
 * Lazily created single entry point for ads. init builds a new AdComponentImpl for the given
 * activity, replacing any earlier one, and starts its init. Each show call is forwarded to that
 * latest component along with the caller's callback.
 */
package com.dorrivan.integrate.manager;

import android.app.Activity;

import com.dorrivan.integrate.AdComponentImpl;
import com.dorrivan.integrate.adapter.DYBAdAdapter;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;

/**
 * The game's entry to ads: each init creates this build's ad component (Xiaomi ads), and the show
 * requests go to the one created last.
 */
public class DYBAdComponent {
    private static DYBAdComponent instance;

    private DYBAdAdapter adAdapter;

    public static synchronized DYBAdComponent getInstance() {
        if (instance == null) {
            instance = new DYBAdComponent();
        }
        return instance;
    }

    public void init(Activity activity, DybAdInitCallback callback) {
        // A new component on every init, so repeating init discards the earlier one and its state.
        adAdapter = new AdComponentImpl(activity);
        adAdapter.init(activity, callback);
    }

    public void showVideoAd(Activity activity, int which, DybVideoAdCallback callback) {
        // adAdapter is null until the first init, so a show call before init throws
        // NullPointerException.
        adAdapter.showVideoAd(activity, which, callback);
    }

    public void showInsertAd(Activity activity, DybInsertAdCallback callback) {
        adAdapter.showInsertAd(activity, callback);
    }
}
