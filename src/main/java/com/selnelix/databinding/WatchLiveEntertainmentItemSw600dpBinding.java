/*
 * Concrete binding for the sw600dp watch-live entertainment item layout; all tile behaviour is
 * inherited from WatchLiveEntertainmentItemBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-sw600dp/watch_live_entertainment_item.
 */
public class WatchLiveEntertainmentItemSw600dpBinding extends WatchLiveEntertainmentItemBinding {

    public WatchLiveEntertainmentItemSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
