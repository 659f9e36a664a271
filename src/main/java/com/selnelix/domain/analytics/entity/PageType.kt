package com.selnelix.domain.analytics.entity

/**
 * The page an analytics action is reported from; value is the reported page name.
 */
enum class PageType(val value: String) {
    KIDS("kids"),
    HOME("home")
}
