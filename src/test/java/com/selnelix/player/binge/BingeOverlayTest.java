/*
 * Tests the binge overlay that offers the next item. overlay() builds a real controls view in an
 * activity, inflates the large or small overlay into its stub and installs a "season" label
 * template in the shared localiser. The tests then check the subtitles that prepare() fills in,
 * and the visibility after the dismiss and enter animations. The labels are cleared after each
 * test because the localiser outlives a single test.
 */
package com.selnelix.player.binge;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selnelix.player.ui.VideoPlayerControlsView;
import com.selnelix.provider.ReactServices;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BingeOverlayTest {

    private NowTvBingeOverlaySeasonView overlay(boolean large) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPlayerControlsView controls = new VideoPlayerControlsView(activity);
        activity.setContentView(controls);
        // The overlay is inflated into the controls' stub, so it can only be found by id after
        // this call.
        BingeOverlayHelper.INSTANCE.inflateContentOverlayToStub(controls, large);
        HashMap<String, String> labels = new HashMap<>();
        // With the template "Season {NUMBER}", a next item whose season is "2" yields "Season 2".
        labels.put("season", "Season {NUMBER}");
        ReactServices.getLocaliser().setLabels(labels);
        return controls.findViewById(R.id.binge_overlay);
    }

    @After
    public void clearLabels() {
        ReactServices.getLocaliser().clear();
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
        // The small overlay leaves the season subtitle empty even though the item carries season
        // "2"; no image URL is given here.
        overlay.prepare(new NextItemModel("The Return", "2", null), false, true);
        assertEquals("", ((TextView) overlay.findViewById(R.id.seasonSubtitle)).getText().toString());

        overlay.startDismissAnimation();
        // Advances the main looper clock by one second so the dismiss animation runs to its end
        // before visibility is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // Once dismissed, the overlay stays INVISIBLE even after the enter animation has run for a
        // full second.
        overlay.startEnterAnimation();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
