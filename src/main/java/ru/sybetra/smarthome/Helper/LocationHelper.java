/*
 * Fetches the device position once and reports it as latitude and longitude through
 * ILocationListener. getLastLocation takes one of two paths. With Google Play Services it reads
 * the fused client's cached last location. Without it, it asks LocationManager for a single
 * update, preferring the network provider and falling back to GPS. Results arrive later on
 * callbacks, not as a return value, and each callback checks the listener for null, so the
 * listener must be set before getLastLocation is called or results are dropped.
 */
package ru.sybetra.smarthome.Helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import ru.sybetra.smarthome.BaseApp;

public class LocationHelper {

    /**
     * Used to obtain both the fused client and the location system service.
     */
    private Context context;
    private LocationManager locationManager;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Holds the last fix from the fused path; the LocationManager path never updates it.
     */
    private Location mLastLocation;
    private ILocationListener iLocationListener;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * The listener may be left null, in which case every result and error is silently discarded.
     */
    public void setLocationListener(ILocationListener iLocationListener) {
        this.iLocationListener = iLocationListener;
    }

    /**
     * Location permission must already be granted by the caller; the lint check is suppressed, not
     * replaced by a runtime check.
     */
    @SuppressLint("MissingPermission")
    public void getLastLocation(){

        if(Utils.isGooglePlayServicesAvailable(BaseApp.getInstance())){

            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context);

            mFusedLocationClient.getLastLocation()
                    .addOnCompleteListener(
                            new OnCompleteListener<Location>() {
                                @Override
                                public void onComplete(@NonNull Task<Location> task) {
                                    // A successful task with a null result counts as a failure
                                    // here; since such a task carries no exception, OnError then
                                    // gets the fallback text.
                                    if (task.isSuccessful() && task.getResult() != null) {
                                        mLastLocation = task.getResult();
                                        if(iLocationListener != null){
                                            iLocationListener.OnLocalionChanged(mLastLocation.getLatitude(), mLastLocation.getLongitude());
                                        }

                                    } else {

                                        if(iLocationListener != null){
                                            iLocationListener.OnError(task.getException() != null ? task.getException().getMessage() : "Ошибка определения местоположения");
                                        }
                                    }
                                }
                            });
        }else{

            // Reached when Play Services reports anything other than SUCCESS.
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);


            boolean isNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            if (isNetwork) {
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_COARSE);
                // requestSingleUpdate picks the provider from the criteria, and the null Looper
                // makes callbacks arrive on the calling thread's looper, so this must run on a
                // thread that has one.
                locationManager.requestSingleUpdate(criteria, new LocationListener() {
                    @SuppressLint("MissingPermission")
                    @Override
                    public void onLocationChanged(Location location) {
                        // A null location is dropped without calling OnError, so the caller gets
                        // no callback at all in that case.
                        if(iLocationListener != null && location != null){
                            iLocationListener.OnLocalionChanged(location.getLatitude(),location.getLongitude());
                        }

                    }

                    // Status and provider changes are ignored; only the single fix matters.
                    @Override
                    public void onStatusChanged(String provider, int status, Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(String provider) {
                    }

                    @Override
                    public void onProviderDisabled(String provider) {

                    }
                }, null);
            } else {

                // If neither provider is enabled, OnError gets the fallback text.
                boolean isGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (isGPS) {

                    Criteria criteria = new Criteria();
                    // Fine accuracy steers the criteria toward GPS, the only provider known to be
                    // on in this branch.
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    locationManager.requestSingleUpdate(criteria, new LocationListener() {

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onLocationChanged(Location location) {
                            if(iLocationListener != null && location != null){
                                iLocationListener.OnLocalionChanged(location.getLatitude(),location.getLongitude());
                            }
                        }

                        @Override
                        public void onStatusChanged(String provider, int status, Bundle extras) {

                        }

                        @Override
                        public void onProviderEnabled(String provider) {

                        }

                        @Override
                        public void onProviderDisabled(String provider) {

                        }
                    }, null);
                } else if (iLocationListener != null) {
                    iLocationListener.OnError("Ошибка определения местоположения");
                }
            }
        }
    }

    public interface ILocationListener{
        /**
         * Latitude and longitude are passed in degrees, as Location reports them.
         */
        void OnLocalionChanged(double lat, double lon);
        void OnError(String err);
    }
}
