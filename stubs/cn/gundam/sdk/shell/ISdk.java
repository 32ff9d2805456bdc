/*
 * Stand-in for the shell library's ISdk: the interface that an SDK module implements and that
 * the shell loads through SdkLoader.
 */
package cn.gundam.sdk.shell;

import android.app.Activity;

import cn.gundam.sdk.shell.param.SDKParams;

public interface ISdk {

    void init(Activity activity, SDKParams params);

    void execute(Activity activity, SDKParams params);
}
