package com.selnelix.view.widget.dialog;

import androidx.fragment.app.DialogFragment;

import com.selnelix.error.DialogAction;

/**
 * A dialog that offers a choice of actions, with an optional checkbox.
 */
public class NowTvPickerDialog extends DialogFragment {

    public interface PickerDialogListener {
        void onPickerAction(DialogAction action, boolean isCheckboxChecked);
    }
}
