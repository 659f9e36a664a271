/*
 * Holds the views, the two included item bindings and the bindable handler and channel for a
 * movies row, leaving the binding logic to subclasses. The constructor stores each view passed in
 * and links both included bindings to this binding through setContainedBinding.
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

public abstract class WatchLiveMoviesBindingBase extends ViewDataBinding {

    @Bindable
    protected ChannelActionHandler handler;
    public final LinearLayout container;

    @Bindable
    protected Channel channel;
    public final ChannelLogoImageView channelLogo;
    public final ImageView logoView;
    public final WatchLiveItemBaseBinding firstItem;
    public final WatchLiveItemBaseBinding secondItem;

    /**
     * localFieldCount is forwarded to ViewDataBinding; WatchLiveMoviesBinding passes 2, matching
     * the two field ids its onFieldChange handles.
     */
    protected WatchLiveMoviesBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout container, ChannelLogoImageView channelLogo, ImageView logoView, WatchLiveItemBaseBinding firstItem, WatchLiveItemBaseBinding secondItem) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.channelLogo = channelLogo;
        this.logoView = logoView;
        this.firstItem = firstItem;
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
    }
}
