/*
 * Stand-in for the shell library's EventPublisher: an event bus that calls, on the publishing
 * thread, every attached receiver's methods marked @Subscribe(event = code) that take as many
 * arguments as were published, public or not.
 */
package cn.gundam.sdk.shell.even;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventPublisher {

    private static final String TAG = "EventPublisher";

    private static final EventPublisher INSTANCE = new EventPublisher();

    private final List<BaseReceiver> receivers = new CopyOnWriteArrayList<BaseReceiver>();

    private EventPublisher() {
    }

    public static EventPublisher instance() {
        return INSTANCE;
    }

    void attach(BaseReceiver receiver) {
        receivers.add(receiver);
    }

    void detach(BaseReceiver receiver) {
        receivers.remove(receiver);
    }

    public void publish(int event, Object... args) {
        for (BaseReceiver receiver : receivers) {
            for (Class<?> type = receiver.getClass(); type != BaseReceiver.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    Subscribe subscribe = method.getAnnotation(Subscribe.class);
                    if (subscribe != null && subscribe.event() == event
                            && method.getParameterTypes().length == args.length) {
                        call(receiver, method, args);
                    }
                }
            }
        }
    }

    private static void call(BaseReceiver receiver, Method method, Object[] args) {
        try {
            method.setAccessible(true);
            method.invoke(receiver, args);
        } catch (Exception e) {
            Log.w(TAG, "event not delivered to " + method, e);
        }
    }
}
