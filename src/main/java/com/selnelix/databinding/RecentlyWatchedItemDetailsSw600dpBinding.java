/*
 * Concrete binding for the sw600dp recently watched details layout; the item setter and text
 * binding come from RecentlyWatchedDetailsBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp/recently_watched_item_details.
 */
public class RecentlyWatchedItemDetailsSw600dpBinding extends RecentlyWatchedDetailsBinding {

    public RecentlyWatchedItemDetailsSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
