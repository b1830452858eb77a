/*
 * Stand-in for the Cocos2d-x engine's activity. There is no GL view or GL thread here, so work
 * for the GL thread is posted to the main thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead hands the runnable to its GL view's queueEvent.
        handler.post(runnable);
    }
}
