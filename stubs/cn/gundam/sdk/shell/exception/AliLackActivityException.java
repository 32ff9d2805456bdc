/*
 * Stand-in for the shell library's AliLackActivityException: a call was made without an activity.
 */
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {

    public AliLackActivityException(String message) {
        super(message);
    }
}
