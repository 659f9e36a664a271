/*
 * setMyTvItem stores the item and calls invalidateAll, so the next SimpleBinding pass runs bind(),
 * and a null item clears both texts rather than throwing. The slot count of 3 covers the root at
 * index 0 plus the two text views.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selnelix.data.model.MyTvItem;

/**
 * The texts of a recently watched item: title (binding_1) and episode title (binding_2).
 */
public abstract class RecentlyWatchedDetailsBinding extends SimpleBinding {

    protected MyTvItem myTvItem;

    protected RecentlyWatchedDetailsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
    }

    public void setMyTvItem(MyTvItem myTvItem) {
        this.myTvItem = myTvItem;
        invalidateAll();
    }

    @Override
    protected void bind() {
        ((TextView) views[1]).setText(myTvItem == null ? null : myTvItem.getTitle());
        ((TextView) views[2]).setText(myTvItem == null ? null : myTvItem.getEpisodeTitle());
    }
}
