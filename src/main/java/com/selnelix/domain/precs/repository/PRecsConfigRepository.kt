/*
 * Looks up the content label configured for a section navigation value.
 */
package com.selnelix.domain.precs.repository

import io.reactivex.Single

interface PRecsConfigRepository {
    fun getContentLabelBySectionNavigation(sectionNavigation: String): Single<String>
}
