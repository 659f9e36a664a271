/*
 * Builds and holds the collaborators of the downloads package. The constructor creates the DRM
 * factory, the player engine and DRM asset manager, the record store and the SPS deleter, then the
 * objects that read these back from the module, so construction order matters. The get methods
 * return the same shared instances, while each create method returns a new object per call.
 */
package com.selnelix.downloads;

import android.content.Context;
import android.content.SharedPreferences;

import com.nds.vgdrm.api.generic.VGDrmFactory;
import com.selnelix.downloads.drm.DownloadHelper;
import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.RealmDownloadRepository;
import com.selnelix.downloads.database.realm.RealmOperationFactory;
import com.selnelix.downloads.drm2.DrmActivationManager;
import com.selnelix.downloads.drm2.DrmFactory;
import com.selnelix.downloads.sps.CancelledTransactionStore;
import com.selnelix.downloads.sps.DeletedTransactionStore;
import com.selnelix.downloads.sps.SpsApi;
import com.selnelix.downloads.sps.helper.SpsHelper;
import com.selnelix.downloads.cleanup.OrphanedAssetCleaner;
import com.selnelix.downloads.restore.RestorerContract;
import com.selnelix.downloads.api.DownloadsApi;
import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;

/**
 * Holds the dependencies used by the {@link com.selnelix.downloads} package.
 */
class DownloadModule {

    private final DownloadHelper config;
    private final DrmFactory drmHelper;

    private final SideloadManager playerApi;

    private final DrmAssetManager drmApi;
    private final DownloadRepository realmFactory;
    private final DownloadEventHandler downloadManagerRef;
    private final DownloadDeleter spsRepository;
    private final DownloadRepositoryImpl localStore;
    private final RestorerContract restorerHolder;

    DownloadModule(Context context, DownloadHelper config) {
        this.config = config;
        // Built once from config, and reused by every createDrmManager call.
        drmHelper = new DrmFactory(config);

        SideloadManager playerApi;
        DrmAssetManager drmApi;
        // playerApi and drmApi both come from this one factory instance.
        com.sky.playerframework.player.coreplayer.drm.l factory = new com.sky.playerframework.player.coreplayer.drm.l();
        playerApi = factory.a(context);
        drmApi = factory.b(context);

        this.playerApi = playerApi;
        this.drmApi = drmApi;
        this.realmFactory = new RealmDownloadRepository(
                new RealmOperationFactory());
        this.spsRepository = createSpsRepository(context);
        // These three receive `this` and must come after realmFactory and spsRepository.
        // DownloadRestorer's constructor reads getLocalStore(), getRealmStore(), getDrmApi() and
        // getPlayerApi(), so it must be built last or it gets nulls.
        this.downloadManagerRef = new DownloadEventHandler(this);
        this.localStore = new DownloadRepositoryImpl(this);
        this.restorerHolder = new DownloadRestorer(this);
    }

    /**
     * The same handler is returned to every caller, so DownloadManagerImpl and the handler's other
     * users see one set of streams.
     */
    DownloadEventHandler getDownloadManager() {
        return downloadManagerRef;
    }

    SideloadManager getPlayerApi() {
        return playerApi;
    }

    DrmAssetManager getDrmApi() {
        return drmApi;
    }

    /**
     * Returns a new SpsDownloadService on every call; nothing caches it.
     */
    SpsApi createSpsApi() {
        return new SpsDownloadService();
    }

    DownloadRepository getRealmStore() {
        return realmFactory;
    }

    DownloadDeleter getSpsRepository() {
        return spsRepository;
    }

    private SpsHelper createSpsHelper() {
        return new SpsHelper(createSpsApi());
    }

    /**
     * Both transaction stores share one SharedPreferences file, and the deleter and its SpsHelper
     * each get their own SpsApi.
     */
    private DownloadDeleter createSpsRepository(Context context) {
        final SharedPreferences sharedPreferences = getPreferences(context);
        final DeletedTransactionStore deletedTransactionStore = new DeletedTransactionStore(sharedPreferences);
        final CancelledTransactionStore cancelledTransactionStore = new CancelledTransactionStore(sharedPreferences);
        return new DownloadDeleter(createSpsApi(), cancelledTransactionStore, deletedTransactionStore, createSpsHelper());
    }


    /**
     * The file name is the app's package name plus a fixed suffix, and the file is private to the
     * app.
     */
    private SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "DRM_DOWNLOAD_SHARED_PREFS", Context.MODE_PRIVATE);
    }

    DownloadRepositoryImpl getLocalStore() {
        return localStore;
    }

    /**
     * A new manager per call, sharing drmHelper but holding a fresh SpsApi.
     */
    DrmActivationManager createDrmManager() {
        return new DrmActivationManager(this.drmHelper, createSpsApi());
    }

    RestorerContract getRestorer() {
        return restorerHolder;
    }

    DownloadsApi createDownloadsApi() {
        return new DownloadsApi();
    }

    /**
     * Wraps VGDrmFactory's shared instance in a new cleaner on each call.
     */
    OrphanedAssetCleaner createVgDrmApi() {
        return new OrphanedAssetCleaner(VGDrmFactory.getInstance());
    }

    DownloadHelper getConfig() {
        return config;
    }
}
