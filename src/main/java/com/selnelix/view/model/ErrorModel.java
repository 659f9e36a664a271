package com.selnelix.view.model;

import com.selnelix.error.DialogAction;

/**
 * What an error dialog shows: title and message resources, the error code and the action of its
 * button. A resource id of 0 means none.
 */
public class ErrorModel {

    private final int titleResId;
    private final int messageResId;
    private final String errorCode;
    private final DialogAction action;

    private ErrorModel(Builder builder) {
        titleResId = builder.titleResId;
        messageResId = builder.messageResId;
        errorCode = builder.errorCode;
        action = builder.action;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getTitleResId() {
        return titleResId;
    }

    public int getMessageResId() {
        return messageResId;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public DialogAction getAction() {
        return action;
    }

    public static class Builder {
        private int titleResId;
        private int messageResId;
        private String errorCode;
        private DialogAction action = DialogAction.ACTION_FINISH_OK;

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder messageResId(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        public Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder action(DialogAction action) {
            this.action = action;
            return this;
        }

        public ErrorModel build() {
            return new ErrorModel(this);
        }
    }
}
