package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of a layout that binds no variable: its root only.
 */
public class PdpButtonContainerMovieSw720dpLandBinding extends SimpleBinding {

    public PdpButtonContainerMovieSw720dpLandBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
