/*
 * Stand-in for the shell library's AliNotInitException: a call was made before a successful init.
 */
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {

    public AliNotInitException(String message) {
        super(message);
    }
}
