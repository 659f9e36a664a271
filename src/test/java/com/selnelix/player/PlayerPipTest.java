/*
 * Robolectric tests for how the player fragment handles picture-in-picture. open() stores the
 * feature toggle, marks the device as supporting picture-in-picture and attaches a fresh
 * PlayerFragment to a resumed activity. enterPip() then drives the fragment and activity through
 * the mode change. The tests check play state and the activity's picture-in-picture flag as the
 * app is left, paused, covered by another screen or has its audio status changed. The shared
 * toggle state is reset after each test.
 */
package com.selnelix.player;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.selnelix.domain.video.ContentSources.VideoType;
import com.selnelix.features.FeatureFlag;
import com.selnelix.player.model.PlayState;
import com.selnelix.player.model.PlayerParams;
import com.selnelix.player.model.VideoMetaData;
import com.selnelix.player.pip.PipActionsHelper;

import eu.sky.atlas.prod.es.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerPipTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    private PlayerFragment open(boolean pipSwitchedOn) {
        // The toggle travels as a JSON string under "featureToggles", so open(true) writes
        // {"pictureInPicture":true}; commit() writes synchronously, so the value is stored before
        // the flags are reset and read.
        context.getSharedPreferences(context.getString(R.string.shared_preference_key), Context.MODE_PRIVATE).edit()
                .putString("featureToggles", "{\"pictureInPicture\":" + pipSwitchedOn + "}").commit();
        // Reset only after the write, so flag state left by an earlier test or open() call does
        // not hide the value just stored.
        FeatureFlag.reset();
        // Robolectric's package manager is told the device supports picture-in-picture, so the
        // toggle alone decides whether the player may enter it.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed to it straight away.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        VideoMetaData meta = VideoMetaData.defaultBuilder().setTitle("Film").setVideoType(VideoType.VOD_OTT).setSection("").build();
        PlayerParams params = PlayerParams.builder().setUrl("https://cdn.example/film.m3u8").setVideoType(VideoType.VOD_OTT)
                .setOvpItem(true).setPlayPosition(0L).setContentId("c1").build();
        PlayerFragment fragment = PlayerFragment.newInstance(meta, params, null, null, false, false);
        // commitNow() runs the transaction at once, so the fragment is attached with its views
        // built when open() returns.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /**
     * Must be called after open(), because it uses the activity that open() stored.
     */
    private void enterPip(PlayerFragment fragment) {
        fragment.onUserLeaving();
        // Passes the activity's current mode to its callback, as the platform would after a mode
        // switch, so the fragment can react to it.
        activity.onPictureInPictureModeChanged(activity.isInPictureInPictureMode(), new Configuration());
        // Drains work posted to the main thread during the switch before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void closeThePlayer() {
        // Destroying the activity also tears down the fragment; the flags are reset afterwards so
        // the toggle does not leak into the next test.
        controller.destroy();
        FeatureFlag.reset();
    }

    @Test
    public void leavingTheAppGoesToPipWhereTheWindowsActionsPauseAndResume() throws Exception {
        PlayerFragment fragment = open(true);

        enterPip(fragment);
        assertTrue(activity.isInPictureInPictureMode());
        // The activity stops being resumed while shown in the window; playback must carry on
        // through this.
        controller.pause();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());

        // Sends the pause action's intent, as tapping the button on the picture-in-picture window
        // would; the idle call below delivers it before the state is read.
        new PipActionsHelper(context).getPauseAction().getActionIntent().send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PAUSED, fragment.getPlayState());

        new PipActionsHelper(context).getPlayAction().getActionIntent().send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PlayState.PLAYING, fragment.getPlayState());
    }

    @Test
    public void anotherScreenOfTheAppClosesThePlayerInPip() {
        PlayerFragment fragment = open(true);
        enterPip(fragment);

        // Opening a second activity of the app must make the one showing the picture-in-picture
        // window finish.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void withTheSwitchOffLeavingTheAppPausesInsteadOfPip() {
        PlayerFragment fragment = open(false);

        // With the toggle off, the same leave-then-pause sequence must pause playback and must not
        // enter the mode.
        fragment.onUserLeaving();
        controller.pause();

        assertFalse(activity.isInPictureInPictureMode());
        assertEquals(PlayState.PAUSED, fragment.getPlayState());
    }

    @Test
    public void mutingTheSoundOfAFilmInPipPausesIt() {
        PlayerFragment fragment = open(true);
        // Outside picture-in-picture this audio status change leaves playback running; the
        // identical call after enterPip must pause it.
        fragment.onAudioStatusChanged(true);
        assertEquals(PlayState.PLAYING, fragment.getPlayState());

        enterPip(fragment);
        fragment.onAudioStatusChanged(true);

        assertEquals(PlayState.PAUSED, fragment.getPlayState());
    }
}
