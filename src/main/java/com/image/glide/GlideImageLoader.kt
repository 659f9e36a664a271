/*
 * Loads an image URL into an ImageView through Glide and reports the outcome as an RxJava
 * Completable, with an optional placeholder and optional corner rounding. loadImage rejects views
 * that are not ImageViews and serves blank URLs from the placeholder alone; other URLs go to
 * loadImageWithGlide, whose custom target writes each request state's drawable into the view and
 * completes or fails the emitter. The placeholder and radius are mutable fields shared by every
 * call, read when a load starts, so set them before calling loadImage.
 */
package com.image.glide

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.selnelix.corecomponents.util.images.ImageLoader
import io.reactivex.Completable
import io.reactivex.CompletableEmitter

class GlideImageLoader : ImageLoader {

    /**
     * Overwritten with its rounded copy whenever a load runs with a radius set, so later loads
     * pass the stored drawable through roundDrawable again.
     */
    private var placeHolder: Drawable? = null
    /**
     * Null turns rounding off for both the placeholder and loaded images.
     */
    private var roundCornerRadius: Int? = null

    override fun loadImage(imageUrl: String, view: View): Completable {
        return Completable.create { emitter ->
            when (view) {
                is ImageView -> {
                    when {
                        // A blank URL, empty or whitespace only, never reaches Glide: the view
                        // shows the placeholder and the Completable completes, or it errors when
                        // no placeholder is set.
                        imageUrl.isBlank() -> {
                            placeHolder?.let {
                                placeHolder = when {
                                    roundCornerRadius != null -> roundDrawable(it, view.resources)
                                    else -> placeHolder
                                }
                                view.setImageDrawable(placeHolder)
                                emitter.onComplete()
                            } ?: emitter.onError(Throwable("URL is empty and placeholder not set"))
                        }

                        else -> loadImageWithGlide(imageUrl, emitter, view)
                    }
                }
                else -> emitter.onError(Throwable("View is not an ImageView"))
            }
        }
    }

    private fun loadImageWithGlide(
        imageUrl: String,
        emitter: CompletableEmitter,
        view: ImageView,
    ) {
        view.tag?.let { view.tag = null }
        // The same drawable serves as both loading placeholder and error drawable, so it is
        // rounded here once, before the request is built.
        placeHolder = when {
            placeHolder != null && roundCornerRadius != null -> roundDrawable(placeHolder!!, view.resources)
            else -> placeHolder
        }

        val options = DrawableCrossFadeFactory.Builder()
            .setCrossFadeEnabled(true)
            .build()

        // centerInside fits the whole image without cropping, and ARGB_8888 keeps full colour and
        // alpha, which the rounded corners rely on.
        Glide.with(view)
            .load(imageUrl)
            .centerInside()
            .placeholder(placeHolder)
            .error(placeHolder)
            .transition(DrawableTransitionOptions.withCrossFade(options))
            .apply(RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
            .into(createTarget(view, emitter))
    }

    private fun createTarget(
        imageView: ImageView,
        emitter: CompletableEmitter,
    ): CustomViewTarget<ImageView, Drawable> = object : CustomViewTarget<ImageView, Drawable>(imageView) {

        // The error drawable is the placeholder, so it may be null and clear the view. The
        // Throwable has no message. Glide fails a restarted request again; only the first failure
        // ends the load.
        override fun onLoadFailed(errorDrawable: Drawable?) {
            imageView.setImageDrawable(errorDrawable)
            emitter.tryOnError(Throwable())
        }

        override fun onResourceLoading(placeholder: Drawable?) {
            super.onResourceLoading(placeholder)
            imageView.setImageDrawable(placeholder)
        }

        // Runs when the request is cleared, for example by cancelLoading; the emitter is not
        // signalled here, so a load cleared before finishing leaves its Completable without a
        // terminal event.
        override fun onResourceCleared(placeholder: Drawable?) {
            imageView.setImageDrawable(placeholder)
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            // Only BitmapDrawable results are rounded; any other drawable type is shown unrounded.
            // With radius 12 the corners get cornerRadius 12f.
            val drawable = roundCornerRadius?.let { radius ->
                when (resource) {
                    is BitmapDrawable -> RoundedBitmapDrawableFactory.create(imageView.resources, resource.bitmap).apply {
                        cornerRadius = radius.toFloat()
                    }
                    else -> null
                }
            } ?: resource

            // Falls back to setting the drawable directly when there is no transition or it did not apply it
            if (transition != null) {
                // The BitmapImageViewTarget wraps the view so the cross fade can read its current
                // drawable and set the new one.
                if (!transition.transition(drawable, com.bumptech.glide.request.target.BitmapImageViewTarget(imageView))) {
                    imageView.setImageDrawable(drawable)
                }
            } else {
                imageView.setImageDrawable(drawable)
            }

            emitter.onComplete()
        }
    }

    override fun cancelLoading(view: View) {
        // Clears the Glide request for this view, which triggers the target's onResourceCleared.
        Glide.with(view).clear(view)
    }

    override fun setPlaceHolder(drawable: Drawable?) {
        placeHolder = drawable
    }

    override fun setRoundCornerRadius(radius: Int?) {
        roundCornerRadius = radius
    }

    /**
     * Needs roundCornerRadius non-null, which both callers check first; drawables that are not
     * bitmaps, such as vectors or colours, come back unchanged.
     */
    private fun roundDrawable(drawable: Drawable, resources: Resources): Drawable = when {
        drawable is BitmapDrawable -> RoundedBitmapDrawableFactory.create(resources, drawable.bitmap).apply {
            cornerRadius = roundCornerRadius!!.toFloat()
        }
        else -> drawable
    }
}
