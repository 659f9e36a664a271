package com.selnelix.pdp;

import android.content.Intent;
import android.view.View;

import com.selnelix.JsSide;
import com.selnelix.databinding.LinearBaseBinding;
import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.view.activity.PlayBackPreparationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import analytics.service.AnalyticsService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LinearDetailsActivityTest {

    @Test
    public void onAPhoneTheChannelPageShowsItsLiveProgrammeAndPlaysTheChannel() throws Exception {
        AnalyticsService.getInstance().clear();
        LinearDetailsActivity page = AddToMyTvTest.open(LinearDetailsActivity.class, "{\"type\":\"LINEAR\",\"title\":\"News 24\","
                + "\"subtitle\":\"18:00 - 18:30\",\"duration\":\"30 min\",\"ageRating\":\"12\",\"isLive\":true,"
                + "\"endpoint\":\"/ep/news\",\"id\":\"ch1\",\"classification\":\"NEWS\"}");

        LinearBaseBinding binding = page.getBinding();
        assertEquals("News 24", binding.title.getText().toString());
        assertEquals("18:00 - 18:30", binding.dayText.getText().toString());
        assertEquals("30 min", binding.durationText.getText().toString());
        assertEquals(View.VISIBLE, binding.ageRatingBadge.getVisibility());
        ArrayList<View> live = new ArrayList<>();
        binding.getRoot().findViewsWithText(live, "LIVE", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(View.VISIBLE, live.get(0).getVisibility());
        assertTrue(AnalyticsService.getInstance().getHits().stream().anyMatch(h -> h.name.equals("news:news 24")));

        binding.liveIcon.performClick();
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(PlayBackPreparationActivity.class.getName(), play.getComponent().getClassName());
        VideoMetaData video = play.getParcelableExtra(PlayBackPreparationActivity.EXTRA_VIDEO_METADATA);
        assertEquals(VideoType.LINEAR_OTT, video.getVideoType());
        assertEquals("ch1", video.getChannelId());
    }
}
