/*
 * Interstitial events: shown, failed with message, closed with code, clicked.
 */
package com.dorrivan.integrate.callback;

public interface DybInsertAdCallback {
    void onAdShow();

    void onAdFailed(String msg);

    void onAdClosed(int i);

    void onAdClicked();
}
