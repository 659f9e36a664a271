package com.selnelix.navigation;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selnelix.data.model.Channel;
import com.selnelix.data.model.WatchLiveItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WatchLiveControllerTest {

    @Test
    public void channelsReplaceTheSpinnerInTheList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(R.layout.watch_live_channels);
        View root = activity.findViewById(android.R.id.content);
        WatchLiveController controller = new WatchLiveController();
        controller.bind(root, null, "/watch-live", null);
        controller.showSpinner();
        assertTrue(controller.isEmpty());

        WatchLiveItem now = WatchLiveItem.builder().title("News").now(true).build();
        controller.showChannels(Arrays.asList(new Channel("c1", "logo1", now, now), new Channel("c2", "logo2", now, now)), 1, true);

        assertFalse(controller.isEmpty());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.watch_live_recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.spinner).getVisibility());
    }
}
