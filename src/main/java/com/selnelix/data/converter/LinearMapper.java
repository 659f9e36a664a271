/*
 * Builds the LinearViewModel for a linear channel's programme from its JS map, one field per key.
 * It uses an instance method rather than a static one, so callers need a LinearMapper object.
 */
package com.selnelix.data.converter;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.data.error.ConverterException;
import com.selnelix.util.ReadableMapUtils;
import com.selnelix.view.model.LinearViewModel;

/**
 * Maps a linear channel's programme that JS opens a details page with; its title is mandatory.
 */
public class LinearMapper {

    /**
     * The channel id is read from the "id" key. Start time and duration arrive as doubles, and the
     * casts to long drop any fraction, so 3599.9 seconds becomes 3599. Progress defaults to 0.
     */
    public LinearViewModel toLinearViewModel(ReadableMap map) throws ConverterException {
        return LinearViewModel.builder()
                .title(ReadableMapUtils.getString(map, "title", true))
                .subtitle(ReadableMapUtils.getString(map, "subtitle"))
                .ageRating(ReadableMapUtils.getString(map, "ageRating"))
                .live(ReadableMapUtils.getBoolean(map, "isLive"))
                .imageUrl(ReadableMapUtils.getString(map, "imageUrl"))
                .duration(ReadableMapUtils.getString(map, "duration"))
                .progress(ReadableMapUtils.getInt(map, "progress", 0))
                .startTimeSeconds((long) ReadableMapUtils.getDouble(map, "startTimeSeconds"))
                .durationSeconds((long) ReadableMapUtils.getDouble(map, "durationSeconds"))
                .synopsis(ReadableMapUtils.getString(map, "synopsis"))
                .programmeUuid(ReadableMapUtils.getString(map, "programmeUuid"))
                .channelId(ReadableMapUtils.getString(map, "id"))
                .classification(ReadableMapUtils.getString(map, "classification"))
                .playUrl(ReadableMapUtils.getString(map, "playUrl"))
                .pass(ReadableMapUtils.getString(map, "pass"))
                .build();
    }
}
