/*
 * Plain stand-in for the ad service's reward-video listener.
 */
package cn.sirius.nga.properties;

public interface NGAVideoListener extends NGAdListener {

    void onCompletedAd();
}
