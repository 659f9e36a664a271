/*
 * A stand-alone expand button that toggles its own expanded flag on each click. Only on the click
 * that expands it does it report the type stored by setDefaultMenuToOpenOnExpanding to the shared
 * NBA click listener, passing itself as the view.
 */
package com.selnelix.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The NBA expand button shown apart from the NBA bar (phones): a click opens the menu chosen last.
 */
public class NextBestActionMenuControl extends ImageView {

    private NextBestActionControls.OnButtonsClickListener listener;
    /**
     * -1 means no menu has been chosen yet; expanding then reports nothing.
     */
    private int defaultMenu = -1;
    private boolean expanded;

    public NextBestActionMenuControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            expanded = !expanded;
            if (expanded && listener != null && defaultMenu != -1) {
                listener.onButtonClick(this, defaultMenu);
            }
        });
    }

    public void setDefaultMenuToOpenOnExpanding(int buttonType) {
        defaultMenu = buttonType;
    }

    public void setOnButtonsClickListener(NextBestActionControls.OnButtonsClickListener listener) {
        this.listener = listener;
    }

    public void setShowExpandButton(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Resets the flag without any callback, so the next click counts as expanding again.
     */
    public void collapse() {
        expanded = false;
    }
}
