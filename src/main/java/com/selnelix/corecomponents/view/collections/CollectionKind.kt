package com.selnelix.corecomponents.view.collections

/**
 * Kinds of collection that get their own tiles; a collection id equal to a kind's name is of that
 * kind.
 */
enum class CollectionKind {
    KIDS
}
