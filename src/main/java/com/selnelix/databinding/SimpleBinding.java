package com.selnelix.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the bindings whose layouts bind no variable, or only a few set through setters: it finds
 * the views tagged binding_1 .. binding_N (the root is slot 0) and runs bind() after a change.
 */
public abstract class SimpleBinding extends ViewDataBinding {

    protected final Object[] views;
    private boolean dirty;

    protected SimpleBinding(DataBindingComponent bindingComponent, View root, int slotCount) {
        super(bindingComponent, root, 0);
        views = mapBindings(bindingComponent, root, slotCount, null, null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        bind();
    }

    /** Shows the variables in the views; nothing for a layout that binds none. */
    protected void bind() {
    }
}
