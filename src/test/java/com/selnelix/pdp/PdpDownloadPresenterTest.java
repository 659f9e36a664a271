/*
 * Tests PdpDownloadPresenter against a real DownloadButtonView and a handler that only records the
 * metadata it receives in observeDownloadState and startDownload. Binding a downloadable programme
 * starts observation, using metadata built from the programme and the bitrate supplier. Progress
 * reaches the button, and a failure callback leads to a start request. A programme that cannot be
 * downloaded hides the button and is never observed.
 */
package com.selnelix.pdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.selnelix.data.model.Programme;
import com.selnelix.domain.download.DownloadActionHandler;
import com.selnelix.domain.download.DownloadCallback;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.view.widget.download.button.DownloadButtonView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class PdpDownloadPresenterTest {

    /** Records what the presenter asks of the download handler. */
    private static class Handler implements DownloadActionHandler {
        /**
         * Set by observeDownloadState and startDownload respectively; each stays null if the
         * presenter never makes that call, which the second test relies on.
         */
        DownloadAssetMetadata observed;
        DownloadAssetMetadata started;

        @Override public void startDownload(DownloadAssetMetadata assetMetadata, DownloadCallback callback) { started = assetMetadata; }
        @Override public void prepareDownload(DownloadCallback callback) { }
        @Override public void onDownloadInProgress(DownloadAssetMetadata assetMetadata, DownloadCallback callback, int position) { }
        @Override public void onDownloadPaused(DownloadAssetMetadata assetMetadata, DownloadCallback callback, int position) { }
        @Override public void onOtherDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback) { }
        @Override public void observeDownloadState(DownloadAssetMetadata assetMetadata, DownloadCallback callback) { observed = assetMetadata; }
        @Override public void stopObserving(String contentId) { }
        @Override public void removeCallback(DownloadCallback callback) { }
    }

    private static Programme programme(boolean downloadable) throws Exception {
        // Values.blank is not accessible, so it is reached by reflection; it is passed a builder
        // and returns one that the test then fills with a title, a content id and the downloadable
        // flag.
        Method blank = Class.forName("com.selnelix.databinding.Values").getDeclaredMethod("blank", Object.class);
        blank.setAccessible(true);
        Programme.ProgrammeBuilder builder = (Programme.ProgrammeBuilder) blank.invoke(null, Programme.builder());
        return builder.setTitle("The Big Film").setContentId("film1").setIsDownloadable(downloadable).build();
    }

    @Test
    public void bindObservesTheProgrammeAndShowsProgress() throws Exception {
        DownloadButtonView button = new DownloadButtonView(RuntimeEnvironment.getApplication());
        Handler handler = new Handler();
        // The lambda supplies the bitrate, and its 3000 appears as the observed metadata's
        // bitrate.
        PdpDownloadPresenter presenter = new PdpDownloadPresenter(button, handler, () -> 3000, null);

        presenter.bindProgramme(programme(true), false);
        presenter.showDownloading(40, false);

        // The metadata's title field carries the content id, film1, while its subtitle carries the
        // programme title, as the failure case shows.
        assertEquals("film1", handler.observed.getTitle());
        assertEquals(3000, handler.observed.getBitrate());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(40, button.getProgress());

        // Reporting a failure makes the presenter call startDownload, so started then holds
        // metadata whose subtitle is the programme title.
        presenter.onDownloadFailed(false, new RuntimeException());
        assertEquals("The Big Film", handler.started.getSubtitle());
    }

    @Test
    public void notDownloadableHidesTheButton() throws Exception {
        DownloadButtonView button = new DownloadButtonView(RuntimeEnvironment.getApplication());
        Handler handler = new Handler();

        // Binding a programme that cannot be downloaded must hide the button without starting any
        // observation.
        new PdpDownloadPresenter(button, handler, () -> 3000, null).bindProgramme(programme(false), true);

        assertEquals(View.GONE, button.getVisibility());
        assertNull(handler.observed);
    }
}
