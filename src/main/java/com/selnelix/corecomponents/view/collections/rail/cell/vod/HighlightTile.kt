package com.selnelix.corecomponents.view.collections.rail.cell.vod

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A highlighted on-demand tile. */
class HighlightTile(context: Context) : RailCellView(context, 320, 180)
