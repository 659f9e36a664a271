/*
 * Abstract binding for a play-icon layout: it exposes one ImageView and holds a bindable item and
 * handler. The tile bindings set these before running its bindings, and concrete subclasses
 * implement both setters.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.handler.ChannelActionHandler;

public abstract class WatchLivePlayIconBinding extends ViewDataBinding {

    @NonNull
    public final ImageView playIcon;
    @Bindable
    protected WatchLiveItem watchLiveItem;
    @Bindable
    protected ChannelActionHandler presenter;

    protected WatchLivePlayIconBinding(Object bindingComponent, View root, int localFieldCount, ImageView playIcon) {
        super(bindingComponent, root, localFieldCount);

        this.playIcon = playIcon;
    }

    /**
     * The tiles call this on every item or initial-bind pass, and call setPresenter only on
     * presenter or initial-bind passes.
     */
    public abstract void setWatchLiveItem(@Nullable WatchLiveItem watchLiveItem);
    public abstract void setPresenter(@Nullable ChannelActionHandler presenter);

}
