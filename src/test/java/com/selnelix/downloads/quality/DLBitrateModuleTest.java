/*
 * Checks how the download bitrate follows the quality key saved under "userDownloadPreferences".
 * The result is 1000000 while no downloads config is set, the config's value for that key once one
 * is, and 1000000 again for a key the config lacks. The config is set on the config loader reached
 * through ReactServices, so tearDown clears it after each test.
 */
package com.selnelix.downloads.quality;

import android.content.Context;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.selnelix.provider.ReactServices;
import com.selnelix.react.ReactEventHandler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DLBitrateModuleTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The loader comes from a static accessor, so it is set back to null here, keeping later tests
     * free of this config.
     */
    @After
    public void tearDown() {
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(null);
    }

    private void choose(String bitrateKey) {
        // Written with commit(), so the value is stored before the next lookup reads it.
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE)
                .edit().putString("userDownloadPreferences", bitrateKey).commit();
    }

    @Test
    public void chosenQualityPicksItsBitrateFromDownloadsConfigElseDefault() {
        choose("high");
        assertEquals(1000000, DLBitrateModule.INSTANCE.getDLBitrateRetriever(context).getDLBitrate());

        WritableMap bitrates = Arguments.createMap();
        bitrates.putInt("high", 3000000);
        WritableMap config = Arguments.createMap();
        // The bitrates sit under "downloadsConfig", keyed by the same name the user chose.
        config.putMap("downloadsConfig", bitrates);
        ((ReactEventHandler) ReactServices.getConfigLoader()).setConfig(config);
        assertEquals(3000000, DLBitrateModule.INSTANCE.getDLBitrateRetriever(context).getDLBitrate());

        choose("ultra");
        assertEquals(1000000, DLBitrateModule.INSTANCE.getDLBitrateRetriever(context).getDLBitrate());
    }
}
