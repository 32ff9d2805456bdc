/*
 * Plain stand-in for the ad service's controller of a readied reward video.
 */
package cn.sirius.nga.properties;

public interface NGAVideoController extends NGAdController {
}
