/*
 * Robolectric tests for three app widgets, each built on a plain, set-up Activity. AgeRatingBadge
 * and PlaybackEndVideoOverlay are given onlyAdult, a model that accepts only the rating "18" and
 * colours the badge red, to check that any other rating stays hidden. ThemedProgressBar is checked
 * for the track and progress layers of its progress drawable.
 */
package com.selnelix.libs.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.widget.TextView;

import com.selnelix.libs.widget.ageRatingBadge.AgeRatingBadge;
import com.selnelix.libs.widget.ageRatingBadge.AgeRatingModel;
import com.selnelix.view.widget.ThemedProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;
    /**
     * Accepts the string "18" only; "18".equals(...) is also false for null, so a null rating is
     * hidden too.
     */
    private final AgeRatingModel onlyAdult = new AgeRatingModel() {
        @Override
        public boolean shouldShow(String ageRating) {
            return "18".equals(ageRating);
        }

        @Override
        public Integer getBadgeColor(String ageRating) {
            return Color.RED;
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void ageRatingBadgeShowsOnlyWhatItsModelAccepts() {
        AgeRatingBadge badge = new AgeRatingBadge(activity);
        List<String> heard = new ArrayList<>();
        badge.setListener(new AgeRatingBadge.VisibilityListener() {
            @Override
            public void onVisible() {
                heard.add("visible");
            }

            @Override
            public void onHidden() {
                heard.add("hidden");
            }
        });
        // With no model set, the badge stays GONE even for "18".
        badge.setText("18");
        assertEquals(View.GONE, badge.getVisibility());
        // Setting the model re-checks the current text, so the badge becomes visible without a new
        // setText.
        badge.setAgeRatingBadgeModel(onlyAdult);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertNotNull(badge.getBackground());
        badge.setText("12");
        assertEquals(View.GONE, badge.getVisibility());
        // The listener may be told more than once, so only the last event is checked, along with
        // the fact that "visible" was heard at some point.
        assertEquals("hidden", heard.get(heard.size() - 1));
        assertTrue(heard.contains("visible"));
    }

    @Test
    public void themedProgressBarPaintsItsTrackAndProgress() {
        ThemedProgressBar bar = new ThemedProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        bar.setBarTheme(Color.BLUE);
        // The cast fails the test if setBarTheme leaves anything other than a LayerDrawable as the
        // progress drawable.
        LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
        assertNotNull(layers.findDrawableByLayerId(android.R.id.background));
        assertNotNull(layers.findDrawableByLayerId(android.R.id.progress));
    }

    @Test
    public void playbackEndOverlayShowsItsMessageAndATapPlays() {
        PlaybackEndVideoOverlay overlay = new PlaybackEndVideoOverlay(activity);
        // A one-element array, so the lambda can count taps.
        int[] plays = {0};
        overlay.setPlaybackEndOverlayListener(() -> plays[0]++);
        overlay.showMessage("Up next: Dune");
        // onlyAdult rejects "12", so the overlay's age-rating view must be GONE.
        overlay.setAgeRating(onlyAdult, "12");
        assertEquals("Up next: Dune", ((TextView) overlay.findViewById(R.id.player_playback_end_text)).getText().toString());
        assertEquals(View.GONE, overlay.findViewById(R.id.age_rating).getVisibility());
        overlay.findViewById(R.id.player_playback_end_click_area).performClick();
        assertEquals(1, plays[0]);
        // Hiding the message also hides the click area.
        overlay.hideMessage();
        assertEquals(View.GONE, overlay.findViewById(R.id.player_playback_end_click_area).getVisibility());
    }
}
