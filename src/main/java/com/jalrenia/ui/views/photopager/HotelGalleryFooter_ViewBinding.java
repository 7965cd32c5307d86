/*
 * Binds HotelGalleryFooter's two arrow buttons and its counter text. Arrow clicks go to the
 * target's onarrowStart and onarrowEnd through ButterKnife's DebouncingOnClickListener, which
 * ignores a second click that comes in before the first has been handled. The raw arrow views are
 * kept in this object so that unbind can still remove their listeners after the target's fields
 * are nulled. unbind may run only once.
 */
package com.jalrenia.ui.views.photopager;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jalrenia.youzhan.R;

public class HotelGalleryFooter_ViewBinding<T extends HotelGalleryFooter> implements Unbinder {
  protected T target;

  /**
   * Kept separately from target.mArrowStart because unbind nulls the target field first and then
   * still needs this view to detach its listener.
   */
  private View arrowStartView;

  private View arrowEndView;

  public HotelGalleryFooter_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View arrowStart;
    arrowStart = finder.findRequiredView(source, R.id.arrowStart, "field 'mArrowStart' and method 'onarrowStart'");
    // castView checks that the view found is a Button before it is stored in the field typed as
    // Button.
    target.mArrowStart = finder.castView(arrowStart, R.id.arrowStart, "field 'mArrowStart'", Button.class);
    arrowStartView = arrowStart;
    arrowStart.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The listener captures target, so it keeps calling this method until unbind removes the
        // listener.
        target.onarrowStart();
      }
    });
    View arrowEnd;
    arrowEnd = finder.findRequiredView(source, R.id.arrowEnd, "field 'mArrowEnd' and method 'onarrowEnd'");
    target.mArrowEnd = finder.castView(arrowEnd, R.id.arrowEnd, "field 'mArrowEnd'", Button.class);
    arrowEndView = arrowEnd;
    arrowEnd.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onarrowEnd();
      }
    });
    target.mCounter = finder.findRequiredViewAsType(source, R.id.counter, "field 'mCounter'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mArrowStart = null;
    target.mArrowEnd = null;
    target.mCounter = null;

    // Removing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the target.
    arrowStartView.setOnClickListener(null);
    arrowStartView = null;
    arrowEndView.setOnClickListener(null);
    arrowEndView = null;

    this.target = null;
  }
}
