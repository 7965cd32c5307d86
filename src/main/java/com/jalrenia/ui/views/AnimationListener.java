/*
 * A single-method callback that takes a View, so it can be written as a lambda.
 */
package com.jalrenia.ui.views;

import android.view.View;

@FunctionalInterface
public interface AnimationListener {
    void onAnimation(View v);
}
