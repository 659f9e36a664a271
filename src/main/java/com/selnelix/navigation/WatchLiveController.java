/*
 * Shows a vertical list of live channels with a spinner for loading. bind must run first: it finds
 * the views and creates the one adapter and layout manager that every other method uses.
 */
package com.selnelix.navigation;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.data.model.Channel;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.view.handler.ChannelActionHandler;
import com.selnelix.view.adapter.ChannelAdapter;

import eu.sky.atlas.prod.es.R;

import java.util.List;

public class WatchLiveController {

    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;
    private ChannelAdapter adapter;
    private View spinner;

    public void bind(View topView, ChannelActionHandler actionHandler, String endpoint, AgeRatingModel ageRatingModel) {
        recyclerView = topView.findViewById(R.id.watch_live_recycler_view);
        spinner = topView.findViewById(R.id.spinner);
        layoutManager = new LinearLayoutManager(topView.getContext());

        adapter = new ChannelAdapter(topView.getContext(), endpoint, actionHandler, ageRatingModel);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    public void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
    }

    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    /**
     * Hides the spinner before handing over the list. The list scrolls only when the flag is set,
     * so a refresh otherwise keeps the current scroll position.
     */
    public void showChannels(List<Channel> channels, int scrollIndex, boolean shouldScrollToSelectedChannel) {
        hideSpinner();
        adapter.setChannels(channels);
        if (shouldScrollToSelectedChannel) {
            // This is the same layout manager that bind installed.
            recyclerView.getLayoutManager().scrollToPosition(scrollIndex);
        }
    }

    public int getFirstVisiblePosition() {
        // Returns RecyclerView.NO_POSITION (-1) when no item is visible.
        return layoutManager.findFirstVisibleItemPosition();
    }

    public boolean isEmpty() {
        // True when the adapter holds no items.
        return adapter.getItemCount() < 1;
    }
}
