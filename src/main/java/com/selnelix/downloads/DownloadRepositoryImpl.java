package com.selnelix.downloads;

import com.selnelix.downloads.converters.BaseErrorCodeConverter;
import com.selnelix.downloads.converter.DownloadContentInfoFactory;
import com.selnelix.downloads.converters.DownloadErrorCodeToErrorCodeConverter;
import com.selnelix.downloads.converter.SideloadParamsFactory;
import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;
import com.selnelix.downloads.drm2.DrmActivationManager;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.DownloadException;
import com.selnelix.downloads.lifecycle.AssetManagerSession;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.sky.playerframework.player.coreplayer.api.download.DownloadedAsset;
import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.SideloadErrorCode;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

import io.a.b_2;
import io.a.h_2;
import io.a.u;
import io.a.y;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Combines the DRM manager's downloaded assets with database records. Each query starts with
 * ensureInitialised, which acquires the asset manager session, and ends with resetDrmState, which
 * releases it.
 */
class DownloadRepositoryImpl implements DownloadDataSource {

    private final DownloadModule provider;
    private DrmAssetManager drmManager;
    private final SideloadManager sideloadManager;
    private io.a.b.a_2 disposables;
    private AssetManagerSession assetManager;
    private final int timeoutSeconds;
    private BaseErrorCodeConverter<SideloadErrorCode> cache;
    private DownloadEventHandler sideloadListener;
    private DownloadDeleter assetStore;

    private DownloadRepository database;



    DownloadRepositoryImpl(DownloadModule provider) {
        // Initialisation wait defaults to 60 seconds.
        this(provider, 60);
    }

    DownloadRepositoryImpl(DownloadModule provider, int timeout) {
        this.timeoutSeconds = timeout;
        disposables = new io.a.b.a_2();
        this.provider = provider;
        this.drmManager = provider.getDrmApi();
        this.sideloadManager = provider.getPlayerApi();
        this.sideloadListener = provider.getDownloadManager();
        this.database = provider.getRealmStore();
        this.assetStore = provider.getSpsRepository();
        // Registered once at construction, so DRM events reach the download event handler for this
        // repository's whole life.
        this.drmManager.addListener(sideloadListener);
        this.cache = new DownloadErrorCodeToErrorCodeConverter();
    }

    private void subscribeToShutdown() {
        // The session is created on first use. The null check keeps shutdown observation to a
        // single subscription.
        if (assetManager == null) {
            assetManager = provider.createDownloadsApi();
            disposables.a(assetManager.observeShutdown().a(this::handleShutdownState, DownloadRepositoryImpl::logShutdownError));
        }
    }

    private void handleShutdownState(Boolean shouldShutDown) throws Exception {
        b.a.a_2.b("should shut down? -> %s", shouldShutDown);
        // The DRM manager is shut down before the DRM config is released.
        if (shouldShutDown) {
            shutDownAssetManager();
            releaseDrm();
        }
    }

    private static void logShutdownError(Throwable throwable) throws Exception {
        b.a.a_2.c(throwable, "error shutting down asset manager");
    }

    private void shutDownAssetManager() {
        b.a.a_2.b("Asset manager Shutting down");
        drmManager.shutdown();
    }

    private void releaseDrm() {
        b.a.a_2.b("Asset manager trying to release DRM");
        provider.getConfig().releaseDrm();
    }

    public SideloadState getSideloadState(Long assetId) {
        return drmManager.getSideloadState(assetId);
    }

    u<List<DownloadedAsset>> fetchDownloadedAssets() {
        return ensureInitialised()
                .a(io.a.h.a_2.b())
                .a(DownloadRepositoryImpl::isInitialised)
                .c()
                .a(this::fetchAllDownloadedAssets)
                .a(this::resetDrmState);
    }

    /**
     * Returns the initialisation flag unchanged so it can serve as the condition for going on. The
     * other isInitialised helpers do the same.
     */
    private static boolean isInitialised(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private y fetchAllDownloadedAssets(Boolean aBoolean) throws Exception {
        return u.b(drmManager.getDownloadedAssets());
    }

    @Override
    public u<List<DownloadContentInfo>> getAllDownloads() {
        return ensureInitialised()
                .a(DownloadRepositoryImpl::isInitialisedForAll)
                .c()
                .a(io.a.h.a_2.b())
                .a(this::logAllAvailableThread)
                .a(this::mapAvailableDownloads)
                .a(this::resetDrmState);
    }

    private static boolean isInitialisedForAll(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private y logAllAvailableThread(Boolean aBoolean) throws Exception {
        b.a.a_2.b("getAllAvailableDownloads : getDownloadedAssetList() thread is -> %s", Thread.currentThread().getName());
        return fetchDownloadedAssets();
    }

    private y mapAvailableDownloads(List data) throws Exception {
        return u.b(buildDownloadedList(data));
    }

    public u<List<Long>> getExpiredDownloads() {
        return ensureInitialised()
                .a(DownloadRepositoryImpl::isInitialisedForExpired)
                .c()
                .a(this::logExpiredThread)
                .a(this::findExpiredIds)
                .a(this::resetDrmState);
    }

    private static boolean isInitialisedForExpired(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private y logExpiredThread(Boolean aBoolean) throws Exception {
        b.a.a_2.b("getExpiredDownloads: getDownloadedAssetList() thread is -> %s", Thread.currentThread().getName());
        return fetchDownloadedAssets();
    }

    private y findExpiredIds(List list) throws Exception {
        List<Long> expired = findExpiredAssets2(list);
        b.a.a_2.b("expiredDownloads() %s-> ", expired.size());
        return u.b(expired);
    }

    @Override
    public u<DownloadContentInfo> getDownloadContentInfo2(Long assetId) {
        return ensureInitialised()
                .a(DownloadRepositoryImpl::isInitialisedForInfo)
                .c()
                .a(asset -> logInfoThread(assetId, asset))
                .a(this::buildDownloadContentInfo)
                .a(this::resetDrmState);
    }

    private static boolean isInitialisedForInfo(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private y logInfoThread(Long assetId, Boolean aBoolean) throws Exception {
        b.a.a_2.b("getDownloadContentInfo() thread is -> %s", Thread.currentThread().getName());
        return getDownloadedAsset2(assetId);
    }

    /**
     * A missing asset, or a factory DownloadException, both come out as NoSuchElementException, so
     * callers see one failure type for "not available".
     */
    private y buildDownloadContentInfo(DownloadedAsset ab) throws Exception {
        if (ab != null) {
            DownloadRecord dbAsset = database.findByAssetId(ab.getContentId());
            b.a.a_2.b("getDownloadContentInfo() DownloadedAsset getTimeLeftToExpirationMinutes -> %s", ab.getTimeLeftToExpirationMinutes());
            SideloadState state = getAssetSideloadState(ab);
            DownloadEventHandler.Progress progress = sideloadListener.getProgress(dbAsset.getEntityId());
            try {
                return u.b(DownloadContentInfoFactory.create(
                                dbAsset,
                                ab,
                                state,
                                dbAsset.getDrmState() != null ? CodedDownloadException.forCode(cache.convert(dbAsset.getDrmState())) : null,
                                progress,
                                true
                        )
                );
            } catch (DownloadException e) {
                b.a.a_2.c(e);
                return u.b(new NoSuchElementException());
            }

        }
        return u.b(new NoSuchElementException());
    }

    private DownloadRecord findDatabaseAsset(String url) {
        return database.findByContentId(url);
    }

    @Override
    public u<DownloadContentInfo> getDownloadContentInfoByUrl(String url) {
        return u.b(() -> findDatabaseAsset(url))
                .a(this::getDownloadContentInfoForRecord);
    }

    private y getDownloadContentInfoForRecord(DownloadRecord dbAsset) throws Exception {
        // The record's getFileSize value is used as the DRM asset id here, as it is in the delete
        // paths.
        return getDownloadContentInfo2(dbAsset.getFileSize());
    }

    private SideloadState getAssetSideloadState(DownloadedAsset ab) {
        return drmManager.getSideloadState(ab.getAssetId());
    }

    u<DownloadedAsset> getDownloadedAsset2(Long id) {
        return ensureInitialised()
                .a(DownloadRepositoryImpl::isInitialisedForAsset)
                .c()
                .a((Boolean ab) -> logAssetThread(id, ab))
                .a(this::resetDrmState);
    }

    private static boolean isInitialisedForAsset(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private y logAssetThread(Long id, Boolean aBoolean2) throws Exception {
        DownloadedAsset asset = drmManager.getDownloadedAsset(id);
        b.a.a_2.b("getDownloadedAsset()  thread is -> %s", Thread.currentThread().getName());
        return u.b(asset);
    }

    /**
     * An asset counts as expired if no database record has its content id, or if its time left is
     * negative. For example, -1 minutes is expired and 0 is not. This is the opposite of the keep
     * rule in buildDownloadedList.
     */
    private List<Long> findExpiredAssets2(List<DownloadedAsset> downloadedAsset) {
        List<Long> expired = new ArrayList<>();
        b.a.a_2.b("findExpiredAssets() started ");
        for (int i = 0, size = downloadedAsset.size(); i < size; ++i) {
            DownloadedAsset asset = downloadedAsset.get(i);
            if (database.findByAssetId(asset.getContentId()) == null || asset.getTimeLeftToExpirationMinutes() < 0) {
                expired.add(asset.getAssetId());
            }
        }
        b.a.a_2.b("findExpiredAssets() finished ");
        return expired;
    }

    private List<DownloadContentInfo> buildDownloadedList(List<DownloadedAsset> drm) {
        List<DownloadContentInfo> downloads = new ArrayList<>();
        for (int i = 0, size = drm.size(); i < size; ++i) {
            DownloadedAsset drmAsset = drm.get(i);
            DownloadRecord dbAsset = database.findByAssetId(drmAsset.getContentId());
            // Keep only assets that have a database record and have not expired (time left of 0 or
            // more).
            if (dbAsset != null && drmAsset.getTimeLeftToExpirationMinutes() >= 0) {
                // Duplicate guard: keep the item if either id is unset (0 or less) or both match.
                // Record id 42 with DRM id 42 is kept. Record 42 with DRM 57 is logged and
                // skipped. A record id of 0 is always kept.
                if (dbAsset.getFileSize() <= 0 || drmAsset.getAssetId() <= 0 || dbAsset.getFileSize() == drmAsset.getAssetId()) {
                    try {
                        SideloadState state = getAssetSideloadState(drmAsset);
                        // Listing also writes the current sideload state back to the database for
                        // each shown asset.
                        saveAssetState(dbAsset, state);
                        downloads.add(
                                DownloadContentInfoFactory.create(
                                        dbAsset,
                                        drmAsset,
                                        state,
                                        dbAsset.getDrmState() != null ? CodedDownloadException.forCode(cache.convert(dbAsset.getDrmState())) : null,
                                        sideloadListener.getProgress(dbAsset.getEntityId()),
                                        true
                                )
                        );
                    } catch (DownloadException e) {
                        // A failing item is logged and skipped; the rest of the list is still
                        // returned.
                        b.a.a_2.c(e);
                    }
                } else {
                    b.a.a_2.b("Duplicated asset %s local %s drm %s ", dbAsset.getTitle(), dbAsset.getFileSize(), drmAsset.getAssetId());
                }
            }
        }
        return downloads;
    }

    private void saveAssetState(DownloadRecord record, SideloadState state) {
        updateAssetState(record, state)
                .b(io.a.h.a_2.b())
                .e();
    }

    private b_2 updateAssetState(DownloadRecord record, SideloadState state) {
        return database.updateState(
                DbUpdateModel.create(
                        record.getEntityId(),
                        state,
                        record.getFileSize(),
                        null
                ));
    }

    @Override
    public b_2 deleteDownloads(List<Long> ids) {
        return loadDownloadsForDelete(ids)
                .a(io.a.h.a_2.b())
                .a(this::deleteAndReport)
                .d();
    }

    private y deleteAndReport(List<DownloadEntry> downloadEntries) throws Exception {
        // Nothing left to delete, for example after recoverDeleteError turned a failure into an
        // empty list, counts as success.
        if (downloadEntries == null || downloadEntries.isEmpty()) {
            return u.b(true);
        }
        return deleteCompletedAndIncomplete(downloadEntries)
                .a(true)
                .c(false);
    }

    private b_2 deleteCompletedAndIncomplete(List<DownloadEntry> entries) {
        // Unfinished entries are handled first, then completed ones. Completed titles go through
        // removeAssets and unfinished ones through deleteByIds.
        return deleteIncomplete(entries).b(deleteCompleted(entries));
    }

    private b_2 deleteCompleted(List<DownloadEntry> entries) {
        return h_2.a(entries)
                .a(DownloadRepositoryImpl::isCompletedAsset)
                .d(DownloadEntry::getTitle)
                .g()
                .b(this::removeAssets);
    }

    private static boolean isCompletedAsset(DownloadEntry downloadEntry) throws Exception {
        return SideloadState.isCompleted(downloadEntry.getState());
    }

    private b_2 deleteIncomplete(List<DownloadEntry> entries) {
        return h_2.a(entries)
                .a(DownloadRepositoryImpl::isIncompleteAsset)
                .d(DownloadEntry::getTitle)
                .g()
                .b(this::deleteByIds);
    }

    private static boolean isIncompleteAsset(DownloadEntry downloadEntry) throws Exception {
        return !SideloadState.isCompleted(downloadEntry.getState());
    }

    private b_2 deleteByIds(List<String> titles) {
        return clearAssets(titles).d();
    }


    u<List<DownloadEntry>> loadDownloadsForDelete(List<Long> ids) {
        return ensureInitialised()
                .a(io.a.h.a_2.b())
                .d(val -> passThroughList(ids, val))
                .b(DownloadRepositoryImpl::toIterableAll)
                .d(this::deleteDownloadFromDbAndDrm)
                .c(this::deleteAndEmitDownload)
                .g()
                .e(DownloadRepositoryImpl::recoverDeleteError)
                .a(this::finishDelete);
    }

    /**
     * A transient sideload is cancelled before its DRM asset is deleted. deleteAsset runs in every
     * case.
     */
    private DownloadEntry deleteDownloadFromDbAndDrm(Long id) throws Exception {
        DownloadRecord dbAsset = database.findById(id);
        b.a.a_2.b("deleteDownloadsFromDbAndDrm %s", dbAsset.getEntityId());
        SideloadState sideloadState = drmManager.getSideloadState(dbAsset.getFileSize());
        if (sideloadState.isTransientState()) {
            b.a.a_2.b("deleteDownloadsFromDbAndDrm: cancelSideload start");
            sideloadManager.cancelSideload((SideloadParams) SideloadParamsFactory.create(dbAsset));
            b.a.a_2.b("deleteDownloadsFromDbAndDrm: cancelSideload finished");
        }
        b.a.a_2.b("deleteDownloadsFromDbAndDrm: deleteAsset start");
        drmManager.deleteAsset(dbAsset.getFileSize());
        b.a.a_2.b("deleteDownloadsFromDbAndDrm: deleteAsset finished");
        return buildAssetWrapper(
                dbAsset.getFileSize(),
                sideloadState
        );
    }

    private y deleteAndEmitDownload(DownloadEntry entry) throws Exception {
        return deleteAsset(entry).a(u.b(entry));
    }

    /**
     * A CodedDownloadException is passed on. Any other failure becomes an empty list, which
     * deleteAndReport treats as nothing to delete.
     */
    private static y recoverDeleteError(Throwable throwable) throws Exception {
        b.a.a_2.c(throwable, "deleteDownloadsFromDbAndDrm: onErrorResumeNext");
        if (throwable instanceof CodedDownloadException) {
            return u.b(throwable);
        }
        return u.b(Collections.emptyList());
    }

    private void finishDelete() throws Exception {
        resetDrmState();
    }

    private b_2 deleteAsset(DownloadEntry downloadEntry) {
        return removeAssetFromDb(downloadEntry).d();
    }

    private b_2 removeAssetFromDb(DownloadEntry downloadEntry) {
        // The database content is removed before the event handler is told the asset was deleted.
        return database.deleteContent(downloadEntry.getContentId())
                .a(u.b(downloadEntry))
                .a(this::deleteAssetFromDrm)
                .d();
    }

    private y deleteAssetFromDrm(DownloadEntry entry) throws Exception {
        return deleteAssetFromDrmAsync(entry.getContentId(), entry.getState());
    }

    private u deleteAssetFromDrmAsync(String asset, SideloadState currentState) {
        return u.b(() -> deleteAssetFromDrmSync(asset, currentState));
    }

    private Boolean deleteAssetFromDrmSync(String asset, SideloadState currentState) throws Exception {
        // The handler is skipped when the content id or state is missing, but the result is still
        // true, so the deletion counts as done.
        if (asset != null && currentState != null) {
            sideloadListener.onAssetDeleted(
                    asset,
                    currentState
            );
        }
        return true;
    }

    @Override
    public b_2 deleteAllDownloads2() {

        // Filled while records are visited and read later in deleteAllCompleted. They are made per
        // call, so separate calls never share them.
        List<String> active = new ArrayList<>();
        List<String> complete = new ArrayList<>();

        return ensureInitialised()
                .a(io.a.h.a_2.b())
                .d(this::checkDrmDeleteResult)
                .d(ignored -> loadAllAssets(ignored))
                .b(DownloadRepositoryImpl::toIterableList)
                .d(dbAsset -> cancelOrRecordAsset(active, complete, dbAsset))
                .g()
                .b(ids -> deleteAllCompleted(complete, active, ids))
                .c(this::resetDrmState);
    }

    private Object checkDrmDeleteResult(Boolean ignored) throws Exception {
        if (!drmManager.deleteAllAssets()) {
            b.a.a_2.b("deleteAllDownloads() on DRM failed !!");
            return b_2.b(
                    CodedDownloadException.forCode(DownloadErrorCode.ERROR_DELETE_ALL_DOWNLOADS_FAILED)
            );
        }
        return true;
    }

    private List loadAllAssets(Object ignored) throws Exception {
        return database.getAll();
    }

    private String cancelOrRecordAsset(List<String> active, List<String> complete, DownloadRecord dbAsset) throws Exception {
        // A record that is not completed has its sideload cancelled and is listed as active;
        // completed ones are only listed.
        if (!SideloadState.isCompleted(drmManager.getSideloadState(dbAsset.getFileSize()))) {
            active.add(dbAsset.getImageUrl());
            sideloadManager.cancelSideload((SideloadParams) SideloadParamsFactory.create(dbAsset));
        } else {
            complete.add(dbAsset.getImageUrl());
        }
        return dbAsset.getImageUrl();
    }

    /**
     * This is called as (complete, active, ids), so the completed titles go to removeAssets and
     * unfinished ones to deleteByIds. That matches the routing in deleteCompletedAndIncomplete.
     */
    private io.a.f_2 deleteAllCompleted(List<String> active, List<String> complete, List<String> ids) throws Exception {
        return clearDatabase().b(removeAssets(active)).b(deleteByIds(complete));
    }

    private b_2 clearDatabase() {
        return database.deleteAll();
    }


    /**
     * Every call acquires the session, and each query pairs that with resetDrmState. If the
     * manager is already initialised, activation is skipped. Otherwise DRM is activated, then the
     * asset manager is initialised. A false result becomes ERROR_ASSET_MANAGER_NOT_INITIALISED.
     */
    private h_2<Boolean> ensureInitialised() {
        // Must run before acquire, because it creates assetManager on first use.
        subscribeToShutdown();
        assetManager.acquire();
        if (drmManager.isInitialised()) {
            b.a.a_2.b("doInitialiseIfRequired() already initialised ");
            return h_2.a(true);
        } else {
            return activateDrm()
                    .f()
                    .a()
                    .a(this::initialiseAssetManager)
                    .a(timeoutSeconds, TimeUnit.SECONDS)
                    .a(DownloadRepositoryImpl::checkInitialised);
        }
    }

    private org.b.a_2 initialiseAssetManager(Boolean ignored) throws Exception {
        return initialiseIfRequired();
    }

    private static org.b.a_2 checkInitialised(Boolean initialised) throws Exception {
        if (!initialised) {
            return h_2.a(
                    CodedDownloadException.forCode(DownloadErrorCode.ERROR_ASSET_MANAGER_NOT_INITIALISED)
            );
        }
        return h_2.a(true);
    }

    private h_2<Boolean> initialiseIfRequired() {
        return h_2.b(this::startAssetManager)
                .f(this::listenForDrm);
    }

    private Boolean startAssetManager() throws Exception {
        // Initialises only when needed, so repeated calls are harmless.
        if (!drmManager.isInitialised()) {
            drmManager.initialise();
        }
        return true;
    }

    private org.b.a_2 listenForDrm(Boolean success) throws Exception {
        // If initialise already finished there is nothing to wait for; otherwise the wait is
        // handed to the event handler.
        if (drmManager.isInitialised()) {
            b.a.a_2.b("initializeAssetManager() already initialised");
            return h_2.a(true);
        }
        b.a.a_2.b("initializeAssetManager() start listening");
        return sideloadListener.listenForInitialisation();
    }

    private u<Boolean> activateDrm() {
        DrmActivationManager drmActivationManager = provider.createDrmManager();
        // Skip activation when it has already been done.
        if (drmActivationManager.isActivated()) {
            b.a.a_2.b("activateIfNecessary() already initialized and activated ");
            return u.b(true);
        } else {
            return drmActivationManager.activate();
        }
    }

    private DownloadEntry buildAssetWrapper(long id, SideloadState state) {
        // Re-reads the record by id to build the entry from stored values and the given state.
        DownloadRecord record = database.findById(id);
        return new DownloadEntry(
                record.getEntityId(),
                record.getImageUrl(),
                state
        );
    }

    private b_2 removeAssets(List<String> titles) {
        return assetStore.deleteBatch(titles).d();
    }

    private b_2 clearAssets(List<String> titles) {
        // The batch is removed first. The returned result is that of the sync that follows.
        assetStore.removeBatch(titles);
        return assetStore.syncDownloads();
    }


    private void resetDrmState() {
        // Releases the session taken in ensureInitialised.
        assetManager.release();
    }

    private static List passThroughList(List in, Boolean val) throws Exception {
        return in;
    }

    private static Iterable toIterableList(List items) throws Exception {
        return items;
    }

    private static Iterable toIterableAll(List items) throws Exception {
        return items;
    }
}
