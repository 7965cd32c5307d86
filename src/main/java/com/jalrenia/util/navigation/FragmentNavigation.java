package com.jalrenia.util.navigation;

import android.support.v4.app.Fragment;

/**
 * Fragment factory used for navigating to a fragment.
 *
 * @param <TFragment> The type of fragment to be created.
 */
public abstract class FragmentNavigation<TFragment extends Fragment>
{
    /**
     * Gets the tag for the fragment.
     *
     * @return the tag for this fragment.
     */
    public abstract String getTag();

    /**
     * Callback for creating the Fragment instance.
     *
     * @return the fragment to show.
     */
    public abstract TFragment onCreateFragment();
}
