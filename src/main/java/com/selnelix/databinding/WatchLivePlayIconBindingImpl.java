/*
 * Binds a WatchLiveItem to a play icon that is the layout's root. Setting the item marks the
 * binding dirty and requests a rebind. executeBindings then clears the flag and shows the icon
 * only for a non-null item that is on now. A tap passes the item to the presenter, which is only
 * stored because it is read at click time.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.handler.ChannelActionHandler;

/**
 * The play icon of a watch-live tile (the root ImageView): shown while the programme is on now; a
 * tap plays it through the presenter.
 */
abstract class WatchLivePlayIconBindingImpl extends WatchLivePlayIconBinding implements View.OnClickListener {

    private boolean dirty;

    WatchLivePlayIconBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot is mapped, so index 0 is the root itself; it is cast to ImageView and handed to
        // the parent as playIcon. The cast throws if the root is another view type.
        super(bindingComponent, root, 0, (ImageView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        playIcon.setOnClickListener(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setWatchLiveItem(WatchLiveItem watchLiveItem) {
        this.watchLiveItem = watchLiveItem;
        invalidateAll();
    }

    @Override
    public void setPresenter(ChannelActionHandler presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        if (presenter != null) {
            presenter.onWatchLiveItemClick(watchLiveItem);
        }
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

    /**
     * Only the two recognised ids are applied. Any other id returns false, telling the caller the
     * variable was not set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 10) {
            setWatchLiveItem((WatchLiveItem) variable);
        } else if (variableId == 6) {
            setPresenter((ChannelActionHandler) variable);
        } else {
            return false;
        }
        return true;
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
        playIcon.setVisibility(watchLiveItem != null && watchLiveItem.isNow() ? View.VISIBLE : View.GONE);
    }
}
