/*
 * Binds one WatchLiveItem and a ChannelActionHandler to a small tile: image, now/next label,
 * title, time or status text, progress bar, plus an included snapshot binding and the small
 * play-icon binding. The two setters only mark bits and request a rebind. executeBindings consumes
 * those bits under the lock and uses isNow to choose the label array and between status text and a
 * formatted start-to-end time. It then hands the item to both children and the handler to the play
 * icon before running them. Either clickable area sends the item to the handler.
 */
package com.selnelix.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.selnelix.listener.IndexedClickListener;
import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.handler.ChannelActionHandler;
import com.selnelix.view.widget.ThemedProgressBar;

import eu.sky.atlas.prod.es.R;

public class WatchLiveItemSmallBinding extends WatchLiveItemBaseBinding implements IndexedClickListener.ClickCallback {

    /**
     * Slot 0 (root) includes the snapshot layout at index 9, and slot 2 (container) includes the
     * small play-icon layout at index 8.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Null here: no views are looked up by id alone.
     */
    @Nullable
    private static final SparseIntArray viewIds;
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Gets only the item from this class.
     */
    @NonNull
    private final MovieNowNextSnapshotBinding snapshotBinding;
    /**
     * Gets both the item and the handler from this class.
     */
    @NonNull
    private final WatchLivePlayIconBinding playIconBinding;
    @NonNull
    private final FrameLayout clickableContainer;
    /**
     * Index 2; attached to clickableContainer.
     */
    @NonNull
    private final View.OnClickListener nowNextClickListener;
    /**
     * Index 1; attached to container.
     */
    @NonNull
    private final View.OnClickListener rootClickListener;
    // bits: 1 presenter, 2 item, 4 initial bind
    private long dirtyFlags = -1;

    /**
     * mapBindings produces the 10-slot array the private constructor reads.
     */
    public WatchLiveItemSmallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, WatchLiveItemSmallBinding.includedLayouts, WatchLiveItemSmallBinding.viewIds));
    }
    /**
     * Slots: 0 root, 1 now/next label, 2 container, 3 logo, 4 clickable container, 5 title, 6
     * time, 7 progress bar, 8 play-icon binding, 9 snapshot binding. Zero local fields are
     * observed.
     */
    private WatchLiveItemSmallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (NowTvImageView) bindings[3]
                , (CustomTextView) bindings[1]
                , (ThemedProgressBar) bindings[7]
                , (CustomTextView) bindings[6]
                , (CustomTextView) bindings[5]
        );
        this.container.setTag(null);
        this.logo.setTag(null);
        this.nowNextLabel.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.snapshotBinding = (MovieNowNextSnapshotBinding) bindings[9];
        // Registers the snapshot as a contained binding; the play icon is registered the same way
        // next.
        this.setContainedBinding(this.snapshotBinding);
        this.playIconBinding = (WatchLivePlayIconBinding) bindings[8];
        this.setContainedBinding(this.playIconBinding);
        this.clickableContainer = (FrameLayout) bindings[4];
        this.clickableContainer.setTag(null);
        this.progressBar.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Both listeners exist from construction but are attached only on a pass with bit 4 set.
        this.nowNextClickListener = new IndexedClickListener(this, 2);
        this.rootClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Sets the bits to exactly 4, which both masks 6 and 5 include, so the next pass redoes views,
     * children and handler.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 4;
        }

        this.playIconBinding.invalidateAll();
        this.snapshotBinding.invalidateAll();
        this.requestRebind();
    }

    /**
     * Pending if any own bit is set or either child still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L) {
                return true;
            }
        }

        if(this.playIconBinding.hasPendingBindings()) {
            return true;
        } else {
            return this.snapshotBinding.hasPendingBindings();
        }
    }

    /**
     * Id 6 maps to setPresenter and 10 to setWatchLiveItem; any other id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (6 == variableId) {
            this.setPresenter((ChannelActionHandler) variable);
        } else {
            if (10 != variableId) {
                return false;
            }
            this.setWatchLiveItem((WatchLiveItem) variable);
        }

        return true;
    }

    /**
     * Marks bit 1; the play icon sees the new handler only after the next executeBindings, but
     * clicks use this field at once.
     */
    @Override
    public void setPresenter(@Nullable ChannelActionHandler Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }

        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Marks bit 2, which triggers a rebind of all item-derived views and both children.
     */
    @Override
    public void setWatchLiveItem(@Nullable WatchLiveItem WatchLiveItem) {
        this.watchLiveItem = WatchLiveItem;
        synchronized(this) {
            this.dirtyFlags |= 2;
        }

        this.notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.playIconBinding.setLifecycleOwner(lifecycleOwner);
        this.snapshotBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * With no observed local fields, no change is ever accepted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits inside the lock keeps setter calls made during the pass from
        // being lost; they schedule another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        ChannelActionHandler handler = this.presenter;
        WatchLiveItem item = this.watchLiveItem;
        // Mask 6 covers item bit 2 and initial bit 4.
        long itemFlags = dirtyFlags & 6L;
        String timeLabel = null;
        String[] nowNextLabels;
        boolean isNow;
        int progress;
        String title;
        String imageUrl;
        if(itemFlags != 0L) {
            // Without an item the tile binds as a next item with progress 0 and null title and
            // image.
            if(item != null) {
                isNow = item.isNow();
                progress = item.getProgress();
                title = item.getTitle();
                imageUrl = item.getImageUrl();
            } else {
                title = null;
                imageUrl = null;
                isNow = false;
                progress = 0;
            }

            // Local-only bits: 16 and 64 for a now item, 8 and 32 otherwise. Bit 16 later selects
            // the status text and bit 8 the formatted time range.
            if(itemFlags != 0L) {
                if(isNow) {
                    dirtyFlags = dirtyFlags | 16L | 64L;
                } else {
                    dirtyFlags = dirtyFlags | 8L | 32L;
                }
            }

            // The label strings come from an array resource chosen by isNow.
            nowNextLabels = this.nowNextLabel.getResources().getStringArray(isNow ? R.array.txt_now : R.array.txt_next);
        } else {
            nowNextLabels = null;
            title = null;
            imageUrl = null;
            isNow = false;
            progress = 0;
        }

        String timeRange;
        // Example: a next item sets bit 8, and the time text is R.string.item_start_end_time
        // formatted with its start and end time; a null item passes null for both.
        if((8L & dirtyFlags) != 0L) {
            String startTime;
            String endTime;
            if(item != null) {
                startTime = item.getStartTime();
                endTime = item.getEndTime();
            } else {
                startTime = null;
                endTime = null;
            }

            timeRange = this.timeText.getResources().getString(R.string.item_start_end_time, startTime, endTime);
        } else {
            timeRange = null;
        }

        // Read only when bit 16 is set and the item exists; otherwise null.
        String statusText = (dirtyFlags & 16L) != 0L && item != null ? item.getStatusText() : null;
        long bindFlags = 6L & dirtyFlags;
        if(bindFlags != 0L) {
            // A now item shows its status text, any other its start-to-end range.
            timeLabel = isNow ? statusText : timeRange;
        }

        // Attached on bit 4 only: after construction or invalidateAll.
        if((dirtyFlags & 4L) != 0L) {
            this.container.setOnClickListener(this.rootClickListener);
            this.clickableContainer.setOnClickListener(this.nowNextClickListener);
        }

        if(bindFlags != 0L) {
            // The image size argument is the largest VOD image dimension read from resources.
            BindingAdapterActivity.loadImage(this.logo, imageUrl, 0, 0.0F, this.logo.getResources().getDimension(R.dimen.vod_largest_image_size));
            BindingAdapterActivity.setTextFromArray(this.nowNextLabel, nowNextLabels);
            BindingAdapterActivity.bindWatchLiveItem(this.rootLayout, item);
            // Children store the item now and apply it when executeBindingsOn runs at the end.
            this.snapshotBinding.setWatchLiveItem(item);
            this.playIconBinding.setWatchLiveItem(item);
            this.progressBar.setProgress(progress);
            // The progress value is always written; the adapter receives isNow to decide the bar's
            // visibility.
            BindingAdapterActivity.setProgressVisible(this.progressBar, isNow);
            TextViewBindingAdapter.setText(this.timeText, timeLabel);
            TextViewBindingAdapter.setText(this.titleText, title);
        }

        // Mask 5 covers presenter bit 1 and initial bit 4; only the play icon receives the
        // handler.
        if((dirtyFlags & 5L) != 0L) {
            this.playIconBinding.setPresenter(handler);
        }

        // Runs the children after their variables are set, so they reflect this pass.
        this.executeBindingsOn(this.playIconBinding);
        this.executeBindingsOn(this.snapshotBinding);
    }

    /**
     * Indices 1 and 2 behave the same: with a non-null handler, the current item, possibly null,
     * goes to onWatchLiveItemClick; otherwise the tap is ignored.
     */
    @Override
    public final void onItemClick(int index, View source) {
        if(index == 1) {
            ChannelActionHandler handler = this.presenter;
            WatchLiveItem item = this.watchLiveItem;
            boolean hasHandler = false;
            if(handler != null) {
                hasHandler = true;
            }

            if(hasHandler) {
                handler.onWatchLiveItemClick(item);
            }
        } else if(index == 2) {
            ChannelActionHandler handler1 = this.presenter;
            WatchLiveItem item = this.watchLiveItem;
            boolean hasHandler = false;
            if(handler1 != null) {
                hasHandler = true;
            }

            if(hasHandler) {
                handler1.onWatchLiveItemClick(item);
            }
        }

    }

    static {
        // 10 slots, matching the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[]{"movie_now_next_snapshot_light"}, new int[]{9}, new int[]{R.layout.movie_now_next_snapshot_light});
        includedLayouts.setIncludes(2, new String[]{"watch_live_play_icon_small"}, new int[]{8}, new int[]{R.layout.watch_live_play_icon_small});
        viewIds = null;
    }
}
