package com.selnelix.corecomponents.view.collections.rail.cell.vod

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A large on-demand tile. */
class LargeTile(context: Context) : RailCellView(context, 240, 135)
