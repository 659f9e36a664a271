/*
 * Implements the app's settings and account-proxy interfaces on top of an SpsService, using an
 * optional TokenStorage as a cache for the OAuth token only. OAuth token reads try the storage
 * first, then fall back to the service and copy a non-empty service value back into storage.
 * Writes and removals of that token touch both. Every other value, such as the OTT token, tracking
 * id, PIN hash, rating, persona, profile alias and entitlements, passes straight through to the
 * service. Sign-in state comes from the OAuth token, while isSpsLinked asks the service about its
 * auth token separately.
 */
package com.sky.skyid;

import android.content.Context;
import android.text.TextUtils;

import com.selnelix.NowTVApp;
import com.selnelix.data.account.AccountManagerProxy;
import com.selnelix.settings.AppSettings;
import com.selnelix.player.sps.SpsService;

public class SkyIdCredentialManager implements AppSettings, AccountManagerProxy {
    private final SpsService spsService;
    private final TokenStorage tokenStorage;

    /**
     * A null spsService is replaced by the one from the app's SPS component, and app services are
     * then initialised; the check reads the parameter. A null tokenStorage is allowed, and every
     * storage use below checks for it.
     */
    public SkyIdCredentialManager(SpsService spsService, TokenStorage tokenStorage, Context context) {
        this.spsService = spsService != null ? spsService : NowTVApp.get(context).getSpsComponent().getSpsService();
        if (spsService == null) {
            NowTVApp.get(context).initialiseServices();
        }
        this.tokenStorage = tokenStorage;
    }

    @Override
    public boolean setOAuthToken(String token) {
        // The service save runs first and its outcome is not read, so this method returns true in
        // every case that does not throw.
        spsService.saveWebOAuthToken(token);
        if (this.tokenStorage != null) {
            this.tokenStorage.putValue("oauth_token", token);
        }
        return true;
    }

    @Override
    public boolean signOut() {
        // clear() empties the whole storage, not just the token key. The result is true only if
        // the service reports no auth token after logout and token deletion.
        if (this.tokenStorage != null) {
            this.tokenStorage.clear();
        }

        spsService.logout();
        spsService.deleteWebOAuthToken();

        return !spsService.isAuthTokenAvailable();
    }

    @Override
    public String getOAuthToken() {
        // A stored value wins even when it is an empty string, in which case isSignedIn reports
        // false without asking the service.
        if (this.tokenStorage != null && this.tokenStorage.getValue("oauth_token") != null) {
            return this.tokenStorage.getValue("oauth_token");
        }

        final String spsAccessToken = this.spsService.getWebOAuthToken();
        // Only a non-empty service token is cached, so a null or empty one is returned without a
        // write, and the next call asks the service again.
        if (this.tokenStorage != null && !TextUtils.isEmpty(spsAccessToken)) {
            this.tokenStorage.putValue("oauth_token", spsAccessToken);
        }

        return spsAccessToken;
    }

    @Override
    public String getAuthToken() {
        return getOAuthToken();
    }

    @Override
    public boolean isSignedIn() {
        // May write to storage as a side effect, because getOAuthToken caches a service token it
        // finds.
        return !TextUtils.isEmpty(getOAuthToken());
    }

    @Override
    public boolean isSpsLinked() {
        // Independent of isSignedIn: a token held only in storage makes isSignedIn true while this
        // can still be false.
        return spsService.isAuthTokenAvailable();
    }

    @Override
    public boolean setOttToken(String ottToken) {
        return this.spsService.saveOttToken(ottToken);
    }

    @Override
    public boolean setAnalyticsTrackingId(String trackingId) {
        return this.spsService.saveTrackingId(trackingId);
    }

    @Override
    public String getOttToken() {
        return this.spsService.getOttToken();
    }

    @Override
    public boolean setHashedPin(String hashedPin) {
        return this.spsService.saveParentalPinHash(hashedPin);
    }

    @Override
    public boolean removeOAuthToken() {
        // The result reflects only the service delete, because removeValue returns nothing.
        if (this.tokenStorage != null) {
            this.tokenStorage.removeValue("oauth_token");
        }
        return this.spsService.deleteWebOAuthToken();
    }

    @Override
    public boolean setRating(String rating) {
        return this.spsService.saveMinimumParentalAgeRating(rating);
    }

    @Override
    public String getAnalyticsTrackingId() {
        return this.spsService.getTrackingId();
    }

    @Override
    public void setYoSpaceId(String yoSpaceId) {
        this.spsService.saveYospaceId(yoSpaceId);
    }

    @Override
    public boolean removeAnalyticsTrackingId() {
        return this.spsService.deleteTrackingId();
    }

    @Override
    public void setPersonaId(String personaId) {
        this.spsService.savePersonaId(personaId);
    }

    @Override
    public String getHashedPin() {
        return this.spsService.getParentalPinHash();
    }

    @Override
    public void setProfileAlias(String profileAlias) {
        this.spsService.saveProfileAlias(profileAlias);
    }

    @Override
    public String getRating() {
        return this.spsService.getMinimumParentalAgeRating();
    }

    @Override
    public void setUserEntitlement(String userEntitlement) {
        this.spsService.saveUserEntitlements(userEntitlement);
    }

    @Override
    public void removeParentalPin() {
        this.spsService.deleteParentalPinHash();
    }

    @Override
    public String getYoSpaceId() {
        return this.spsService.getYospaceId();
    }

    @Override
    public void removeYoSpaceId() {
        this.spsService.deleteYospaceId();
    }

    @Override
    public String getPersonaId() {
        return this.spsService.getPersonaId();
    }

    @Override
    public void removePersonaId() {
        this.spsService.deletePersonaId();
    }

    @Override
    public String getProfileAlias() {
        return this.spsService.getProfileAlias();
    }

    @Override
    public void removeProfileAlias() {
        this.spsService.deleteProfileAlias();
    }

    @Override
    public void removeUserEntitlement() {
        this.spsService.deleteUserEntitlements();
    }

    @Override
    public String getAccountId() {
        return this.spsService.getAccountId();
    }
}
