package com.jalrenia.util.navigation;

import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

/**
 * Current state of transaction of a new fragment.
 * The fragment transaction can be modified, or committed into a container view.
 *
 * @param <TFragment> The type of fragment to navigate to.
 */
public class FragmentNavigationTransaction<TFragment extends Fragment>
{
    public static final int NO_TITLE_RES_ID = -1;

    private final FragmentTransaction mFragmentTransaction;

    private final TFragment mFragment;

    public FragmentNavigationTransaction(TFragment fragment, FragmentTransaction fragmentTransaction)
    {
        this.mFragmentTransaction = fragmentTransaction;
        this.mFragment = fragment;
    }

    public FragmentNavigationTransaction<TFragment> modify(FragmentModifier<TFragment> modifier)
    {
        // Runs the modifier at once on the held fragment, the same instance that showIn later
        // passes to replace.
        modifier.onModifyFragment(mFragment);
        return this;
    }

    public FragmentNavigationTransaction<TFragment> addToBackstack(@StringRes int titleResId)
    {
        // The back stack entry has no name, so it cannot be popped by name.
        mFragmentTransaction.addToBackStack(null);
        mFragmentTransaction.setBreadCrumbTitle(titleResId);
        return this;
    }

    public FragmentNavigationTransaction<TFragment> addToBackstack()
    {
        return addToBackstack(NO_TITLE_RES_ID);
    }

    public void showIn(@IdRes int replaceId)
    {
        // A FragmentTransaction commits only once, so showIn must be the last call on this object.
        mFragmentTransaction.replace(replaceId, mFragment).commit();
    }
}
