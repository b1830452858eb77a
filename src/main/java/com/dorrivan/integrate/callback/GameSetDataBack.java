/*
 * Whether the role data report reached the platform or failed.
 */
package com.dorrivan.integrate.callback;

public interface GameSetDataBack {
    void setDataSuccess();

    void setDataFail();
}
