/*
 * Platform SDK init outcome, success or failure, without any detail.
 */
package com.dorrivan.integrate.callback;

public interface GameInitCallBack {
    void initSuccess();

    void initFail();
}
