/*
 * Declares the SPS download calls, each returning an RxJava Single that yields one response
 * payload or an error.
 */
package com.selnelix.downloads.sps;

import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;

import io.reactivex.Single;

import java.util.List;

public interface SpsApi {

    Single<SpsGetDLResponsePayload> getDownloads();

    Single<SpsInitDLResponsePayload> initDownload(String assetId);

    /**
     * Sends several transaction ids in one call; DeletedTransactionStore reads confirmed ids from
     * this response type.
     */
    Single<SpsBatchUpdateDLResponsePayload> batchUpdate(List<String> transactionIds);

    Single<SpsBaseProtectionPayload> getProtection();

    Single<SpsCancelDLResponsePayload> cancelDownload(String assetId);
}
