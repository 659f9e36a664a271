package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of watch_live_play_icon_small.
 */
public class WatchLivePlayIconSmallBinding2 extends WatchLivePlayIconBindingImpl {

    public WatchLivePlayIconSmallBinding2(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
