/*
 * Plain stand-in for the ad service's interstitial request.
 */
package cn.sirius.nga.properties;

import android.app.Activity;
import android.view.ViewGroup;

public class NGAInsertProperties extends NGAProperties {

    public NGAInsertProperties(Activity activity, String appId, String positionId, ViewGroup container) {
        super(appId, positionId);
    }

    public void setListener(NGAInsertListener listener) {
        listen(listener);
    }

    @Override
    public NGAdController newController() {
        return new NGAInsertController() {
            @Override
            public void showAd() {
                show();
            }
        };
    }
}
