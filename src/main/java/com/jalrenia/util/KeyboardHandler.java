/*
 * Shows and hides the soft keyboard through one InputMethodManager that is fixed at construction.
 * Every hide method ends in hideKeyboardFromView, which needs a view to supply the window token.
 */
package com.jalrenia.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class KeyboardHandler {
    final private InputMethodManager imm;

    public KeyboardHandler(InputMethodManager imm) {
        if (imm == null) {
            throw new IllegalArgumentException("InputMethodManager MUST NOT be null");
        }
        this.imm = imm;
    }

    public static KeyboardHandler from(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // If the given context returns no input method service, the application context is tried
        // before the constructor's null check can throw.
        if (imm == null) {
            imm = (InputMethodManager) context.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return new KeyboardHandler(imm);
    }

    public void showKeyboard(TextView textView) {
        // The keyboard is only requested when the view actually takes focus, and SHOW_IMPLICIT
        // lets the system decline it.
        if (textView.requestFocus()) {
            imm.showSoftInput(textView, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void hideKeyboard(Activity activity) {
        hideKeyboardFromView(activity.getCurrentFocus());
    }

    public void hideKeyboardForFragment(Fragment fragment) {
        View currentFocus = fragment.getActivity().getCurrentFocus();
        // When nothing in the activity has focus, the fragment's root view still supplies a window
        // token.
        if (currentFocus == null) {
            currentFocus = fragment.getView();
        }
        hideKeyboardFromView(currentFocus);
    }

    public void hideKeyboardFromView(View view) {
        if (view != null) {
            if(view instanceof TextView) {
                view.clearFocus();
            }

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
