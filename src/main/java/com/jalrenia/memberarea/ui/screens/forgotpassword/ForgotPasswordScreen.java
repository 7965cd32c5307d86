/*
 * Sets up the forgot-password screen on the RxViewModelScreen base by building a
 * ForgotPasswordScreenViewModel and a ForgotPasswordScreenView. createScreenView passes
 * getViewModel() to the view, so the model from createViewModel must already be returned there.
 */
package com.jalrenia.memberarea.ui.screens.forgotpassword;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class ForgotPasswordScreen extends RxViewModelScreen<ForgotPasswordScreenViewModel> {

    public ForgotPasswordScreen(Context context) {
        super(context);
    }

    @Override
    public ForgotPasswordScreenViewModel createViewModel(Context context) {
        return new ForgotPasswordScreenViewModel(context);
    }

    @Override
    public ViewGroup createScreenView(Context context) {
        return new ForgotPasswordScreenView(context, getViewModel());
    }

    @Override
    public String getTitle(Context context) {
        return null;
    }

}
