package com.selnelix.util;

import android.content.res.Resources;

import androidx.fragment.app.FragmentManager;

import com.selnelix.provider.ReactServices;
import com.selnelix.view.model.ErrorModel;
import com.selnelix.view.model.NowTvDialogLocalisedPickerModel;
import com.selnelix.view.model.SimpleAlertDialogModel;
import com.selnelix.view.widget.dialog.NowTvPickerDialog;
import com.selnelix.view.widget.dialog.SimpleAlertDialog;

/**
 * Helper class responsible of showing generic dialog
 */
public class DialogHelper {


    /**
     * Shows error dialogs for error cases
     *
     * @param fragmentManager   Fragment manager to display the dialog
     * @param resources         Android resources to expand with dialog specific content if it applies
     * @param errorModel        Error model holding content to build dialog UI
     * @param showWebLink       If web link should be shown
     * @param url               Url to set on web link
     * @param alertDialogListener Listener to executed actions
     */
    public static void showErrorDialog(FragmentManager fragmentManager, Resources resources, ErrorModel errorModel, boolean showWebLink, String url, SimpleAlertDialog.AlertDialogListener alertDialogListener) {
        SimpleAlertDialogModel alertDialogModel = buildAlertModel(resources, errorModel, showWebLink, url);
        showAlertDialog(fragmentManager, alertDialogModel, alertDialogListener);
    }


    /**
     * Shows error dialogs for error cases
     *
     * @param fragmentManager   Fragment manager to display the dialog
     * @param resources         Android resources to expand with dialog specific content if it applies
     * @param errorModel        Error model holding content to build dialog UI
     * @param alertDialogListener Listener to executed actions
     */
    public static void showErrorDialog(FragmentManager fragmentManager, Resources resources, ErrorModel errorModel, SimpleAlertDialog.AlertDialogListener alertDialogListener) {
        // Same as the other overload, with no web link and an empty URL.
        SimpleAlertDialogModel alertDialogModel = buildAlertModel(resources, errorModel, false, "");
        showAlertDialog(fragmentManager, alertDialogModel, alertDialogListener);
    }

    /**
     * Method that handles showing the alert dialog
     *
     * @param fragmentManager   Shows the dialog
     * @param alertDialogModel  Model that holds the UI strings and actions
     * @param alertDialogListener Listener of events of the dialog
     */
    public static void showAlertDialog(FragmentManager fragmentManager, SimpleAlertDialogModel alertDialogModel, SimpleAlertDialog.AlertDialogListener alertDialogListener) {
        // DialogFragment.show() throws IllegalStateException once the host's state is saved; it is
        // caught here, so the request is dropped rather than crashing.
        try {
            SimpleAlertDialog simpleAlertDialog = (SimpleAlertDialog) fragmentManager.findFragmentByTag(SimpleAlertDialog.TAG);
            // Only one SimpleAlertDialog may exist under TAG; while one is attached, a new request
            // is dropped and its listener is never set.
            if (simpleAlertDialog == null) {
                simpleAlertDialog = SimpleAlertDialog.newInstance(alertDialogModel);
                simpleAlertDialog.setListener(alertDialogListener);
                simpleAlertDialog.show(fragmentManager, SimpleAlertDialog.TAG);
            } else {
                timber.log.Timber.e("Another dialog already on screen !!!");
            }
        } catch (IllegalStateException ex) {
            timber.log.Timber.e("IllegalStateException while trying to show alert dialog: %s", ex.getMessage());
        }
    }

    /**
     * Builds a model for simple alert dialog
     *
     * @param resources   Android resources to expand with dialog specific content if it applies
     * @param errorModel  Error model holding content to build dialog UI
     * @param showWebLink If web link should be shown
     * @param url         Url to set on web link
     *
     * @return Model holding all the UI modifiers for the dialog
     */
    public static SimpleAlertDialogModel buildAlertModel(Resources resources, ErrorModel errorModel, boolean showWebLink, String url) {
        SimpleAlertDialogModel.AlertDialogModelBuilder builder = SimpleAlertDialogModel.builder();
        // 0 is never a valid resource id, so it marks the title or message as absent and that
        // field stays unset on the builder.
        if (errorModel.getTitleResId() != 0) {
            String title = ReactServices.getLocaliser().getLabelFromArray(resources, errorModel.getTitleResId());
            builder.title(title);
        }
        if (errorModel.getMessageResId() != 0) {
            String message = ReactServices.getLocaliser().getLabelFromArray(resources, errorModel.getMessageResId());
            builder.message(message);
        }

        // Actions, button ids and the web link are copied whatever their values; only title and
        // message are filtered.
        builder.errorCode(errorModel.getErrorCode())
                .errorType(errorModel.getErrorType())
                .positiveAction(errorModel.getPositiveAction())
                .negativeAction(errorModel.getNegativeAction())
                .neutralAction(errorModel.getNeutralAction())
                .showWebLink(showWebLink)
                .dismissAction(errorModel.getDismissAction())
                .positiveButtonResId(errorModel.getPositiveButtonResId())
                .negativeButtonResId(errorModel.getNegativeButtonResId())
                .neutralButtonResId(errorModel.getNeutralButtonResId())
                .cancelable(errorModel.getCancelable())
                .webLinkUrl(url);

        return builder.build();
    }

    /**
     * Method that handles showing the alert dialog
     *
     * @param fragmentManager         Shows the dialog
     * @param nowTvPickerDialogModel    Model that holds the UI strings and actions
     * @param nowTvPickerDialogListener Listener of events of the dialog
     */
    public static NowTvPickerDialog showPickerDialog(FragmentManager fragmentManager, NowTvDialogLocalisedPickerModel nowTvPickerDialogModel, NowTvPickerDialog.PickerDialogListener nowTvPickerDialogListener) {
        try {
            NowTvPickerDialog nowTvDialog = (NowTvPickerDialog) fragmentManager.findFragmentByTag(NowTvPickerDialog.TAG);
            // An existing picker under TAG is reused and keeps the model it was created with;
            // nowTvPickerDialogModel is used only when none exists.
            if (nowTvDialog == null) {
                nowTvDialog = NowTvPickerDialog.newInstance(nowTvPickerDialogModel);
            }
            // The listener is replaced on every call, even for a reused picker.
            nowTvDialog.setListener(nowTvPickerDialogListener);
            // show() runs only when the picker is not already added, so repeated calls add no
            // second fragment.
            if (!nowTvDialog.isAdded()) {
                nowTvDialog.show(fragmentManager, NowTvPickerDialog.TAG);
            }
            return nowTvDialog;
        } catch (IllegalStateException ex) {
            timber.log.Timber.e("IllegalStateException while trying to show alert dialog: %s", ex.getMessage());
            // Returns null when showing fails, so callers must check the result.
            return null;
        }
    }
}
