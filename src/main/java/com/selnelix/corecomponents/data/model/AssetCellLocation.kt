package com.selnelix.corecomponents.data.model

/**
 * Where an asset cell is shown: in a rail (tiles of their own width) or a grid (tiles as wide as
 * their column).
 */
enum class AssetCellLocation {
    RAIL,
    GRID
}
