package com.selnelix.player.binge;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.react.bridge.ReadableMap;
import com.selnelix.JsSide;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.PlayerFragment;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.react.rnModule.RNRequestDispatcherModule;
import com.selnelix.provider.ReactServices;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BingeOverlayTest {

    private NowTvBingeOverlaySeasonView overlay(boolean large) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerControlsView controls = new VideoPlayerControlsView(activity);
        activity.setContentView(controls);
        BingeOverlayHelper.INSTANCE.inflateContentOverlayToStub(controls, large);
        HashMap<String, String> labels = new HashMap<>();
        labels.put("season", "Season {NUMBER}");
        ReactServices.getConfig().setLabels(labels);
        return controls.findViewById(R.id.binge_overlay);
    }

    @After
    public void clearLabels() {
        ReactServices.getConfig().clear();
    }

    @Test
    public void nearTheEndThePlayerAsksJsForTheNextEpisodeAndShowsItInTheOverlay() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Pilot").setVideoType(VideoType.VOD_OTT).setSection("TV").setContentId("ep1").build();
        PlayerParams params = PlayerParams.builder().setUrl("https://cdn.example/ep1.m3u8?duration=30").setVideoType(VideoType.VOD_OTT)
                .setOvpItem(true).setPlayPosition(12L).setContentId("ep1").build();
        PlayerFragment fragment = PlayerFragment.newInstance(meta, params, null, null, false, false);
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();

        ReadableMap request = null;
        for (int i = 0; i < 15 && (request == null || !"getNextEpisode".equals(request.getString("request"))); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            request = JsSide.lastEvent(RNRequestDispatcherModule.REQUEST_EVENT);
        }
        assertEquals("ep1", request.getMap("params").getString("contentId"));
        JsSide.module(RNRequestDispatcherModule.class).handleSuccess(request.getInt("requestId"),
                JsSide.map("{\"result\":{\"title\":\"The Show\",\"episodeTitle\":\"The Return\",\"seasonNumber\":2,\"contentId\":\"ep2\"}}"));
        View overlay = null;
        for (int i = 0; i < 5 && (overlay == null || overlay.getVisibility() != View.VISIBLE); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            overlay = fragment.requireView().findViewById(R.id.binge_overlay);
        }

        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("The Return", ((TextView) overlay.findViewById(R.id.episodeSubtitle)).getText().toString());
    }

    @Test
    public void theLargeOverlayOffersTheNextSeasonAndItsEpisode() {
        NowTvBingeOverlaySeasonView overlay = overlay(true);

        overlay.prepare(new NextItemModel("The Return", "2", "https://img.example/s2e1.jpg"), true, true);

        assertEquals("Season 2", ((TextView) overlay.findViewById(R.id.seasonSubtitle)).getText().toString());
        assertEquals("The Return", ((TextView) overlay.findViewById(R.id.episodeSubtitle)).getText().toString());
    }

    @Test
    public void theSmallOverlayNamesNoSeasonAndOnceDismissedStaysHidden() {
        NowTvBingeOverlaySeasonView overlay = overlay(false);
        overlay.prepare(new NextItemModel("The Return", "2", null), false, true);
        assertEquals("", ((TextView) overlay.findViewById(R.id.seasonSubtitle)).getText().toString());

        overlay.startDismissAnimation();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        overlay.startEnterAnimation();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
