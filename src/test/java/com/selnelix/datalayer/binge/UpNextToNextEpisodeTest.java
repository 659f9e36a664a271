/*
 * Checks how the up-next answer for the playing video becomes either a next-episode model or a
 * trailer model. Each test wraps a JSON answer, the metadata of the video now playing and a
 * boolean flag into BingeRawData. The converter hands the episode case and the trailer case to its
 * two sub-converters. Each result is cast to the expected model type, so a wrong choice fails with
 * a ClassCastException.
 */
package com.selnelix.datalayer.binge;

import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.data.error.ConverterException;
import com.selnelix.data.model.binge.BingeRawData;
import com.selnelix.domain.content.ContentType;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.interaction.binge.BingeModel;
import com.selnelix.player.interaction.binge.NextEpisodeBingeModel;
import com.selnelix.player.interaction.binge.TrailerBingeModel;
import com.selnelix.player.model.VideoMetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.selnelix.JsSide.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UpNextToNextEpisodeTest {

    /**
     * The palette is kept in a field so the first test can check, by identity, that the next
     * episode reuses this very object.
     */
    private final ColorPalette palette = ColorPalette.builder().setPrimary(7).build();
    private final VideoMetaData playing = VideoMetaData.defaultBuilder().setTitle("Episode 1").setColorPalette(palette).build();
    /**
     * JUnit creates a new instance for each test, so each test gets its own converter.
     */
    private final BingeRawDataToBingeModelConverter converter = new BingeRawDataToBingeModelConverter(
            new NextEpisodeRawDataToVideoMetadataConverter(), new HashMapToTrailerBingeModelConverter());

    @Test
    public void theUpNextAnswerBecomesTheNextEpisode() throws Exception {
        // The third argument is the flag that the next test sets to false; while it is true, the
        // answer's hasSubtitles value is kept.
        BingeModel model = converter.mapToDomain(new BingeRawData(map("{\"result\":{\"contentId\":\"ep2\",\"title\":\"The Return\","
                + "\"seriesName\":\"The Show\",\"seasonNumber\":3,\"episodeNumber\":2,\"episodeTitle\":\"S3 E2\","
                + "\"landscapeUrl\":\"http://img/ep2.jpg\",\"seriesEndpoint\":\"/series/show\",\"hasSubtitles\":true,\"startOfCredits\":1250.5}}"),
                playing, true));

        VideoMetaData next = ((NextEpisodeBingeModel) model).getVideoMetaData();
        assertEquals("ep2", next.getContentId());
        assertEquals("The Return", next.getTitle());
        assertEquals("The Show", next.getSeriesTitle());
        // seasonNumber 3 comes out as a Long, while episodeNumber 2 comes out as an int.
        assertEquals(Long.valueOf(3), next.getSeasonNumber());
        assertEquals(2, next.getEpisodeNumber());
        assertEquals("S3 E2", next.getEpisodeTitle());
        assertEquals("http://img/ep2.jpg", next.getImageUrl());
        assertEquals("/series/show", next.getSeriesEndpoint());
        assertEquals(1250.5, next.getStartOfCredits(), 0);
        assertTrue(next.hasSubtitles());
        // Neither type appears in the answer, so the converter sets them itself to
        // TYPE_ASSET_EPISODE and VOD_OTT.
        assertEquals(ContentType.TYPE_ASSET_EPISODE, next.getContentType());
        assertEquals(VideoType.VOD_OTT, next.getVideoType());
        // The palette of the video now playing carries over.
        assertSame(palette, next.getColorPalette());
    }

    @Test
    public void subtitlesOfTheNextEpisodeAreOffWhenItIsNotCued() throws Exception {
        // With the flag false, the answer's hasSubtitles value of true is overridden to false.
        BingeModel model = converter.mapToDomain(new BingeRawData(map("{\"result\":{\"contentId\":\"ep2\",\"hasSubtitles\":true}}"), playing, false));

        assertFalse(((NextEpisodeBingeModel) model).getVideoMetaData().hasSubtitles());
    }

    @Test
    public void trailersInTheAnswerWinOverTheNextEpisode() throws Exception {
        // The answer holds both a contentId and a trailers list, and the trailers decide the
        // outcome, giving a TrailerBingeModel.
        BingeModel model = converter.mapToDomain(new BingeRawData(map("{\"result\":{\"contentId\":\"ep2\",\"trailers\":[{\"title\":\"T\","
                + "\"mainTitleInfo\":{\"contentId\":\"m1\",\"uuid\":\"u1\"}}]}}"), playing, true));

        assertEquals(1, ((TrailerBingeModel) model).getTrailers().size());
    }

    @Test(expected = ConverterException.class)
    public void anAnswerWithoutResultIsRefused() throws Exception {
        // An empty result object has neither a contentId nor trailers, so conversion throws
        // ConverterException instead of returning a model.
        converter.mapToDomain(new BingeRawData(map("{\"result\":{}}"), playing, true));
    }
}
