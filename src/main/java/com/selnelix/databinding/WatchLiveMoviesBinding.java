/*
 * Binds a scrolling movies row through WatchLiveItemBaseBinding items, which take setWatchLiveItem
 * and setPresenter. The channel's current and next items fill two included layouts, and the scroll
 * view and header are flagged by whether those items exist. A click on logoView hands the channel
 * to the handler. Setters mark mDirtyFlags and request a rebind; executeBindings consumes the bits
 * under a lock, pushes values down and flushes both included bindings.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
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

public class WatchLiveMoviesBinding extends WatchLiveMoviesBindingBase implements IndexedClickListener.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final HorizontalScrollView channelScroll;
    private final LinearLayout itemsContainer;
    private final RelativeLayout headerLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 and 2 for the included bindings, 4 for the handler, 8 for the channel and 16 for a
     * full rebind; bits 32 to 256 exist only in the local copy inside executeBindings. The
     * constructor's invalidateAll replaces the -1 start value with 16.
     */
    private long mDirtyFlags = -1L;

    static {
        IncludedLayouts includes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.img_channel_logo, 7);
        sViewsWithIds = viewsWithIds;
        sIncludes = includes = new IncludedLayouts(8);
        // Slot 7 is the img_channel_logo view, and slot 2 includes two movie item layouts mapped
        // into slots 5 and 6.
        includes.setIncludes(2, new String[]{"watch_live_movies_item", "watch_live_movies_item"}, new int[]{5, 6}, new int[]{R.layout.watch_live_movies_item, R.layout.watch_live_movies_item});
    }

    public WatchLiveMoviesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private WatchLiveMoviesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Following the superclass parameter order, slot 7 becomes channelLogo, slot 4 logoView,
        // slot 6 firstItem and slot 5 secondItem.
        super(bindingComponent, root, 2, (LinearLayout)bindings[0], (ChannelLogoImageView)bindings[7], (ImageView)bindings[4], (WatchLiveItemBaseBinding)bindings[6], (WatchLiveItemBaseBinding)bindings[5]);
        this.container.setTag(null);
        this.logoView.setTag(null);
        this.channelScroll = (HorizontalScrollView)bindings[1];
        this.channelScroll.setTag(null);
        this.itemsContainer = (LinearLayout)bindings[2];
        this.itemsContainer.setTag(null);
        this.headerLayout = (RelativeLayout)bindings[3];
        this.headerLayout.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that its bit 16 pass attaches this listener to logoView.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 16 falls within masks 16, 20 and 24, so every part of the row is rebound.
                mDirtyFlags = 16L;
        }
        secondItem.invalidateAll();
        firstItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
        // Ids 6 and 7 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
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
            // Handled by mask 20: the presenters of both items are refreshed.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    public void setChannel(Channel Channel) {
        this.channel = Channel;
        synchronized(this) {
            // Handled by mask 24: the items and visibility are refreshed.
            mDirtyFlags |= 8;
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
        // Only fieldId 0 from either included binding marks a bit (1 or 2); returning true means a
        // rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeItemA((WatchLiveItemBaseBinding) object, fieldId);
            case 1 :
                return onChangeItemB((WatchLiveItemBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemA(WatchLiveItemBaseBinding ItemA, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeItemB(WatchLiveItemBaseBinding ItemB, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 2;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and zeroed together, so bits set during this pass survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChannelActionHandler handler = this.handler;
        boolean hasNoItems = false;
        boolean hasAnyItem = false;
        Channel channel = this.channel;
        WatchLiveItem itemA = null;
        WatchLiveItem ItemB = null;
        boolean nullItemA = false;
        boolean hasItemA = false;

        if ((dirtyFlags & 24) != 0) {
            if (channel != null) {
                itemA = channel.getCurrentItem();
                ItemB = channel.getNextItem();
            }
            nullItemA = itemA == null;
            hasItemA = itemA != null;

            if ((dirtyFlags & 24) != 0) {
                // An absent current item sets 64 and 128; a present one sets 32 and 256.
                if (nullItemA) {
                    dirtyFlags |= 64;
                }
                else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 24) != 0) {
                if (hasItemA) {
                    dirtyFlags |= 256;
                }
                else {
                    dirtyFlags |= 128;
                }
            }
        }

        // These two are evaluated on every pass but stay false unless bit 64 or 128 was just set.
        // bothItemsNull reuses ItemB, while hasItemB fetches getNextItem again only when bit 128
        // is set. Example: current and next both null gives true and false.
        boolean bothItemsNull = (dirtyFlags & 64) != 0 && ItemB == null;
        boolean hasItemB = (dirtyFlags & 128) != 0 && (channel != null ? channel.getNextItem() : null) != null;

        if ((dirtyFlags & 24) != 0) {
            // Example: a present current item gives hasAnyItem true and hasNoItems false, whatever
            // the next item is.
            hasAnyItem = hasItemA ? true : hasItemB;
            hasNoItems = nullItemA ? bothItemsNull : false;
        }

        if ((dirtyFlags & 16) != 0) {
            this.logoView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 24) != 0) {
            // Exactly one of the scroll view and the header receives true whenever this block
            // runs. The next item goes to firstItem and the current item to secondItem.
            BindingAdapterActivity.setGone(this.channelScroll, hasNoItems);
            BindingAdapterActivity.setGone(this.headerLayout, hasAnyItem);
            this.firstItem.setWatchLiveItem(ItemB);
            this.secondItem.setWatchLiveItem(itemA);
        }
        if ((dirtyFlags & 20) != 0) {
            this.firstItem.setPresenter(handler);
            this.secondItem.setPresenter(handler);
        }
        // These run after the setWatchLiveItem and setPresenter calls above, so the included layouts bind the
        // values set in this pass.
        executeBindingsOn(secondItem);
        executeBindingsOn(firstItem);
    }
    @Override
    public final void onItemClick(int index, View view) {
        // index is ignored; without a handler the click does nothing.
        Channel androidChannel = this.channel;
        ChannelActionHandler androidHandler = this.handler;
        boolean androidHandlerNotNull = false;

        androidHandlerNotNull = (androidHandler) != (null);
        if (androidHandlerNotNull) {
            androidHandler.onChannelSelected(androidChannel);
        }
    }
}
