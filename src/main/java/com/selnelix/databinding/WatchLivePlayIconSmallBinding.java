/*
 * Small play icon binding; click handling and visibility logic are inherited unchanged from
 * WatchLivePlayIconBindingImpl.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of watch_live_play_icon_small.
 */
public class WatchLivePlayIconSmallBinding extends WatchLivePlayIconBindingImpl {

    public WatchLivePlayIconSmallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
