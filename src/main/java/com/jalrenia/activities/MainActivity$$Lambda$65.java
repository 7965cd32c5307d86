/*
 * Handles menu item clicks by calling MainActivity.handleMenuItemClick with the captured activity
 * and the clicked item. That method's boolean result is returned as is and decides whether the
 * click is consumed.
 */
package com.jalrenia.activities;

import android.view.MenuItem;

final /* synthetic */ class MainActivity$$Lambda$65 implements MenuItem.OnMenuItemClickListener {
    private final MainActivity arg$1;

    private MainActivity$$Lambda$65(MainActivity mainActivity) {
        this.arg$1 = mainActivity;
    }

    public static MenuItem.OnMenuItemClickListener lambdaFactory$(MainActivity mainActivity) {
        return new MainActivity$$Lambda$65(mainActivity);
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return MainActivity.handleMenuItemClick(this.arg$1, menuItem);
    }
}
