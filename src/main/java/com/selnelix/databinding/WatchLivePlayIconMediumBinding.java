/*
 * Medium-sized play icon binding; click handling and visibility logic are inherited unchanged from
 * WatchLivePlayIconBindingImpl.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of watch_live_play_icon_medium.
 */
public class WatchLivePlayIconMediumBinding extends WatchLivePlayIconBindingImpl {

    public WatchLivePlayIconMediumBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
