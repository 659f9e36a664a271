/*
 * Abstracts building the Intent that opens a parental PIN screen.
 */
package com.selnelix.pin

import android.app.Activity
import android.content.Intent
import android.os.Bundle

interface ParentalPinIntentProvider {
    fun getParentalPinIntent(activity: Activity, classification: String?, bundle: Bundle): Intent
}
