/*
 * Stand-in for the shell library's SdkPrivacyManager: the game's privacy manager.
 */
package cn.gundam.sdk.shell.open;

public interface SdkPrivacyManager {
}
