/*
 * Connects the DRM asset manager, the local download database and the sideload player so downloads
 * can be listed, looked up, expired and deleted as Rx streams. Each operation that needs DRM
 * starts with ensureInitialised. That call subscribes to shutdown events on first use, acquires
 * the asset session, and activates and initialises DRM when needed. Each such chain ends with a
 * doFinally that releases the session. Read paths join every DRM asset with its database record
 * and the event handler's progress to build DownloadContentInfo values. Delete paths cancel
 * transient sideloads, delete from DRM and the database, notify the UI through the event handler,
 * and remove titles from the asset store.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.converters.BaseErrorCodeConverter;
import com.selnelix.downloads.converters.DownloadErrorCodeToErrorCodeConverter;
import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;
import com.selnelix.downloads.drm2.DrmActivationManager;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.DownloadException;
import com.selnelix.downloads.lifecycle.AssetManagerSession;
import com.selnelix.downloads.mapper.DownloadContentInfoFactory;
import com.selnelix.downloads.mapper.DownloadMapper;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.sky.playerframework.player.coreplayer.api.download.DownloadedAsset;
import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

class DownloadRepositoryImpl implements DownloadDataSource {

    private final DownloadModule provider;
    private DrmAssetManager drmManager;
    private final SideloadManager sideloadManager;
    /**
     * Holds the shutdown subscription that subscribeToShutdown makes once.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Created on the first ensureInitialised call; acquire and release on it bracket each DRM
     * operation in this class.
     */
    private AssetManagerSession assetManager;
    /**
     * Seconds the initialisation stream in ensureInitialised may go without emitting before it
     * fails with a TimeoutException.
     */
    private final int timeoutSeconds;
    /**
     * Turns a record's stored DRM state into the code passed to CodedDownloadException.forCode
     * when building DownloadContentInfo.
     */
    private BaseErrorCodeConverter<DownloadErrorType> cache;
    /**
     * Registered as the DRM listener in the constructor; it also supplies per-entity progress, the
     * buffered state stream that listenForDrm waits on, and the UI delete notices.
     */
    private DownloadEventHandler sideloadListener;
    private DownloadDeleter assetStore;

    private DownloadRepository database;



    DownloadRepositoryImpl(DownloadModule provider) {
        // Uses 60 seconds as the initialisation timeout.
        this(provider, 60);
    }

    DownloadRepositoryImpl(DownloadModule provider, int timeout) {
        this.timeoutSeconds = timeout;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        this.provider = provider;
        this.drmManager = provider.getDrmApi();
        this.sideloadManager = provider.getPlayerApi();
        this.sideloadListener = provider.getDownloadManager();
        this.database = provider.getRealmStore();
        this.assetStore = provider.getSpsRepository();
        // The handler is registered once per repository, before any call here can start DRM
        // initialisation.
        this.drmManager.addListener(sideloadListener);
        this.cache = new DownloadErrorCodeToErrorCodeConverter();
    }

    /**
     * Does work only while assetManager is null, so the session is created and its shutdown stream
     * subscribed just once; later calls reuse the same session.
     */
    private void subscribeToShutdown() {
        if (assetManager == null) {
            assetManager = provider.createDownloadsApi();
            disposables.add(assetManager.observeShutdown().subscribe(this::handleShutdownState, DownloadRepositoryImpl::logShutdownError));
        }
    }

    /**
     * A true value shuts the DRM manager down first and then releases DRM through the module
     * config; false is only logged.
     */
    private void handleShutdownState(Boolean shouldShutDown) throws Exception {
        timber.log.Timber.d("should shut down? -> %s", shouldShutDown);
        if (shouldShutDown) {
            shutDownAssetManager();
            releaseDrm();
        }
    }

    private static void logShutdownError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "error shutting down asset manager");
    }

    private void shutDownAssetManager() {
        timber.log.Timber.d("Asset manager Shutting down");
        drmManager.shutdown();
    }

    private void releaseDrm() {
        timber.log.Timber.d("Asset manager trying to release DRM");
        provider.getConfig().releaseDrm();
    }

    public SideloadState getSideloadState(Long assetId) {
        return drmManager.getSideloadState(assetId);
    }

    /**
     * Emits the DRM manager's downloaded assets, read on the io scheduler after initialisation. If
     * initialisation completes without emitting true, firstOrError fails with
     * NoSuchElementException.
     */
    Single<List<DownloadedAsset>> fetchDownloadedAssets() {
        return ensureInitialised()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(DownloadRepositoryImpl::isInitialised)
                .firstOrError()
                .flatMap(this::fetchAllDownloadedAssets)
                .doFinally(this::resetDrmState);
    }

    /**
     * Lets only true through, so the chain waits for a successful initialisation; the other
     * isInitialised* filters work the same way.
     */
    private static boolean isInitialised(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private SingleSource<List<DownloadedAsset>> fetchAllDownloadedAssets(Boolean aBoolean) throws Exception {
        return Single.just(drmManager.getDownloadedAssets());
    }

    @Override
    public Single<List<DownloadContentInfo>> getAllDownloads() {
        // Moves to io only after the first true arrives. It then fetches through
        // fetchDownloadedAssets, which acquires and releases the session a second time inside this
        // chain.
        return ensureInitialised()
                .filter(DownloadRepositoryImpl::isInitialisedForAll)
                .firstOrError()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::logAllAvailableThread)
                .flatMap(this::mapAvailableDownloads)
                .doFinally(this::resetDrmState);
    }

    private static boolean isInitialisedForAll(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private SingleSource<List<DownloadedAsset>> logAllAvailableThread(Boolean aBoolean) throws Exception {
        timber.log.Timber.d("getAllAvailableDownloads : getDownloadedAssetList() thread is -> %s", Thread.currentThread().getName());
        return fetchDownloadedAssets();
    }

    private SingleSource<List<DownloadContentInfo>> mapAvailableDownloads(List<DownloadedAsset> data) throws Exception {
        return Single.just(buildDownloadedList(data));
    }

    /**
     * Emits the DRM asset ids that findExpiredAssets selects. There is no observeOn here, but the
     * asset read still runs on io because fetchDownloadedAssets switches there.
     */
    public Single<List<Long>> getExpiredDownloads() {
        return ensureInitialised()
                .filter(DownloadRepositoryImpl::isInitialisedForExpired)
                .firstOrError()
                .flatMap(this::logExpiredThread)
                .flatMap(this::findExpiredIds)
                .doFinally(this::resetDrmState);
    }

    private static boolean isInitialisedForExpired(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private SingleSource<List<DownloadedAsset>> logExpiredThread(Boolean aBoolean) throws Exception {
        timber.log.Timber.d("getExpiredDownloads: getDownloadedAssetList() thread is -> %s", Thread.currentThread().getName());
        return fetchDownloadedAssets();
    }

    private SingleSource<List<Long>> findExpiredIds(List<DownloadedAsset> list) throws Exception {
        List<Long> expired = findExpiredAssets(list);
        timber.log.Timber.d("expiredDownloads() %s-> ", expired.size());
        return Single.just(expired);
    }

    @Override
    public Single<DownloadContentInfo> getById(Long assetId) {
        // Resolves the DRM asset by id through getDownloadedAsset, then joins it with its database
        // record; each missing piece ends as NoSuchElementException.
        return ensureInitialised()
                .filter(DownloadRepositoryImpl::isInitialisedForInfo)
                .firstOrError()
                .flatMap(asset -> logInfoThread(assetId, asset))
                .flatMap(this::buildDownloadContentInfo)
                .doFinally(this::resetDrmState);
    }

    private static boolean isInitialisedForInfo(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private SingleSource<DownloadedAsset> logInfoThread(Long assetId, Boolean aBoolean) throws Exception {
        timber.log.Timber.d("getDownloadContentInfo() thread is -> %s", Thread.currentThread().getName());
        return getDownloadedAsset(assetId);
    }

    /**
     * Fails with NoSuchElementException in three cases: the asset is null, no record matches its
     * content id, or the factory throws DownloadException, which is logged first.
     */
    private SingleSource<DownloadContentInfo> buildDownloadContentInfo(DownloadedAsset ab) throws Exception {
        if (ab != null) {
            DownloadRecord dbAsset = database.findByAssetId(ab.getContentId());
            if (dbAsset == null) {
                return Single.error(new NoSuchElementException());
            }
            timber.log.Timber.d("getDownloadContentInfo() DownloadedAsset getTimeLeftToExpirationMinutes -> %s", ab.getTimeLeftToExpirationMinutes());
            SideloadState state = getAssetSideloadState(ab);
            DownloadEventHandler.DownloadProgress progress = sideloadListener.getProgress(dbAsset.getEntityId());
            try {
                // When the record has a stored DRM state, it becomes the info's error. Progress
                // comes from the event handler, keyed by the record's entity id.
                return Single.just(DownloadContentInfoFactory.createFromRecord(
                                dbAsset,
                                ab,
                                state,
                                dbAsset.getDrmState() != null ? CodedDownloadException.forCode(cache.convert(dbAsset.getDrmState())) : null,
                                progress,
                                true
                        )
                );
            } catch (DownloadException e) {
                timber.log.Timber.e(e);
                return Single.error(new NoSuchElementException());
            }

        }
        return Single.error(new NoSuchElementException());
    }

    private DownloadRecord findDatabaseAsset(String url) {
        return database.findByContentId(url);
    }

    @Override
    public Single<DownloadContentInfo> getByContentId(String url) {
        // Finds the record by content id, then reloads it through getById using the record's
        // getFileSize value. If the lookup returns null, fromCallable fails with
        // NullPointerException.
        return Single.fromCallable(() -> findDatabaseAsset(url))
                .flatMap(this::getDownloadContentInfoForRecord);
    }

    private SingleSource<DownloadContentInfo> getDownloadContentInfoForRecord(DownloadRecord dbAsset) throws Exception {
        return getById(dbAsset.getFileSize());
    }

    private SideloadState getAssetSideloadState(DownloadedAsset ab) {
        return drmManager.getSideloadState(ab.getAssetId());
    }

    Single<DownloadedAsset> getDownloadedAsset(Long id) {
        // Reads one asset straight from the DRM manager after initialisation, inside its own
        // acquire/release pair.
        return ensureInitialised()
                .filter(DownloadRepositoryImpl::isInitialisedForAsset)
                .firstOrError()
                .flatMap((Boolean ab) -> logAssetThread(id, ab))
                .doFinally(this::resetDrmState);
    }

    private static boolean isInitialisedForAsset(Boolean aBoolean) throws Exception {
        return aBoolean;
    }

    private SingleSource<DownloadedAsset> logAssetThread(Long id, Boolean aBoolean2) throws Exception {
        DownloadedAsset asset = drmManager.getDownloadedAsset(id);
        timber.log.Timber.d("getDownloadedAsset()  thread is -> %s", Thread.currentThread().getName());
        return Single.just(asset);
    }

    /**
     * An asset counts as expired when no database record matches its content id or its time left
     * is below zero. For example, -1 minutes is expired and 0 is not. The list holds DRM asset
     * ids.
     */
    private List<Long> findExpiredAssets(List<DownloadedAsset> downloadedAsset) {
        List<Long> expired = new ArrayList<>();
        timber.log.Timber.d("findExpiredAssets() started ");
        for (int i = 0, size = downloadedAsset.size(); i < size; ++i) {
            DownloadedAsset asset = downloadedAsset.get(i);
            if (database.findByAssetId(asset.getContentId()) == null || asset.getTimeLeftToExpirationMinutes() < 0) {
                expired.add(asset.getAssetId());
            }
        }
        timber.log.Timber.d("findExpiredAssets() finished ");
        return expired;
    }

    /**
     * Mirrors findExpiredAssets: only assets that have a record and at least zero minutes left are
     * built into the result.
     */
    private List<DownloadContentInfo> buildDownloadedList(List<DownloadedAsset> drm) {
        List<DownloadContentInfo> downloads = new ArrayList<>();
        for (int i = 0, size = drm.size(); i < size; ++i) {
            DownloadedAsset drmAsset = drm.get(i);
            DownloadRecord dbAsset = database.findByAssetId(drmAsset.getContentId());
            if (dbAsset != null && drmAsset.getTimeLeftToExpirationMinutes() >= 0) {
                // Keeps the pair unless both values are positive and differ. A record value of 12
                // with asset id 12 is kept; 12 with 15 is logged as a duplicate and skipped; 0
                // with any asset id is kept.
                if (dbAsset.getFileSize() <= 0 || drmAsset.getAssetId() <= 0 || dbAsset.getFileSize() == drmAsset.getAssetId()) {
                    try {
                        SideloadState state = getAssetSideloadState(drmAsset);
                        // Persists the current sideload state without waiting, so the list is
                        // built whether or not the write finishes.
                        saveAssetState(dbAsset, state);
                        downloads.add(
                                DownloadContentInfoFactory.createFromRecord(
                                        dbAsset,
                                        drmAsset,
                                        state,
                                        dbAsset.getDrmState() != null ? CodedDownloadException.forCode(cache.convert(dbAsset.getDrmState())) : null,
                                        sideloadListener.getProgress(dbAsset.getEntityId()),
                                        true
                                )
                        );
                    } catch (DownloadException e) {
                        // A factory failure drops only this item; the rest of the list is still
                        // built.
                        timber.log.Timber.e(e);
                    }
                } else {
                    timber.log.Timber.d("Duplicated asset %s local %s drm %s ", dbAsset.getTitle(), dbAsset.getFileSize(), drmAsset.getAssetId());
                }
            }
        }
        return downloads;
    }

    private void saveAssetState(DownloadRecord record, SideloadState state) {
        updateAssetState(record, state)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Writes the entity id, the state and the record's getFileSize value; the last field is left
     * null.
     */
    private Completable updateAssetState(DownloadRecord record, SideloadState state) {
        return database.updateState(
                DbUpdateModel.create(
                        record.getEntityId(),
                        state,
                        record.getFileSize(),
                        null
                ));
    }

    @Override
    public Completable deleteDownloads(List<Long> ids) {
        // The delete outcome becomes a Boolean that is then discarded. Callers therefore see
        // completion unless loadDownloadsForDelete itself errors.
        return loadDownloadsForDelete(ids)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(this::deleteAndReport)
                .ignoreElement();
    }

    /**
     * A null or empty list counts as success. Errors while removing titles turn into false instead
     * of failing the chain.
     */
    private SingleSource<Boolean> deleteAndReport(List<DownloadEntry> downloadEntries) throws Exception {
        if (downloadEntries == null || downloadEntries.isEmpty()) {
            return Single.just(true);
        }
        return deleteCompletedAndIncomplete(downloadEntries)
                .toSingleDefault(true)
                .onErrorReturnItem(false);
    }

    private Completable deleteCompletedAndIncomplete(List<DownloadEntry> entries) {
        // Incomplete entries go first, through removeBatch followed by a sync, and completed
        // entries then go through deleteBatch; each of the two steps swallows its own errors.
        return deleteIncomplete(entries).andThen(deleteCompleted(entries));
    }

    private Completable deleteCompleted(List<DownloadEntry> entries) {
        return Flowable.fromIterable(entries)
                .filter(DownloadRepositoryImpl::isCompletedAsset)
                .map(DownloadEntry::getTitle)
                .toList()
                .flatMapCompletable(this::removeAssets);
    }

    private static boolean isCompletedAsset(DownloadEntry downloadEntry) throws Exception {
        return SideloadState.isCompleted(downloadEntry.getState());
    }

    private Completable deleteIncomplete(List<DownloadEntry> entries) {
        return Flowable.fromIterable(entries)
                .filter(DownloadRepositoryImpl::isIncompleteAsset)
                .map(DownloadEntry::getTitle)
                .toList()
                .flatMapCompletable(this::deleteByIds);
    }

    private static boolean isIncompleteAsset(DownloadEntry downloadEntry) throws Exception {
        return !SideloadState.isCompleted(downloadEntry.getState());
    }

    private Completable deleteByIds(List<String> titles) {
        return clearAssets(titles).onErrorComplete();
    }


    /**
     * For each id, cancels and deletes the asset in DRM, then deletes the database content and
     * notifies the UI. A CodedDownloadException, such as a failed initialisation, propagates. Any
     * other error, such as an initialisation timeout, yields an empty list, so no titles are
     * removed from the asset store.
     */
    Single<List<DownloadEntry>> loadDownloadsForDelete(List<Long> ids) {
        return ensureInitialised()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(val -> passThroughList(ids, val))
                .flatMapIterable(DownloadRepositoryImpl::toIterableAll)
                .map(this::deleteDownloadFromDbAndDrm)
                .flatMapSingle(this::deleteAndEmitDownload)
                .toList()
                .onErrorResumeNext(DownloadRepositoryImpl::recoverDeleteError)
                .doFinally(this::finishDelete);
    }

    /**
     * If no record matches the id, dbAsset is null and the first dereference throws, ending the
     * whole chain. The state read here, before the DRM delete, later decides whether the title is
     * treated as completed.
     */
    private DownloadEntry deleteDownloadFromDbAndDrm(Long id) throws Exception {
        DownloadRecord dbAsset = database.findById(id);
        timber.log.Timber.d("deleteDownloadsFromDbAndDrm %s", dbAsset.getEntityId());
        SideloadState sideloadState = drmManager.getSideloadState(dbAsset.getFileSize());
        // Only a transient sideload is cancelled before its asset is deleted.
        if (sideloadState.isTransientState()) {
            timber.log.Timber.d("deleteDownloadsFromDbAndDrm: cancelSideload start");
            sideloadManager.cancelSideload(DownloadMapper.toDownloadParams(dbAsset));
            timber.log.Timber.d("deleteDownloadsFromDbAndDrm: cancelSideload finished");
        }
        timber.log.Timber.d("deleteDownloadsFromDbAndDrm: deleteAsset start");
        drmManager.deleteAsset(dbAsset.getFileSize());
        timber.log.Timber.d("deleteDownloadsFromDbAndDrm: deleteAsset finished");
        // The entry comes from a second lookup keyed by the record's getFileSize value, and it
        // carries the state read before deletion.
        return buildAssetWrapper(
                dbAsset.getFileSize(),
                sideloadState
        );
    }

    /**
     * Emits the entry even when the database or UI step fails, because deleteAsset completes on
     * error.
     */
    private SingleSource<DownloadEntry> deleteAndEmitDownload(DownloadEntry entry) throws Exception {
        return deleteAsset(entry).andThen(Single.just(entry));
    }

    private static SingleSource<List<DownloadEntry>> recoverDeleteError(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "deleteDownloadsFromDbAndDrm: onErrorResumeNext");
        if (throwable instanceof CodedDownloadException) {
            return Single.error(throwable);
        }
        return Single.just(Collections.<DownloadEntry>emptyList());
    }

    private void finishDelete() throws Exception {
        resetDrmState();
    }

    private Completable deleteAsset(DownloadEntry downloadEntry) {
        return removeAssetFromDb(downloadEntry).onErrorComplete();
    }

    /**
     * Deletes the content from the database first; the UI notice goes out only after that
     * succeeds.
     */
    private Completable removeAssetFromDb(DownloadEntry downloadEntry) {
        return database.deleteContent(downloadEntry.getContentId())
                .andThen(Single.just(downloadEntry))
                .flatMap(this::deleteAssetFromDrm)
                .ignoreElement();
    }

    private SingleSource deleteAssetFromDrm(DownloadEntry entry) throws Exception {
        return deleteAssetFromDrmAsync(entry.getContentId(), entry.getState());
    }

    private Single deleteAssetFromDrmAsync(String asset, SideloadState currentState) {
        return Single.fromCallable(() -> deleteAssetFromDrmSync(asset, currentState));
    }

    /**
     * Skips the UI notice when the content id or state is null, but still returns true.
     */
    private Boolean deleteAssetFromDrmSync(String asset, SideloadState currentState) throws Exception {
        if (asset != null && currentState != null) {
            sideloadListener.sendDeleteOrCancelToUI(
                    asset,
                    currentState
            );
        }
        return true;
    }

    @Override
    public Completable deleteAllDownloads() {

        // New lists for each call, filled by the map step before toList completes, so both are
        // full by the time the final Completable is built.
        List<String> active = new ArrayList<>();
        List<String> complete = new ArrayList<>();

        return ensureInitialised()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(this::checkDrmDeleteResult)
                .map(ignored -> loadAllAssets(ignored))
                .flatMapIterable(DownloadRepositoryImpl::toIterableList)
                .map(dbAsset -> cancelOrRecordAsset(active, complete, dbAsset))
                .toList()
                .flatMapCompletable(ids -> deleteAllCompleted(complete, active, ids))
                .doFinally(this::resetDrmState);
    }

    private Object checkDrmDeleteResult(Boolean ignored) throws Exception {
        if (!drmManager.deleteAllAssets()) {
            timber.log.Timber.d("deleteAllDownloads() on DRM failed !!");
            throw CodedDownloadException.forCode(DownloadErrorCode.ERROR_DELETE_ALL_DOWNLOADS_FAILED);
        }
        return true;
    }

    private List<DownloadRecord> loadAllAssets(Object ignored) throws Exception {
        return database.getAll();
    }

    /**
     * Reads each record's state from DRM using its getFileSize value. A state that is not
     * completed means the sideload is cancelled. Returns the record's getImageUrl value, which is
     * also what the lists hold.
     */
    private String cancelOrRecordAsset(List<String> active, List<String> complete, DownloadRecord dbAsset) throws Exception {
        if (!SideloadState.isCompleted(drmManager.getSideloadState(dbAsset.getFileSize()))) {
            active.add(dbAsset.getImageUrl());
            sideloadManager.cancelSideload(DownloadMapper.toDownloadParams(dbAsset));
        } else {
            complete.add(dbAsset.getImageUrl());
        }
        return dbAsset.getImageUrl();
    }

    /**
     * Clears the database first, and a failure there ends the chain. The first list then goes to
     * removeAssets and the second to deleteByIds, each of which ignores its own errors.
     */
    private io.reactivex.CompletableSource deleteAllCompleted(List<String> active, List<String> complete, List<String> ids) throws Exception {
        return clearDatabase().andThen(removeAssets(active)).andThen(deleteByIds(complete));
    }

    private Completable clearDatabase() {
        return database.deleteAll();
    }


    /**
     * Acquires the session on each call, when the chain is built rather than when it is
     * subscribed; each caller releases it in doFinally. Otherwise activation runs and its result
     * is ignored, then initialisation starts. The stream must emit within timeoutSeconds of
     * subscription and between items, or it fails with a TimeoutException.
     */
    private Flowable<Boolean> ensureInitialised() {
        // Has to run before acquire, because it is what creates assetManager on the first call.
        subscribeToShutdown();
        assetManager.acquire();
        // Already initialised DRM short-circuits to a single true.
        if (drmManager.isInitialised()) {
            timber.log.Timber.d("doInitialiseIfRequired() already initialised ");
            return Flowable.just(true);
        } else {
            return activateDrm()
                    .toMaybe()
                    .toFlowable()
                    .flatMap(this::initialiseAssetManager)
                    .timeout(timeoutSeconds, TimeUnit.SECONDS)
                    .flatMap(DownloadRepositoryImpl::checkInitialised);
        }
    }

    private org.reactivestreams.Publisher<Boolean> initialiseAssetManager(Boolean ignored) throws Exception {
        return initialiseIfRequired();
    }

    private static org.reactivestreams.Publisher<Boolean> checkInitialised(Boolean initialised) throws Exception {
        if (!initialised) {
            return Flowable.error(
                    CodedDownloadException.forCode(DownloadErrorCode.ERROR_ASSET_MANAGER_NOT_INITIALISED)
            );
        }
        return Flowable.just(true);
    }

    /**
     * Calls initialise only if it is still needed, then switches to listenForDrm. If
     * initialisation already finished during that call, listenForDrm answers with true at once.
     */
    private Flowable<Boolean> initialiseIfRequired() {
        return Flowable.fromCallable(this::startAssetManager)
                .switchMap(this::listenForDrm);
    }

    private Boolean startAssetManager() throws Exception {
        if (!drmManager.isInitialised()) {
            drmManager.initialise();
        }
        return true;
    }

    private org.reactivestreams.Publisher<Boolean> listenForDrm(Boolean success) throws Exception {
        if (drmManager.isInitialised()) {
            timber.log.Timber.d("initializeAssetManager() already initialised");
            return Flowable.just(true);
        }
        timber.log.Timber.d("initializeAssetManager() start listening");
        // The handler replays its last state first; the answer to this initialise is the one after it.
        return sideloadListener.getBufferedStateStream().skip(1);
    }

    /**
     * Builds a new activation manager on each call; if it reports ready, no activation runs.
     */
    private Single<Boolean> activateDrm() {
        DrmActivationManager drmActivationManager = provider.createDrmManager();
        if (drmActivationManager.isReady()) {
            timber.log.Timber.d("activateIfNecessary() already initialized and activated ");
            return Single.just(true);
        } else {
            return drmActivationManager.initialize();
        }
    }

    private DownloadEntry buildAssetWrapper(long id, SideloadState state) {
        DownloadRecord record = database.findById(id);
        return new DownloadEntry(
                record.getEntityId(),
                record.getImageUrl(),
                state
        );
    }

    /**
     * Errors from deleteBatch are turned into completion so the surrounding chain carries on.
     */
    private Completable removeAssets(List<String> titles) {
        return assetStore.deleteBatch(titles).onErrorComplete();
    }

    /**
     * removeBatch runs on subscription, and syncDownloads is deferred so it is called only after
     * removeBatch returns without throwing.
     */
    private Completable clearAssets(List<String> titles) {
        return Completable.fromAction(() -> assetStore.removeBatch(titles))
                .andThen(Completable.defer(assetStore::syncDownloads));
    }


    /**
     * Pairs with the acquire in ensureInitialised and runs from each chain's doFinally.
     */
    private void resetDrmState() {
        assetManager.release();
    }

    /**
     * Drops the initialisation flag and hands the requested ids on.
     */
    private static List<Long> passThroughList(List<Long> in, Boolean val) throws Exception {
        return in;
    }

    private static Iterable<DownloadRecord> toIterableList(List<DownloadRecord> items) throws Exception {
        return items;
    }

    private static Iterable<Long> toIterableAll(List<Long> items) throws Exception {
        return items;
    }
}
