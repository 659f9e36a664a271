/*
 * Concrete binding for the recently watched image layout; setters, image loading and progress come
 * from RecentlyWatchedImageBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of recently_watched_item_image.
 */
public class RecentlyWatchedItemImageBinding extends RecentlyWatchedImageBinding {

    public RecentlyWatchedItemImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
