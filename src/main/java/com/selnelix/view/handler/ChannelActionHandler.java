package com.selnelix.view.handler;

import com.selnelix.data.model.Channel;
import com.selnelix.data.model.WatchLiveItem;

/**
 * Told when a channel row's logo or one of its programme tiles is tapped.
 */
public interface ChannelActionHandler {

    void onChannelSelected(Channel channel);

    void onWatchLiveItemClick(WatchLiveItem item);
}
