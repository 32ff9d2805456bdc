/*
 * Plain stand-in for the SDK module that SdkLoader loads (registered in
 * META-INF/services/cn.gundam.sdk.shell.ISdk), in place of the real sign-in and billing service.
 * init answers event 201, or 202 when the game gave no "gameParams". Each execute answers with
 * the event code that init was given as "sdk_prefix_event", carrying the function name, the
 * params received and a result: "unpaid" for pay, as no payment is made, else "done".
 */
package cn.uc.gamesdk.module;

import android.app.Activity;

import cn.gundam.sdk.shell.ISdk;
import cn.gundam.sdk.shell.even.EventPublisher;
import cn.gundam.sdk.shell.param.SDKParams;

public class SdkModule implements ISdk {

    private int answerEvent;

    @Override
    public void init(Activity activity, SDKParams params) {
        answerEvent = params.get("sdk_prefix_event", 0);
        if (params.get("gameParams") == null) {
            EventPublisher.instance().publish(202, "gameParams缺失");
        } else {
            EventPublisher.instance().publish(201, "初始化成功");
        }
    }

    @Override
    public void execute(Activity activity, SDKParams params) {
        String function = params.getFunction();
        EventPublisher.instance().publish(answerEvent, function, params, "pay".equals(function) ? "unpaid" : "done");
    }
}
