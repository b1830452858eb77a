/*
 * Answer to an exit prompt: the player stayed, or exited.
 */
package com.dorrivan.integrate.callback;

public interface GameExitCallBack {
    void cancelExit();

    void didExit();
}
