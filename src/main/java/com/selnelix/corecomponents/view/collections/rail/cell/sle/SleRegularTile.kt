package com.selnelix.corecomponents.view.collections.rail.cell.sle

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A regular single-live-event tile. */
class SleRegularTile(context: Context) : RailCellView(context, 160, 90)
