/*
 * LinearLayout base bound to a view model: each attach to a window runs initViews and sends true
 * to isActiveCommand, and each detach sends false.
 */
package com.jalrenia.util.rx;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class RxViewModelLinearLayout<TViewModel extends RxViewModel> extends LinearLayout
{
    /**
     * Must be set before the view is attached, since attach and detach dereference it.
     */
    public TViewModel viewModel;

    public RxViewModelLinearLayout(Context context)
    {
        this(context, null);
    }

    public RxViewModelLinearLayout(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public RxViewModelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public TViewModel getViewModel()
    {
        return viewModel;
    }

    protected abstract void initViews();

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Runs on every attach, not once, so initViews must tolerate repeated calls.
        initViews();

        viewModel.isActiveCommand.onNext(true);
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();

        viewModel.isActiveCommand.onNext(false);
    }
}
