/*
 * Bridges the Lua game layer to the DYBSDK integration, its ad component and TalkingData
 * analytics, using static methods that all act on the shared AppActivity.mActivity. Startup runs
 * in two stages. initFirst records whether the SDK came up and then always signals its caller.
 * initSDK later acts only when that flag is set: it registers the account-switch listener, starts
 * the ad component and tells Lua through p_sdkInitCallback. Login, pay and ad requests start their
 * SDK work on the UI thread and deliver results to Lua on the GL thread, through AppActivity's p_
 * callbacks or through integer Lua function handles. Activity lifecycle events are forwarded
 * directly to DYBSDK, and static flags for SDK and ad readiness, the last login result and the
 * launch source are shared by all methods.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.diyibo.nnz.mi.R;
import com.dorrivan.integrate.DYBSDK;
import com.dorrivan.integrate.bean.LoginResult;
import com.dorrivan.integrate.bean.PayParams;
import com.dorrivan.integrate.bean.SubmitExtraDataParams;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;
import com.dorrivan.integrate.callback.GameExitCallBack;
import com.dorrivan.integrate.callback.GameInitCallBack;
import com.dorrivan.integrate.callback.GameLoginCallBack;
import com.dorrivan.integrate.callback.GameNewPayCallBack;
import com.dorrivan.integrate.callback.GameSetDataBack;
import com.dorrivan.integrate.callback.SDKSwitchCallBack;
import com.dorrivan.integrate.manager.DYBAdComponent;
import com.dorrivan.integrate.sdk.TapSdk;
import com.tendcloud.tenddata.TalkingDataGA;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKUtil {
    /**
     * Set true only in initFirst's success callback; while it is false, initSDK does nothing.
     */
    private static boolean mSdkInited = false;
    /**
     * Written only from the ad component's asynchronous init callbacks, so it stays false until
     * that init reports success; both show methods check it and restart init when it is false.
     */
    private static boolean mAdInited =false;

    /**
     * Holds the last result from sdkLogin. The GL-thread login callback and getChannelId read it,
     * and it is null until the first successful login.
     */
    public static LoginResult loginResult;
    private static int m_mode ;
    /**
     * Set by checkStartFromGameCenter and read by isFromGameCenter; once true it is never reset
     * for the life of the process.
     */
    private static boolean isFromVivo = false;


    /**
     * Forwards to the SDK first and then inspects the activity's launch intent, so
     * AppActivity.mActivity must already be assigned when this runs.
     */
    public static void onCreate(Bundle bundle){
        DYBSDK.onCreate(bundle);

        checkStartFromGameCenter(AppActivity.mActivity.getIntent());
    }

    private static void checkStartFromGameCenter(Intent intent) {
        // With no intent there is no launch source to check, so the flag keeps its current value.
        if(intent == null) {
            return;
        }
        // Calling equals on the literal means a missing extra (null) simply does not match instead
        // of throwing.
        if("com.vivo.game".equals(intent.getStringExtra("fromPackage"))) {
            isFromVivo = true;
        }
    }

    public static void openVivoGameCenter(){
        // Opens a fixed deep link with a VIEW intent. If no installed app handles the URI,
        // startActivity throws ActivityNotFoundException, and nothing here catches it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("vivogame://game.vivo.com/openjump?j_type=1&pkgName=com.diyibo.nnzdxsg.vivo&t_from=Privilege_com.diyibo.nnzdxsg.vivo"));
        intent.putExtra("privilege_start_uri", "game://com.diyibo.nnzdxsg.vivo");
        AppActivity.mActivity.startActivity(intent);
    }

    public static void initTalkingData(final String app_id, final String channel) {
        // TalkingData init is posted to the UI thread; the parameters are final so the runnable
        // can capture them.
        AppActivity.mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                TalkingDataGA.init(AppActivity.mActivity, app_id, channel);
            }
        });
    }


    public static void onStart(){
    }

    public static String getPermissionInfo(){
        // Each resource string is preceded by a newline, including the first, so resources "A" and
        // "B" give "\nA\nB".
        String result="";
        result+="\n"+AppActivity.mActivity.getString(R.string.permission1);
        result+="\n"+AppActivity.mActivity.getString(R.string.permission2);
        return result;
    }

    /**
     * Second startup stage, meant to run after initFirst has reported. If the SDK failed to
     * initialize, none of this runs and Lua never receives p_sdkInitCallback.
     */
    public static void initSDK(){
        if(mSdkInited){
            addSwitchListener();
            initAdSdk();
            AppActivity.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Exceptions from this call are caught and logged here, so they do not
                        // propagate out of the UI-thread runnable.
                        TapSdk.updata(AppActivity.mActivity);
                    }catch(Exception e){
                        e.printStackTrace();
                        Log.e("DYB_SDK", e.getMessage());
                    }
                }
            });

            // Lua hears that init is done once the listener and ad init have been started, but the
            // ad init may still be pending; that is why the show methods check mAdInited again.
            AppActivity.mActivity.runOnGLThread(new Runnable() {

                @Override
                public void run() {

                    AppActivity.p_sdkInitCallback();
                }
            });
        }

    }

    public static void initFirst(final SdkInitInterface sdkcallback) {
        // Both outcomes call initDone, so startup always continues. Only mSdkInited records which
        // outcome happened, and initSDK depends on it.
        DYBSDK.initSDK(AppActivity.mActivity, new GameInitCallBack() {
            @Override
            public void initSuccess() {
                mSdkInited = true;
                sdkcallback.initDone();
            }
            @Override
            public void initFail() {
                Log.e("sdk", "sdk init failded");
                sdkcallback.initDone();
            }
        });
    }

    private static void initAdSdk(){
        // Returns before the result is known; the flag is set later from the callback. The show
        // methods call this again whenever the flag is still false.
        DYBAdComponent.getInstance().init(AppActivity.mActivity, new DybAdInitCallback() {
            @Override
            public void onSuccess() {
                mAdInited = true;
            }

            @Override
            public void onFail(String i) {
                // Set false explicitly so that a failed retry keeps the ad paths reporting
                // Init_Fail.
                mAdInited = false;
                Log.e("ad sdk", "init fail:"+i);
            }
        });
    }

    private static void addSwitchListener(){
        // Account switches started from the SDK side arrive here, and Lua is notified on the GL
        // thread, where Lua code must run.
        DYBSDK.switchListener(AppActivity.mActivity, new SDKSwitchCallBack() {
            @Override
            public void doSwitch() {
                //lua层做退出当前账号的功能
                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        AppActivity.p_sdkLogOutCallback();
                    }
                });
            }
        });
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data){
        DYBSDK.onActivityResult(requestCode,resultCode,data);
    }

    public static void onDestroy(){
        DYBSDK.onDestroy();
    }

    public static void onStop(){
        DYBSDK.onStop();
    }


    public static void onBackPressed(){
        DYBSDK.onBackPressed();
    }

    public static void onNewIntent(Intent intent){
        DYBSDK.onNewIntent(intent);
        // The launch source is checked again because a relaunch delivers a new intent to the
        // existing activity.
        checkStartFromGameCenter(intent);
    }


    public static boolean isExitRefusePermission(){
        return false;
    }



    public static void onRestart(){
        DYBSDK.onRestart();
    }

    public static void onResume(){
        DYBSDK.onResume();
    }

    public static void onPause(){
        DYBSDK.onPause();
    }



    public static void getObbPath(){
    }

    public static String getPermissionText(){
        // Returns fixed, escaped text that does not depend on the string resources used by
        // getPermissionInfo.
        return "\u4e3a\u4fdd\u8bc1\u60a8\u6b63\u5e38\u7684\u6e38\u620f\u4f53\u9a8c\uff0c\u6211\u4eec\u5411\u60a8\u7533\u8bf7\u4ee5\u4e0b\u6743\u9650\uff1a\n1. \u7535\u8bdd\u4e0e\u8bbe\u5907\uff0c\u7528\u4e8e\u8bc6\u522b\u8bbe\u5907\u5e76\u4fdd\u8bc1\u7f51\u7edc\u7545\u901a\n2. \u6587\u4ef6\u4e0e\u5b58\u50a8\uff0c\u7528\u4e8e\u4fdd\u5b58\u56fe\u7247\u5e76\u4f53\u9a8c\u6e38\u620f\u5206\u4eab\u7b49\u5185\u5bb9\n3. \u7f51\u7edc\uff0c\u7528\u4e8e\u4e0a\u4f20\u5b58\u6863\uff0c\u4f53\u9a8c\u6e38\u620f\u7684\u8054\u7f51\u529f\u80fd\n\u4e4b\u540e\u4f60\u53ef\u4ee5\u901a\u8fc7\u624b\u673a\u7cfb\u7edf\u7684\u8bbe\u7f6e\u5173\u95ed\u6388\u6743\uff0c\u4f46\u5173\u95ed\u5fc5\u8981\u6743\u9650\u4f1a\u5bfc\u81f4\u6e38\u620f\u65e0\u6cd5\u8fd0\u884c";
    }

    public static String[] getPermissionString(){
        return null;
    }

    /**
     * Forwards the permission result to the SDK and returns true on every call, whatever was
     * granted.
     */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        DYBSDK.onRequestPermissionsResult(requestCode,permissions,grantResults);
        return true;
    }

    /**
     * The comparison ignores case, so "vivo" or "VIVO" returns isFromVivo, and any other platform
     * returns false. A null platform throws NullPointerException.
     */
    public static boolean isFromGameCenter(String platform) {
        if (platform.equalsIgnoreCase("vivo")) {
            return isFromVivo;
        }
        return false;
    }

    public static void sdkLogin(){
        // The result arrives asynchronously. On failure only a log line is written, and Lua gets
        // no callback.
        DYBSDK.login(AppActivity.mActivity,"",new GameLoginCallBack() {
            @Override
            public void loginSuccess(LoginResult result) {
                // Stored before posting so that the GL-thread runnable and getChannelId read the
                // same object.
                loginResult = result;

                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        // Lua receives the token, the third-party account id, the user id and
                        // m_mode, in that order.
                        AppActivity.p_sdkLoginCallback(loginResult.getToken(), loginResult.getThirdAccoutId(),loginResult.getUserId(), m_mode);
                    }
                });
                Log.e("sdk", "账号登录成功");

            }

            @Override
            public void loginFail() {
                Log.e("sdk", "账号登录失败");

            }
        });

    }

    public static void sdkExit(){
        // didExit finishes the activity and then ends the whole process with System.exit(0);
        // cancelExit leaves the game running and does nothing else.
        DYBSDK.exit(AppActivity.mActivity, new GameExitCallBack() {
            @Override
            public void cancelExit() {
            }
            @Override
            public void didExit() {
               AppActivity.mActivity.finish();
                System.exit(0);
            }
        });

    }
    /**
     * Builds "<advChannel>_<subChannel>" and uses the adv channel for both parts when the
     * sub-channel is null or empty. For example, advChannel 12 with subChannel "" gives "12_12",
     * and with subChannel "ab" it gives "12_ab". Before any successful login it returns "".
     */
    public static String getChannelId() {
        String result = "";
        if (loginResult != null) {

            String id = String.valueOf(loginResult.getAdvChannel());
            String subChannel = loginResult.getSubChannel();
            if (subChannel == null || "".equals(subChannel)) subChannel = id;
            result = id + "_" + subChannel;
        }
        return result;
    }

    public static void sdkLogout(){

        // After the user logs in with another account, Lua is only told to log out, so it must
        // start its own login again; a failed login sends nothing. The parameter shadows the
        // static loginResult, so the static field still holds the result stored by sdkLogin.
        DYBSDK.switchAccount(AppActivity.mActivity,new GameLoginCallBack() {

            @Override
            public void loginSuccess(LoginResult loginResult) {
                AppActivity.mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {

                        AppActivity.p_sdkLogOutCallback();
                    }
                });

            }

            @Override
            public void loginFail() {

            }
        });
    }

    public static void sdkPay(final String msg){
        // Parsing happens on the UI thread. A malformed message only prints a stack trace, and Lua
        // then receives neither a success nor a failure callback.
        AppActivity.mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    final JSONObject para = new JSONObject(msg);
                    // The order id, amount and product id are kept on the activity because
                    // paySuccess reports them to Lua later. They hold only the latest order, so a
                    // second purchase started before the first completes overwrites them.
                    AppActivity.mActivity.payOrderId = para.getString("orderId");
                    // getInt accepts a JSON number or a numeric string. The getString call on the
                    // same key further down returns a number as text, so 600 becomes "600".
                    AppActivity.mActivity.payMoney = para.getInt("money");
                    AppActivity.mActivity.productId = para.getString("goodId");
                        // Every key read below is required; if any one is missing, JSONException
                        // is thrown before startPay is reached.
                        PayParams param = new PayParams();
                        param.setOrderId(para.getString("orderId"));
                        param.setServerId(para.getString("serverId"));
                        param.setServerName(para.getString("serverName"));
                        param.setRoleId(para.getString("roleId"));
                        param.setRoleLevel(para.getString("roleLevel"));
                        param.setRoleName(para.getString("roleName"));
                        param.setExchangeRate(para.getString("exchangeRate"));
                        param.setRoleBalance(para.getString("roleBalance"));
                        param.setRoleVIPLevel(para.getString("roleVIPLevel"));
                        param.setRoleParty(para.getString("roleParty"));
                        param.setMoney(para.getString("money"));
                        param.setCoinType(para.getString("coinType"));
                        param.setProductId(para.getString("goodId"));
                        param.setProductName(para.getString("productName"));
                        param.setProductDesc(para.getString("productDesc"));
                        DYBSDK.startPay(AppActivity.mActivity, param,new GameNewPayCallBack() {
                            // A cancelled payment is ignored here, and Lua is not notified.
                            @Override
                            public void payCancel() {

                            }

                            @Override
                            public void paySuccess() {
                                AppActivity.mActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppActivity.p_payComCallback(AppActivity.mActivity.payOrderId, AppActivity.mActivity.payMoney, AppActivity.mActivity.productId);
                                    }
                                });

                            }

                            @Override
                            public void payFail() {
                                AppActivity.mActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppActivity.p_payFailCallback();
                                    }
                                });
                            }

                            @Override
                            public void payTransactionId(String transactionId) {
                                // The transaction id is stored on the activity; nothing in this
                                // class reads it back.
                                AppActivity.mActivity.payTransactionId = transactionId;
                            }

                        });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike sdkPay, this runs on the calling thread. SDK success and failure are both ignored, so
     * only a parse error leaves a trace, as a stack trace.
     */
    public static void sdkSetData(String msg){
        try {

            JSONObject para = new JSONObject(msg);

            SubmitExtraDataParams param = new SubmitExtraDataParams();
            param.setRoleLevel(para.getString("roleLevel"));
            param.setRoleId(para.getString("roleId"));
            param.setRoleName(para.getString("roleName"));
            param.setRoleVIPLevel(para.getString("roleVIPLevel"));
            param.setRoleBalance(para.getString("roleBalance"));
            // submitType must be an integer or a numeric string; all the other fields are read as
            // text.
            param.setSubmitType(para.getInt("submitType"));
            param.setServerId(para.getString("serverId"));
            param.setSociety(para.getString("society"));
            param.setrExInfo(para.getString("exInfo"));
            param.setServerName(para.getString("serverName"));
            DYBSDK.setData(AppActivity.mActivity, param, new GameSetDataBack() {
                @Override
                public void setDataSuccess() {
                }

                @Override
                public void setDataFail() {
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getPurchaseToken(String productId){
        return "";
    }

    public static void setNonConsumableGoods(String goodsJson){

    }

    public static void finishPurchase(String token,String productId){

    }

    public static void setSubscriptionGoods(String goodsJson){

    }

    public static void queryPurchase(){

    }

    public static void openFeedback(final String result){

    }

    public static boolean isShowLogo(){
       return false;
    }

    public static void sdkUserCenter(){
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The forum opens only when the SDK reports it is supported; otherwise the call
                // does nothing.
                if (DYBSDK.isSupportForum()) DYBSDK.openForum(AppActivity.mActivity);
            }
        });
    }

    /**
     * callback is a Lua function handle, and each ad event reaches it as a string on the GL
     * thread. The handle is released after Init_Fail, Load_Fail and Did_Given_Reward, so no event
     * should use it after one of those.
     */
    public static void showVideoAd(final int callback,final int cpID){

        // Without an activity there is no thread to post to, so the call returns without telling
        // Lua anything.
        if (AppActivity.mActivity==null) return;

        // When ads are not ready, init is restarted for a later attempt, and this call fails at
        // once with Init_Fail.
        if (!mAdInited) {
            initAdSdk();
            AppActivity.mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "Init_Fail");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                    Log.e("sdk ad", "ad sdk init fail");
                }
            });
            return;
        }
            AppActivity.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // cpID is passed straight to the ad component, and the call is made on the UI
                    // thread.
                    DYBAdComponent.getInstance().showVideoAd(AppActivity.mActivity,cpID, new DybVideoAdCallback() {

                        @Override
                        public void onAdShow() {

                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Show");
                                }
                            });

                        }

                        @Override
                        public void onAdFailed(String msg) {
                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Load_Fail");
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                                    Log.e("sdk ad", "ad sdk load fail");
                                }
                            });

                        }

                        @Override
                        public void onAdClosed(int i) {
                            // The close code picks the event: 0 sends Did_Close0 and any other
                            // value sends Did_Close1. On this path the handle stays registered
                            // after a close.
                            if (i == 0) {
                                AppActivity.mActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Close0");
                                    }
                                });

                            } else {
                                AppActivity.mActivity.runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Close1");
                                    }
                                });
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "Did_Click");
                                }
                            });
                        }

                        @Override
                        public void onAdComplete() {
                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reward event is the last use of the handle here, so it
                                    // is released right after Lua is called.
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "Did_Given_Reward");
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                                }


                            });
                        }


                    });
                }
            });
    }

    /**
     * Interstitial events use the same strings as the video ad. The handle is released after
     * Init_Fail, Load_Fail and the close.
     */
    public static void showInterstitialAd(final int callback, final String extra_data){

        if (AppActivity.mActivity==null) return;

        // Same readiness rule as showVideoAd: init is restarted and Lua receives Init_Fail at
        // once.
        if (!mAdInited) {
            initAdSdk();
            AppActivity.mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {

                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, "Init_Fail");
                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                    Log.e("sdk ad", "ad sdk init fail");

                }
            });
            return;
        }
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Unlike showVideoAd, no cpID-style id is passed to the ad component here.
                DYBAdComponent.getInstance().showInsertAd(AppActivity.mActivity, new DybInsertAdCallback() {

                    @Override
                    public void onAdShow() {

                        AppActivity.mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Show");
                            }
                        });

                    }

                    @Override
                    public void onAdFailed(String msg) {
                        AppActivity.mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Load_Fail");
                                Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                                Log.e("sdk ad", "ad sdk load fail");
                            }
                        });

                    }

                    @Override
                    public void onAdClosed(int i) {
                        // Either close code ends this ad's use of the handle, so both branches
                        // release it after sending their event.
                        if (i == 0) {
                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Close0");
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                                }
                            });

                        } else {
                            AppActivity.mActivity.runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Close1");
                                    Cocos2dxLuaJavaBridge.releaseLuaFunction(callback);
                                }
                            });
                        }
                    }

                    @Override
                    public void onAdClicked() {
                        // A click does not release the handle; the close that follows does.
                        AppActivity.mActivity.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback,"Did_Click");
                            }
                        });

                    }
                });
            }
        });
    }
}
