package com.draradex.regerakit.util

import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import java.util.Locale

/** Works out the user's province from the last known location. */
class GPSUtil private constructor() {

    companion object {
        private val instance = GPSUtil()

        @JvmStatic
        fun getInstance(): GPSUtil = instance
    }

    /** The admin area of the last known location, "" when there is no location or permission. */
    @Suppress("DEPRECATION")
    fun getProvince(context: Context): String {
        return try {
            val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location = manager.getProviders(true).firstNotNullOfOrNull { manager.getLastKnownLocation(it) }
                ?: return ""
            Geocoder(context, Locale.getDefault()).getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()?.adminArea ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
