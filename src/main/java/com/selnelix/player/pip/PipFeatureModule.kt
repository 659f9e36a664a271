/*
 * Creates the PiP feature objects behind their interfaces. The switch it builds takes the SDK
 * check once, at creation, while the actions manager receives the enabled flag as a fixed value.
 */
package com.selnelix.player.pip

import android.content.Context
import android.os.Build
import com.selnelix.util.ContextChecker

object PipFeatureModule {

    fun getPipActivityLifecycleController(
        pipFeatureSwitch: PipFeatureSwitch
    ): PipActivityLifecycleController = PipActivityLifecycleControllerImpl(pipFeatureSwitch)

    fun getPipFeatureSwitch(context: Context): PipFeatureSwitch =
        PipFeatureSwitchImpl(context, ContextChecker(context), Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)

    fun getPipActionsManager(pipFeatureSwitchEnabled: Boolean, pipActionsHelper: PipActionsHelper): PipActionsManager =
        PipActionsManagerImpl(pipFeatureSwitchEnabled, pipActionsHelper)

}
