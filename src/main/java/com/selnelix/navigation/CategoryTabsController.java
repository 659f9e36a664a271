/*
 * Shows a section's categories as swipeable tabs and reports tab choices to analytics. bindViews
 * must run first, since every other method uses the views and tracker it stores. show then reveals
 * the tabs, fills the pager, sets the starting tab name, tracks a page view, and wires tab
 * selection back to this controller. The tab name kept here is shared by both tracking calls and
 * getSelectedTab.
 */
package com.selnelix.navigation;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.selnelix.analytics.AnalyticsPathHelper;
import com.selnelix.analytics.events.DefaultAnalyticsTracker;
import com.selnelix.analytics.tracking.AnalyticsTracker;
import com.selnelix.corecomponents.util.FontLoader;
import com.selnelix.data.model.CategoriesData;
import com.selnelix.data.model.CategoriesItem;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.view.adapter.CategoryPagerAdapter;
import com.tabs.viewpager.binding.LinearBaseBinding;

import eu.sky.atlas.prod.es.R;

import java.util.List;

public class CategoryTabsController implements TabLayout.OnTabSelectedListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private View spinner;
    /**
     * Stays null until show picks a starting tab. Later it holds whatever text the last selected
     * tab had.
     */
    private String selectedTabName;
    private MenuItemModel menuItem;
    private AnalyticsTracker analyticsTracker;

    /**
     * Must run before show, showSpinner or hideSpinner, because they use these fields without null
     * checks. It also creates a new tracker on each call.
     */
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        spinner = view.findViewById(R.id.spinner);
        analyticsTracker = new DefaultAnalyticsTracker();
    }

    public void show(Context context, FragmentManager fragmentManager, MenuItemModel menuItem, CategoriesData data) {
        this.menuItem = menuItem;

        tabLayout.setSelectedTabIndicatorColor(this.menuItem.getColor());

        // Reverses showSpinner: the spinner goes away and the pager and tabs come back.
        spinner.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        List<CategoriesItem> categories = data.getItems();
        AnalyticsPathHelper analyticsPath = new AnalyticsPathHelper(true);

        CategoryPagerAdapter adapter =
                new CategoryPagerAdapter(fragmentManager, analyticsPath, categories, this.menuItem.getSection(), this.menuItem.getSectionId(), this.menuItem.getColor());
        viewPager.setAdapter(adapter);

        // Runs before trackPageView so the page view carries the starting tab's name rather than
        // null.
        selectFirstCategory(categories);
        trackPageView(context, menuItem);

        LinearBaseBinding binder = new LinearBaseBinding(tabLayout, viewPager);
        // The listener is registered after the page view is tracked. The starting tab therefore
        // reaches analytics only through trackPageView, while later choices go through
        // onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        binder.setEnabled(true);
        // Runs once, after the binder is enabled. Tab views added after this point keep their
        // default font.
        applyTabFont();
    }

    /**
     * An empty list leaves the stored name unchanged. If the first item should be skipped and a
     * second item exists, the pager moves to index 1 and that item's title is used. A single item
     * that should be skipped is still chosen.
     */
    private void selectFirstCategory(List<CategoriesItem> categories) {
        if (categories.size() > 0) {
            CategoriesItem item = categories.get(0);
            if (categories.size() > 1 && item.shouldSkip()) {
                viewPager.setCurrentItem(1, true);
                setSelectedTab(categories.get(1).getTitle());
            } else {
                setSelectedTab(categories.get(0).getTitle());
            }
        }
    }

    private void applyTabFont() {
        // Assumes the first child of the tab layout is a container with one ViewGroup per tab. Any
        // other structure makes these casts throw.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);

        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    final String fontPath = viewPager.getContext().getString(R.string.font_regular);
                    final Typeface font = FontLoader.getInstance().loadFont(fontPath, viewPager.getContext());
                    ((TextView) tabViewChild).setTypeface(font, Typeface.NORMAL);
                }
            }
        }
    }

    /**
     * Hides the pager and tabs as well, so only the spinner shows. Calling show restores them.
     */
    public void showSpinner() {
        spinner.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    /**
     * Hides only the spinner and leaves the pager and tab visibility as they were.
     */
    public void hideSpinner() {
        spinner.setVisibility(View.GONE);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // String.valueOf turns a tab with null text into the literal "null".
        selectedTabName = String.valueOf(tab.getText());
        trackSelection(tabLayout.getContext());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    void setSelectedTab(String tabName) {
        selectedTabName = tabName;
    }

    /**
     * Does nothing until show has stored a menu item.
     */
    public void trackSelection(Context context) {
        if (menuItem != null) {
            analyticsTracker.trackTabSelection(context, menuItem, selectedTabName);
        }
    }

    private void trackPageView(Context context, MenuItemModel menuItem) {
        analyticsTracker.trackPageView(context, menuItem, selectedTabName);
    }

    public String getSelectedTab() {
        return selectedTabName;
    }
}
