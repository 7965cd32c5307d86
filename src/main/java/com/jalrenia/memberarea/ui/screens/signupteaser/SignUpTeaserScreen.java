/*
 * Provides the sign-up teaser screen to the RxViewModelScreen base: it builds one
 * SignUpTeaserScreenViewModel, then a SignUpTeaserScreenView wired to whatever view model
 * getViewModel returns.
 */
package com.jalrenia.memberarea.ui.screens.signupteaser;

import android.content.Context;
import android.view.ViewGroup;

import com.jalrenia.memberarea.utils.screeny.RxViewModelScreen;

public class SignUpTeaserScreen extends RxViewModelScreen<SignUpTeaserScreenViewModel> {

	public SignUpTeaserScreen(Context context) {
		super(context);
	}

	@Override
	public SignUpTeaserScreenViewModel createViewModel(Context context) {
		return new SignUpTeaserScreenViewModel(context);
	}

	@Override
	public ViewGroup createScreenView(Context context) {
		return new SignUpTeaserScreenView(context, getViewModel());
	}

	/**
	 * Returns null, so this screen supplies no title text of its own.
	 */
	@Override
	public String getTitle(final Context context) {
		return null;
	}
}
