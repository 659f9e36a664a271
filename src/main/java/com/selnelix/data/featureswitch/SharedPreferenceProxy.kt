/*
 * Returns the raw feature-toggle string held in shared preferences, or null.
 */
package com.selnelix.data.featureswitch

interface SharedPreferenceProxy {
    fun getFeatureTogglesFromSharedPreferences(): String?
}
