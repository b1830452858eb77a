/*
 * Adapts the mediation ad SDK to the DYBAdAdapter interface, for reward videos and full-screen
 * interstitials. init must run first: it reads placement ids from SDKDYB's config into fields and
 * stores the activity, which showInsertAd later passes as the insert activity, then starts the
 * SDK. Each show call builds a fresh SDK ad object and loads it with an MMAdConfig. On load it
 * attaches an interaction listener and shows the ad, translating SDK events into the caller's
 * callback. showVideoAd with a which index first selects one of several '#'-separated video ids,
 * then delegates to the two-argument overload.
 */
package com.dorrivan.integrate;

import android.app.Activity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorrivan.integrate.adapter.DYBAdAdapter;
import com.dorrivan.integrate.api.SDKDYB;
import com.dorrivan.integrate.api.UserManager;
import com.dorrivan.integrate.bean.SDKConfigData;
import com.dorrivan.integrate.callback.DybAdInitCallback;
import com.dorrivan.integrate.callback.DybBannerAdCallback;
import com.dorrivan.integrate.callback.DybInsertAdCallback;
import com.dorrivan.integrate.callback.DybVideoAdCallback;
import com.dorrivan.integrate.util.DeviceUtil;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

/**
 * 广告组件 xiaomiads
 */
public class AdComponentImpl extends DYBAdAdapter {

    /**
     * Set by init; showInsertAd passes it to setInsertActivity, and showToast builds its toast
     * with it.
     */
    private Activity mActivity;

    /**
     * mVideoId holds the placement for the next reward video. showVideoAd(activity, which)
     * overwrites it before every load, unless ad_video_id is empty: then it stays null and the load
     * fails.
     */
    private String mAppId, mBannerId, mVideoId, mInsertId;
    /**
     * The ad_video_id value split on '#', or null when that value is empty; showVideoAd(activity,
     * which) picks its entries by a 1-based index.
     */
    private String[] mVideoAdParams;

    private boolean isInited;

    private WindowManager mWindowManager;
    private RelativeLayout mBannerView;

    /**
     * Replaced by a new instance on each show call, so only the latest load is referenced here.
     */
    private MMAdRewardVideo mAdRewardVideo;
    private MMAdFullScreenInterstitial mFullScreenInterstitialAd;

    public AdComponentImpl(Activity activity) {
        super(activity);
    }

    @Override
    public void init(Activity activity, DybAdInitCallback callback) {
        mActivity = activity;
        SDKConfigData sdkConfigData = SDKDYB.getInstance().getSDKParams();
        mAppId = sdkConfigData.getValue("ad_app_id");
        mBannerId = sdkConfigData.getValue("ad_banner_id");
        String videoId = sdkConfigData.getValue("ad_video_id");
        mInsertId = sdkConfigData.getValue("ad_insert_id");
        // Example: "a#b#c" gives three params and mVideoId "a"; a plain "a" gives one param, and
        // mVideoId is the whole value.
        if(!TextUtils.isEmpty(videoId)) {
            mVideoAdParams = videoId.split("#");
            if(mVideoAdParams.length <= 1) {
                mVideoId = videoId;
            }else {
                mVideoId = mVideoAdParams[0];
            }
        }

        // Without an app id the SDK is not started and the callback is never invoked, neither
        // success nor failure; the ids read above are still kept.
        if(TextUtils.isEmpty(mAppId))return;
        // Debug logging is on and staging is off; the outcome arrives asynchronously through the
        // listener below.
        MiMoNewSdk.init(activity, mAppId, DeviceUtil.getAppName(activity), new MIMOAdSdkConfig.Builder().setDebug(true).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                System.out.println("xiaomi ad init success");
                if(callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailed(int i) {
                System.out.println("xiaomi ad init fail " + i);
                if(callback != null) {
                    // The numeric failure code is passed on as its decimal string.
                    callback.onFail(i+"");
                }
            }
        });

    }

    @Override
    public void showVideoAd(Activity activity, int which, DybVideoAdCallback callback) {
        System.out.println("video_ad: " +  which + "_" + mVideoId);
        System.out.println("video_ad length: " +  (mVideoAdParams != null ? mVideoAdParams.length : 0));
        // A single id is used whatever which is. With several ids, which is 1-based: for "a#b#c",
        // which 2 picks "b", while 0 or 4 is out of range, is reset to 1 and picks "a". With no
        // params, mVideoId is left as it was.
        if(mVideoAdParams != null && mVideoAdParams.length <= 1) {
            mVideoId = mVideoAdParams[0];
        }else if(mVideoAdParams != null) {
            if (which - 1 < 0 || which - 1 >= mVideoAdParams.length) {
                which = 1;
            }
            mVideoId = mVideoAdParams[which - 1];
        }
        this.showVideoAd(activity, callback);
    }

    @Override
    public void showBannerAd(Activity activity, DybBannerAdCallback callback) {
        // Only detaches the banner view when it is currently attached to a window; nothing is
        // loaded or shown, and the callback is not used.
        if(mBannerView != null && mBannerView.getParent() != null) {
            mWindowManager.removeView(mBannerView);
        }
    }

    @Override
    public void showInsertAd(final Activity activity, final DybInsertAdCallback callback) {
        // Uses the insert id stored by init; the ad object must be created and onCreate'd before
        // load.
        mFullScreenInterstitialAd = new MMAdFullScreenInterstitial(activity, mInsertId);
        mFullScreenInterstitialAd.onCreate();

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageHeight = 1920;
        config.imageWidth = 1080;
        // The insert activity is the one stored by init, while the ad itself is shown on the
        // activity argument.
        config.setInsertActivity(mActivity);
        config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

        mFullScreenInterstitialAd.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                // A successful load that yields no ad is reported as a failure with a fixed
                // message.
                if(mmFullScreenInterstitialAd == null) {
                    if(callback != null) {
                        callback.onAdFailed("没有获取到广告~");
                    }
                    return;
                }

                mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        if(callback != null) {
                            callback.onAdShow();
                        }
                        System.out.println("xiaomi ad onAdShown ");
                    }

                    @Override
                    public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {

                    }

                    @Override
                    public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        if(callback != null) {
                            callback.onAdClicked();
                        }
                        System.out.println("xiaomi ad onAdClicked ");
                    }

                    @Override
                    public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
                        if(callback != null) {
                            callback.onAdFailed(s);
                        }
                        System.out.println("xiaomi mmFullScreenInterstitialAd onAdRenderFail " + s);
                    }

                    @Override
                    public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                        if(callback != null) {
                            // Closing always reports 1, then releases the loaded ad with
                            // onDestroy.
                            callback.onAdClosed(1);
                        }
                        mmFullScreenInterstitialAd.onDestroy();
                        System.out.println("xiaomi ad onAdClosed ");
                    }
                });

                // Shown right after loading, so callers have no separate show step.
                mmFullScreenInterstitialAd.showAd(activity);
            }

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                if(callback != null) {
                    // Load errors reach the caller as "code_message".
                    callback.onAdFailed(mmAdError.errorCode + "_" + mmAdError.errorMessage);
                }
            }

        });

    }

    @Override
    public void showVideoAd(final Activity activity, final DybVideoAdCallback callback) {
        // Uses whatever mVideoId holds now; calling this overload directly skips the index
        // selection.
        mAdRewardVideo = new MMAdRewardVideo(activity,mVideoId);
        mAdRewardVideo.onCreate();

        MMAdConfig config = new MMAdConfig();
        config.supportDeeplink = true;
        config.imageWidth = 1080;
        config.imageHeight = 1920;
        // The reward amount and name, plus the third-party user id from UserManager, are sent with
        // the request.
        config.rewardCount = 5;

        config.viewHeight = 1920;
        config.viewWidth = 1080;
        config.rewardName = "金币";
        config.userId = UserManager.getInstance().getThirdUserId();
        config.setRewardVideoActivity(activity);
        config.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;

        mAdRewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if(mmRewardVideoAd == null) {
                    if(callback != null) {
                        callback.onAdFailed("没有获取到广告~");
                    }
                    return;
                }

                //广告过程监听
                mmRewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                    @Override
                    public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                        if(callback != null) {
                            callback.onAdShow();
                        }
                    }

                    @Override
                    public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                        // Video completion is only logged; the caller learns of completion from
                        // onAdReward.
                        System.out.println("播放完成");
                    }

                    @Override
                    public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

                    }

                    @Override
                    public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                        if(callback != null) {
                            callback.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                        if(callback != null) {
                            // Close always reports 1, whether or not a reward was granted.
                            callback.onAdClosed(1);
                        }
                    }

                    @Override
                    public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                        if(callback != null) {
                            // The reward grant, not the end of the video, is what the caller sees
                            // as completion.
                            callback.onAdComplete();
                        }
                    }

                    @Override
                    public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                        if(callback != null) {
                            callback.onAdFailed(mmAdError.errorCode + "_" + mmAdError.errorMessage);
                        }
                        System.out.println("xiaomi video error " + mmAdError.errorCode + "_" + mmAdError.errorMessage);
                    }

                });

                //广告展示
                mmRewardVideoAd.showAd(activity);
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                if(callback != null) {
                    callback.onAdFailed(mmAdError.errorCode + "_" + mmAdError.errorMessage);
                }
                System.out.println("onRewardVideoAdLoadError " + mmAdError.errorCode + "_" + mmAdError.errorMessage);
            }

        });

    }

    /**
     * Posts a short toast on the UI thread of the given activity and does nothing when it is null;
     * the toast itself is built with mActivity as its context.
     */
    private void showToast(Activity activity, final String msg) {
        if(activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
