package com.jalrenia.viewmodel;

import android.content.Context;
import android.os.Bundle;

/**
 * View model that keeps a context and saves its state into a bundle.
 */
public abstract class AbstractContextViewModel {

    private final Context mContext;

    public AbstractContextViewModel(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void saveInstance(Bundle bundle);

    public abstract void restoreInstance(Bundle bundle);
}
