/*
 * Sizes and layout a grid uses to arrange one kind of item.
 */
package com.selnelix.view.widget.gridview.hero;

public interface GridItemSpec {

    int getLayoutId();

    int getMaxColumns();

    int getColumnCount(int newColumnWidth);

    int getPadding();

    int getItemHeight();

    int getFooterHeight();

}
