/*
 * Logs each stage of an init run as a debug line through SdkLogger, with the milliseconds since
 * the start time. onInitStart sets that start, so it should come first in a run; before it is
 * called, the time counts from when the class was loaded.
 */
package cn.uc.gamesdk.util;

/**
 * Reports each stage of an init run, with the time since the start that onInitStart was given.
 */
public class SdkReporter {

    private static final String TAG = SdkReporter.class.getSimpleName();

    private static volatile long startTime = System.currentTimeMillis();

    public static void onInitStart(long initStartTime) {
        startTime = initStartTime;
        report("onInitStart", "");
    }

    public static void onPreloadStart() {
        report("onPreloadStart", "");
    }

    public static void onPreloadSuccess() {
        report("onPreloadSuccess", "");
    }

    public static void onInitSuccess() {
        report("onInitSuccess", "");
    }

    public static void onInitFailed() {
        report("onInitFailed", "");
    }

    public static void onInitError(String reason) {
        report("onInitError", reason);
    }

    private static void report(String stage, String detail) {
        // For example, with a start of 1000 and a current time of 1250, this writes "250ms "
        // followed by the detail.
        SdkLogger.log(TAG, stage, (System.currentTimeMillis() - startTime) + "ms " + detail);
    }
}
