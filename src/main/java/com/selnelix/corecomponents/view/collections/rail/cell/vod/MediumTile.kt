package com.selnelix.corecomponents.view.collections.rail.cell.vod

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A regular on-demand tile. */
class MediumTile(context: Context) : RailCellView(context, 160, 90)
