/*
 * Reward video events; only onAdComplete marks the reward as granted.
 */
package com.dorrivan.integrate.callback;

public interface DybVideoAdCallback {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdClosed(int i);

    void onAdClicked();

    /**
     * The reward was granted.
     */
    void onAdComplete();
}
