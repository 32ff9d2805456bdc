/*
 * Plain stand-in for the ad service's request of one ad: its app and slot ids and its listener.
 */
package cn.sirius.nga.properties;

import android.util.Log;

public abstract class NGAProperties {

    private final String appId;

    private final String positionId;

    private NGAdListener listener;

    NGAProperties(String appId, String positionId) {
        this.appId = appId;
        this.positionId = positionId;
    }

    void listen(NGAdListener value) {
        listener = value;
    }

    public NGAdListener getListener() {
        return listener;
    }

    /** A controller for the readied ad, of the kind that this request asks for. */
    public abstract NGAdController newController();

    /** Shows the ad, completes a video and closes it, through the listener. */
    void show() {
        Log.i("NGASDK", "showing ad " + positionId + " of app " + appId);
        listener.onShowAd();
        if (listener instanceof NGAVideoListener) {
            ((NGAVideoListener) listener).onCompletedAd();
        }
        listener.onCloseAd();
    }
}
