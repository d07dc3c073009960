package com.brivivel.android.app.activities.base;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.brivivel.android.app.R;

/**
 * An activity with the navigation drawer beside its content.
 */
public abstract class BaseNavigationDrawerActivity extends BaseAppActivity {
    private DrawerLayout drawerLayout;
    private ActionBarDrawerToggle toggle;

    /** Puts the drawer's toggle in the toolbar. */
    protected void setupDrawer(DrawerLayout drawer, Toolbar toolbar) {
        drawerLayout = drawer;
        toggle = new ActionBarDrawerToggle(this, drawer, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        // The toggle must listen to the drawer to follow its slide and open or closed state.
        drawer.addDrawerListener(toggle);
        // Brings the toggle's icon in line with the drawer's state at setup time.
        toggle.syncState();
    }

    /** A toolbar made the action bar again sends its navigation button here: it opens the drawer. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // toggle is set only in setupDrawer, so that must run before any menu item is selected.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void onBackPressed() {
        // The null check lets back work normally before setupDrawer has been called.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
