/*
 * Classifies the device as TV, phone or tablet and reports its Android API level. The TV answer
 * comes from a boolean cached in the shared preferences file named by sharedPreferencesKey. Only
 * when no value is stored does it check the UI mode and then a system property, and it saves
 * whatever it decides. getDeviceType runs the TV check before the phone resource flag.
 */
package com.selnelix.data.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import eu.sky.atlas.prod.es.R
import com.selnelix.domain.system.entity.DeviceType
import com.selnelix.domain.system.repository.DeviceInfoRepository

class DeviceInfoRepositoryImpl(
    private val context: Context,
    private val sharedPreferencesKey: String
) :
    DeviceInfoRepository {

    /**
     * Check if we're on TV. The result is cached in shared preferences.
     *
     * @return true if we're on TV.
     */
    private val isDeviceTV: Boolean
        get() {
            var result: Boolean

            val sharedPref = context.getSharedPreferences(sharedPreferencesKey, Context.MODE_PRIVATE)
            if (sharedPref.contains(DEVICE_IS_TV_KEY)) {
                result = sharedPref.getBoolean(DEVICE_IS_TV_KEY, true)
            } else {
                val uiManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager

                result = uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                if (!result) {
                    // Fall back to the TV platform system property
                    val tvProp: String
                    try {
                        // SystemProperties is reached by reflection, and any failure on the way is
                        // swallowed, which leaves result false.
                        val method = Class.forName("android.os.SystemProperties")
                            .getMethod("get", String::class.java)
                        tvProp = method.invoke(null, HAS_TV_UI_MODE) as String
                        // Any non-empty value of the property counts as TV, whatever its content.
                        result = tvProp.isNotEmpty()
                    } catch (ignored: Exception) {
                    }

                }

                // A false answer is cached too, so detection runs at most once per preferences
                // file until that file is cleared.
                sharedPref.edit().putBoolean(DEVICE_IS_TV_KEY, result).apply()
            }

            return result
        }

    override fun getDeviceType(): DeviceType = when {
        isDeviceTV -> {
            DeviceType.TV
        }
        // Reached only for non-TV devices; a false resource flag yields TABLET.
        context.resources.getBoolean(R.bool.is_phone) -> {
            DeviceType.PHONE
        }
        else -> {
            DeviceType.TABLET
        }
    }

    override fun getDeviceOS(): Int = Build.VERSION.SDK_INT

    companion object {
        private const val DEVICE_IS_TV_KEY = "device_is_tv"

        private const val HAS_TV_UI_MODE = "ro.platform.has.tvuimode" // TV platform system property
    }

}
