/*
 * Reads the feature-toggle string from the app's private shared preferences file, whose name comes
 * from a string resource.
 */
package com.selnelix.sharedPreferences

import android.content.Context
import com.selnelix.data.featureswitch.SharedPreferenceProxy
import eu.sky.atlas.prod.es.R

/**
 * This is the Android implementation of SharedPreferenceProxy
 */

class SharedPreferenceProxyImpl(private val context: Context) : SharedPreferenceProxy {

    /**
     * Returns null when that file has no "featureToggles" entry.
     */
    override fun getFeatureTogglesFromSharedPreferences(): String? {
        return context.getSharedPreferences(
            context.getString(R.string.shared_preference_key),
            Context.MODE_PRIVATE
        ).getString("featureToggles", null)
    }

}
