/*
 * Restarts and cleans up stored downloads using the shared local store, the record store, the DRM
 * asset manager and the player engine. restartAll hands every downloading, queued or paused
 * download back to the engine. restoreDownloads runs three deletion passes in sequence: ids from
 * getExpiredDownloads, engine assets with no stored record, and duplicate assets for the same
 * content. Each pass swallows its own errors, so one failure does not stop the later passes.
 */
package com.selnelix.downloads;

import com.selnelix.downloads.database.DownloadRepository;
import com.selnelix.downloads.mapper.DownloadMapper;
import com.selnelix.downloads.converters.DownloadStateMapper;
import com.selnelix.downloads.model.DownloadContentInfo;
import com.selnelix.downloads.model.DrmContentInfo;
import com.selnelix.downloads.restore.RestorerContract;
import com.sky.playerframework.player.coreplayer.api.download.DownloadedAsset;
import com.sky.playerframework.player.coreplayer.api.download.DrmAssetManager;
import com.sky.playerframework.player.coreplayer.api.download.SideloadManager;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.DownloadParams;
import com.sky.playerframework.player.coreplayer.drm.impl.sideload.SideloadState;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implementation of {@link RestorerContract}
 */
public class DownloadRestorer implements RestorerContract {

    private final DownloadRepository store;
    private final DownloadRepositoryImpl downloadManagerRef;
    private final SideloadManager playerApi;
    private final DrmAssetManager drmApi;

    /**
     * downloadManagerRef is the module's localStore, the same instance DownloadManagerImpl holds.
     */
    DownloadRestorer(DownloadModule module) {
        this.store = module.getRealmStore();
        this.drmApi = module.getDrmApi();
        this.downloadManagerRef = module.getLocalStore();
        this.playerApi = module.getPlayerApi();
    }

    /**
     * An exception on any item inside restartDownloads ends the loop early and skips the remaining
     * items, yet the Completable still completes because errors are swallowed.
     */
    @Override
    public io.reactivex.Completable restartAll() {
        return downloadManagerRef.getAllDownloads()
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::restartList))
                .ignoreElement()
                .onErrorComplete();
    }

    private io.reactivex.SingleSource restartList(List<DownloadContentInfo> list) throws Exception {
        return io.reactivex.Single.fromCallable(() -> restartDownloads(list));
    }

    /**
     * Items without DRM info, and states other than downloading, queued or paused, are skipped.
     * The rest are mapped to params and passed to playerApi.a one at a time. Returns true if no
     * call throws.
     */
    private Boolean restartDownloads(List<DownloadContentInfo> input) throws Exception {
        for (DownloadContentInfo content : input) {
            DrmContentInfo record = content.getDrmContentInfo();
            if(record != null) {
                SideloadState state = DownloadStateMapper.create().toSideloadState(record.getDownloadState());

                if (SideloadState.isDownloading(state)
                        || SideloadState.isQueued(state)
                        || SideloadState.isPaused(state)) {

                    DownloadParams params = DownloadMapper.toDownloadParams(content);

                    playerApi.a(params);
                }
            }
        }
        timber.log.Timber.d("restarting downloads finished");
        return true;
    }

    /**
     * andThen starts each pass only after the previous one completes.
     */
    @Override
    public io.reactivex.Completable restoreDownloads() {
        return restartQueued()
                .andThen(restartPaused())
                .andThen(restartFailed());
    }

    /**
     * Deletes from localStore the ids that getExpiredDownloads returns.
     */
    private io.reactivex.Completable restartQueued() {
        return downloadManagerRef.getExpiredDownloads()
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::filterCompleted))
                .ignoreElement()
                .onErrorComplete();
    }

    /**
     * Deletes engine-reported assets whose content id has no stored record.
     */
    private io.reactivex.Completable restartPaused() {
        return downloadManagerRef.fetchDownloadedAssets()
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::filterMissing))
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::filterCompleted))
                .ignoreElement()
                .onErrorComplete();
    }

    /**
     * Deletes the duplicate assets that dedupeDownloads picks.
     */
    private io.reactivex.Completable restartFailed() {
        return downloadManagerRef.fetchDownloadedAssets()
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::restartIds))
                .flatMap((Function) ((Function<List, io.reactivex.SingleSource>) this::filterCompleted))
                .ignoreElement()
                .onErrorComplete();
    }

    /**
     * Deletes every given id through localStore and emits true on completion; a delete error fails
     * only the current pass.
     */
    private io.reactivex.Single<Boolean> filterCompleted(List<Long> input) {
        return downloadManagerRef.deleteDownloads(input)
                .toSingle((Callable<Boolean>) DownloadRestorer::returnTrue);
    }

    private static Boolean returnTrue() throws Exception {
        return true;
    }

    private io.reactivex.Single<List<Long>> restartIds(List<DownloadedAsset> input) {
        return io.reactivex.Single.fromCallable(() -> resolveIds(input));
    }

    private List resolveIds(List<DownloadedAsset> input) throws Exception {
        return dedupeDownloads(input);
    }

    /**
     * Keeps one download per content and returns the ids of the duplicates to remove,
     * preferring completed and further progressed downloads.
     */
    List<Long> dedupeDownloads(List<DownloadedAsset> input) {
        List<Long> duplicates = new ArrayList<>();
        Map<Object, DownloadedAsset> originals = new HashMap<>();

        // The first asset seen for a content id is kept until a later one beats it. When both are
        // completed, or neither beats the other, the earlier asset stays. Example: X1 (content C,
        // DOWNLOADING) arrives, then X2 (content C, COMPLETED); X2 replaces X1, and X1's asset id
        // is returned.
        for (int i = 0; i < input.size(); i++) {
            final DownloadedAsset current = input.get(i);
            if (!originals.containsKey(current.getContentId())) {
                originals.put(current.getContentId(), current);
            } else {
                final DownloadedAsset existing = originals.get(current.getContentId());

                // States are read from drmApi by asset id on every comparison; nothing is cached.
                final SideloadState existingState = drmApi.getSideloadState(existing.getAssetId());
                final SideloadState currentState = drmApi.getSideloadState(current.getAssetId());

                if (SideloadState.isCompleted(currentState) && !SideloadState.isCompleted(existingState)) {
                    originals.remove(existing.getContentId());
                    originals.put(current.getContentId(), current);
                    duplicates.add(existing.getAssetId());
                } else if (SideloadState.isCompleted(existingState) && !SideloadState.isCompleted(currentState)) {
                    duplicates.add(current.getAssetId());
                } else {
                    if (SideloadState.isCompleted(existingState) || existingState.isMoreProgressedState(currentState)) {
                        duplicates.add(current.getAssetId());
                    } else if (SideloadState.isCompleted(currentState) || currentState.isMoreProgressedState(existingState)) {
                        originals.remove(existing.getContentId());
                        originals.put(current.getContentId(), current);
                        duplicates.add(existing.getAssetId());
                    } else if ((SideloadState.isBookingFailed(existingState) || SideloadState.isNotInitiated(existingState))
                            && !SideloadState.isBookingFailed(currentState) && !SideloadState.isFailed(currentState)) {
                        originals.remove(existing.getContentId());
                        originals.put(current.getContentId(), current);
                        duplicates.add(existing.getAssetId());
                    } else {
                        duplicates.add(current.getAssetId());
                    }
                }
            }
        }

        return duplicates;
    }

    private io.reactivex.Single<List<Long>> filterMissing(List<DownloadedAsset> input) {
        return io.reactivex.Single.fromCallable(() -> returnMissing(input));
    }

    private List returnMissing(List<DownloadedAsset> input) throws Exception {
        return missingDownloads(input);
    }

    /**
     * Looks up each asset's content id with findByAssetId and collects the asset ids that have no
     * stored record; an empty input gives an empty list.
     */
    List<Long> missingDownloads(List<DownloadedAsset> input) {
        List<Long> missing = new ArrayList<>();

        for (int i = 0; i < input.size(); i++) {
            if (store.findByAssetId(input.get(i).getContentId()) == null) {
                missing.add(input.get(i).getAssetId());
            }
        }

        return missing;
    }
}
