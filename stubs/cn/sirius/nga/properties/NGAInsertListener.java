/*
 * Plain stand-in for the ad service's interstitial listener.
 */
package cn.sirius.nga.properties;

public interface NGAInsertListener extends NGAdListener {
}
