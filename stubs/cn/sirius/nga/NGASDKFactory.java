/*
 * Plain stand-in for the ad service's entry point.
 */
package cn.sirius.nga;

public final class NGASDKFactory {

    private static final NGASDK SDK = new NGASDK();

    private NGASDKFactory() {
    }

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
