package com.selnelix.view.widget.gridview.hero;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GridItemSpecTest {

    @Test
    public void tilesFitTheWidthUpToTheCapAndReportTheirOwnHeight() {
        ColumnGridItem tile = new ColumnGridItem(200, 4, 6, 16, 10, 300, 40, 0, 60);
        assertEquals(3, tile.getColumnCount(700));
        assertEquals(4, tile.getColumnCount(2000));
        assertEquals(300, tile.getItemHeight());
        assertEquals(40, tile.getFooterHeight());

        HeroGridItem hero = new HeroGridItem(1, 1, 16, 10, 480, 80, 0, 60);
        assertEquals(1, hero.getColumnCount(2000));
        assertEquals(480, hero.getItemHeight());
        assertEquals(80, hero.getFooterHeight());
    }
}
