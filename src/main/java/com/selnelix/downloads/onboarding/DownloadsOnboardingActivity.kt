/*
 * Shows the downloads onboarding screen with a looping Lottie animation and its tooltip, and opens
 * it only for the first download. onCreate attaches the tooltip after the base class has built the
 * screen. onDestroy cancels the animation and hides the tooltip before calling super. The
 * companion task uses a stored preference flag so the screen is launched once.
 */
package com.selnelix.downloads.onboarding

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.airbnb.lottie.LottieAnimationView
import com.selnelix.corecomponents.util.tooltip.ListenerReference
import com.selnelix.corecomponents.util.tooltip.TooltipId
import com.selnelix.corecomponents.util.tooltip.TooltipManager
import com.selnelix.downloads.DownloadTask
import com.selnelix.util.AppPreferences

import eu.sky.atlas.prod.es.R

class DownloadsOnboardingActivity: BaseDownloadsOnboardingActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if no onboarding_hero view exists after super.onCreate.
        val lottieAnimation = findViewById<LottieAnimationView>(R.id.onboarding_hero)!!
        lottieAnimation.repeatCount = ValueAnimator.INFINITE
        TooltipManager.getInstance().show(this, TooltipId.DOWNLOAD_ONBOARDING, ListenerReference.ReferenceStrength.Weak)
            .addListener(OnboardingTooltipListener(lottieAnimation))
    }

    override fun onDestroy() {
        findViewById<LottieAnimationView>(R.id.onboarding_hero)?.also { lottieAnimation ->
            lottieAnimation.cancelAnimation()
        }
        TooltipManager.getInstance().hide(TooltipId.DOWNLOAD_ONBOARDING)
        super.onDestroy()
    }

    companion object {
        /**
         * Runs after each download request of a details page: the first one opens this screen, the
         * later ones nothing.
         */
        @JvmStatic
        fun onFirstDownload(context: Context) = DownloadTask {
            val preferences = AppPreferences(context)
            if (!preferences.isDownloadsOnboardingShown) {
                // The flag is saved before the launch, so a later task skips the launch even if
                // this startActivity call throws.
                preferences.setDownloadsOnboardingShown(true)
                context.startActivity(Intent(context, DownloadsOnboardingActivity::class.java))
            }
        }
    }
}
