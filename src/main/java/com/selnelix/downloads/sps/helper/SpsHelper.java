package com.selnelix.downloads.sps.helper;

import com.selnelix.downloads.sps.SpsApi;
import com.selnelix.downloads.sps.model.BatchCancelResult;
import com.selnelix.downloads.sps.remote.RemoteDownloadSource;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Flowable;
import io.reactivex.Single;
import timber.log.Timber;

/**
 * Sends each locally cancelled transaction to SPS; a transaction counts as confirmed when SPS
 * accepts its cancel. Failed ones stay out of the result, to be sent again on the next sync.
 */
public class SpsHelper implements RemoteDownloadSource {
    private final SpsApi spsApi;

    public SpsHelper(SpsApi spsApi) {
        this.spsApi = spsApi;
    }

    @Override
    public Single<BatchCancelResult> getDownloads(List<String> cancelledIds) {
        return Flowable.fromIterable(cancelledIds)
                .concatMapMaybe(id -> spsApi.cancelDownload(id)
                        .map(payload -> id)
                        .toMaybe()
                        .onErrorComplete(e -> {
                            Timber.d(e, "Cancel not confirmed for %s", id);
                            return true;
                        }))
                .collect(HashSet<String>::new, Set::add)
                .map(BatchCancelResult::new);
    }
}
