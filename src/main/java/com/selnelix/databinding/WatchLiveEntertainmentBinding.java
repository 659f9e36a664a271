/*
 * Holds the state shared by the entertainment channel row bindings: the bound channel and its
 * action handler, plus final references to the row container, both logo views and the two included
 * tile bindings. A subclass finds the views and passes them to the constructor, and it implements
 * setHandler and setChannel.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.data.model.Channel;
import com.selnelix.view.handler.ChannelActionHandler;

/**
 * Base of the entertainment channel rows (scrolling and grid): the channel, its handler, the logo
 * and the two included programme tiles.
 */
public abstract class WatchLiveEntertainmentBinding extends ViewDataBinding {

    @Bindable
    protected ChannelActionHandler handler;
    @Bindable
    protected Channel channel;
    public final LinearLayout container;
    public final ChannelLogoImageView channelLogo;
    public final ImageView logoView;
    public final WatchLiveEntertainmentItemBinding firstItem;
    public final WatchLiveEntertainmentItemBinding secondItem;

    protected WatchLiveEntertainmentBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, ChannelLogoImageView channelLogo, ImageView logoView,
            WatchLiveEntertainmentItemBinding firstItem, WatchLiveEntertainmentItemBinding secondItem) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.channelLogo = channelLogo;
        this.logoView = logoView;
        this.firstItem = firstItem;
        // Marks each tile as contained in this row, so the tile's rebind requests are forwarded to
        // this binding instead of being scheduled on their own.
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
    }

    public abstract void setHandler(ChannelActionHandler handler);

    public abstract void setChannel(Channel channel);
}
