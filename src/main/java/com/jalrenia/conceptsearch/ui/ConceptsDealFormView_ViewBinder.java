/*
 * Gives ButterKnife a ConceptsDealFormView_ViewBinding for each target view, which binds that
 * view's fields and click handlers and later unbinds them.
 */
package com.jalrenia.conceptsearch.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConceptsDealFormView_ViewBinder implements ViewBinder<ConceptsDealFormView> {
    @Override public Unbinder bind(Finder finder, ConceptsDealFormView target, Object source) {
        return new ConceptsDealFormView_ViewBinding<>(target, finder, source);
    }
}
