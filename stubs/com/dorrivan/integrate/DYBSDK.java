/*
 * Stand-in for the DYB platform SDK's services. Sign-in uses a local account of this device, no
 * payment is taken (orders answer unpaid unless a test has set them to pay), role data is only
 * logged, and the exit prompt and user centre are plain dialogs. The lifecycle hooks have nothing
 * to do here.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;

import java.io.IOException;
import java.util.UUID;

public class DYBSDK {
    private static final String TAG = "DYBSDK";
    private static final String ACCOUNT_PREFS = "dyb_account";

    private static SDKSwitchCallBack switchCallBack;
    private static boolean paysOrders = false;

    public static void initSDK(Activity activity, GameInitCallBack callBack) {
        try {
            SDKDYB.getInstance().init(activity);
        } catch (IOException e) {
            Log.e(TAG, "SDK params can't be read: " + e);
            callBack.initFail();
            return;
        }
        callBack.initSuccess();
    }

    /**
     * Signs in this device's local account, created at its first sign-in, with a fresh token.
     */
    public static void login(Activity activity, String extra, GameLoginCallBack callBack) {
        SharedPreferences account = activity.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
        if (!account.contains("account_id")) {
            UUID id = UUID.randomUUID();
            account.edit().putString("account_id", id.toString())
                    .putString("user_id", Long.toString(id.getMostSignificantBits() & Long.MAX_VALUE)).apply();
        }
        String accountId = account.getString("account_id", null);
        SDKConfigData params = SDKDYB.getInstance().getSDKParams();
        UserManager.getInstance().setThirdUserId(accountId);
        Log.i(TAG, "signed in " + accountId);
        callBack.loginSuccess(new LoginResult(UUID.randomUUID().toString(), accountId, account.getString("user_id", null),
                Integer.parseInt(params.getValue("adv_channel")), params.getValue("sub_channel")));
    }

    public static void switchAccount(Activity activity, GameLoginCallBack callBack) {
        login(activity, "", callBack);
    }

    public static void switchListener(Activity activity, SDKSwitchCallBack callBack) {
        switchCallBack = callBack;
    }

    /**
     * For tests only: whether the following orders are paid.
     */
    public static void setPaysOrders(boolean pays) {
        paysOrders = pays;
    }

    public static void startPay(Activity activity, PayParams params, GameNewPayCallBack callBack) {
        Log.i(TAG, "order " + params.getOrderId() + " money " + params.getMoney() + " product " + params.getProductId());
        if (!paysOrders) {
            callBack.payFail();
            return;
        }
        callBack.payTransactionId(UUID.randomUUID().toString());
        callBack.paySuccess();
    }

    public static void setData(Activity activity, SubmitExtraDataParams params, GameSetDataBack callBack) {
        Log.i(TAG, "role " + params.getRoleId() + " " + params.getRoleName() + " level " + params.getRoleLevel()
                + " server " + params.getServerId() + " submitType " + params.getSubmitType());
        callBack.setDataSuccess();
    }

    public static void exit(Activity activity, final GameExitCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.didExit();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callBack.cancelExit();
                    }
                })
                .show();
    }

    public static boolean isSupportForum() {
        return true;
    }

    /**
     * The user centre: switching account signs in again and tells the switch listener.
     */
    public static void openForum(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("User centre")
                .setMessage("Account " + UserManager.getInstance().getThirdUserId())
                .setPositiveButton("Switch account", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switchAccount(activity, new GameLoginCallBack() {
                            @Override
                            public void loginSuccess(LoginResult result) {
                                if (switchCallBack != null) switchCallBack.doSwitch();
                            }

                            @Override
                            public void loginFail() {
                            }
                        });
                    }
                })
                .setNegativeButton("Close", null)
                .show();
    }

    public static void onCreate(Bundle bundle) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onDestroy() {
    }

    public static void onStop() {
    }

    public static void onBackPressed() {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onRestart() {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
