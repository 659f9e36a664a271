package com.selnelix.pdp

import eu.sky.atlas.prod.es.R

/**
 * The details page of a programme (a movie).
 */
class ProgrammeDetailsActivity : BasePdpActivity() {

    override val layoutId: Int get() = R.layout.activity_programme_details
}
