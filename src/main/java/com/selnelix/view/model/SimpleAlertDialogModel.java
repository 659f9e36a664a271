/*
 * Collects an alert dialog's strings, buttons and actions through AlertDialogModelBuilder, which
 * writes straight into one model instance and returns that same instance from build(). The fields
 * are not final and the class has no setters of its own, so once built, only the builder that made
 * it can still change it.
 */
package com.selnelix.view.model;

import com.selnelix.error.DialogAction;

import java.io.Serializable;

/**
 * The texts, buttons and actions of a simple alert dialog. A button resource id of 0 means the
 * button's default text, or no button for the negative and neutral ones.
 */
public class SimpleAlertDialogModel implements Serializable {

    /**
     * Non-final so the nested builder can assign them directly; a model made with the implicit
     * public constructor has every field null, 0 or false.
     */
    private String title;
    private String message;
    private String errorCode;
    private int errorType;
    private DialogAction positiveAction;
    private DialogAction negativeAction;
    private DialogAction neutralAction;
    private DialogAction dismissAction;
    private boolean showWebLink;
    private String webLinkUrl;
    private int positiveButtonResId;
    private int negativeButtonResId;
    private int neutralButtonResId;
    private boolean cancelable;

    /**
     * A new builder on each call, and with it a new, empty model.
     */
    public static AlertDialogModelBuilder builder() {
        return new AlertDialogModelBuilder();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getErrorCode() {
        return errorCode;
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

    public boolean isCancelable() {
        return cancelable;
    }

    public static class AlertDialogModelBuilder {
        /**
         * Created along with the builder, so one builder owns one model for its whole life.
         */
        private final SimpleAlertDialogModel model = new SimpleAlertDialogModel();

        public AlertDialogModelBuilder title(String title) {
            model.title = title;
            return this;
        }

        public AlertDialogModelBuilder message(String message) {
            model.message = message;
            return this;
        }

        public AlertDialogModelBuilder errorCode(String errorCode) {
            model.errorCode = errorCode;
            return this;
        }

        public AlertDialogModelBuilder errorType(int errorType) {
            model.errorType = errorType;
            return this;
        }

        /**
         * No default here: unless this is called, the positive action stays null, unlike in
         * ErrorModel's builder.
         */
        public AlertDialogModelBuilder positiveAction(DialogAction action) {
            model.positiveAction = action;
            return this;
        }

        public AlertDialogModelBuilder negativeAction(DialogAction action) {
            model.negativeAction = action;
            return this;
        }

        public AlertDialogModelBuilder neutralAction(DialogAction action) {
            model.neutralAction = action;
            return this;
        }

        public AlertDialogModelBuilder dismissAction(DialogAction action) {
            model.dismissAction = action;
            return this;
        }

        public AlertDialogModelBuilder showWebLink(boolean showWebLink) {
            model.showWebLink = showWebLink;
            return this;
        }

        public AlertDialogModelBuilder webLinkUrl(String webLinkUrl) {
            model.webLinkUrl = webLinkUrl;
            return this;
        }

        /**
         * Kept as given; nothing checks that a non-zero id names a real resource.
         */
        public AlertDialogModelBuilder positiveButtonResId(int resId) {
            model.positiveButtonResId = resId;
            return this;
        }

        public AlertDialogModelBuilder negativeButtonResId(int resId) {
            model.negativeButtonResId = resId;
            return this;
        }

        public AlertDialogModelBuilder neutralButtonResId(int resId) {
            model.neutralButtonResId = resId;
            return this;
        }

        /**
         * Stays false if never called, so a model is not cancelable unless asked for.
         */
        public AlertDialogModelBuilder cancelable(boolean cancelable) {
            model.cancelable = cancelable;
            return this;
        }

        /**
         * Returns the builder's own model, not a copy: calling build() twice gives the same
         * object, and setter calls after build() change the model already handed out. For example,
         * build() followed by title("B") makes the earlier result's getTitle() return "B".
         */
        public SimpleAlertDialogModel build() {
            return model;
        }
    }
}
