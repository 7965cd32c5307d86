/*
 * Fills the info tab's top-amenity icons and the collapsible full amenity lists from a list of
 * hotel detail fields. setDetailFields takes the first field of each amenity group and joins their
 * texts into one lowercased string. It then checks whether each icon's label string appears in it;
 * the same two fields also fill the room and hotel lists. The show and hide buttons open and close
 * the list container through showAllAmenities, and every setDetailFields call closes it again.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrenia.models.HotelDetailsField;
import com.jalrenia.ui.views.TopAmenityItemView;
import com.jalrenia.youzhan.R;

import java.util.List;
import java.util.Locale;

/**
 * The top amenities of the info tab. An amenity that none of the hotel's amenity lines names is
 * shown light. "Show all" opens the full lists of room and hotel amenities below.
 */
public class HotelInformationTopAmenitiesView extends LinearLayout {

    /**
     * The detail field groups listing the hotel's and the rooms' amenities.
     */
    public static final Integer HOTEL_AMENITIES_GROUP_ID = HotelDetailsField.GROUP_ID_7;
    public static final Integer ROOM_AMENITIES_GROUP_ID = HotelDetailsField.GROUP_ID_8;

    @BindView(R.id.amenity_wifi_lobby)
    TopAmenityItemView mWifiLobby;
    @BindView(R.id.amenity_wifi_rooms)
    TopAmenityItemView mWifiRooms;
    @BindView(R.id.amenity_pool)
    TopAmenityItemView mPool;
    @BindView(R.id.amenity_spa)
    TopAmenityItemView mSpa;
    @BindView(R.id.amenity_parking)
    TopAmenityItemView mParking;
    @BindView(R.id.amenity_pets)
    TopAmenityItemView mPets;
    @BindView(R.id.amenity_ac)
    TopAmenityItemView mAC;
    @BindView(R.id.amenity_restaurant)
    TopAmenityItemView mRestaurant;
    @BindView(R.id.amenity_bar)
    TopAmenityItemView mBar;
    @BindView(R.id.amenity_gym)
    TopAmenityItemView mGym;
    @BindView(R.id.show_all_amenities_cta)
    Button mShowAllAmenitiesButton;
    @BindView(R.id.hide_all_amenities_cta)
    Button mHideAllAmenitiesButton;
    @BindView(R.id.other_amenities_container)
    LinearLayout mOtherAmenitiesContainer;
    @BindView(R.id.room_amenities_title)
    TextView mRoomAmenitiesTitleTextView;
    @BindView(R.id.room_amenities_list)
    TextView mRoomAmenitiesListTextView;
    @BindView(R.id.hotel_amenities_title)
    TextView mHotelAmenitiesTitleTextView;
    @BindView(R.id.hotel_amenities_list)
    TextView mHotelAmenitiesListTextView;

    public HotelInformationTopAmenitiesView(Context context) {
        this(context, null);
    }

    public HotelInformationTopAmenitiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.hotel_information_top_amenities_view, this);
        ButterKnife.bind(this);

        // Each click swaps the two buttons, so at most one of show and hide is visible at a time.
        mShowAllAmenitiesButton.setOnClickListener(view -> showAllAmenities(true));
        mHideAllAmenitiesButton.setOnClickListener(view -> showAllAmenities(false));
    }

    /**
     * Marks the top amenities and fills the full lists from the amenity groups of the fields.
     */
    public void setDetailFields(List<HotelDetailsField> fields) {
        // Only the first field with each group id is used. A missing group gives null, which hides
        // that list below.
        HotelDetailsField hotelAmenities = findGroup(fields, HOTEL_AMENITIES_GROUP_ID);
        HotelDetailsField roomAmenities = findGroup(fields, ROOM_AMENITIES_GROUP_ID);
        // Null fields or null texts count as empty. The newline keeps a label from matching across
        // the end of one text and the start of the other. Both sides are lowercased with the
        // default locale, so the match ignores case.
        String amenities = (textOf(hotelAmenities) + "\n" + textOf(roomAmenities)).toLowerCase(Locale.getDefault());

        // Example: with no amenity fields the joined text is just a newline, so every icon whose
        // label is longer than that gets the light tint.
        markAmenity(mWifiLobby, R.string.amenity_wifi_lobby, amenities);
        markAmenity(mWifiRooms, R.string.amenity_wifi_rooms, amenities);
        markAmenity(mPool, R.string.amenity_pool, amenities);
        markAmenity(mSpa, R.string.amenity_spa, amenities);
        markAmenity(mParking, R.string.amenity_parking, amenities);
        markAmenity(mPets, R.string.amenity_pets, amenities);
        markAmenity(mAC, R.string.amenity_ac, amenities);
        markAmenity(mRestaurant, R.string.amenity_restaurant, amenities);
        markAmenity(mBar, R.string.amenity_bar, amenities);
        markAmenity(mGym, R.string.amenity_gym, amenities);

        showGroup(roomAmenities, mRoomAmenitiesTitleTextView, mRoomAmenitiesListTextView);
        showGroup(hotelAmenities, mHotelAmenitiesTitleTextView, mHotelAmenitiesListTextView);

        // The show button appears only when at least one list has content. The hide button and the
        // container start hidden, so each new set of fields starts closed.
        boolean hasLists = hotelAmenities != null || roomAmenities != null;
        mShowAllAmenitiesButton.setVisibility(hasLists ? VISIBLE : GONE);
        mHideAllAmenitiesButton.setVisibility(GONE);
        mOtherAmenitiesContainer.setVisibility(GONE);
    }

    /**
     * true opens the container and shows the hide button; false does the reverse.
     */
    final void showAllAmenities(boolean show) {
        mOtherAmenitiesContainer.setVisibility(show ? VISIBLE : GONE);
        mShowAllAmenitiesButton.setVisibility(show ? GONE : VISIBLE);
        mHideAllAmenitiesButton.setVisibility(show ? VISIBLE : GONE);
    }

    private void markAmenity(TopAmenityItemView item, int labelResource, String amenities) {
        // Only a missing label changes the item; a matching label leaves the item's tint as it is.
        if (!amenities.contains(getResources().getString(labelResource).toLowerCase(Locale.getDefault()))) {
            item.applyLightTint();
        }
    }

    private static void showGroup(HotelDetailsField field, TextView title, TextView list) {
        // Title and list share one visibility, so a group shows both or neither.
        int visibility = field != null ? View.VISIBLE : View.GONE;
        title.setVisibility(visibility);
        list.setVisibility(visibility);
        if (field != null) {
            title.setText(field.getHeader());
            list.setText(field.getText());
        }
    }

    private static HotelDetailsField findGroup(List<HotelDetailsField> fields, Integer groupId) {
        if (fields != null) {
            for (HotelDetailsField field : fields) {
                // equals is called on the group-id constant, so a field with a null group id just
                // doesn't match.
                if (groupId.equals(field.getGroupId())) {
                    return field;
                }
            }
        }
        return null;
    }

    private static String textOf(HotelDetailsField field) {
        return field != null && field.getText() != null ? field.getText() : "";
    }
}
