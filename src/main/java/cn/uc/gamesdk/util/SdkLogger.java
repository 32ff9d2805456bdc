package cn.uc.gamesdk.util;

import android.app.Activity;
import android.util.Log;

/**
 * Writes the shell's lines to the Android log, each with the shell's version: log for debugging
 * lines, print for lines meant to be seen.
 */
public class SdkLogger {

    private static volatile String version = "";

    public static void init(Activity activity, String sdkVersion) {
        version = sdkVersion;
        print("SdkLogger", "init", activity.getPackageName());
    }

    public static void log(String tag, String method, String msg) {
        Log.d(tag, line(method, msg));
    }

    public static void print(String tag, String method, String msg) {
        Log.i(tag, line(method, msg));
    }

    private static String line(String method, String msg) {
        return "[" + version + "] " + method + ": " + msg;
    }
}
