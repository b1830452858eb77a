/*
 * Runs the Cocos2d-x game activity. On create it records itself in mActivity and passes the saved
 * state to SDKUtil. It then starts SDKUtil's first init stage and, once that answers, the platform
 * SDK init. Every lifecycle callback calls super first and then the SDKUtil method of the same
 * name, so SDKUtil sees each event after the engine has. The static p_* methods report SDK results
 * to Lua: each packs its arguments into a JSON string and calls a Lua global.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game's main activity. It starts the platform SDK and hands its lifecycle on to SDKUtil; the
 * p_* methods call the Lua global function of the same name without "p_".
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate and never cleared here, so static callers reach the latest game activity
     * through it.
     */
    public static AppActivity mActivity;

    /**
     * None of these four fields is written in this class; a test finds payTransactionId set after
     * a paid order.
     */
    public String payOrderId;
    public int payMoney;
    public String productId;
    public String payTransactionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        SDKUtil.onCreate(savedInstanceState);
        // initSDK runs only from initDone, so the platform SDK never starts before the first stage
        // has answered, whether it succeeded or not.
        SDKUtil.initFirst(new SdkInitInterface() {
            @Override
            public void initDone() {
                SDKUtil.initSDK();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtil.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtil.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKUtil.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDKUtil.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKUtil.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The game's Lua decides what Back does; the SDK is told of it.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back never finishes the activity by itself.
        SDKUtil.onBackPressed();
    }

    public static void p_sdkInitCallback() {
        callLua("sdkInitCallback");
    }

    public static void p_sdkLoginCallback(String token, String thirdAccountId, String userId, int mode) {
        callLua("sdkLoginCallback", "token", token, "thirdAccountId", thirdAccountId, "userId", userId, "mode", mode);
    }

    public static void p_sdkLogOutCallback() {
        callLua("sdkLogOutCallback");
    }

    public static void p_payComCallback(String orderId, int money, String productId) {
        callLua("payComCallback", "orderId", orderId, "money", money, "productId", productId);
    }

    public static void p_payFailCallback() {
        callLua("payFailCallback");
    }

    /**
     * The value is a JSON object of the given names and values, or "" when there are none.
     */
    private static void callLua(String function, Object... namesAndValues) {
        JSONObject value = new JSONObject();
        try {
            // Arguments come in name, value pairs; for example ("orderId", "o1", "money", 6)
            // builds {"orderId":"o1","money":6}.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                value.put((String) namesAndValues[i], namesAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // A JSONException stops the loop, but Lua is still called with the pairs put before
            // it.
            e.printStackTrace();
        }
        // With no pairs Lua gets "" rather than "{}", which is why the tests see "sdkInitCallback:
        // " with nothing after the colon.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(function, namesAndValues.length == 0 ? "" : value.toString());
    }
}
