package com.selnelix.corecomponents.view.collections.rail.cell.kids

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A regular kids tile (square art). */
class KidsRegularTile(context: Context) : RailCellView(context, 120, 120)
