/*
 * A grid item spec whose column count depends on the available width. It passes that width to
 * ColumnCalculator with its own item width and cap.
 */
package com.selnelix.view.widget.gridview.hero;

public class ColumnGridItem extends BaseGridItem {

    private final int itemWidth;
    private final int maxColumnsCap;
    private final int footerHeight2;
    private final int extraSize;

    public ColumnGridItem(int itemWidth,
                          int maxColumnsCap,
                          int maxColumns,
                          int padding,
                          int spacing,
                          int itemHeight,
                          int footerHeight2,
                          int extraSize,
                          int footerHeight) {
        super(maxColumns, padding, spacing, itemHeight, footerHeight);
        this.itemWidth = itemWidth;
        this.maxColumnsCap = maxColumnsCap;
        this.footerHeight2 = footerHeight2;
        this.extraSize = extraSize;
    }

    @Override
    public int getColumnCount(int width) {
        return new ColumnCalculator(width, maxColumnsCap, spacing, itemWidth).getColumnCount();
    }

    @Override
    public int getFooterHeight() {
        return footerHeight2;
    }

}
