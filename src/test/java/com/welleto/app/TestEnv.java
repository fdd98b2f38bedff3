package com.welleto.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleto.stub.StubServer;

import java.util.function.BooleanSupplier;

/** The stand-in server for the tests, and waiting for answers that arrive from other threads. */
public final class TestEnv {
    private static StubServer server;

    private TestEnv() {
    }

    /**
     * Starts the stand-in server once on a free port and points the app's base URL setting at it.
     * Robolectric loads this class once per sandbox, so each sandbox has its own server and the
     * (JVM-wide) setting is pointed at it on every call.
     */
    public static synchronized StubServer server() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("welleto.base_url", server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds; network answers come from other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
