package cn.uc.gamesdk.util;

/**
 * Log settings that the shell hands to the SDK module.
 */
public class LogConfig {

    /** Whether the module may collect the SDK's logs; the shell does not ask it to. */
    private static final boolean LOG_COLLECT = false;

    public static boolean getLogCollect() {
        return LOG_COLLECT;
    }
}
