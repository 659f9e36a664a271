/*
 * Shows or hides a 5.1 audio badge when its presenter says so. The view starts the presenter when
 * it is attached to a window and stops it when it is detached, so the presenter runs only while
 * the badge is attached.
 */
package com.selnelix.corecomponents.view.widget.badges.fiveDotOne;

import android.content.Context;
import android.util.AttributeSet;

import com.selnelix.corecomponents.view.widget.CustomTextView;

/**
 * The "5.1" audio badge; its presenter shows or hides it and follows the view's attach state.
 */
public class FiveDotOneBadgeView extends CustomTextView implements FiveDotOneBadgeContract.View {

    private FiveDotOneBadgeContract.Presenter presenter;

    public FiveDotOneBadgeView(Context context) {
        super(context);
    }

    public FiveDotOneBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPresenter(FiveDotOneBadgeContract.Presenter presenter) {
        // Swapping presenters stops the old one only when it was started, that is, while the view
        // is attached. The new one starts at once if the view is attached; otherwise
        // onAttachedToWindow starts it later.
        if (this.presenter != null && isAttachedToWindow()) {
            this.presenter.onViewStop();
        }
        this.presenter = presenter;
        if (isAttachedToWindow()) {
            presenter.onViewStart();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (presenter != null) {
            presenter.onViewStart();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (presenter != null) {
            presenter.onViewStop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void showFiveDotOneBadge() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideFiveDotOneBadge() {
        setVisibility(GONE);
    }
}
