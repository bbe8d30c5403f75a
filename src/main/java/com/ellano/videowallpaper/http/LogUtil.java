/*
 * Sets up the orhanobut Logger with a compact format and wraps its debug, error, info and verbose
 * calls in static helpers.
 */
package com.ellano.videowallpaper.http;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

public class LogUtil {
    // Builds the log format and registers it with the logger
    public static void initLogger() {
        PrettyFormatStrategy logger = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(2)
                .tag("")
                .build();
        // Each call adds another adapter, so calling initLogger twice prints every message twice.
        Logger.addLogAdapter(new AndroidLogAdapter(logger));
    }

    public static void logDebug(String msg) {
        Logger.d(msg);
    }
    public static void logObject(String msg) {
        // The cast picks the Logger.d(Object) overload instead of the message-with-arguments one.
        Logger.d((Object) msg);
    }

    public static void logError(String msg) {
        Logger.e(msg);
    }

    public static void logInfo(String msg) {
        Logger.i(msg);
    }
    public static void logVerbose(String msg) {
        Logger.v(msg);
    }
}
