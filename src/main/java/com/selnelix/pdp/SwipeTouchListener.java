/*
 * Handles touches for a container whose child 1 is an expandable description. A short tap inside
 * the description toggles it, and while it can expand, the parent is told not to intercept
 * touches. translateChildren shifts the children vertically, and some of them stop at the
 * container's top, one under another. measureActiveHeight sums the heights of those stopping
 * children.
 */
package com.selnelix.pdp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.selnelix.util.ViewUtils;
import com.selnelix.view.widget.ExpandableTextView;

class SwipeTouchListener implements View.OnTouchListener {

    private float downX;
    private float downY;

    private final ExpandableTextView descriptionView;
    private RelativeLayout container;
    private boolean expanded;

    /**
     * Children that stop at the top when expanded; when collapsed, child 2 stops as well. The
     * constructor picks one set from the expanded flag.
     */
    private final int[] EXPANDED_INDICES = new int[] {3, 4};
    private final int[] COLLAPSED_INDICES = new int[] {2, 3, 4};
    private int[] activeIndices;

    SwipeTouchListener(RelativeLayout container, boolean expanded) {
        this.container = container;
        descriptionView = (ExpandableTextView) container.getChildAt(1);
        this.expanded = expanded;
        if (expanded) {
            activeIndices = EXPANDED_INDICES;
        } else {
            activeIndices = COLLAPSED_INDICES;
        }
    }

    void translateChildren(int h) {
        if(expanded){
            translateExpandedChildren(h);
        }else{
            translateCollapsedChildren(h);
        }
    }

    /**
     * Children 0 to 2 move freely. Math.max stops child 3 with its top at the container's top and
     * child 4 just under it. With child 3's top at 300 and h = -500, it gets -300 and rests at 0.
     */
    private void translateExpandedChildren(int h) {
        container.getChildAt(0).setTranslationY(h);
        descriptionView.setTranslationY(h);
        container.getChildAt(2).setTranslationY(h);
        int t2 = container.getChildAt(3).getTop();
        int t3 = container.getChildAt(4).getTop()-container.getChildAt(3).getHeight();
        container.getChildAt(3).setTranslationY(Math.max(0-t2,h));
        container.getChildAt(4).setTranslationY(Math.max(0-t3,h));
    }

    /**
     * When collapsed, the stack is child 3 at the top, child 2 under it, then child 4 under both.
     */
    private void translateCollapsedChildren(int h) {
        container.getChildAt(0).setTranslationY(h);
        descriptionView.setTranslationY(h);
        int t1 = container.getChildAt(2).getTop()-container.getChildAt(3).getHeight();
        int t2 = container.getChildAt(3).getTop();
        int t3 = container.getChildAt(4).getTop()-container.getChildAt(3).getHeight()-container.getChildAt(2).getHeight();
        container.getChildAt(3).setTranslationY(Math.max(0-t2,h));
        container.getChildAt(2).setTranslationY(Math.max(0-t1,h));
        container.getChildAt(4).setTranslationY(Math.max(0-t3,h));
    }

    /**
     * Collapsed heights of 40, 50 and 60 for children 2, 3 and 4 give 150.
     */
    int measureActiveHeight() {
        int height=0;
        for (int idx:activeIndices){
            height+=container.getChildAt(idx).getHeight();
        }
        return height;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the description cannot expand, nothing is handled and false is returned.
        if (descriptionView.isExpandable()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();

                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // The tap must also end inside the description; returning true consumes it.
                    if (isTapInRange(downX, upX, downY, upY) && ViewUtils.isTouchInside(descriptionView, event)) {
                        descriptionView.toggle();
                        return true;
                    }
                    break;
            }

            // Reached for every action that did not toggle, moves included.
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        return false;
    }

    /**
     * Both axes must move by at most 50 pixels. Down at (10, 10) and up at (55, 70) fails on y,
     * which moved 60.
     */
    private boolean isTapInRange(float downX, float upX, float downY, float upY) {
        float deltaX = Math.abs(downX - upX);
        float deltaY = Math.abs(downY - upY);

        //Be reasonably sure that the tap was not a gesture
        final int threshold = 50;
        if (deltaX > threshold || deltaY > threshold) {
            return false;
        }

        return true;
    }


}
