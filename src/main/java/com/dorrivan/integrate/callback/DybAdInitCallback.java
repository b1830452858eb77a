/*
 * Result of ad network init: success, or failure with a message.
 */
package com.dorrivan.integrate.callback;

public interface DybAdInitCallback {
    void onSuccess();

    void onFail(String msg);
}
