/*
 * Gives the tests their shared machinery: running code on the Robolectric main thread and waiting
 * for it to settle, and a mockwebserver that answers each request path from a map. The server's
 * address goes into the footprint.server system property. Also here are polling with a moving
 * looper clock, starting activities, pressing dialog buttons that exit, and reading the text a
 * screen shows. WithServer ties these together per test: reset clears preferences, then server
 * replaces the address that reset set. Helpers that touch views or preferences go through onMain,
 * and waitUntil checks its condition there too.
 */
package com.mirilin.footprint;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;

/**
 * Shared by the tests: the main thread (LooperMode INSTRUMENTATION_TEST, as App's nested loop needs),
 * the app server played by mockwebserver, waiting, and the text that a screen shows.
 */
public final class TestSupport {

    public static Instrumentation inst() {
        return InstrumentationRegistry.getInstrumentation();
    }

    /** Runs on the main thread, then lets it finish what that posted. */
    public static void onMain(Runnable runnable) {
        // waitForIdleSync after the run lets anything the runnable posted to the main thread run
        // before the caller reads results.
        inst().runOnMainSync(runnable);
        inst().waitForIdleSync();
    }

    public static <T> T onMain(Callable<T> callable) {
        // An AtomicReference carries the value out of the lambda; a checked exception from the
        // callable is rethrown wrapped in RuntimeException, and a null result comes back as null.
        AtomicReference<T> result = new AtomicReference<>();
        onMain(() -> {
            try {
                result.set(callable.call());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return result.get();
    }

    /** A clean start: no stored preferences but the channel that App.onCreate stored, no server answering. */
    public static void reset() {
        onMain(() -> {
            // The channel is read and put back because App.onCreate stores it once per
            // application, and StartTest checks it after this clear.
            String channel = SPUtils.getInstance().getString("app_channel_no");
            // clear(true) commits at once, so the empty preferences are in place before the test
            // goes on.
            SPUtils.getInstance().clear(true);
            SPUtils.getInstance().put("app_channel_no", channel);
        });
        System.setProperty("footprint.server", "http://127.0.0.1:9");
    }

    /** Plays the app server: path to answer body; other paths answer 404. */
    public static MockWebServer server(Map<String, String> answers) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // getPath includes any query string, so a key must match the request path exactly
                // as sent, query and all.
                String body = answers.get(request.getPath());
                // A missing key and a key put with null both answer 404 with no body, as StartTest
                // uses for /ad/platform.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        server.start();
        System.setProperty("footprint.server", server.url("").toString().replaceAll("/$", ""));
        return server;
    }

    public static String ok(String data) {
        // Wraps data in a success envelope with code 0, e.g. ok("[]") gives
        // {"code":"0","msg":"ok","data":[]}; refusals are written out in full with another code.
        return "{\"code\":\"0\",\"msg\":\"ok\",\"data\":" + data + "}";
    }

    /** Base of the tests that play the app server: a clean start, and a server answering from answers. */
    public abstract static class WithServer {
        /**
         * Synchronized because the dispatcher reads it on mockwebserver's threads while the test
         * thread may change answers mid-test.
         */
        protected final Map<String, String> answers = Collections.synchronizedMap(new HashMap<>());
        protected MockWebServer server;

        @Before
        public void startServer() throws IOException {
            // reset first, then server, so footprint.server ends on the new server's address
            // rather than the one reset sets.
            reset();
            server = server(answers);
        }

        @After
        public void stopServer() throws IOException {
            server.shutdown();
        }
    }

    /** Waits up to ten seconds for the condition, moving the main looper's clock on meanwhile. */
    public static void waitUntil(BooleanSupplier condition) {
        // 200 rounds of 50 ms real sleep make the ten seconds. Each round also moves the main
        // looper's clock 100 ms, 20 seconds in all, so delayed main-thread work can fire while
        // background threads get real time.
        for (int i = 0; i < 200; i++) {
            // The condition runs on the main thread, so it may read views and preferences
            // directly.
            if (onMain(condition::getAsBoolean)) {
                return;
            }
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not met in time");
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(new Intent(App.getContext(), type));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // The flag is added to the caller's own intent object, which keeps it afterwards.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The unchecked cast means a wrong T fails with ClassCastException where the caller
        // assigns the result.
        return (T) inst().startActivitySync(intent);
    }

    /**
     * Runs an AlertDialog button's own listener on the main thread, where a System.exit that it asks for
     * is refused and caught; returns that exit status, or null.
     */
    public static Integer clickCatchingExit(AlertDialog dialog, int button) {
        // Reads the Message that the dialog's controller keeps for the button; its obj is the
        // listener the app set. Any button other than positive reads the negative one's.
        Message message = ReflectionHelpers.getField(ReflectionHelpers.getField(dialog, "mAlert"),
                button == DialogInterface.BUTTON_POSITIVE ? "mButtonPositiveMessage" : "mButtonNegativeMessage");
        AtomicReference<Integer> exit = new AtomicReference<>();
        // Installed for the whole JVM: checkPermission lets everything through, while checkExit
        // records the status and throws, so System.exit comes back as an exception instead of
        // ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit.set(status);
                throw new SecurityException("exit");
            }
        });
        try {
            // The listener is called directly inside a try, so the SecurityException from exit is
            // caught on the main thread and does not escape runOnMainSync.
            onMain(() -> {
                try {
                    ((DialogInterface.OnClickListener) message.obj).onClick(dialog, button);
                } catch (SecurityException expected) {
                }
            });
        } finally {
            // Removed in finally, so later tests run without the exit guard even if the click
            // throws.
            System.setSecurityManager(null);
        }
        // Null when the listener never asked to exit.
        return exit.get();
    }

    /** The next activity that the app asked Android to start, or null. */
    public static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each start is seen once and a
        // second call gives the next one or null.
        return Shadows.shadowOf(App.getApp()).getNextStartedActivity();
    }

    /** The text of the visible text views under root, in layout order. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE, whether GONE or INVISIBLE, is skipped with all its children,
        // so hidden parts of a screen add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views add nothing, and buttons count since they are TextViews. Each text is
        // followed by " | ", so the texts 年卡, ¥18.8 and ¥30 give "年卡 | ¥18.8 | ¥30 | ".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            // Children are visited depth first in index order, which gives the layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
