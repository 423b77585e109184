/*
 * Keeps one cached thread pool in static state and creates it on first use; releasePool shuts it
 * down, and the next getPoolService call builds a fresh pool.
 */
package ru.sybetra.authmodule;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PoolClass {
    private static ExecutorService poolService;

    public static ExecutorService getPoolService() {
        if(poolService == null || poolService.isShutdown())
            poolService = Executors.newCachedThreadPool();

        return poolService;
    }

    public static void releasePool() {
        if(poolService != null) {
            poolService.shutdownNow();
            poolService = null;
        }
    }
}
