package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of a layout that binds no variable: its root only.
 */
public class PdpButtonContainerMovieSw600dpBinding extends SimpleBinding {

    public PdpButtonContainerMovieSw600dpBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
