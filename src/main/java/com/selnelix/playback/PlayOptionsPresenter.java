/*
 * Chooses between streaming and a finished download when content is played. If a DRM download is
 * complete, it plays directly when streaming is unavailable, and otherwise the user picks through
 * a dialog whose choice is routed by onPickerAction. Every other case streams.
 */
package com.selnelix.playback;

import com.selnelix.error.DialogAction;
import com.selnelix.domain.action.PlayActionDispatcher;
import com.selnelix.domain.action.PlayActionHandler;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DownloadState;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;

public class PlayOptionsPresenter<T> implements PlayActionHandler<T> {

    private PlayActionDispatcher<T> playActionDispatcher;
    private DownloadContentInfo downloadContentInfo;
    private T content;

    public PlayOptionsPresenter(final PlayActionDispatcher<T> playActionDispatcher,
                                final DownloadContentInfo downloadContentInfo,
                                final T content) {
        this.playActionDispatcher = playActionDispatcher;
        this.downloadContentInfo = downloadContentInfo;
        this.content = content;
    }

    @Override
    public void play() {
        // Requires the download info, its DRM info and the COMPLETED state. If any is missing, the
        // content streams.
        if (downloadContentInfo != null && downloadContentInfo.getDrmContentInfo() != null
            && DownloadState.COMPLETED == downloadContentInfo.getDrmContentInfo().getDownloadState()) {
            if (playActionDispatcher.canStream()) {
                playActionDispatcher.showPlayOptions(pickerListener);
            } else {
                playActionDispatcher.playDownload(downloadContentInfo, content);
            }
        } else {
            playActionDispatcher.playStream(content);
        }
    }

    /**
     * The dialog's checkbox value is passed along but never used.
     */
    private final NowTvPickerDialog.PickerDialogListener pickerListener = (DialogAction action, boolean isCheckboxChecked) -> onPickerAction(action, isCheckboxChecked);

    private void onPickerAction(DialogAction action, boolean isCheckboxPicked) {
        switch (action) {
            case ACTION_PLAY_STREAM:
                playActionDispatcher.playStream(content);
                break;
            case ACTION_PLAY_FROM_DOWNLOAD:
                playActionDispatcher.playDownload(downloadContentInfo, content);
                break;
            // Any other action starts nothing.
            default:
                break;
        }
    }
}
