/*
 * Calls the React Native credential-storage module the way JavaScript would, and in this order:
 * sign in with an OAuth token, store parental settings and a persona, read them back, then sign
 * out. call runs one module method with a PromiseImpl whose resolve and reject both store their
 * first argument. A rejection therefore comes back as a value and fails the equality checks
 * instead of throwing.
 */
package com.sky.skyid.react;

import com.facebook.react.bridge.PromiseImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.selnelix.JsSide;
import com.selnelix.player.sps.SpsTestSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RNUserCredentialStorageModuleTest {

    private RNUserCredentialStorageModule module;

    @Before
    public void setUp() throws Exception {
        SpsTestSession.start();
        // The module as the app registers it, on the session started here.
        module = new RNUserCredentialStorageModule((ReactApplicationContext) JsSide.reactContext());
    }

    @Test
    public void jsSignsInStoresParentalSettingsAndPersonaAndSignsOut() throws Exception {
        assertEquals("Account created", call(p -> module.addOAuthToken("acc-1", "oauth-abc", p)));
        call(p -> {
            // The checked exception from this call or from JsSide.map is rethrown unchecked,
            // because a Consumer cannot throw it.
            try {
                module.updateParentalControlSettings(JsSide.map("{\"hashedPIN\":\"h4sh\",\"rating\":\"16\"}"), p);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        call(p -> module.addPersonaId("persona-9", p));

        ReadableMap parental = (ReadableMap) call(p -> module.getParentalControlSettings(p));
        assertEquals("h4sh", parental.getString("hashedPIN"));
        assertEquals("16", parental.getString("rating"));
        assertEquals("persona-9", call(p -> module.getPersonaId(p)));
        assertEquals(true, call(p -> module.isSignedIn(p)));

        assertEquals("Account removed", call(p -> module.removeOAuthToken(p)));
        assertEquals(false, call(p -> module.isSignedIn(p)));
    }

    private static Object call(Consumer<PromiseImpl> method) {
        AtomicReference<Object> answer = new AtomicReference<>();
        method.accept(new PromiseImpl(args -> answer.set(args[0]), args -> answer.set(args[0])));
        // Holds null if the method neither resolved nor rejected before returning, since nothing
        // waits for a later answer.
        return answer.get();
    }
}
