package com.selnelix.view.widget.immersive;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VideoBackgroundLayoutTest {

    @Test
    public void videoIsCroppedToCoverTheLayoutAndCentred() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoBackgroundLayout layout = new VideoBackgroundLayout(activity);
        layout.setVideoSize(1600, 900);
        layout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getVideoView().getLayoutParams();
        assertEquals(1000, params.height);
        assertEquals(1778, params.width, 1);
        assertEquals(-(params.width - 1000) / 2, params.leftMargin, 1);
        assertEquals(params.leftMargin, params.rightMargin);
    }
}
