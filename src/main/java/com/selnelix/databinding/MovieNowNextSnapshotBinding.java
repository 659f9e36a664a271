/*
 * setWatchLiveItem stores the item and calls invalidateAll; bind then puts the item's duration()
 * into views[1], cast to TextView, or null text when no item is set.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selnelix.data.model.WatchLiveItem;

/**
 * The now/next snapshot of a watch-live tile: the programme's duration.
 */
public abstract class MovieNowNextSnapshotBinding extends SimpleBinding {

    protected WatchLiveItem watchLiveItem;

    protected MovieNowNextSnapshotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
    }

    public void setWatchLiveItem(WatchLiveItem watchLiveItem) {
        this.watchLiveItem = watchLiveItem;
        invalidateAll();
    }

    /**
     * views[1] must be a TextView, or the cast throws ClassCastException.
     */
    @Override
    protected void bind() {
        ((TextView) views[1]).setText(watchLiveItem == null ? null : watchLiveItem.duration());
    }
}
