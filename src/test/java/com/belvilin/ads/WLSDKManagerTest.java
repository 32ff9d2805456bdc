/*
 * Robolectric tests of the WLSDKManager singleton. Shown interstitials are counted from NGASDK log
 * lines that carry the interstitial slot id. Rewards are counted from Unity log lines of an
 * onReward message to PolyProxy whose two arguments are both empty. A show call shows an ad that
 * an earlier call readied and starts a new load, which finishes only when the main looper is
 * idled. The manager keeps its state across tests, so each test first brings it to a known state.
 */
package com.belvilin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WLSDKManagerTest {

    private final WLSDKManager ads = WLSDKManager.instance();

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Lines that the ad or Unity stand-in logged under tag and that contain text. */
    private static int logged(String tag, String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    private static int interstitialsShown() {
        return logged("NGASDK", Constants.SDK_AD_INTERSTITIAL_VIDEO_ID);
    }

    private static int rewards() {
        return logged("Unity", "PolyProxy, onReward, |");
    }

    /** Shows an interstitial readied by an earlier call, then runs the load that this call starts. */
    private void showInterstitialAndLoad() {
        ads.showInterstitialAd(activity, null, "", 0);
        // Idling the main looper runs the posted load, so its ready ad is held for the next call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the videos that earlier tests readied until a call finds none, then readies the one that it loads. */
    private void readyOneRewardVideo() {
        int before;
        int calls = 0;
        do {
            // Caps the loop at 19 calls, so a manager that shows a video on every call fails the
            // test instead of looping forever.
            assertTrue("a video is shown on every call", ++calls < 20);
            before = rewards();
            ads.showRewardAd(activity, "");
        } while (rewards() > before);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialReadiedByEarlierCallIsShown() {
        showInterstitialAndLoad();
        int before = interstitialsShown();
        ads.showInterstitialAd(activity, null, "", 0);
        assertEquals(before + 1, interstitialsShown());
    }

    @Test
    public void closedInterstitialIsNotShownAgain() {
        showInterstitialAndLoad();
        // Shows the readied interstitial. The looper is not idled before the next call, so the
        // load started here has not finished.
        ads.showInterstitialAd(activity, null, "", 0);
        int before = interstitialsShown();
        ads.showInterstitialAd(activity, null, "", 0);
        assertEquals(before, interstitialsShown());
    }

    @Test
    public void completedRewardVideoSendsOnRewardToUnity() {
        readyOneRewardVideo();
        int before = rewards();
        ads.showRewardAd(activity, "");
        assertEquals(before + 1, rewards());
    }

    @Test
    public void readiedRewardVideoIsShownAtMostOnce() {
        readyOneRewardVideo();
        int before = rewards();
        ads.showRewardAd(activity, "");
        // The looper is not idled between the two calls, so the second finds no readied video and
        // sends no reward.
        ads.showRewardAd(activity, "");
        assertEquals(before + 1, rewards());
    }
}
