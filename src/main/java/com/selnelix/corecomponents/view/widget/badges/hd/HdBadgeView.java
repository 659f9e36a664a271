/*
 * A text badge with the font support of CustomTextView. It adds only the two constructors, so
 * layouts and code can create it.
 */
package com.selnelix.corecomponents.view.widget.badges.hd;

import android.content.Context;
import android.util.AttributeSet;

import com.selnelix.corecomponents.view.widget.CustomTextView;

/**
 * The "HD" badge of a details page.
 */
public class HdBadgeView extends CustomTextView {

    public HdBadgeView(Context context) {
        super(context);
    }

    public HdBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
