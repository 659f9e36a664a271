package com.selnelix.downloads.onboarding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class DownloadsOnboardingActivityTest {

    @Test
    public void showsHeroWithTooltipUntilDestroyed() {
        ActivityController<DownloadsOnboardingActivity> controller =
                Robolectric.buildActivity(DownloadsOnboardingActivity.class).setup();
        DownloadsOnboardingActivity activity = controller.get();
        View content = activity.findViewById(android.R.id.content);

        assertNotNull(activity.<LottieAnimationView>findViewById(R.id.onboarding_hero));
        assertNotNull(content.findViewWithTag("DOWNLOAD_ONBOARDING"));

        controller.pause().stop().destroy();
        assertNull(content.findViewWithTag("DOWNLOAD_ONBOARDING"));
    }
}
