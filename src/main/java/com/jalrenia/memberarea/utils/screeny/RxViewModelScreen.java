/*
 * Base for screens that each own one view model, built once from the context when the screen is
 * constructed.
 */
package com.jalrenia.memberarea.utils.screeny;

import android.content.Context;

import com.jalrenia.util.rx.RxViewModel;

public abstract class RxViewModelScreen<TViewModel extends RxViewModel>
        implements Screen {

    private final TViewModel mViewModel;

    public RxViewModelScreen(Context context) {
        if (context == null) throw new IllegalArgumentException("Context cannot be null!");
        // The abstract factory runs inside this constructor, before any subclass field
        // initializers have run.
        mViewModel = createViewModel(context);
    }

    public abstract TViewModel createViewModel(Context context);

    public TViewModel getViewModel() {
        return mViewModel;
    }
}
