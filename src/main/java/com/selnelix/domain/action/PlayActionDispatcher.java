package com.selnelix.domain.action;

import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;

/**
 * The screen that carries out a play choice: stream, play the download, or ask the user which.
 */
public interface PlayActionDispatcher<T> {

    boolean canStream();

    void showPlayOptions(NowTvPickerDialog.PickerDialogListener listener);

    void playDownload(DownloadContentInfo downloadContentInfo, T content);

    void playStream(T content);
}
