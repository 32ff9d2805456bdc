/*
 * Stand-in for the shell library's ShellVersion: holds the shell's version.
 */
package cn.gundam.sdk.shell;

public final class ShellVersion {

    private static volatile String version;

    private ShellVersion() {
    }

    public static void setVersion(String value) {
        version = value;
    }
}
