/*
 * Checks that VideoMetaDataFactory turns a map built from JavaScript-side JSON into player
 * metadata. For an episode it also checks that the metadata survives a Parcel round trip, as
 * happens when it is put into an intent. Each test feeds one JSON payload and asserts on the
 * fields that come out. The fields include some that are derived rather than copied, such as the
 * video type.
 */
package com.selnelix.player;

import android.os.Parcel;

import com.selnelix.JsSide;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideoMetaDataFactoryTest {

    @Test
    public void kidsEpisodeFromJsBecomesPlayerMetadataThatTheIntentCarries() throws Exception {
        VideoMetaData video = VideoMetaDataFactory.fromMap(JsSide.map("{\"type\":\"ASSET/EPISODE\","
                + "\"episodeName\":\"The Cave\",\"title\":\"Series title\",\"seriesName\":\"Explorers\","
                + "\"contentId\":\"ep-7\",\"providerVariantId\":\"pv-7\",\"endpoint\":\"/ep/7\",\"seriesEndpoint\":\"/series/3\","
                + "\"classification\":\"KIDS\",\"seasonNumber\":2,\"episodeNumber\":7,\"startOfCredits\":1200.5,"
                + "\"colorPalette\":{\"primary\":\"#112233\"},\"contentRestrictions\":[\"NO_CAST\"],\"hasSubtitles\":true}"));

        // Write then read through a Parcel: setDataPosition(0) rewinds to the start, because
        // without it the read would begin after the written data.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(video, 0);
        parcel.setDataPosition(0);
        VideoMetaData carried = parcel.readParcelable(VideoMetaData.class.getClassLoader());

        // The title comes from "episodeName", not from the map's "title" field.
        assertEquals("The Cave", carried.getTitle());
        assertEquals("Explorers", carried.getSeriesName());
        assertEquals("/series/3", carried.getSeriesEndpoint());
        assertEquals(ContentType.TYPE_ASSET_EPISODE, carried.getContentType());
        assertEquals(VideoType.VOD_OTT, carried.getVideoType());
        // Season and episode numbers come back as different types: the season as a Long, the
        // episode as an int.
        assertEquals(Long.valueOf(2), carried.getSeasonNumber());
        assertEquals(7, carried.getEpisodeNumber());
        // The "#112233" colour string without alpha becomes the fully opaque int 0xFF112233.
        assertEquals(0xFF112233, carried.getColorPalette().primary());
        assertEquals(Collections.singletonList("NO_CAST"), carried.getContentRestrictions());
        // Neither flag is in the input map, so these asserts pin the values the factory produces
        // for this episode after the round trip.
        assertTrue(carried.isSkipIntroEnabled());
        assertFalse(carried.isDoubleTapForwardEnabled());
    }

    @Test
    public void watchLiveMapBecomesLinearMetadata() throws Exception {
        // The type string is taken from the enum's getValue(), so the test follows whatever wire
        // value TYPE_WATCH_LIVE has.
        VideoMetaData video = VideoMetaDataFactory.fromMap(JsSide.map("{\"type\":\"" + ContentType.TYPE_WATCH_LIVE.getValue()
                + "\",\"title\":\"News at 9\",\"channelName\":\"News\",\"serviceKey\":\"4321\","
                + "\"startTimeInSeconds\":1700000000,\"durationInSeconds\":1800,\"description\":\"Headlines\"}"));

        // The map has no video type; the watch-live content type must produce LINEAR_OTT.
        assertEquals(VideoType.LINEAR_OTT, video.getVideoType());
        assertEquals(ContentType.TYPE_WATCH_LIVE, video.getContentType());
        assertEquals("4321", video.getServiceKey());
        // A delta of 0 makes the duration comparison exact: 1800 in gives 1800 out.
        assertEquals(1800, video.getDurationInSeconds(), 0);
        assertEquals("Headlines", video.getSynopsisLong());
    }
}
