/*
 * Contract between one presenter and the screens it shows download-queue dialogs on. The presenter
 * follows a screen through attach, resume and detach, each call tagged with that screen's
 * analytics screen. The data source gives it the connection type, whether downloads are on, and
 * the download queue as an observable. Dialog button presses come back through DialogHandler with
 * a DialogAction.
 */
package com.selnelix.contracts;

import android.content.DialogInterface;

import com.selnelix.domain.analytics.AnalyticsContract.AnalyticsScreen;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.error.DialogAction;
import com.selnelix.view.model.ErrorModel;

import io.reactivex.Observable;

/**
 * Download queue dialogs (disk full, mobile data off) over the app's screens.
 */
public interface DrmErrorContract {

    interface Presenter {
        void onViewAttached(View view, AnalyticsScreen screen);

        void onViewDetached();

        void onViewResumed(View view, AnalyticsScreen screen);
    }

    /**
     * A screen that can show the dialogs.
     */
    interface View {
        void showFinishErrorDialog(ErrorModel error, DialogHandler handler);

        void showErrorDialog(ErrorModel error, DialogHandler handler);

        AnalyticsScreen getAnalyticsScreen();
    }

    interface DialogHandler {
        void onClick(DialogInterface dialog, DialogAction action);
    }

    interface DataSource {
        boolean isMobileDataConnection();

        Observable<DownloadsController> getDownloadQueue();

        boolean isDownloadsEnabled();
    }
}
