/*
 * setMyTvItem and setFocusDrawable each store their value and call invalidateAll, so SimpleBinding
 * later runs bind() with the current item and drawable together. bind() loads the landscape image
 * with the vod_largest_image_size dimension read from the view's resources, sets the progress bar,
 * and puts the drawable on the root at slot 0 as its foreground.
 */
package com.selnelix.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.selnelix.TvItemPresenter;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.MyTvItem;
import com.selnelix.view.activity.BindingAdapterActivity;

import eu.sky.atlas.prod.es.R;

/**
 * The image of a recently watched item (binding_1) with its watched progress (binding_2); the focus
 * drawable goes on the root.
 */
public abstract class RecentlyWatchedImageBinding extends SimpleBinding {

    protected MyTvItem myTvItem;
    protected TvItemPresenter presenter;
    protected Drawable focusDrawable;

    protected RecentlyWatchedImageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
    }

    public void setMyTvItem(MyTvItem myTvItem) {
        this.myTvItem = myTvItem;
        invalidateAll();
    }

    public void setPresenter(TvItemPresenter presenter) {
        this.presenter = presenter;
    }

    public void setFocusDrawable(Drawable focusDrawable) {
        this.focusDrawable = focusDrawable;
        invalidateAll();
    }

    @Override
    protected void bind() {
        NowTvImageView image = (NowTvImageView) views[1];
        // A tile with no item gets a null URL here and zero progress below, rather than a
        // NullPointerException.
        BindingAdapterActivity.loadImage(image, myTvItem == null ? null : myTvItem.getLandscapeImage(), 0, 0,
                image.getResources().getDimension(R.dimen.vod_largest_image_size));
        ((ProgressBar) views[2]).setProgress(myTvItem == null ? 0 : myTvItem.getProgress());
        ((View) views[0]).setForeground(focusDrawable);
    }
}
