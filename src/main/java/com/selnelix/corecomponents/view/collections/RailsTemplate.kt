/*
 * Maps raw template strings to templates, and null or unmatched strings give DEFAULT.
 */
package com.selnelix.corecomponents.view.collections

enum class RailsTemplate(val value: String) {
    HIGHLIGHTS("HIGHLIGHT"),
    LIVE("LIVE"),
    DEFAULT("");

    companion object {
        fun getTemplateFromString(template: String?): RailsTemplate {
            return values().find { v -> v.value == template } ?: DEFAULT
        }
    }
}
