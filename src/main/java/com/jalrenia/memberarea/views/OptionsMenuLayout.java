/*
 * Builds the member-area options menu. The constructor inflates the menu into this view, binds its
 * rows, hides or shows the Room5 row and divider from the test flag and a layout attribute, and
 * then creates the view model. initViews sends row clicks to view-model relays, starts the intents
 * the view model emits on the hosting Activity, and toggles two rows from the view model's boolean
 * streams.
 */
package com.jalrenia.memberarea.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.jalrenia.fragments.SettingsFragment;
import com.jalrenia.memberarea.viewmodels.OptionsMenuViewModel;
import com.jalrenia.models.ABCTest;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.util.rx.RxViewModelLinearLayout;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

public class OptionsMenuLayout extends RxViewModelLinearLayout<OptionsMenuViewModel> {

    @BindView(R.id.options_menu_room5_layout) protected LinearLayout mRoom5Layout;
    @BindView(R.id.options_menu_room5_divider) protected View mRoom5Divider;
    @BindView(R.id.options_menu_settings_layout) protected LinearLayout mSettingsLayout;
    @BindView(R.id.options_menu_contact_us_layout) protected LinearLayout mContactUs;
    @BindView(R.id.options_menu_rate_us_layout) protected LinearLayout mRateUs;
    @BindView(R.id.options_menu_legal_information_layout) protected LinearLayout mLegalInformationLayout;
    @BindView(R.id.options_menu_service_information_layout) protected LinearLayout mServiceInformationLayout;
    @BindView(R.id.options_menu_privacy_policy_layout) protected LinearLayout mPrivatePolicyLayout;

    public OptionsMenuLayout(Context context) {
        this(context, null);
    }

    public OptionsMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OptionsMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attachToRoot true makes the layout's rows children of this view, so this
        // must come before ButterKnife.bind, which looks their ids up here.
        LayoutInflater.from(getContext()).inflate(R.layout.options_menu_layout, this, true);
        ButterKnife.bind(this);
        ABCTestingPreferences trackingPreferences = new ABCTestingPreferences(context);
        // Without the Room5 test the entry is hidden and the divider follows the layout attribute
        if (!trackingPreferences.isTestEnabled(ABCTest.ROOM5)) {
            mRoom5Layout.setVisibility(GONE);
            mRoom5Divider.setVisibility(GONE);
            if (null != attrs) {
                // Only read when attributes are supplied; the code-only constructor passes null,
                // so the divider then stays hidden. recycle in finally releases the array even if
                // reading throws.
                TypedArray styledAttributes = context.obtainStyledAttributes(attrs, com.jalrenia.R.styleable.OptionsMenuLayout, 0, 0);
                try {
                    // Index 0 of the OptionsMenuLayout styleable: true gives VISIBLE, while false
                    // or an unset attribute gives GONE, matching the hiding just above.
                    int dividerVisibility = styledAttributes.getBoolean(0, false) ? VISIBLE : GONE;
                    mRoom5Divider.setVisibility(dividerVisibility);
                } finally {
                    styledAttributes.recycle();
                }
            }
        }

        // initViews dereferences this field, so it must be set before that hook runs.
        viewModel = new OptionsMenuViewModel(getContext());
    }

    @Override
    protected void initViews() {
        // Intents are handled on the main thread and dropped when no Activity is found in the
        // context chain.
        viewModel.observeIntents()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(intent -> {
                    Activity activity = getActivity();
                    if (activity != null){
                        activity.startActivity(intent);
                    }
                }
            );

        // params.first is the Intent and params.second the request code, so the result comes back
        // through the Activity's onActivityResult.
        viewModel.observeIntentsWithRequestCodes()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(params -> {
                    Activity activity = getActivity();
                    if (activity != null){
                        activity.startActivityForResult(params.first, params.second);
                    }
                }
            );

        // Each row click feeds one view-model relay; only the settings row passes a value, the
        // SettingsFragment tag, and the others pass null.
        RxView.clicks(mSettingsLayout)
            .subscribe(ignore -> viewModel.firstStringEvents.call(SettingsFragment.TAG));
        RxView.clicks(mContactUs)
            .subscribe(ignore -> viewModel.contactSupportClicks.call(null));
        RxView.clicks(mRateUs)
            .subscribe(ignore -> viewModel.rateUsClicks.call(null));
        RxView.clicks(mLegalInformationLayout)
            .subscribe(ignore -> viewModel.legalClicks.call(null));
        RxView.clicks(mServiceInformationLayout)
            .subscribe(ignore -> viewModel.franceInfoClicks.call(null));
        RxView.clicks(mPrivatePolicyLayout)
            .subscribe(ignore -> viewModel.privacyPolicyClicks.call(null));
        RxView.clicks(mRoom5Layout)
            .subscribe(ignore -> viewModel.secondStringEvents.call(null));

        // true from observeFranceLocale shows the service-information row, but true from
        // observeVariantBuild hides the rate-us row, so the two flags have opposite senses.
        viewModel.observeFranceLocale()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isVisible -> mServiceInformationLayout.setVisibility(isVisible ? VISIBLE : GONE));
        viewModel.observeVariantBuild()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(isHidden -> mRateUs.setVisibility(isHidden ? GONE : VISIBLE));
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext and returns the first Activity
     * met; reaching a context that is neither an Activity nor a wrapper ends the walk with null.
     */
    final Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
