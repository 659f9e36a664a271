/*
 * Binds one channel row: a channel logo plus two included item tiles, driven by a Channel and a
 * ChannelActionHandler. The setters and child-change callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock and reads the
 * channel's current and next items. It then toggles the content and empty layouts, hands the next
 * item to firstItem and the current item to secondItem, and forwards the handler to both tiles.
 * Tapping the logo reaches onItemClick through an IndexedClickListener and reports the channel to
 * the handler.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.selnelix.listener.IndexedClickListener;
import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.handler.ChannelActionHandler;

import eu.sky.atlas.prod.es.R;

public class WatchLiveChannelItemBinding extends WatchLiveMoviesBindingBase implements IndexedClickListener.ClickCallback {

    /**
     * Slot 1 of this layout includes two item layouts whose bindings land at indices 4 and 5; it
     * is filled in the static block at the end of the class.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the logo view's id to binding index 6, so mapBindings stores that view in slot 6 of the
     * array the constructor casts.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout contentLayout;
    /**
     * Built with index 1, but onItemClick ignores the index, so any tap this listener delivers
     * selects the channel.
     */
    @NonNull
    private final View.OnClickListener clickListener;
    // bits: 1/2 included items, 4 presenter, 8 channel, 16 initial bind
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and returns a 7-slot array (indices 0 to 6), which the
     * private constructor casts into typed views and included bindings.
     */
    public WatchLiveChannelItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, WatchLiveChannelItemBinding.includedLayouts, WatchLiveChannelItemBinding.viewIds));
    }
    /**
     * Slots: 0 container, 1 rootLayout, 2 contentLayout, 3 an ImageView, 4 and 5 the included item
     * bindings, 6 the logo. The 2 passed to super is the number of observed local fields, matching
     * the two cases handled in onFieldChange.
     */
    private WatchLiveChannelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[0]
                , (ChannelLogoImageView) bindings[6]
                , (ImageView) bindings[3]
                , (WatchLiveItemBaseBinding) bindings[5]
                , (WatchLiveItemBaseBinding) bindings[4]
        );
        // Clearing the tags removes the markers mapBindings used to locate these views.
        this.container.setTag(null);
        this.logoView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.contentLayout = (RelativeLayout) bindings[2];
        this.contentLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Created once here, but attached to the logo in executeBindings only when the
        // initial-bind bit 16 is set.
        this.clickListener = new IndexedClickListener(this, 1);
        // Schedules the first full bind; until it runs, dirtyFlags holds the -1 from its
        // initializer.
        this.invalidateAll();
    }

    /**
     * Assigns rather than ORs, so only bit 16 stays set. Both the channel mask 24 and the
     * presenter mask 20 include 16, so the next executeBindings rebinds everything. Both children
     * are invalidated too, so their own views refresh in the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16;
        }

        this.secondItem.invalidateAll();
        this.firstItem.invalidateAll();
        this.requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or either included item binding still
     * has pending bindings; the lock guards only this object's flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.secondItem.hasPendingBindings()) {
            return true;
        } else {
            return this.firstItem.hasPendingBindings();
        }
    }

    /**
     * Variable id 6 is the presenter and 7 is the channel. Any other id returns false, telling the
     * caller the variable does not belong to this layout. A value of the wrong type fails with
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            this.setPresenter((ChannelActionHandler) variable);
        } else {
            if (7 != variableId) {
                return false;
            }
            this.setChannel((Channel) variable);
        }

        return true;
    }

    /**
     * Stores the handler, marks bit 4 and notifies observers of property 6; the tiles receive the
     * handler only when the requested rebind runs executeBindings.
     */
    public void setPresenter(ChannelActionHandler handler) {
        this.handler = handler;
        synchronized(this) {
            this.dirtyFlags |= 4;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 8 makes the next executeBindings recompute visibility and both item tiles, but not the
     * handler assignment.
     */
    public void setChannel(Channel channel) {
        this.channel = channel;
        synchronized(this) {
            this.dirtyFlags |= 8;
        }

        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Passes the same owner to both included bindings, so all three observe under one lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.secondItem.setLifecycleOwner(lifecycleOwner);
        this.firstItem.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local fields 0 and 1 are the two observed included bindings; any other local id reports no
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeLeftItem((WatchLiveItemBaseBinding) object, fieldId);
            case 1:
                return this.onChangeRightItem((WatchLiveItemBaseBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Marks bit 1 and returns true only when fieldId is 0; any other field id returns false and
     * marks nothing.
     */
    private boolean onChangeLeftItem(WatchLiveItemBaseBinding LeftItem, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1;
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Marks bit 2 and returns true only when fieldId is 0; any other field id returns false.
     */
    private boolean onChangeRightItem(WatchLiveItemBaseBinding RightItem, int fieldId) {
        if(fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 2;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits and schedules another rebind instead of being lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Fields are read once, so the whole pass uses one consistent handler and channel.
        ChannelActionHandler handler = this.handler;
        Channel channel = this.channel;
        // 24 is channel bit 8 plus initial bit 16.
        long channelFlags = dirtyFlags & 24L;
        WatchLiveItem fallbackItem = null;
        boolean hasPrimary;
        boolean primaryMissing;
        WatchLiveItem primaryItem;
        WatchLiveItem secondaryItem;
        // Bits 32 to 256 exist only in this local copy: 256 means a current item is present and
        // 128 that it is absent, while 64 (absent) and 32 (present) steer the later next-item
        // check.
        if(channelFlags != 0L) {
            WatchLiveItem checkedItem;
            if(channel != null) {
                // hasPrimary and primaryMissing come from checkedItem, a second getCurrentItem
                // call, not from primaryItem.
                primaryItem = channel.getCurrentItem();
                secondaryItem = channel.getNextItem();
                checkedItem = channel.getCurrentItem();
            } else {
                primaryItem = null;
                secondaryItem = null;
                checkedItem = null;
            }

            hasPrimary = checkedItem != null;
            primaryMissing = checkedItem == null;
            if(channelFlags != 0L) {
                if(hasPrimary) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            if((dirtyFlags & 24L) != 0L) {
                if(primaryMissing) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        } else {
            primaryItem = null;
            secondaryItem = null;
            primaryMissing = false;
            hasPrimary = false;
        }

        boolean noItems;
        boolean onlySecondary;
        // 192 is 64 plus 128, so the next item is read here only when the current item is missing.
        // Example: current null and next present sets 64 and 128; fallbackItem is non-null, so
        // noItems is false and onlySecondary is true.
        if((dirtyFlags & 192L) != 0L) {
            if(channel != null) {
                fallbackItem = channel.getNextItem();
            }

            noItems = (64L & dirtyFlags) != 0L && fallbackItem == null;
            onlySecondary = (128L & dirtyFlags) != 0L && fallbackItem != null;
        } else {
            noItems = false;
            onlySecondary = false;
        }

        long bindFlags = 24L & dirtyFlags;
        boolean contentVisible;
        boolean emptyVisible;
        if(bindFlags != 0L) {
            // Exactly one of the two is true: content shows when a current item exists or only the
            // next one does, and empty shows when both are null, including when the channel itself
            // is null.
            contentVisible = hasPrimary ? true : onlySecondary;
            emptyVisible = primaryMissing ? noItems : false;
        } else {
            emptyVisible = false;
            contentVisible = false;
        }

        // Tested against bit 16 only, so the logo listener is attached once per full invalidation.
        if((16L & dirtyFlags) != 0L) {
            this.logoView.setOnClickListener(this.clickListener);
        }

        if(bindFlags != 0L) {
            // rootLayout (which holds the item tiles) shows with content, contentLayout when empty.
            BindingAdapterActivity.setVisible(this.rootLayout, contentVisible);
            BindingAdapterActivity.setVisible(this.contentLayout, emptyVisible);
            // The next item goes to firstItem and the current item to secondItem; either may be
            // null when the channel or that item is missing.
            this.firstItem.setWatchLiveItem(secondaryItem);
            this.secondItem.setWatchLiveItem(primaryItem);
        }

        // 20 is presenter bit 4 plus initial bit 16, so both tiles get the handler on the first
        // bind and after every setPresenter.
        if((dirtyFlags & 20L) != 0L) {
            this.firstItem.setPresenter(handler);
            this.secondItem.setPresenter(handler);
        }

        // The children run their pending bindings now, after their variables were set above, so
        // the tiles update in this pass.
        this.executeBindingsOn(this.secondItem);
        this.executeBindingsOn(this.firstItem);
    }

    /**
     * The index is ignored. When a handler is set, the current channel, possibly null, goes to
     * onChannelSelected; with no handler the tap does nothing.
     */
    @Override
    public final void onItemClick(int index, View source) {
        ChannelActionHandler handler1 = this.handler;
        Channel channel = this.channel;
        boolean hasHandler = false;
        if(handler1 != null) {
            hasHandler = true;
        }

        if(hasHandler) {
            handler1.onChannelSelected(channel);
        }
    }

    static {
        // 7 slots match the count given to mapBindings. Slot 1 (rootLayout) includes the same item
        // layout twice, placed at binding indices 4 and 5.
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"watch_live_movies_item", "watch_live_movies_item"}, new int[]{4, 5}, new int[]{R.layout.watch_live_movies_item, R.layout.watch_live_movies_item});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.img_channel_logo, 6);
    }
}
