/*
 * Plain stand-in for the ad service's listener of one ad load.
 */
package cn.sirius.nga.properties;

public interface NGAdListener {

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T t);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);
}
