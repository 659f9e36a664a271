/*
 * Concrete binding for the sw600dp landscape watch-live entertainment item layout; all tile
 * behaviour comes from WatchLiveEntertainmentItemBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp-land/watch_live_entertainment_item.
 */
public class WatchLiveEntertainmentItemLandBinding extends WatchLiveEntertainmentItemBinding {

    public WatchLiveEntertainmentItemLandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
