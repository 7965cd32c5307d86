package com.jalrenia.util;

import android.support.v4.app.Fragment;

import icepick.Icepick;

/**
 * Base of the classes that pass their @State fields to a fragment as its arguments.
 */
public class IcicleFragmentArguments extends IcicleBundle
{
    /**
     * Sets the fields as the fragment's arguments and returns the fragment.
     */
    public <T extends Fragment> T applyTo(T fragment)
    {
        fragment.setArguments(toBundle());
        return fragment;
    }

    /**
     * Fills the fields from the fragment's arguments; without arguments they keep their values.
     */
    public void readFrom(Fragment fragment)
    {
        Icepick.restoreInstanceState(this, fragment.getArguments());
    }
}
