/*
 * Drives the programme page's download button through a download engine that runs on the main
 * looper. setUp clears repositories, resets the sideload engine and empties the downloads Realm
 * and the DRM download preferences. It then opens the film page and answers its details request,
 * so the button is bound to film1. The tests set the downloads entitlement and DRM activation
 * fields, tap the button and poll the presenter's download state with runUntil, covering
 * completion, pause and resume, the first-time onboarding screen and refusal without entitlement.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.JsSide;
import com.selnelix.StandIns;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.onboarding.DownloadsOnboardingActivity;
import com.selnelix.view.widget.download.DownloadProgressView;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadEngine;
import com.sky.sps.client.SpsLibrary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProgrammeDownloadButtonTest {

    private ProgrammeDetailsActivity activity;
    private DownloadProgressView button;

    @Before
    public void setUp() throws Exception {
        Context context = JsSide.app();
        JsSide.forgetSharedRepositories();
        SideloadEngine.resetForTest();
        // Deletes stored downloads so that no earlier download state is found for film1.
        Realm.deleteAll(new RealmConfiguration.Builder().name("downloads.realm").build());
        // The DRM preferences are named from the package name plus a suffix; clearing them removes
        // DRM download data left behind by an earlier test.
        context.getSharedPreferences(context.getPackageName() + "DRM_DOWNLOAD_SHARED_PREFS", Context.MODE_PRIVATE)
                .edit().clear().commit();
        activity = Robolectric.buildActivity(ProgrammeDetailsActivity.class,
                BasePdpActivity.Companion.createIntent(context, ProgrammeDetailsActivity.class, "MOVIES", null,
                        "/ep/film1", null, null, null)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ProgrammeDetailsActivityTest.jsAnswersDetails("getProgrammeDetails", ProgrammeDetailsActivityTest.FILM);
        button = activity.findViewById(R.id.icon_download_progress);
    }

    /** Runs the main looper (the download engine's clock) until the condition holds, at most 20 s of device time. */
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each step, so a condition that is already true returns
        // at once. Otherwise each step advances 100 ms of looper time, and 200 steps give the 20 s
        // limit; each step also sleeps 10 ms of real time. A timeout returns silently, so callers
        // assert the state afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void theButtonFollowsTheDownloadToItsEnd() throws Exception {
        // Sets the SPS api's downloadsEntitled field and the DRM instance's activated field to
        // true so the download can go ahead.
        StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", true);
        StandIns.set(VGDrmFactory.getInstance(), "activated", true);

        button.performClick();
        runUntil(() -> activity.getDownloadPresenter().getDownloadState() == DownloadState.COMPLETED);

        assertEquals(DownloadState.COMPLETED, activity.getDownloadPresenter().getDownloadState());
        // A completed download leaves the progress at 100 and the button enabled.
        assertEquals(100, button.getProgress());
        assertTrue(button.isEnabled());
    }

    @Test
    public void aTapOnARunningDownloadPausesItAndTheNextResumesIt() throws Exception {
        StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", true);
        StandIns.set(VGDrmFactory.getInstance(), "activated", true);
        button.performClick();
        runUntil(() -> activity.getDownloadPresenter().getDownloadState() == DownloadState.DOWNLOADING);

        // A tap while the state is DOWNLOADING pauses the download, and the next tap resumes it
        // until it is COMPLETED.
        button.performClick();
        runUntil(() -> activity.getDownloadPresenter().getDownloadState() == DownloadState.PAUSED);
        assertEquals(DownloadState.PAUSED, activity.getDownloadPresenter().getDownloadState());

        button.performClick();
        runUntil(() -> activity.getDownloadPresenter().getDownloadState() == DownloadState.COMPLETED);
        assertEquals(DownloadState.COMPLETED, activity.getDownloadPresenter().getDownloadState());
    }

    @Test
    public void theFirstDownloadRequestOpensTheOnboardingScreenAndTheSecondDoesNot() throws Exception {
        // No entitlement fields are set here; the first tap starts the onboarding activity, which
        // is built from that intent and shows its hero animation and a view tagged
        // DOWNLOAD_ONBOARDING.
        button.performClick();
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent onboarding = shadowOf(activity).getNextStartedActivity();
        ActivityController<DownloadsOnboardingActivity> screen = Robolectric.buildActivity(DownloadsOnboardingActivity.class, onboarding).setup();
        View content = screen.get().findViewById(android.R.id.content);
        assertNotNull(screen.get().<LottieAnimationView>findViewById(R.id.onboarding_hero));
        assertNotNull(content.findViewWithTag("DOWNLOAD_ONBOARDING"));
        // Destroying the screen must remove the tagged view from the content.
        screen.pause().stop().destroy();
        assertNull(content.findViewWithTag("DOWNLOAD_ONBOARDING"));

        button.performClick();
        // A condition that is never true runs the full 20 s, giving the second tap every chance to
        // start an activity before the test asserts that none was started.
        runUntil(() -> false);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnpaidUsersDownloadIsRefusedAndNeverCompletes() throws Exception {
        // Without entitlement the download ends FAILED, its progress stays at 0 and it never
        // reaches COMPLETED.
        StandIns.set(SpsLibrary.getApi(), "downloadsEntitled", false);

        button.performClick();
        runUntil(() -> activity.getDownloadPresenter().getDownloadState() == DownloadState.FAILED);

        assertEquals(0, button.getProgress());
        assertTrue(activity.getDownloadPresenter().getDownloadState() != DownloadState.COMPLETED);
    }
}
