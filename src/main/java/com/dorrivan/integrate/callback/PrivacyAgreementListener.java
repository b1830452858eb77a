/*
 * Called only when the player agrees to the privacy prompt.
 */
package com.dorrivan.integrate.callback;

public interface PrivacyAgreementListener {
    void onAgreePrivacy();
}
