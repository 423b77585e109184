/*
 * Reports whether the GPS location provider is on as a TransportState stream. The constructor
 * registers a receiver for provider-change broadcasts and, when fine-location permission is held,
 * seeds the subject with Off if GPS is disabled. Every later broadcast re-reads the provider and
 * emits On or Off.
 */
package com.valnovel.transport.system.gps;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.valnovel.support.MobileDeviceStats;
import com.valnovel.transport.sources.transports.models.TransportState;

import rx.subjects.BehaviorSubject;

@SuppressWarnings({"unused"})
public class GpsStateWatcher {

    BehaviorSubject<TransportState> state = BehaviorSubject.create();

    public GpsStateWatcher(Context context) {
        // Below Android 6, as reported by MobileDeviceStats, nothing is registered and the subject
        // never emits.
        if (MobileDeviceStats.getAndroidVersion() < 6)
            return;

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        final BroadcastReceiver receiver = new GpsChangeReceiver();
        // The receiver is registered before the permission check, so later changes are still
        // reported even when the initial read is skipped.
        context.getApplicationContext().registerReceiver(receiver, intentFilter);

        final LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        final boolean isEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // An enabled provider emits nothing here, so subscribers get no value until the first
        // broadcast.
        if (!isEnabled)
            state.onNext(TransportState.Off);
    }

    public BehaviorSubject<TransportState> getGpsStateChanged(){
        return state;
    }

    // Inner class, so it writes to the enclosing watcher's subject.
    public class GpsChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //check the current provider
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isEnabled = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (isEnabled)
                state.onNext(TransportState.On);
            else
                state.onNext(TransportState.Off);
        }
    }

}
