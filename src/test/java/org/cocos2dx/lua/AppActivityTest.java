/*
 * Checks AppActivity's start-up through SDKUtil: one Lua call with an empty argument, one ad init
 * log and one TapSdk log. It also checks that the game-centre check follows the fromPackage extra
 * of the launch intent or of a later one.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.GameTestSupport.logs;
import static org.cocos2dx.lua.GameTestSupport.luaCalls;
import static org.cocos2dx.lua.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRunsTheSdkStartThroughToLua() throws Exception {
        startGame(new Intent());

        assertEquals(Collections.singletonList("sdkInitCallback: "), luaCalls());
        assertEquals(Collections.singletonList("init local_ad_app for Game"), logs(MiMoNewSdk.TAG));
        assertEquals(1, logs("TapSdk").size());
    }

    @Test
    public void vivoGameCentreExtraOnTheLaunchOrALaterIntent() throws Exception {
        Intent fromVivo = new Intent().putExtra("fromPackage", "com.vivo.game");
        startGame(fromVivo);
        assertTrue(SDKUtil.isFromGameCenter("vivo"));
        assertFalse(SDKUtil.isFromGameCenter("oppo"));

        // startGame resets static state first, so this second launch's other package replaces the
        // earlier result.
        ActivityController<AppActivity> game = startGame(new Intent().putExtra("fromPackage", "com.other"));
        assertFalse(SDKUtil.isFromGameCenter("vivo"));
        game.newIntent(fromVivo);
        // The newIntent extra updates the result, and the name matches regardless of case, as
        // "VIVO" shows.
        assertTrue(SDKUtil.isFromGameCenter("VIVO"));
    }
}
