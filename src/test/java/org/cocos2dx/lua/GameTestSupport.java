/*
 * Each launch relies on freshProcess running first. idle drains the main looper, and logs and
 * luaCalls read Robolectric's captured log by tag. Lua calls are therefore checked as strings of
 * the form "function: argument".
 */
package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorrivan.integrate.DYBSDK;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game activity as the launcher does, from a fresh process's state, runs what was posted
 * to the main (and so the GL) thread, and reads the logs: what Lua received and what the stand-ins
 * were given.
 */
public final class GameTestSupport {

    /**
     * Robolectric keeps static fields across tests: this puts back a fresh process's SDKUtil state
     * and the stand-ins' defaults.
     */
    public static void freshProcess() throws ReflectiveOperationException {
        // The fields are private, so they are set by reflection; renaming one makes
        // getDeclaredField throw NoSuchFieldException.
        for (String name : new String[] {"mSdkInited", "mAdInited", "isFromVivo"}) {
            Field field = SDKUtil.class.getDeclaredField(name);
            field.setAccessible(true);
            // null works as the target only because these fields are static.
            field.setBoolean(null, false);
        }
        SDKUtil.loginResult = null;
        DYBSDK.setPaysOrders(false);
        // By default orders go unpaid and ads are available; tests that need otherwise change this
        // after startGame.
        MiMoNewSdk.setHasAds(true);
    }

    public static ActivityController<AppActivity> startGame(Intent intent) throws ReflectiveOperationException {
        freshProcess();
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, intent).setup();
        // Lets the init callbacks posted during setup reach Lua before the test looks.
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * What Lua has received, in order.
     */
    public static List<String> luaCalls() {
        return logs(Cocos2dxLuaJavaBridge.TAG);
    }
}
