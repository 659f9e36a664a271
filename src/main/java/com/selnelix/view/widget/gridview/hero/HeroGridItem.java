/*
 * A grid item spec with a fixed column count and a layout that can be chosen. It keeps its own
 * footer height, separate from the base value.
 */
package com.selnelix.view.widget.gridview.hero;

import eu.sky.atlas.prod.es.R;

public class HeroGridItem extends BaseGridItem {

    private final int layoutId;
    private final int fixedColumnCount;
    private final int footerHeight3;
    private final int extraSize;

    public HeroGridItem(int fixedColumnCount,
                        int maxColumns,
                        int padding,
                        int spacing,
                        int itemHeight,
                        int footerHeight3,
                        int extraSize,
                        int footerHeight) {
        // Uses the base grid layout when no layout id is given.
        this(fixedColumnCount, maxColumns, R.layout.grid_hero_item, padding, spacing, itemHeight, footerHeight3, extraSize, footerHeight);
    }

    public HeroGridItem(int fixedColumnCount,
                        int maxColumns,
                        int layoutId,
                        int padding,
                        int spacing,
                        int itemHeight,
                        int footerHeight3, int extraSize,
                        int footerHeight) {
        super(maxColumns, padding, spacing, itemHeight, footerHeight);
        this.fixedColumnCount = fixedColumnCount;
        this.layoutId = layoutId;

        this.footerHeight3 = footerHeight3;
        this.extraSize = extraSize;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public int getColumnCount(int width) {
        return fixedColumnCount;
    }

    @Override
    public int getFooterHeight() {
        return footerHeight3;
    }

}
