/*
 * Abstract base for one watch-live item tile: it keeps six views that subclasses pass in after
 * mapping their layout, plus the item and handler being bound. Subclasses implement the two
 * setters and the binding logic; WatchLiveChannelItemBinding drives two tiles through this type.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.handler.ChannelActionHandler;
import com.selnelix.view.widget.ThemedProgressBar;

public abstract class WatchLiveItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final NowTvImageView logo;
    @NonNull
    public final CustomTextView nowNextLabel;
    @NonNull
    public final ThemedProgressBar progressBar;
    @NonNull
    public final CustomTextView timeText;
    @NonNull
    public final CustomTextView titleText;
    /**
     * Subclasses assign this in setWatchLiveItem and read it during executeBindings and click
     * handling.
     */
    @Bindable
    protected WatchLiveItem watchLiveItem;
    @Bindable
    protected ChannelActionHandler presenter;

    /**
     * localFieldCount is how many observable local fields the subclass tracks; both subclasses
     * shown pass 0.
     */
    protected WatchLiveItemBaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout container, NowTvImageView logo, CustomTextView nowNextLabel, ThemedProgressBar progressBar, CustomTextView timeText, CustomTextView titleText) {
        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.logo = logo;
        this.nowNextLabel = nowNextLabel;
        this.progressBar = progressBar;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind. A null item binds a
     * null title and image and zero progress.
     */
    public abstract void setWatchLiveItem(@Nullable WatchLiveItem watchLiveItem);

    public abstract void setPresenter(@Nullable ChannelActionHandler presenter);
}
