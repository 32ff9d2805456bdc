/*
 * Plain stand-in for the ad service's controller of a readied interstitial.
 */
package cn.sirius.nga.properties;

public interface NGAInsertController extends NGAdController {
}
