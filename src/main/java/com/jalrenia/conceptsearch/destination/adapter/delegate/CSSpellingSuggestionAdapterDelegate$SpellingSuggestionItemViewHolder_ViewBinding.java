/*
 * Fills the five view fields of the spelling-suggestion row holder from the source through the
 * Finder, and clears them again on unbind. The binding keeps the holder so that unbind knows which
 * fields to reset.
 */
package com.jalrenia.conceptsearch.destination.adapter.delegate;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class CSSpellingSuggestionAdapterDelegate$SpellingSuggestionItemViewHolder_ViewBinding<T extends CSSpellingSuggestionAdapterDelegate.SpellingSuggestionItemViewHolder>
    implements Unbinder {
  protected T target;

  public CSSpellingSuggestionAdapterDelegate$SpellingSuggestionItemViewHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: the Finder fails if the id is missing or the view is not of the
    // given class, and the quoted field name appears in that error.
    target.imageView = finder.findRequiredViewAsType(source, R.id.concept_city_type_view, "field 'imageView'", ImageView.class);
    target.textViewTitle = finder.findRequiredViewAsType(source, R.id.concept_city_text, "field 'textViewTitle'", TextView.class);
    target.textViewSubtitle = finder.findRequiredViewAsType(source, R.id.concept_city_sub_text, "field 'textViewSubtitle'", TextView.class);
    target.addView = finder.findRequiredViewAsType(source, R.id.concept_city_add_view, "field 'addView'", ImageView.class);
    target.container = finder.findRequiredViewAsType(source, R.id.concept_city_item_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textViewTitle = null;
    target.textViewSubtitle = null;
    target.addView = null;
    target.container = null;

    this.target = null;
  }
}
