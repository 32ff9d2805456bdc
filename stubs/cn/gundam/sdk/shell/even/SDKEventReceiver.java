/*
 * Stand-in for the shell library's SDKEventReceiver: the receiver that the game extends with its
 * own @Subscribe methods.
 */
package cn.gundam.sdk.shell.even;

public abstract class SDKEventReceiver extends BaseReceiver {
}
