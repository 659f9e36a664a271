/*
 * Supplies the details-page presenter with its collaborators. The handler, view and navigator
 * given to the constructor are handed back unchanged. The data repository, app settings and
 * bitrate retriever are looked up from the application object reached through the stored context
 * on every call. Each call to getServiceProvider or getUserSettings builds a new instance, so
 * callers get a different object each time.
 */
package com.selnelix.pdp;

import android.content.Context;
import android.os.Handler;

import com.selnelix.NowTVApp;
import com.selnelix.data.DataRepository;
import com.selnelix.data.model.Programme;
import com.selnelix.domain.AppSettings;
import com.selnelix.domain.ServiceProvider;
import com.selnelix.downloads.quality.DLBitrateModule;
import com.selnelix.downloads.quality.DLBitrateRetriever;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.playback.PlayOptionsPresenter;
import com.selnelix.util.AppPreferences;
import com.selnelix.util.DefaultServiceProvider;
import com.selnelix.util.UserSettings;

public class DefaultDependencies implements PdpContract.Dependencies {

    private Context context;
    private final Handler handler;
    private final PdpContract.PresenterView view;
    private final PdpContract.Navigator navigator;

    public DefaultDependencies(Context context,
                               Handler handler,
                               PdpContract.PresenterView view,
                               PdpContract.Navigator navigator) {
        this.context = context;
        this.handler = handler;
        this.view = view;
        this.navigator = navigator;
    }

    @Override
    public DataRepository getDataRepository() {
        // Nothing is cached here, so each call returns whatever repository the application object
        // holds at that moment.
        return NowTVApp.from(context).getDataRepository();
    }

    @Override
    public AppSettings getAppSettings() {
        return NowTVApp.from(context).getConfigProvider().getAppSettings();
    }

    @Override
    public ServiceProvider getServiceProvider() {
        return new DefaultServiceProvider();
    }

    @Override
    public DLBitrateRetriever getDLBitrateRetriever() {
        return DLBitrateModule.INSTANCE.getDLBitrateRetriever(context);
    }

    @Override
    public UserSettings getUserSettings() {
        return new AppPreferences(context);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public PdpContract.PresenterView getView() {
        return view;
    }

    @Override
    public PdpContract.Navigator getNavigator() {
        return navigator;
    }

    @Override
    public PlayOptionsPresenter<Programme> createPlayOptionsPresenter(DownloadContentInfo downloadContentInfo, Programme programme) {
        // The play-options presenter is tied to the same view that getView returns, plus one
        // programme and its download info, and a new one is built on every call.
        return new PlayOptionsPresenter<>(view, downloadContentInfo, programme);
    }
}
