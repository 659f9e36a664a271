package com.selnelix.corecomponents.util.images

import android.graphics.drawable.Drawable
import android.view.View
import io.reactivex.Completable

/**
 * Loads an image from a URL into a view.
 */
interface ImageLoader {

    fun loadImage(imageUrl: String, view: View): Completable

    fun cancelLoading(view: View)

    fun setPlaceHolder(drawable: Drawable?)

    fun setRoundCornerRadius(radius: Int?)
}
