/*
 * A vertical title-and-text hint that starts GONE and is configured through setters before show().
 * show() posts one delayed task. That task paints the dim colour on each view in the dim list,
 * disables each view in the disable list, and only then makes the hint visible.
 */
package com.selnelix.libs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The first-use hint that points at the NBA menu: it dims the given views, disables others, and
 * shows a title and a text next to its anchor after a delay.
 */
public class NextBestActionOnBoarding extends LinearLayout {

    private final TextView titleView;
    private final TextView subTextView;
    private View parentView;
    private long delayOnShow;
    /**
     * Both lists are kept as the caller's own objects, not copied, so changes made to them before
     * the delayed task runs are what show() acts on.
     */
    private List<View> viewsToDim = new ArrayList<>();
    private List<View> viewsToDisable = new ArrayList<>();
    private View viewToPointTo;
    private View anchorView;
    private int anchorPosition;
    private int dimmedColour;
    private int arrowOrientation;

    public NextBestActionOnBoarding(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        subTextView = new TextView(context);
        addView(titleView);
        addView(subTextView);
        setVisibility(GONE);
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setDelayOnShow(long delayOnShow) {
        this.delayOnShow = delayOnShow;
    }

    public void setViewsToDimBackground(List<View> views) {
        viewsToDim = views;
    }

    public void setViewsToDisableChildren(List<View> views) {
        viewsToDisable = views;
    }

    public void setViewToPointTo(View view) {
        viewToPointTo = view;
    }

    public void setOnboardingDimmedColour(int colour) {
        dimmedColour = colour;
    }

    public void setArrowOrientation(int arrowOrientation) {
        this.arrowOrientation = arrowOrientation;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubText(String text) {
        subTextView.setText(text);
    }

    public void setAnchorView(int position, View anchor) {
        anchorPosition = position;
        anchorView = anchor;
    }

    public void show() {
        // Each call posts a separate task, so calling show() twice applies the dimming and
        // disabling twice. The delay is in milliseconds, and even 0 defers the work to a later
        // message.
        postDelayed(() -> {
            for (View view : viewsToDim) {
                view.setBackgroundColor(dimmedColour);
            }
            for (View view : viewsToDisable) {
                view.setEnabled(false);
            }
            setVisibility(VISIBLE);
        }, delayOnShow);
    }

    /**
     * Stays false during the delay after show(), because visibility only changes inside the posted
     * task.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
