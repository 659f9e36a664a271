/*
 * Checks which advert add-on and overlay view the factories choose for live or VOD playback under
 * different configurations: AdSmart-mapped configs with a Yospace session URL, the full Freewheel
 * config from FreewheelAdvertsTest, and configs with one setting disabled or blank. Each helper
 * builds its object fresh for every assertion. addOn builds its overlay with the same vod flag and
 * config, so both factories are exercised together. A result of exactly BaseAdvertLoader is how
 * these tests recognise "no adverts".
 */
package com.sky.playerframework.player.ottplayer.advert;

import android.content.Context;

import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.legacy.mapper.AdSmartConfigMapper;
import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.BaseAdvertLoader;
import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelAdvertAddOn;
import com.sky.playerframework.player.addons.adverts.freewheel.FreewheelOverlayView;
import com.sky.playerframework.player.addons.adverts.freewheel.KindleFreewheelOverlayView;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceAdvertController;
import com.sky.playerframework.player.addons.adverts.yospace.YospaceOverlayView;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertAddOnFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static OttPlayerConfig adSmart(boolean enabled) {
        // Maps a default AdSmart config with only the enabled flag changed. It then sets a
        // non-empty Yospace session URL, because an empty one alone gives no adverts, as the
        // second test shows.
        OttPlayerConfig config = new AdSmartConfigMapper().mapTo(AdSmartConfig.defaultBuilder().setEnabled(enabled).build());
        config.yospaceConfig.sessionUrl = "https://ys.example/live/ch1.m3u8";
        return config;
    }

    private AdvertView overlay(boolean vod, OttPlayerConfig config) {
        // When vod is true the VOD (Freewheel) slot is chosen, and when false the live (Yospace)
        // slot, as the assertions below show. The last three arguments are left null.
        return new AdvertOverlayViewFactory().createOverlayView(vod, config, context, null, null, null);
    }

    private AdvertAddOn addOn(boolean vod, OttPlayerConfig config) {
        // Runnable::run runs each submitted task at once on the test thread, so nothing has to be
        // waited for.
        return new AdvertAddOnFactory().createAdvertAddOn(Runnable::run, vod, new CorePlayerView(context), config,
                overlay(vod, config), 0L, "asset1", context);
    }

    @After
    public void clearFreewheel() {
        // FreewheelAdvertAddOn is reached through the shared getInstance, so it is cleared after
        // each test to keep Freewheel state from leaking into the next test.
        FreewheelAdvertAddOn.getInstance().clear();
    }

    @Test
    public void liveAdSmartChannelsGetYospaceAndVodGetsFreewheelWhenConfigured() {
        assertTrue(addOn(false, adSmart(true)) instanceof YospaceAdvertController);
        assertTrue(overlay(false, adSmart(true)) instanceof YospaceOverlayView);
        // AdSmart leaves the VOD (Freewheel) slot off.
        assertEquals(BaseAdvertLoader.class, addOn(true, adSmart(true)).getClass());
        assertNull(overlay(true, adSmart(true)));
        assertTrue(addOn(true, FreewheelAdvertsTest.freewheelConfig()) instanceof FreewheelAdvertAddOn);
        assertTrue(overlay(true, FreewheelAdvertsTest.freewheelConfig()) instanceof FreewheelOverlayView);
    }

    @Test
    public void disabledAdSmartOrAMissingSessionUrlGivesNoAdverts() {
        // Comparing getClass demands the plain BaseAdvertLoader, so any subclass, such as the
        // Yospace controller, fails here.
        assertEquals(BaseAdvertLoader.class, addOn(false, adSmart(false)).getClass());
        assertNull(overlay(false, adSmart(false)));
        OttPlayerConfig noSession = adSmart(true);
        // AdSmart stays enabled and only the URL is emptied, so the blank URL by itself is what
        // turns Yospace off.
        noSession.yospaceConfig.sessionUrl = "";
        assertEquals(BaseAdvertLoader.class, addOn(false, noSession).getClass());
    }

    @Test
    public void oneBlankFreewheelSettingTurnsFreewheelOffAndKindleGetsItsOwnOverlay() {
        OttPlayerConfig blank = FreewheelAdvertsTest.freewheelConfig();
        // Emptying this one field is enough to get the plain loader back for VOD.
        blank.freewheelConfig.fallbackUrl = "";
        assertEquals(BaseAdvertLoader.class, addOn(true, blank).getClass());
        OttPlayerConfig kindle = FreewheelAdvertsTest.freewheelConfig();
        kindle.freewheelConfig.kindle = true;
        assertTrue(overlay(true, kindle) instanceof KindleFreewheelOverlayView);
    }
}
