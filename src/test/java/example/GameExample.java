/*
 * Runs as a test to play the game and Unity against the shell and the ad manager, printing what
 * comes back. The SDK half registers a receiver, inits first without and then with gameParams,
 * makes each game call and ends with a refused pay. The ads half calls each show method twice.
 * Between the two calls it idles the main looper and prints the NGASDK and Unity log lines, so the
 * second call can show the ad that the first call's load readied.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.uc.gamesdk.UCGameSdk;

import com.belvilin.ads.WLSDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's and Unity's part, printing what comes back; run by the README's example
 * command. The stand-in SDK module answers at once, and the ad stand-ins log what they show.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /**
     * This receiver is registered only for the SDK half and unregistered before the ads start, so
     * it prints only the init events and the module's answers.
     */
    private final SDKEventReceiver receiver = new SDKEventReceiver() {
        @Subscribe(event = 1)
        void onInitSucc(String msg) {
            System.out.println("  event 1, init succeeded: " + msg);
        }

        @Subscribe(event = 2)
        void onInitFailed(String msg) {
            System.out.println("  event 2, init failed: " + msg);
        }

        // Takes three arguments, so it receives the answers carrying the function name, the params
        // and the result.
        @Subscribe(event = 100)
        void onAnswer(String function, SDKParams params, String result) {
            System.out.println("  answer to " + function + " " + params + ": " + result);
        }
    };

    private static SDKParams params(String key, Object value) {
        SDKParams params = new SDKParams();
        params.put(key, value);
        return params;
    }

    /** Runs the main looper, where the ad service finishes its loads, then prints what it and Unity logged. */
    private static void printAds(String call) {
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Unity called " + call);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("NGASDK") || item.tag.equals("Unity")) {
                System.out.println("  " + item.tag + ": " + item.msg);
            }
        }
        // Clearing the log makes each printAds call print only the lines of its own show call.
        ShadowLog.reset();
    }

    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UCGameSdk sdk = UCGameSdk.defaultSdk();
        sdk.registerSDKEventReceiver(receiver);
        System.out.println("game calls initSdk without gameParams, then with them");
        // Without "gameParams" init fails, so this first call prints event 2.
        sdk.initSdk(activity, new SDKParams());
        // Init may publish after initSdk returns; the wait lets its event print before the next
        // step starts.
        Thread.sleep(1000);
        sdk.initSdk(activity, params("gameParams", new ParamInfo()));
        Thread.sleep(1000);
        System.out.println("game calls login, submitRoleData, pay, logout, switchAccountCallback, execute, exit");
        // Login, logout, switchAccountCallback and exit take null params; only pay, submitRoleData
        // and execute need params.
        sdk.login(activity, null);
        sdk.submitRoleData(activity, params("roleId", "1001"));
        sdk.pay(activity, params("amount", "6.00"));
        sdk.logout(activity, null);
        sdk.switchAccountCallback(activity, null);
        sdk.execute(activity, params("action", "open_forum"));
        sdk.exit(activity, null);
        try {
            // Empty params are refused with an IllegalArgumentException before reaching the
            // module, so no answer is printed for this call.
            sdk.pay(activity, new SDKParams());
        } catch (IllegalArgumentException e) {
            System.out.println("game calls pay with empty params: refused, " + e.getMessage());
        }
        sdk.unregisterSDKEventReceiver(receiver);

        WLSDKManager ads = WLSDKManager.instance();
        // Clears the SDK half's log lines, so the first printAds shows only ad lines.
        ShadowLog.reset();
        for (int i = 1; i <= 2; i++) {
            ads.showInterstitialAd(activity, null, "", 0);
            printAds("showInterstitialAd #" + i);
        }
        for (int i = 1; i <= 2; i++) {
            ads.showRewardAd(activity, "");
            printAds("showRewardAd #" + i);
        }
    }
}
