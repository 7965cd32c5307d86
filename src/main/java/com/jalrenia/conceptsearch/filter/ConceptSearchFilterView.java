/*
 * Runs the filter step of the concept search as a custom view that passes user input to a
 * ConceptSearchFilterViewModel and redraws itself from the observables that model exposes. Typed
 * text goes through onQueryChanged into the view model. Taps in the two lists come back through
 * the adapter callbacks. Each view-model stream is observed on the main thread and refreshes the
 * filter list, the enabled-filter strip, the loading bar, the corrected-query text or the
 * destination. setActivity must be called before any button is tapped or a location concept is
 * picked, since those paths call the activity directly. showFilters records the starting filters
 * that hasUnchangedFilters compares against, and destroy ends every subscription and the view
 * bindings.
 */
package com.jalrenia.conceptsearch.filter;

import android.animation.Animator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrenia.conceptsearch.activities.ConceptSearchActivity;
import com.jalrenia.conceptsearch.filter.adapter.CSEnabledFiltersAdapter;
import com.jalrenia.conceptsearch.filter.adapter.ConceptSearchFiltersAdapter;
import com.jalrenia.conceptsearch.filter.adapter.delegate.CSFiltersAdapterDelegate;
import com.jalrenia.conceptsearch.filter.model.ConceptFilter;
import com.jalrenia.conceptsearch.model.ConceptSuggestion;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.conceptsearch.utils.CSUIUtils;
import com.jalrenia.ui.views.TrivagoAppCompatEditText;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.KeyboardHandler;
import com.jalrenia.util.StringParseUtils;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Second screen of the concept search: the filter concepts for the chosen destination, with the
 * popular ones, the ones matching the typed text and the enabled ones in the header.
 */
public class ConceptSearchFilterView extends LinearLayout implements
        CSFiltersAdapterDelegate.OnFiltersAdapterInteraction,
        CSEnabledFiltersAdapter.OnConceptSearchEnabledFiltersInteraction {

    @BindView(R.id.concept_filters_city_text) protected TrivagoTextView mConceptFiltersCityText;
    @BindView(R.id.concept_filter_enabled_filters_recycler_view) protected RecyclerView mEnabledFiltersRecyclerView;
    @BindView(R.id.concept_search_filters_header_layout) protected FrameLayout mConceptSearchFiltersHeaderLayout;
    @BindView(R.id.filter_input_header) protected TrivagoTextView mFilterInputHeader;
    @BindView(R.id.concept_search_filters_input) protected TrivagoAppCompatEditText mFiltersInput;
    @BindView(R.id.concept_search_filters_edit_clear_button) protected ImageView mClearSearchTextView;
    @BindView(R.id.concept_search_filters_microphone_icon) protected ImageView mMicrophoneIcon;
    @BindView(R.id.concept_search_filters_recycler_view) protected RecyclerView mFiltersRecyclerView;
    @BindView(R.id.concept_search_filters_loading) protected ProgressBar mLoading;
    @BindView(R.id.concept_search_filters_search) protected FloatingActionButton mFloatingActionButton;
    @BindView(R.id.concept_search_filters_header_bg) protected View mHeaderView;
    @BindView(R.id.concept_search_filter_corrected_query_text_view) protected TrivagoTextView mCorrectedQueryTextView;

    /**
     * Created in the constructor and handed to the filters adapter in setupViews, so the adapter
     * and this view work on the same instance.
     */
    private final ConceptSearchFilterViewModel mViewModel;

    /**
     * Collects every subscription made in bindViewModel so that destroy can end them together; an
     * RxJava CompositeSubscription that is already unsubscribed unsubscribes anything added to it
     * later at once.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    private final Unbinder mUnbinder;

    private ConceptSearchFiltersAdapter mFiltersAdapter;

    private CSEnabledFiltersAdapter mEnabledFiltersAdapter;

    /**
     * Null until setActivity is called; the click handlers and the suggestion-selected
     * subscription use it without a check.
     */
    private ConceptSearchActivity mActivity;

    /**
     * The enabled filters the screen was opened with, to tell whether the user changed them.
     */
    private List<IConcept> mPreviousFilters = new ArrayList<>();

    public ConceptSearchFilterView(Context context) {
        this(context, null);
    }

    public ConceptSearchFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters here: the layout must be inflated before ButterKnife binds the fields, and the
     * view model must exist before setupViews hands it to the adapters and bindViewModel
     * subscribes to it.
     */
    public ConceptSearchFilterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);

        inflate(context, R.layout.concept_search_filter_view, this);
        mUnbinder = ButterKnife.bind(this);

        mViewModel = new ConceptSearchFilterViewModel(context);

        setupViews();
        bindViewModel();
    }

    public void setActivity(ConceptSearchActivity activity) {
        mActivity = activity;
    }

    public ConceptSearchFilterViewModel getViewModel() {
        return mViewModel;
    }

    private void setupViews() {
        // This view is passed to both adapters as the listener for the interaction callbacks it
        // implements further down.
        mFiltersAdapter = new ConceptSearchFiltersAdapter(this, mViewModel);
        mFiltersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mFiltersRecyclerView.setAdapter(mFiltersAdapter);

        // The strip starts with the view model's list as it is now; showEnabledFilters hands it
        // the current list again after each change.
        mEnabledFiltersAdapter = new CSEnabledFiltersAdapter(this, mViewModel.getEnabledFilters());
        mEnabledFiltersRecyclerView.setLayoutManager(
                new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mEnabledFiltersRecyclerView.setAdapter(mEnabledFiltersAdapter);

        mFiltersInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit goes through onQueryChanged, including the setText calls made after a
                // pick, on the clear button and for voice results.
                onQueryChanged(editable.toString());
            }
        });

        // The search key enables the highlighted filter, as a tap on it would.
        mFiltersInput.setOnEditorActionListener((textView, actionId, event) -> {
            // Both actions are consumed by returning true even when nothing is highlighted, so the
            // keyboard does nothing else for them; any other action falls through to the default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                ConceptFilter highlighted = mViewModel.getHighlightedFilter();
                if (highlighted != null) {
                    // Differs from a tap on the filter only in the last argument, which is true
                    // here and false in onFilterSelected.
                    mViewModel.selectFilter(highlighted, mViewModel.getSearchQuery(), true);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Each stream is observed on the main thread because its handler touches views or adapters.
     */
    private void bindViewModel() {
        // The emitted value is ignored; the list is redrawn from the view model's current data.
        mSubscriptions.add(mViewModel.getSelectablesChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> mFiltersAdapter.refresh()));

        mSubscriptions.add(mViewModel.getTopFiltersLoaded()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> mFiltersAdapter.refresh()));

        mSubscriptions.add(mViewModel.getLoadingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> mLoading.setVisibility(loading ? VISIBLE : GONE)));

        // The text is only shown here; onQueryChanged hides it again on the next edit.
        mSubscriptions.add(mViewModel.getCorrectedQuery()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(correctedQuery -> {
                    mCorrectedQueryTextView.setText(getContext().getString(R.string.concept_search_corrected_query, correctedQuery));
                    mCorrectedQueryTextView.setVisibility(VISIBLE);
                }));

        // The flag tells whether any filter is enabled, and it makes the header with the strip
        // open or close with an animation (last argument true). showFilters makes the same call
        // without one.
        mSubscriptions.add(mViewModel.getFiltersEmptyChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(hasFilters -> CSUIUtils.animateHeader(getContext(), mConceptSearchFiltersHeaderLayout,
                        mEnabledFiltersRecyclerView, hasFilters, true)));

        // Changes to the enabled filters and new selections both rebuild the strip from the view
        // model's list.
        mSubscriptions.add(mViewModel.getEnabledFiltersChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> showEnabledFilters()));

        mSubscriptions.add(mViewModel.getFilterSelected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> showEnabledFilters()));

        // A removed filter goes back into the list it was picked from.
        mSubscriptions.add(mViewModel.getFilterRemoved()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(removed -> {
                    showEnabledFilters();
                    // The second element of the emitted pair is the concept handed back to the
                    // list; the first element is not used here.
                    mFiltersAdapter.restoreConcept(removed.second);
                }));

        // After a pick the input is emptied, so the popular filters show again.
        mSubscriptions.add(mViewModel.getFilterToggled()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filter -> {
                    // The watcher passes this empty text to onQueryChanged, which resets the query
                    // in the view model before the refresh below.
                    mFiltersInput.setText("");
                    mFiltersAdapter.refresh();
                }));

        // A location concept becomes the destination of the search.
        mSubscriptions.add(mViewModel.getSuggestionSelected()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filter -> {
                    ConceptSuggestion destination = filter.toSuggestion();
                    // The braces are stripped only for display; the activity gets the unmodified
                    // suggestion.
                    mConceptFiltersCityText.setText(StringParseUtils.stripBraces(destination.getSuggestionText()));
                    mActivity.setCurrentSuggestion(destination);
                }));
    }

    /**
     * Hands over the view model's current list and redraws the whole strip, since the positions
     * that changed are not known here.
     */
    private void showEnabledFilters() {
        mEnabledFiltersAdapter.setConcepts(mViewModel.getEnabledFilters());
        mEnabledFiltersAdapter.notifyDataSetChanged();
    }

    /**
     * An empty input shows the popular filters; any other text is searched.
     */
    private void onQueryChanged(String query) {
        // A corrected query belongs to the previous text, so it is hidden on every edit until the
        // view model emits a new one.
        mCorrectedQueryTextView.setVisibility(GONE);
        // The microphone and the clear button swap places. Only the empty case refreshes the list
        // here; for typed text the list is redrawn only when one of the bound view-model streams
        // emits.
        if (TextUtils.isEmpty(query)) {
            mClearSearchTextView.setVisibility(GONE);
            mMicrophoneIcon.setVisibility(VISIBLE);
            mViewModel.setQuery(query);
            mFiltersAdapter.refresh();
        } else {
            mClearSearchTextView.setVisibility(VISIBLE);
            mMicrophoneIcon.setVisibility(GONE);
            mViewModel.updateQuery(query);
        }
    }

    /**
     * Shows the filters of the destination; the given filters start enabled.
     */
    public void showFilters(ConceptSuggestion destination, List<IConcept> enabledFilters) {
        // Copied, so later changes to the caller's list cannot alter the snapshot; a null list
        // counts as no filters.
        mPreviousFilters = enabledFilters == null ? new ArrayList<>() : new ArrayList<>(enabledFilters);
        mViewModel.setCurrentSuggestion(destination);
        // The view model gets a second copy, so changes to its list leave mPreviousFilters intact
        // for hasUnchangedFilters.
        mViewModel.setEnabledFilters(new ArrayList<>(mPreviousFilters));
        mConceptFiltersCityText.setText(StringParseUtils.stripBraces(destination.getSuggestionText()));
        // The header opens without animation, and only when the screen starts with at least one
        // enabled filter.
        CSUIUtils.animateHeader(getContext(), mConceptSearchFiltersHeaderLayout, mEnabledFiltersRecyclerView,
                !mPreviousFilters.isEmpty(), false);
        mFiltersAdapter.refresh();
    }

    public void onShown() {
        mViewModel.trackScreenOpened();
        // Top filters are loaded only while the view model holds none, so showing the screen again
        // reuses the ones already loaded.
        if (!mViewModel.hasTopFilters()) {
            mViewModel.loadTopFilters();
        }
        mFiltersInput.requestFocus();
        KeyboardHandler.from(getContext()).showKeyboard(mFiltersInput);
    }

    /**
     * Grows the screen in a circle from the touched point. The header is expanded with an
     * animation when the search was opened from the deal form.
     */
    public void revealAt(int posX, int posY, boolean fromDealForm) {
        CSUIUtils.animateHeader(getContext(), mConceptSearchFiltersHeaderLayout, mEnabledFiltersRecyclerView,
                !mViewModel.getEnabledFilters().isEmpty(), fromDealForm);
        // Circular reveal exists only from Lollipop on; on older versions the view appears without
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Posted so that the reveal runs after layout, when getWidth and getHeight are known;
            // the attach check skips it if the view has left the window by then. The end radius is
            // the diagonal, so the circle covers the view from any start point: for 1080 by 1920
            // it is about 2203.
            post(() -> {
                if (isAttachedToWindow()) {
                    Animator reveal = ViewAnimationUtils.createCircularReveal(this, posX, posY, 0,
                            (float) Math.hypot(getWidth(), getHeight()));
                    reveal.start();
                }
            });
        }
    }

    public void onVoiceSearchResult(String query) {
        // setText triggers onQueryChanged, so spoken text is searched like typed text; the
        // selection puts the cursor after it.
        mFiltersInput.setText(query);
        mFiltersInput.setSelection(query.length());
    }

    public void setHighlightedFilter(ConceptFilter filter) {
        mViewModel.setHighlightedFilter(filter);
    }

    public List<IConcept> getEnabledFilters() {
        return mViewModel.getEnabledFilters();
    }

    public boolean hasUnchangedFilters() {
        // Uses List.equals, so both lists need the same concepts, by their equals, in the same
        // order; a reordered list counts as changed.
        return mPreviousFilters.equals(mViewModel.getEnabledFilters());
    }

    /**
     * Both getters return the touch coordinates that the view model stored in
     * onInterceptTouchEvent.
     */
    public int getClickedPositionX() {
        return mViewModel.getTouchX();
    }

    public int getClickedPositionY() {
        return mViewModel.getTouchY();
    }

    /**
     * Records where a touch started, for the reveal of the destinations screen.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Calling super keeps the default interception, so the children still receive the events;
        // the position is only recorded.
        mViewModel.recordTouchPosition(event);
        return super.onInterceptTouchEvent(event);
    }

    /**
     * A tap on an enabled filter disables it, on any other one enables it.
     */
    @Override
    public void onFilterSelected(ConceptFilter filter) {
        if (filter.isEnabled()) {
            mViewModel.removeFilter(filter);
        } else {
            mViewModel.selectFilter(filter, mViewModel.getSearchQuery(), false);
        }
    }

    @Override
    public void onFilterRemoved(ConceptFilter conceptFilter) {
        mViewModel.removeFilter(conceptFilter);
    }

    @Override
    public void onClearAll() {
        mViewModel.clearEnabledFilters();
        mFiltersAdapter.refresh();
    }

    @OnClick(R.id.concept_filters_city_text)
    void onDestinationClicked() {
        // The destinations screen receives the filters enabled at the time of the tap.
        mActivity.showDestinations(mViewModel.getEnabledFilters());
    }

    @OnClick(R.id.concept_search_filters_edit_clear_button)
    void onFiltersClearClicked() {
        // The empty text reaches onQueryChanged through the watcher, which brings back the popular
        // filters.
        mFiltersInput.setText("");
    }

    @OnClick(R.id.concept_search_filters_microphone_icon)
    void onMicrophoneClicked() {
        mActivity.startVoiceRecognition(7);
    }

    @OnClick(R.id.concept_search_filters_search)
    void onFiltersSearchClicked() {
        // Tracking runs before finishWithResult hands the enabled filters to the activity.
        mViewModel.trackSuggestionClick();
        mActivity.finishWithResult(mViewModel.getEnabledFilters());
    }

    @OnClick(R.id.concept_search_filters_back_button)
    void goBack() {
        mActivity.onBackPressed();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Wraps the default state in a Bundle together with the starting filters and whatever the
        // view model adds; onRestoreInstanceState depends on these keys and on receiving this
        // Bundle.
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        // Stored as an ArrayList copy, since putSerializable needs a Serializable list.
        state.putSerializable("previousFilters", new ArrayList<>(mPreviousFilters));
        mViewModel.onSaveInstanceState(state);
        return state;
    }

    /**
     * The view model announces its restored filters again, so the lists made in the constructor
     * show them.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast holds only for state produced by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        mPreviousFilters = (List<IConcept>) bundle.getSerializable("previousFilters");
        mViewModel.onRestoreInstanceState(bundle);
        // Redraws the list from the restored view-model state.
        mFiltersAdapter.refresh();
    }

    public void destroy() {
        // Both sets of subscriptions end before unbind, so no handler runs against released views.
        mSubscriptions.unsubscribe();
        mViewModel.subscriptions.unsubscribe();
        mUnbinder.unbind();
    }
}
