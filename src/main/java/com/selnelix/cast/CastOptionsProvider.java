/*
 * Builds the Cast SDK options. The receiver application id comes from AppPreferences. The media
 * options combine a custom image picker, a media notification and the expanded controls activity.
 * getCastOptions is the entry point the framework calls, and buildNotificationOptions and
 * CastImagePicker feed into it.
 */
package com.selnelix.cast;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.ImagePicker;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.google.android.gms.cast.framework.media.NotificationOptions;
import com.google.android.gms.common.images.WebImage;
import com.selnelix.cast.ui.NowTvExpandedControlsActivity;
import com.selnelix.util.AppPreferences;

import timber.log.Timber;

import java.util.Arrays;
import java.util.List;

/**
 * Supplies the Google Cast SDK with the receiver application id and the media options
 * (notification, expanded controls and image picking) used for Chromecast sessions.
 */
public class CastOptionsProvider implements OptionsProvider {

    /**
     * Indices of the notification actions shown in the compact notification view.
     */
    private static final int[] COMPAT_BUTTON_ACTIONS = new int[]{1, 2};

    /**
     * Reads the receiver id from preferences each time this runs. The same expanded controls
     * activity serves as the controller and, through the notification, as the tap target.
     */
    @Override
    public CastOptions getCastOptions(Context context) {
        String chromecastAppId = new AppPreferences(context).getChromecastAppId();
        Timber.d("Chromecast receiver appId = %s", chromecastAppId);

        NotificationOptions notificationOptions = buildNotificationOptions();
        CastMediaOptions mediaOptions = new CastMediaOptions.Builder()
                .setImagePicker(new CastImagePicker())
                .setNotificationOptions(notificationOptions)
                .setExpandedControllerActivityClassName(NowTvExpandedControlsActivity.class.getName())
                .build();
        return new CastOptions.Builder().
                setReceiverApplicationId(chromecastAppId)
                .setCastMediaOptions(mediaOptions)
                .build();
    }

    /**
     * The list order fixes the indices: 0 is rewind, 1 toggle playback, 2 skip next and 3 stop
     * casting. COMPAT_BUTTON_ACTIONS {1, 2} therefore puts toggle playback and skip next in the
     * compact view, and reordering this list changes that choice.
     */
    private NotificationOptions buildNotificationOptions() {
        final List<String> actions = Arrays.asList(
                MediaIntentReceiver.ACTION_REWIND,
                MediaIntentReceiver.ACTION_TOGGLE_PLAYBACK,
                MediaIntentReceiver.ACTION_SKIP_NEXT,
                MediaIntentReceiver.ACTION_STOP_CASTING
        );

        // 30000 ms, so rewind and skip move by 30 seconds.
        final long skipStepMs = 30000;

        return new NotificationOptions.Builder()
                .setActions(actions, COMPAT_BUTTON_ACTIONS)
                .setSkipStepMs(skipStepMs)
                .setTargetActivityClassName(NowTvExpandedControlsActivity.class.getName())
                .build();
    }

    /**
     * Null means no session providers beyond the default cast one.
     */
    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        return null;
    }

    /**
     * Picks the image for a hint type: a square crop of the thumbnail for type 1,
     * the thumbnail for type 2 and the first image otherwise.
     */
    private static class CastImagePicker extends ImagePicker {
        @Override
        public WebImage onPickImage(MediaMetadata mediaMetadata, ImageHints hints) {
            // Returning early here lets the helpers below assume a non-empty image list.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) {
                return null;
            }

            switch (hints.getType()) {
                case 1:
                    return getCroppedImage(mediaMetadata);
                case 2:
                    return getThumbnail(mediaMetadata);
                default:
                    return getFirstImage(mediaMetadata);
            }
        }

        private WebImage getFirstImage(MediaMetadata mediaMetadata) {
            return mediaMetadata.getImages().get(0);
        }

        /**
         * Uses index 2 when at least three images exist and index 0 otherwise, so with two images
         * the first one is picked.
         */
        private WebImage getThumbnail(MediaMetadata mediaMetadata) {
            List<WebImage> images = mediaMetadata.getImages();
            if (images.size() > 2) {
                return images.get(2);
            } else {
                return images.get(0);
            }
        }

        /**
         * Gives the crop the thumbnail's width for both dimensions, so a 400-pixel-wide thumbnail
         * yields a 400×400 image. The crop query parameter is appended to the thumbnail URL.
         */
        private WebImage getCroppedImage(MediaMetadata mediaMetadata) {
            final WebImage thumbnail = getThumbnail(mediaMetadata);
            final int widthPx = thumbnail.getWidth();
            final Uri url = thumbnail.getUrl().buildUpon()
                    .appendQueryParameter("crop", "h:h;*,*")
                    .build();
            return new WebImage(url, widthPx, widthPx);
        }
    }
}
