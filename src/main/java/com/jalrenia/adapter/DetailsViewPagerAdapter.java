/*
 * Supplies the hotel details pager with one tab fragment per Page entry; a position is the enum's
 * ordinal: 0 prices, 1 details, 2 ratings, 3 map. getItem creates each fragment and records it in
 * fragments. setPrimaryItem keeps the visible one as currentFragment and asks it to refresh.
 * refreshTabs makes the pager call getItemPosition for the attached pages, which clears their
 * subscriptions and marks the prices page to be instantiated again.
 */
package com.jalrenia.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.fragments.hoteldetails.HotelDetailsFragment;
import com.jalrenia.fragments.hoteldetails.HotelMapsFragment;
import com.jalrenia.fragments.hoteldetails.HotelPricesFragment;
import com.jalrenia.fragments.hoteldetails.HotelRatingsFragment;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.VersionProvider;

import java.util.HashMap;

public class DetailsViewPagerAdapter extends FragmentPagerAdapter {

    private enum Page {
        ALL_PRICES_TAB_INDEX,
        DETAILS_TAB_INDEX,
        RATINGS_TAB_INDEX,
        MAP_TAB_INDEX,
    }

    /**
     * Holds the last fragment getItem returned for each page, so refreshTabs can reach them.
     */
    private HashMap<Page, TrivagoTabFragment> fragments = new HashMap<Page, TrivagoTabFragment>();
    private TrivagoTabFragment currentFragment;
    private VersionProvider versionProvider;

    public DetailsViewPagerAdapter(FragmentManager fm, Context context) {
        super(fm);

        versionProvider = InternalDependencyConfiguration.getInstance(context).getVersionProvider(context);
    }

    public void refreshTabs() {
        notifyDataSetChanged();

        for (TrivagoTabFragment fragment : fragments.values()) {
            fragment.clearSubscriptions();
        }
    }

    public TrivagoTabFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof TrivagoTabFragment) {
            ((TrivagoTabFragment) object).clearSubscriptions();
        }

        // POSITION_NONE makes the pager destroy and instantiate this page again; the other pages
        // keep their place.
        if (object instanceof HotelPricesFragment) {
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // Each page getItem builds is a TrivagoTabFragment subtype, so the cast holds; the pager
        // can call this again for the same page, so refreshData may run more than once.
        currentFragment = (TrivagoTabFragment) object;
        currentFragment.refreshData();
    }

    @Override
    public Fragment getItem(int position) {
        TrivagoTabFragment fragment = null;
        switch (Page.values()[position]) {

            case DETAILS_TAB_INDEX:
                fragment = HotelDetailsFragment.newInstance();
                break;
            case ALL_PRICES_TAB_INDEX:
                fragment = HotelPricesFragment.newInstance();
                break;
            case RATINGS_TAB_INDEX:
                fragment = HotelRatingsFragment.newInstance();
                break;
            case MAP_TAB_INDEX:
                fragment = HotelMapsFragment.newInstance();
                break;
        }

        fragments.put(Page.values()[position], fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // One less hides the last enum entry, MAP_TAB_INDEX: 4 entries give 3 pages, positions 0
        // to 2, so the map page is never requested.
        if (versionProvider.isYouzhanBuild().booleanValue()) {
            return Page.values().length - 1;
        }

        return Page.values().length;
    }
}
