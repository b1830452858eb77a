/*
 * Asks the game to switch account; the call carries no data.
 */
package com.dorrivan.integrate.callback;

public interface SDKSwitchCallBack {
    void doSwitch();
}
