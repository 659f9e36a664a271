package com.selnelix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The season selector of the series page: a drop-down spinner.
 */
public class NowTvSpinner extends Spinner {

    public NowTvSpinner(Context context) {
        super(context, null, android.R.attr.spinnerStyle, MODE_DROPDOWN);
    }

    public NowTvSpinner(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.spinnerStyle, MODE_DROPDOWN);
    }
}
