/*
 * Lazily creates one SkyIdCredentialManager and hands it out both as the app settings session and
 * as the account data source. It is built with the PlayerFactory's SPS session service, so it
 * shares that service with the player's payload handler.
 */
package com.selnelix.provider;

import android.content.Context;

import com.selnelix.TokenStorageImpl;
import com.selnelix.data.account.AccountManagerProxy;
import com.selnelix.settings.AppSettings;
import com.sky.skyid.SkyIdCredentialManager;

public class SessionManagerImpl implements com.selnelix.data.SessionManager {

    private volatile AppSettings skyIdSession;
    private final PlayerFactory playerFactory;
    private TokenStorageImpl tokenStorage;
    private Context context;

    public SessionManagerImpl(Context context, PlayerFactory playerFactory, TokenStorageImpl tokenStorage) {
        this.playerFactory = playerFactory;
        this.tokenStorage = tokenStorage;
        this.context = context;
    }

    public synchronized AppSettings getSkyIdSession() {
        return createSession();
    }

    public synchronized AccountManagerProxy getSkyIdDataSource() {
        return createSession();
    }

    /**
     * Called only from the two synchronized getters, which guard the null check. The cast holds
     * because this class only ever stores a SkyIdCredentialManager in the field.
     */
    private SkyIdCredentialManager createSession() {
        if (skyIdSession == null) {
            skyIdSession = new SkyIdCredentialManager(playerFactory.getSpsService(), tokenStorage, context);
        }
        return (SkyIdCredentialManager) skyIdSession;
    }
}
