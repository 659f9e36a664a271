package com.selnelix.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.selnelix.analytics.AnalyticsPathHelper;
import com.selnelix.data.model.CategoriesItem;
import com.selnelix.data.model.MenuItemModel;
import com.selnelix.view.fragment.PagingGridFragment;

import java.util.List;

/**
 * One page per category of a menu section, titled with the category's name: the catalogue grid of
 * that category within the section. The grid pages take no analytics path of their own.
 */
public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CategoriesItem> categories;
    private final String section;
    private final String sectionId;
    private final int color;

    public CategoryPagerAdapter(FragmentManager fragmentManager, AnalyticsPathHelper analyticsPath, List<CategoriesItem> categories,
                                String section, String sectionId, int color) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
        this.section = section;
        this.sectionId = sectionId;
        this.color = color;
    }

    @Override
    public Fragment getItem(int position) {
        return PagingGridFragment.newInstance(new MenuItemModel(categories.get(position).getTitle(), section, sectionId, color, false));
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getTitle();
    }
}
