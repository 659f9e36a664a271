/*
 * Drives the top toolbar, the navigation drawer and the leaving-soon panel for the current menu
 * item. bindViews stores the views once. showMenuItem applies a menu item's title and colour and
 * keeps that item for getMenuItem. The leaving-soon methods are guarded against a layout that
 * lacks that view.
 */
package com.selnelix.navigation;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.react.ReactRootView;
import com.selnelix.data.model.MenuItemModel;

public class ToolbarController {

    private DrawerLayout drawerLayout;
    private TextView title;
    private Toolbar toolbar;
    private ReactRootView leavingSoonView;
    private MenuItemModel menuItem;

    /**
     * Must run before any other method. Only the leaving-soon view is null-checked later.
     */
    public void bindViews(Activity activity) {
        title = activity.findViewById(eu.sky.atlas.prod.es.R.id.title);
        toolbar = activity.findViewById(eu.sky.atlas.prod.es.R.id.toolbar);
        drawerLayout = activity.findViewById(eu.sky.atlas.prod.es.R.id.drawer_layout);
        leavingSoonView = activity.findViewById(eu.sky.atlas.prod.es.R.id.rct_leaving_soon);
    }

    /**
     * Returns true only when an open start drawer was closed by this call, so the caller can tell
     * whether anything happened.
     */
    public boolean closeDrawerIfOpen() {
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
            return true;
        }
        return false;
    }

    public void showMenuItem(MenuItemModel menuItem) {
        this.menuItem = menuItem;
        if (menuItem.shouldCloseDrawers()) {
            drawerLayout.closeDrawers();
        }

        // A null title clears the text instead of leaving the previous title.
        title.setText(menuItem.getTitle() != null ? menuItem.getTitle() : "");

        // A colour of 0 leaves the toolbar's background and visibility untouched, so a hidden
        // toolbar stays hidden.
        if (menuItem.getColor() != 0) {
            toolbar.setBackgroundColor(menuItem.getColor());
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    public boolean hasLeavingSoonContent() {
        return leavingSoonView != null && leavingSoonView.getChildCount() > 0;
    }

    public void hideLeavingSoon() {
        if (leavingSoonView != null) {
            leavingSoonView.setVisibility(View.GONE);
        }
    }

    public void slideOutLeavingSoon() {
        if (leavingSoonView != null) {
            // Moves the panel from its place down by its own height over 350 ms.
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, leavingSoonView.getHeight());
            animate.setDuration(350);
            leavingSoonView.startAnimation(animate);
            leavingSoonView.setVisibility(View.GONE);
        }
    }

    public void slideInLeavingSoon() {
        if (leavingSoonView != null) {
            // Starts one view height below and slides up into place, the reverse of
            // slideOutLeavingSoon.
            TranslateAnimation animate = new TranslateAnimation(0, 0, leavingSoonView.getHeight(), 0);
            animate.setDuration(350);
            leavingSoonView.startAnimation(animate);
            leavingSoonView.setVisibility(View.VISIBLE);
        }
    }

    public MenuItemModel getMenuItem() {
        return menuItem;
    }

}
