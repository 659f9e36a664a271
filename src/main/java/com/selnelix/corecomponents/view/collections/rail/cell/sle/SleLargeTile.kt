package com.selnelix.corecomponents.view.collections.rail.cell.sle

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A large single-live-event tile. */
class SleLargeTile(context: Context) : RailCellView(context, 240, 135)
