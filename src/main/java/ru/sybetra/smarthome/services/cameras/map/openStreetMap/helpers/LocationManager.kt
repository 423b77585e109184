/*
 * Gets one location fix for the map's "find me" button and reports it through ILocationListener
 * (the Kotlin form of the old Helper/LocationHelper): the fused provider's last location where
 * Google services are there, otherwise one update from the platform's network or GPS provider.
 * The caller must hold the location permission.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import com.google.android.gms.location.LocationServices
import ru.sybetra.smarthome.push.PushUtils

class LocationManager(private val context: Context) {

    private var locationListener: ILocationListener? = null

    fun setLocationListener(locationListener: ILocationListener) {
        this.locationListener = locationListener
    }

    @SuppressLint("MissingPermission")
    fun getLastLocation() {
        if (PushUtils.hasGoogleServices(context)) {
            LocationServices.getFusedLocationProviderClient(context).lastLocation
                .addOnCompleteListener { task ->
                    val location = if (task.isSuccessful) task.result else null
                    if (location != null) {
                        locationListener?.onLocationChanged(location.latitude, location.longitude)
                    } else {
                        locationListener?.onError(task.exception?.message ?: "Ошибка определения местоположения")
                    }
                }
            return
        }
        val platform = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // The network provider is tried before GPS: network with coarse accuracy, GPS with fine.
        val accuracy = when {
            platform.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER) -> Criteria.ACCURACY_COARSE
            platform.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER) -> Criteria.ACCURACY_FINE
            else -> {
                locationListener?.onError("Ошибка определения местоположения")
                return
            }
        }
        platform.requestSingleUpdate(Criteria().apply { this.accuracy = accuracy }, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locationListener?.onLocationChanged(location.latitude, location.longitude)
            }
        }, null)
    }
}
