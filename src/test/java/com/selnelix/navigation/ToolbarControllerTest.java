package com.selnelix.navigation;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selnelix.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ToolbarControllerTest {

    @Test
    public void aSectionLinkShowsTheSectionInTheToolbar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction("DEEP_LINK").putExtra("SECTION_NAVIGATION", "KIDS");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        assertEquals("KIDS", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar).getVisibility());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithTheDrawerOpenOnlyClosesTheDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((DrawerLayout) main.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);

        main.onBackPressed();

        assertFalse(main.isFinishing());
    }

    @Test
    public void theLeavingSoonBannerSlidesInOnceReactHasRenderedItAndSlidesOutOrHides() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ToolbarController controller = new ToolbarController();
        controller.bindViews(main);
        ViewGroup banner = main.findViewById(R.id.rct_leaving_soon);
        assertFalse(controller.hasLeavingSoonContent());

        banner.addView(new View(main));
        assertTrue(controller.hasLeavingSoonContent());
        controller.slideInLeavingSoon();
        assertEquals(View.VISIBLE, banner.getVisibility());
        controller.slideOutLeavingSoon();
        assertEquals(View.GONE, banner.getVisibility());
        controller.slideInLeavingSoon();
        controller.hideLeavingSoon();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
