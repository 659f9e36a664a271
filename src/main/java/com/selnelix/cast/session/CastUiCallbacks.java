/*
 * Declares hooks for Cast UI events: preparation, state changes, attaching an activity, menu
 * creation and detaching. NO_OP is a ready-made implementation that does nothing.
 */
package com.selnelix.cast.session;

import android.app.Activity;
import android.view.Menu;

public interface CastUiCallbacks {

	void onPrepare();

	void onStateChanged(int state);

	void onActivityAttached(Activity dialogAttachActivity);

	boolean onMenuCreated(Menu menu);

	void onDetach();

	/**
	 * Shared stateless instance that callers can pass where no UI handling is needed, instead of
	 * null.
	 */
	CastUiCallbacks NO_OP = new CastUiCallbacks() {

		@Override
		public void onPrepare() {

			//no-op
		}

		@Override
		public void onStateChanged(int state) {

			//no-op
		}

		@Override
		public void onActivityAttached(Activity dialogAttachActivity) {

			//no-op
		}

		// Always returns false.
		@Override
		public boolean onMenuCreated(Menu menu) {

			return false;
		}

		@Override
		public void onDetach() {

			//no-op
		}
	};
}
