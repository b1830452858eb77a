/*
 * Tests the ad calls SDKUtil exposes to Lua on a started game. A reward video and an interstitial
 * each report events to Lua as "function id: event" and end with "release id". Init_Fail comes
 * when ads are asked for before the ad init answers. Load_Fail comes when the ad library has
 * nothing to serve, or when the params lack a video placement.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.GameTestSupport.freshProcess;
import static org.cocos2dx.lua.GameTestSupport.idle;
import static org.cocos2dx.lua.GameTestSupport.logs;
import static org.cocos2dx.lua.GameTestSupport.luaCalls;
import static org.cocos2dx.lua.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilAdsTest {

    private void start() throws Exception {
        startGame(new Intent());
        // Clears the start-up logs, so each test sees only what its own ad calls produce.
        ShadowLog.clear();
    }

    @Test
    public void rewardVideoPlaysTheChosenPlacementAndRewards() throws Exception {
        start();
        SDKUtil.showVideoAd(7, 2);
        idle();
        // For the video, release comes before Did_Close1, while the interstitial releases after
        // its close; the asserted orders keep that difference.
        assertEquals(Arrays.asList("function 7: Did_Show", "function 7: Did_Given_Reward", "release 7", "function 7: Did_Close1"),
                luaCalls());

        SDKUtil.showVideoAd(8, 4);
        idle();
        // The second argument picks the placement: 2 served local_video_2 and 4 served
        // local_video_1, as the log shows.
        assertEquals(Arrays.asList("served reward video local_video_2", "served reward video local_video_1"), logs(MiMoNewSdk.TAG));
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        start();
        SDKUtil.showInterstitialAd(9, "");
        idle();
        assertEquals(Arrays.asList("function 9: Did_Show", "function 9: Did_Close1", "release 9"), luaCalls());
        assertEquals("served interstitial local_insert", logs(MiMoNewSdk.TAG).get(0));
    }

    @Test
    public void adsBeforeTheAdInitAnswersGiveInitFailAndStartItAgain() throws Exception {
        freshProcess();
        // create only, with no idle before the ad calls, so the ad init has not answered when they
        // arrive.
        Robolectric.buildActivity(AppActivity.class, new Intent()).create();
        SDKUtil.showVideoAd(3, 1);
        SDKUtil.showInterstitialAd(4, "");
        idle();
        assertEquals(Arrays.asList("sdkInitCallback: ", "function 3: Init_Fail", "release 3", "function 4: Init_Fail", "release 4"),
                luaCalls());
        // Three ad library logs: the start's init plus one more init attempt for each refused ad.
        assertEquals(3, logs(MiMoNewSdk.TAG).size());
    }

    @Test
    public void loadErrorsGiveLoadFailAndRelease() throws Exception {
        start();
        MiMoNewSdk.setHasAds(false);
        SDKUtil.showVideoAd(5, 1);
        SDKUtil.showInterstitialAd(6, "");
        idle();
        assertEquals(Arrays.asList("function 5: Load_Fail", "release 5", "function 6: Load_Fail", "release 6"), luaCalls());

        // Params with no video placement: the ad is refused, the game goes on.
        ShadowLog.clear();
        MiMoNewSdk.setHasAds(true);
        Properties params = new Properties();
        params.setProperty("ad_app_id", "local_ad_app");
        Field sdkParams = SDKDYB.class.getDeclaredField("sdkParams");
        sdkParams.setAccessible(true);
        sdkParams.set(SDKDYB.getInstance(), new SDKConfigData(params));
        // init runs again after the params are swapped, so the new component starts with them.
        DYBAdComponent.getInstance().init(AppActivity.mActivity, null);
        SDKUtil.showVideoAd(7, 1);
        idle();
        assertEquals(Arrays.asList("function 7: Load_Fail", "release 7"), luaCalls());
    }
}
