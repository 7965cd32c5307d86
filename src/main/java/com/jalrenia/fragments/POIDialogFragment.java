package com.jalrenia.fragments;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.adapter.POIAdapter;
import com.jalrenia.models.interfaces.IPointOfInterest;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.listener.OnPOISelectedListener;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;

/**
 * Fragment that is used to display a list of available points of interests to the user.
 */
public class POIDialogFragment extends DialogFragment implements OnPOISelectedListener {
    // region Constants

    /**
     * Tag of this fragment.
     */
    public static final String TAG = POIDialogFragment.class.getSimpleName();

    // endregion

    // region Properties

    /**
     * Holds the layoutManager of the recyclerView.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Holds the listener for when a user presses a radio button in the poiAdapter.
     */
    private OnPOISelectedListener listener;

    /**
     * Utility class for device operations
     */
    private DeviceUtils deviceUtils;

    /**
     * RecyclerView that contains the list of available points of interests, so that the user can
     * make a choice.
     */
    @BindView(R.id.poiDialogRecyclerView)
    protected RecyclerView mRecyclerView;

    /**
     * Hairline visible when the user has started scrolling the RecyclerView.
     */
    @BindView(R.id.poiDialogHairlineTop)
    protected View mHairlineTop;

    // endregion

    // region Static Initializers

    /**
     * Initializes and returns a new instance of dialog fragment
     *
     * @param poiList list of POIs that will be displayed in recyclerView
     * @param currentSelection current selection index from POI list
     * @return a new POIDialogFragment object.
     */
    public static POIDialogFragment newInstance(ArrayList<IPointOfInterest> poiList, int currentSelection)
    {
        // The list is stored as Serializable so that it survives re-creation, which requires every
        // element to be serializable. setupRecyclerView reads both keys back by these names.
        Bundle args = new Bundle();
        args.putSerializable("POIList", poiList);
        args.putInt("currentSelection", currentSelection);

        POIDialogFragment fragment = new POIDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // endregion

    // region Lifecycle Management

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_poi, container, false);
        ButterKnife.bind(this, rootView);

        setupRecyclerView();

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // deviceUtils is set in setupRecyclerView, which runs in onCreateView before onStart.
        // Tablets get a dialog capped at the max dimensions; other devices get a full-screen
        // dialog.
        if( deviceUtils.isTablet() )
        {
            int dialogWidth = getResources().getDimensionPixelSize(R.dimen.dialog_max_width);
            int dialogHeight = getResources().getDimensionPixelSize(R.dimen.dialog_max_height);

            // Set after super.onStart, once the dialog is showing, so that the window size takes
            // effect.
            getDialog().getWindow().setLayout(dialogWidth, dialogHeight);
        }
        else
        {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Sets the initial hairline state before any scroll event arrives.
        updateHairlineVisibility();
    }

    // endregion

    //region Initialization

    /**
     * Initializes the recyclerView that displays the points of interest and sets the
     * onScrollListener.
     */
    private void setupRecyclerView() {
        // Must come before the dialog's content is set, hence its place in onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        deviceUtils = InternalDependencyConfiguration.getInstance(getContext()).getDeviceUtils();

        // Unchecked cast: the arguments must hold the list stored by newInstance.
        ArrayList<IPointOfInterest> poiList =
                (ArrayList<IPointOfInterest>)getArguments().getSerializable("POIList");
        int currentSelection = getArguments().getInt("currentSelection");

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Opens with the current selection 24dp below the top edge. The scroll is applied on the
        // first layout.
        layoutManager.scrollToPositionWithOffset(currentSelection, deviceUtils.dpToPx(24.0F));
        mRecyclerView.setLayoutManager(layoutManager);

        // The application context keeps the adapter from holding a reference to the activity.
        POIAdapter adapter = new POIAdapter(getContext().getApplicationContext(), poiList,
                currentSelection, this);
        mRecyclerView.setAdapter(adapter);

        addScrollListener();
    }

    private void addScrollListener()
    {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateHairlineVisibility();
            }
        });
    }

    private void updateHairlineVisibility()
    {
        // Shows the hairline once the first item is no longer fully visible, that is, after
        // scrolling. NO_POSITION (-1) also hides it, and INVISIBLE keeps its layout space.
        if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            mHairlineTop.setVisibility(View.VISIBLE);
        } else {
            mHairlineTop.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Unchecks the radio buttons of all visible items except the selected one.
     *
     * @param selectedPosition Position of the item whose RadioButton is left unchanged.
     */
    private void uncheckOtherButtons(int selectedPosition) {
        // Partly visible rows are included too. Rows outside this range are not touched here.
        int firstFullyVisibleView = layoutManager.findFirstVisibleItemPosition();
        int lastFullyVisibleView = layoutManager.findLastVisibleItemPosition();

        for(int i = firstFullyVisibleView ; i <= lastFullyVisibleView ; ++i)
            if(i != selectedPosition) {
                View view = layoutManager.findViewByPosition(i);
                AppCompatRadioButton checkedButton = (AppCompatRadioButton)view.findViewById(R.id.poiRadioButton);
                checkedButton.setChecked(false);
            }
    }

    // endregion

    //region Getters/Setters

    /**
     * Sets the callback listener.
     *
     * @param listener listener that is notified when the radio button selection has
     *                 been changed.
     */
    public void setListener(OnPOISelectedListener listener) {
        this.listener = listener;
    }

    // endregion

    //region Clickhandling

    @Override
    public void onPoiSelected(IPointOfInterest selectedPoi, int position) {

        // Visible radio buttons are cleared before the outer listener hears of the choice. The
        // listener must be set through setListener before any selection.
        uncheckOtherButtons(position);
        listener.onPoiSelected(selectedPoi, position);
    }

    // endregion
}
