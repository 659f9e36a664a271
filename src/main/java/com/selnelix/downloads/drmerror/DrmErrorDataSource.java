/*
 * Supplies DrmErrorPresenter's environment checks from the Application context: whether the
 * connection is mobile data, the app-wide DownloadsController stream, and whether the downloads
 * feature flag is on.
 */
package com.selnelix.downloads.drmerror;

import android.app.Application;

import com.selnelix.NowTVApp;
import com.selnelix.contracts.DrmErrorContract;
import com.selnelix.corecomponents.util.NetworkUtil;
import com.selnelix.domain.networkinfo.entity.ConnectionType;
import com.selnelix.downloads.DownloadsController;
import com.selnelix.features.FeatureFlag;

import io.reactivex.Observable;

public class DrmErrorDataSource implements DrmErrorContract.DataSource {

    private Application app;

    public DrmErrorDataSource(Application app) {
        this.app = app;
    }

    @Override
    public boolean isMobileDataConnection() {
        // Any other connection type, including none, gives false.
        return NetworkUtil.getCurrentConnectionType(app) == ConnectionType.MOBILE_DATA;
    }

    @Override
    public Observable<DownloadsController> getDownloadQueue() {
        return NowTVApp.from(app).observeDownloadsController();
    }

    @Override
    public boolean isDownloadsEnabled() {
        return FeatureFlag.FEATURE_DOWNLOADS.isEnabled(app);
    }
}
