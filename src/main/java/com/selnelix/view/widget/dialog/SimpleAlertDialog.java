/*
 * A dialog fragment that builds an alert from a serialisable model kept in its arguments. The
 * alert has a title, a message, a positive button that always appears, and negative and neutral
 * buttons that appear only when the model names a label resource for them. Every button click goes
 * through report, which passes that button's action to the listener, or just dismisses the dialog
 * when there is no listener or no action.
 */
package com.selnelix.view.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selnelix.error.DialogAction;
import com.selnelix.view.model.SimpleAlertDialogModel;

/**
 * An alert with a title, a message and up to three buttons; each button reports its action to the
 * listener.
 */
public class SimpleAlertDialog extends DialogFragment {

    public static final String TAG = "SimpleAlertDialog";
    private static final String ARG_MODEL = "ARG_MODEL";

    public interface AlertDialogListener {
        void onClick(DialogInterface dialog, DialogAction action);
    }

    private AlertDialogListener listener;

    public static SimpleAlertDialog newInstance(SimpleAlertDialogModel model) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MODEL, model);
        SimpleAlertDialog dialog = new SimpleAlertDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SimpleAlertDialogModel model = (SimpleAlertDialogModel) requireArguments().getSerializable(ARG_MODEL);
        // The model decides whether the dialog can be dismissed by back presses and outside taps.
        setCancelable(model.isCancelable());
        // A positive label resource of 0 means none was given, so the platform's OK label is used
        // instead.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setTitle(model.getTitle())
                .setMessage(model.getMessage())
                .setPositiveButton(model.getPositiveButtonResId() != 0 ? model.getPositiveButtonResId() : android.R.string.ok,
                        (dialog, which) -> report(dialog, model.getPositiveAction()));
        // Here too, 0 means no button: the negative and neutral buttons are left out entirely
        // rather than given a default label.
        if (model.getNegativeButtonResId() != 0) {
            builder.setNegativeButton(model.getNegativeButtonResId(), (dialog, which) -> report(dialog, model.getNegativeAction()));
        }
        if (model.getNeutralButtonResId() != 0) {
            builder.setNeutralButton(model.getNeutralButtonResId(), (dialog, which) -> report(dialog, model.getNeutralAction()));
        }
        return builder.create();
    }

    private void report(DialogInterface dialog, DialogAction action) {
        if (listener != null && action != null) {
            listener.onClick(dialog, action);
        } else {
            // With no listener, or no action to report, the click only dismisses the dialog.
            dialog.dismiss();
        }
    }
}
