/*
 * Decides whether an auto-play sub-feature is on by reading feature-toggle JSON from preferences.
 * It extracts the section under topLevelKey only when that key is itself enabled, then checks the
 * store's key inside that section. Computed results are memoized per key in allSubFeatures until
 * clearCache empties the map.
 */
package com.selnelix.data.featureswitch

import com.selnelix.domain.features.entity.AutoPlayViewFeatureStore
import com.selnelix.domain.features.repository.AutoPlayFeatureSwitchRepository
import java.util.HashMap

class AutoPlayFeatureSwitchRepositoryImpl(
    private val sharedPreferenceProxy: SharedPreferenceProxy,
    private val parser: SubFeatureFromAllFeaturesParser,
    private val topLevelKey: String
) : AutoPlayFeatureSwitchRepository {

    var allSubFeatures: MutableMap<String?, Boolean?>? = null

    override fun isEnabled(store: AutoPlayViewFeatureStore): Boolean {
        // The map is created on the first lookup, so clearCache before any lookup does nothing.
        allSubFeatures = allSubFeatures ?: HashMap()
        val subFeatureTitle = store.key()
        allSubFeatures?.let {
            if (it.containsKey(subFeatureTitle)) {
                return it[subFeatureTitle] ?: false
            }

            var json: String? = null
            try {
                sharedPreferenceProxy.getFeatureTogglesFromSharedPreferences()?.let { features ->
                    val isValid = parser.isFeatureEnabled(topLevelKey, features)
                    if (isValid) {
                        json = parser.extract(topLevelKey, features)
                    }
                } ?: return false
            } catch (e: Exception) {
                timber.log.Timber.e(e)
            }

            // Only a lookup in a non-empty extracted section is cached; a disabled top-level key
            // or a parse failure returns false uncached.
            json?.takeIf(String::isNotEmpty)?.let { allSubFeaturesJson ->
                val isEnabled = parser.isFeatureEnabled(subFeatureTitle, allSubFeaturesJson)
                it[subFeatureTitle] = isEnabled
                return isEnabled
            }
        }
        return false
    }

    override fun clearCache() {
        allSubFeatures?.clear()
    }
}
