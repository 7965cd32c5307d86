/*
 * Dialog fragment base that runs initViews after the view is created and forwards resume and pause
 * to the view model's isActiveCommand.
 */
package com.jalrenia.util.rx;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle.components.support.RxDialogFragment;

public abstract class RxLifecycleDialogFragment<TViewModel extends RxViewModel> extends RxDialogFragment
{
    /**
     * Must be assigned before onResume, which dereferences it.
     */
    public TViewModel viewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    protected abstract void initViews();

    @Override
    public void onResume()
    {
        super.onResume();
        // isActiveCommand is true only between onResume and onPause.
        viewModel.isActiveCommand.onNext(true);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        viewModel.isActiveCommand.onNext(false);
    }
}
