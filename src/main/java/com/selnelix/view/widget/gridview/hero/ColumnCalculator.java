/*
 * Works out how many fixed-width items fit across a given width, with an optional upper limit.
 */
package com.selnelix.view.widget.gridview.hero;

class ColumnCalculator {

    private final int totalWidth;
    private final int maxColumns;
    private final int spacing;
    private final int itemWidth;

    ColumnCalculator(int totalWidth, int maxColumns, int spacing, int itemWidth) {
        this.totalWidth = totalWidth;
        this.maxColumns = maxColumns;
        this.spacing = spacing;
        this.itemWidth = itemWidth;
    }

    public int getColumnCount() {
        // Example: width 1000, spacing 10 and item width 200 give 980 / 220 = 4 columns, and a
        // limit of 3 lowers that to 3. A limit of 0 or less means no cap.
        int columnCount = (totalWidth - spacing * 2) / (itemWidth + spacing * 2);
        return maxColumns > 0 && columnCount > maxColumns ? maxColumns : columnCount;
    }

}
