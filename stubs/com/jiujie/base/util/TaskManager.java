// Stand-in for the com.jiujie.base library (not served): runs work off the main thread and hands
// its result back to the main thread.
package com.jiujie.base.util;

import android.os.Handler;
import android.os.Looper;

public abstract class TaskManager {

    public abstract Object runOnBackgroundThread();

    public abstract void runOnUIThread(Object result);

    public void start() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Object result = runOnBackgroundThread();
            handler.post(() -> runOnUIThread(result));
        }).start();
    }
}
