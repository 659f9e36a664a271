/*
 * Creates NBA buttons on demand, one per int type, and keeps a fixed expand button as the last
 * child. Every public method goes through button(type), so naming a type for the first time
 * creates a hidden button for it. Callers then show it with setButtonVisibility. Selection picks
 * the background tint set by setButtonColors, alpha marks one type as the contextual one, and each
 * click reaches the single registered listener along with the button's type.
 */
package com.selnelix.libs.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import eu.sky.atlas.prod.es.R;

/**
 * The NBA bar of the player controls: one button per NBA type (shown once it is given colours)
 * and an expand button that opens or closes the bar.
 */
public class NextBestActionControls extends LinearLayout {

    public interface OnButtonsClickListener {
        void onButtonClick(View view, int buttonNbaType);
    }

    public interface OnExpandControlsListener {
        void onExpandChanged(boolean isExpanded);
    }

    /**
     * Keyed by NBA type. It holds only buttons made by button(type), never the expand button, so
     * the loops below leave the expand button untouched.
     */
    private final SparseArray<ImageView> buttons = new SparseArray<>();
    private final ImageView expandButton;
    private OnButtonsClickListener clickListener;
    private OnExpandControlsListener expandListener;
    private boolean useIconsOnly;
    private boolean expanded;

    public NextBestActionControls(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandButton = new ImageView(context);
        expandButton.setId(R.id.nba_controls_expand_button);
        expandButton.setImageResource(android.R.drawable.arrow_up_float);
        // Only flips the flag and tells the listener; the arrow icon stays the same in both
        // states.
        expandButton.setOnClickListener(v -> {
            expanded = !expanded;
            if (expandListener != null) {
                expandListener.onExpandChanged(expanded);
            }
        });
        addView(expandButton);
    }

    /**
     * Creates and caches the button for a type on first use. A new button starts GONE and is
     * inserted at getChildCount() - 1, just before the expand button. Example: with only the
     * expand button present, the first button goes to index 0 and the second to index 1, so
     * buttons keep creation order and the expand button stays last.
     */
    private ImageView button(int type) {
        ImageView button = buttons.get(type);
        if (button == null) {
            button = new ImageView(getContext());
            button.setVisibility(GONE);
            // The lambda captures type, so the listener receives the key the button was created
            // for.
            button.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onButtonClick(v, type);
                }
            });
            buttons.put(type, button);
            addView(button, getChildCount() - 1);
        }
        return button;
    }

    public int getButtonPosition(int type) {
        // Creates the button if the type is new, so this returns a real index rather than -1 for
        // an unknown type.
        return indexOfChild(button(type));
    }

    public float getButtonCentreX(int type) {
        Rect rect = new Rect();
        button(type).getGlobalVisibleRect(rect);
        return rect.centerX();
    }

    public void setButtonVisibility(int type, int visibility) {
        button(type).setVisibility(visibility);
    }

    public void setButtonsVisibility(int visibility) {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.valueAt(i).setVisibility(visibility);
        }
    }

    public void setButtonColors(int type, int activeColor, int disabledColor) {
        ImageView button = button(type);
        int[][] states = {{android.R.attr.state_selected}, {}};
        button.setBackgroundTintList(new ColorStateList(states, new int[]{activeColor, disabledColor}));
    }

    public void setButtonSelected(int type, boolean selected) {
        button(type).setSelected(selected);
    }

    public void resetButtons() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.valueAt(i).setSelected(false);
        }
    }

    /**
     * The run deselected leaves none of its buttons selected.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (!selected) {
            resetButtons();
        }
    }

    public void clearSelection() {
        resetButtons();
        clearButtonContextualTint();
    }

    public void setButtonContextualTint(int type) {
        for (int i = 0; i < buttons.size(); i++) {
            // Example: with types 1 and 2 and type 2 given, button 1 gets alpha 0.5 and button 2
            // stays fully opaque; a type with no button dims all of them.
            buttons.valueAt(i).setAlpha(buttons.keyAt(i) == type ? 1f : 0.5f);
        }
    }

    public void clearButtonContextualTint() {
        for (int i = 0; i < buttons.size(); i++) {
            buttons.valueAt(i).setAlpha(1f);
        }
    }

    public void setUseIconsOnly(boolean useIconsOnly) {
        this.useIconsOnly = useIconsOnly;
    }

    public void setOnButtonsClickListener(OnButtonsClickListener listener) {
        clickListener = listener;
    }

    public void setOnExpandControlsListener(OnExpandControlsListener listener) {
        expandListener = listener;
    }

    public void setShowExpandButton(boolean show) {
        expandButton.setVisibility(show ? VISIBLE : GONE);
    }
}
