package com.selnelix.corecomponents.view.collections.rail.cell.kids

import android.content.Context
import com.selnelix.corecomponents.view.collections.rail.cell.RailCellView

/** A highlighted kids tile (square art). */
class KidsHighlightTile(context: Context) : RailCellView(context, 200, 200)
