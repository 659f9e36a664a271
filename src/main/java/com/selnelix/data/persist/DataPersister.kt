/*
 * Keeps at most one asset in memory under a single key, and storing another asset replaces it.
 */
package com.selnelix.data.persist

class DataPersister {

    private var assetMap: Pair<String?, Any?> = Pair(null, null)

    fun persistAsset(key: String, asset: Any) {
        assetMap = Pair(key, asset)
    }

    fun getPersistedAsset(key: String): Any? {
        // Any key other than the last one stored returns null; for example, persisting under "a"
        // and then asking for "b" gives null.
        return if (key == assetMap.first) assetMap.second else null
    }

    fun dispose() {
        // Keys are non-null Strings, so after this reset no lookup can match until persistAsset
        // runs again.
        assetMap = Pair(null, null)
    }
}
