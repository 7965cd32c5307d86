/*
 * Wires a destination search screen to a ConceptSearchDestinationViewModel. Typing feeds the query
 * into the view model. The view model's streams (results, loading, corrected query, destination
 * pairs, filter state, removed filters) are subscribed in the constructor and applied to the views
 * on the main thread. The destination list and the enabled-filter strip are filled from the view
 * model's lists, and each is refilled after a change there. setActivity must be called before any
 * selection, voice, back or location action, because those calls go to mActivity. destroy ends the
 * subscriptions, clears the location listener and unbinds the views.
 */
package com.jalrenia.conceptsearch.destination;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrenia.conceptsearch.activities.ConceptSearchActivity;
import com.jalrenia.conceptsearch.destination.adapter.ConceptSearchDestinationAdapter;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSClearHistoryAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSCurrentLocationAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSHistoryAdapterDelegate;
import com.jalrenia.conceptsearch.destination.adapter.delegate.CSSearchSuggestionAdapterDelegate;
import com.jalrenia.conceptsearch.filter.adapter.CSEnabledFiltersAdapter;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptEntity;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.ConceptType;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.utils.CSUIUtils;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.providers.LocationProvider;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * First screen of the concept search: the destination input with history, top destinations, the
 * current location and the suggestions for the typed text. A chosen destination ends the search
 * through the hosting activity.
 */
public class ConceptSearchDestinationView extends LinearLayout implements
        CSCurrentLocationAdapterDelegate.OnCurrentLocationAdapterInteraction,
        CSHistoryAdapterDelegate.OnHistoryInteraction,
        CSClearHistoryAdapterDelegate.OnClearHistoryAdapterInteraction,
        CSSearchSuggestionAdapterDelegate.OnSearchSuggestionInteraction,
        CSEnabledFiltersAdapter.OnConceptSearchEnabledFiltersInteraction {

    /**
     * ButterKnife.bind fills these fields in the constructor. They hold views until destroy
     * unbinds them.
     */
    @BindView(R.id.concept_search_destination_header_layout) protected FrameLayout mConceptSearchHeaderLayout;
    @BindView(R.id.concept_search_enabled_filters_recycler_view) protected RecyclerView mDestinationsEnabledFiltersRecyclerView;
    @BindView(R.id.concept_search_search_edit_text) protected EditText mDestinationEditText;
    @BindView(R.id.concept_search_edit_clear_button) protected ImageView mClearSearchTextView;
    @BindView(R.id.concept_search_microphone_icon) protected ImageView mMicrophoneIcon;
    @BindView(R.id.concept_title_where_text) protected TextView mTitleWhere;
    @BindView(R.id.concept_search_recycler_view) protected RecyclerView mDestinationRecyclerView;
    @BindView(R.id.concept_search_destination_corrected_query_text_view) protected TrivagoTextView mCorrectedQueryTextView;
    @BindView(R.id.concept_search_destination_header_bg) protected View mHeaderView;
    @BindView(R.id.concept_search_destination_loading) protected ProgressBar mLoading;

    /**
     * Holds the query, history, suggestions, top destinations, enabled filters and highlighted
     * suggestion that this view reads and displays.
     */
    private final ConceptSearchDestinationViewModel mViewModel;

    /**
     * Collects every subscription made in bindViewModel. Once it is unsubscribed, the location
     * callback takes that as a sign that the view was destroyed.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private final Unbinder mUnbinder;

    private ConceptSearchDestinationAdapter mDestinationAdapter;

    private CSEnabledFiltersAdapter mEnabledFiltersAdapter;

    /**
     * This is null until setActivity is called. Every path that ends the search or asks for voice
     * input, location or back goes through it.
     */
    private ConceptSearchActivity mActivity;

    public ConceptSearchDestinationView(Context context) {
        this(context, null);
    }

    public ConceptSearchDestinationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view model comes before the adapter, since building the adapter's rows already hands
     * the highlighted suggestion to it.
     */
    public ConceptSearchDestinationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        // Passing this as the root attaches the layout's children to this view, where
        // ButterKnife.bind then finds them.
        inflate(context, R.layout.concept_search_destination_view, this);
        mUnbinder = ButterKnife.bind(this);

        mViewModel = new ConceptSearchDestinationViewModel(context);

        setupViews();
        bindViewModel();
    }

    public void setActivity(ConceptSearchActivity activity) {
        mActivity = activity;
    }

    public ConceptSearchDestinationViewModel getViewModel() {
        return mViewModel;
    }

    private void setupViews() {
        // The adapter starts with history, suggestions and top destinations taken from the view
        // model.
        mDestinationAdapter = new ConceptSearchDestinationAdapter(this, mViewModel.getHistoryList(),
                mViewModel.getSuggestionList(), mViewModel.getTopDestinations());
        mDestinationRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDestinationRecyclerView.setAdapter(mDestinationAdapter);

        mEnabledFiltersAdapter = new CSEnabledFiltersAdapter(this, mViewModel.getEnabledFilters());
        // The enabled filters run as a horizontal strip.
        mDestinationsEnabledFiltersRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mDestinationsEnabledFiltersRecyclerView.setAdapter(mEnabledFiltersAdapter);

        // Every edit goes through onQueryChanged, including setText from voice search and from the
        // clear button.
        mDestinationEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                onQueryChanged(editable.toString());
            }
        });

        // The search key takes the highlighted row, as a tap on it would.
        mDestinationEditText.setOnEditorActionListener((textView, actionId, event) -> {
            // Search and Done are handled alike. Any other action returns false, leaving it to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                ConceptSuggestion highlighted = mViewModel.getHighlightedSuggestion();
                if (highlighted != null) {
                    // The typed text is tracked as search input before the highlighted suggestion
                    // is selected.
                    mViewModel.trackSearchInput(mViewModel.getQuery());
                    selectDestination(highlighted);
                }
                // The key is consumed even when nothing is highlighted, so nothing else handles
                // it.
                return true;
            }
            return false;
        });
    }

    private void bindViewModel() {
        // Each stream is moved to the main thread with observeOn before it touches views.
        mSubscriptions.add(mViewModel.observeResults()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A result that arrives after the input was emptied is not shown.
                    if (!TextUtils.isEmpty(mViewModel.getQuery())) {
                        mDestinationAdapter.setSearchResult(result);
                    }
                }));

        mSubscriptions.add(mViewModel.observeLoading()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> mLoading.setVisibility(loading ? VISIBLE : GONE)));

        // The corrected query stays visible until the next edit, which hides it in onQueryChanged.
        mSubscriptions.add(mViewModel.observeCorrectedQuery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(correctedQuery -> {
                    mCorrectedQueryTextView.setText(getContext().getString(R.string.concept_search_corrected_query, correctedQuery));
                    mCorrectedQueryTextView.setVisibility(VISIBLE);
                }));

        mSubscriptions.add(mViewModel.observeDestinationPairs()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // The pair fills the two placeholders of the hint. The top destinations are
                    // reloaded into the adapter at the same time.
                    mDestinationEditText.setHint(getContext().getString(R.string.concept_search_destination_hint, pair.first, pair.second));
                    mDestinationAdapter.setTopDestinations(mViewModel.getTopDestinations());
                }));

        // The emitted boolean sits where setPreviousFilters passes "filters are not empty". The
        // final true animates the header change.
        mSubscriptions.add(mViewModel.observeFiltersEmpty()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasFilters -> CSUIUtils.animateHeader(getContext(), mConceptSearchHeaderLayout,
                        mDestinationsEnabledFiltersRecyclerView, hasFilters, true)));

        mSubscriptions.add(mViewModel.observeRemovedFilter()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(index -> {
                    // After a removal, the filter adapter is refilled from the view model and
                    // fully redrawn.
                    mEnabledFiltersAdapter.setConcepts(mViewModel.getEnabledFilters());
                    mEnabledFiltersAdapter.notifyDataSetChanged();
                }));
    }

    /**
     * An empty input goes back to history and top destinations; any other text is searched.
     */
    private void onQueryChanged(String query) {
        // The corrected query is hidden on every edit, whether the text is empty or not.
        mCorrectedQueryTextView.setVisibility(GONE);
        if (TextUtils.isEmpty(query)) {
            mClearSearchTextView.setVisibility(GONE);
            mMicrophoneIcon.setVisibility(VISIBLE);
            // Empty text is stored with setQueryFromInput rather than updateQuery, and the adapter
            // drops its search part directly.
            mViewModel.setQueryFromInput(query);
            mDestinationAdapter.clearSearch();
        } else {
            mClearSearchTextView.setVisibility(VISIBLE);
            mMicrophoneIcon.setVisibility(GONE);
            // The result of updateQuery arrives later through observeResults. If the input is
            // emptied before then, the result is dropped there.
            mViewModel.updateQuery(query);
        }
    }

    /**
     * The destination is kept in the history, except the current location, and returned to the
     * activity together with the enabled filters.
     */
    private void selectDestination(ConceptSuggestion destination) {
        if (destination.getConceptSubtype() != ConceptType.Subtype.CURRENT_LOCATION) {
            InternalDependencyConfiguration.getInstance(getContext()).getSuggestionHistory().save(destination);
        }
        // mActivity must be set by now. The filters go along as the view model currently holds
        // them.
        mActivity.selectSuggestion(destination, mViewModel.getEnabledFilters());
    }

    public void setHighlightedSuggestion(ConceptSuggestion suggestion) {
        mViewModel.setHighlightedSuggestion(suggestion);
    }

    /**
     * The list is copied, so removing a filter here leaves the caller's list as it is.
     */
    public void setPreviousFilters(List<IConcept> previousFilters) {
        // A null list is stored as an empty one.
        mViewModel.setEnabledFilters(previousFilters == null ? new ArrayList<>() : new ArrayList<>(previousFilters));
        mEnabledFiltersAdapter.setConcepts(mViewModel.getEnabledFilters());
        mEnabledFiltersAdapter.notifyDataSetChanged();
        // The header is set without animation (last argument false) and is shown when filters
        // remain.
        CSUIUtils.animateHeader(getContext(), mConceptSearchHeaderLayout, mDestinationsEnabledFiltersRecyclerView,
                !mViewModel.getEnabledFilters().isEmpty(), false);
    }

    public void onShown() {
        // Suggestions are passed only while a query exists; otherwise null is handed over in their
        // place.
        mDestinationAdapter.setAll(mViewModel.getHistoryList(),
                TextUtils.isEmpty(mViewModel.getQuery()) ? null : mViewModel.getSuggestionList(),
                mViewModel.getTopDestinations(), mViewModel.getQuery());
        mViewModel.trackEnabledFilters();
        mDestinationEditText.requestFocus();
        KeyboardHandler.from(getContext()).showKeyboard(mDestinationEditText);
    }

    /**
     * Grows the screen in a circle from the touched point. The header is expanded with an
     * animation when the search was opened from the deal form.
     */
    public void revealAt(int posX, int posY, boolean fromDealForm) {
        CSUIUtils.animateHeader(getContext(), mConceptSearchHeaderLayout, mDestinationsEnabledFiltersRecyclerView,
                !mViewModel.getEnabledFilters().isEmpty(), fromDealForm);
        // Circular reveal needs API 21, so older devices show the screen without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posting waits until layout has given the view its width and height. The attached
            // check keeps the animator from starting on a detached view, which the framework does
            // not allow.
            post(() -> {
                if (isAttachedToWindow()) {
                    // The radius grows from 0 to the view's diagonal, which is the farthest a
                    // corner can be from any point inside it. For example, 1080 by 1920 gives
                    // about 2203.
                    Animator reveal = ViewAnimationUtils.createCircularReveal(this, posX, posY, 0,
                            (float) Math.hypot(getWidth(), getHeight()));
                    reveal.start();
                }
            });
        }
    }

    public void onVoiceSearchResult(String query) {
        // setText fires the text watcher, so spoken text is searched like typed text. The cursor
        // then moves to the end.
        mDestinationEditText.setText(query);
        mDestinationEditText.setSelection(query.length());
    }

    /**
     * Asks the location provider for one position and searches around it.
     */
    public void onLocationPermissionGranted() {
        LocationProvider locationProvider = InternalDependencyConfiguration.getInstance(getContext()).getLocationProvider();
        mLoading.setVisibility(VISIBLE);
        // The fix is posted to the view's thread before any view is touched.
        locationProvider.setListener(location -> post(() -> {
            // The listener is removed at the first fix, so only one location is used.
            locationProvider.setListener(null);
            // An unsubscribed set means destroy has run and the views are unbound, so the callback
            // stops here.
            if (mSubscriptions.isUnsubscribed()) {
                return;
            }
            mLoading.setVisibility(GONE);
            ConceptEntity entity = new ConceptEntity();
            entity.setTitle(getContext().getString(R.string.search_mask_current_location));
            entity.setType(ConceptType.Type.PATH);
            entity.setSubType(ConceptType.Subtype.CURRENT_LOCATION);
            selectDestination(new ConceptSuggestion(entity, location.getLatitude(), location.getLongitude()));
        }));
        // The listener is set before the update is asked for, so a fix that comes at once is not
        // missed.
        locationProvider.updateLocation();
    }

    @Override
    public void onCurrentLocationClicked() {
        mActivity.requestLocation();
    }

    @Override
    public void onSuggestionClick(ConceptSuggestion conceptSuggestion) {
        // This path tracks with trackSuggestionSelected, while onSuggestionSelect tracks with
        // trackSuggestionClick and the query.
        mViewModel.trackSuggestionSelected(conceptSuggestion);
        selectDestination(conceptSuggestion);
    }

    @Override
    public void onSuggestionSelect(ConceptSuggestion conceptSuggestion) {
        mViewModel.trackSuggestionClick(conceptSuggestion, mViewModel.getQuery());
        selectDestination(conceptSuggestion);
    }

    @Override
    public void onClearHistoryClicked() {
        mViewModel.clearHistory();
        // The history list is read again after clearing, so the adapter shows what is left.
        mDestinationAdapter.setHistoryItems(mViewModel.getHistoryList());
    }

    @Override
    public void onFilterRemoved(ConceptFilter conceptFilter) {
        // The adapter is not refilled here; that happens when observeRemovedFilter emits.
        mViewModel.removeFilter(conceptFilter);
    }

    @Override
    public void onClearAll() {
        mViewModel.clearFilters();
        // The filter adapter is refilled and redrawn at once after clearing.
        mEnabledFiltersAdapter.setConcepts(mViewModel.getEnabledFilters());
        mEnabledFiltersAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.concept_search_edit_clear_button)
    void onClearClicked() {
        // Empty text runs the watcher, which hides the clear button and shows the microphone
        // again.
        mDestinationEditText.setText("");
    }

    @OnClick(R.id.concept_search_microphone_icon)
    void onMicrophoneClicked() {
        mActivity.startVoiceRecognition(6);
    }

    @OnClick(R.id.concept_search_back_button)
    void onBackButtonClicked() {
        mActivity.onBackPressed();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The state is wrapped in a Bundle: the superclass state goes under "superState" and the
        // view model adds its own entries beside it.
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        mViewModel.onSaveInstanceState(state);
        return state;
    }

    /**
     * The view model posts its restored corrected query again, so it reaches the subscriptions
     * made in the constructor.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds for state written by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        mViewModel.onRestoreInstanceState(bundle);
        // Both adapters are refilled only after the view model is restored, so they show the
        // restored filters, lists and query.
        mEnabledFiltersAdapter.setConcepts(mViewModel.getEnabledFilters());
        mEnabledFiltersAdapter.notifyDataSetChanged();
        mDestinationAdapter.setAll(mViewModel.getHistoryList(), mViewModel.getSuggestionList(),
                mViewModel.getTopDestinations(), mViewModel.getQuery());
    }

    public void destroy() {
        // The location listener is cleared so that a later fix is not delivered to this view.
        InternalDependencyConfiguration.getInstance(getContext()).getLocationProvider().setListener(null);
        mSubscriptions.unsubscribe();
        // The view model's own subscriptions end as well.
        mViewModel.subscriptions.unsubscribe();
        // Unbinding comes last. After it, the bound view fields are cleared and must not be used.
        mUnbinder.unbind();
    }
}
