/*
 * Plain stand-in for the ad service's reward-video request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties extends NGAProperties {

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
        super(appId, positionId);
    }

    public void setListener(NGAVideoListener listener) {
        listen(listener);
    }

    @Override
    public NGAdController newController() {
        return new NGAVideoController() {
            @Override
            public void showAd() {
                show();
            }
        };
    }
}
