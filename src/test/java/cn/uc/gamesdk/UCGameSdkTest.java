/*
 * Robolectric tests of the UCGameSdk singleton. Before each test, its private sdk and state fields
 * are reset by reflection and a Receiver is registered to queue what is published. The tests then
 * drive init and the game calls and check the events or exceptions that follow. Init success is
 * expected as event 1 and failure as event 2. The module's answers are expected as event 100,
 * carrying the function name, the params it received and a result.
 */
package cn.uc.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.app.Activity;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.SdkPrivacyManager;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Field;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UCGameSdkTest {

    private final UCGameSdk sdk = UCGameSdk.defaultSdk();

    private Activity activity;

    private Receiver receiver;

    /** Records init events as their code, and the module's answers (event 100) as they came. */
    static class Receiver extends SDKEventReceiver {
        /**
         * A blocking queue lets next wait for an event that may arrive after the call that caused
         * it has returned.
         */
        final BlockingQueue<Object[]> events = new LinkedBlockingQueue<Object[]>();

        @Subscribe(event = 1)
        void onInitSucc(String msg) {
            // Init events are stored as one-element arrays, so next()[0] is the event code for
            // every kind of entry.
            events.add(new Object[] {1});
        }

        @Subscribe(event = 2)
        void onInitFailed(String msg) {
            events.add(new Object[] {2});
        }

        @Subscribe(event = 100)
        void onAnswer(String function, SDKParams params, String result) {
            events.add(new Object[] {function, params, result});
        }

        /**
         * Gives null after five seconds with no event, and initEvent then fails the test with a
         * NullPointerException on [0].
         */
        Object[] next() throws InterruptedException {
            return events.poll(5, TimeUnit.SECONDS);
        }
    }

    interface Call {
        void run(Activity activity, SDKParams params) throws Exception;
    }

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The shell is a singleton: each test starts it from IDLE with no SDK loaded.
        field("sdk").set(sdk, null);
        setState("IDLE");
        receiver = new Receiver();
        sdk.registerSDKEventReceiver(receiver);
    }

    @After
    public void tearDown() {
        // Without this, the receivers of earlier tests would keep collecting events from the
        // shared shell.
        sdk.unregisterSDKEventReceiver(receiver);
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = UCGameSdk.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void setState(String state) throws Exception {
        // The enum type is read from the field itself, so this works without naming the type; an
        // unknown name throws IllegalArgumentException.
        field("state").set(sdk, Enum.valueOf((Class) field("state").getType(), state));
    }

    private static SDKParams params(String key, Object value) {
        SDKParams params = new SDKParams();
        params.put(key, value);
        return params;
    }

    private Object initEvent(Receiver to, SDKParams params) throws Exception {
        sdk.initSdk(activity, params);
        return to.next()[0];
    }

    private void initSucceeds() throws Exception {
        // A ParamInfo under "gameParams" is what makes init succeed; compare the empty params in
        // failedInitPublishesEvent2AndCanBeTriedAgain.
        assertEquals(1, initEvent(receiver, params("gameParams", new ParamInfo())));
    }

    /** The module receives a copy of the game's params under function, and its answer comes back. */
    private void assertAnswer(String function, String result, Call call) throws Exception {
        initSucceeds();
        SDKParams game = params("action", "role");
        call.run(activity, game);
        Object[] answer = receiver.next();
        assertEquals(function, answer[0]);
        // The module must get a copy, not the game's own object. The copy still equals game
        // because HashMap equality compares only the entries and ignores the function name that
        // the module reads from it.
        assertNotSame(game, answer[1]);
        assertEquals(game, answer[1]);
        assertEquals(result, answer[2]);
    }

    /**
     * Passes only when the call throws exactly refusal's class. The AssertionError from fail is an
     * Error, not an Exception, so it escapes the catch and fails the test.
     */
    private static void assertRefused(Class<? extends Exception> refusal, Call call, Activity activity, SDKParams params) {
        try {
            call.run(activity, params);
            fail("taken: " + params);
        } catch (Exception e) {
            assertEquals(refusal, e.getClass());
        }
    }

    @Test
    public void initPublishesEvent1() throws Exception {
        initSucceeds();
    }

    @Test
    public void unregisteredReceiverHearsNoMore() throws Exception {
        Receiver other = new Receiver();
        sdk.registerSDKEventReceiver(other);
        sdk.unregisterSDKEventReceiver(receiver);
        assertEquals(1, initEvent(other, params("gameParams", new ParamInfo())));
        sdk.unregisterSDKEventReceiver(other);
        // A plain poll is enough here: the other receiver already got event 1, so anything sent to
        // this receiver would have arrived too.
        assertNull(receiver.events.poll());
    }

    @Test
    public void login() throws Exception {
        assertAnswer("login", "done", sdk::login);
    }

    @Test
    public void payIsUnpaid() throws Exception {
        assertAnswer("pay", "unpaid", sdk::pay);
    }

    @Test
    public void submitRoleData() throws Exception {
        assertAnswer("submit_extend_data", "done", sdk::submitRoleData);
    }

    @Test
    public void logout() throws Exception {
        assertAnswer("logout", "done", sdk::logout);
    }

    @Test
    public void exit() throws Exception {
        assertAnswer("exit_sdk", "done", sdk::exit);
    }

    @Test
    public void switchAccountCallback() throws Exception {
        assertAnswer("set_switch_account_callback", "done", sdk::switchAccountCallback);
    }

    @Test
    public void execute() throws Exception {
        assertAnswer("exec_native_service", "done", sdk::execute);
    }

    @Test
    public void privacyManagerIsTakenBeforeInitAndRefusedAfter() throws Exception {
        SdkPrivacyManager manager = new SdkPrivacyManager() {
        };
        sdk.setPrivacyManager(manager);
        initSucceeds();
        // The lambda ignores its activity and params. Once init has succeeded, a second
        // setPrivacyManager must throw IllegalArgumentException.
        assertRefused(IllegalArgumentException.class, (a, p) -> sdk.setPrivacyManager(manager), activity, null);
    }

    @Test
    public void initWhileLoadingIsDropped() throws Exception {
        // Forcing the loading state makes initSdk publish nothing within the 500 ms wait.
        setState("INIT_ING");
        sdk.initSdk(activity, params("gameParams", new ParamInfo()));
        assertNull(receiver.events.poll(500, TimeUnit.MILLISECONDS));
    }

    @Test
    public void initAfterSuccessPublishesEvent1AgainWithoutLoading() throws Exception {
        initSucceeds();
        Object loaded = field("sdk").get(sdk);
        initSucceeds();
        // The second init must reuse the module instance that the first one loaded.
        assertSame(loaded, field("sdk").get(sdk));
    }

    @Test
    public void failedInitPublishesEvent2AndCanBeTriedAgain() throws Exception {
        // Params without "gameParams" give event 2. A retry with them must still succeed, so a
        // failure does not leave the shell stuck.
        assertEquals(2, initEvent(receiver, new SDKParams()));
        initSucceeds();
    }

    @Test
    public void nullActivityAndCallsBeforeInitThrow() throws Exception {
        // Checks run in this order: a null activity is refused even before init, a call before
        // init is refused for lack of init, and after init a null activity is refused again.
        assertRefused(AliLackActivityException.class, sdk::initSdk, null, new SDKParams());
        assertRefused(AliNotInitException.class, sdk::login, activity, null);
        initSucceeds();
        assertRefused(AliLackActivityException.class, sdk::logout, null, null);
    }

    @Test
    public void emptyParamsAndEmptyActionAreRefused() throws Exception {
        initSucceeds();
        // Each of these three calls refuses both null and empty params; the remaining calls take
        // null, as the answer tests show.
        for (Call call : new Call[] {sdk::pay, sdk::submitRoleData, sdk::execute}) {
            assertRefused(IllegalArgumentException.class, call, activity, null);
            assertRefused(IllegalArgumentException.class, call, activity, new SDKParams());
        }
        assertRefused(IllegalArgumentException.class, sdk::execute, activity, params("action", ""));
        // initSucceeds already took event 1, so any entry left here would mean a refused call
        // still reached the module.
        assertNull(receiver.events.poll());
    }
}
