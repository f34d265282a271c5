/*
 * Common base of the Robolectric tests. Besides the per-test set-up, it provides settle(), which
 * alternates short real sleeps with advancing the main looper until background worker threads go
 * idle, so replies from the in-JVM server reach the UI before any assert. The login, intent,
 * fragment, toast and view-text helpers all build on settle() and are shared by AccountTest and
 * HomeTest.
 */
package com.cytevan.skkkt;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytevan.skkkt.utils.http.StringMsgorIdParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.utils.task.LoginInfoTask;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.TestServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared set-up of the tests: the backend replacement runs in this JVM, the app's own test-server
 * setting (app_servers = 2) points it there, and the start-up permissions are granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * The server-side account the tests expect; it already has the nickname 小K, a 20.00 balance
     * and invitation code 10001.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    @Before
    public void startServer() {
        TestServer.start();
        CsipSharedPreferences.putInt("app_servers", 2);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.CALL_PHONE", "android.permission.READ_SMS", "android.permission.CAMERA");
    }

    /** Lets the server answer and the main looper run what was posted, moving its clock on too. */
    public static void settle() {
        // Runs at least 15 rounds, then continues while busy() reports a working thread, up to 150
        // rounds. Fifteen rounds give about 0.6 s of real sleep and 1.5 s of looper time; 150
        // rounds cap the wait at about 6 s real and 15 s looper time.
        for (int i = 0; i < 15 || busy() && i < 150; i++) {
            try {
                // The real sleep lets server and request threads progress, since idling the looper
                // does not run other threads.
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Runs posted tasks and any delayed ones due within 100 ms of looper time; a 2 s delay
            // therefore needs 20 rounds, more than one minimal settle gives.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Whether a request, an AsyncTask, a decoder or a download is still working on its thread. */
    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // Thread name prefixes of request, AsyncTask, decoder and download workers.
            boolean worker = name.startsWith("navote") || name.startsWith("AsyncTask") || name.startsWith("Thread-")
                    || name.startsWith("pool-") || name.startsWith("fifo-pool");
            // Only RUNNABLE counts, so pool threads parked while waiting for work do not keep
            // settle() looping.
            if (worker && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Logs in through the app's own login call and LoginInfoTask, as the login screens do. */
    public static void login(String phone, String password) {
        // A one-element array so that the anonymous callbacks can set the flag.
        final boolean[] done = {false};
        UrlHandle.Login(RuntimeEnvironment.getApplication(), phone, password, null, new StringMsgorIdParser() {
            @Override
            public void onSuccess(String value) {
                // The login reply is handed to LoginInfoTask, as the login screens do, and done is
                // set only when that task finishes.
                new LoginInfoTask(new LoginInfoTask.doFinshEvent() {
                    @Override
                    public void doFinshEvent() {
                        done[0] = true;
                    }
                }).execute(value);
            }

            @Override
            public void onFailed(int type, String content) {
            }
        });
        settle();
        // onFailed does nothing, so a failed login shows up here, after settle(), as this
        // assertion failing.
        assertTrue("login failed", done[0]);
    }

    /** The component the activity started last, or null. */
    public static String nextStarted(Activity activity) {
        // Pops one started intent; the result is null both when nothing was started and when the
        // intent names no component.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Destroys and rebuilds the view of the activity's fragment of the given type twice, as a pager does. */
    public static void rebuildViews(FragmentActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The type check is in the loop condition, so other fragments are skipped. Each detach
            // and attach is committed with commitNow so the view is destroyed and recreated before
            // the next step.
            for (int i = 0; type.isInstance(f) && i < 2; i++) {
                a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
                a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            }
        }
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is GONE or INVISIBLE is skipped together with its whole subtree; only each
        // view's own visibility is checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, and the texts follow depth-first child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
