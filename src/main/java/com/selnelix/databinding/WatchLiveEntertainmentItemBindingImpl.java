/*
 * Concrete binding for the default watch-live entertainment item layout; all tile behaviour is
 * inherited from WatchLiveEntertainmentItemBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/watch_live_entertainment_item.
 */
public class WatchLiveEntertainmentItemBindingImpl extends WatchLiveEntertainmentItemBinding {

    public WatchLiveEntertainmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
