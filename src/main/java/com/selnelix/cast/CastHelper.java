/*
 * Static helpers shared by the cast code. They read the connected device name, convert color
 * palettes between ColorPalette and hex JSON, and read flags and labels from cast custom data.
 * They also send string messages on a custom namespace, fill views from media metadata, check Play
 * Services and hand a loading cast item to playback. getDeviceName goes through getCastContext,
 * which yields null unless Play Services reports success. The only shared state is
 * playServicesErrorShown: checkPlayServices and handlePlayServicesError consult it, so
 * suppressPlayServicesCheck shows the Play Services prompt at most once while the class stays
 * loaded.
 */
package com.selnelix.cast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.selnelix.corecomponents.data.model.ColorPalette;
import com.selnelix.player.VideoMetaDataFactory;
import com.selnelix.provider.ReactServices;
import com.selnelix.util.PlayServicesUtil;
import com.selnelix.view.activity.PlayBackPreparationActivity;

import timber.log.Timber;

import eu.sky.atlas.prod.es.R;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CastHelper {

    /**
     * Only suppressPlayServicesCheck sets this. Once it is true, neither Play Services path
     * prompts again.
     */
    private static boolean playServicesErrorShown;

    /**
     * Never returns null. It returns an empty string when there is no cast context, no current
     * session, no device, or a null or empty friendly name.
     */
    public static String getDeviceName(Context context) {
        String routeName = "";
        CastContext castContext = CastHelper.getCastContext(context);
        if (castContext != null) {
            CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
            if (castSession != null) {
                CastDevice castDevice = castSession.getCastDevice();
                if (castDevice != null) {
                    routeName = castDevice.getFriendlyName();
                    if (TextUtils.isEmpty(routeName)) {
                        routeName = "";
                    }
                }
            }
        }
        return routeName;
    }

    /**
     * Masks off the alpha byte and writes the low 24 bits as six uppercase hex digits, so
     * 0xFF1A2B3C becomes "#1A2B3C". A JSONException is only logged, so the returned object may
     * lack later keys.
     */
    public static JSONObject paletteToJson(ColorPalette colorPalette) {
        JSONObject json = new JSONObject();
        try {
            json.put("primary", String.format("#%06X", 0xFFFFFF & colorPalette.primary()));
            json.put("secondary", String.format("#%06X", 0xFFFFFF & colorPalette.secondary()));
            json.put("primaryForDarkBackground", String.format("#%06X", 0xFFFFFF & colorPalette.primaryForDarkBackground()));
        } catch (JSONException e) {
            Timber.e(e);
        }
        return json;
    }

    public static ColorPalette jsonToPalette(JSONObject colorPaletteJson) {
        ColorPalette.ColorPaletteBuilder colorPaletteBuilder = ColorPalette.builder();
        if (colorPaletteJson != null) {
            // Reverses paletteToJson by stripping the first character and parsing hex, so
            // "#112233" gives 0xFF112233, an opaque color. A missing key defaults to "#000000", and a
            // non-hex value throws NumberFormatException. Null JSON builds the palette with no
            // values set.
            colorPaletteBuilder.setPrimary(0xFF000000 | Integer.parseInt(colorPaletteJson.optString("primary", "#000000").substring(1), 16))
                    .setSecondary(0xFF000000 | Integer.parseInt(colorPaletteJson.optString("secondary", "#000000").substring(1), 16))
                    .setPrimaryForDarkBackground(0xFF000000 | Integer.parseInt(colorPaletteJson.optString("primaryForDarkBackground", "#000000").substring(1), 16));
        }
        return colorPaletteBuilder.build();
    }

    /**
     * Requires all three palette keys even though only the primary is used. It builds a
     * ColorPalette from them and returns its primary(). Missing info, custom data, colorPalette or
     * any key falls back to defaultColor. A malformed color string makes Color.parseColor throw
     * IllegalArgumentException, which is not caught here.
     */
    public static int getThemeColor(MediaInfo info, int defaultColor) {
        if (info != null) {
            JSONObject data = info.getCustomData();
            if (data != null) {
                try {
                    JSONObject colorPalette = data.getJSONObject("colorPalette");
                    String primary = colorPalette.getString("primary");
                    String secondary = colorPalette.getString("secondary");
                    String primaryForDark = colorPalette.getString("primaryForDarkBackground");
                    defaultColor = ColorPalette.builder()
                            .setPrimary(Color.parseColor(primary))
                            .setSecondary(Color.parseColor(secondary))
                            .setPrimaryForDarkBackground(Color.parseColor(primaryForDark))
                            .build()
                            .primary();
                } catch (JSONException e) {
                    Timber.e(e, "Theme color missing");
                }
            }
        }
        return defaultColor;
    }

    /**
     * False unless the status carries custom data whose shouldShowPin is true.
     */
    public static boolean shouldShowPin(MediaStatus status) {
        boolean showPin = false;
        if (status != null) {
            JSONObject json = status.getCustomData();
            if (json != null) {
                showPin = json.optBoolean("shouldShowPin", false);
            }
        }
        return showPin;
    }

    /**
     * Null for a null session or when the session throws IllegalStateException.
     * sendMessageWithCallback treats null as not connected.
     */
    protected static String getApplicationStatus(CastSession castSession) {
        String applicationStatus = null;
        try {
            if (castSession != null) {
                applicationStatus = castSession.getApplicationStatus();
            }
        } catch (IllegalStateException e) {
            applicationStatus = null;
            Timber.e(e, "Exception while getting application status");
        }
        return applicationStatus;
    }

    /**
     * Sends only while the session reports connected. Otherwise the message is dropped without a
     * log, and send failures are only logged by onMessageSent.
     */
    public static void sendMessage(CastSession castSession, String message) {
        if ((castSession != null) && castSession.isConnected()) {
            sendMessageWithCallback(
                    castSession,
                    message,
                    status -> onMessageSent(status)
            );
        }
    }

    private static void onMessageSent(Status status) {
        if (!status.isSuccess()) {
            Timber.e("Sending message failed");
        }
    }

    /**
     * Sends on the fixed custom namespace. A null application status stops the send with an error
     * log. An exception from sendMessage is logged rather than rethrown, and in that case the
     * callback is never attached.
     */
    public static void sendMessageWithCallback(CastSession castSession, String message, ResultCallback<Status> callback) {
        String applicationStatus = getApplicationStatus(castSession);
        if (castSession != null && applicationStatus != null) {
            try {
                castSession.sendMessage("urn:x-cast:com.selnelix.chromecast.cmdchannel", message).setResultCallback(callback);

            } catch (Exception ex) {
                Timber.e(ex, "Exception while sending message");
            }
        } else {
            Timber.e("Sending message failed, Not connected!");
        }
    }

    /**
     * info must be non-null. Title "Pilot" with subtitle "Part 1" shows "Pilot: Part 1". An empty
     * subtitle shows just the title, and missing metadata hides the view while keeping its layout
     * space.
     */
    public static void setTitleText(TextView titleView, MediaInfo info) {
        MediaMetadata mm = info.getMetadata();
        if (mm != null) {
            String title = mm.getString(MediaMetadata.KEY_TITLE);
            String subTitle = mm.getString(MediaMetadata.KEY_SUBTITLE);
            titleView.setText(title + (TextUtils.isEmpty(subTitle) ? "" : ": " + subTitle));
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    public static String getCertification(JSONObject item) {
        return item.optString("certification", "");
    }

    /**
     * Reads startTime as a string of whole seconds and returns milliseconds, so "90" gives 90000.
     * A missing, non-digit or too-long value gives 0, and metadata must be non-null.
     */
    public static long getStartTime(MediaMetadata metadata) {
        String startTimeString = metadata.getString("startTime");
        long startTime = 0;
        if (startTimeString != null && TextUtils.isDigitsOnly(startTimeString)) {
            try {
                startTime = Long.parseLong(startTimeString);
            } catch (NumberFormatException nfe) {
                Timber.e(nfe, "Cannot parse start time");
            }
        }
        return TimeUnit.SECONDS.toMillis(startTime);
    }

    /**
     * Like getStartTime, but when the string form is missing or contains non-digits it reads
     * duration as an int and keeps it only if positive, so 45 gives 45000 ms. An empty string
     * counts as digits-only, fails to parse and gives 0 without reaching the int fallback.
     */
    public static long getDuration(MediaMetadata metadata) {
        String durationString = metadata.getString("duration");
        long duration = 0;
        if (durationString != null && TextUtils.isDigitsOnly(durationString)) {
            try {
                duration = Long.parseLong(durationString);
            } catch (NumberFormatException nfe) {
                Timber.e(nfe, "Cannot parse start time");
            }
        } else {
            int dur = metadata.getInt("duration");
            if (dur > 0) {
                duration = dur;
            }
        }
        return TimeUnit.SECONDS.toMillis(duration);
    }

    /**
     * Seasons 2 and 3 pick the next-season label. Seasons 2 and 2, or a missing number (read as
     * 0), pick the next-episode label. The background is tinted with nextEpisode.colorPalette's
     * primary, or with the green color resource if any palette key is missing. Nothing changes
     * when the item has no custom data.
     */
    public static void setNextEpisodeText(TextView textView, MediaQueueItem queueItem, Context context) {
        JSONObject json = queueItem.getCustomData();
        if (json != null) {
            int currentSeasonNo = json.optInt("currentSeasonNumber");
            int nextSeasonNo = json.optInt("nextSeasonNumber");
            if (currentSeasonNo > 0 && nextSeasonNo > 0 && currentSeasonNo != nextSeasonNo) {
                textView.setText(ReactServices.getLocaliser().getLabel(context.getResources().getString(R.string.chromecast_watch_next_season)));
            } else {
                textView.setText(ReactServices.getLocaliser().getLabel(context.getResources().getString(R.string.chromecast_watch_next_episode)));
            }

            int themeColor = ContextCompat.getColor(context, R.color.nowtv_green);
            try {
                JSONObject colorPalette = json.getJSONObject("nextEpisode").getJSONObject("colorPalette");
                String primary = colorPalette.getString("primary");
                String secondary = colorPalette.getString("secondary");
                String primaryForDark = colorPalette.getString("primaryForDarkBackground");
                themeColor = ColorPalette.builder()
                        .setPrimary(Color.parseColor(primary))
                        .setSecondary(Color.parseColor(secondary))
                        .setPrimaryForDarkBackground(Color.parseColor(primaryForDark))
                        .build()
                        .primary();
            } catch (JSONException e) {
                Timber.d("Theme color missing");
            }

            // SRC_ATOP recolors only the pixels the background already draws. getBackground must
            // return a drawable.
            textView.getBackground().setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Verifies the availability of Google Play Services
     *
     * @param context the application {@link Context}
     * @return boolean value indicating whether Play Services is available or not
     */
    public static boolean checkPlayServices(Context context) {
        // Read before branching because both the prompt logic and handlePlayServicesError compare
        // it with the SDK's required version code.
        int playServicesVersion = PlayServicesUtil.getInstalledVersion(context);
        if (PlayServicesUtil.isAvailable(context)) {
            try {
                Timber.d("Minimum GooglePlayServicesVersion required %s", GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                // Creating the CastManager is the real test. If it throws a RuntimeException,
                // control falls through to handlePlayServicesError and the method returns false.
                CastManager.getInstance(context);
                return true;
            } catch (RuntimeException e) {
                Timber.w(e);
            }
            handlePlayServicesError(context, playServicesVersion);
        } else {
            if (!playServicesErrorShown) {
                boolean versionOnDeviceAcceptable = (playServicesVersion <= GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE);
                // Prompts only when the installed version is not -1 and either does not exceed the
                // required code or the services are installed but disabled.
                if ((playServicesVersion != -1) && (versionOnDeviceAcceptable || PlayServicesUtil.isInstalledButDisabled(context))) {
                    suppressPlayServicesCheck(context);
                }
            }
        }
        return false;
    }

    /**
     * Reached after CastManager creation failed, with returnCode being the installed version. A
     * version above the required code shows a localized toast formatted with the app name, then
     * calls restartApp 3500 ms later on the main looper. Otherwise it prompts, but only the first
     * time.
     */
    private static void handlePlayServicesError(Context context, int returnCode) {
        if (returnCode > GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE) {
            String playServicesRequiredPart1 = ReactServices.getLocaliser().getLabelFromArray(context.getResources(), R.array.chromecast_play_services_restart_message);
            String message = String.format(playServicesRequiredPart1, context.getString(R.string.app_name));
            Timber.d(message);
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            new Handler(Looper.getMainLooper()).postDelayed(CastHelper::restartApp, 3500);
        } else {
            if (!playServicesErrorShown) {
                suppressPlayServicesCheck(context);
            }
        }
    }

    /**
     * Terminates the process with status 0.
     */
    private static void restartApp() {
        System.exit(0);
    }

    /**
     * The flag is set after the prompt, so later checks in checkPlayServices and
     * handlePlayServicesError skip prompting.
     */
    private static void suppressPlayServicesCheck(Context context) {
        PlayServicesUtil.showPlayServicesPrompt(context);
        playServicesErrorShown = true;
    }

    /**
     * Returns quietly at the first missing link: activity, CastManager, remote media client or
     * loading item.
     */
    public static void launchLoadingMedia(Activity activity) {
        if (activity == null) {
            return;
        }
        CastManager castManager = CastManager.getInstance(activity);
        if (castManager == null) {
            return;
        }

        RemoteMediaClient mediaClient = castManager.getRemoteMediaClient();
        if (mediaClient == null) {
            return;
        }
        MediaQueueItem loadingItem = mediaClient.getLoadingItem();
        if (loadingItem == null) {
            return;
        }

        MediaInfo media = loadingItem.getMedia();

        startPlayback(activity, media);
    }

    private static void startPlayback(Activity activity, MediaInfo media) {
        Intent intent = PlayBackPreparationActivity.createIntent(activity, VideoMetaDataFactory.fromCastInfo(media));
        // The activity's onActivityResult receives this launch under request code 20.
        activity.startActivityForResult(intent, 20);
    }

    /**
     * Any exception from the availability check or from getSharedInstance is logged and yields
     * null, so every caller must null-check.
     */
    static CastContext getCastContext(Context context) {
        CastContext castContext = null;
        try {
            GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
            int availability = gaa.isGooglePlayServicesAvailable(context);
            if (availability == ConnectionResult.SUCCESS) {
                castContext = CastContext.getSharedInstance(context);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return castContext;
    }
}
