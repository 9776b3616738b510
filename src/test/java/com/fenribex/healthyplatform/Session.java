package com.fenribex.healthyplatform;

import android.os.Looper;

import com.fenribex.healthyplatform.base.HealthyApplication;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import java.util.function.BooleanSupplier;

import stubserver.AccountApi;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: the stub server in this JVM, a signed-in member as the login and main screens leave it, and waiting for answers. */
public final class Session {

    private Session() {
    }

    public static StubServer startServer() throws Exception {
        // ButterKnife turns clicks off until a posted runnable runs; one left over from an earlier test would swallow clicks.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // Screens an earlier test left alive (never destroyed) stay registered on EventBus and LocalBroadcastManager and would answer this test's events.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // The next EventBus.getDefault() builds a new bus with no subscribers.
        bus.set(null, null);
        java.lang.reflect.Field local = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        local.setAccessible(true);
        local.set(null, null);
        // Retries while the port is still held, e.g. by an earlier test's server: 1800 tries 100
        // ms apart, about three minutes, before the BindException is rethrown.
        for (int i = 0; ; i++) {
            try {
                return StubServer.start();
            } catch (java.net.BindException e) {
                if (i == 1800) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    /** An account on the server, signed in: the keys the login screen and the main screen store in sp. */
    public static AccountApi.Account signIn(StubServer server, String mobile) {
        // mobile needs at least 8 characters; for 13800020001 the name becomes 用户0001. Every
        // account gets the password 123456.
        AccountApi.Account account = server.accounts.create(mobile, "123456", "用户" + mobile.substring(7));
        server.accounts.login(account);
        PreferencesUtils sp = PreferencesUtils.getPreferences(HealthyApplication.appContext);
        sp.setInt("memberId", account.id);
        sp.setString("accessToken", account.token);
        sp.setString("avator", account.avatar);
        sp.setString("gender", account.gender);
        sp.setString("username", account.mobile);
        sp.setInt("holderId", account.holderId);
        sp.setInt("followerId", account.followerId);
        sp.setInt("pef", Integer.valueOf(account.pef));
        sp.setString("imei", account.imei);
        return account;
    }

    /**
     * Runs the main looper until the condition holds (the server answers on OkHttp's threads). Its clock moves
     * as the real one does, so what is posted with a delay meanwhile (Picasso hands its results over 200 ms late) arrives.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Five seconds of wall-clock time; after that the assert fails the test with "timed out
        // waiting".
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each pass moves the looper clock 20 ms and runs what fell due, then sleeps 20 ms so
            // the server threads can answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Lets pending calls answer and their callbacks run. */
    public static void settle() throws InterruptedException {
        // A fixed settle of about 300 ms: 15 rounds of idle plus a 20 ms sleep, then a last idle
        // for callbacks posted during the final sleep.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
