/*
 * Screen whose view model is a WelcomeScreenViewModel built from the context; its view is a
 * WelcomeScreenView given that context and the screen's view model.
 */
package com.jalrenia.memberarea.ui.screens.welcome;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class WelcomeScreen extends RxViewModelScreen<WelcomeScreenViewModel> {
    public WelcomeScreen(Context context) {
        super(context);
    }

    @Override
    public WelcomeScreenViewModel createViewModel(Context context) {
        return new WelcomeScreenViewModel(context);
    }

    @Override
    public ViewGroup createScreenView(Context context) {
        return new WelcomeScreenView(context, getViewModel());
    }

    @Override
    public String getTitle(Context context) {
        // No title is supplied for this screen; null is returned for every context.
        return null;
    }
}
