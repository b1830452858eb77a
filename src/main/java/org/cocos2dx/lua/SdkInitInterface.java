package org.cocos2dx.lua;

/**
 * Told once the platform SDK's init has answered, whether it succeeded or not.
 */
public interface SdkInitInterface {
    void initDone();
}
