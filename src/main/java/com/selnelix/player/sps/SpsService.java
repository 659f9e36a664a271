/*
 * Declares the SPS operations the player uses. Setup goes through init with an SpsConfiguration,
 * and isInitialised and observeInitialisation report whether it has happened. Token requests for
 * VOD, live, event and single live event playback all return a Single of the same payload type. A
 * heartbeat is started from a StreamPositionReader and ended with stopHeartbeat, and save, get and
 * delete methods cover stored values such as tokens, ids, the parental PIN hash and entitlements.
 */
package com.selnelix.player.sps;

import com.selnelix.data.model.ContentModel;
import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;
import com.sky.sps.client.SpsCallback;

import io.reactivex.Flowable;
import io.reactivex.Single;

/**
 * The SPS session: initialisation, playback tokens, the stream heartbeat and the credential vault.
 */
public interface SpsService {
    void init(SpsConfiguration configuration);

    boolean isInitialised();

    Flowable<Boolean> observeInitialisation();

    Single<SpsUserDetailsResponsePayload> getUserDetails(SpsCallback<SpsUserDetailsResponsePayload> callback);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getVodToken(String contentId, String providerId);

    /**
     * SpsVodPayloadRequestHandler passes its provider name as idSource and the string false as
     * readyForDecisioning here. It keeps the content id only as the key of its answer.
     */
    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getVodTokenWithProviderVariantId(String idSource, String providerVariantId, String readyForDecisioning);

    /**
     * SpsLinearPayloadRequestHandler uses this plain call when the request has neither a pass nor
     * a non-empty parental PIN.
     */
    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveToken(String serviceKey, String providerId);

    /**
     * Takes only the service key; the linear handler calls it when a non-empty PIN is present and
     * there is no pass.
     */
    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveTokenWithPinOverride(String serviceKey);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveTokenWithPassDetails(String serviceKey, String providerId, ContentModel contentModel);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getEventToken(String contentId, String providerId);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getEventTokenWithProviderVariantId(String suppliedProviderVariantId, String dataId, String viewQuantity);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> requestSlePayload(String provider, String parentalPin);

    Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> requestSleVariantPayload(String providerVariant, String variantId, String parentalPin);

    /**
     * RxJava 2 forbids null items, so a Flowable of Void can only complete or fail and never emits
     * a value.
     */
    Flowable<Void> scheduleHeartbeat(StreamPositionReader streamPositionReader);

    void stopHeartbeat();

    boolean isAuthTokenAvailable();

    void saveWebOAuthToken(String oAuthToken);

    String getWebOAuthToken();

    boolean deleteWebOAuthToken();

    boolean logout();

    boolean saveOttToken(String playbackToken);

    String getOttToken();

    boolean deleteOttToken();

    boolean saveTrackingId(String trackingId);

    String getTrackingId();

    boolean deleteTrackingId();

    boolean saveParentalPinHash(String pinHash);

    String getParentalPinHash();

    void deleteParentalPinHash();

    boolean saveMinimumParentalAgeRating(String ageRating);

    String getMinimumParentalAgeRating();

    void saveYospaceId(String yospaceId);

    String getYospaceId();

    void deleteYospaceId();

    void setPersonaId(String personaId);

    void savePersonaId(String personaId);

    String getPersonaId();

    void deletePersonaId();

    void saveProfileAlias(String profileAlias);

    String getProfileAlias();

    void deleteProfileAlias();

    void saveGaid(String gaid);

    void saveLimitAdTrackingEnabled(boolean isLimitAdTrackingEnabled);

    boolean saveUserEntitlements(String serializedUserEntitlements);

    String getUserEntitlements();

    boolean deleteUserEntitlements();

    String getAccountId();
}
