/*
 * Checks the CastOptions that CastContext builds for the app: the receiver ID read from shared
 * preferences, the expanded-controller and notification settings, and which of a media item's
 * images the image picker returns. Each test starts from CastTestDevice.reset, which sets the
 * shared CastContext back to null by reflection, so the first getSharedInstance call in a test
 * builds the context and its options anew.
 */
package com.selnelix.cast;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.selnelix.cast.ui.NowTvExpandedControlsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        CastTestDevice.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void castContextTakesTheOptionsOfTheProviderNamedInTheManifest() {
        // The ID has to be stored before getSharedInstance below, because that call creates the
        // context and its options from scratch after setUp's reset. commit writes it
        // synchronously, so it is already visible when the options are built.
        app.getSharedPreferences("nowtv_preferences", Context.MODE_PRIVATE).edit()
                .putString("chromecastAppId", "A1B2C3D4").commit();

        CastOptions options = CastContext.getSharedInstance(app).getCastOptions();

        assertEquals("A1B2C3D4", options.getReceiverApplicationId());
        assertEquals(NowTvExpandedControlsActivity.class.getName(),
                options.getCastMediaOptions().getExpandedControllerActivityClassName());
        NotificationOptions notification = options.getCastMediaOptions().getNotificationOptions();
        assertEquals(Arrays.asList(MediaIntentReceiver.ACTION_REWIND, MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_SKIP_NEXT, MediaIntentReceiver.ACTION_STOP_CASTING), notification.getActions());
        // The indices point into the action list asserted above: 1 is toggle playback and 2 is
        // skip next, the two actions kept in the notification's compact view.
        assertArrayEquals(new int[]{1, 2}, notification.getCompatActionIndices());
        // 30000 ms is a step of 30 seconds.
        assertEquals(30000, notification.getSkipStepMs());
        assertEquals(NowTvExpandedControlsActivity.class.getName(), notification.getTargetActivityClassName());
    }

    @Test
    public void imagePickerCropsTheThumbnailSquareForHintOneAndTakesTheFirstImageOtherwise() {
        MediaMetadata metadata = new MediaMetadata();
        // The images are added in this order. For hint type 1 the picker is expected to return the
        // third one (640 by 360, whose URL already has a w query), with a crop parameter appended
        // after '&' and a reported height of 640. Any other hint type gets the first image
        // unchanged.
        metadata.addImage(new WebImage(Uri.parse("https://img/16by9"), 1600, 900));
        metadata.addImage(new WebImage(Uri.parse("https://img/logo"), 75, 75));
        metadata.addImage(new WebImage(Uri.parse("https://img/small?w=640"), 640, 360));
        CastOptions options = CastContext.getSharedInstance(app).getCastOptions();

        WebImage cropped = options.getCastMediaOptions().getImagePicker().onPickImage(metadata, new ImageHints(1, 0, 0));
        WebImage other = options.getCastMediaOptions().getImagePicker().onPickImage(metadata, new ImageHints(3, 0, 0));

        assertEquals("https://img/small?w=640&crop=h%3Ah%3B*%2C*", cropped.getUrl().toString());
        assertEquals(640, cropped.getHeight());
        assertEquals("https://img/16by9", other.getUrl().toString());
    }
}
