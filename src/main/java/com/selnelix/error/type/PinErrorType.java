/*
 * Lists the parental PIN errors the user sees. Each builds a dialog from its title, its message
 * and its name as the error code. It uses the wrong-PIN action so the screen can react to the
 * rejected PIN.
 */
package com.selnelix.error.type;

import com.selnelix.error.DialogAction;
import com.selnelix.view.model.ErrorModel;

import eu.sky.atlas.prod.es.R;

/**
 * Parental PIN errors the user is told about.
 */
public enum PinErrorType {
    SPS_WRONG_PARENTAL_PIN_ERROR(R.array.error_title_parental_pin, R.array.error_message_wrong_parental_pin);

    private final int titleResId;
    private final int messageResId;

    PinErrorType(int titleResId, int messageResId) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    public ErrorModel toErrorModel() {
        return ErrorModel.builder().titleResId(titleResId).messageResId(messageResId).errorCode(name())
                .action(DialogAction.ACTION_WRONG_PIN_ENTERED).build();
    }
}
