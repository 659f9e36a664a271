/*
 * Checks the chain that turns a JSON-built collection tile into player VideoMetaData. A tile is
 * parsed by ReadableMapToCollectionItemConverter and mapped to a CollectionAssetUiModel, then to
 * VideoMetaData, with the palette and HD stream format converted into their old forms by helper
 * converters. The tests cover a full tile, an empty model, and an HD format carrying device and
 * audio-track data, which is read back through HdStreamUtil.
 */
package com.selnelix.player.videoMetaDataConverters;

import android.graphics.Color;

import com.selnelix.collection.converters.CollectionItemToCollectionAssetUiModelConverter;
import com.selnelix.corecomponents.data.model.HDStreamFormatVod;
import com.selnelix.corecomponents.util.HdStreamUtil;
import com.selnelix.corecomponents.view.collections.CollectionAssetUiModel;
import com.selnelix.datalayer.collection.ReadableMapToCollectionItemConverter;
import com.selnelix.datalayer.mapper.ColorPaletteConverter;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter;
import com.selnelix.domain.content.ContentType;
import com.selnelix.player.model.VideoMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selnelix.JsSide.array;
import static com.selnelix.JsSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentToVideoMetaDataTest {

    /**
     * Shared by all tests; it converts the HD stream format and, through the inner converter, its
     * audio tracks.
     */
    private final HdStreamFormatVodToOldHdStreamFormatVodConverter hdConverter =
            new HdStreamFormatVodToOldHdStreamFormatVodConverter(new OceanAudioTrackToOldOceanAudioTrackConverter());

    @Test
    public void aCollectionTileFromJsBecomesPlayerMetadataWithItsPalette() throws Exception {
        // JsSide.map turns the JSON text into a ReadableMap as the JS side would send it; the item
        // carries title, uuid, type, season number, one HD availability and a three-colour
        // palette.
        CollectionAssetUiModel tile = new CollectionItemToCollectionAssetUiModelConverter().mapToPresentation(
                new ReadableMapToCollectionItemConverter(new ColorPaletteConverter(), new HDStreamFormatVodConverter(),
                        new ReadableMapToSingleLiveEventTimeInfoConverter()).mapToDomain(map("{\"title\":\"Film\",\"uuid\":\"u1\","
                        + "\"type\":\"ASSET/PROGRAMME\",\"seasonNumber\":2,\"deviceAvailability\":[{\"type\":\"HD\",\"contentId\":\"hd1\",\"availableDevices\":[],\"audioTracks\":{}}],"
                        + "\"colorPalette\":{\"primary\":\"#FF0000\",\"secondary\":\"#00FF00\",\"tertiary\":\"#0000FF\"}}")));

        VideoMetaData meta = new CollectionAssetUiModelToVideoMetadataConverter(new ColorPaletteToOldColorPaletteConverter(), hdConverter)
                .mapToPresentation(tile);

        // The uuid becomes the content id, and the type string "ASSET/PROGRAMME" becomes the
        // TYPE_ASSET_PROGRAMME licence type.
        assertEquals("u1", meta.getContentId());
        assertEquals("Film", meta.getTitle());
        assertEquals(ContentType.TYPE_ASSET_PROGRAMME, meta.getLicenseType());
        // seasonNumber arrives as a JSON number and comes out as a Long, 2 here.
        assertEquals(Long.valueOf(2), meta.getSeasonNumber());
        // The HD entry's contentId, "hd1", is what the stream format reports as its stream URL.
        assertEquals("hd1", meta.getVodStreamFormat().getStreamUrl());
        // Hex strings become colour ints: "#FF0000" gives Color.RED and "#00FF00" gives
        // Color.GREEN.
        assertEquals(Color.RED, meta.getColorPalette().primary());
        assertEquals(Color.GREEN, meta.getColorPalette().secondary());
        // No colour for dark backgrounds: the primary one stands in.
        assertEquals(Color.RED, meta.getColorPalette().primaryForDarkBackground());
        // The third colour, "#0000FF", comes through as Color.BLUE.
        assertEquals(Color.BLUE, meta.getColorPalette().tertiary());
    }

    @Test
    public void aTileWithoutPaletteGetsAnAllZeroOne() {
        // A default CollectionAssetUiModel carries no palette, season or HD data.
        VideoMetaData meta = new CollectionAssetUiModelToVideoMetadataConverter(new ColorPaletteToOldColorPaletteConverter(), hdConverter)
                .mapToPresentation(new CollectionAssetUiModel());

        // A missing palette gives colours of 0, a missing season gives 0 rather than null, and
        // there is no stream format at all.
        assertEquals(0, meta.getColorPalette().primary());
        assertEquals(Long.valueOf(0), meta.getSeasonNumber());
        assertNull(meta.getVodStreamFormat());
    }

    @Test
    public void theHdFormatKeepsItsDevicesAndSurroundTracks() throws Exception {
        // The array holds an SD entry without contentId and an HD entry; the resulting stream URL
        // is the HD entry's "hd1".
        HDStreamFormatVod format = hdConverter.mapToPresentation(new HDStreamFormatVodConverter().mapToDomain(array("[{\"type\":\"SD\"},"
                + "{\"type\":\"HD\",\"contentId\":\"hd1\",\"availableDevices\":[\"tv\"],\"audioTracks\":{\"en\":[\"2.0\",\"5.1\"],\"de\":[\"2.0\"]}}]")));

        assertEquals("hd1", format.getStreamUrl());
        // "tv" is listed in the HD entry's availableDevices, so HD counts as available on it.
        assertTrue(HdStreamUtil.Companion.hasHdAvailableForDevice(format, "tv"));
        // English lists "5.1" among its tracks while German lists only "2.0", so only "en" has 5.1
        // audio.
        assertTrue(HdStreamUtil.Companion.isFiveDotOneAudioTrackAvailableForAsset(format, "en"));
        assertFalse(HdStreamUtil.Companion.isFiveDotOneAudioTrackAvailableForAsset(format, "de"));
    }
}
