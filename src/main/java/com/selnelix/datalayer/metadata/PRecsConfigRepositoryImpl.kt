/*
 * Turns a section navigation value into a content-type label with two config lookups. The first
 * config map turns the section navigation value into a classification, and the second turns that
 * classification into the label. Both maps come from the React services config loader, and
 * configMapper interprets them.
 */
package com.selnelix.datalayer.metadata

import com.facebook.react.bridge.ReadableMap
import com.selnelix.domain.precs.repository.PRecsConfigRepository
import com.selnelix.provider.ReactServices
import io.reactivex.Single

class PRecsConfigRepositoryImpl(
    var configMapper: MetadataLabelReader = MetadataLabelReader()
) : PRecsConfigRepository {

    private val SECTION_NAVIGATION_CLASSIFICATIONS = "sectionNavigationClassifications"

    private val CONFIG_KEY_PASS_CLASSIFICATIONS = "passClassifications"

    override fun getContentLabelBySectionNavigation(sectionNavigation: String): Single<String> {
        val passClassification = convertToClassification(sectionNavigation)

        val config = findConfigForKey(CONFIG_KEY_PASS_CLASSIFICATIONS)

        // The result is wrapped in an already-completed Single, so both lookups run when this
        // method is called, not when the Single is subscribed to.
        return Single.just(configMapper.getContentTypeLabel(config, passClassification))
    }

    fun convertToClassification(sectionNavigation: String): String? {
        val config = findConfigForKey(SECTION_NAVIGATION_CLASSIFICATIONS)

        return configMapper.getClassification(config, sectionNavigation)
    }

    /**
     * The safe cast gives null when the stored value is not a ReadableMap, so callers receive null
     * instead of a ClassCastException.
     */
    fun findConfigForKey(key: String): ReadableMap? =
        ReactServices.getConfigLoader().getValue(key) as? ReadableMap
}
