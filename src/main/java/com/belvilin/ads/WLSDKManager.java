/*
 * Wraps the NGA ad SDK behind one shared instance, for reward video and interstitial ads. Reward
 * ads are preloaded: loadAd requests a video, and its listener queues each controller that becomes
 * ready. showRewardAd shows the oldest queued controller, or starts a new load when the queue is
 * empty. showInterstitialAd starts a load, then shows whatever controller mAdListener last
 * recorded as ready. A finished reward video is passed to PolyProxy.callbackUnity as "onReward".
 */
package com.belvilin.ads;

import android.app.Activity;
import android.view.ViewGroup;

import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAInsertController;
import cn.sirius.nga.properties.NGAInsertListener;
import cn.sirius.nga.properties.NGAInsertProperties;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.belvilin.ads.unity.PolyProxy;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WLSDKManager {
    private static final String TAG = "wlsdk";
    /**
     * Created eagerly when the class loads, and handed out by instance().
     */
    private static WLSDKManager sManager = new WLSDKManager();

    /**
     * Holds only the listener from the most recent loadAd call.
     */
    private NGAVideoListener mVideoListener;
    private NGAInsertProperties mProperties;

    /**
     * Set when an interstitial reports ready and cleared when it closes.
     */
    private NGAInsertController mInsertController;

    private WLSDKManager() {
    }

    public static WLSDKManager instance() {
        return sManager;
    }

    /**
     * The last reward controller that became ready; showRewardAd reads from the queue, not from
     * this field.
     */
    private NGAVideoController mController;
    // 横幅
    public void loadBannerAd(Activity context, ViewGroup adContent, String id) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 显示横幅
    public void showBannerAd(Activity activity, ViewGroup adContent, String id) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 关闭横幅
    public void closeBannerAd(Activity context, ViewGroup parent, String id) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 插屏
    public void showInterstitialAd(final Activity activity, ViewGroup adContent, final String id, int orientation) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new interstitial load. The show below happens only if some
                // load has already reported ready through mAdListener, so on a first call with
                // nothing ready, nothing is shown.
                mProperties = new NGAInsertProperties(activity, Constants.AD_APPID, Constants.SDK_AD_INTERSTITIAL_VIDEO_ID, null);
                mProperties.setListener(mAdListener);
                NGASDKFactory.getNGASDK().loadAd(mProperties);

                if (mInsertController != null) {
                    mInsertController.showAd();
                }
            }
        });
    }

    // 显示激励广告
    public void showRewardAd(final Activity activity, final String id) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // poll removes the controller, so each queued ad is shown by this path at most
                // once. When the queue is empty, a load starts and the ad can be shown on a later
                // call.
                NGAdController adController = mControllerQueue.poll();
                if (adController != null) {
                    adController.showAd();
                } else {
                    loadRewardAd("", activity);
                }

            }
        });

    }

    NGAInsertListener mAdListener = new NGAInsertListener() {
        @Override
        public void onRequestAd() {

        }

        @Override
        public <T extends NGAdController> void onReadyAd(T t) {
            // The cast assumes the interstitial load hands back an NGAInsertController.
            mInsertController = (NGAInsertController) t;
        }

        @Override
        public void onShowAd() {

        }

        @Override
        public void onClickAd() {

        }

        @Override
        public void onCloseAd() {
            // Cleared on close, so showInterstitialAd does not show an ad that has already been
            // closed.
            mInsertController = null;
        }

        @Override
        public void onErrorAd(int i, String s) {

        }
    };


    public void loadRewardAd(String id, Activity activity) {
        loadAd(activity);
    }

    /**
     * A concurrent queue lets ready callbacks add and showRewardAd remove without extra locking;
     * ads come out in the order they became ready.
     */
    private Queue<NGAdController> mControllerQueue = new ConcurrentLinkedQueue<>();

    private int count = 0;
    public void loadAd(Activity activity) {
        NGAVideoProperties videoProperties = new NGAVideoProperties(activity, Constants.AD_APPID, Constants.SDK_REWARD_AD);
        count++;
        mVideoListener = new NGAVideoListener() {

            private int innerCount = count;

            @Override
            public void onRequestAd() {

            }

            @Override
            public <T extends NGAdController> void onReadyAd(T t) {

                // Every ready ad is queued, so several loadAd calls can leave several ads waiting.
                mControllerQueue.offer(t);

                mController = (NGAVideoController) t;
            }

            @Override
            public void onShowAd() {

            }

            @Override
            public void onCompletedAd() {
                // The reward is sent when playback completes, not when the ad closes, with two
                // empty string arguments.
                PolyProxy.callbackUnity("onReward", "","");
            }

            @Override
            public void onClickAd() {

            }

            @Override
            public void onCloseAd() {

            }

            @Override
            public void onErrorAd(int i, String s) {
            }
        };

        videoProperties.setListener(mVideoListener);

        // The request starts only after its listener is attached, so a ready callback has
        // somewhere to go.
        NGASDKFactory.getNGASDK().loadAd(videoProperties);
    }


    // 显示全屏激励广告
    public void fullRewardAd(final Activity activity, final String id) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadFullRewardAd(id, activity);
            }
        });
    }

    // 移除信息流广告
    public void removeTemplateAd(String id, Activity activity, ViewGroup nativeAdContainer) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    // 加载全屏激励广告
    private void loadFullRewardAd(String adUnitId, Activity activity) {
    }

    // 加载信息流广告
    public void loadTemplateAd(String id, Activity activity, ViewGroup nativeAdContainer) {
    }

    public void showTemplateAd(String id, Activity activity, ViewGroup nativeAdContainer, int orientation) {
    }
}
