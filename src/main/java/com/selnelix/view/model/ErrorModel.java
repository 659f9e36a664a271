/*
 * Holds what an error dialog needs, made only through the nested Builder and read through getters.
 * Every field is final, so a model never changes after build(). The builder's values are copied
 * into the model's own fields, so later builder calls leave models already built untouched. Only
 * the title, message, error code and positive action can be set through this builder; errorType,
 * the negative, neutral and dismiss actions, the button ids and cancelable always come out as 0,
 * null or false.
 */
package com.selnelix.view.model;

import com.selnelix.error.DialogAction;

/**
 * What an error dialog shows: title and message resources, the error code, its buttons and the
 * action each gives. A resource id of 0 means none.
 */
public class ErrorModel {

    private final int titleResId;
    private final int messageResId;
    private final String errorCode;
    private final int errorType;
    private final DialogAction positiveAction;
    private final DialogAction negativeAction;
    private final DialogAction neutralAction;
    private final DialogAction dismissAction;
    private final int positiveButtonResId;
    private final int negativeButtonResId;
    private final int neutralButtonResId;
    private final boolean cancelable;

    /**
     * Private, so the builder is the only way to make one; it reads each builder field as it
     * stands at this moment.
     */
    private ErrorModel(Builder builder) {
        titleResId = builder.titleResId;
        messageResId = builder.messageResId;
        errorCode = builder.errorCode;
        errorType = builder.errorType;
        positiveAction = builder.positiveAction;
        negativeAction = builder.negativeAction;
        neutralAction = builder.neutralAction;
        dismissAction = builder.dismissAction;
        positiveButtonResId = builder.positiveButtonResId;
        negativeButtonResId = builder.negativeButtonResId;
        neutralButtonResId = builder.neutralButtonResId;
        cancelable = builder.cancelable;
    }

    /**
     * Returns a fresh builder on each call; builders share no state.
     */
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

    public int getErrorType() {
        return errorType;
    }

    public DialogAction getPositiveAction() {
        return positiveAction;
    }

    public DialogAction getNegativeAction() {
        return negativeAction;
    }

    public DialogAction getNeutralAction() {
        return neutralAction;
    }

    public DialogAction getDismissAction() {
        return dismissAction;
    }

    public int getPositiveButtonResId() {
        return positiveButtonResId;
    }

    public int getNegativeButtonResId() {
        return negativeButtonResId;
    }

    public int getNeutralButtonResId() {
        return neutralButtonResId;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public static class Builder {
        private int titleResId;
        private int messageResId;
        private String errorCode;
        private int errorType;
        /**
         * Pre-set, so a model built without calling action() still has ACTION_FINISH_OK as its
         * positive action; passing null to action() clears it.
         */
        private DialogAction positiveAction = DialogAction.ACTION_FINISH_OK;
        private DialogAction negativeAction;
        private DialogAction neutralAction;
        private DialogAction dismissAction;
        private int positiveButtonResId;
        private int negativeButtonResId;
        private int neutralButtonResId;
        private boolean cancelable;

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder messageResId(int messageResId) {
            this.messageResId = messageResId;
            return this;
        }

        /**
         * Null is accepted and kept; nothing checks the code's form.
         */
        public Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * The action of the dialog's positive (OK) button.
         */
        public Builder action(DialogAction action) {
            this.positiveAction = action;
            return this;
        }

        /**
         * Each call makes a new model from the builder's current values, so one builder can make
         * several models that differ only in what was set between the calls.
         */
        public ErrorModel build() {
            return new ErrorModel(this);
        }
    }
}
