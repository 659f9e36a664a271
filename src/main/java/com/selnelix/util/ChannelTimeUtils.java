/*
 * Returns the smallest per-channel time in a channel list, each taken from the channel's current
 * item; an empty list gives Long.MAX_VALUE.
 */
package com.selnelix.util;

import com.selnelix.data.model.Channel;
import com.selnelix.data.model.WatchLiveItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class ChannelTimeUtils {

    public static long getEarliestStartTime(List<Channel> channels, TimeUnit inTimeUnit) {
        long earliestStartTime = Long.MAX_VALUE;

        for (Channel channel : channels) {
            WatchLiveItem watchLiveItem = channel.getCurrentItem();
            // Channels without a current item use the current time in milliseconds.
            long channelStartTime = System.currentTimeMillis();
            if (watchLiveItem != null) {
                long channelStartTimeMillis = (long) (watchLiveItem.getStartTimeInSeconds() + watchLiveItem.getDurationInSeconds());
                // The item's start plus duration is read as inTimeUnit and converted to
                // milliseconds, so 100 + 20 with SECONDS gives 120000.
                channelStartTime = TimeUnit.MILLISECONDS.convert(channelStartTimeMillis, inTimeUnit);
            }
            if (earliestStartTime > channelStartTime) {
                earliestStartTime = channelStartTime;
            }
        }

        return earliestStartTime;
    }
}
