/*
 * Download error answers that have no failure to map. Each constant builds a dialog from the
 * download error title, its own message and its name as the error code. The dialog has only the OK
 * action, so no retry is offered.
 */
package com.selnelix.error.message;

import com.selnelix.error.DialogAction;
import com.selnelix.error.model.ServiceResponse;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * Fixed error messages.
 */
public enum ErrorMessage implements ServiceResponse {
    UNAVAILABLE_DOWNLOAD_MESSAGE(R.array.download_error_unavailable);

    private final int messageResId;

    ErrorMessage(int messageResId) {
        this.messageResId = messageResId;
    }

    @Override
    public ErrorModel toErrorModel() {
        return ErrorModel.builder()
                .titleResId(R.array.download_error_title)
                .messageResId(messageResId)
                .errorCode(name())
                .action(DialogAction.ACTION_OK_GOT_IT)
                .build();
    }
}
