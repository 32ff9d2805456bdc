package com.belvilin.ads.unity;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the ad manager's callbacks to Unity.
 */
public class PolyProxy {

    /** The Unity GameObject whose methods receive the callbacks. */
    private static final String UNITY_OBJECT = "PolyProxy";

    /**
     * Calls method on the Unity object with the two arguments joined by '|', as UnitySendMessage
     * carries one string.
     */
    public static void callbackUnity(String method, String arg1, String arg2) {
        UnityPlayer.UnitySendMessage(UNITY_OBJECT, method, arg1 + "|" + arg2);
    }
}
