/*
 * Declares three content events: a details page opened from an intent with its id, asset type,
 * channel and broadcast details; a click on a recommendation at a position within a segment; and a
 * linear asset's details.
 */
package com.selnelix.analytics.tracking;

import android.content.Context;
import android.content.Intent;

import com.selnelix.corecomponents.data.model.Recommendation;
import com.selnelix.view.model.LinearViewModel;

/**
 * Content events reported from the details screens.
 */
public interface EventTracker {

    void trackIntentDetails(Context context, Intent intent, String id, String assetType, String channelName, String broadcastInfo);

    void trackRecommendationClick(Context context, Recommendation recommendation, int position, String segment);

    void trackLinearDetails(Context context, Intent intent, LinearViewModel assetViewModel);
}
