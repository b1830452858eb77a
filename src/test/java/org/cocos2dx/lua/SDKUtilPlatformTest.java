/*
 * Tests the platform calls SDKUtil offers Lua after a fresh start: sign-in and its channel id,
 * logout and the user-centre switch, paid and unpaid orders, role reporting, the exit prompt,
 * TalkingData init and the permission text. Each test begins from startGame with the logs cleared.
 * Results are checked through the Lua calls and the DYBSDK and TalkingDataGA log tags.
 */
package org.cocos2dx.lua;

import static org.cocos2dx.lua.GameTestSupport.idle;
import static org.cocos2dx.lua.GameTestSupport.logs;
import static org.cocos2dx.lua.GameTestSupport.luaCalls;
import static org.cocos2dx.lua.GameTestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.diyibo.nnz.mi.R;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.api.UserManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SDKUtilPlatformTest {
    /**
     * Order and role JSON as the game's Lua sends them; tests rename one key to check that input
     * missing a key is refused.
     */
    private static final String ORDER = "{\"orderId\":\"o1\",\"serverId\":\"s1\",\"serverName\":\"S\",\"roleId\":\"r1\","
            + "\"roleLevel\":\"3\",\"roleName\":\"Ann\",\"exchangeRate\":\"10\",\"roleBalance\":\"0\",\"roleVIPLevel\":\"0\","
            + "\"roleParty\":\"p\",\"money\":6,\"coinType\":\"CNY\",\"goodId\":\"g1\",\"productName\":\"Gems\",\"productDesc\":\"60 gems\"}";
    private static final String ROLE = "{\"roleLevel\":\"3\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleVIPLevel\":\"0\","
            + "\"roleBalance\":\"0\",\"submitType\":2,\"serverId\":\"s1\",\"society\":\"p\",\"exInfo\":\"\",\"serverName\":\"S\"}";

    private AppActivity game;

    @Before
    public void startTheGame() throws Exception {
        game = startGame(new Intent()).get();
        ShadowLog.clear();
    }

    @Test
    public void signInGivesLuaTheAccountAndGetChannelIdItsChannels() throws Exception {
        assertEquals("", SDKUtil.getChannelId());

        SDKUtil.sdkLogin();
        idle();
        String call = luaCalls().get(0);
        assertTrue(call, call.startsWith("sdkLoginCallback: "));
        // The part after the prefix is the JSON object callLua built from the login fields.
        JSONObject login = new JSONObject(call.substring("sdkLoginCallback: ".length()));
        assertEquals(UserManager.getInstance().getThirdUserId(), login.getString("thirdAccountId"));
        assertFalse(login.getString("token").isEmpty());
        assertFalse(login.getString("userId").isEmpty());
        assertEquals("12_12", SDKUtil.getChannelId());
    }

    @Test
    public void logoutAndTheUserCentreSwitchTellLuaToLogOut() {
        SDKUtil.sdkLogin();
        SDKUtil.sdkLogout();
        idle();
        // Index 1, because the login call is at index 0.
        assertEquals("sdkLogOutCallback: ", luaCalls().get(1));

        SDKUtil.sdkUserCenter();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Switching account from the user centre gives Lua the same logout call as sdkLogout.
        assertEquals(Arrays.asList("sdkLogOutCallback: ", "sdkLogOutCallback: "), luaCalls().subList(1, 3));
    }

    @Test
    public void unpaidOrdersAndOrdersMissingAKeyGiveNoPayment() {
        SDKUtil.sdkPay(ORDER);
        idle();
        // By default the platform records the order but leaves it unpaid, so Lua gets
        // payFailCallback.
        assertEquals(Collections.singletonList("order o1 money 6 product g1"), logs("DYBSDK"));
        assertEquals(Collections.singletonList("payFailCallback: "), luaCalls());

        // Renaming productDesc removes a required key: the platform gets no order and Lua no
        // callback, so both counts stay at 1.
        SDKUtil.sdkPay(ORDER.replace("\"productDesc\"", "\"desc\""));
        idle();
        assertEquals(1, logs("DYBSDK").size());
        assertEquals(1, luaCalls().size());
    }

    @Test
    public void aPaidOrderKeepsItsTransactionAndTellsLua() throws Exception {
        // Turned on before paying, so this order completes and payComCallback carries orderId,
        // money and productId, with goodId arriving as productId.
        DYBSDK.setPaysOrders(true);
        SDKUtil.sdkPay(ORDER);
        idle();
        assertNotNull(game.payTransactionId);
        JSONObject paid = new JSONObject(luaCalls().get(0).substring("payComCallback: ".length()));
        assertEquals("o1", paid.getString("orderId"));
        // money reaches Lua as the int 6, taken from the order's numeric money value.
        assertEquals(6, paid.getInt("money"));
        assertEquals("g1", paid.getString("productId"));
    }

    @Test
    public void roleDataReachesThePlatformUnlessAKeyIsMissing() {
        SDKUtil.sdkSetData(ROLE);
        // The log is read without idle, so sdkSetData reports to the platform within the call
        // itself.
        assertEquals(Collections.singletonList("role r1 Ann level 3 server s1 submitType 2"), logs("DYBSDK"));

        SDKUtil.sdkSetData(ROLE.replace("\"society\"", "\"guild\""));
        // With society renamed nothing more is logged, because the report is dropped.
        assertEquals(1, logs("DYBSDK").size());
    }

    @Test
    public void cancellingTheExitPromptKeepsTheGameRunning() {
        SDKUtil.sdkExit();
        // The exit prompt's negative button is cancel, and the game must not start finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(game.isFinishing());
    }

    @Test
    public void talkingDataAndPermissionInfo() {
        SDKUtil.initTalkingData("td1", "mi");
        assertEquals(Collections.singletonList("init appId=td1 channel=mi"), logs("TalkingDataGA"));
        // The permission text puts a newline before each string resource, so it starts with one.
        assertEquals("\n" + game.getString(R.string.permission1) + "\n" + game.getString(R.string.permission2),
                SDKUtil.getPermissionInfo());
    }
}
