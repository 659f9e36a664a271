/*
 * Binds a list of up-next items to carousel cells. Each cell is inflated from the binge carousel
 * item layout, and on bind it shows the item's episode title and loads its image URL. The adapter
 * never changes the list, so the item count is simply its size.
 */
package com.selnelix.view.widget.bingeCarousel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnelix.corecomponents.view.widget.NowTvImageView
import com.selnelix.player.binge.NextItemModel
import eu.sky.atlas.prod.es.R

/**
 * The up-next items of the binge overlay's carousel: each item's image and title.
 */
class BingeCarouselAdapter(private val items: List<NextItemModel>) : RecyclerView.Adapter<BingeCarouselAdapter.ItemHolder>() {

    /**
     * Looks up the image and title views once, when the holder is created, so binding only has to
     * set their content.
     */
    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: NowTvImageView = view.findViewById(R.id.binge_carousel_image)
        val title: TextView = view.findViewById(R.id.binge_carousel_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.binge_carousel_item, parent, false))

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val item = items[position]
        holder.title.text = item.episodeTitle
        holder.image.setImageURI(item.imageUrl)
    }

    override fun getItemCount() = items.size
}
