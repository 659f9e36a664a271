/*
 * Shows channels in a RecyclerView through data binding on the watch-live row layout. Each
 * holder's binding gets the action handler once, when it is created, and the channel of its
 * position at each bind. setChannels replaces the whole list and redraws every row.
 */
package com.selnelix.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.data.model.Channel;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.view.handler.ChannelActionHandler;

import eu.sky.atlas.prod.es.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch-live list: one row per channel with its current and next programme tiles; taps go to
 * the channel action handler.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    /** Binding variable ids of the channel rows (watch_live_items_in_portrait). */
    private static final int VARIABLE_HANDLER = 6;
    /**
     * These ids must match the binding variables generated for watch_live_items_in_portrait; a
     * mismatch means the variable is not set on the row.
     */
    private static final int VARIABLE_CHANNEL = 7;

    private final LayoutInflater inflater;
    private final ChannelActionHandler actionHandler;
    private final List<Channel> channels = new ArrayList<>();

    public ChannelAdapter(Context context, String endpoint, ChannelActionHandler actionHandler, AgeRatingModel ageRatingModel) {
        this.inflater = LayoutInflater.from(context);
        this.actionHandler = actionHandler;
    }

    /**
     * The rows are copied into the adapter's own list, so later changes to the caller's list do
     * not show until the next setChannels.
     */
    public void setChannels(List<Channel> channels) {
        this.channels.clear();
        this.channels.addAll(channels);
        notifyDataSetChanged();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.watch_live_items_in_portrait, parent, false);
        // The handler is the same for every row, so it is bound once per holder rather than at
        // each bind.
        binding.setVariable(VARIABLE_HANDLER, actionHandler);
        return new ChannelViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, int position) {
        holder.binding.setVariable(VARIABLE_CHANNEL, channels.get(position));
        // Forces the binding to apply now, so a recycled row does not show the previous channel
        // for a frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ChannelViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
