package com.ellano.videowallpaper.http;

import com.orhanobut.logger.a;
import com.orhanobut.logger.j;
import com.orhanobut.logger.l;

public class LogUtil {
    // Builds the log format and registers it with the logger
    public static void initLogger() {
        l logger = l.a()
                .a(false)
                .a(0)
                .b(2)
                .a("")
                .a();
        j.a(new a(logger));
    }

    public static void logDebug(String msg) {
        j.d(msg);
    }
    public static void logObject(String msg) {
        j.a((Object) msg);
    }

    public static void logError(String msg) {
        j.e(msg);
    }

    public static void logInfo(String msg) {
        j.c(msg);
    }
    public static void logVerbose(String msg) {
        j.b(msg);
    }
}
