/*
 * Passes a fixed index, together with the clicked view, to a shared callback, so one callback can
 * serve many views.
 */
package com.selnelix.listener;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {

    final ClickCallback callback;
    final int index;

    public IndexedClickListener(final ClickCallback callback, final int index) {
        this.callback = callback;
        this.index = index;
    }
    @Override
    public void onClick(final View v) {
        callback.onItemClick(index, v);
    }

    public interface ClickCallback {
        void onItemClick(final int index, View v);
    }
}
