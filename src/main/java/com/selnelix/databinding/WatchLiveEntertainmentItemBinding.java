/*
 * Binds a WatchLiveItem into a programme tile and forwards taps on the tile's root to a
 * ChannelActionHandler. setItem stores the item and invalidates, so SimpleBinding reruns bind();
 * setHandler only stores the handler, because the handler is read at click time rather than shown.
 */
package com.selnelix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.selnelix.corecomponents.view.widget.NowTvImageView;
import com.selnelix.data.model.WatchLiveItem;
import com.selnelix.view.activity.BindingAdapterActivity;
import com.selnelix.view.handler.ChannelActionHandler;

import eu.sky.atlas.prod.es.R;

/**
 * One programme tile of an entertainment channel row: image (binding_1), title (binding_2), and the
 * status text while on now or the start and end times (binding_3). A tap hands the item to the
 * handler.
 */
public abstract class WatchLiveEntertainmentItemBinding extends SimpleBinding implements View.OnClickListener {

    protected WatchLiveItem item;
    protected ChannelActionHandler handler;

    protected WatchLiveEntertainmentItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the image, title and time views at 1 to 3.
        super(bindingComponent, root, 4);
        root.setOnClickListener(this);
    }

    public void setItem(WatchLiveItem item) {
        this.item = item;
        invalidateAll();
    }

    public void setHandler(ChannelActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // A tap before a handler is set does nothing; the item is passed as it is, so the handler
        // can receive null.
        if (handler != null) {
            handler.onWatchLiveItemClick(item);
        }
    }

    @Override
    protected void bind() {
        NowTvImageView image = (NowTvImageView) views[1];
        TextView time = (TextView) views[3];
        BindingAdapterActivity.loadImage(image, item == null ? null : item.getImageUrl(), 0, 0,
                image.getResources().getDimension(R.dimen.vod_largest_image_size));
        ((TextView) views[2]).setText(item == null ? null : item.getTitle());
        // With no item the time is cleared; while on now it shows the status text; otherwise
        // item_start_end_time is filled with the start and end times.
        if (item == null) {
            time.setText(null);
        } else if (item.isNow()) {
            time.setText(item.getStatusText());
        } else {
            time.setText(time.getResources().getString(R.string.item_start_end_time, item.getStartTime(), item.getEndTime()));
        }
    }
}
