/*
 * Builds a DLBitrateRetrieverImpl from the app's preference manager and the React config loader,
 * creating a new instance on each call.
 */
package com.selnelix.downloads.quality

import android.content.Context
import com.selnelix.NowTVApp
import com.selnelix.provider.ReactServices

object DLBitrateModule {
    fun getDLBitrateRetriever(context: Context): DLBitrateRetriever = with(context) {
        DLBitrateRetrieverImpl(
            NowTVApp.from(this).getAppPreferenceManager() as DLBitratePreference,
            ReactServices.getConfigLoader()
        )
    }
}
