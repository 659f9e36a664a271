package com.selnelix.navigation;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnelix.data.model.CategoriesData;
import com.selnelix.data.model.CategoriesItem;
import com.selnelix.data.model.MenuItemModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import analytics.service.AnalyticsService;
import eu.sky.atlas.prod.es.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabsControllerTest {

    private final MenuItemModel movies = new MenuItemModel("Movies", "MOVIES", "s1", 0xFF112233, true);
    private AppCompatActivity screen;
    private TabLayout tabs;
    private ViewPager pager;
    private View spinner;
    private final CategoryTabsController controller = new CategoryTabsController();

    @Before
    public void setUp() {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LinearLayout root = new LinearLayout(screen);
        tabs = new TabLayout(screen);
        tabs.setId(R.id.tab_layout);
        pager = new ViewPager(screen);
        pager.setId(R.id.view_pager);
        spinner = new View(screen);
        spinner.setId(R.id.spinner);
        root.addView(tabs);
        root.addView(pager);
        root.addView(spinner);
        screen.setContentView(root);
        controller.bindViews(root);
        AnalyticsService.getInstance().clear();
    }

    private static CategoriesItem category(String title, boolean skip) {
        return CategoriesItem.builder().title(title).skip(skip).build();
    }

    private void show(CategoriesItem... categories) {
        controller.showSpinner();
        controller.show(screen, screen.getSupportFragmentManager(), movies, new CategoriesData(Arrays.asList(categories)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSectionShowsOneTabPerCategoryAndReportsThePageAndTabChoices() {
        show(category("Featured", false), category("Comedy", false), category("Drama", false));

        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        assertEquals(3, tabs.getTabCount());
        assertEquals("Comedy", tabs.getTabAt(1).getText().toString());
        assertEquals("Featured", controller.getSelectedTab());
        AnalyticsService.Hit pageView = AnalyticsService.getInstance().getHits().get(0);
        assertEquals("movies:featured", pageView.name);

        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Drama", controller.getSelectedTab());
        assertEquals(2, pager.getCurrentItem());
        List<AnalyticsService.Hit> hits = AnalyticsService.getInstance().getHits();
        AnalyticsService.Hit selection = hits.get(hits.size() - 1);
        assertEquals("tab selected", selection.name);
        assertEquals("drama", selection.data.get("tab"));
    }

    @Test
    public void aFirstCategoryThatAsksToBeSkippedOpensOnTheSecond() {
        show(category("Highlights", true), category("Comedy", false));

        assertEquals("Comedy", controller.getSelectedTab());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("movies:comedy", AnalyticsService.getInstance().getHits().get(0).name);
    }

    @Test
    public void aLoneCategoryIsShownEvenWhenItAsksToBeSkipped() {
        show(category("Highlights", true));

        assertEquals("Highlights", controller.getSelectedTab());
        assertEquals(0, pager.getCurrentItem());
    }
}
