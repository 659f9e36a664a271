/*
 * Turns a download failure into a ServiceResponse that carries a message, an error code and a
 * dialog action. SPS call failures and activation failures can't be fixed by retrying, so they get
 * the OK action. Every other failure is offered a retry.
 */
package com.selnelix.error;

import com.selnelix.downloads.errors.CodedDownloadException;
import com.selnelix.downloads.errors.DownloadErrorCode;
import com.selnelix.downloads.errors.SpsCallException;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * Maps a download failure to the error the screens show: its message and whether trying again can help.
 */
public final class ErrorMapper {

    private ErrorMapper() {
    }

    public static ServiceResponse toServiceResponse(Throwable error, String origin) {
        final String code;
        final int message;
        boolean retryable = true;
        // This is checked before CodedDownloadException, so it wins even for an error that is
        // both.
        if (error instanceof SpsCallException) {
            // The code joins the error code name and the SPS status with "_", for example
            // NAME_403.
            code = ((SpsCallException) error).getErrorCode().name() + "_" + ((SpsCallException) error).getSpsError().getStatusCode();
            message = R.array.download_error_not_entitled;
            retryable = false;
        } else if (error instanceof CodedDownloadException) {
            DownloadErrorCode errorCode = ((CodedDownloadException) error).getErrorCode();
            code = errorCode.name();
            // Disk full and mobile data off have their own messages, but they stay retryable.
            if (errorCode == DownloadErrorCode.ERROR_THROWN_DISK_FULL) {
                message = R.array.download_error_disk_full;
            } else if (errorCode == DownloadErrorCode.ERROR_THROWN_3G_DISABLED) {
                message = R.array.download_error_mobile_data_off;
            } else if (errorCode == DownloadErrorCode.ERROR_ACTIVATION
                    || errorCode == DownloadErrorCode.ERROR_SPS_ACTIVATION_CALL_FAILED) {
                message = R.array.download_error_activation;
                retryable = false;
            } else {
                message = R.array.download_error_generic;
            }
        } else {
            // An error that is neither type is coded by its class's simple name, or "" when there
            // is no error.
            code = error == null ? "" : error.getClass().getSimpleName();
            message = R.array.download_error_generic;
        }
        final DialogAction action = retryable ? DialogAction.ACTION_TRY_AGAIN_DOWNLOAD : DialogAction.ACTION_OK_GOT_IT;
        // The lambda builds a new ErrorModel on each toErrorModel() call from the values fixed
        // above. For example, origin "queue" with ERROR_THROWN_DISK_FULL gives code
        // "queue:ERROR_THROWN_DISK_FULL" and the try-again action. An empty or null origin leaves
        // the code bare.
        return () -> ErrorModel.builder()
                .titleResId(R.array.download_error_title)
                .messageResId(message)
                .errorCode(origin == null || origin.isEmpty() ? code : origin + ":" + code)
                .action(action)
                .build();
    }
}
