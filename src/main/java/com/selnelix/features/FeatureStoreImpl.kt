package com.selnelix.features

import com.selnelix.data.featureswitch.SubFeatureFromAllFeaturesParser
import org.json.JSONException
import org.json.JSONObject

/**
 * Reads the feature toggles JSON, an object keyed by feature: a feature is on when its value is
 * true, or an object whose "enabled" is true (its other entries are its sub-features). Malformed
 * JSON and absent keys count as off.
 */
class FeatureStoreImpl : SubFeatureFromAllFeaturesParser {

    override fun isFeatureEnabled(key: String, json: String): Boolean = try {
        when (val value = JSONObject(json).opt(key)) {
            is Boolean -> value
            is JSONObject -> value.optBoolean(ENABLED, false)
            else -> false
        }
    } catch (e: JSONException) {
        false
    }

    override fun extract(key: String, json: String): String? = try {
        JSONObject(json).optJSONObject(key)?.toString()
    } catch (e: JSONException) {
        null
    }

    companion object {
        private const val ENABLED = "enabled"
    }
}
