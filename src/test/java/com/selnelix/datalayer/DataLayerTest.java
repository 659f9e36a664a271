/*
 * Checks data-layer converters and repositories against maps and events shaped like those the
 * JavaScript side sends. JsSide.map builds test inputs from JSON text. The repository tests reach
 * JS through native modules fetched with JsSide.module, read the outgoing request with lastEvent,
 * and answer it by calling the module's handler directly. The config test writes config and labels
 * into the module before it creates and queries the repository.
 */
package com.selnelix.datalayer;

import android.content.Context;
import android.telephony.TelephonyManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.datalayer.binge.HashMapToTrailerBingeModelConverter;
import com.selnelix.datalayer.collection.ReadableMapToCollectionItemConverter;
import com.selnelix.datalayer.mapper.ColorPaletteConverter;
import com.selnelix.datalayer.mapper.HDStreamFormatVodConverter;
import com.selnelix.datalayer.mapper.ReadableMapConverter;
import com.selnelix.datalayer.metadata.PRecsConfigRepositoryImpl;
import com.selnelix.datalayer.pdp.ReadableMapToSingleLiveEventTimeInfoConverter;
import com.selnelix.datalayer.playpreview.PlayPreviewRepositoryImpl;
import com.selnelix.datalayer.telephony.TelephoneRepositoryImpl;
import com.selnelix.domain.collection.entity.CollectionItem;
import com.selnelix.ovp.PlayPreviewResponse;
import com.selnelix.player.interaction.binge.TrailerBingeModel;
import com.selnelix.player.sps.SpsRequestException;
import com.selnelix.player.sps.request.mapper.SpsErrorMapper;
import com.selnelix.react.rnModule.RNConfigModule;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subscribers.TestSubscriber;

import static com.selnelix.JsSide.lastEvent;
import static com.selnelix.JsSide.map;
import static com.selnelix.JsSide.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void upNextIsTheTrailerListWhenThereIsOneAndNothingOtherwise() throws Exception {
        HashMapToTrailerBingeModelConverter converter = new HashMapToTrailerBingeModelConverter();
        // The second trailer has no mainTitleInfo, and the size check of one shows that such an
        // entry is dropped rather than making the whole conversion fail.
        ReadableMap result = map("{\"trailers\":[{\"title\":\"Trailer\",\"genres\":\"Action, Drama\",\"images\":{\"backgroundUrl\":\"https://i/1\"},"
                + "\"mainTitleInfo\":{\"contentId\":\"c1\",\"uuid\":\"u1\",\"isAssetInTheWatchlist\":true}},"
                + "{\"title\":\"No main title\"}]}");

        TrailerBingeModel model = converter.mapToDomain(result.toHashMap());
        assertEquals(1, model.getTrailers().size());
        // The genres string "Action, Drama" is split at the comma: the first part becomes the
        // highlighted genre and the rest the unhighlighted one, with its leading space gone.
        assertEquals("Action", model.getTrailers().get(0).getHighLightedGenre());
        assertEquals("Drama", model.getTrailers().get(0).getUnHighlightedGenre());
        assertEquals("https://i/1", model.getTrailers().get(0).getPosterImageUrl());
        assertEquals("u1", model.getTrailers().get(0).getMainTitleContentInfo().getUuid());

        // An answer without a trailers key, here holding only nextEpisode, converts to null rather
        // than to an empty model.
        assertNull(converter.mapToDomain(map("{\"nextEpisode\":{}}").toHashMap()));
    }

    @Test
    public void collectionItemFallsBackToTheEventIdAndDropsAbsentNumbers() throws Exception {
        // The three sub-converters handle the colour palette, the HD entry of deviceAvailability
        // and timeInfo respectively.
        ReadableMapToCollectionItemConverter converter = new ReadableMapToCollectionItemConverter(new ColorPaletteConverter(),
                new HDStreamFormatVodConverter(), new ReadableMapToSingleLiveEventTimeInfoConverter());

        // uuid is a single space, so it counts as blank and the item's id falls back to eventId
        // "ev-9".
        CollectionItem item = converter.mapToDomain(map("{\"title\":\"Match\",\"uuid\":\" \",\"eventId\":\"ev-9\",\"seasonNumber\":0,"
                + "\"durationMinutes\":45,\"progress\":0.25,\"synopsisLong\":\"Long\",\"timeInfo\":{\"preTimeInfo\":\"Starts soon\"},"
                + "\"deviceAvailability\":[{\"type\":\"SD\"},{\"type\":\"HD\",\"contentId\":\"hd1\",\"availableDevices\":[\"tv\",\"tv\"]}]}"));

        assertEquals("ev-9", item.getUuidOrEventId());
        // A season number of 0 is kept as 0, while the absent episodeNumber stays null instead of
        // defaulting to 0.
        assertEquals(Integer.valueOf(0), item.getSeasonNumber());
        assertNull(item.getEpisodeNumber());
        // Minutes become seconds (45 * 60 = 2700) and the progress fraction becomes a percentage
        // (0.25 * 100 = 25).
        assertEquals(Double.valueOf(2700.0), item.getDurationInSeconds());
        assertEquals(Double.valueOf(25.0), item.getProgressPercentage());
        assertEquals("Long", item.getSynopsis());
        assertEquals("Starts soon", item.getSingleLiveEventTimeInfo().getPreTimeInfo());
        // Only the deviceAvailability entry of type HD supplies the stream format, and its
        // repeated "tv" device collapses to a single entry.
        assertEquals("hd1", item.getHdStreamFormatVod().getContentId());
        assertEquals(1, item.getHdStreamFormatVod().getAvailableDevices().size());
    }

    @Test
    public void playPreviewErrorFromJsIsTheSpsError() throws Exception {
        // The inline converter reads only streamUrl, so this test depends on the error path and
        // not on how a successful response is mapped.
        PlayPreviewRepositoryImpl repository = new PlayPreviewRepositoryImpl(module(RNRequestDispatcherModule.class), new SpsErrorMapper(),
                new ReadableMapConverter<PlayPreviewResponse>() {
                    @Override
                    public PlayPreviewResponse mapToDomain(ReadableMap map) {
                        return new PlayPreviewResponse(map.getString("streamUrl"), null, null, null);
                    }
                });

        // Subscribing sends the request event to JS, and lastEvent then returns that request so
        // the reply can use its requestId.
        TestObserver<PlayPreviewResponse> preview = repository.getPlayPreviewResponse("clip-1").test();
        ReadableMap request = lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        assertEquals("getShortformVideoPlayoutDetails", request.getString("request"));
        // The error reply with statusCode 403 must reach the subscriber as an SpsRequestException
        // carrying that status, after going through SpsErrorMapper.
        module(RNRequestDispatcherModule.class).handleError(request.getInt("requestId"), map("{\"statusCode\":403,\"message\":\"Not entitled\"}"));

        preview.assertError(error -> error instanceof SpsRequestException
                && ((SpsRequestException) error).getSpsError().getStatusCode() == 403);
    }

    @Test
    public void contentLabelOfASectionGoesThroughItsPassClassification() throws Exception {
        // The label is found in three hops: section "movies" maps to classification CINEMA, CINEMA
        // maps to label key label_movies, and the labels map turns that key into "Movies".
        module(RNConfigModule.class).setConfig(map("{"
                + "\"sectionNavigationClassifications\":{\"movies\":{\"classification\":\"CINEMA\"}},"
                + "\"passClassifications\":{\"CINEMA\":{\"contentTypeLabelKey\":\"label_movies\"}}}"));
        module(RNConfigModule.class).setLabels(map("{\"label_movies\":\"Movies\"}"));

        new PRecsConfigRepositoryImpl().getContentLabelBySectionNavigation("movies").test().assertValue("Movies");
    }

    @Test
    public void phoneRingingIsSignalledUntilTheScreenIsGone() {
        // setup() drives the activity through its start-up lifecycle, so the repository has a live
        // screen to follow.
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        TelephonyManager telephonyManager = (TelephonyManager) screen.get().getSystemService(Context.TELEPHONY_SERVICE);
        TelephoneRepositoryImpl repository = new TelephoneRepositoryImpl(screen.get(), telephonyManager, PublishSubject.<Boolean>create());

        TestSubscriber<Boolean> ringing = repository.listeningToPhoneRinging().test();
        // onCallStateChanged is called directly instead of through the telephony service: RINGING
        // emits true and OFFHOOK emits false.
        repository.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "");
        repository.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        // Destroying the activity must complete the stream, and the assertion expects exactly true
        // then false with no extra value on destroy.
        screen.pause().stop().destroy();

        ringing.assertValues(true, false).assertComplete();
    }
}
