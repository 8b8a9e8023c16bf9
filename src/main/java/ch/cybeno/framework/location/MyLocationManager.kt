/*
 * Wraps the fused location provider so a single listener receives periodic coordinates. The
 * constructor builds the client, one balanced-power request and one callback, and the same
 * callback object is passed to both start and stop so removal matches registration. Each result
 * forwards only the newest location's latitude and longitude. The isReceivingLocationUpdates flag
 * is raised before the request and lowered again if it throws.
 */
package ch.cybeno.framework.location

import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit

/**
 * Helper class for triggering location updates
 */
class MyLocationManager(context: Context) {
    private val fusedLocationClient: FusedLocationProviderClient
    private val locationRequest: LocationRequest
    private val locationCallback: LocationCallback

    var listener: OnMyLocationManagerListener? = null

    var isReceivingLocationUpdates = false

    init {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)

        locationRequest = LocationRequest().apply {
            interval = TimeUnit.SECONDS.toMillis(60)
            fastestInterval = TimeUnit.SECONDS.toMillis(30)
            // Updates target every 60 s, may arrive every 30 s, and can be batched for up to
            // 120000 ms before delivery.
            maxWaitTime = TimeUnit.MINUTES.toMillis(2)
            priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
        }

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val lastLocation: Location? = locationResult?.lastLocation
                // The listener is read at delivery time, so one set after starting still receives
                // results.
                val listener = this@MyLocationManager.listener
                lastLocation?.run {
                    listener?.didReceiveLocation(latitude, longitude)
                }
            }

        }
    }

    @Throws(SecurityException::class)
    fun startLocationUpdates(): Unit {
        try {
            isReceivingLocationUpdates = true
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, null)
        } catch (se: SecurityException) {
            // A SecurityException, e.g. missing location permission, resets the flag and is
            // rethrown to the caller.
            isReceivingLocationUpdates = false
            throw se
        }
    }

    fun stopLocationUpdates(): Unit {
        isReceivingLocationUpdates = false
        fusedLocationClient.removeLocationUpdates(locationCallback)
    }
}
