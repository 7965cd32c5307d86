/*
 * Drives a destination list from two sources: the stored history plus the cached or freshly loaded
 * top destinations while the query is empty, and SuggestionSearchClient answers for typed text.
 * search sets mQuery, and mQuery decides which source may redraw the list: history updates and
 * top-destination loads redraw only while it is empty, and client answers only when they match it.
 * SuggestionsAdapter holds a mixed list of title strings and suggestions, plus a count that marks
 * the history rows. A click sends the suggestion type to the view model and posts the event on the
 * default EventBus.
 */
package com.jalrenia.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;
import com.jalrenia.data.repository.topcities.TopCitiesRepository;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.network.SuggestionSearchClient;
import com.jalrenia.util.SuggestionHistory;
import com.jalrenia.util.SuggestionUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.dependency.RepositoryDependencyConfiguration;
import com.jalrenia.util.events.SuggestionRegionSearch;
import com.jalrenia.viewmodel.SuggestionsListViewModel;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

/**
 * List of destinations under the search input: the recent searches and the top destinations while
 * the input is empty, the suggestions for the text otherwise. A tapped destination is posted as a
 * SuggestionRegionSearch.
 */
public class SuggestionFragment extends RxFragment implements SuggestionSearchClient.SuggestionSearchClientListener {

    public static final String TAG = SuggestionFragment.class.getSimpleName();

    @BindView(R.id.suggestionsLayout)
    protected RelativeLayout mSuggestionsLayout;

    @BindView(R.id.suggestionsRecyclerView)
    protected RecyclerView mSuggestionsRecyclerView;

    /**
     * Releases the bound views in onDestroyView.
     */
    private Unbinder mUnbinder;

    private SuggestionsListViewModel mViewModel;

    private SuggestionSearchClient mSuggestionSearchClient;

    private SuggestionHistory mSuggestionHistory;

    /**
     * Null until onCreateView, so a search call made before then only stores the query.
     */
    private SuggestionsAdapter mAdapter;

    /**
     * Kept after loading so that every later empty query can show the top destinations without
     * reloading them.
     */
    private List<ISuggestion> mTopCities = new ArrayList<>();

    /**
     * Trimmed and never null; an empty value means the history view is shown.
     */
    private String mQuery = "";

    public static SuggestionFragment newInstance() {
        return new SuggestionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggestions, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);

        mViewModel = new SuggestionsListViewModel(getActivity());
        mSuggestionHistory = InternalDependencyConfiguration.getInstance(getActivity()).getSuggestionHistory();
        mSuggestionSearchClient = new SuggestionSearchClient(getActivity());
        // This fragment receives the client's answers until onDestroyView removes it as listener.
        mSuggestionSearchClient.setListener(this);

        mAdapter = new SuggestionsAdapter();
        mSuggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuggestionsRecyclerView.setAdapter(mAdapter);

        // History changes redraw only while the query is empty, so they never replace search
        // results on screen.
        mViewModel.subscriptions.add(mViewModel.observeHistoryUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> {
                    if (TextUtils.isEmpty(mQuery)) {
                        showHistoryAndTopCities();
                    }
                }));

        // search returns early while mAdapter is null, so this call shows the view for any query
        // set before the view existed.
        loadTopCities();
        search(mQuery);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The listener is cleared first, so later answers from the client no longer reach this
        // fragment.
        mSuggestionSearchClient.setListener(null);
        mViewModel.subscriptions.unsubscribe();
        mUnbinder.unbind();
        super.onDestroyView();
    }

    /**
     * The stored top destinations are used when there are some; otherwise they are loaded, which
     * also stores them.
     */
    private void loadTopCities() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle; an error leaves
        // mTopCities as it was.
        TopCitiesRepository repository = RepositoryDependencyConfiguration.getInstance(getActivity()).getTopCitiesRepository();
        (repository.hasCachedTopCities() ? repository.getCachedTopCities() : repository.getTopCities())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(topCities -> {
                    // Stored even while text is typed, so the next empty query shows them.
                    mTopCities = topCities;
                    if (TextUtils.isEmpty(mQuery)) {
                        showHistoryAndTopCities();
                    }
                }, error -> {
                });
    }

    /**
     * Shows the suggestions for the text, or the recent searches and top destinations for an empty
     * one.
     */
    public void search(String query) {
        // Null becomes empty and surrounding spaces are dropped, so text made only of spaces shows
        // the history view.
        mQuery = query == null ? "" : query.trim();
        if (mAdapter == null) {
            return;
        }
        if (TextUtils.isEmpty(mQuery)) {
            showHistoryAndTopCities();
        } else {
            // The answer arrives later in onSuggestionsLoaded.
            mSuggestionSearchClient.requestSuggestions(mQuery);
        }
    }

    private void showHistoryAndTopCities() {
        List<Object> items = new ArrayList<>();
        // Each section gets its title only when it has entries, so with no history and no top
        // destinations the list is empty.
        List<ISuggestion> history = mSuggestionHistory.getSuggestions(Integer.MAX_VALUE, Long.MAX_VALUE);
        if (!history.isEmpty()) {
            items.add(getString(R.string.suggestions_history_title));
            items.addAll(history);
        }
        if (mTopCities != null && !mTopCities.isEmpty()) {
            items.add(getString(R.string.suggestions_top_cities_title));
            items.addAll(mTopCities);
        }
        // history.size() lets the adapter recognise the history rows, which follow directly after
        // the first title.
        mAdapter.setItems(items, history.size());
    }

    /**
     * Only the answer for the current text is shown; answers for earlier text are dropped.
     */
    @Override
    public void onSuggestionsLoaded(String searchSuggestion, List<ISuggestion> suggestions) {
        // Answers are matched to the current text: after typing "Ro" and then "Rom", a late answer
        // for "Ro" is dropped because mQuery is "Rom".
        if (mAdapter != null && searchSuggestion != null && searchSuggestion.equals(mQuery)) {
            // A history count of 0 marks no result row as coming from the history.
            mAdapter.setItems(new ArrayList<>(suggestions), 0);
        }
    }

    @Override
    public void onSuggestionsFailed() {
    }

    void onSuggestionClicked(ISuggestion suggestion, boolean fromHistory) {
        // Sends the ordinal of the suggestion's type, or null when it has no type.
        mViewModel.suggestionClicks.call(suggestion.getSuggestionType() == null ? null : suggestion.getSuggestionType().ordinal());
        EventBus.getDefault().post(new SuggestionRegionSearch(suggestion, fromHistory));
    }

    /**
     * Rows are section titles (strings) and suggestions; the first suggestions up to the given
     * count come from the history.
     */
    class SuggestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Titles and suggestions use different platform row layouts, chosen in onCreateViewHolder.
         */
        private static final int TYPE_TITLE = 0;
        private static final int TYPE_SUGGESTION = 1;

        private List<Object> items = new ArrayList<>();
        private int historyCount;

        void setItems(List<Object> items, int historyCount) {
            this.items = items;
            this.historyCount = historyCount;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Any item that is not an ISuggestion is treated as a title string.
            return items.get(position) instanceof ISuggestion ? TYPE_SUGGESTION : TYPE_TITLE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_SUGGESTION ? android.R.layout.simple_list_item_2 : android.R.layout.simple_list_item_1;
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            TextView title = (TextView) holder.itemView.findViewById(android.R.id.text1);
            if (item instanceof ISuggestion) {
                ISuggestion suggestion = (ISuggestion) item;
                // A suggestion row counts as history when its position is between 1 and
                // historyCount. With three history entries, rows 1 to 3 are history, row 4 is the
                // top-destinations title and rows 5 and up are not history. With no history the
                // first title is the top-destinations one, and historyCount 0 marks nothing.
                boolean fromHistory = position >= 1 && position <= historyCount;
                title.setText(SuggestionUtils.cleanSuggestionName(suggestion));
                ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(suggestion.getSuggestionRegionName());
                // A listener is set on every bind and removed for title rows, so a recycled title
                // row does not keep an earlier suggestion's click.
                holder.itemView.setOnClickListener(view -> onSuggestionClicked(suggestion, fromHistory));
            } else {
                title.setText((String) item);
                holder.itemView.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
