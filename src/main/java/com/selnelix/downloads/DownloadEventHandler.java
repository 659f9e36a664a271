/*
 * Receives asset-manager callbacks through the a_2 and g interfaces and keeps a per-asset state
 * map and progress map. It writes each update to the repository on the io scheduler and then emits
 * a DownloadContentInfo on a hot stream. An update flows handleAssetUpdate → buildUpdateModel →
 * persistUpdate → updateRealm → applyRealmUpdate → emitContentInfo. Error callbacks also cancel
 * the download through SpsApi unless the disk is full. Separate streams carry cancel/delete
 * results and the initialisation flag set by d() and e(). Both maps are synchronized because both
 * the callbacks and the io-scheduled update chain write them.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.database.realm.model.DbUpdateModel;
import com.selnelix.downloads.database.realm.model.DownloadRecord;
import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.converters.BaseErrorCodeConverter;
import com.selnelix.downloads.mapper.DownloadContentInfoFactory;
import com.selnelix.downloads.converters.DownloadErrorCodeToErrorCodeConverter;
import com.selnelix.downloads.converters.DownloadStateMapper;
import com.selnelix.downloads.model.CancelDeleteNotificationData;
import com.selnelix.downloads.model.DownloadAssetMetadata;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.sps.SpsApi;
import com.sky.playerframework.player.coreplayer.api.a.a_2;
import com.sky.playerframework.player.coreplayer.api.a.f;
import com.sky.playerframework.player.coreplayer.api.a.g;
import com.sky.playerframework.player.coreplayer.api.download.DownloadErrorType;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import timber.log.Timber;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Handles the download events of the asset manager and forwards them to the local store and the UI streams.
 */
public class DownloadEventHandler implements a_2, g {
    /**
     * A PublishSubject only delivers items emitted after a subscriber joins. The BUFFER conversion
     * in getContentInfoStream queues items for slow subscribers without a size limit.
     */
    private PublishSubject<DownloadContentInfo> contentInfoSubject = PublishSubject.create();
    private PublishSubject<CancelDeleteNotificationData> cancelDeleteSubject = PublishSubject.create();
    /**
     * Starts at false, and being a BehaviorSubject it hands its latest value to each new
     * subscriber; d() and e() replace it.
     */
    private BehaviorSubject<Boolean> bufferedState = BehaviorSubject.createDefault(false);
    /**
     * Holds in-flight repository update observers and SpsApi cancel subscriptions. Update
     * observers delete themselves when they finish.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    private DownloadDeleter deleter;
    private SpsApi spsApi;
    /**
     * Keyed by the asset name given to b(...), which is the only writer; removeProgress clears an
     * entry.
     */
    private Map<String, DownloadProgress> progressByAsset;
    /**
     * Last known SideloadState per asset. handleAssetUpdate reads it to drop progress updates for
     * assets stored as PAUSED.
     */
    private Map<String, SideloadState> sideloadStates;
    private final DownloadRepository repository;
    private DownloadModule module;
    private BaseErrorCodeConverter<DownloadErrorType> errorCodeConverter;

    /**
     * Creates a new instance of the handler
     */
    DownloadEventHandler(DownloadModule module) {
        repository = module.getRealmStore();
        spsApi = module.createSpsApi();
        deleter = module.getSpsRepository();
        this.module = module;
        // keep track of current download states
        sideloadStates = Collections.synchronizedMap(new HashMap<>());
        progressByAsset = Collections.synchronizedMap(new HashMap<>());

        errorCodeConverter = new DownloadErrorCodeToErrorCodeConverter();
    }

    /**
     * Stream of {@link DownloadContentInfo} items including download state information
     * {@link BaseErrorCodeConverter} has more details about errors
     *
     * @return Hot Flowable of {@link DownloadContentInfo}
     */
    Flowable<DownloadContentInfo> getContentInfoStream() {
        return contentInfoSubject.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Observe the initialisation state of the asset manager
     * see {@link #d()} and {@link #e()}
     *
     * @return Hot Flowable of {@link Boolean}
     */
    Flowable<Boolean> getBufferedStateStream() {
        return bufferedState.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Delete and cancel notification stream. Emits a {@link CancelDeleteNotificationData} item indicating the state
     * for each cancel and delete operation.
     *
     * @return Hot Flowable of {@link CancelDeleteNotificationData}
     */
    Flowable<CancelDeleteNotificationData> getDownloadStateStream() {
        return cancelDeleteSubject.toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Notifies downstream observers of the result of a cancel or delete operation
     */
    void sendDeleteOrCancelToUI(String assetId, SideloadState cancelledOrDeleted) {
        Timber.d("sendDeleteOrCancelToUI");
        // The SideloadState is turned into the UI-facing download state by DownloadStateMapper
        // before it is emitted.
        cancelDeleteSubject.onNext(CancelDeleteNotificationData.create(assetId, DownloadStateMapper.create().toDownloadState(cancelledOrDeleted)));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void a(String s, f assetInfo, SideloadParams sideloadParams) {
        // A null error code means the stored record carries no error.
        handleAssetUpdate(s, assetInfo, null);
        Timber.d("onAssetCreated : %s downloading asset : %s", assetInfo.h(), s);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void a(String s, f assetInfo) {
        Timber.d("onDownloadStateChanged : %s downloading asset : %s , record id : %s", assetInfo.h(), s, assetInfo.getAssetId());
        // a state change always applies, so the stored paused state must not hold it back
        sideloadStates.remove(s);
        handleAssetUpdate(s, assetInfo, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void b(String s, f assetInfo) {
        Timber.d("onProgressUpdate : %s downloading asset : %s", assetInfo.h(), s);

        // Progress is stored even when the paused check inside handleAssetUpdate drops the update,
        // so getProgress stays current while updates are ignored. f() is passed as downloaded and
        // g() as total.
        handleAssetUpdate(s, assetInfo, null);

        // put progress
        progressByAsset.put(s, new DownloadProgress(assetInfo.f(), assetInfo.g()));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void a(String assetName, f assetInfo, DownloadErrorType errorCode, int contentType, int contentId) {
        Timber.d("onDownloadError : %s, download error code : %s", assetName, errorCode);
        // The error type goes into the DbUpdateModel and is later converted to a DownloadErrorCode
        // for the emitted info.
        handleAssetUpdate(assetName, assetInfo, errorCode);
        cancelDownloadIfNeeded(assetName, errorCode);
    }

    DownloadProgress getProgress(String s) {
        return progressByAsset.get(s);
    }

    void removeProgress(String s) {
        progressByAsset.remove(s);
    }

    /**
     * Example: if the stored state is PAUSED and assetInfo.g() is 1200, the method returns without
     * persisting or emitting anything. A null assetInfo is always applied, as FAILED.
     */
    private void handleAssetUpdate(String contentId, f assetInfo, DownloadErrorType errorCode) {
        // update state
        if (assetInfo == null) {
            sideloadStates.put(contentId, SideloadState.FAILED);
        } else if (isPausedWithProgress(assetInfo, contentId)) {
            // ignore updates that report progress while the stored state is paused
            return;
        } else {
            sideloadStates.put(contentId, assetInfo.h());
        }

        DbUpdateModel record = buildUpdateModel(contentId, assetInfo, errorCode);
        // update realm
        persistUpdate(contentId, assetInfo, record);
    }

    private DbUpdateModel buildUpdateModel(String contentId, f assetInfo, DownloadErrorType errorCode) {
        // Without assetInfo the record is built as FAILED with a null asset id, but the error type
        // is kept.
        return assetInfo != null ?
                DbUpdateModel.create(contentId, assetInfo.h(), assetInfo.getAssetId(), errorCode) :
                DbUpdateModel.create(contentId, SideloadState.FAILED, null, errorCode);
    }

    private void persistUpdate(final String contentId, final f assetInfo, final DbUpdateModel record) {
        // The observer deletes itself from disposables on either outcome, so the composite does
        // not grow with each update. Exceptions from the logging handlers are swallowed.
        DisposableSingleObserver<Boolean> updateDisposal = new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                disposables.delete(this);
                try {
                    onRealmUpdated(result);
                } catch (Exception ignored) {
                    // logging only
                }
            }

            @Override
            public void onError(Throwable e) {
                disposables.delete(this);
                try {
                    onRealmUpdateError(contentId, e);
                } catch (Exception ignored) {
                    // logging only
                }
            }
        };
        disposables.add(updateDisposal);
        // The state map update and the emission run only after repository.updateState completes.
        // If that write fails, applyRealmUpdate never runs and nothing is emitted. subscribeOn(io)
        // runs the write and the emission on an io thread, so contentInfoSubject subscribers are
        // called there.
        updateRealm(record)
                .flatMap((Function<Boolean, SingleSource<Boolean>>) result -> writeRealm(contentId, assetInfo, record, result))
                .subscribeOn(Schedulers.io())
                .subscribe(updateDisposal);
    }

    private SingleSource writeRealm(String contentId, f assetInfo, DbUpdateModel record, Boolean result) throws Exception {
        // The incoming result is ignored. fromCallable delays applyRealmUpdate until the flatMap
        // subscribes, which is after the write succeeds.
        return Single.fromCallable(() -> applyRealmUpdate(contentId, assetInfo, record));
    }

    private Boolean applyRealmUpdate(String contentId, f assetInfo, DbUpdateModel record) throws Exception {
        // Stores the state again after persistence, using FAILED for a null assetInfo, just as
        // handleAssetUpdate does.
        sideloadStates.put(contentId, assetInfo != null ? assetInfo.h() : SideloadState.FAILED);
        // emit new Download model downstream
        DownloadErrorType downloadError = record.getDownloadErrorCode();
        // With no error type the code stays null, and emitContentInfo attaches no exception.
        DownloadErrorCode code = downloadError != null ? errorCodeConverter.convert(downloadError) : null;
        emitContentInfo(assetInfo, contentId, code);
        return true;
    }

    private static void onRealmUpdated(Boolean result) throws Exception {
        Timber.d("Realm Update successful");
    }

    private static void onRealmUpdateError(String contentId, Throwable e) throws Exception {
        Timber.e(e, "Realm Update failed for %s", contentId);
    }

    private Single<Boolean> updateRealm(DbUpdateModel record) {
        // Turns the Completable into a Single that emits true only after updateState completes; an
        // error passes through unchanged.
        return repository.updateState(record).andThen(Single.just(true));
    }

    /**
     * Example: stored PAUSED with assetInfo.g() = 1200 gives true. Stored PAUSED with g() = 0, any
     * other stored state, no stored state, or a null assetInfo gives false.
     */
    private boolean isPausedWithProgress(f assetInfo, String contentId) {
        SideloadState sideloadStatePause = sideloadStates.get(contentId);
        return sideloadStatePause != null &&
                sideloadStatePause == SideloadState.PAUSED &&
                assetInfo != null &&
                assetInfo.g() > 0;
    }

    private boolean isCancellable(DownloadErrorType errorCode) {
        // errorCode must be non-null: switching on a null enum throws NullPointerException.
        switch (errorCode) {
            case DOWNLOAD_DISK_FULL:
                return false;
            default:
                return true;
        }
    }

    // cancel the download for every error except a full disk
    private void cancelDownloadIfNeeded(String contentId, DownloadErrorType errorCode) {
        if (isCancellable(errorCode)) {
            // The record is looked up on the calling thread. If there is no record, nothing is
            // cancelled.
            DownloadRecord download = repository.findByContentId(contentId);

            if (download != null) {
                // The cancel request uses the record's image URL. On failure, doOnError first runs
                // deleter.cancelDownload on the same URL, and only then does onCancelFailure log
                // the error.
                Disposable cancelDisp =
                        spsApi.cancelDownload(download.getImageUrl()).doOnError(e -> deleteLocalRecord(download, e))
                                .subscribe(payload -> onCancelSuccess(contentId, payload), e -> onCancelFailure(contentId, e));
                disposables.add(cancelDisp);
            }
        }
    }

    private void deleteLocalRecord(DownloadRecord downloadRecord, Throwable e) throws Exception {
        deleter.cancelDownload(downloadRecord.getImageUrl());
    }

    private static void onCancelSuccess(String contentId, SpsCancelDLResponsePayload payload) throws Exception {
        Timber.d("Cancelled successfully %s", contentId);
    }

    private static void onCancelFailure(String contentId, Throwable e) throws Exception {
        Timber.d("Cancel failed for %s", contentId);
    }

    private void emitContentInfo(f assetInfo, String assetId, DownloadErrorCode downloadErrorCode) {
        DownloadRecord record = repository.findByContentId(assetId);

        if (record != null) {
            // create the content info and emit downstream
            DownloadProgress dlProgress = getProgress(record.getEntityId());
            CodedDownloadException downloadException =
                    downloadErrorCode != null ? CodedDownloadException.forCode(downloadErrorCode) : null;

            DownloadContentInfo info =
                    DownloadContentInfoFactory.createFromRecord(record, assetInfo, assetInfo != null ? assetInfo.h() : SideloadState.FAILED, downloadException, dlProgress, false);

            contentInfoSubject.onNext(info);
        } else {
            // With no stored record there is nothing to build an info from, so no item is emitted
            // for this update.
            Timber.d("Could'nt find Download in DB -> %s. Trying to cancel orphaned downloads", assetId);
            // no record for this asset: cancel the orphaned download
            cancelOrphan(assetInfo, assetId);
        }
    }

    private void cancelOrphan(f assetInfo, String assetId) {
        // Passes a null asset id when no assetInfo is available.
        module.createVgDrmApi().clean(assetId, assetInfo != null ? assetInfo.getAssetId() : null);
    }

    void emitBookingFailure(DownloadRecord downloadRecord) {
        // Uses the overload without a progress argument and passes no asset info, with state
        // BOOKING_FAILED.
        contentInfoSubject.onNext(DownloadContentInfoFactory.createFromRecord(downloadRecord, null, SideloadState.BOOKING_FAILED, null, false));
    }

    void emitMetadataError(DownloadAssetMetadata assetMetadata, Throwable t) {
        // Progress here is keyed by the metadata title, so it is found only if that title was the
        // asset name given to b(...).
        DownloadProgress dlProgress = getProgress(assetMetadata.getTitle());
        contentInfoSubject.onNext(DownloadContentInfoFactory.createFromMetadata(assetMetadata, t, SideloadState.FAILED, dlProgress, false));
    }

    @Override
    public void d() {
        // New subscribers to getBufferedStateStream also receive this true, because the subject
        // keeps its latest value.
        bufferedState.onNext(true);
        Timber.d(DownloadEventHandler.class.getSimpleName(), "onAssetManagerInitializationSuccess()");
    }

    @Override
    public void e() {
        bufferedState.onNext(false);
        Timber.d(DownloadEventHandler.class.getSimpleName(), "onAssetManagerInitializationError()");
    }

    /**
     * An immutable pair of byte-style counters. The constructor takes downloaded first and total
     * second, while the fields are declared the other way round.
     */
    public static class DownloadProgress {
        private long total;
        private long downloaded;

        DownloadProgress(long downloaded, long total) {
            this.downloaded = downloaded;
            this.total = total;
        }

        public long getDownloaded() {
            return downloaded;
        }

        public long getTotal() {
            return total;
        }
    }
}
