/*
 * Reports PiP as enabled only when the app feature flag allows it, the constructor's API flag is
 * true and the device declares the system PiP feature. The checks short-circuit left to right, so
 * the package manager is queried last.
 */
package com.selnelix.player.pip

import android.content.Context
import android.content.pm.PackageManager
import com.selnelix.features.FeatureFlag
import com.selnelix.util.ContextChecker

class PipFeatureSwitchImpl(
    private val context: Context,
    private val pipFeatureStoreWrapper: ContextChecker,
    private val isApiMoreThanOreo: Boolean
) : PipFeatureSwitch {

    override fun isEnabled() = pipFeatureStoreWrapper.isSupported(FeatureFlag.FEATURE_PICTURE_IN_PICTURE) &&
            isApiMoreThanOreo &&
            context.getSystemFeatureFlag()

    private fun Context.getSystemFeatureFlag() =
        packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
}
