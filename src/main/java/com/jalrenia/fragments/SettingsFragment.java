/*
 * Shows the selected language, the selected currency and the version text, and starts the
 * activities the view model supplies for currency, language and licences. onCreateView binds the
 * views and subscribes to the SettingsFragmentViewModel streams for visibility, texts and intents.
 * onResume then sends resume and refresh commands, and the click handlers forward taps as
 * commands. Everything the screen shows or starts arrives through those subscriptions.
 */
package com.jalrenia.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.RheindroidUtils;
import com.jalrenia.viewmodel.SettingsFragmentViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

/**
 * SettingsFragment allows user to change preferences of the application.
 */
public class SettingsFragment extends RxFragment {

    public static final String TAG = SettingsFragment.class.getSimpleName();

    @SuppressWarnings("unused")
    @BindView(R.id.settingsSelectedLanguage) protected TrivagoTextView mSelectedLanguageTextView;
    @SuppressWarnings("unused")
    @BindView(R.id.settingsSelectedCurrency) protected TrivagoTextView mSelectedCurrencyTextView;
    @SuppressWarnings("unused")
    @BindView(R.id.settingsVersionTextView) protected TrivagoTextView mVersionTextView;
    @BindView(R.id.settingsLanguageContainer) protected LinearLayout mLanguageContainer;

    private SettingsFragmentViewModel viewModel;

    /**
     * Counts taps on the version text. It is not saved to any bundle, so it starts at zero for
     * each new fragment instance.
     */
    private int clickCount;

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, view);

        // Sets the host activity's title each time the view is created.
        getActivity().setTitle(R.string.settings);

        // Bound from onCreateView, so each new view gets a new view model and subscriptions that
        // end when that view is destroyed.
        bindViewModel();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resume is sent before refresh, and both are sent on every resume, including when
        // returning from the currency or language activities.
        viewModel.resumeCommand.call(null);

        viewModel.refreshCommand.call(null);
    }

    private void bindViewModel() {
        viewModel = new SettingsFragmentViewModel(getContext());

        // Maps the boolean to VISIBLE or GONE, so a hidden language row takes no space.
        viewModel.languageContainerVisible()
                 .compose(bindToLifecycle())
                 .map(isVisible -> isVisible ? View.VISIBLE : View.GONE)
                 .subscribe(visibility -> mLanguageContainer.setVisibility(visibility));

        viewModel.selectedCurrencyText()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSelectedCurrencyTextView::setText);

        // Started through the activity with request code 4, so the result goes to the activity's
        // onActivityResult, not this fragment's.
        viewModel.currencyIntents()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> getActivity().startActivityForResult(intent, 4));

        // Language and licence intents are started without waiting for a result; the licence
        // intent goes through the fragment itself.
        viewModel.languageIntents()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(intent -> getActivity().startActivity(intent));

        viewModel.selectedLanguageText()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSelectedLanguageTextView::setText);

        viewModel.licenseIntents()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startActivity);

        viewModel.versionText()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mVersionTextView::setText);
    }

    /**
     * These taps carry no data; each one only signals the view model, which answers through the
     * intent streams bound above.
     */
    @OnClick(R.id.settingsCurrencyContainer)
    @SuppressWarnings("unused")
    void currencyClick() {
        viewModel.currencyClickCommand.call(null);
    }

    @OnClick(R.id.settingsLanguageContainer)
    @SuppressWarnings("unused")
    void languageClick() {
        viewModel.languageClickCommand.call(null);
    }

    @OnClick(R.id.settingsThirdPartyLicencesTextView)
    @SuppressWarnings("unused")
    void onLicenseClick() {
        viewModel.licenseClickCommand.call(null);
    }

    @OnClick(R.id.settingsVersionTextView)
    @SuppressWarnings("unused")
    void onVersionTextClick() {
        // Only the tenth tap on the version text triggers it
        clickCount++;
        // getView() is the fragment's root view, passed as the target of the animation.
        if (clickCount == 10) {
            RheindroidUtils.animateDroid(getView());
        }
    }

}
