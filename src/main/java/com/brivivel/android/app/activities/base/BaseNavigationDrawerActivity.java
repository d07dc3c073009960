package com.brivivel.android.app.activities.base;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;

/**
 * An activity with the navigation drawer beside its content.
 */
public abstract class BaseNavigationDrawerActivity extends BaseAppActivity {
    private DrawerLayout drawerLayout;

    /** Puts the drawer's toggle in the toolbar. */
    protected void setupDrawer(DrawerLayout drawer, Toolbar toolbar) {
        drawerLayout = drawer;
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
