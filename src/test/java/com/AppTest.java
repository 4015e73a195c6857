package com;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import backend.BackendStub;

import com.common.LSharePreference;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens against the backend stand-in, as a signed-in member of its own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendStub backend;
    private static int members;
    protected String token;
    private ActivityController<? extends Activity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStub.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void signIn() {
        token = "token-" + ++members;
        // The clock starts anew in each test, but CommonUntil keeps its last tap: move on past it.
        ShadowSystemClock.advanceBy(Duration.ofHours(members));
        backend.addMember(token, "13800000000", "会员" + members);
        online();
        preference().setString("token", token);
        preference().setString("mphone", "13800000000");
        preference().setString("app_version", "0");
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    protected static void online() {
        System.setProperty("yspx.server", "http://localhost:" + backend.port() + "/");
    }

    /**
     * Points the app at a port that nothing listens on, as when the connection is lost.
     */
    protected static void offline() throws IOException {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("yspx.server", "http://localhost:" + free.getLocalPort() + "/");
        }
    }

    protected static LSharePreference preference() {
        return LSharePreference.getInstance(RuntimeEnvironment.getApplication());
    }

    protected <T extends Activity> T open(Class<T> activity) {
        ActivityController<T> started = Robolectric.buildActivity(activity).setup();
        controller = started;
        return started.get();
    }

    /**
     * Runs the main thread until the condition holds: the stand-in answers on another thread.
     */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /**
     * Lets every request that is out come back, for checks that nothing changed.
     */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * A tap a second after the last, so that CommonUntil.onClick takes it.
     */
    protected static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A finger drag over a pull-to-refresh layout: down to pull down, up to pull up.
     */
    protected static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
