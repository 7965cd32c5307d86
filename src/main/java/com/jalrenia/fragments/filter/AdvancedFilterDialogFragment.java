/*
 * Shows a dialog listing the fields of one advanced filter group, with a collapsible search box, a
 * loading indicator and an empty-state text. The group id goes from newInstance into the arguments
 * object, is read back in setupDialog, and is pushed into the view model on each resume. User
 * actions (search icon, typed text, clear button) feed the view model's inputs, and initViews
 * subscribes to its outputs to update the list, title and view visibility on the main thread.
 * Scrolling and filter updates both call updateHairlines, which toggles the top and bottom divider
 * lines from the layout manager's fully visible positions.
 */
package com.jalrenia.fragments.filter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.filter.AdvancedFilterFieldsRecyclerViewAdapter;
import com.jalrenia.ui.views.TrivagoTextView;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.rx.RxLifecycleDialogFragment;
import com.jalrenia.viewmodel.filter.advance.AdvancedFilterDialogViewModel;
import com.jalrenia.youzhan.R;

import rx.android.schedulers.AndroidSchedulers;

public class AdvancedFilterDialogFragment      extends RxLifecycleDialogFragment<AdvancedFilterDialogViewModel>
{
    public static final String                    TAG = AdvancedFilterDialogFragment.class
            .getSimpleName();


    @BindView(R.id.advancedFilterDialogDismiss)
    protected Button mDismissButton;

    @BindView(R.id.advancedFilterDialogHairlineTop)
    protected View mHairlineTop;

    @BindView(R.id.advancedFilterDialogHairlineBottom)
    protected View mHairlineBottom;

    @BindView(R.id.advancedFilterDialogRecyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R.id.advancedFilterLoadingIndicator)
    protected ProgressBar mProgressBar;

    @BindView(R.id.searchEditText)
    protected EditText mSearchEditText;

    @BindView(R.id.cleanImageView)
    protected ImageView mClearSearchTextImageView;

    @BindView(R.id.searchIcon)
    protected ImageView mSearchIcon;

    @BindView(R.id.titleLinearLayout)
    protected View mTitleLayout;

    @BindView(R.id.searchView)
    protected View mSearchView;

    @BindView(R.id.toolbarTitle)
    protected TrivagoTextView mToolbarTitle;

    @BindView(R.id.textViewEmpty)
    protected TextView mEmptyTextView;

    AdvancedFilterFieldsRecyclerViewAdapter adapter;

    private LinearLayoutManager           layoutManager;

    private DeviceUtils deviceUtils;

    private final AdvancedFilterDialogFragmentArguments arguments = new AdvancedFilterDialogFragmentArguments();

    /**
     * The group id is attached through the arguments helper so that setupDialog can read it back
     * with readFrom once the view exists.
     */
    public static AdvancedFilterDialogFragment newInstance(int advancedFilterGroupId)
    {
        AdvancedFilterDialogFragmentArguments arguments = new AdvancedFilterDialogFragmentArguments();
        arguments.advancedFilterGroupId = advancedFilterGroupId;

        return arguments.applyTo(new AdvancedFilterDialogFragment());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with attachToRoot false because the dialog attaches the returned view itself;
        // setupDialog runs only after ButterKnife.bind because it uses the bound views.
        View layout = inflater.inflate(R.layout.fragment_advanced_filter_dialog, container, false);
        ButterKnife.bind(this, layout);

        setupDialog();
        return layout;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // Tablets get a fixed-width window whose height is capped by the screen, so a 900 px
        // maximum on a 700 px tall screen yields 700; phones fill the whole screen. Hairlines are
        // rechecked afterwards because the window size decides how many rows fit.
        if (deviceUtils.isTablet())
        {
            int width = getResources().getDimensionPixelSize(R.dimen.dialog_max_width);
            int height = Math.min(getResources().getDimensionPixelSize(R.dimen.dialog_max_height), deviceUtils.getScreenHeight());

            getDialog().getWindow().setLayout(width, height);
        }
        else
        {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        updateHairlines();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Sent on every resume, not only the first, so the view model gets the group id again
        // whenever the fragment comes back; it is -1, the field default, if no id was set.
        viewModel.advancedFilterGroupIdInput.onNext(arguments.advancedFilterGroupId);
    }

    private void setupDialog()
    {
        // requestFeature must run before the window's content is set, which is why it happens here
        // during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        deviceUtils = InternalDependencyConfiguration.getInstance(getContext())
                .getDeviceUtils();

        arguments.readFrom(this);

        mDismissButton.setOnClickListener(view -> AdvancedFilterDialogFragment.this.dismiss());

        layoutManager = new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                updateHairlines();
            }
        });
        adapter = new AdvancedFilterFieldsRecyclerViewAdapter(getActivity());
        mRecyclerView.setAdapter(adapter);
        // viewModel is assigned here, so onResume and initViews, which both dereference it, depend
        // on setupDialog having run first.
        viewModel = new AdvancedFilterDialogViewModel(getActivity());
        setupSearch();
    }

    // Shows a hairline only on the side where the list can still be scrolled.
    final void updateHairlines()
    {
        // The find methods return RecyclerView.NO_POSITION (-1) when no row is fully visible, so
        // an empty list shows the top line but hides the bottom one, since -1 equals itemCount -
        // 1. With ten rows and rows 3 to 7 fully shown, both lines appear.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() != 0)
        {
            mHairlineTop.setVisibility(View.VISIBLE);
        }
        else
        {
            mHairlineTop.setVisibility(View.INVISIBLE);
        }

        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1)
        {
            mHairlineBottom.setVisibility(View.VISIBLE);
        }
        else
        {
            mHairlineBottom.setVisibility(View.INVISIBLE);
        }
    }

    private void setupSearch()
    {
        // Click inputs carry no payload, so null is emitted as the Void value.
        mSearchIcon.setOnClickListener(view -> viewModel.searchIconClickInput.onNext((Void)null));

        mSearchEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Each change forwards the whole current text, not just the edited span; text set
                // by the searchText subscription in initViews also passes through here and is sent
                // back into searchTextInput.
                viewModel.searchTextInput.onNext(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        mClearSearchTextImageView.setOnClickListener(view -> viewModel.clearSearchTextClickInput.onNext((Void)null));
    }

    @Override
    protected void initViews()
    {
        // Every subscription is bound to the fragment lifecycle and observed on the main thread
        // because its callback touches views. A new filter changes the item count, so the
        // hairlines are recomputed right after the adapter is updated.
        viewModel.advancedFilter().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(filter -> {
                    adapter.setFilter(filter);
                    updateHairlines();
                });

        viewModel.toolbarTitle().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mToolbarTitle::setText);

        // Loading hides with INVISIBLE, keeping its space in the layout, while the clear icon and
        // empty text below hide with GONE.
        viewModel.loadingVisible().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.INVISIBLE)
                .subscribe(mProgressBar::setVisibility);

        viewModel.searchVisible().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isSearchVisible -> {

                    // Opening search swaps the title row for the search field, focuses it and asks
                    // for the soft keyboard with SHOW_IMPLICIT; closing only swaps the views back.
                    if (isSearchVisible)
                    {
                        mSearchView.setVisibility(View.VISIBLE);
                        mTitleLayout.setVisibility(View.GONE);
                        mSearchEditText.requestFocus();
                        InputMethodManager imm = (InputMethodManager) AdvancedFilterDialogFragment.this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(mSearchEditText, InputMethodManager.SHOW_IMPLICIT);
                    }
                    else
                    {
                        mSearchView.setVisibility(View.GONE);
                        mTitleLayout.setVisibility(View.VISIBLE);
                    }
                });

        viewModel.searchText().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSearchEditText::setText);

        viewModel.clearSearchTextVisible().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.GONE)
                .subscribe(mClearSearchTextImageView::setVisibility);

        viewModel.emptyVisible().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map(visible -> visible ? View.VISIBLE : View.GONE)
                .subscribe(visibility -> {

                    // The empty text and the list are mutually exclusive: one is GONE whenever the
                    // other is VISIBLE.
                    if (visibility == View.VISIBLE)
                    {
                        mEmptyTextView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                    else
                    {
                        mEmptyTextView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                });
    }
}
