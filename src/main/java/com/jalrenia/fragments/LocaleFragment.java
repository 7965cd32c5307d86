/*
 * Shows the available locales in a vertical RecyclerView and forwards each tap to a
 * LocaleFragmentViewModel, then finishes the hosting activity when the view model's finishActivity
 * stream emits. The splash flag passed to newInstance goes into the arguments bundle, and
 * bindViewModel reads it back to build the view model. onCreateView binds views, fills the list
 * and creates the view model, in that order. Bound views are released in onDestroyView, while the
 * view model is released only in onDestroy.
 */
package com.jalrenia.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.adapter.TrivagoLocaleFragmentAdapter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.viewmodel.LocaleFragmentViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Fragment that is used to set the user's language/locale.
 */
public class LocaleFragment extends RxFragment implements TrivagoLocaleFragmentAdapter.OnLocaleSelectedListener {
    // region Constants

    /**
     * Tag of this fragment.
     */
    public static final String TAG = LocaleFragment.class.getSimpleName();

    // endregion


    //region Properties

    /**
     * Holds a reference to this fragment's ViewModel.
     */
    private LocaleFragmentViewModel viewModel;

    /**
     * RecyclerView that holds all available locales.
     */
    @BindView(R.id.recyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Releases the bound views when the view hierarchy is destroyed.
     */
    private Unbinder unbinder;

    // endregion

    // region Static Initializers
    public static LocaleFragment newInstance(boolean fragmentFromSplash) {
        LocaleFragment fragment = new LocaleFragment();

        // The flag goes into the arguments because the framework keeps them when it re-creates the
        // fragment; bindViewModel reads it back under the same key.
        Bundle b = new Bundle();
        b.putBoolean("fragment_from_splash", fragmentFromSplash);
        fragment.setArguments(b);

        return fragment;
    }

    // endregion

    // region Lifecycle Management
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_locale, container, false);
        // Keeps the Unbinder so onDestroyView can drop the bound RecyclerView reference.
        unbinder = ButterKnife.bind(this, rootView);

        getActivity().setTitle(R.string.language_country_options);

        // Both calls need views bound by ButterKnife above, and onLocaleSelected later depends on
        // the viewModel set by bindViewModel.
        setupRecyclerView();
        bindViewModel();

        return rootView;
    }

    // endregion

    //region Initialization
    private void setupRecyclerView() {
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        TrivagoLocaleFragmentAdapter adapter = new TrivagoLocaleFragmentAdapter(getActivity());
        // Routes adapter taps to onLocaleSelected, which passes them on to the view model.
        adapter.setOnLocaleSelectedListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private void bindViewModel() {
        // Stays false when the fragment has no arguments, for example when it was built with the
        // constructor instead of newInstance.
        boolean fromSplash = false;
        Bundle args = getArguments();
        if (args != null) {
            fromSplash = args.getBoolean("fragment_from_splash");
        }
        viewModel = new LocaleFragmentViewModel(getContext(), fromSplash);
        // bindToLifecycle ends the subscription with the fragment's lifecycle, and observeOn makes
        // sure finish() runs on the main thread.
        viewModel.finishActivity()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locale -> {
                    getActivity().finish();
                });
    }

    // endregion

    // region Clickhandling

    @Override
    public void onLocaleSelected(TrivagoLocale locale) {
        viewModel.localeSelected.call(locale);
    }

    // endregion

    // region Destruction
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and the reset below make a repeated call do nothing, since unbind may run
        // only once per binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the view model created in bindViewModel before the fragment's own teardown
        // runs.
        viewModel.destroy();
        super.onDestroy();
    }

    // endregion
}
