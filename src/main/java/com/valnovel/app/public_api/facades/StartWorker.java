/*
 * Both calls go to one Bootstraper owned by the worker; the context is passed in on each call and
 * not kept here.
 */
package com.valnovel.app.public_api.facades;

import android.content.Context;

import com.valnovel.app.private_.bootstrap.Bootstraper;

/** Starts and stops the lock monitoring service. */
public class StartWorker {

    private final Bootstraper bootstraper = new Bootstraper();

    public void start(Context context) {
        bootstraper.init(context);
    }

    public void stop(Context context) {
        bootstraper.stopService(context);
    }
}
