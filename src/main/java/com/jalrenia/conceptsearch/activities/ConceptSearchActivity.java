/*
 * Hosts a two-screen ViewFlipper, destinations and filters, for concept search. Launch intent
 * extras set the starting screen, the prior filters, the suggestion and the reveal position, and
 * each extra is removed from the intent once applied. The chosen suggestion and filters go back to
 * the caller as a RESULT_OK result. Icepick keeps the four @State fields across recreation. Voice
 * results come back under request codes 6 and 7 and location permission under 200, and each is
 * passed on to the child view that asked for it.
 */
package com.jalrenia.conceptsearch.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.jalrenia.conceptsearch.destination.ConceptSearchDestinationView;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterView;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.utils.CSTracker;
import com.jalrenia.conceptsearch.utils.ConceptSearchUtils;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.LocaleUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

public class ConceptSearchActivity extends RxAppCompatActivity {

    /**
     * The suggestion picked on the destinations screen or shown on the filters screen;
     * finishWithResult returns it only when mCurrentOldSuggestion is null.
     */
    @State
    protected ConceptSuggestion mCurrentSuggestion;

    /**
     * The suggestion passed in under "currentDestination" when starting on the filters screen;
     * while it is set, finishWithResult returns it in place of its ConceptSuggestion copy.
     * showDestinations and setCurrentSuggestion clear it.
     */
    @State
    protected ISuggestion mCurrentOldSuggestion;

    /**
     * Passed to revealAt; showDestinations sets it back to false.
     */
    @State
    protected boolean mFromDealForm;

    /**
     * applyIntentExtras sets this to null when a destination is passed without "filterScreen". No
     * layout is then shown from the extras, and isFiltersLayout returns false.
     */
    @State
    protected ConceptSearchFilterViewModel.LayoutType mCurrentLayoutType =
            ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT;

    /**
     * Its displayed child index is compared with LayoutType.getDisplayChildId() to tell which
     * screen is showing.
     */
    @BindView(R.id.concept_search_root_container)
    protected ViewFlipper mConceptSearchContainer;

    @BindView(R.id.concept_search_destination_container)
    protected ConceptSearchDestinationView mConceptSearchDestinationView;

    @BindView(R.id.concept_search_filters_container)
    protected ConceptSearchFilterView mConceptSearchFilterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is applied before setContentView, so the layout is inflated after the change.
        LocaleUtils.applyLocale(this);
        setContentView(R.layout.activity_concept_search);
        // Binding must come before setupViews, which uses the bound views.
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Fields are restored before super. applyIntentExtras then runs again, after onCreate's
        // pass, and ends by showing mCurrentLayoutType when it is non-null.
        Icepick.restoreInstanceState(this, savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
        applyIntentExtras();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            // Only the first entry of EXTRA_RESULTS is used as the query; RecognizerIntent orders
            // results with the most likely first.
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            final String query = matches.get(0);

            // 6: voice search on the destinations screen, 7: voice search on the filters screen
            switch (requestCode) {
                case 6:
                    mConceptSearchDestinationView.onVoiceSearchResult(query);
                    break;

                case 7:
                    mConceptSearchFilterView.onVoiceSearchResult(query);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The child views are torn down before super.onDestroy while this activity is still
        // usable.
        mConceptSearchDestinationView.destroy();
        mConceptSearchFilterView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // On the filters screen, back does not flip to the other screen. It logs event "2" when
        // the filters are unchanged and "3" otherwise, then returns the enabled filters as a
        // result. On any other screen the default back runs, which finishes without setting a
        // result.
        KeyboardHandler.from(getApplicationContext()).hideKeyboard(this);
        if (mConceptSearchContainer.getDisplayedChild() ==
                ConceptSearchFilterViewModel.LayoutType.FILTERS_LAYOUT.getDisplayChildId()) {
            // User is on the filters screen
            if (mConceptSearchFilterView.hasUnchangedFilters()) {
                CSTracker.trackCustomEvent(getApplicationContext(), "2");
            } else {
                CSTracker.trackCustomEvent(getApplicationContext(), "3");
            }
            finishWithResult(mConceptSearchFilterView.getEnabledFilters());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Handle view setup. Check current destination intent extra.
     */
    private void setupViews() {
        // Both child views get a reference to this activity before any extras are applied.
        mConceptSearchDestinationView.setActivity(this);
        mConceptSearchFilterView.setActivity(this);
        // Phones are locked to portrait; tablets keep whatever orientation the system gives.
        if (!InternalDependencyConfiguration.getInstance(getApplicationContext()).getDeviceUtils()
                .isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        applyIntentExtras();

        // Listeners for showing destinations and filters
        mConceptSearchDestinationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the destination search is retried.
                KeyboardHandler.from(getApplicationContext()).hideKeyboard(ConceptSearchActivity.this);
                mConceptSearchDestinationView.getViewModel().retrySearch();
            }
        });

        mConceptSearchFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filters view retries through retryIfOffline, not a plain retry.
                KeyboardHandler.from(getApplicationContext()).hideKeyboard(ConceptSearchActivity.this);
                mConceptSearchFilterView.getViewModel().retryIfOffline();
            }
        });
    }

    /**
     * Reads the launch extras and removes each one it uses. The voice flag starts recognition
     * under request code 6, which onActivityResult sends to the destinations view. When a
     * destination is passed, "filterScreen" picks the screen and "enabledFilters" supplies that
     * screen's prior filters. The last step shows the chosen screen and reveals it from the passed
     * position.
     */
    private void applyIntentExtras() {
        Intent intent = getIntent();

        if (intent.getBooleanExtra("conceptSearchStartVoiceRecognition", false)) {
            startActivityForResult(IntentFactory.createVoiceRecognitionIntent(getApplicationContext()), 6);
            // The flag is removed so a later call does not start recognition again.
            intent.removeExtra("conceptSearchStartVoiceRecognition");
        }

        ISuggestion suggestion = (ISuggestion) intent.getSerializableExtra("currentDestination");

        if (suggestion != null) {
            mCurrentLayoutType = (ConceptSearchFilterViewModel.LayoutType)
                    intent.getSerializableExtra("filterScreen");
            if (mCurrentLayoutType != null) {
                ArrayList<IConcept> concepts =
                        (ArrayList<IConcept>) intent.getSerializableExtra("enabledFilters");
                ConceptSuggestion copiedSuggestion;
                switch (mCurrentLayoutType) {
                    case DESTINATIONS_LAYOUT:
                        mConceptSearchDestinationView.setPreviousFilters(concepts);
                        break;

                    case FILTERS_LAYOUT:
                        // A suggestion that is not already a ConceptSuggestion is copied into one
                        // for the filter view; the original is kept in mCurrentOldSuggestion, so
                        // the result hands back the object the caller passed.
                        copiedSuggestion = suggestion instanceof ConceptSuggestion ?
                                (ConceptSuggestion) suggestion :
                                ConceptSearchUtils.copyToConceptSuggestion(suggestion);
                        mCurrentOldSuggestion = suggestion;
                        mCurrentSuggestion = copiedSuggestion;
                        mConceptSearchFilterView.showFilters(mCurrentSuggestion, concepts);
                        break;

                    default:
                        break;
                }

                intent.removeExtra("filterScreen");
                intent.removeExtra("enabledFilters");
            }

            intent.removeExtra("currentDestination");
        }

        // Defaults to false when the extra is absent, and is read on every call.
        mFromDealForm = intent.getBooleanExtra("extraFromDealForm", false);
        intent.removeExtra("extraFromDealForm");

        // Make sure we start the activity with the correct layout
        int posX = intent.getIntExtra("extraPositionX", 0);
        // Both coordinates default to 0, and showLayoutAt skips the reveal animation when either
        // one is 0.
        int posY = intent.getIntExtra("extraPositionY", 0);
        intent.removeExtra("extraPositionX");
        intent.removeExtra("extraPositionY");

        // showLayout switches the flipper first, so revealAt runs on the screen that is now
        // displayed.
        if (mCurrentLayoutType != null) {
            showLayout(mCurrentLayoutType);
            showLayoutAt(mCurrentLayoutType, posX, posY);
        }
    }

    /**
     * Show the layout associated with the destinations or filters.
     *
     * @param layoutType the layout to be shown
     */
    private void showLayout(ConceptSearchFilterViewModel.LayoutType layoutType) {
        // Recording the type keeps isFiltersLayout and the saved state in step with the flipper.
        mCurrentLayoutType = layoutType;

        mConceptSearchContainer.setDisplayedChild(layoutType.getDisplayChildId());

        switch (layoutType) {
            case DESTINATIONS_LAYOUT:
                mConceptSearchDestinationView.onShown();
                break;

            case FILTERS_LAYOUT:
                mConceptSearchFilterView.onShown();
                break;

            default:
                break;
        }
    }

    /**
     * Show the layout associated with the destinations or filters at a specific position
     *
     * @param layoutType the layout to be shown
     * @param posX       position on X coordinate
     * @param posY       position on Y coordinate
     */
    private void showLayoutAt(ConceptSearchFilterViewModel.LayoutType layoutType, int posX, int posY) {
        // Example: a position of (0, 340) skips the reveal, and the screen just appears through
        // showLayout.
        if (posX != 0 && posY != 0) {
            switch (layoutType) {
                case DESTINATIONS_LAYOUT:
                    mConceptSearchDestinationView.revealAt(
                            posX, posY, mFromDealForm);
                    break;

                case FILTERS_LAYOUT:
                    mConceptSearchFilterView.revealAt(
                            posX, posY, mFromDealForm);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Set the current region search suggestion
     *
     * @param destination Destination suggestion
     */
    public void selectSuggestion(ConceptSuggestion destination, List<IConcept> previousFilters) {
        // finishWithResult returns mCurrentOldSuggestion instead of this destination whenever that
        // field is still set.
        mCurrentSuggestion = destination;

        // Handle filters for current/last selected destination
        finishWithResult(previousFilters);
    }

    /**
     * Handle finishing the activity with a result. Must specify a destination & list of enabled filters
     */
    public void finishWithResult(List<IConcept> previousFilters) {
        // Returns the old suggestion when one is set, else the ConceptSuggestion, with a flag for
        // whether the filters screen was showing. The result is set before finish so the caller
        // receives it.
        Intent result = IntentFactory.createConceptSearchResultIntent(getApplicationContext(),
                mCurrentOldSuggestion == null ? mCurrentSuggestion : mCurrentOldSuggestion,
                previousFilters, isFiltersLayout());
        KeyboardHandler.from(getApplicationContext()).hideKeyboard(this);
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Show the destinations layout with given filters
     */
    public void showDestinations(List<IConcept> previousFilters) {
        // The reveal below then passes false for the deal-form case, and clearing
        // mCurrentOldSuggestion makes a later result return mCurrentSuggestion.
        mFromDealForm = false;
        KeyboardHandler.from(getApplicationContext()).hideKeyboard(this);
        mCurrentOldSuggestion = null;
        mConceptSearchDestinationView.setPreviousFilters(previousFilters);
        showLayout(ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT);
        // The reveal starts from the point last clicked in the filters view; if either coordinate
        // is 0, no reveal plays.
        showLayoutAt(ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT,
                mConceptSearchFilterView.getClickedPositionX(), mConceptSearchFilterView.getClickedPositionY());
    }

    /**
     * Start a voice recognition activity.
     *
     * @param requestCode request code associated with the activity call.
     */
    public void startVoiceRecognition(int requestCode) {
        // onActivityResult handles only request codes 6 and 7; results under any other code are
        // ignored.
        startActivityForResult(IntentFactory.createVoiceRecognitionIntent(getApplicationContext()),
                requestCode);
    }

    public boolean isFiltersLayout() {
        return mCurrentLayoutType == ConceptSearchFilterViewModel.LayoutType.FILTERS_LAYOUT;
    }

    /**
     * Set the destination that is not part of the old model.
     *
     * @param destination the destination that was clicked
     */
    public void setCurrentSuggestion(ConceptSuggestion destination) {
        mCurrentOldSuggestion = null;
        mCurrentSuggestion = destination;
    }

    /** Requests location access, or uses the location right away if access is already granted */
    public void requestLocation() {
        // Request code 200 must match the check in onRequestPermissionsResult.
        int access = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (access != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, 200);
        } else {
            // Access is already granted, so the destinations view gets the location right away,
            // with no dialog.
            mConceptSearchDestinationView.onLocationPermissionGranted();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        if (requestCode == 200) {
            // If access was granted handle getting the location, otherwise nothing happens
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mConceptSearchDestinationView.onLocationPermissionGranted();
            }
        }
    }
}
