package com.selnelix.corecomponents.data.model

/**
 * The kind of content a details page shows, as its classification names it.
 */
enum class ContentType(val value: String) {
    SPORTS("SPORTS")
}
