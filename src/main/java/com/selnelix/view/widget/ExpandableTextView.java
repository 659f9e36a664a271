package com.selnelix.view.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A description that shows its first lines and opens to its full length on toggle. It can expand
 * only when its text runs past those lines.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    private boolean expanded;
    private OnExpandListener onExpandListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
    }

    public void setOnExpandListener(OnExpandListener onExpandListener) {
        this.onExpandListener = onExpandListener;
    }

    /** Back to the collapsed form, without telling the listener. */
    public void reset() {
        expanded = false;
        setMaxLines(COLLAPSED_LINES);
    }

    public boolean isExpandable() {
        Layout layout = getLayout();
        return expanded || (layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0)
                || (layout != null && layout.getLineCount() > COLLAPSED_LINES);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void toggle() {
        expanded = !expanded;
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        if (onExpandListener != null) {
            if (expanded) {
                onExpandListener.onExpand();
            } else {
                onExpandListener.onCollapse();
            }
        }
    }

    public interface OnExpandListener {
        void onExpand();

        void onCollapse();
    }
}
