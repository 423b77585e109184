package ru.sybetra.authmodule.Helpers;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread that runs posted work one item at a time, in order.
 */
public class DispatchQueue {

    private final Handler handler;

    public DispatchQueue(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void postRunnable(Runnable runnable) {
        handler.post(runnable);
    }

    /**
     * Drops the work that has not started yet.
     */
    public void cleanupQueue() {
        handler.removeCallbacksAndMessages(null);
    }
}
