/*
 * Stand-in for the shell library's ShellContext: holds the game's activity.
 */
package cn.gundam.sdk.shell;

import android.app.Activity;

public final class ShellContext {

    private static volatile Activity activity;

    private ShellContext() {
    }

    public static void setActivity(Activity value) {
        activity = value;
    }
}
