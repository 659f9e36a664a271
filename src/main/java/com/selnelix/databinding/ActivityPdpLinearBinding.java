package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/activity_pdp_linear (phones): the same views as the wide tablet's layout, in one
 * column, bound to the view model the same way.
 */
public class ActivityPdpLinearBinding extends LinearViewBinding {

    public ActivityPdpLinearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
