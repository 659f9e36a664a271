/*
 * Checks when the programme details page shows its 5.1 badge while a cast receiver is connected.
 * The test resets cast, feature-flag and shared repository state, turns on the chromecast and
 * stream-availability toggles in shared preferences and sets a default audio language. It then
 * opens a page, answers that page's details request with a programme carrying 5.1 in that
 * language, connects a session and reports the receiver as HD ready. The badge stays hidden until
 * the HD entitlement preference is set; after that, a newly opened page shows it only when the
 * language of the 5.1 track matches the chosen one.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.view.View;

import com.google.android.gms.cast.framework.CastSession;
import com.selnelix.JsSide;
import com.selnelix.cast.CastManager;
import com.selnelix.cast.CastTestDevice;
import com.selnelix.features.FeatureFlag;
import com.selnelix.react.rnModule.RNPcmsLanguageModule;
import com.sky.vault.VaultFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FiveDotOneBadgeTest {

    private static final String CHANNEL = "urn:x-cast:com.selnelix.chromecast.cmdchannel";

    /**
     * Builds details JSON with a single HD availability entry playable on CHROMECAST, whose audio
     * tracks map the given language code to both 5.1 and stereo.
     */
    private static String programme(String title, String fiveDotOneLanguage) {
        return "{\"title\":\"" + title + "\",\"deviceAvailability\":[{\"type\":\"HD\",\"contentId\":\"hd-" + title + "\","
                + "\"availableDevices\":[\"CHROMECAST\"],\"audioTracks\":{\"" + fiveDotOneLanguage + "\":[\"5.1\",\"stereo\"]}}]}";
    }

    /**
     * Opens a fresh page, answers its details request and reads the badge's visibility; it relies
     * on the cast session and preferences the test has already set up.
     */
    private static int badgeOf(String title, String fiveDotOneLanguage) throws Exception {
        ProgrammeDetailsActivity page = AddToMyTvTest.open(ProgrammeDetailsActivity.class,
                "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"" + title + "\",\"endpoint\":\"/ep/" + title + "\"}");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails", programme(title, fiveDotOneLanguage));
        return page.findViewById(R.id.five_dot_one_badge).getVisibility();
    }

    /**
     * Resets the cast device so that no session carries over into the next test.
     */
    @org.junit.After
    public void leaveNoCastSession() throws Exception {
        CastTestDevice.reset();
    }

    @Test
    public void theBadgeShowsForAProgrammeWithFiveDotOneInTheChosenLanguageOnAnHdReadyReceiver() throws Exception {
        Context app = JsSide.app();
        CastTestDevice.reset();
        FeatureFlag.reset();
        JsSide.forgetSharedRepositories();
        CastTestDevice.installPlayServices(app);
        VaultFactory.create("nowtv", app);
        // The toggles are written with commit, so they are stored before CastManager and the page
        // read them.
        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"chromecast\":true,\"streamAvailabilityBadge\":true}").commit();
        CastManager.getInstance(app);
        JsSide.module(RNPcmsLanguageModule.class).setDefaultAudioLanguageCode("spa");
        ProgrammeDetailsActivity first = AddToMyTvTest.open(ProgrammeDetailsActivity.class,
                "{\"type\":\"ASSET/PROGRAMME\",\"title\":\"Costa\",\"endpoint\":\"/ep/costa\"}");
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails", programme("Costa", "spa"));

        CastSession session = CastTestDevice.connect(app);
        // The receiver's message on the command channel reports that it is HD capable, and idle
        // lets that message reach the page.
        session.receiveMessage(CHANNEL, "{\"isHDReady\":true}");
        CastTestDevice.idle();
        // Without the user's HD entitlement the badge stays hidden.
        assertEquals(View.GONE, first.findViewById(R.id.five_dot_one_badge).getVisibility());

        app.getSharedPreferences(app.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putBoolean("HdEntitlement", true).commit();
        // With the entitlement set, a new page shows the badge when the 5.1 track's language is
        // the chosen default, spa, and hides it when the language is eng.
        assertEquals(View.VISIBLE, badgeOf("Sierra", "spa"));
        assertEquals(View.GONE, badgeOf("Moor", "eng"));
    }
}
