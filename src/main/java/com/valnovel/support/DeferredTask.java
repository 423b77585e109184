/*
 * Runs a Runnable once on its own thread after a delay in milliseconds, with support for cancel
 * and restart. run starts a thread that sleeps for the interval and then executes the task.
 * createdAt and runningThread record the current attempt, so timeLeft and isStarted can report on
 * it. cancel clears both fields and interrupts a sleeping thread, which then exits without running
 * the task.
 */
package com.valnovel.support;

import java.util.concurrent.TimeUnit;

public class DeferredTask {
    /**
     * Zero means no countdown is active; it is set when a thread starts.
     */
    private long createdAt = 0l;
    private final long interval;
    private final Runnable runnable;

    private Thread runningThread;

    public DeferredTask(int interval, Runnable runnable) {
        this.interval = interval;
        this.runnable = runnable;
    }

    public DeferredTask(long interval, Runnable runnable) {
        this.interval = interval;
        this.runnable = runnable;
    }

    public DeferredTask() {
        this(0, () -> {});
    }

    static public DeferredTask empty() {
        return new DeferredTask(0, () -> {});
    }

    public boolean isStarted() {
        return runningThread != null;
    }

    /**
     * Remaining milliseconds of the current countdown, or 0 when none is active. Example: an
     * interval of 5000 started 1200 ms ago gives 3800.
     */
    public int timeLeft() {
        if (createdAt <= 0) {
            return 0;
        }

        return (int)(interval - (System.currentTimeMillis() - (createdAt)));
    }

    public void run()
    {
        // A second run while a countdown is active is ignored and does not restart the delay;
        // reRun does that.
        if (isStarted()) {
            return;
        }

        Thread thread = createThread();

        createdAt = System.currentTimeMillis();

        runningThread = thread;

        thread.start();
    }

    private Thread createThread() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                if (await()) {
                    execute();
                    DeferredTask.this.finish();
                }
            }

            // An interrupt during the sleep, as sent by cancel or reRun, returns false so the task
            // is skipped.
            private boolean await() {
                try {
                    TimeUnit.MILLISECONDS.sleep(interval);
                } catch (InterruptedException e) {
                    return false;
                }
                return true;
            }

            private void execute() {
                try {
                    // Exceptions from the task are printed and swallowed, so they do not propagate
                    // out of the worker thread.
                    runnable.run();
                    DeferredTask.this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void cancel() {
        createdAt = 0l;

        interruptThread(runningThread);

        runningThread = null;
    }

    private void interruptThread(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }

    private synchronized void finish() {
        if (runningThread == Thread.currentThread()) {
            cancel();
        }
    }

    /**
     * Unlike run, this starts a new countdown even when one is active. The old thread is
     * interrupted only after the new one is recorded, so a previous thread that is still sleeping
     * skips its task.
     */
    public synchronized void reRun() {
        Thread lastThread = runningThread;

        Thread thread = createThread();

        createdAt = System.currentTimeMillis();

        runningThread = thread;

        thread.start();

        interruptThread(lastThread);
    }
}
