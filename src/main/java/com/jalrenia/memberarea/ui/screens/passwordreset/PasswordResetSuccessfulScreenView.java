/*
 * Shows the password-reset success layout and forwards taps on its back-to-login footer to the
 * view model. Only the two-argument constructor sets the view model, after the chained
 * constructors have inflated and bound the layout.
 */
package com.jalrenia.memberarea.ui.screens.passwordreset;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.R;
import com.jalrenia.trivagoui.button.RobotoTextView;

public class PasswordResetSuccessfulScreenView extends RelativeLayout {
  private PasswordResetSuccessfulScreenViewModel mViewModel;

  @BindView(R.id.showLoginFooter)
  protected RobotoTextView mBackToLoginFooter;

  public PasswordResetSuccessfulScreenView(Context context, PasswordResetSuccessfulScreenViewModel pViewModel) {
    // Chaining first ensures the layout and the bound footer exist before the view model is
    // stored.
    this(context);
    mViewModel = pViewModel;
  }

  public PasswordResetSuccessfulScreenView(Context context) {
    this(context, (AttributeSet) null);
  }

  public PasswordResetSuccessfulScreenView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PasswordResetSuccessfulScreenView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    inflate(getContext(), R.layout.password_reset_successful_screen_view, this);
    ButterKnife.bind(this);

    LayoutTransition lLayoutTransition = new LayoutTransition();
    // The CHANGING transition type can only be enabled from API level 16; older devices keep the
    // default transitions.
    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ) {
      lLayoutTransition.enableTransitionType(LayoutTransition.CHANGING);
    }

    setLayoutTransition(lLayoutTransition);

    setBackgroundColor(getContext().getResources().getColor(R.color.trv_white));
  }

  public PasswordResetSuccessfulScreenViewModel getViewModel() {
    return mViewModel;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Each attach subscribes afresh; binding to the view's lifecycle ends the subscription on
    // detach, so repeated attaches don't stack click handlers.
    RxView.clicks(mBackToLoginFooter)
        .compose(RxLifecycle.bindView(this))
        .subscribe(aVoid -> mViewModel.switchToLoginCommand.onNext(null));
  }
}
