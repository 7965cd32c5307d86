package com.jalrenia.util.rx;

import android.os.Bundle;

/**
 * Activity with a view model: its dependencies are injected and its view model created before
 * super.onCreate, and the view model is told while the activity is in the foreground. It also
 * passes on its activity results.
 */
public abstract class RxLifecycleActionBarActivity extends RxResultProviderActivity {

    private RxViewModel viewModel;

    protected abstract void injectDependencies();

    /**
     * May return null for an activity without a view model.
     */
    protected abstract RxViewModel createViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        viewModel = createViewModel();
        super.onCreate(savedInstanceState);
        if (viewModel != null) {
            viewModel.onRestoreInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (viewModel != null) {
            viewModel.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (viewModel != null) {
            viewModel.isActiveCommand.onNext(true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (viewModel != null) {
            viewModel.isActiveCommand.onNext(false);
        }
    }
}
