/*
 * Coordinates downloads across the SPS backend, DRM activation, the record store (realmStore) and
 * the player download engine. Starting a download is one RxJava chain: SPS init, DRM activation,
 * saving the record, background artwork saving, then handing params to the engine. On failure the
 * chain either clears a failed stale copy or reports the error and cancels the SPS transaction.
 * Sync, cancel, pause and resume act on records looked up by content id, while localStore, which
 * DownloadRestorer shares, performs deletions and state queries. Progress and state streams come
 * from the module's DownloadEventHandler.
 */
package com.selnelix.downloads;

import android.text.TextUtils;

import com.selnelix.corecomponents.util.image.ImageSaver;
import com.selnelix.corecomponents.util.image.ImageUrlBuilder;
import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.model.DownloadRecord;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.mapper.DownloadMapper;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.CancelDeleteNotificationData;
import com.selnelix.downloads.model.SpsContentInfo;
import com.selnelix.downloads.model.SpsDownloadParams;
import com.selnelix.downloads.restore.RestorerContract;
import com.selnelix.downloads.sps.SpsApi;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.DownloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayloadElement;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link DownloadManager}.
 */
class DownloadManagerImpl implements DownloadManager {

    /**
     * Source of every collaborator below, and asked for a new DRM activation manager on each
     * download start.
     */
    private final DownloadModule module;

    /**
     * The module's event handler. It is registered with the engine in the constructor and supplies
     * progress removal, error events and the content and state streams.
     */
    private DownloadEventHandler sideloadController;
    private SideloadManager playerDownloader;
    /**
     * Holds only the SPS cancel subscriptions made by cancelInSps; artwork saves are not added
     * here.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Records are looked up here by content id, and a record's getFileSize() value is what
     * localStore's getSideloadState, getById and deleteDownloads receive.
     */
    private final DownloadRepository realmStore;
    private final DownloadDeleter spsRepository;
    private DownloadRepositoryImpl localStore;
    private RestorerContract downloadRestorer;

    private SpsApi downloadsApi;
    private ImageSaver imageSaver;

    /**
     * Every stored collaborator except downloadsApi is a shared module instance; downloadsApi is a
     * fresh SpsDownloadService from createSpsApi.
     */
    DownloadManagerImpl(DownloadModule module, final ImageSaver imageSaver) {
        this.module = module;
        disposables = new io.reactivex.disposables.CompositeDisposable();

        playerDownloader = module.getPlayerApi();

        sideloadController = module.getDownloadManager();
        // playerDownloader must be assigned before this line; the event handler is passed to it
        // before initDownloadEngine runs.
        playerDownloader.a(sideloadController);
        initDownloadEngine();

        downloadsApi = module.createSpsApi();
        realmStore = module.getRealmStore();
        spsRepository = module.getSpsRepository();

        // This is the module's single DownloadRepositoryImpl. DownloadRestorer gets the same
        // instance through getLocalStore(), so deletions made here and there act on one store.
        localStore = module.getLocalStore();

        downloadRestorer = module.getRestorer();

        this.imageSaver = imageSaver;
    }

    /**
     * Returns the shared localStore, so readers see the deletions that this class and the restorer
     * make.
     */
    @Override
    public DownloadDataSource getDataSource() {
        return localStore;
    }

    @Override
    public io.reactivex.Single<Boolean> startDownload(final DownloadAssetMetadata assetMetadata) {
        // The asset title serves as the content id throughout this class. cache() runs the init
        // request once: the main chain and cancelInSps, which subscribes twice, replay the same
        // result or error instead of calling initDownload again. After observeOn, the mapping runs
        // on the io scheduler.
        final io.reactivex.Single u = fetchSpsInit(assetMetadata.getTitle())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .map(payload -> buildDownloadInfo(assetMetadata, payload))
                .cache();

        // The steps run in order, and a failure skips the rest: DRM activation, saving the record,
        // starting the artwork save, mapping to engine params, then the engine handoff.
        // saveDownload moves the chain to the Android main thread, so the handoff runs there. A
        // recovered error ends as true and never reaches doOnError; an unrecovered one is
        // reported, and the SPS cancel is triggered before the subscriber sees it.
        return u.flatMap((Function<SpsDownloadParams, io.reactivex.SingleSource>) DownloadManagerImpl.this::fetchContentInfo)
                .flatMap((Function<DownloadContentInfo, io.reactivex.SingleSource>) DownloadManagerImpl.this::saveDownload)
                .doOnSuccess((Consumer<DownloadContentInfo>) DownloadManagerImpl.this::saveArtworkInBackground)
                .map((Function<DownloadContentInfo, DownloadParams>) DownloadMapper::toDownloadParams)
                .flatMap((Function<DownloadParams, io.reactivex.SingleSource>) DownloadManagerImpl.this::startDownload)
                .onErrorResumeNext((Function<Throwable, io.reactivex.SingleSource>) throwable -> filterExceptionsIfRequired(u, assetMetadata, throwable))
                .doOnError((Consumer<Throwable>) throwable -> handleExceptionIfRequired(assetMetadata, u, throwable));
    }

    /**
     * Passes the current time in epoch milliseconds to the mapper together with the metadata and
     * the SPS response.
     */
    private static SpsDownloadParams buildDownloadInfo(DownloadAssetMetadata assetMetadata, SpsInitDLResponsePayload response)
            throws Exception {
        return DownloadMapper.createSpsDownloadParams(assetMetadata, response, new Date().getTime());
    }

    /**
     * Runs only for errors that recoverFromError passes on. It emits a metadata error for the
     * asset, then cancels the SPS transaction using the cached init result.
     */
    private void handleExceptionIfRequired(DownloadAssetMetadata assetMetadata,
                                           io.reactivex.Single<SpsDownloadParams> u,
                                           Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Error received in filterExceptionsIfRequired()");
        sideloadController.emitMetadataError(assetMetadata, throwable);
        cancelInSps(u);
    }

    /**
     * Fire-and-forget: it subscribes on the io scheduler, errors are only logged and never fail
     * the download chain, and the subscription is not tracked in disposables.
     */
    private void saveArtworkInBackground(final DownloadContentInfo downloadContentInfo) throws Exception {
        saveArtwork(downloadContentInfo)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(DownloadManagerImpl::noop, timber.log.Timber::e);
    }

    /**
     * Yields true once playerDownloader.a returns; anything that call throws becomes an error of
     * the chain.
     */
    private io.reactivex.SingleSource startDownload(final DownloadParams downloadParams) throws Exception {
        timber.log.Timber.d("startDownload() current thread : %s", Thread.currentThread().getName());
        playerDownloader.a(downloadParams);
        return io.reactivex.Single.just(Boolean.valueOf(true));
    }

    private io.reactivex.SingleSource filterExceptionsIfRequired(final io.reactivex.Single<SpsDownloadParams> u,
                                              final DownloadAssetMetadata assetMetadata,
                                              final Throwable throwable) throws Exception {
        return recoverFromError(throwable, u, assetMetadata);
    }

    /**
     * Recovers exactly one case: a CodedDownloadException whose code name equals
     * ERROR_REALM_CONTENT_ALREADY_EXISTS while the stored download's state is failed. In that case
     * the stale local download is deleted and true is emitted without starting a new download.
     * Every other error is re-emitted unchanged. Codes are compared by name(), not by identity.
     */
    private io.reactivex.Single<Boolean> recoverFromError(final Throwable throwable,
                                             final io.reactivex.Single<SpsDownloadParams> u,
                                             final DownloadAssetMetadata assetMetadata) {
        final String contentId = assetMetadata.getTitle();
        final DownloadRecord downloadRecord = realmStore.findByContentId(contentId);
        if (throwable instanceof CodedDownloadException
                && DownloadErrorCode.ERROR_REALM_CONTENT_ALREADY_EXISTS.name().equals(((CodedDownloadException) throwable).getErrorCode().name())
                && SideloadState.isFailed(getSideloadState(contentId))) {
            return removeDownloadById(downloadRecord.getFileSize());
        } else {
            return io.reactivex.Single.error(throwable);
        }
    }

    /**
     * Deletes through localStore by the record's getFileSize() value and maps completion to true.
     */
    private io.reactivex.Single<Boolean> removeDownloadById(final Long fileSize) {
        return localStore.deleteDownloads(Collections.singletonList(fileSize))
                .toSingle((Callable<Boolean>) DownloadManagerImpl::trueResult);
    }

    private static Boolean trueResult() throws Exception {
        return true;
    }

    /**
     * Activation runs first, but its Boolean is ignored and the SPS params' content info is passed
     * on, so only an activation error stops the chain.
     */
    private io.reactivex.Single<DownloadContentInfo> fetchContentInfo(final SpsDownloadParams downloadCallParams) {
        return checkDrmLicense(downloadCallParams)
                .map(drmActive -> extractContentInfo(downloadCallParams, drmActive));
    }

    private static DownloadContentInfo extractContentInfo(SpsDownloadParams downloadCallParams,
                                                          Boolean drmActive) throws Exception {
        return downloadCallParams.getDownloadContentInfo();
    }

    /**
     * Each call builds a new DrmActivationManager, which gets its own new SpsApi.
     */
    private io.reactivex.Single<Boolean> checkDrmLicense(final SpsDownloadParams downloadCallParams) {
        return module.createDrmManager().activate(downloadCallParams.getActivationParams());
    }

    /**
     * Subscribes again to the cached init result. If the params lack a non-empty transaction id,
     * filter empties the Maybe and toSingle() signals NoSuchElementException, which is only
     * logged, as is a cached init error. Otherwise cancelAfterCheck subscribes to the cached
     * Single once more and sends the cancel. The work runs on the io scheduler, and the disposable
     * is kept in disposables.
     */
    private void cancelInSps(final io.reactivex.Single<SpsDownloadParams> u) {
        final io.reactivex.disposables.Disposable disposable = u.filter((Predicate<SpsDownloadParams>) DownloadManagerImpl::hasSpsContentId)
                .toSingle()
                .flatMap((Function) ((Function<SpsDownloadParams, io.reactivex.SingleSource>) downloadCallParams -> cancelAfterCheck(u, downloadCallParams)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe((Consumer<SpsDownloadParams>) DownloadManagerImpl::logCancelled, (Consumer<Throwable>) DownloadManagerImpl::logCancelFailure);
        disposables.add(disposable);
    }

    /**
     * False when the SPS info is null or its transaction id is null or empty; TextUtils.isEmpty
     * covers both.
     */
    private static boolean hasSpsContentId(final SpsDownloadParams downloadCallParams) throws Exception {
        final SpsContentInfo sps = downloadCallParams.getDownloadContentInfo().getSpsContentInfo();
        return sps != null && !TextUtils.isEmpty(sps.getTransactionId());
    }

    private static void logCancelled(SpsDownloadParams downloadCallParams) throws Exception {
        timber.log.Timber.d("Cancelled Download in SPS for transactionId -> %s", downloadCallParams.getDownloadContentInfo().getSpsContentInfo().getTransactionId());
    }

    private static void logCancelFailure(Throwable throwable) throws Exception {
        timber.log.Timber.e(throwable, "Cancelled Download failed in SPS ");
    }

    /**
     * The params already received are ignored, and cancelIfNeeded reads them again from the cached
     * Single.
     */
    private io.reactivex.SingleSource cancelAfterCheck(final io.reactivex.Single<SpsDownloadParams> u, final SpsDownloadParams input) throws Exception {
        return cancelIfNeeded(u);
    }

    /**
     * NOT_INITIATED when no record exists for the content id; otherwise the state localStore
     * reports for the record's getFileSize() value.
     */
    SideloadState getSideloadState(final String contentId) {
        final DownloadRecord result = findEntity(contentId);
        SideloadState result1 = SideloadState.NOT_INITIATED;
        if (result != null) {
            result1 = localStore.getSideloadState(result.getFileSize());
        }
        return result1;
    }

    /**
     * Cancels the download transaction in SPS.
     */
    private io.reactivex.Single<SpsDownloadParams> cancelIfNeeded(final io.reactivex.Single<SpsDownloadParams> u) {
        return u.flatMap((Function<SpsDownloadParams, io.reactivex.SingleSource<? extends SpsDownloadParams>>) this::cancelSpsTransaction);
    }

    private io.reactivex.SingleSource cancelSpsTransaction(final SpsDownloadParams downloadCallParams) throws Exception {
        return cancelSpsDownload(downloadCallParams);
    }

    /**
     * With SPS info present, sends the cancel and, through the zip, emits the original params once
     * the cancel result arrives. fetchCancelPayload has already turned cancel errors into true.
     * Without SPS info, emits the params and makes no request.
     */
    private io.reactivex.Single<SpsDownloadParams> cancelSpsDownload(final SpsDownloadParams downloadCallParams) {
        final SpsContentInfo spsContentInfo = downloadCallParams.getDownloadContentInfo().getSpsContentInfo();
        if (spsContentInfo != null) {
            return fetchCancelPayload(spsContentInfo.getTransactionId())
                    .zipWith(io.reactivex.Single.just(downloadCallParams), DownloadManagerImpl::selectInfo);
        }
        return io.reactivex.Single.just(downloadCallParams);
    }

    /**
     * Emits the stored info for this content first, then live updates from the handler, keeping
     * only items whose asset title equals contentId. With no stored record the lookup maps to
     * null, which RxJava 2 turns into an error. That error is replaced by a
     * DefaultDownloadContentInfo, which the filter drops, so the stream then starts with live
     * updates only.
     */
    @Override
    public io.reactivex.Flowable<DownloadContentInfo> getDownloadStreamFor(final String contentId) {
        return sideloadController.getContentInfoStream()
                .startWith(getDownloadContentInfoFor(contentId))
                .filter((Predicate<DownloadContentInfo>) downloadContentInfo -> isSameContent(contentId, downloadContentInfo));
    }

    /**
     * Rejects the placeholder from getDownloadContentInfoFor before the title comparison reads its
     * asset metadata.
     */
    private static boolean isSameContent(final String contentId,
                                         final DownloadContentInfo downloadContentInfo) throws Exception {
        return !(downloadContentInfo instanceof DefaultDownloadContentInfo)
                && downloadContentInfo.getAssetMetadata().getTitle().equals(contentId);
    }

    @Override
    public io.reactivex.Flowable<DownloadContentInfo> getDownloadStream() {
        return sideloadController.getContentInfoStream();
    }

    /**
     * The deleted-transaction list is fetched once, and cache() shares it among the several
     * subscriptions in syncDeletedDownloads. realmStore.isEmpty() is checked when this method is
     * called, not on subscription. Any error, including an empty result, ends in a silent
     * completion.
     */
    @Override
    public io.reactivex.Completable syncDownloads() {
        final io.reactivex.Single<List<SpsGetDLResponsePayloadElement>> sps =
                fetchDownloadList()
                        .observeOn(io.reactivex.schedulers.Schedulers.io())
                        .map(SpsGetDLResponsePayload::getDeletedtransactionList)
                        .cache();
        return realmStore.isEmpty() ? removeDeletedTransactions(sps).onErrorComplete() : syncDeletedDownloads(sps).onErrorComplete();
    }

    private io.reactivex.Single<SpsGetDLResponsePayload> fetchDownloadList() {
        return downloadsApi.getDownloads();
    }

    @Override
    public io.reactivex.Completable resumeDownloads() {
        return downloadRestorer.restoreDownloads();
    }

    @Override
    public io.reactivex.Completable cleanUpDownloads() {
        return downloadRestorer.restartAll();
    }

    /**
     * Collects the transaction ids of every listed element, whether or not a local record exists.
     * An empty list completes without calling the deleter.
     */
    private io.reactivex.Completable removeDeletedTransactions(final io.reactivex.Single<List<SpsGetDLResponsePayloadElement>> sps) {
        return sps.toFlowable()
                .flatMap((Function<List<SpsGetDLResponsePayloadElement>, org.reactivestreams.Publisher<SpsGetDLResponsePayloadElement>>) io.reactivex.Flowable::fromIterable)
                .map(SpsGetDLResponsePayloadElement::getTransactionId)
                .toList()
                .flatMapCompletable(this::removeDownloads);
    }

    private io.reactivex.Completable removeDownloads(List<String> transactionIds) {
        return transactionIds.isEmpty() ? io.reactivex.Completable.complete() : spsRepository.deleteBatch(transactionIds);
    }

    /**
     * Example: SPS lists A (tx1) and B (tx2) as deleted, and only A has a stored record. A's
     * record id is deleted from localStore, then the zip swaps in the full SPS list, so
     * deleteBatch receives [tx1, tx2]. markDeleted runs even when no element matched. An empty SPS
     * list empties the Maybe, and toSingle then errors; syncDownloads swallows that error.
     */
    private io.reactivex.Completable syncDeletedDownloads(final io.reactivex.Single<List<SpsGetDLResponsePayloadElement>> sps) {
        return sps.toFlowable()
                .flatMap((Function<List<SpsGetDLResponsePayloadElement>, org.reactivestreams.Publisher<SpsGetDLResponsePayloadElement>>) io.reactivex.Flowable::fromIterable)
                .filter((Predicate<SpsGetDLResponsePayloadElement>) element -> findEntity(element.getContentId()) != null)
                .map(DownloadManagerImpl.this::getRecordIdOf)
                .toList()
                .toFlowable()
                .flatMapSingle(DownloadManagerImpl.this::markDeleted)
                .zipWith(sps.toFlowable(), DownloadManagerImpl::secondOf)
                .flatMap((Function<List<SpsGetDLResponsePayloadElement>, org.reactivestreams.Publisher<SpsGetDLResponsePayloadElement>>) io.reactivex.Flowable::fromIterable)
                .map(SpsGetDLResponsePayloadElement::getTransactionId)
                .toList()
                .filter((Predicate<List<String>>) DownloadManagerImpl::isNonEmpty)
                .toSingle()
                .flatMapCompletable(this::removeDownloads);
    }

    /**
     * Runs only for elements the preceding filter found a record for, so the lookup is repeated
     * for the same content id.
     */
    private Long getRecordIdOf(SpsGetDLResponsePayloadElement input) throws Exception {
        return realmStore.findByContentId(input.getContentId()).getFileSize();
    }

    /**
     * Deletes the matched ids from localStore and emits true, a value the following zip discards.
     */
    private io.reactivex.SingleSource<Boolean> markDeleted(List<Long> deletedIds) throws Exception {
        return localStore.deleteDownloads(deletedIds).toSingleDefault(true);
    }

    private static boolean isNonEmpty(List<String> strings) throws Exception {
        return strings != null && !strings.isEmpty();
    }

    /**
     * Errors live on the stored record and the items already emitted; nothing else holds them.
     */
    @Override
    public void removeError(String assetId) {
        timber.log.Timber.d("removeError() for %s", assetId);
    }

    @Override
    public void removeProgress(String assetId) {
        // This is the same handler call that cancelSideload makes.
        sideloadController.removeProgress(assetId);
    }

    @Override
    public io.reactivex.Completable cancelAllDownloads() {
        // Delegates entirely to the deleter's syncDownloads.
        return spsRepository.syncDownloads();
    }

    /**
     * A missing record is only logged. Otherwise the record's mapped params go to
     * playerDownloader.b synchronously on the caller's thread.
     */
    @Override
    public void pauseDownload(final String contentId) {
        final DownloadRecord downloadRecord = findEntity(contentId);
        if (downloadRecord != null) {
            final DownloadParams downloadParams = toParams(downloadRecord);
            playerDownloader.b(downloadParams);
        } else {
            timber.log.Timber.d("pauseDownload() failed, could not find contentId -> %s", contentId);
        }
    }

    /**
     * Called once from the constructor and again on each subscription to pauseDownloads.
     */
    private void initDownloadEngine() {
        playerDownloader.a();
    }

    /**
     * Initialises the player downloader.
     */
    @Override
    public io.reactivex.Completable pauseDownloads() {
        return io.reactivex.Completable.fromAction(this::initDownloadEngine);
    }

    /**
     * A missing record is only logged, as in pauseDownload.
     */
    @Override
    public void resumeDownload(final String contentId) {
        final DownloadRecord downloadRecord = findEntity(contentId);
        if (downloadRecord != null) {
            final DownloadParams downloadParams = toParams(downloadRecord);
            // Uses the same params mapping as pauseDownload, but passes them to
            // playerDownloader.c.
            playerDownloader.c(downloadParams);
        } else {
            timber.log.Timber.d("resumeDownload() failed, could not find contentId -> %s", contentId);
        }
    }

    /**
     * The record lookup happens at call time. A missing record returns an error Completable with
     * ERROR_REALM_CONTENT_NOT_FOUND, and nothing else runs. Otherwise the engine cancel, local
     * delete, UI notice and SPS cancel all wait for subscription.
     */
    @Override
    public io.reactivex.Completable cancelDownload(final String contentId) {
        final DownloadRecord entity = findEntity(contentId);
        if (entity != null) {
            return cancelDownload(contentId, entity);
        } else {
            return io.reactivex.Completable.error(CodedDownloadException.forCode(DownloadErrorCode.ERROR_REALM_CONTENT_NOT_FOUND));
        }
    }

    /**
     * cancelSideload runs first on subscription. The record it returns is ignored, and the
     * captured entity is used for the remaining steps.
     */
    private io.reactivex.Completable cancelDownload(final String contentId, final DownloadRecord entity) {
        return io.reactivex.Single.fromCallable(() -> cancelSideload(entity, contentId))
                .flatMap((Function) ((Function<DownloadRecord, io.reactivex.SingleSource>) input -> deleteAfterCancel(contentId, entity, input)))
                .ignoreElement();
    }

    private DownloadRecord cancelSideload(final DownloadRecord downloadRecord,
                                          final String contentId) throws Exception {
        final DownloadParams downloadParams = toParams(downloadRecord);
        // Cancels the engine's download, not the start used by startDownload.
        playerDownloader.cancelSideload(downloadParams);
        // After the engine call, clears progress for the content and emits a booking-failure event
        // for the record.
        sideloadController.removeProgress(contentId);
        sideloadController.emitBookingFailure(downloadRecord);
        return downloadRecord;
    }

    private io.reactivex.SingleSource deleteAfterCancel(final String contentId,
                                     final DownloadRecord downloadRecord,
                                     final DownloadRecord input) throws Exception {
        return deleteAndCancelInSps(contentId, downloadRecord);
    }

    /**
     * Deletes the stored content, then notifies the UI with state DOWNLOADING, zipped with an SPS
     * cancel keyed by the record's getImageUrl() value. Because fetchCancelPayload turns errors
     * into true, an SPS failure does not fail the cancel; only the local delete or the UI step
     * can.
     */
    private io.reactivex.Single<Boolean> deleteAndCancelInSps(final String contentId,
                                             final DownloadRecord downloadRecord) {
        return deleteContent(contentId)
                .andThen(io.reactivex.Single.just(contentId))
                .flatMap((Function<String, io.reactivex.SingleSource<Boolean>>) this::updateStateAsync)
                .zipWith(fetchCancelPayload(downloadRecord.getImageUrl()), DownloadManagerImpl::firstOf);
    }

    private io.reactivex.SingleSource updateStateAsync(String input) throws Exception {
        return setDownloading(input);
    }

    private io.reactivex.Completable deleteContent(String contentId) {
        return realmStore.deleteContent(contentId);
    }

    /**
     * fromCallable defers the UI notice, so it is sent only after deleteContent completes.
     */
    private io.reactivex.Single<Boolean> setDownloading(final String contentId) {
        return io.reactivex.Single.fromCallable(() -> updateSideloadState(contentId));
    }

    private Boolean updateSideloadState(String contentId) throws Exception {
        sideloadController.sendDeleteOrCancelToUI(contentId, SideloadState.DOWNLOADING);
        return true;
    }

    /**
     * Keeps the UI result and discards the SPS cancel result.
     */
    private static Boolean firstOf(Boolean t1, Boolean t2) throws Exception {
        return t1;
    }

    @Override
    public io.reactivex.Flowable<CancelDeleteNotificationData> getStateStream() {
        return sideloadController.getDownloadStateStream();
    }

    /**
     * Maps the info to a record, saves it, then re-emits the same info. observeOn switches
     * downstream work to the Android main thread, so every later step of startDownload runs there.
     * A save error ends the chain.
     */
    private io.reactivex.Single<DownloadContentInfo> saveDownload(final DownloadContentInfo downloadContentInfo) {
        timber.log.Timber.d("saveDownloadInRealm() thread name : %s", Thread.currentThread().getName());
        return io.reactivex.Single.just(downloadContentInfo)
                .map(DownloadMapper::toRecord)
                .flatMapCompletable(this::saveEntryToRealm)
                .andThen(io.reactivex.Single.just(downloadContentInfo))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Saves two images in parallel: the asset's getSeasonName() value as given, and a URL built
     * from its getLanguage() value. mergeArray completes when both saves finish and fails on the
     * first error.
     */
    private io.reactivex.Completable saveArtwork(final DownloadContentInfo downloadContentInfo) {
        String logoUrl = ImageUrlBuilder.build(downloadContentInfo.getAssetMetadata().getLanguage());
        return io.reactivex.Completable.mergeArray(imageSaver.save(downloadContentInfo.getAssetMetadata().getSeasonName()), imageSaver.save(logoUrl));
    }

    private io.reactivex.Completable saveEntryToRealm(DownloadRecord input) {
        return realmStore.saveContent(input);
    }

    private io.reactivex.Single<SpsInitDLResponsePayload> fetchSpsInit(final String contentId) {
        return downloadsApi.initDownload(contentId);
    }

    /**
     * Yields true for a payload and false for null. On a cancel error the transaction id is stored
     * through the deleter's cancelDownload and true is returned.
     */
    private io.reactivex.Single<Boolean> fetchCancelPayload(String transactionId) {
        // The transaction id comes from the SPS info in cancelSpsDownload and from the record's
        // getImageUrl() value in deleteAndCancelInSps.
        return downloadsApi.cancelDownload(transactionId)
                .map(DownloadManagerImpl::isPayloadValid)
                .onErrorReturn(error -> handleCancelError(transactionId, error));
    }

    private static Boolean isPayloadValid(SpsCancelDLResponsePayload payload) throws Exception {
        return payload != null;
    }

    private Boolean handleCancelError(String transactionId, Throwable throwable) throws Exception {
        spsRepository.cancelDownload(transactionId);
        return true;
    }

    private DownloadRecord findEntity(final String contentId) {
        return realmStore.findByContentId(contentId);
    }

    /**
     * Any failure here, including a getById error, becomes a single DefaultDownloadContentInfo
     * placeholder.
     */
    private io.reactivex.Flowable<DownloadContentInfo> getDownloadContentInfoFor(final String contentId) {
        return io.reactivex.Flowable.just(contentId)
                .map(this::findEntityById)
                .flatMapSingle(this::toDownloadInfo)
                .onErrorReturn(DownloadManagerImpl::createDefaultInfo);
    }

    private DownloadRecord findEntityById(final String contentId) throws Exception {
        return findEntity(contentId);
    }

    /**
     * Reads the full info from localStore by the record's getFileSize() value.
     */
    private io.reactivex.SingleSource<DownloadContentInfo> toDownloadInfo(DownloadRecord input) throws Exception {
        return localStore.getById(input.getFileSize());
    }

    private static DownloadContentInfo createDefaultInfo(Throwable throwable) throws Exception {
        return new DefaultDownloadContentInfo();
    }

    private DownloadParams toParams(DownloadRecord downloadRecord) {
        return DownloadMapper.toDownloadParams(downloadRecord);
    }

    /**
     * Drops the cancel result so the chain keeps emitting the params.
     */
    private static SpsDownloadParams selectInfo(Boolean cancelResult, SpsDownloadParams downloadCallParams) throws Exception {
        return downloadCallParams;
    }

    private static void noop() throws Exception {
    }

    /**
     * Discards the delete result and passes the SPS list on.
     */
    private static List<SpsGetDLResponsePayloadElement> secondOf(Boolean t1, List<SpsGetDLResponsePayloadElement> t2) throws Exception {
        return t2;
    }
}
