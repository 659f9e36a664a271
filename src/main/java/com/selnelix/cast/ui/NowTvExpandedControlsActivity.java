package com.selnelix.cast.ui;

import com.google.android.gms.cast.framework.media.widget.ExpandedControllerActivity;

/**
 * The expanded Cast controller, opened from the mini controller and the Cast notification
 * (CastOptionsProvider names it).
 */
public class NowTvExpandedControlsActivity extends ExpandedControllerActivity {
}
