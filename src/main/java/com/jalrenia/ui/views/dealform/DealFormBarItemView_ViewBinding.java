/*
 * Finds the headline and content text views inside source by id and assigns them to the target's
 * fields on construction. unbind clears those fields and drops the target.
 */
package com.jalrenia.ui.views.dealform;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class DealFormBarItemView_ViewBinding<T extends DealFormBarItemView> implements Unbinder {
  protected T target;

  public DealFormBarItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails, using the quoted field description in its error, if the id is
    // absent or the view is not a TrivagoTextView.
    target.mHeadline = finder.findRequiredViewAsType(source, R.id.headline, "field 'mHeadline'", TrivagoTextView.class);
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TrivagoTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeadline = null;
    target.mContent = null;

    this.target = null;
  }
}
