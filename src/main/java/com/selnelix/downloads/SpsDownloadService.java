package com.selnelix.downloads;

import android.text.TextUtils;

import com.selnelix.downloads.sps.SpsApi;
import com.selnelix.downloads.sps.SpsRequestType;
import com.selnelix.downloads.sps.SpsResponseCallback;
import com.sky.sps.api.common.payload.SpsBaseProtectionPayload;
import com.sky.sps.api.downloads.SpsDownloadStatus;
import com.sky.sps.api.downloads.batch.SpsBatchUpdateDLResponsePayload;
import com.sky.sps.api.downloads.cancel.SpsCancelDLResponsePayload;
import com.sky.sps.api.downloads.get.SpsGetDLResponsePayload;
import com.sky.sps.api.downloads.init.SpsInitDLResponsePayload;
import com.sky.sps.api.play.payload.SpsProtectionType;
import com.sky.sps.client.SpsBatchUpdateStatus;
import com.sky.sps.client.SpsLibrary;

import java.util.List;

/**
 * Internal.
 *
 * For use by the download service
 *
 * SPS API wrappers for download api calls.
 *
 */
class SpsDownloadService implements SpsApi {

    /**
     * Requests the download token for the given content
     *
     * @param contentId id of the content asset
     * @return Single containing the download token response
     */
    @Override
    public io.reactivex.Single<SpsInitDLResponsePayload> initDownload(final String contentId) {
        // The lambda hands its emitter to the SPS callback, so the result arrives through that
        // emitter rather than a return value.
        return io.reactivex.Single.create(e -> requestDownloadToken(contentId, e));
    }

    private void requestDownloadToken(String contentId, io.reactivex.SingleEmitter e) throws Exception {
        // The message travels with the request type into the callback, tied to this one call.
        String infoMsg = "Download call for contentId -> " + contentId;
        SpsLibrary.getApi().getDownloadToken(contentId, wrapCallback(e, SpsRequestType.DOWNLOAD, infoMsg));
    }

    /**
     * Notifies SPS that the download is cancelled
     *
     * @param transactionId id of the download transaction
     * @return Single containing the cancel response
     */
    @Override
    public io.reactivex.Single<SpsCancelDLResponsePayload> cancelDownload(final String transactionId) {
        // Same pattern as initDownload: the emitter from the lambda is completed by the wrapped
        // callback.
        return io.reactivex.Single.create(e -> requestCancel(transactionId, e));
    }

    private void requestCancel(String transactionId, io.reactivex.SingleEmitter e) throws Exception {
        String infoMsg = "Cancel Download call for transactionId -> " + transactionId;
        SpsLibrary.getApi().notifyDownloadCancelled(transactionId, wrapCallback(e, SpsRequestType.CANCEL_DOWNLOAD, infoMsg));
    }

    /**
     * Notifies SPS that the downloads for the given transaction ids are confirmed deleted
     *
     * @param transactionIds ids of the download transactions
     * @return Single containing the batch update response
     */
    @Override
    public io.reactivex.Single<SpsBatchUpdateDLResponsePayload> batchUpdate(final List<String> transactionIds) {
        return io.reactivex.Single.create(e -> requestBatchDelete(transactionIds, e));
    }


    private void requestBatchDelete(List transactionIds, io.reactivex.SingleEmitter e) throws Exception {
        // Ids are joined with commas, e.g. ["t1", "t2"] gives "Batch delete call for -> t1,t2". A
        // long list makes a long message.
        String infoMsg = "Batch delete call for -> " + TextUtils.join(",", transactionIds);
        // Every listed transaction is reported with the single status CONFIRMED_DELETED. There is
        // no per-id status.
        SpsLibrary.getApi().doBatchUpdate(transactionIds, SpsBatchUpdateStatus.CONFIRMED_DELETED, wrapCallback(e, SpsRequestType.BATCH_DELETE, infoMsg));
    }

    /**
     * Gets deleted downloads.
     *
     * @return Single containing deleted downloaded items.
     */
    @Override
    public io.reactivex.Single<SpsGetDLResponsePayload> getDownloads() {
        return io.reactivex.Single.create(this::requestDeletedAssets);
    }

    private void requestDeletedAssets(io.reactivex.SingleEmitter e) throws Exception {
        // Only downloads in DELETED status are requested, with the fixed value 30 as the second
        // argument.
        SpsLibrary.getApi().getDownloads(SpsDownloadStatus.DELETED, 30, wrapCallback(e, SpsRequestType.GET_ALL_DELETED_ASSETS, "Get all deleted assets call"));
    }

    /**
     * Gets the download init token used for activation.
     *
     * @return Single containing the protection payload
     */
    @Override
    public io.reactivex.Single<SpsBaseProtectionPayload> getProtection() {
        return io.reactivex.Single.create(this::requestActivationToken);
    }

    private void requestActivationToken(io.reactivex.SingleEmitter e) throws Exception {
        // The activation token is always requested for the VGC protection type.
        SpsLibrary.getApi().getDownloadInitToken(SpsProtectionType.VGC, wrapCallback(e, SpsRequestType.GET_ACTIVATION_TOKEN, "Get Download Init Token for Activation"));
    }

    <T> SpsResponseCallback<T> wrapCallback(io.reactivex.SingleEmitter<T> emitter, SpsRequestType type, String infoMsg) {
        // Each request gets its own callback, bound to its own emitter, request type and message.
        // Callbacks are never shared between calls.
        return new SpsResponseCallback<>(emitter, type, infoMsg);
    }

}
