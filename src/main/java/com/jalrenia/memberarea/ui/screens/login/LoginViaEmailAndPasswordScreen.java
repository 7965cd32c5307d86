package com.jalrenia.memberarea.ui.screens.login;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class LoginViaEmailAndPasswordScreen extends RxViewModelScreen<LoginViaEmailAndPasswordScreenViewModel> {
  public LoginViaEmailAndPasswordScreen(Context context) {
    super(context);
  }

  /**
   * This is the factory method that should be overridden to return your view model subclass.
   */
  @Override
  public LoginViaEmailAndPasswordScreenViewModel createViewModel(Context context) {
    return new LoginViaEmailAndPasswordScreenViewModel(context);
  }

  /**
   * This factory method can be overriden to return a custom screenView.
   */
  @Override
  public ViewGroup createScreenView(Context context) {
    // The view is built around getViewModel(), so the model must already exist when this factory
    // runs.
    return new LoginViaEmailAndPasswordScreenView(context, getViewModel());
  }

  /**
   * Returns null, so this screen supplies no title.
   */
  @Override
  public String getTitle(Context context) {
    return null;
  }
}
