/*
 * Runs the whole flow in one test and prints it instead of asserting. It resets static state,
 * agrees to the privacy prompt and starts the AppActivity the launcher opened. It then makes each
 * SDKUtil call the game's Lua makes, in turn. After each call it prints what Lua received and what
 * was logged under the SDK tags. The steps run in session order, each using the state the earlier
 * ones left.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.GameTestSupport.freshProcess;
import static org.cocos2dx.lua.GameTestSupport.idle;
import static org.cocos2dx.lua.GameTestSupport.luaCalls;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.dorrivan.integrate.PrivacyAgreementActivity;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (README): launches the app under Robolectric and does the engine's part, calling
 * SDKUtil as the game's Lua would and printing what each call returns and what Lua receives.
 * Its name keeps it out of plain `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void run() throws Exception {
        freshProcess();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup runs create, start and resume, so the prompt is already showing when the next line
        // clicks Agree.
        PrivacyAgreementActivity launcher = Robolectric.buildActivity(PrivacyAgreementActivity.class, launch).setup().get();
        System.out.println("launch screen shows the privacy prompt; agreeing");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        System.out.println("launcher opened " + started.getComponent().getClassName());
        // The started intent is reused, so the game receives exactly what the launcher passed on.
        Robolectric.buildActivity(AppActivity.class, started).setup();
        printLua("game start");

        SDKUtil.sdkLogin();
        printLua("sdkLogin");
        System.out.println("getChannelId() = " + SDKUtil.getChannelId());
        // The order JSON names its product goodId, not productId; money is a number while every
        // other value is a string.
        SDKUtil.sdkPay("{\"orderId\":\"order-1\",\"serverId\":\"1\",\"serverName\":\"Server 1\",\"roleId\":\"r1\","
                + "\"roleLevel\":\"10\",\"roleName\":\"Ann\",\"exchangeRate\":\"10\",\"roleBalance\":\"0\",\"roleVIPLevel\":\"1\","
                + "\"roleParty\":\"none\",\"money\":6,\"coinType\":\"CNY\",\"goodId\":\"gems60\",\"productName\":\"60 gems\","
                + "\"productDesc\":\"60 gems\"}");
        printLua("sdkPay");
        SDKUtil.sdkSetData("{\"roleLevel\":\"10\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleVIPLevel\":\"1\",\"roleBalance\":\"0\","
                + "\"submitType\":2,\"serverId\":\"1\",\"society\":\"none\",\"exInfo\":\"\",\"serverName\":\"Server 1\"}");
        printLua("sdkSetData");
        SDKUtil.showVideoAd(101, 2);
        printLua("showVideoAd(101, 2)");
        SDKUtil.showInterstitialAd(102, "");
        printLua("showInterstitialAd(102)");
        SDKUtil.sdkUserCenter();
        System.out.println("user centre open; switching account");
        // Clicks the user-centre dialog's positive button, the account switch, which the platform
        // test shows ends in a logout call to Lua.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        printLua("sdkUserCenter");
        SDKUtil.sdkLogout();
        printLua("sdkLogout");
        SDKUtil.initTalkingData("td-app", "mi");
        printLua("initTalkingData");
        // Newlines are replaced so the multi-line permission text prints on one line.
        System.out.println("getPermissionInfo() = " + SDKUtil.getPermissionInfo().replace("\n", " | "));
        System.out.println("isFromGameCenter(\"vivo\") = " + SDKUtil.isFromGameCenter("vivo"));
    }

    private static void printLua(String call) {
        // idle comes first, so callbacks posted to the main thread reach Lua before the logs are
        // read.
        idle();
        System.out.println(call + ":");
        for (String received : luaCalls()) {
            System.out.println("  Lua <- " + received);
        }
        for (String standIn : new String[] {"DYBSDK", MiMoNewSdk.TAG, "TapSdk", "TalkingDataGA"}) {
            for (String message : GameTestSupport.logs(standIn)) {
                System.out.println("  " + standIn + ": " + message);
            }
        }
        // Clearing the logs makes each printed block show only what that one call caused.
        ShadowLog.clear();
    }
}
