/*
 * Runs the app's screens under Robolectric against a shared stub HTTP server. The server is
 * started once and its base URL is written to a system property before any test runs. Each test
 * then starts with ButterKnife clicks switched back on and the default EventBus cleared.
 * Subclasses create a logged-in user with login(), drive views with click and type, and pump the
 * main looper with waitFor or settle until the server's replies have been delivered. They follow
 * screens that were started with next. The server and the phone counter are static, so every test
 * class in the sandbox shares them.
 */
package com.velriren.intelligentstrategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.velriren.heerlibrary.utils.Session;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Base of the app's screen tests: the app (IntelligentHelper, from the manifest) talks to one stub
 * server per Robolectric sandbox, started before the first Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;
    /**
     * Backs newPhone. It only ever grows, so every number it produces is distinct while this
     * server lives.
     */
    private static int phones;

    @BeforeClass
    public static void startServer() {
        // Only the first class starts a server. Later classes find it already set and reuse that
        // instance.
        if (server == null) {
            server = StubServer.start();
        }
        // The property is written on every class, so it always holds this server's URL, even when
        // an earlier class started the server.
        System.setProperty("api.base.url", server.baseUrl());
    }

    /**
     * ButterKnife takes one click per pass of the main looper and keeps that in a static flag; a
     * test that ended before the pass would leave the next test's clicks switched off.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is private to ButterKnife and is reached by reflection. If the library renames
        // it, every test fails here with NoSuchFieldException.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The receiver is null because the field is static.
        enabled.setBoolean(null, true);
    }

    /** Screens of earlier tests stay registered on the default bus: each test gets a new one. */
    @Before
    public void newEventBus() throws Exception {
        // Once the static singleton is cleared, the next EventBus.getDefault() builds a fresh bus
        // with no subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A phone number no test of this server has used. */
    protected static synchronized String newPhone() {
        // The counter is pre-incremented and zero-padded to four digits, so the first call gives
        // "13800000001". From call 10000 on, the number grows to twelve digits.
        return String.format("1380000%04d", ++phones);
    }

    /** Registers a new user on the server and keeps its session as LoginActivity does. */
    protected static String login() {
        String phone = newPhone();
        // The session key comes from the server's newUser with the fixed password "123456". Phone,
        // key and login flag must all be set before a screen is built.
        Session.setSessionKey(server.newUser(phone, "123456"));
        Session.setUserPhone(phone);
        Session.setUserIsLogin(true);
        return phone;
    }

    /**
     * Runs the main looper until the condition holds: Retrofit hands the server's replies from
     * OkHttp's threads to the main thread. Fails after ten seconds.
     */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        // The deadline uses the wall clock, not the looper clock, because the replies are produced
        // on real OkHttp threads.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Idling first runs anything already posted, so a condition that is already true
                // returns without sleeping.
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    // fail throws an AssertionError, which is an Error, not an Exception. It
                    // therefore passes the catch below unchanged.
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // An exception thrown by the condition itself, such as a null adapter, fails the test
            // at once instead of being retried.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper for half a second, without moving its clock: replies already due land. */
    protected static void settle() {
        // This is a fixed window with no condition, so it always costs the full half second. Use
        // it only where there is nothing to wait for.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The text of the last toast (SVProgressHUD shows its status as one), or null. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap, then the main looper runs: ButterKnife takes one click per pass. */
    protected static void click(View view) {
        view.performClick();
        // Idling after the tap lets ButterKnife switch clicks back on, so the next click is
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Replaces the field's text one key at a time, so that each key goes through its filters. */
    protected static void type(EditText field, String text) {
        // Clearing first means the field ends up equal to text only when no filter drops a key.
        field.setText("");
        for (char c : text.toCharArray()) {
            // Each append inserts one char at the end of the Editable, so every InputFilter sees
            // each key separately.
            field.getText().append(c);
        }
    }

    protected static void type(Activity activity, int id, String text) {
        // If the id is not an EditText, the cast throws ClassCastException.
        type((EditText) activity.findViewById(id), text);
    }

    protected static String text(View root, int id) {
        // Any TextView subclass works, buttons included. An id that is not in the tree gives a
        // NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        // The lookup starts from the decor view so that it covers the whole window of the
        // activity.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Starts the activity that `from` started last, as Android would, and checks its class. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // The intent is also removed from the shadow's record, so the same start is never returned
        // twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed on so the new screen gets its extras. setup takes the screen
        // through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
