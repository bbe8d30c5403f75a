/*
 * Gives every test class one shared HTTP server and a few helpers. The server starts lazily on the
 * port taken from the app's base URL setting. waitFor() polls a condition while driving the main
 * looper. installLiveWallpaperPicker() gives the chooser intent a target. field() reads non-public
 * fields anywhere up the class chain. The server reference is static and guarded by the class
 * lock, so get() and stop() pair up: stop() drops the server, and the next get() builds a fresh
 * one on the same port. waitFor() must run on the test thread, because it idles the main looper
 * itself between checks.
 */
package com.ellano.videowallpaper;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import stubserver.WallpaperApiServer;

/**
 * The stand-in server on the address of the app's setting (R.string.api_base_url), started once for
 * the test run, and a wait that runs the main looper until a condition holds.
 */
public final class TestServer {
    /**
     * Null until the first get(), and again after stop(). One instance serves every test in the
     * JVM until it is stopped.
     */
    private static WallpaperApiServer server;

    public static synchronized WallpaperApiServer get() throws Exception {
        if (server == null) {
            String url = org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
            // The regex keeps only the trailing port digits, with or without a final slash: a
            // setting ending in ':8080/' gives 8080. parseInt throws if the setting ends in no
            // port, which fails the first test that asks.
            server = new WallpaperApiServer(Integer.parseInt(url.replaceAll(".*:(\\d+)/?$", "$1")));
            server.start();
        }
        return server;
    }

    /** Stops the server, so it cannot be reached; the next get() starts it again. */
    public static synchronized void stop() {
        // Dereferences the field directly, so calling stop() with no server running throws; a call
        // must follow a get().
        server.stop();
        server = null;
    }

    /**
     * Checks the condition on the test thread. Between checks it runs due main-looper work and
     * sleeps 20 ms so background threads such as HTTP and downloads can progress. The deadline is
     * ten seconds of wall time, and an exception thrown by the condition propagates at once.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // One more idle after success, so tasks posted in the same pass as the awaited change have
        // run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Installs the system's live-wallpaper picker, as a phone has one, so the chooser intent resolves. */
    public static void installLiveWallpaperPicker(android.content.Context context) {
        android.content.pm.ResolveInfo picker = new android.content.pm.ResolveInfo();
        picker.activityInfo = new android.content.pm.ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaper.livepicker";
        picker.activityInfo.name = "LiveWallpaperChange";
        org.robolectric.Shadows.shadowOf(context.getPackageManager()).addResolveInfoForIntent(
                new android.content.Intent(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER), picker);
    }

    /** Reads a field that the list base classes keep protected (dataList, page). */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Walks from the runtime class up to Object, so a field declared in a base class is found.
        // The first class declaring the name wins, so a subclass field hides a base one of the
        // same name.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                // setAccessible lets private and protected fields be read. The cast to T is
                // unchecked, so a wrong type only fails at the caller's assignment.
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    private TestServer() {
    }
}
