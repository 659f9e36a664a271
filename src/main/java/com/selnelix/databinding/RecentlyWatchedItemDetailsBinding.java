/*
 * Concrete binding for the default recently watched details layout; the item setter and bind()
 * come from RecentlyWatchedDetailsBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/recently_watched_item_details.
 */
public class RecentlyWatchedItemDetailsBinding extends RecentlyWatchedDetailsBinding {

    public RecentlyWatchedItemDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
