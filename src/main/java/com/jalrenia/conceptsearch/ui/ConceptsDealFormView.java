/*
 * Shows the concepts selected in a ConceptSearchController as a horizontal list, and switches to
 * an empty-state text and add button when none are selected. Taps on the add controls and on empty
 * list space feed the controller's viewRelay and queryRelay. The constructor inflates and binds
 * the layout, sets up scroll and touch listeners, fetches the controller and subscribes, so
 * subscribeToConcepts always finds the controller set. While the list scrolls, the collapsed add
 * button gains elevation on Lollipop and later, or its background fades in on older versions.
 */
package com.jalrenia.conceptsearch.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.trello.rxlifecycle.RxLifecycle;
import com.jalrenia.conceptsearch.ConceptSearchController;
import com.jalrenia.conceptsearch.filter.adapter.CSDealFormSelectedFiltersAdapter;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ConceptsDealFormView extends RelativeLayout {

    //For Lollipop and up
    private int filterMaxElevation;

    //For Pre-Lollipop
    private float collapseFadeDistance;
    /**
     * Horizontal offset at the first scroll callback; later offsets are measured against it. It is
     * boxed so that null can mean not yet recorded.
     */
    private Float baseScrollOffset;

    @BindView(R.id.tags_recycler_view) protected RecyclerView mRecyclerView;
    @BindView(R.id.no_filters) protected TextView mNoFilterTextView;
    @BindView(R.id.add_concept_button) protected Button mAddConceptButton;
    @BindView(R.id.add_concept_button_collapsed_view) protected View mAddConceptCollapsedButtonView;
    @BindView(R.id.add_concept_button_collapsed) protected FloatingActionButton mAddConceptCollapsedButton;
    @BindView(R.id.add_concept_button_collapsed_view_bg) protected View mAddConceptCollapsedButtonBg;

    /**
     * Built on the first concept list and reused afterwards, so the RecyclerView's adapter is set
     * only once.
     */
    CSDealFormSelectedFiltersAdapter filtersAdapter;

    ConceptSearchController conceptSearchController;

    public ConceptsDealFormView(Context context) {
        this(context, null);
    }

    public ConceptsDealFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConceptsDealFormView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Must come before anything that uses the @BindView fields, which stay null until
        // ButterKnife.bind runs.
        inflate(context, R.layout.concepts_deal_form_view, this);
        ButterKnife.bind(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

        setupViews();

        // The touch listener reads this field only when a touch arrives, but subscribeToConcepts
        // needs it at once, so that call stays last.
        conceptSearchController = ApiDependencyConfiguration.getInstance(context).getConceptSearchController();

        subscribeToConcepts();
    }

    private void setupViews() {
        // Before Lollipop there is no view elevation, so a separate background view is shown and
        // faded by alpha, and the button's own background is made transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            filterMaxElevation = getResources().getDimensionPixelSize(R.dimen.dealform_enabled_filter_max_elevation);
        } else {
            // 48 dp is the scroll distance over which that background goes from alpha 0 to 1.
            collapseFadeDistance = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils().dpToPx(48.0F);
            mAddConceptCollapsedButtonBg.setVisibility(View.VISIBLE);
            mAddConceptCollapsedButton.setBackgroundColor(Color.TRANSPARENT);
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateCollapsedButton();
            }
        });

        mRecyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press on empty space, where no item lies under the finger, sends null to
                // viewRelay. Returning false lets the RecyclerView still handle the touch, so
                // scrolling and item clicks keep working.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    View clickedView = mRecyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
                    if (clickedView == null) {
                        conceptSearchController.viewRelay.call(null);
                    }
                }

                return false;
            }
        });
    }

    /**
     * Example on Lollipop with filterMaxElevation 8 px: offsets below 80 px give elevation offset
     * / 10, so 35 px gives 3.5, and 80 px or more stays at 8. Before Lollipop, with
     * collapseFadeDistance 96 px (48 dp at density 2), 24 px gives alpha 0.25.
     */
    private void updateCollapsedButton() {
        float currentOffset = mRecyclerView.computeHorizontalScrollOffset();

        // The first callback fixes the base, so its own relative offset is 0.
        if (baseScrollOffset == null) {
            baseScrollOffset = currentOffset;
        }

        // abs makes scrolling back past the base count the same as scrolling forward.
        float relativeOffset = Math.abs(currentOffset - baseScrollOffset);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (relativeOffset < filterMaxElevation * 10) {
                mAddConceptCollapsedButton.setElevation(relativeOffset / 10f);
            } else {
                mAddConceptCollapsedButton.setElevation(filterMaxElevation);
            }
        } else {
            if (relativeOffset < collapseFadeDistance) {
                mAddConceptCollapsedButtonBg.setAlpha(relativeOffset / collapseFadeDistance);
            } else {
                mAddConceptCollapsedButtonBg.setAlpha(1f);
            }
        }
    }

    /**
     * Both streams are observed on the main thread because their handlers change views, and
     * RxLifecycle.bindView ends them when this view is detached.
     */
    private void subscribeToConcepts() {
        conceptSearchController.observeConcepts()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindView(this))
                .subscribe(new Action1<List>() {
                    @Override
                    public void call(List selectedConcepts) {
                        // The first emission builds the adapter, even from a null or empty list;
                        // later emissions only replace its data.
                        if (filtersAdapter == null) {
                            filtersAdapter = new CSDealFormSelectedFiltersAdapter(selectedConcepts);
                            mRecyclerView.setAdapter(filtersAdapter);
                        } else {
                            filtersAdapter.setConcepts(selectedConcepts);
                        }

                        // null and empty both show the empty state: the list and collapsed button
                        // are hidden, and the text and add button are shown.
                        if (selectedConcepts == null || selectedConcepts.isEmpty()) {
                            mRecyclerView.setVisibility(GONE);
                            mNoFilterTextView.setVisibility(VISIBLE);
                            mAddConceptButton.setVisibility(VISIBLE);
                            mAddConceptCollapsedButtonView.setVisibility(GONE);
                        } else {
                            mRecyclerView.setVisibility(VISIBLE);
                            mNoFilterTextView.setVisibility(GONE);
                            mAddConceptButton.setVisibility(GONE);
                            mAddConceptCollapsedButtonView.setVisibility(VISIBLE);
                        }
                    }
                });

        conceptSearchController.observeDismiss()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.bindView(this))
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // On dismiss, the list jumps back to its first item.
                        mRecyclerView.scrollToPosition(0);
                    }
                });
    }

    /**
     * All three add controls share this handler. Each one sends its view to viewRelay and then a
     * string to queryRelay that tells which control was used.
     */
    @OnClick({R.id.no_filters, R.id.add_concept_button, R.id.add_concept_button_collapsed})
    void onAddFilterButtonClick(View view) {
        // The add button sends "1", the collapsed button "2" and the no-filters text "4"; any
        // other id leaves this empty.
        String mFunnel = "";

        switch (view.getId()) {
            case R.id.add_concept_button:
                mFunnel = "1";
                break;
            case R.id.add_concept_button_collapsed:
                mFunnel = "2";
                break;
            case R.id.no_filters:
                mFunnel = "4";
                break;
            default:
                break;
        }

        conceptSearchController.viewRelay.call(view);
        conceptSearchController.queryRelay.call(mFunnel);
    }

}
