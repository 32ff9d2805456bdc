/*
 * Plain stand-in for the ad service's controller of a readied ad.
 */
package cn.sirius.nga.properties;

public interface NGAdController {

    void showAd();
}
