/*
 * Wraps the SPS client library behind SpsService: init configures the library once, and every
 * other call then goes through SpsLibrary.getApi(). Each callback-style SDK request is turned into
 * an RxJava Single built with Single.create, so the SDK call runs only when a subscriber arrives
 * and runs again for each new subscription. Successful VOD, live, event and SLE token responses
 * store their play events in a shared field, which scheduleHeartbeat later hands to the SDK, so a
 * token request must succeed before a heartbeat is scheduled. Small string values live in the
 * vault under fixed keys, and the platform AccountManager is used to carry an OAuth token over
 * from an earlier account.
 */
package com.selnelix.player.sps;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerFuture;
import android.content.Context;
import android.content.SharedPreferences;

import com.selnelix.corecomponents.util.NetworkUtil;
import com.selnelix.data.model.ContentModel;
import com.selnelix.player.sps.mapper.BaseTokenResponsePayloadToOvpResponseMapper;

import com.sky.sps.api.auth.SpsUserDetailsResponsePayload;
import com.sky.sps.api.common.SpsBaseTokenResponsePayload;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.play.event.SpsEventResponsePayload;
import com.sky.sps.api.play.live.SpsPlayLiveResponsePayload;
import com.sky.sps.api.play.payload.SpsACodec;
import com.sky.sps.api.play.payload.SpsBasePlayEvents;
import com.sky.sps.api.play.payload.SpsContainer;
import com.sky.sps.api.play.payload.SpsEndpointPayloadWithAds;
import com.sky.sps.api.play.payload.SpsProtectionType;
import com.sky.sps.api.play.payload.SpsThirdParty;
import com.sky.sps.api.play.payload.SpsTransport;
import com.sky.sps.api.play.payload.SpsVCodec;
import com.sky.sps.api.play.vod.SpsPlayVodResponsePayload;
import com.sky.sps.client.ClientParamsBuilder;
import com.sky.sps.client.InitParamsBuilder;
import com.sky.sps.client.OptionalParams;
import com.sky.sps.client.SpsCallback;
import com.sky.sps.client.SpsDevicePlaybackCapabilities;
import com.sky.sps.client.SpsHeartbeatCallback;
import com.sky.sps.client.SpsLibrary;
import com.sky.sps.client.SpsProposition;
import com.sky.sps.errors.SpsError;
import com.sky.sps.security.HMAC;
import com.sky.sps.vault.VaultApi;

import eu.sky.atlas.prod.es.R;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import java.util.ArrayList;
import java.util.List;

public class SpsSessionManager implements SpsService {

    private final Context context;

    /**
     * Non-null only once init has reached its end; isInitialised and observeInitialisation depend
     * on it, and as a BehaviorSubject it replays its latest value, true, to each later subscriber.
     */
    private io.reactivex.subjects.BehaviorSubject<Boolean> readySubject;

    /**
     * Play events from the most recent successful token response of any kind; each success
     * overwrites it, so when two requests overlap the one that finished last wins. Null until the
     * first success.
     */
    private SpsBasePlayEvents basePlayEvents;

    /**
     * Only stores the context; no SDK call is made here, so init must run before any method that
     * uses SpsLibrary.getApi().
     */
    public SpsSessionManager(Context context) {
        this.context = context;
    }

    /**
     * Order matters: SpsLibrary.init must run before getApi() is read for optional params, and
     * setClientReady comes after those are set. The vault is created under the
     * SpsProposition.NOWTV label, the same name findAlternateAccount skips.
     */
    @Override
    public void init(SpsConfiguration configuration) {
        HMAC hmac = new HMAC();
        hmac.useStageEnvironment(configuration.isStageEnvironment());

        SpsLibrary.init(new InitParamsBuilder(
                        context,
                        configuration.getProposition(),
                        configuration.getProvider(),
                        configuration.getTerritory(),
                        configuration.getDeviceType(),
                        configuration.getPlatform(),
                        hmac,
                        com.sky.vault.VaultFactory.create(SpsProposition.NOWTV.label(), context),
                        buildPlaybackCapabilities(configuration))
                        .build());


        // DCM is always enabled here, while signature checking and the third-party list come from
        // the configuration; third-party names that do not convert are dropped by
        // buildThirdParties.
        OptionalParams optionalParams = SpsLibrary.getApi().getOptionalParams();
        optionalParams.setLogger(new SpsLogger());
        optionalParams.setSignatureRequired(configuration.isSignatureRequired());
        optionalParams.setDcmEnabled(true);
        optionalParams.setThirdParties(buildThirdParties(configuration));

        // Offline mode reflects connectivity only at the moment init runs; a network that comes up
        // later does not change it here. Requests give up after 10000 ms of network silence and
        // are not retried.
        SpsLibrary.setClientReady(new ClientParamsBuilder(configuration.getClientId()).withServerUrl(configuration.getServerUrl())
                .withNetworkSilenceTimeoutMillis(10000)
                .withIsOfflineMode(!NetworkUtil.isConnected(context))
                .withNumberOfNetworkRequestRetries(0)
                .build());

        // Created last, so if any earlier step throws, readySubject stays null and isInitialised
        // keeps reporting false.
        readySubject = io.reactivex.subjects.BehaviorSubject.create();
        timber.log.Timber.d("TESTING %s", "init successful");
        readySubject.onNext(true);
    }

    @Override
    public void saveWebOAuthToken(String oAuthToken) {
        SpsLibrary.getApi().saveWebOAuthToken(oAuthToken);
    }

    /**
     * Each subscription makes one SDK getUserDetails call; the result reaches both the returned
     * Single and the supplied callback.
     */
    @Override
    public Single<SpsUserDetailsResponsePayload> getUserDetails(final SpsCallback<SpsUserDetailsResponsePayload> callback) {
        return Single.create(emitter -> fetchUserDetails(callback, emitter));
    }

    private void fetchUserDetails(final SpsCallback<SpsUserDetailsResponsePayload> callback, final SingleEmitter<SpsUserDetailsResponsePayload> emitter) throws Exception {

        SpsLibrary.getApi().getUserDetails(new SpsCallback<SpsUserDetailsResponsePayload>() {
            @Override
            public void onSuccess(SpsUserDetailsResponsePayload sum) {
                handleUserDetails(sum);
            }

            // On success the Single completes before the callback runs; in onError the order is
            // reversed and the callback is told first.
            void handleUserDetails(final SpsUserDetailsResponsePayload sum) {
                emitter.onSuccess(sum);
                callback.onSuccess(sum);
            }


            @Override
            public void onError(SpsError spsError) {
                callback.onError(spsError);
                // tryOnError rather than onError: if the subscriber has already disposed, the
                // error is dropped instead of going to the RxJava global error handler. The
                // message carries the SDK status code.
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get user details: " + spsError.getStatusCode()));
            }
        });
    }

    /**
     * Emits the VOD response typed as its base token payload; readyForDecisioning is passed to the
     * SDK unchanged.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getVodTokenWithProviderVariantId(String idSource, String providerVariantId, final String readyForDecisioning) {
        return Single.create(emitter -> fetchVodTokenWithProviderVariantId(idSource, providerVariantId, readyForDecisioning, emitter));
    }

    private void fetchVodTokenWithProviderVariantId(String idSource, String providerVariantId, String readyForDecisioning, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {

        SpsLibrary.getApi().getVodTokenWithProviderVariantId(idSource, providerVariantId, readyForDecisioning, new SpsCallback<SpsPlayVodResponsePayload>() {
            @Override
            public void onSuccess(SpsPlayVodResponsePayload vod) {
                handleVodResponse(vod);
            }

            void handleVodResponse(SpsPlayVodResponsePayload vod) {
                // Stored before the Single completes, so a heartbeat scheduled from the
                // subscriber's success handler already sees these events.
                basePlayEvents = vod.getBasePlayEvents();
                emitter.onSuccess(vod);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get VOD token: " + spsError.getStatusCode()));
            }
        });
    }

    /**
     * Same flow as getVodTokenWithProviderVariantId, addressed by content and provider ids instead
     * of a provider variant id.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getVodToken(String contentId, String providerId) {
        return Single.create(emitter -> fetchVodToken(contentId, providerId, emitter));
    }


    private void fetchVodToken(String contentId, String providerId, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {

        SpsLibrary.getApi().getVodToken(contentId, providerId, new SpsCallback<SpsPlayVodResponsePayload>() {
            @Override
            public void onSuccess(SpsPlayVodResponsePayload vod) {
                handleVodResponse(vod);
            }

            void handleVodResponse(SpsPlayVodResponsePayload vod) {
                basePlayEvents = vod.getBasePlayEvents();
                emitter.onSuccess(vod);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get VOD token: " + spsError.getStatusCode()));
            }
        });
    }


    /**
     * Live token request; success goes through handleLivePayload like the other two live variants,
     * and errors are labelled LIVE.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveToken(String serviceKey, String providerId) {
        return Single.create(emitter -> fetchLiveToken(serviceKey, providerId, emitter));
    }

    private void fetchLiveToken(String serviceKey, String providerId, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {

        SpsLibrary.getApi().getLiveToken(serviceKey, providerId, new SpsCallback<SpsPlayLiveResponsePayload>() {
            @Override
            public void onSuccess(SpsPlayLiveResponsePayload live) {
                handleLiveResponse(live);
            }

            void handleLiveResponse(SpsPlayLiveResponsePayload live) {
                handleLivePayload(emitter, live);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get LIVE token: " + spsError.getStatusCode()));
            }
        });
    }

    /**
     * Passes only the service key to the pin-override SDK call; success and error handling match
     * getLiveToken.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveTokenWithPinOverride(String serviceKey) {
        return Single.create(emitter -> fetchLiveTokenWithPinOverride(serviceKey, emitter));
    }

    private void fetchLiveTokenWithPinOverride(String serviceKey, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {

        SpsLibrary.getApi().getLiveTokenWithPinOverride(serviceKey, new SpsCallback<SpsPlayLiveResponsePayload>() {
            @Override
            public void onSuccess(SpsPlayLiveResponsePayload live) {
                handleLiveResponse(live);
            }

            void handleLiveResponse(SpsPlayLiveResponsePayload live) {
                handleLivePayload(emitter, live);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get LIVE token: " + spsError.getStatusCode()));
            }
        });
    }

    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getLiveTokenWithPassDetails(String serviceKey, String providerId, ContentModel contentModel) {
        return Single.create(emitter -> fetchLiveTokenWithPassDetails(serviceKey, providerId, contentModel, emitter));
    }
    private void fetchLiveTokenWithPassDetails(String serviceKey,
                                               String providerId,
                                               ContentModel contentModel,
                                               SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {

        // The content model is mapped before the SDK call; if the mapping throws inside the
        // Single.create lambda, RxJava delivers that exception to the subscriber as an error.
        SpsLibrary.getApi().getLiveTokenWithPassDetails(serviceKey, providerId, BaseTokenResponsePayloadToOvpResponseMapper.map(contentModel), new SpsCallback<SpsPlayLiveResponsePayload>() {
            @Override
            public void onSuccess(SpsPlayLiveResponsePayload live) {
                handleLiveResponse(live);
            }

            void handleLiveResponse(SpsPlayLiveResponsePayload live) {
                handleLivePayload(emitter, live);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get LIVE token: " + spsError.getStatusCode()));
            }
        });
    }

    /**
     * Event token request; it shares eventTokenCallback with the event-variant and both SLE
     * requests.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getEventToken(String contentId, String providerId) {
        return Single.create(emitter -> fetchEventToken(contentId, providerId, emitter));
    }

    private void fetchEventToken(String contentId, String providerId, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {
        SpsLibrary.getApi().getEventToken(contentId, providerId, eventTokenCallback(emitter));
    }

    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> getEventTokenWithProviderVariantId(String suppliedProviderVariantId, String dataId, String viewQuantity) {
        return Single.create(emitter -> fetchEventTokenWithProviderVariantId(suppliedProviderVariantId, dataId, viewQuantity, emitter));
    }

    private void fetchEventTokenWithProviderVariantId(String suppliedProviderVariantId, String dataId, String viewQuantity, SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) throws Exception {
        SpsLibrary.getApi().getEventTokenWithProviderVariantId(suppliedProviderVariantId, dataId, viewQuantity, eventTokenCallback(emitter));
    }

    /**
     * The SDK is called directly inside the lambda with no private fetch helper, but the request
     * still runs once per subscription.
     */
    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> requestSlePayload(String provider, String parentalPin) {
        return Single.create(emitter -> SpsLibrary.getApi().getSleToken(provider, parentalPin, eventTokenCallback(emitter)));
    }

    @Override
    public Single<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> requestSleVariantPayload(String providerVariant, String variantId, String parentalPin) {
        return Single.create(emitter -> SpsLibrary.getApi().getSleVariantToken(providerVariant, variantId, parentalPin, eventTokenCallback(emitter)));
    }

    /**
     * A fresh callback is built for each request, bound to that request's emitter. The error text
     * says SLE for all four request kinds that use it, including the event-token ones.
     */
    private SpsCallback<SpsEventResponsePayload> eventTokenCallback(SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter) {
        return new SpsCallback<SpsEventResponsePayload>() {
            @Override
            public void onSuccess(SpsEventResponsePayload event) {
                handleEventResponse(event);
            }

            @Override
            public void onError(SpsError spsError) {
                emitter.tryOnError(new SpsRequestException(spsError, "Failed to get SLE token: " + spsError.getStatusCode()));
            }

            void handleEventResponse(SpsEventResponsePayload event) {
                basePlayEvents = event.getBasePlayEvents();
                emitter.onSuccess(event);
            }
        };
    }

    /**
     * The Flowable never emits items; it only fails with StreamStoppedException when the SDK asks
     * for the stream to stop. No cancellation hook is registered, so disposing the subscription
     * does not end the heartbeat process; stopHeartbeat does that.
     */
    @Override
    public Flowable<Void> scheduleHeartbeat(StreamPositionReader streamPositionReader) {
        return Flowable.create(subscriber -> startHeartbeat(streamPositionReader, subscriber), io.reactivex.BackpressureStrategy.BUFFER);
    }

    private void startHeartbeat(StreamPositionReader streamPositionReader, FlowableEmitter<? super Void> subscriber) throws Exception {

        // basePlayEvents is read when a subscriber arrives, not when scheduleHeartbeat is called,
        // so it holds whichever token response last succeeded before subscription, or null if none
        // has. The reader is passed as a method reference, so the position is read when the SDK
        // calls it rather than captured now.
        SpsLibrary.getApi().scheduleHeartbeatProcess(basePlayEvents,
                streamPositionReader::getStreamPosition,
                new SpsHeartbeatCallback() {
                    // DCM-disabled notices are ignored; the Flowable neither errors nor completes
                    // on them.
                    @Override
                    public void dcmDisabled() {
                    }

                    @Override
                    public void stopStream(String reason) {
                        subscriber.tryOnError(new StreamStoppedException(reason));
                    }
                });
    }

    /**
     * Shared by all three live-token callbacks: stores the play events first, then completes the
     * Single with the live response.
     */
    private void handleLivePayload(SingleEmitter<SpsBaseTokenResponsePayload<SpsBaseProtectionPayload, SpsEndpointPayloadWithAds>> emitter, SpsPlayLiveResponsePayload live) {
        basePlayEvents = live.getBasePlayEvents();
        emitter.onSuccess(live);
    }

    @Override
    public void stopHeartbeat() {
        SpsLibrary.getApi().stopHeartbeatProcess();
    }

    /**
     * Returns true at once if the SDK already holds an auth token. Otherwise it tries a
     * carry-over: for example, with no SDK token and an alternate account whose user data holds a
     * token under the previous-token key, the account name is saved to preferences, the vault
     * entry under that key is blanked, the old token is given to the SDK, and the final SDK check
     * decides the result. With no alternate account or an empty key resource it just returns that
     * final check.
     */
    @Override
    public boolean isAuthTokenAvailable() {

        boolean isAuthTokenAvailable = SpsLibrary.getApi().isAuthTokenAvailable();

        if (isAuthTokenAvailable) {
            return true;
        }

        final String accountType = context.getResources().getString(R.string.account_type);
        if (accountType.isEmpty() || SpsLibrary.getApi() == null) {
            return false;
        }

        // Carries over the OAuth token stored on a previous account of this type, if one exists.
        final Account alternateAccount = findAlternateAccount(accountType);
        final String previousTokenKey = context.getResources().getString(R.string.account_previous_oauth_key);

        if (alternateAccount != null
                && !previousTokenKey.isEmpty()) {
            AccountManager accountManager = AccountManager.get(context);
            final String oldToken = accountManager.getUserData(alternateAccount, previousTokenKey);
            // The name is saved and the migration flag set even when the account holds no old
            // token.
            savePreviousAccountName(alternateAccount.name);

            if (oldToken != null && vault() != null) {

                // The vault copy under the same key is blanked before the token is handed to the
                // SDK.
                vault().writeValue(previousTokenKey, "");
                SpsLibrary.getApi().saveWebOAuthToken(oldToken);
            }
        }

        return SpsLibrary.getApi().isAuthTokenAvailable();
    }

    /**
     * Returns null when the library API is absent or the SDK call throws; the exception is caught
     * and not logged.
     */
    @Override
    public String getWebOAuthToken() {
        String oAuthToken = null;

        try {
            if (SpsLibrary.getApi() != null) {
                oAuthToken = SpsLibrary.getApi().getWebOAuthToken();
            }
        } catch (Exception e) {
        }

        return oAuthToken;
    }

    /**
     * Acts only after init and returns false otherwise. Account removal is asynchronous and its
     * result only triggers a log line, so true is returned before removal finishes and a failed
     * removal is not reported to the caller.
     */
    @Override
    public boolean logout() {

        if (isInitialised()) {
            SpsLibrary.getApi().requestLogout();

            final Account alternateAccount = findAlternateAccount(context.getResources().getString(R.string.account_type));
            if (alternateAccount != null) {
                AccountManager.get(context).removeAccount(alternateAccount, future -> logAccountRemoval(future), null);
            }

            return true;
        }

        return false;
    }

    /**
     * The future is not read; the callback only logs.
     */
    private static void logAccountRemoval(AccountManagerFuture future) {
        timber.log.Timber.v("remove previous account");
    }

    @Override
    public boolean isInitialised() {
        return readySubject != null;
    }

    /**
     * Before init this returns a one-item false Flowable that then completes, so a subscriber
     * attached too early never sees true later; subscribing after init receives the replayed true.
     */
    @Override
    public Flowable<Boolean> observeInitialisation() {
        return (isInitialised()) ? readySubject.toFlowable(io.reactivex.BackpressureStrategy.BUFFER)
                : Flowable.just(false);
    }

    /**
     * The OTT and web OAuth helpers go through the library's own account manager; their boolean
     * results are always true, so a failure can only surface as an exception.
     */
    @Override
    public boolean saveOttToken(String playbackToken) {
        ((SpsLibrary) SpsLibrary.getApi()).getSpsAccountManager().saveOttToken(playbackToken);

        return true;
    }

    @Override
    public String getOttToken() {
        return ((SpsLibrary) SpsLibrary.getApi()).getSpsAccountManager().getOttToken();
    }

    @Override
    public boolean deleteOttToken() {
        ((SpsLibrary) SpsLibrary.getApi()).getSpsAccountManager().deleteOttToken();

        return true;
    }

    @Override
    public boolean deleteWebOAuthToken() {
        ((SpsLibrary) SpsLibrary.getApi()).getSpsAccountManager().deleteWebOAuthToken();

        return true;
    }

    /**
     * This and the following vault entries are cleared by writing an empty string over the same
     * key, not by a removal call; every boolean result here is true.
     */
    @Override
    public boolean saveTrackingId(String trackingId) {
        vault().writeValue("TRACKING_ID", trackingId);
        return true;
    }

    @Override
    public String getTrackingId() {
        return vault().readValue("TRACKING_ID");
    }

    @Override
    public boolean deleteTrackingId() {
        vault().writeValue("TRACKING_ID", "");
        return true;
    }

    /**
     * Save, read and delete of the pin hash must all use this exact key string.
     */
    @Override
    public boolean saveParentalPinHash(String pinHash) {
        vault().writeValue("eu.sky.atlas.prod.esPARENTAL_PIN_HASH", pinHash);
        return true;
    }

    @Override
    public boolean saveMinimumParentalAgeRating(String ageRating) {
        vault().writeValue("MINIMUM_PARENTAL_AGE_RATING", ageRating);
        return true;
    }

    /**
     * Sets the persona id on the SDK's optional params only; savePersonaId keeps a separate vault
     * copy, and neither method calls the other.
     */
    @Override
    public void setPersonaId(String personaId) {
        SpsLibrary.getApi().getOptionalParams().setPersonaId(personaId);

    }

    @Override
    public String getParentalPinHash() {
        return vault().readValue("eu.sky.atlas.prod.esPARENTAL_PIN_HASH");
    }

    @Override
    public String getMinimumParentalAgeRating() {
        return vault().readValue("MINIMUM_PARENTAL_AGE_RATING");
    }

    @Override
    public void deleteParentalPinHash() {
        vault().writeValue("eu.sky.atlas.prod.esPARENTAL_PIN_HASH", "");
    }

    @Override
    public void saveYospaceId(String oauth) {
        vault().writeValue("YOSPACE_ID", oauth);
    }

    @Override
    public String getYospaceId() {
        return vault().readValue("YOSPACE_ID");
    }

    @Override
    public void deleteYospaceId() {
        vault().writeValue("YOSPACE_ID", "");
    }

    @Override
    public void savePersonaId(String personaId) {
        vault().writeValue("PERSONA_ID", personaId);
    }

    @Override
    public String getPersonaId() {
        return vault().readValue("PERSONA_ID");
    }

    @Override
    public void deletePersonaId() {
        vault().writeValue("PERSONA_ID", "");
    }

    @Override
    public void saveProfileAlias(String profileAlias) {
        vault().writeValue("PROFILE_ALIAS", profileAlias);
    }

    @Override
    public void saveGaid(String gaid) {
        vault().writeValue("GAID_ID", gaid);
    }

    /**
     * Stored as the text "true" or "false" via Boolean.toString.
     */
    @Override
    public void saveLimitAdTrackingEnabled(boolean isLimitAdTrackingEnabled) {
        vault().writeValue("IS_LIMIT_AD_TRACKING_ENABLED", Boolean.toString(isLimitAdTrackingEnabled));
    }

    @Override
    public String getProfileAlias() {
        return vault().readValue("PROFILE_ALIAS");
    }

    @Override
    public void deleteProfileAlias() {
        vault().writeValue("PROFILE_ALIAS", "");
    }

    @Override
    public boolean saveUserEntitlements(String serializedUserEntitlements) {
        vault().writeValue("USER_ENTITLEMENTS", serializedUserEntitlements);
        return true;
    }

    @Override
    public boolean deleteUserEntitlements() {
        vault().writeValue("USER_ENTITLEMENTS", "");
        return true;
    }

    @Override
    public String getUserEntitlements() {
        return vault().readValue("USER_ENTITLEMENTS");
    }

    /**
     * The name of the app's Android account other than the NOW TV and calendar ones, if any.
     */
    @Override
    public String getAccountId() {
        final Account account = findAlternateAccount(context.getResources().getString(R.string.account_type));
        return account != null ? account.name : null;
    }

    /**
     * Returns the vault singleton. If getInstance throws, a vault named after the alternate
     * account is created when such an account exists, and getInstance is asked again; with no
     * alternate account the second call still runs and its result or exception passes to the
     * caller.
     */
    private VaultApi vault() {
        try {
            return com.sky.vault.VaultFactory.getInstance();
        } catch (Exception e) {
            final Account alternateAccount = findAlternateAccount(context.getResources().getString(R.string.account_type));
            if (alternateAccount != null) {
                com.sky.vault.VaultFactory.create(alternateAccount.name, context);
            }

            return com.sky.vault.VaultFactory.getInstance();
        }
    }

    /**
     * Written asynchronously through apply; the JSMigration flag is set to true alongside the
     * account name.
     */
    private void savePreviousAccountName(String accountName) {
        SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit();
        editor.putString("PREVIOUS_ACCOUNT_NAME", accountName);
        editor.putBoolean("JSMigration", true);
        editor.apply();
    }

    // Returns the first account of the given type that is neither the NOW TV account nor the calendar account.
    private Account findAlternateAccount(String accountType) {
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(accountType);
        if (accounts != null && accounts.length > 0) {
            for (Account account : accounts) {
                // Example: accounts named the NOWTV label, the calendar override name and "abc"
                // give "abc"; if only the first two exist the result is null. The first match in
                // AccountManager's order wins.
                if (!account.name.equals(SpsProposition.NOWTV.label()) && !account.name.equals(context.getResources().getString(R.string.account_calendar_name_override))) {
                    return account;
                }
            }
        }

        return null;
    }

    /**
     * Each configured entry's five strings are converted with enum valueOf in order. The first bad
     * name stops the loop: if the third of four entries has an unknown codec name, valueOf throws,
     * the error is logged, and only the first two reach the SDK; a null list yields an empty list.
     */
    private List<SpsDevicePlaybackCapabilities> buildPlaybackCapabilities(SpsConfiguration configuration) {
        List<SpsDevicePlaybackCapabilities> playbackCapabilities = new ArrayList<>();
        try {
            List<SpsCapabilities> spsCapabilities = configuration.getCapabilities();
            for (SpsCapabilities capabilities : spsCapabilities) {
                SpsACodec aCodec = SpsACodec.valueOf(capabilities.getACodec());
                SpsContainer container = SpsContainer.valueOf(capabilities.getContainer());
                SpsProtectionType type = SpsProtectionType.valueOf(capabilities.getProtectionType());
                SpsTransport transport = SpsTransport.valueOf(capabilities.getTransport());
                SpsVCodec vCodec = SpsVCodec.valueOf(capabilities.getVCodec());
                playbackCapabilities.add(new SpsDevicePlaybackCapabilities(transport, type, vCodec, aCodec, container));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "Invalid SPS capabilities");
        }
        return playbackCapabilities;
    }

    /**
     * Same prefix behaviour as buildPlaybackCapabilities: names convert in order, the first
     * unsupported one ends the loop while keeping those before it, and a null list gives an empty
     * list.
     */
    private List<SpsThirdParty> buildThirdParties(SpsConfiguration configuration) {
        List<SpsThirdParty> thirdParties = new ArrayList<>();
        try {
            List<String> spsThirdParties = configuration.getThirdParties();
            for (String thirdParty : spsThirdParties) {
                thirdParties.add(SpsThirdParty.valueOf(thirdParty));
            }
        } catch (Exception e) {
            timber.log.Timber.e(e, "Third party not supported by SPS");
        }
        return thirdParties;
    }
}
