/*
 * Checks how AdSmartConfigMapper turns an AdSmartConfig into the player's advert configuration. An
 * enabled config selects the Yospace slot, turns Freewheel off and copies in the vsid and the key
 * URL regex alongside fixed values. A default config disables both advert slots.
 */
package com.selnelix.player.legacy.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selnelix.player.legacy.mapper.AdSmartConfigMapper;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSmartConfigMapperTest {

    @Test
    public void enabledConfigMakesYospaceThePrimaryProviderWithTheAdSmartValues() {
        OttPlayerConfig config = new AdSmartConfigMapper().mapTo(
                AdSmartConfig.defaultBuilder().setEnabled(true).setVsid("vs1").setKeyUrlRegex("key-url").build());

        // Only the Yospace slot is active; the Freewheel slot is set to Off.
        assertEquals(AdvertType.Yospace, config.advertTypes.yospaceType);
        assertEquals(AdvertType.Off, config.advertTypes.freewheelType);
        assertFalse(config.disabled.yospace);
        // The 30-minute failover and the csid do not come from the input; the mapper supplies
        // them.
        assertEquals(30, config.yospaceConfig.failoverIntervalMinutes);
        assertEquals("key-url", config.yospaceConfig.encryptionUrlRegex);
        // The input's vsid reaches the output as vcid, and keyUrlRegex as encryptionUrlRegex.
        assertEquals("vs1", config.yospaceConfig.vcid);
        assertEquals("sitesection:nowtvlinear:android:devices", config.yospaceConfig.csid);
    }

    @Test
    public void defaultConfigDisablesBothAdvertSlots() {
        OttPlayerConfig config = new AdSmartConfigMapper().mapTo(AdSmartConfig.defaultBuilder().build());

        assertTrue(config.disabled.yospace);
        assertTrue(config.disabled.freewheel);
        assertEquals(AdvertType.Off, config.advertTypes.yospaceType);
    }
}
