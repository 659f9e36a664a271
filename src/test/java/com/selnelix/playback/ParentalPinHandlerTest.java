/*
 * Tests ParentalPinHandler through an anonymous subclass whose play, checkParentalControl and
 * playback callbacks each append to one ordered calls list. Its appConfig reports playbackAllowed
 * from a field and the region "GB", and showError keeps the last error. Each test drives
 * startPlayback or onActivityResult with a request code and a result intent, then compares the
 * whole list. Because the whole list is compared, both order and count are checked.
 */
package com.selnelix.playback;

import android.app.Activity;
import android.content.Intent;

import com.selnelix.domain.AppSettings;
import com.selnelix.domain.content.ContentType;
import com.selnelix.error.DialogAction;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.playback.controller.PlaybackCallbacks;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ParentalPinHandlerTest {

    /**
     * Ordered log such as "play token" or "pin 1234". An empty list means the handler called none
     * of the recorded methods.
     */
    private final List<String> calls = new ArrayList<>();
    private ErrorModel shownError;
    /**
     * False unless a test sets it, so playback is refused by default.
     */
    private boolean playbackAllowed;
    private ParentalPinHandler handler;

    @Before
    public void setUp() {
        // play records the access token it was given, which lets the retry test tell a first play
        // from a tokenless replay.
        handler = new ParentalPinHandler() {
            @Override
            protected void play(VideoMetaData videoMetaData, String accessToken) {
                calls.add("play " + accessToken);
            }

            @Override
            public void stopPlayback() {
            }

            @Override
            public void checkParentalControl() {
                calls.add("checkParentalControl");
            }

            @Override
            public void setPlayerHandle(com.selnelix.util.PlayerHandle playerHandle) {
            }

            @Override
            public void loadUserDetails(com.sky.sps.client.SpsCallback<com.sky.sps.api.auth.SpsUserDetailsResponsePayload> callback) {
            }
        };
        handler.appConfig = new AppSettings() {
            @Override
            public boolean isPlaybackAllowed() {
                return playbackAllowed;
            }

            @Override
            public String getRegion() {
                return "GB";
            }
        };
        handler.playbackCallbacks = new PlaybackCallbacks() {
            @Override public String getStreamOptions() { return null; }
            @Override public void startPlayer(PlayerParams playerParams, boolean showResumePrompt) { }
            @Override public void onMediaLoaded() { }
            @Override public void onPinEntered(String pin) { calls.add("pin " + pin); }
            @Override public void onPinValid() { calls.add("valid"); }
            @Override public void onPinInvalid() { calls.add("invalid"); }
            @Override public void onPlaybackCancelled() { calls.add("cancelled"); }
            @Override public void onPlaybackNotAllowed() { calls.add("notAllowed"); }
            @Override public void showError(ErrorModel errorModel) { shownError = errorModel; }
            @Override public void onEntitlementQueued(com.selnelix.data.model.ContentModel model, int index, com.selnelix.error.model.ServiceResponse response) { }
            @Override public void reportError(com.selnelix.error.model.ServiceResponse response, String title, String message) { }
            @Override public String getErrorTitle() { return null; }
            @Override public String getErrorMessage(String errorCode) { return null; }
        };
    }

    private VideoMetaData content(ContentType type) {
        // Only the licence type is set, which is what decides the shortform exception.
        return VideoMetaData.defaultBuilder().setLicenseType(type).build();
    }

    @Test
    public void playbackIsRefusedWhenTheConfigDisallowsItExceptForShortform() {
        // With playback disallowed, the programme gets onPlaybackNotAllowed while the shortform
        // still plays with its token.
        handler.startPlayback(content(ContentType.TYPE_ASSET_PROGRAMME), "token");
        handler.startPlayback(content(ContentType.TYPE_ASSET_SHORTFORM), "token");

        assertEquals(List.of("notAllowed", "play token"), calls);
    }

    @Test
    public void pinResultsAreHandledByRequestCode() {
        // Under code 435 the RESULT_PIN_KEY extra reaches onPinEntered, and a cancel reaches
        // onPlaybackCancelled. Under 430 IS_VALID_PIN picks valid or invalid, and a null intent
        // counts as invalid.
        handler.onActivityResult(435, Activity.RESULT_OK, new Intent().putExtra("RESULT_PIN_KEY", "1234"));
        handler.onActivityResult(430, Activity.RESULT_OK, new Intent().putExtra("IS_VALID_PIN", true));
        handler.onActivityResult(430, Activity.RESULT_OK, new Intent().putExtra("IS_VALID_PIN", false));
        handler.onActivityResult(430, Activity.RESULT_OK, null);
        handler.onActivityResult(435, Activity.RESULT_CANCELED, null);

        assertEquals(List.of("pin 1234", "valid", "invalid", "invalid", "cancelled"), calls);
    }

    @Test
    public void aLockedOutResultShowsTheLockedOutErrorInsteadOfThePin() {
        // With IS_LOCKED true the pin extra is ignored. The locked-out message and action are
        // shown and no callback is recorded.
        handler.onActivityResult(435, Activity.RESULT_OK, new Intent().putExtra("IS_LOCKED", true).putExtra("RESULT_PIN_KEY", "1234"));

        assertEquals(R.array.parental_pin_locked_out_message, shownError.getMessageResId());
        assertEquals(DialogAction.ACTION_LOCKED_OUT, shownError.getPositiveAction());
        assertEquals(List.of(), calls);
    }

    @Test
    public void retryAfterCode436RestartsWithoutATokenAndChecksParentalControl() {
        // Playback is allowed here, so the first start plays with "token". The code 436 result
        // replays with a null token and then checks parental control, in that order.
        playbackAllowed = true;
        handler.startPlayback(content(ContentType.TYPE_ASSET_PROGRAMME), "token");
        handler.onActivityResult(436, Activity.RESULT_OK, new Intent());

        assertEquals(List.of("play token", "play null", "checkParentalControl"), calls);
    }
}
