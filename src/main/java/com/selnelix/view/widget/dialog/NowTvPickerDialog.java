/*
 * A dialog fragment that shows a titled list of options and reports the picked one to a listener.
 * newInstance stores the model in the fragment's arguments and onCreateDialog reads it back, so
 * the model is still there when the fragment is recreated. The listener is held only in a field
 * set by setListener.
 */
package com.selnelix.view.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selnelix.error.DialogAction;
import com.selnelix.view.model.NowTvDialogLocalisedPickerModel;

/**
 * A dialog that offers a choice of actions, with an optional checkbox.
 */
public class NowTvPickerDialog extends DialogFragment {

    public static final String TAG = "NowTvPickerDialog";
    private static final String ARG_MODEL = "ARG_MODEL";

    public interface PickerDialogListener {
        void onPickerAction(DialogAction action, boolean isCheckboxChecked);
    }

    private PickerDialogListener listener;

    public static NowTvPickerDialog newInstance(NowTvDialogLocalisedPickerModel model) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_MODEL, model);
        NowTvPickerDialog dialog = new NowTvPickerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(PickerDialogListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the fragment was made by newInstance, which is what puts the model
        // under this key.
        NowTvDialogLocalisedPickerModel model = (NowTvDialogLocalisedPickerModel) requireArguments().getSerializable(ARG_MODEL);
        return new AlertDialog.Builder(requireContext())
                .setTitle(model.getTitle())
                .setItems(model.getOptions().toArray(new String[0]), (dialog, which) -> {
                    if (listener != null) {
                        // The tapped row's index picks the action at the same index, so the
                        // model's options and actions lists must line up. The checkbox flag is
                        // always false because this dialog adds no checkbox.
                        listener.onPickerAction(model.getActions().get(which), false);
                    }
                })
                .create();
    }
}
