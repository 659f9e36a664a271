package com.selnelix.corecomponents.view.collections.rail.cell

import android.content.Context

/** A tile of a live channel. */
class LinearTile(context: Context) : RailCellView(context, 200, 112)
