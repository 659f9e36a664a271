package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.selnelix.view.model.LinearViewModel;

/**
 * Binding of layout/activity_pdp_linear (phones): the layout binds no view of its own, so it keeps
 * the view model for its host.
 */
public class ActivityPdpLinearBinding extends LinearBaseBinding {

    public ActivityPdpLinearBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null);
        setRootTag(root);
    }

    @Override
    public void setViewModel(LinearViewModel viewModel) {
        this.mViewModel = viewModel;
        notifyPropertyChanged(2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 2) {
            return false;
        }
        setViewModel((LinearViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
