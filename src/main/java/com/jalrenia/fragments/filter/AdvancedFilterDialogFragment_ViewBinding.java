/*
 * Looks up each of the dialog's twelve views by id in the source and stores it in the matching
 * fragment field, then sets all twelve back to null on unbind.
 */
package com.jalrenia.fragments.filter;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.youzhan.R;

public class AdvancedFilterDialogFragment_ViewBinding<T extends AdvancedFilterDialogFragment> implements Unbinder {
  protected T target;

  public AdvancedFilterDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The required lookups fail, naming the quoted field, when an id is missing or the view has
    // the wrong type, so a layout change shows up at bind time instead of as a later null.
    target.mToolbarTitle = finder.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'mToolbarTitle'", TrivagoTextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.advancedFilterDialogRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.advancedFilterLoadingIndicator, "field 'mProgressBar'", ProgressBar.class);
    target.mDismissButton = finder.findRequiredViewAsType(source, R.id.advancedFilterDialogDismiss, "field 'mDismissButton'", Button.class);
    // The hairlines, search view and title layout are only shown or hidden, so they are bound as
    // plain View with no cast.
    target.mHairlineTop = finder.findRequiredView(source, R.id.advancedFilterDialogHairlineTop, "field 'mHairlineTop'");
    target.mHairlineBottom = finder.findRequiredView(source, R.id.advancedFilterDialogHairlineBottom, "field 'mHairlineBottom'");
    target.mSearchView = finder.findRequiredView(source, R.id.searchView, "field 'mSearchView'");
    target.mTitleLayout = finder.findRequiredView(source, R.id.titleLinearLayout, "field 'mTitleLayout'");
    target.mSearchIcon = finder.findRequiredViewAsType(source, R.id.searchIcon, "field 'mSearchIcon'", ImageView.class);
    target.mSearchEditText = finder.findRequiredViewAsType(source, R.id.searchEditText, "field 'mSearchEditText'", EditText.class);
    target.mClearSearchTextImageView = finder.findRequiredViewAsType(source, R.id.cleanImageView, "field 'mClearSearchTextImageView'", ImageView.class);
    target.mEmptyTextView = finder.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'mEmptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mDismissButton = null;
    target.mHairlineTop = null;
    target.mHairlineBottom = null;
    target.mSearchView = null;
    target.mTitleLayout = null;
    target.mSearchIcon = null;
    target.mSearchEditText = null;
    target.mClearSearchTextImageView = null;
    target.mEmptyTextView = null;

    // Dropping the target reference lets the fragment be collected and marks this binding as
    // cleared.
    this.target = null;
  }
}
