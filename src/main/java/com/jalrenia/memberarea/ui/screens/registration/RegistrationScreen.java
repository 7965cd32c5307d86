package com.jalrenia.memberarea.ui.screens.registration;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class RegistrationScreen extends RxViewModelScreen<RegistrationScreenViewModel> {
  public RegistrationScreen(Context context) {
    super(context);
  }

  /**
   * This is the factory method that should be overridden to return your view model subclass.
   */
  @Override
  public RegistrationScreenViewModel createViewModel(Context context) {
    return new RegistrationScreenViewModel(context);
  }

  /**
   * This factory method can be overriden to return a custom screenView.
   */
  @Override
  public ViewGroup createScreenView(Context context) {
    // The view is built around getViewModel(), so the model must already exist when this factory
    // runs.
    return new RegistrationScreenView(context, getViewModel());
  }

  /**
   * Returns null, so no title is supplied.
   */
  @Override
  public String getTitle(Context context) {
    return null;
  }
}
