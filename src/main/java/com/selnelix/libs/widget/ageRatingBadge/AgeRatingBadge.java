/*
 * Text badge that shows itself only when its age rating model accepts the current text, and tints
 * a circle background with the colour the model gives for that text. Visibility is rechecked
 * whenever the model or the text changes. Every visibility change, including one made by a caller,
 * is reported to an optional listener.
 */
package com.selnelix.libs.widget.ageRatingBadge;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.selnelix.corecomponents.view.widget.CustomTextView;
import com.selnelix.uikit.resources.R;

public class AgeRatingBadge extends CustomTextView {
    private AgeRatingModel ageRatingModel;
    private VisibilityListener visibilityListener;

    public AgeRatingBadge(final Context context) {
        super(context);
    }

    public AgeRatingBadge(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public AgeRatingBadge(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAgeRatingBadgeModel(final AgeRatingModel ageRatingModel) {
        this.ageRatingModel = ageRatingModel;
        updateVisibility();
    }

    /**
     * With no model the badge is hidden. A null colour leaves the earlier background in place.
     */
    private void updateVisibility() {
        if (ageRatingModel != null && ageRatingModel.shouldShow(String.valueOf(getText()))) {
            setVisibility(VISIBLE);
            Integer badgeColor = ageRatingModel.getBadgeColor(String.valueOf(getText()));
            if (badgeColor != null) {
                setBadgeBackgroundColorTo(badgeColor);
            }
        } else {
            setVisibility(GONE);
        }
    }

    private void setBadgeBackgroundColorTo(final Integer badgeColor) {
        Drawable.ConstantState drawable = getResources().getDrawable(R.drawable.age_rating_circle).getConstantState();
        // A null constant state leaves the background unchanged.
        if (drawable != null) {
            final Drawable wrap = drawable.newDrawable();
            wrap.setColorFilter(badgeColor, PorterDuff.Mode.SRC_IN);
            setBackground(wrap);
        }
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Any text change reruns the check, so setText alone can show or hide the badge.
        updateVisibility();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // Reports on every call, even when the visibility did not change, so listeners can receive
        // repeated callbacks.
        notifyVisibilityChanged();
    }

    public void setListener(final VisibilityListener listener) {
        this.visibilityListener = listener;
        // Reports the current state at once, without waiting for the next change.
        notifyVisibilityChanged();
    }


    private void notifyVisibilityChanged() {
        if (visibilityListener != null) {
            // INVISIBLE, like GONE, is reported as hidden.
            if (getVisibility() == VISIBLE) {
                visibilityListener.onVisible();
            } else {
                visibilityListener.onHidden();
            }
        }
    }

    public interface VisibilityListener {
        void onVisible();

        void onHidden();
    }
}
