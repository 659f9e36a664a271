package com.selnelix.util

import android.content.Context
import java.util.UUID

/**
 * The device id the player reports to analytics and ad tracking: made once, kept in the app's
 * private preferences, and the same on every later call.
 */
class DeviceIdProvider {

    companion object {
        private const val PREFERENCES = "device_id"
        private const val KEY_DEVICE_ID = "deviceId"

        @JvmStatic
        @Synchronized
        fun getDeviceId(context: Context): String {
            val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            return preferences.getString(KEY_DEVICE_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
        }
    }
}
