/*
 * Holds the sizes that grid item specs share and answers the common getters. Subclasses decide the
 * column count and footer height.
 */
package com.selnelix.view.widget.gridview.hero;

import eu.sky.atlas.prod.es.R;

public abstract class BaseGridItem implements GridItemSpec {

    protected final int maxColumns;
    protected final int padding;
    protected final int spacing;
    protected final int itemHeight;
    protected final int footerHeight;

    public BaseGridItem(int maxColumns, int padding, int spacing, int itemHeight, int footerHeight) {
        this.maxColumns = maxColumns;
        this.padding = padding;
        this.spacing = spacing;
        this.itemHeight = itemHeight;
        this.footerHeight = footerHeight;
    }

    @Override
    public int getMaxColumns() {
        return maxColumns;
    }

    @Override
    public int getPadding() {
        return padding;
    }

    @Override
    public int getItemHeight() {
        return itemHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.grid_hero_item;
    }

}
