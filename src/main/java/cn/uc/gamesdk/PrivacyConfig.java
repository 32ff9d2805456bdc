package cn.uc.gamesdk;

import cn.gundam.sdk.shell.open.SdkPrivacyManager;

/**
 * Holds the privacy manager that the game sets through UCGameSdk.setPrivacyManager.
 */
public class PrivacyConfig {

    private static volatile SdkPrivacyManager privacyManager;

    public static void setPrivacyManager(SdkPrivacyManager manager) {
        privacyManager = manager;
    }
}
