/*
 * Light variant of the now-and-next snapshot binding that adds no behaviour; all binding logic
 * stays in MovieNowNextSnapshotBinding.
 */
package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of movie_now_next_snapshot_light.
 */
public class MovieNowNextSnapshotLightBinding extends MovieNowNextSnapshotBinding {

    public MovieNowNextSnapshotLightBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
