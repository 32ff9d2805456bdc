/*
 * Holds fixed ids and keys. WLSDKManager uses AD_APPID together with SDK_REWARD_AD for reward
 * video requests, and with SDK_AD_INTERSTITIAL_VIDEO_ID for interstitial requests.
 */
package com.belvilin.ads;

public class Constants {
    public static final int Appid = 2100954;

    public static final String AD_APPID = "YOUR_AD_APP_ID";
    public static final String APP_YM__APPKEY = "YOUR_UMENG_APP_KEY";
    public static final String APP_YM__CHANNEL = "九游";
    public static final String APP_YM__PUSHSECRET = "";
    public static final int APP_YM_DEVICETYPE = 1;
    public static final String APP_TD_APPID = "YOUR_TALKINGDATA_APP_ID";
    public static final String APP_TD_CHANNEL = "九游";

    public static final String SDK_SPLASH_AD_Banner = "854320";

    //激励视频广告
    public static final String SDK_REWARD_AD = "1632627088611";

    //插屏视频广告
    public static final String SDK_AD_INTERSTITIAL_VIDEO_ID = "1632627550161";
}
