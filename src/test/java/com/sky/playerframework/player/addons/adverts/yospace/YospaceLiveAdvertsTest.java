/*
 * Robolectric tests of live-channel ad handling through Yospace. Opening PlayerActivity with an
 * enabled ad-smart config makes the player play a local session URL wrapping the channel's ads
 * stream. Manifest errors up to the strike limit switch it to the plain stream, report the
 * failover to player listeners and Conviva, and keep later playback on that stream. Timed metadata
 * tags drive the ad-smart analytics hits, the advert add-on's listener callbacks and its
 * learn-more button. FailoverStreamManager keeps the last failover time statically, so it is reset
 * after each test.
 */
package com.sky.playerframework.player.addons.adverts.yospace;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import analytics.service.AnalyticsService;

import com.conviva.api.Client;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.PlayerActivity;
import com.selnelix.player.PlayerFragment;
import com.selnelix.player.legacy.ads.AdSmartConfig;
import com.selnelix.player.legacy.mapper.AdSmartConfigMapper;
import com.selnelix.player.legacy.module.ConvivaModule;
import com.selnelix.player.legacy.module.ConvivaModuleTest;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.sky.playerframework.player.addons.adverts.core.AdvertAddOn;
import com.sky.playerframework.player.addons.adverts.core.AdvertView;
import com.sky.playerframework.player.addons.adverts.core.OttPlaybackParams;
import com.sky.playerframework.player.addons.adverts.yospace.session.SessionListener;
import com.sky.playerframework.player.coreplayer.CorePlayerView;
import com.sky.playerframework.player.coreplayer.PlayerEventListener;
import com.sky.playerframework.player.coreplayer.api.error.ErrorCategory;
import com.sky.playerframework.player.coreplayer.api.error.ErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.ItemType;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackErrorCode;
import com.sky.playerframework.player.coreplayer.api.player.PlaybackState;
import com.sky.playerframework.player.coreplayer.api.player.PlayerEvent;
import com.sky.playerframework.player.ottplayer.OttPlayerConfig;
import com.sky.playerframework.player.ottplayer.advert.AdvertAddOnFactory;
import com.sky.playerframework.player.ottplayer.advert.AdvertOverlayViewFactory;
import com.yospace.android.streamswitch.StreamSwitch;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YospaceLiveAdvertsTest {

    private static final String ADS_URL = "https://ys.example/live/ch1.m3u8";
    private static final String PLAIN_URL = "https://cdn.example/live/ch1.m3u8";
    /**
     * The locator expected for an ad session: a local proxy wrapping ADS_URL, with csid c1 from
     * adSmart and its vsid v1 sent as both vcid and vcid2.
     */
    private static final String SESSION = "http://localhost:8555/live/" + ADS_URL + "?csid=c1&vcid=v1&vcid2=v1";

    private static AdSmartConfig adSmart() {
        // Allowing two manifest-error strikes is why two failed downloads below are enough to fail
        // over.
        return AdSmartConfig.defaultBuilder().setEnabled(true).setCsid("c1").setVsid("v1").setMaximumStrikesManifestErrors(2).build();
    }

    private static PlayerFragment openChannel() {
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Channel 1 live").setVideoType(VideoType.LINEAR_OTT)
                .setChannelName("Channel 1").setSection("LIVE").build();
        // The ads stream is the primary URL, and PLAIN_URL is the failover target.
        PlayerParams params = PlayerParams.builder().setUrl(ADS_URL).setYospaceFailoverUrl(PLAIN_URL).setContentId("ch1")
                .setVideoType(VideoType.LINEAR_OTT).setLive(true).setOvpItem(true).setPlayPosition(0L).build();
        Intent intent = PlayerActivity.createIntent(RuntimeEnvironment.getApplication(), meta, params, adSmart(), null, false, false);
        PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling the looper lets the activity add its player fragment, which sits in the content
        // container.
        return (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void forgetFailover() {
        // Without this reset, a failover from one test would keep the next test's channel on the
        // plain stream within the failover interval.
        FailoverStreamManager.setLastFailoverTime(0);
    }

    @Test
    public void liveChannelPlaysThroughItsAdSessionAndFailsOverToThePlainStream() {
        // Tracking is configured before the channel opens; the failover event checked below is
        // read from Conviva's recorded events.
        ConvivaModule.INSTANCE.setPlayerTrackingConfig(ConvivaModuleTest.testConfig(), "device-1");
        PlayerFragment fragment = openChannel();
        CorePlayerView player = fragment.getPlayerView();
        assertEquals(SESSION, player.getPlaybackParams().getMediaLocator());
        List<Map<String, Object>> reported = new ArrayList<>();
        // The recorder collects the data map of each failover reported to player listeners.
        player.addEventListener(new FailoverRecorder(reported));

        StreamSwitch network = StreamSwitch.forPrimaryStreamUrl(SESSION);
        // Each call reports a manifest download failing with 503; two calls reach the two-strike
        // limit set in adSmart.
        network.manifestDownloaded(503, 200);
        network.manifestDownloaded(503, 200);

        assertEquals(PLAIN_URL, network.getServedStreamUrl());
        // The failover data carries the channel name from the video metadata and the
        // manifest-errors code.
        assertEquals("Channel 1", reported.get(0).get("channel"));
        assertEquals("manifest-errors", reported.get(0).get("error-code"));
        // The last recorded Conviva event must name the failover and the channel.
        String convivaEvent = Client.events().get(Client.events().size() - 1);
        assertTrue(convivaEvent, convivaEvent.contains("event DAI-Failover-And") && convivaEvent.contains("channel=Channel 1"));
        // Within the failover interval the channel plays its plain stream, without an ad session.
        fragment.updatePlayback(null, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PLAIN_URL, player.getPlaybackParams().getMediaLocator());
    }

    @Test
    public void advertBreaksReadFromTheChannelsStreamAreTrackedAsAdSmartBreaks() {
        PlayerFragment fragment = openChannel();
        // Hits recorded while the channel opened are cleared, so only those caused by the metadata
        // below are compared.
        AnalyticsService.getInstance().clear();

        fragment.getPlayerView().onTimedMetadata(metadata("ad1", "1:1", "S").getTimedMetadata());
        // With sequence 1:1, the single advert's end tag also ends the break: the expected hits
        // are break start, ad start and break end, with no separate ad-end hit.
        fragment.getPlayerView().onTimedMetadata(metadata("ad1", "1:1", "E").getTimedMetadata());

        List<String> tracked = new ArrayList<>();
        for (AnalyticsService.Hit hit : AnalyticsService.getInstance().getHits()) {
            tracked.add(hit.name);
        }
        assertEquals(java.util.Arrays.asList("adsmart ad break start", "adsmart ad start", "adsmart ad break end"), tracked);
    }

    /**
     * Builds a player event with the tags these tests feed in: YMID is the advert id, YSEQ its
     * position out of the break's count as in 1:2 and 2:2, and YTYP is S or E for start or end.
     */
    private static PlayerEvent metadata(String advertId, String sequence, String type) {
        Map<String, String> tags = new HashMap<>();
        tags.put("YMID", advertId);
        tags.put("YSEQ", sequence);
        tags.put("YTYP", type);
        return new PlayerEvent(tags);
    }

    @Test
    public void advertsReadFromTheStreamAreClickableWhileTheyPlayUnlessPaused() {
        OttPlayerConfig config = new AdSmartConfigMapper().mapTo(adSmart());
        // The session URL is set on the mapped config directly, since the add-on here is built
        // without opening PlayerActivity.
        config.yospaceConfig.sessionUrl = ADS_URL;
        List<String> heard = new ArrayList<>();
        // Records the order of the advert callbacks heard from the session.
        config.yospaceConfig.advertListener = new SessionListener() {
            @Override
            public void onAdvertBreakStart() {
                heard.add("break start");
            }

            @Override
            public void onAdvertStart(com.yospace.android.hls.analytic.advert.Advert advert) {
                heard.add("start " + advert.getId());
            }

            @Override
            public void onAdvertEnd(com.yospace.android.hls.analytic.advert.Advert advert) {
                heard.add("end " + advert.getId());
            }

            @Override
            public void onAdvertBreakEnd() {
                heard.add("break end");
            }
        };
        CorePlayerView player = new CorePlayerView(RuntimeEnvironment.getApplication());
        AdvertView view = new AdvertOverlayViewFactory().createOverlayView(false, config, RuntimeEnvironment.getApplication(), null, null, null);
        // Runnable::run as the executor runs each task at once on the calling thread, so callbacks
        // happen before the next assertion.
        AdvertAddOn addOn = new AdvertAddOnFactory().createAdvertAddOn(Runnable::run, false, player, config, view, 0L, "ch1",
                RuntimeEnvironment.getApplication());
        OttPlaybackParams params = new OttPlaybackParams();
        params.setItemType(ItemType.LINEAR_OTT);
        params.setStreamUrl(PLAIN_URL);
        // player::play is what the add-on is given to start playback with once the advert is
        // prepared.
        addOn.prepareAdvert(params, player::play);
        shadowOf(Looper.getMainLooper()).idle();
        // The overlay's learn-more button, whose visibility follows the advert state below.
        View learnMore = ((View) view).findViewById(R.id.advert_learn_more);

        addOn.onPlayerEvent(metadata("ad1", "1:2", "S"));
        // Shown while ad1, the first of two adverts, plays unpaused.
        assertEquals(View.VISIBLE, learnMore.getVisibility());
        addOn.onPlayerEvent(metadata("ad1", "1:2", "E"));
        assertEquals(View.GONE, learnMore.getVisibility());
        // After a pause, the next advert starts without the button showing.
        addOn.onPlaybackStateChanged(PlaybackState.PAUSED);
        addOn.onPlayerEvent(metadata("ad2", "2:2", "S"));
        assertEquals(View.GONE, learnMore.getVisibility());
        addOn.onPlayerEvent(metadata("ad2", "2:2", "E"));
        // Both adverts fall in one break: it starts with ad1 and ends only after ad2, the 2:2
        // advert, ends.
        assertEquals(java.util.Arrays.asList("break start", "start ad1", "end ad1", "start ad2", "end ad2", "break end"), heard);
    }

    @Test
    public void aRefusedAdSessionStillPlaysTheChannelWithoutFailover() {
        OttPlayerConfig config = new AdSmartConfigMapper().mapTo(adSmart());
        // Unlike ADS_URL, this session URL has no scheme; the test expects playback to go on at
        // the given locator rather than fail over to PLAIN_URL.
        config.yospaceConfig.sessionUrl = "ys.example/live/ch1.m3u8";
        CorePlayerView player = new CorePlayerView(RuntimeEnvironment.getApplication());
        AdvertView view = new AdvertOverlayViewFactory().createOverlayView(false, config, RuntimeEnvironment.getApplication(), null, null, null);
        AdvertAddOn addOn = new AdvertAddOnFactory().createAdvertAddOn(Runnable::run, false, player, config, view, 0L, "ch1",
                RuntimeEnvironment.getApplication());
        OttPlaybackParams params = new OttPlaybackParams();
        params.setItemType(ItemType.LINEAR_OTT);
        params.setMediaLocator(ADS_URL);
        params.setStreamUrl(PLAIN_URL);
        addOn.prepareAdvert(params, player::play);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ADS_URL, player.getPlaybackParams().getMediaLocator());
    }

    /**
     * Listener that keeps each failover data map in the given list and ignores every error
     * callback.
     */
    private static class FailoverRecorder implements PlayerEventListener {
        private final List<Map<String, Object>> reported;

        FailoverRecorder(List<Map<String, Object>> reported) {
            this.reported = reported;
        }

        @Override
        public void onFailover(Map<String, Object> eventDataMap) {
            reported.add(eventDataMap);
        }

        @Override
        public void onError(PlaybackErrorCode playerError, int errorCode) {
        }

        @Override
        public void onError(ErrorCategory category, int errorCode) {
        }

        @Override
        public void onError(ErrorCode error, int errorCode) {
        }

        @Override
        public void onErrorCode(int errorCode) {
        }
    }
}
