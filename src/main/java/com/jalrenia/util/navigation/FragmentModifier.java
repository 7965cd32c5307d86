package com.jalrenia.util.navigation;

/**
 * Changes a fragment, e.g. sets its arguments, before a navigation transaction shows it.
 */
public interface FragmentModifier<TFragment> {

    void onModifyFragment(TFragment fragment);
}
