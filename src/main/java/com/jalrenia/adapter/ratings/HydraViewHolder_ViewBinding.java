/*
 * Fills the eleven view fields of a HydraViewHolder by id from the source view and clears them on
 * unbind. The separator is looked up as a plain View. Every other field is checked against its
 * declared type. The first unbind call nulls all fields and drops the holder reference.
 */
package com.jalrenia.adapter.ratings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class HydraViewHolder_ViewBinding<T extends HydraViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails at once if its id is missing from the layout or has another type, so a
   * holder is never left half bound.
   */
  public HydraViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSeparator = finder.findRequiredView(source, R.id.hydra_separator, "field 'mSeparator'");
    target.mHeadline = finder.findRequiredViewAsType(source, R.id.hydra_headline, "field 'mHeadline'", TrivagoTextView.class);
    target.mLogoContainer = finder.findRequiredViewAsType(source, R.id.hydra_review_logo_container, "field 'mLogoContainer'", LinearLayout.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.hydra_review_item_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRatingNumber = finder.findRequiredViewAsType(source, R.id.hydra_review_item_number, "field 'mRatingNumber'", TrivagoTextView.class);
    target.mLogoText = finder.findRequiredViewAsType(source, R.id.hydra_review_logo_text, "field 'mLogoText'", TrivagoTextView.class);
    target.mLogoImage = finder.findRequiredViewAsType(source, R.id.hydra_review_logo_image, "field 'mLogoImage'", ImageView.class);
    target.mTitle = finder.findRequiredViewAsType(source, R.id.hydra_review_item_title, "field 'mTitle'", TrivagoTextView.class);
    target.mInfo = finder.findRequiredViewAsType(source, R.id.hydra_review_item_info, "field 'mInfo'", TrivagoTextView.class);
    target.mSummary = finder.findRequiredViewAsType(source, R.id.hydra_review_item_summary, "field 'mSummary'", TrivagoTextView.class);
    target.mMoreContainer = finder.findRequiredViewAsType(source, R.id.hydra_review_item_more_container, "field 'mMoreContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding unbinds exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSeparator = null;
    target.mHeadline = null;
    target.mLogoContainer = null;
    target.mProgressBar = null;
    target.mRatingNumber = null;
    target.mLogoText = null;
    target.mLogoImage = null;
    target.mTitle = null;
    target.mInfo = null;
    target.mSummary = null;
    target.mMoreContainer = null;

    this.target = null;
  }
}
