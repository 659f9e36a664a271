package com.selnelix.downloads.sps;

import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;

import io.a.u;

import java.util.List;

/**
 * batchUpdate's response type is what DeletedTransactionStore.confirmBatchDelete reads confirmed
 * transaction ids from.
 */
public interface SpsApi {

    u<SpsGetDLResponsePayload> getDownloads2();

    u<SpsInitDLResponsePayload> initDownload(String assetId);

    u<SpsBatchUpdateDLResponsePayload> batchUpdate(List<String> transactionIds);

    u<SpsBaseProtectionPayload> getProtection();

    u<SpsCancelDLResponsePayload> cancelDownload(String assetId);
}
