/*
 * Plain stand-in for the ad service: a load finishes later on the main thread, with the request
 * and then the ready ad's controller handed to the request's listener.
 */
package cn.sirius.nga;

import android.os.Handler;
import android.os.Looper;

import cn.sirius.nga.properties.NGAProperties;
import cn.sirius.nga.properties.NGAdListener;

public class NGASDK {

    public void loadAd(final NGAProperties properties) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                NGAdListener listener = properties.getListener();
                listener.onRequestAd();
                listener.onReadyAd(properties.newController());
            }
        });
    }
}
