package com.selnelix.localisation

import com.selnelix.provider.ReactServices
import com.selnelix.react.Localiser

/**
 * The app's label localiser.
 */
fun getLocaliser(): Localiser = ReactServices.getLocaliser()
