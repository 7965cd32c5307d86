/*
 * Contract a screen meets to supply its view and title.
 */
package com.jalrenia.memberarea.utils.screeny;

import android.content.Context;
import android.view.ViewGroup;

public interface Screen {
    ViewGroup createScreenView(Context context);
    String getTitle(Context context);
}
