@file:JvmName("PlayerNextSeasonViewKt")

package kotlinx.android.synthetic.main.player_next_season.view

import android.view.View
import com.selnelix.corecomponents.view.widget.CustomTextView
import com.selnelix.corecomponents.view.widget.NowTvImageView
import eu.sky.atlas.prod.es.R

// The view properties of layout player_next_season, as the Kotlin Android Extensions plugin made them.

val View.img_episode: NowTvImageView
    get() = findViewById(R.id.img_episode)

val View.episodeSubtitle: CustomTextView
    get() = findViewById(R.id.episodeSubtitle)

val View.seasonSubtitle: CustomTextView
    get() = findViewById(R.id.seasonSubtitle)
