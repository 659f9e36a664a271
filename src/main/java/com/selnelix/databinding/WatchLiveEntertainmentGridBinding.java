/*
 * Binds one channel row: the channel's current and next items fill two included item layouts. The
 * item row and two side panels are shown or hidden depending on whether those items exist, and two
 * images report clicks. setHandler and setChannel store their value, set a bit in dirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits, derives the item flags, pushes
 * items and handler into the included bindings and flushes them. Clicks travel through
 * IndexedClickListener into onItemClick, which hands the channel to the handler.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.selnelix.corecomponents.view.widget.channel_logo.ChannelLogoImageView;
import com.selnelix.data.model.Channel;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.listener.IndexedClickListener;
import com.selnelix.view.handler.ChannelActionHandler;
import com.selnelix.view.activity.BindingAdapterActivity;

import eu.sky.atlas.prod.es.R;

public class WatchLiveEntertainmentGridBinding extends WatchLiveEntertainmentBinding implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout itemsContainer;
    private final RelativeLayout leftLayout;
    private final RelativeLayout rightLayout;
    private final View.OnClickListener clickListenerA;
    private final View.OnClickListener clickListenerB;
    /**
     * Bit meanings: 1 and 2 mark changes in local fields 0 and 1, 4 the handler, 8 the channel and
     * 16 a full invalidation. Bits 32 to 256 only ever appear on the local copy in
     * executeBindings. The -1 start value is replaced by 16 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final ImageView iconView;

    static {
        IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Slot 8 of the views array built by mapBindings is the img_channel_logo view, which the
        // private constructor casts to ChannelLogoImageView.
        viewsWithIds.put(R.id.img_channel_logo, 8);
        sViewsWithIds = viewsWithIds;
        sIncludes = includes = new IncludedLayouts(9);
        // Slot 1 hosts two included item layouts mapped to slots 6 and 7, which the constructor
        // casts to WatchLiveEntertainmentItemBinding.
        includes.setIncludes(1, new String[]{"watch_live_entertainment_item", "watch_live_entertainment_item"}, new int[]{6, 7}, new int[]{R.layout.watch_live_entertainment_item, R.layout.watch_live_entertainment_item});
    }

    public WatchLiveEntertainmentGridBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WatchLiveEntertainmentGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout)bindings[0], (ChannelLogoImageView)bindings[8], (ImageView)bindings[3], (WatchLiveEntertainmentItemBinding)bindings[7], (WatchLiveEntertainmentItemBinding)bindings[6]);
        this.container.setTag(null);
        this.logoView.setTag(null);
        this.itemsContainer = (LinearLayout)bindings[1];
        this.itemsContainer.setTag(null);
        this.leftLayout = (RelativeLayout)bindings[2];
        this.leftLayout.setTag(null);
        this.rightLayout = (RelativeLayout)bindings[4];
        this.rightLayout.setTag(null);
        this.iconView = (ImageView)bindings[5];
        this.iconView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the pass it requests (bit 16) attaches real listeners
        // to logoView and iconView. The 1 and 2 come back as the index in onItemClick.
        this.clickListenerA = new IndexedClickListener(this, 1);
        this.clickListenerB = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 16 alone sets the click listeners and, because it
                // lies inside masks 24 and 20, also rebinds items, visibility and handlers.
                dirtyFlags = 16L;
        }
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 6 and 7 match the ids that setHandler and setChannel pass to notifyPropertyChanged;
        // any other id returns false and stores nothing.
        if (6 == variableId) {
            setHandler((ChannelActionHandler) variable);
        }
        else if (7 == variableId) {
            setChannel((Channel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(ChannelActionHandler Handler) {
        this.handler = Handler;
        synchronized(this) {
            // Bit 4 is read only through mask 20, so a new handler is pushed to both items without
            // recomputing visibility.
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setChannel(Channel Channel) {
        this.channel = Channel;
        synchronized(this) {
            // Bit 8 lies in mask 24 but not in mask 20, so a new channel recomputes items and
            // visibility but does not re-push the handler.
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 are the two fields declared by the 2 given to the superclass
        // constructor. Only fieldId 0 marks a bit, and returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemA((WatchLiveEntertainmentItemBinding) object, fieldId);
            case 1 :
                return onChangeItemB((WatchLiveEntertainmentItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemA(WatchLiveEntertainmentItemBinding ItemA, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemB(WatchLiveEntertainmentItemBinding ItemB, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running during this pass sets its bit
        // again for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChannelActionHandler handler = this.handler;
        Channel channel = this.channel;
        WatchLiveItem itemA = null;
        WatchLiveItem ItemB = null;
        boolean hasItemA = false;
        boolean nullItemA = false;

        if ((dirtyFlags & 24) != 0) {
            if (channel != null) {
                itemA = channel.getCurrentItem();
                ItemB = channel.getNextItem();
            }
            hasItemA = itemA != null;
            nullItemA = itemA == null;

            // Bits 32 to 256 record the branch taken on the current item: present sets 256 and 32,
            // absent (including a null channel) sets 128 and 64.
            if ((dirtyFlags & 24) != 0) {
                if (hasItemA) {
                    dirtyFlags |= 256;
                }
                else {
                    dirtyFlags |= 128;
                }
            }
            if ((dirtyFlags & 24) != 0) {
                if (nullItemA) {
                    dirtyFlags |= 64;
                }
                else {
                    dirtyFlags |= 32;
                }
            }
        }

        boolean bothItemsNull = false;
        boolean hasItemB = false;

        // Entered only when the current item is null, so getNextItem runs a second time only in
        // that case. Example: current null and next present gives hasItemB true and bothItemsNull
        // false.
        if ((dirtyFlags & 192) != 0) {
            WatchLiveItem nextItem = null;
            if (channel != null) {
                nextItem = channel.getNextItem();
            }
            bothItemsNull = (dirtyFlags & 64) != 0 && nextItem == null;
            hasItemB = (dirtyFlags & 128) != 0 && nextItem != null;
        }

        boolean hasNoItems = false;
        boolean hasAnyItem = false;

        if ((dirtyFlags & 24) != 0) {
            // hasAnyItem means the current or next item exists, and hasNoItems means neither does.
            // Example: a null channel gives false and true; a present current item gives true and
            // false whatever next is.
            hasAnyItem = hasItemA ? true : hasItemB;
            hasNoItems = nullItemA ? bothItemsNull : false;
        }

        if ((dirtyFlags & 16) != 0) {
            this.logoView.setOnClickListener(clickListenerA);
            this.iconView.setOnClickListener(clickListenerB);
        }
        if ((dirtyFlags & 24) != 0) {
            // setGone gets hasNoItems for the item row but hasAnyItem for both side panels, so the
            // row and the panels are flagged in opposite cases. Note that the next item goes to
            // firstItem and the current item to secondItem.
            BindingAdapterActivity.setGone(this.itemsContainer, hasNoItems);
            BindingAdapterActivity.setGone(this.leftLayout, hasAnyItem);
            BindingAdapterActivity.setGone(this.rightLayout, hasAnyItem);
            this.firstItem.setItem(ItemB);
            this.secondItem.setItem(itemA);
        }
        if ((dirtyFlags & 20) != 0) {
            this.firstItem.setHandler(handler);
            this.secondItem.setHandler(handler);
        }
        executeBindingsOn(secondItem);
        executeBindingsOn(firstItem);
    }
    @Override
    public final void onItemClick(int index, View view) {
        Channel androidChannel = null;
        ChannelActionHandler androidHandler = null;
        boolean androidHandlerNotNull = false;

        // Index 1 comes from logoView and index 2 from iconView. Both read channel and handler at
        // click time and call onChannelSelected only when a handler is set; any other index does
        // nothing.
        switch (index) {
            case 1:
                androidChannel = this.channel;
                androidHandler = this.handler;
                androidHandlerNotNull = false;

                androidHandlerNotNull = (androidHandler) != (null);
                if (androidHandlerNotNull) {
                    androidHandler.onChannelSelected(androidChannel);
                }
                break;

            case 2:
                androidChannel = this.channel;
                androidHandler = this.handler;
                androidHandlerNotNull = false;
                androidHandlerNotNull = (androidHandler) != (null);
                if (androidHandlerNotNull) {
                    androidHandler.onChannelSelected(androidChannel);
                }
                break;

        }
    }
}
