package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of a layout that binds no variable: its root only.
 */
public class GridItemNowtvSingleListBinding extends SimpleBinding {

    public GridItemNowtvSingleListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
    }
}
