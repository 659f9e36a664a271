/*
 * Plain JUnit tests of PlayOptionsPresenter.play, which picks between a download and a stream
 * through a recording PlayActionDispatcher. With a COMPLETED download and streaming possible, it
 * shows play options, and the captured picker listener then dispatches either choice. With a
 * COMPLETED download and no streaming it plays the download directly. Any other state, or no
 * download info, streams.
 */
package com.selnelix.playback;

import android.os.Parcel;

import com.selnelix.domain.action.PlayActionDispatcher;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.downloads.model.SpsContentInfo;
import com.selnelix.error.DialogAction;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PlayOptionsPresenterTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Captured in showPlayOptions and still null if the options were never shown.
     */
    private NowTvPickerDialog.PickerDialogListener picker;

    private PlayActionDispatcher<String> dispatcher(boolean canStream) {
        return new PlayActionDispatcher<String>() {
            @Override public boolean canStream() { return canStream; }
            @Override public void showPlayOptions(NowTvPickerDialog.PickerDialogListener listener) { picker = listener; calls.add("options"); }
            @Override public void playDownload(DownloadContentInfo info, String content) { calls.add("download " + content); }
            @Override public void playStream(String content) { calls.add("stream " + content); }
        };
    }

    private static DownloadContentInfo download(DownloadState state) {
        // Only the state varies between tests; record id 1 and zero sizes are fixed, and every
        // other part of the info is null.
        DrmContentInfo drm = DrmContentInfo.builder().recordId(1L).state(state).progress(0).downloaded(0).total(0).build();
        return new DownloadContentInfo() {
            @Override public DownloadAssetMetadata getAssetMetadata() { return null; }
            @Override public SpsContentInfo getSpsContentInfo() { return null; }
            @Override public DrmContentInfo getDrmContentInfo() { return drm; }
            @Override public Throwable getError() { return null; }
            @Override public Boolean getAutoRenew() { return false; }
            @Override public int describeContents() { return 0; }
            @Override public void writeToParcel(Parcel dest, int flags) { }
        };
    }

    @Test
    public void aCompletedDownloadThatCanAlsoStreamAsksWhichToPlay() {
        new PlayOptionsPresenter<>(dispatcher(true), download(DownloadState.COMPLETED), "film").play();
        // Each picker action plays once: the download first, then the stream, for the same content
        // "film".
        picker.onPickerAction(DialogAction.ACTION_PLAY_FROM_DOWNLOAD, false);
        picker.onPickerAction(DialogAction.ACTION_PLAY_STREAM, false);

        assertEquals(List.of("options", "download film", "stream film"), calls);
    }

    @Test
    public void aCompletedDownloadPlaysDirectlyWhenStreamingIsNotPossibleAndAnyOtherStreams() {
        // Three cases in one log: completed but unable to stream plays the download; a
        // still-downloading item streams; null download info streams.
        new PlayOptionsPresenter<>(dispatcher(false), download(DownloadState.COMPLETED), "film").play();
        new PlayOptionsPresenter<>(dispatcher(true), download(DownloadState.DOWNLOADING), "film").play();
        new PlayOptionsPresenter<>(dispatcher(true), null, "film").play();

        assertEquals(List.of("download film", "stream film", "stream film"), calls);
    }
}
