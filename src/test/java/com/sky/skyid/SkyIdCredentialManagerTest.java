/*
 * Tests the Sky ID session settings from the app's settings component, on an SPS session that
 * SpsTestSession starts before each test. Values written through the settings are read back
 * through the settings, the Sky ID data source and the SPS service, and signOut clears the
 * signed-in state. The last two tests cover an old AccountManager account that supplies the token,
 * and the case with no token at all.
 */
package com.sky.skyid;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.selnelix.NowTVApp;
import com.selnelix.player.sps.SpsTestSession;
import com.selnelix.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SkyIdCredentialManagerTest {

    private NowTVApp app;
    private AppSettings settings;

    @Before
    public void setUp() throws Exception {
        SpsTestSession.start();
        app = NowTVApp.get(RuntimeEnvironment.getApplication());
        // The same app object also yields the data source and SPS service, which must see the
        // values written here.
        settings = app.getSettingsComponent().getSkyIdSession();
    }

    @Test
    public void storesTheProfileInTheVaultAndSignOutClearsTheSession() {
        settings.setOAuthToken("oauth-1");
        settings.setHashedPin("hash");
        settings.setRating("16");
        settings.setPersonaId("persona-7");
        settings.setUserEntitlement("[ENTERTAINMENT]");

        assertTrue(settings.isSignedIn());
        assertEquals("oauth-1", app.getSettingsComponent().getSkyIdDataSource().getAuthToken());
        assertEquals("hash", settings.getHashedPin());
        assertEquals("16", settings.getRating());
        assertEquals("persona-7", settings.getPersonaId());
        assertEquals("[ENTERTAINMENT]", app.getSpsComponent().getSpsService().getUserEntitlements());

        assertTrue(settings.signOut());
        assertFalse(settings.isSignedIn());
    }

    @Test
    public void signedInCheckMigratesTheTokenOfAnOldAccount() {
        String accountType = app.getString(R.string.account_type);
        Account old = new Account("old-user", accountType);
        // The old account is added through Robolectric's shadow AccountManager with the app's own
        // account type, and its token is stored under the previous-OAuth user-data key.
        shadowOf(AccountManager.get(app)).addAccount(old);
        AccountManager.get(app).setUserData(old, app.getString(R.string.account_previous_oauth_key), "old-token");

        // No token was set through the settings, so both this result and the token read next can
        // only come from the old account.
        assertTrue(settings.isSpsLinked());
        assertEquals("old-token", settings.getOAuthToken());
    }

    @Test
    public void notLinkedWithoutTokenOrOldAccount() {
        assertFalse(settings.isSpsLinked());
        assertFalse(settings.isSignedIn());
    }
}
