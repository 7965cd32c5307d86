/*
 * Binds seventeen views of the top amenities layout to the target's fields: ten TopAmenityItemView
 * entries, two buttons, one LinearLayout container and four TextViews for the room and hotel
 * amenity titles and lists. The constructor fills every field, failing at the first id that is
 * missing or has another type, so a partly bound target is never left in use. unbind clears all
 * seventeen fields in the same order and then drops the target, so it can only succeed once.
 */
package com.jalrenia.ui.views.hoteldetails;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jalrenia.ui.views.TopAmenityItemView;
import com.jalrenia.youzhan.R;

public class HotelInformationTopAmenitiesView_ViewBinding<T extends HotelInformationTopAmenitiesView> implements Unbinder {
  protected T target;

  public HotelInformationTopAmenitiesView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All ten amenity entries share the TopAmenityItemView type and are located and cast the same
    // way; a layout lacking any of their ids fails here, at bind time, instead of later when the
    // field is used.
    target.mWifiLobby = finder.findRequiredViewAsType(source, R.id.amenity_wifi_lobby, "field 'mWifiLobby'", TopAmenityItemView.class);
    target.mWifiRooms = finder.findRequiredViewAsType(source, R.id.amenity_wifi_rooms, "field 'mWifiRooms'", TopAmenityItemView.class);
    target.mPool = finder.findRequiredViewAsType(source, R.id.amenity_pool, "field 'mPool'", TopAmenityItemView.class);
    target.mSpa = finder.findRequiredViewAsType(source, R.id.amenity_spa, "field 'mSpa'", TopAmenityItemView.class);
    target.mParking = finder.findRequiredViewAsType(source, R.id.amenity_parking, "field 'mParking'", TopAmenityItemView.class);
    target.mPets = finder.findRequiredViewAsType(source, R.id.amenity_pets, "field 'mPets'", TopAmenityItemView.class);
    target.mAC = finder.findRequiredViewAsType(source, R.id.amenity_ac, "field 'mAC'", TopAmenityItemView.class);
    target.mRestaurant = finder.findRequiredViewAsType(source, R.id.amenity_restaurant, "field 'mRestaurant'", TopAmenityItemView.class);
    target.mBar = finder.findRequiredViewAsType(source, R.id.amenity_bar, "field 'mBar'", TopAmenityItemView.class);
    target.mGym = finder.findRequiredViewAsType(source, R.id.amenity_gym, "field 'mGym'", TopAmenityItemView.class);
    // The show and hide buttons are both required, so the layout has to contain both ids even if
    // only one is visible at a time.
    target.mShowAllAmenitiesButton = finder.findRequiredViewAsType(source, R.id.show_all_amenities_cta, "field 'mShowAllAmenitiesButton'", Button.class);
    target.mHideAllAmenitiesButton = finder.findRequiredViewAsType(source, R.id.hide_all_amenities_cta, "field 'mHideAllAmenitiesButton'", Button.class);
    // Container of the other amenities, bound as a LinearLayout; a view of another type fails the
    // cast here.
    target.mOtherAmenitiesContainer = finder.findRequiredViewAsType(source, R.id.other_amenities_container, "field 'mOtherAmenitiesContainer'", LinearLayout.class);
    // The room and hotel titles and lists are four separate TextViews, each required.
    target.mRoomAmenitiesTitleTextView = finder.findRequiredViewAsType(source, R.id.room_amenities_title, "field 'mRoomAmenitiesTitleTextView'", TextView.class);
    target.mRoomAmenitiesListTextView = finder.findRequiredViewAsType(source, R.id.room_amenities_list, "field 'mRoomAmenitiesListTextView'", TextView.class);
    target.mHotelAmenitiesTitleTextView = finder.findRequiredViewAsType(source, R.id.hotel_amenities_title, "field 'mHotelAmenitiesTitleTextView'", TextView.class);
    target.mHotelAmenitiesListTextView = finder.findRequiredViewAsType(source, R.id.hotel_amenities_list, "field 'mHotelAmenitiesListTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one nulled target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the target holds no references to the layout's views after
    // unbinding.
    target.mWifiLobby = null;
    target.mWifiRooms = null;
    target.mPool = null;
    target.mSpa = null;
    target.mParking = null;
    target.mPets = null;
    target.mAC = null;
    target.mRestaurant = null;
    target.mBar = null;
    target.mGym = null;
    target.mShowAllAmenitiesButton = null;
    target.mHideAllAmenitiesButton = null;
    target.mOtherAmenitiesContainer = null;
    target.mRoomAmenitiesTitleTextView = null;
    target.mRoomAmenitiesListTextView = null;
    target.mHotelAmenitiesTitleTextView = null;
    target.mHotelAmenitiesListTextView = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
