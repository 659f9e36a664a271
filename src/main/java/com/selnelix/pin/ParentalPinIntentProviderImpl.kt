/*
 * Builds the parental PIN Intent by passing the fixed screen name "ParentalPinScreen", the
 * classification (which may be null) and the bundle unchanged to RNActivity.getRNIntent.
 */
package com.selnelix.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.selnelix.view.activity.RNActivity

class ParentalPinIntentProviderImpl : ParentalPinIntentProvider {
    override fun getParentalPinIntent(activity: Activity, classification: String?, bundle: Bundle): Intent {
        return RNActivity.getRNIntent(activity, "ParentalPinScreen", classification, bundle)
    }
}
