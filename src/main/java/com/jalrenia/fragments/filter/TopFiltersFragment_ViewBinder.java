/*
 * Butter Knife entry point for TopFiltersFragment: bind returns a new binding whose constructor
 * does every lookup and whose unbind releases them.
 */
package com.jalrenia.fragments.filter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopFiltersFragment_ViewBinder implements ViewBinder<TopFiltersFragment> {
    @Override
    public Unbinder bind(Finder finder, TopFiltersFragment target, Object source) {
        return new TopFiltersFragment_ViewBinding<>(target, finder, source);
    }
}
