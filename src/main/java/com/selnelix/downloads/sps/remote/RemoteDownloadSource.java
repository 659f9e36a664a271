package com.selnelix.downloads.sps.remote;

import com.selnelix.downloads.sps.model.BatchCancelResult;

import java.util.List;

import io.reactivex.Single;

/**
 * Tells SPS about locally cancelled download transactions and answers the ones it confirmed.
 */
public interface RemoteDownloadSource {
    Single<BatchCancelResult> getDownloads(List<String> cancelledIds);
}
