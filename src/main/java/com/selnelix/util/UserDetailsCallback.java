/*
 * Handles the response to a user details request made through the SPS client while casting. On
 * success it clears the cast loading state and looks for a queued entitlement whose indicative
 * content segment matches the pass name for the video's subbrand. The first match is stored as a
 * ContentModel and reported through onEntitlementQueued; otherwise the stored service response is
 * reported as an error. onError reports the same error.
 */
package com.selnelix.util;

import com.selnelix.cast.CastManager;
import com.selnelix.data.model.ContentModel;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.sky.sps.api.auth.SpsSegmentsItem;
import com.sky.sps.api.auth.SpsUserDetailsEntitlementItem;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.client.SpsCallback;
import com.sky.sps.errors.SpsError;

public class UserDetailsCallback implements SpsCallback {

    private PlaybackCallbacks playbackErrorReporter;
    private ServiceResponse serviceResponse;
    private int index;
    private CastManager castController;
    private ContentModel entitlementModel;
    private VideoMetaData videoMetaData;

    public UserDetailsCallback(CastManager castController) {
        this.castController = castController;
    }

    /**
     * onUserDetails and onError call playbackErrorReporter and read serviceResponse and
     * videoMetaData, which only this constructor sets.
     */
    public UserDetailsCallback(CastManager castController, PlaybackCallbacks playbackErrorReporter, ServiceResponse serviceResponse, int index, VideoMetaData videoMetaData) {
        this.castController = castController;
        this.playbackErrorReporter = playbackErrorReporter;
        this.serviceResponse = serviceResponse;
        this.index = index;
        this.index = index;
        this.videoMetaData = videoMetaData;
    }

    public void onUserDetails(SpsUserDetailsResponsePayload entitlementsDetails) {
        castController.setLoading(false);

        for (SpsUserDetailsEntitlementItem userDetailsEntitlementItem : entitlementsDetails.getEntitlements()) {
            // The state must equal "QUEUED" exactly, while the segment name is compared to the
            // pass name ignoring case.
            if (userDetailsEntitlementItem.getState().equals("QUEUED")) {
                for (SpsSegmentsItem segmentItem : userDetailsEntitlementItem.getIndicativeContentSegments())
                    if (segmentItem.getName().equalsIgnoreCase(PassLabels.getPassName(videoMetaData.getSubbrand()))) {
                        entitlementModel = new ContentModel(
                                segmentItem.getName(),
                                videoMetaData.getSubbrand(),
                                userDetailsEntitlementItem.getState(),
                                userDetailsEntitlementItem.getDuration());
                        playbackErrorReporter.onEntitlementQueued(entitlementModel, index, serviceResponse);
                        // Returning here stops at the first matching segment, so later
                        // entitlements are not examined and no error is reported.
                        return;
                    }
            }
        }
        timber.log.Timber.d("error user details should contain entitlement name = " + videoMetaData.getSubbrand());

        playbackErrorReporter.reportError(serviceResponse, playbackErrorReporter.getErrorTitle(), playbackErrorReporter.getErrorMessage(serviceResponse.toErrorModel().getErrorCode()));
    }

    @Override
    public void onSuccess(Object object) {
        // The payload is cast without a check, so an object of another type throws
        // ClassCastException.
        onUserDetails((SpsUserDetailsResponsePayload) object);
    }

    @Override
    public void onError(SpsError spsError) {
        timber.log.Timber.d("error users details= " + spsError.getStatusCode());
        playbackErrorReporter.reportError(serviceResponse, playbackErrorReporter.getErrorTitle(), playbackErrorReporter.getErrorMessage(serviceResponse.toErrorModel().getErrorCode()));
    }

    public ContentModel getEntitlementModel() {
        return entitlementModel;
    }
}
