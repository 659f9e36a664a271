package com.sky.skyid;

import android.content.Context;
import android.text.TextUtils;

import com.selnelix.NowTVApp;
import com.selnelix.settings.AppSettings;
import com.selnelix.player.sps.SpsService;

/**
 * AppSettings backed by SpsService. The OAuth token is also mirrored in the optional TokenStorage,
 * and every other setting goes straight to SpsService.
 */
public class SkyIdCredentialManager implements AppSettings {
    private final SpsService spsService;
    private final TokenStorage tokenStorage;

    public SkyIdCredentialManager(SpsService spsService, TokenStorage tokenStorage, Context context) {
        this.spsService = spsService;
        if (spsService == null) {
            NowTVApp.getInstance(context).initialiseServices();
        }
        // tokenStorage may be null, and every use below checks for that.
        this.tokenStorage = tokenStorage;
    }

    @Override
    public boolean setOAuthToken(String token) {
        // Always returns true. The SpsService write happens first, then the cached copy.
        spsService.setAccessToken(token);
        if (this.tokenStorage != null) {
            this.tokenStorage.putValue("oauth_token", token);
        }
        return true;
    }

    @Override
    public boolean signOut() {
        // The cache is cleared first so getOAuthToken cannot return a cached token after sign-out.
        // The result reflects only SpsService state.
        if (this.tokenStorage != null) {
            this.tokenStorage.clear();
        }

        spsService.clearSession();
        spsService.clearCredentials();

        return spsService.isCleared();
    }

    @Override
    public String getOAuthToken() {
        // The stored token wins over SpsService even if the two differ. An empty stored string is
        // returned as is, since only null falls through.
        if (this.tokenStorage != null && this.tokenStorage.getValue("oauth_token") != null) {
            return this.tokenStorage.getValue("oauth_token");
        }

        final String spsAccessToken = this.spsService.getAccessToken();
        // Back-fills the cache from SpsService so later reads come from storage. A null or empty
        // SPS token is not cached.
        if (this.tokenStorage != null && !TextUtils.isEmpty(spsAccessToken)) {
            this.tokenStorage.putValue("oauth_token", spsAccessToken);
        }

        return spsAccessToken;
    }

    @Override
    public boolean isSignedIn() {
        // Null and empty tokens both count as signed out.
        return !TextUtils.isEmpty(getOAuthToken());
    }

    @Override
    public boolean isSpsLinked() {
        return spsService.isLinked();
    }

    @Override
    public boolean setOttToken(String ottToken) {
        return this.spsService.setOttToken(ottToken);
    }

    @Override
    public boolean setAnalyticsTrackingId(String trackingId) {
        return this.spsService.setAnalyticsTrackingId(trackingId);
    }

    @Override
    public String getOttToken() {
        return this.spsService.getOttToken();
    }

    @Override
    public boolean setHashedPin(String hashedPin) {
        return this.spsService.setHashedPin(hashedPin);
    }

    @Override
    public boolean removeOAuthToken() {
        // Removes the cached copy and the SpsService credentials. Unlike signOut, the session is
        // not cleared.
        if (this.tokenStorage != null) {
            this.tokenStorage.removeValue("oauth_token");
        }
        return this.spsService.clearCredentials();
    }

    @Override
    public boolean setRating(String rating) {
        return this.spsService.setRating(rating);
    }

    @Override
    public String getAnalyticsTrackingId() {
        return this.spsService.getAnalyticsTrackingId();
    }

    @Override
    public void setYoSpaceId(String yoSpaceId) {
        this.spsService.setYoSpaceId(yoSpaceId);
    }

    @Override
    public boolean removeAnalyticsTrackingId() {
        return this.spsService.removeAnalyticsTrackingId();
    }

    @Override
    public void setPersonaId(String personaId) {
        this.spsService.setPersonaId(personaId);
    }

    @Override
    public String getHashedPin() {
        return this.spsService.getHashedPin();
    }

    @Override
    public void setProfileAlias(String profileAlias) {
        this.spsService.setProfileAlias(profileAlias);
    }

    @Override
    public String getRating() {
        return this.spsService.getRating();
    }

    @Override
    public void setUserEntitlement(String userEntitlement) {
        this.spsService.setUserEntitlement(userEntitlement);
    }

    @Override
    public void removeParentalPin() {
        this.spsService.removeParentalPin();
    }

    @Override
    public String getYoSpaceId() {
        return this.spsService.getYoSpaceId();
    }

    @Override
    public void removeYoSpaceId() {
        this.spsService.removeYoSpaceId();
    }

    @Override
    public String getPersonaId() {
        return this.spsService.getPersonaId();
    }

    @Override
    public void removePersonaId() {
        this.spsService.removePersonaId();
    }

    @Override
    public String getProfileAlias() {
        return this.spsService.getProfileAlias();
    }

    @Override
    public void removeProfileAlias() {
        this.spsService.removeProfileAlias();
    }

    @Override
    public void removeUserEntitlement() {
        this.spsService.removeUserEntitlement();
    }

    @Override
    public String getAccountId() {
        return this.spsService.getAccountId();
    }
}
