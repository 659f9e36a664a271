package com.selnelix.corecomponents.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.image.glide.GlideImageLoader;

import timber.log.Timber;

/**
 * An ImageView that loads its image from a URL through the app's image loader.
 */
public class NowTvImageView extends ImageView {

    private final GlideImageLoader imageLoader = new GlideImageLoader();

    public NowTvImageView(Context context) {
        super(context);
    }

    public NowTvImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NowTvImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the image at that URL; a blank URL clears the view. */
    public void setImageURI(String url) {
        if (url == null || url.trim().isEmpty()) {
            imageLoader.cancelLoading(this);
            setImageDrawable(null);
            return;
        }
        imageLoader.loadImage(url, this).subscribe(() -> { }, e -> Timber.d("Image not loaded: %s", url));
    }
}
