/*
 * Shows the hotel details held by the search manager as a list: a top amenities row, then one row
 * per remaining detail field with an optional header. loadContent fetches the search manager,
 * attaches the adapter and fills it. refreshData fills it again from the manager. Until details
 * exist, the list is empty and the progress bar shows.
 */
package com.jalrenia.fragments.hoteldetails;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrenia.fragments.TrivagoTabFragment;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.HotelDetailsField;
import com.jalrenia.ui.views.hoteldetails.HotelDetailsTabRecyclerView;
import com.jalrenia.ui.views.hoteldetails.HotelInformationTopAmenitiesView;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * The info tab of the hotel details: the top amenities, then the description and the other
 * detail fields of the loaded hotel, each under its header.
 */
public class HotelDetailsFragment extends TrivagoTabFragment {

    private HotelDetailsTabRecyclerView mRecyclerView;
    private HotelInformationAdapter adapter;
    private TrivagoSearchManager searchManager;

    public static HotelDetailsFragment newInstance() {
        return new HotelDetailsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_details_info, container, false);
        ButterKnife.bind(this, view);
        // Looked up by id after the bind. The layout must hold a HotelDetailsTabRecyclerView under
        // that id, or the cast fails.
        mRecyclerView = (HotelDetailsTabRecyclerView) view.findViewById(R.id.recyclerView);
        return view;
    }

    @Override
    protected void loadContent(Bundle savedInstanceState) {
        searchManager = ApiDependencyConfiguration.getInstance(getContext()).getSearchManager();
        adapter = new HotelInformationAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        showHotelDetails();
    }

    /**
     * Nothing to subscribe, because the details are read from the search manager on load and on
     * refresh.
     */
    @Override
    protected void subscribe(CompositeSubscription compositeSubscription) {
    }

    @Override
    public void refreshData() {
        // The pager asks before this fragment has a view.
        if (adapter != null) {
            showHotelDetails();
        }
    }

    @Override
    public void clearSubscriptions() {
    }

    @Override
    public void setTabPosition(int position) {
        mRecyclerView.fling(0, position);
    }

    @Override
    public boolean hasData() {
        // True once any details are set, because a non-null hotel always yields at least the
        // amenities row.
        return adapter != null && adapter.getItemCount() > 0;
    }

    private void showHotelDetails() {
        HotelDetails hotelDetails = searchManager.getHotelDetails();
        // The progress bar stays up while the manager has no details, and the adapter then shows
        // nothing.
        mProgressBar.setVisibility(hotelDetails == null ? View.VISIBLE : View.GONE);
        adapter.setHotelDetails(hotelDetails);
    }

    /**
     * The amenities first, then one row per detail field that is not an amenity list.
     */
    private static class HotelInformationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private static final int TYPE_AMENITIES = 0;
        private static final int TYPE_FIELD = 1;

        /**
         * Null until details arrive. With null, getItemCount is 0, so no row is bound.
         */
        private HotelDetails hotelDetails;
        /**
         * The detail fields except those in the hotel and room amenity groups. Row n, for n of 1
         * or more, shows fields.get(n - 1).
         */
        private final List<HotelDetailsField> fields = new ArrayList<>();

        void setHotelDetails(HotelDetails hotelDetails) {
            this.hotelDetails = hotelDetails;
            fields.clear();
            // A hotel with no detail field list gives an empty list, which leaves only the
            // amenities row.
            if (hotelDetails != null && hotelDetails.getDetailFields() != null) {
                for (HotelDetailsField field : hotelDetails.getDetailFields()) {
                    if (!HotelInformationTopAmenitiesView.HOTEL_AMENITIES_GROUP_ID.equals(field.getGroupId())
                            && !HotelInformationTopAmenitiesView.ROOM_AMENITIES_GROUP_ID.equals(field.getGroupId())) {
                        fields.add(field);
                    }
                }
            }
            // Every call replaces the whole list, so all rows are redrawn.
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first row is the amenities view. For example, 5 detail fields with 2 in
            // amenity groups give 4 rows: the amenities, then fields 0 to 2.
            return position == 0 ? TYPE_AMENITIES : TYPE_FIELD;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_AMENITIES) {
                // This view is made in code rather than inflated, so it gets full-width,
                // wrap-content layout params here.
                view = new HotelInformationTopAmenitiesView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotel_details_field_item, parent, false);
            }
            // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The amenities row gets the unfiltered field list, amenity groups included.
            if (position == 0) {
                ((HotelInformationTopAmenitiesView) holder.itemView).setDetailFields(hotelDetails.getDetailFields());
            } else {
                HotelDetailsField field = fields.get(position - 1);
                TextView header = (TextView) holder.itemView.findViewById(R.id.detailsFieldHeader);
                // A field without a header hides the header view, so its row shows only its text.
                header.setVisibility(field.getHeader() != null ? View.VISIBLE : View.GONE);
                header.setText(field.getHeader());
                ((TextView) holder.itemView.findViewById(R.id.detailsFieldText)).setText(field.getText());
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the amenities, counted only when details are set.
            return hotelDetails == null ? 0 : fields.size() + 1;
        }
    }
}
