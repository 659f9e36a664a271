package com.selnelix.corecomponents.view.collections.rail.cell.sle

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A highlighted single-live-event tile. */
class SleHighlightTile(context: Context) : RailCellView(context, 320, 180)
