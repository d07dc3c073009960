/*
 * Replaces each top-level menu item's icon with a tinted copy from Utils.tintedDrawable; items
 * without an icon are skipped, and submenus are not walked.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Tints the icons of a menu.
 */
public final class MenuTint {
    private MenuTint() {
    }

    public static void colorIcons(Context context, Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(Utils.tintedDrawable(item.getIcon(), color));
            }
        }
    }
}
