/*
 * Holds the state of one hotel region search in a single shared object: the query parameters, the
 * latest result, loading flags, the selected hotel with its details, and the deals. Screens store
 * a result through setSearchResult and then read hotels, paging and distance labels from it. Later
 * hotel batches are merged in place into the result's filtered list by updateHotels or addHotels.
 * The search parameter must be set before createItemSearchParameter is called, because that method
 * reads it without a null check; the other readers fall back to empty lists, null, false or
 * default values.
 */
package com.jalrenia.util;

import android.content.Context;

import com.jalrenia.adapter.regionsearch.DistanceLabelType;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.ItemSearchParameter;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.SuggestionType;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.preferences.AppSessionPreferences;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.DependencyConfigurationProvider;

import java.util.ArrayList;
import java.util.List;

public class TrivagoSearchManager {
  private static TrivagoSearchManager instance;

  private RegionSearchParameter regionSearchParameter;
  private IRegionSearchResult searchResult;
  private boolean isLoading = false;
  /**
   * Set to true by setSearchResult when a result with at least one hotel arrives; clearing the
   * result leaves it unchanged, so only setHasResults turns it back to false.
   */
  private boolean hasResults = false;
  private boolean isLoadingMore = false;
  private IHotel selectedHotel;
  private HotelDetails hotelDetails;
  private List<IDeal> deals;
  private final AppSessionPreferences appPreferences;

  public static TrivagoSearchManager getInstance(Context context) {
    if (instance == null) {
      // Keeps the application context rather than the caller's, so the long-lived instance does
      // not hold on to an activity.
      instance = new TrivagoSearchManager(context.getApplicationContext());
    }

    return instance;
  }

  public TrivagoSearchManager(Context context) {

    // Retrieve Dependency configuration
    this.appPreferences = ((ApiDependencyConfiguration) DependencyConfigurationProvider.getInstance(context)
        .getConfiguration("ApiDependencyConfiguration")).getAppSessionPreferences();
  }

  public void clearSearchResult() {
    setSearchResult(null);
  }

  public void setSearchResult(IRegionSearchResult target) {
    searchResult = target;
    if (target != null && !target.getHotels().isEmpty()) {
      hasResults = true;
    }
  }

  /**
   * Scans the result's full hotel list, not the filtered one, and returns the first hotel whose id
   * equals the given one, or null when there is no result or no match.
   */
  public IHotel findHotelById(Integer hotelId) {
    IHotel hotel = null;

    if (searchResult != null) {
      List<IHotel> hotels = searchResult.getHotels();

      for (IHotel tempHotel : hotels) {
        if (tempHotel.getHotelId().equals(hotelId)) {
          hotel = tempHotel;
          break;
        }
      }
    }

    return hotel;
  }

  public void addHotels(List<IHotel> hotels) {
    updateHotels(hotels);
  }

  /**
   * Merges into the current result's filtered list in place: hotels already present (by equals)
   * are replaced at their index and new ones are appended; without a result the batch is dropped.
   */
  public void updateHotels(List<IHotel> hotels) {
    if (searchResult != null) {
      mergeHotels(hotels, searchResult.getFilteredHotels());
    }
  }

  public IRegionSearchResult getSearchResult() {
    return searchResult;
  }

  public boolean hasSearchResults() {
    return searchResult != null && (searchResult.getFilteredHotels().size() != 0 || searchResult.getSponsoredHotels().size() != 0);
  }

  public List<IHotel> getHotels() {
    // Returns the result's own filtered list, so changes made through it, such as merges, are seen
    // by the result; with no result a fresh empty list is returned.
    return searchResult == null ? new ArrayList<>() : searchResult.getFilteredHotels();
  }

  public List<IHotel> getAlternativeHotels() {
    return searchResult == null ? new ArrayList<>() : searchResult.getSponsoredHotels();
  }

  public void setRegionSearchParameter(RegionSearchParameter regionSearchParameter) {
    this.regionSearchParameter = regionSearchParameter;
  }

  public RegionSearchParameter getRegionSearchParameter() {
    return regionSearchParameter;
  }

  /**
   * Builds a per-item query from the region search: dates, room type, room count and adult count
   * are copied, and the currency comes from the session preferences.
   */
  public ItemSearchParameter createItemSearchParameter() {
    ItemSearchParameter ret = new ItemSearchParameter();
    ret.setFromDate(regionSearchParameter.getArrivalDate());
    ret.setToDate(regionSearchParameter.getDepartureDate());
    ret.setRoomType(regionSearchParameter.getRoomType());
    ret.setRooms(regionSearchParameter.getRooms());
    ret.setAdultCount(regionSearchParameter.getAdultCount());
    ret.setCurrency(appPreferences.getPreferredCurrency());

    // Of the rate attributes, only breakfast is carried over; any other attribute is left out of
    // the item query.
    if (regionSearchParameter.getRateAttributes().contains("breakfast")) {
      ret.setRateAttributes("breakfast");
    }

    return ret;
  }

  public boolean isLoading() {
    return isLoading;
  }

  public void setLoading(boolean isLoading) {
    this.isLoading = isLoading;
  }

  public boolean isLoadingMore() {
    return isLoadingMore;
  }

  public void setLoadingMore(boolean isLoadingMore) {
    this.isLoadingMore = isLoadingMore;
  }

  public void setSelectedHotel(IHotel selectedHotel) {
    this.selectedHotel = selectedHotel;
  }

  public IHotel getSelectedHotel() {
    return this.selectedHotel;
  }

  public boolean hasResultsFlag() {
    return hasResults;
  }

  public void setHasResults(boolean hasResults) {
    this.hasResults = hasResults;
  }

  /**
   * Returns the suggestion's path id, not its item id. It is null when there is no parameter or no
   * suggestion.
   */
  public Integer getSuggestionId() {
    if (this.regionSearchParameter != null) {
      ISuggestion suggestion = this.regionSearchParameter.getSuggestion();
      if (suggestion != null) {
        return suggestion.getPathId();
      }
    }

    return null;
  }

  public boolean hasMoreHotels() {
    // True while a result exists and its filtered count differs from its total count: 50 loaded of
    // 120 gives true, and 120 of 120 gives false.
    return (searchResult != null) && !(searchResult != null && getHotels().size() == searchResult.getTotalCount());
  }

  public Integer getPageCount() {

    // Pages of 25, rounded up: 51 hotels give 2 + 1 = 3 pages, 50 give 2, and an empty list gives
    // 0.
    return getHotels() == null ? 0 : getHotels().size() / 25 + (getHotels().size() % 25 == 0 ? 0 : 1);
  }

  public boolean isCityPerimeterSearch() {
    return getSearchResult() != null && getSearchResult().isMapVisible() && !getSearchResult().hasMoreResults();
  }

  public HotelDetails getHotelDetails() {
    return hotelDetails;
  }

  public void setHotelDetails(HotelDetails hotelDetails) {
    this.hotelDetails = hotelDetails;
  }

  /**
   * Chooses the distance label from the suggestion type; without a parameter, suggestion or type,
   * and for city-or-region cases that no branch below matches, the default label stays.
   */
  public DistanceLabelType getDistanceLabelType() {
    DistanceLabelType labelType = DistanceLabelType.LABEL_TYPE_DEFAULT;

    if (regionSearchParameter != null && regionSearchParameter.getSuggestion() != null && regionSearchParameter.getSuggestion().getSuggestionType() != null) {
      SuggestionType suggestionType = regionSearchParameter.getSuggestion().getSuggestionType();

      if (suggestionType == SuggestionType.CURRENT_LOCATION) {
        labelType = DistanceLabelType.LABEL_TYPE_CURRENT_LOCATION;
      } else if (suggestionType == SuggestionType.CITY_OR_REGION) {
        if (getSearchResult() != null) {
          // For a city or region: map shown with more results and complete gives city plus
          // perimeter; no more results and complete gives city; no more results and incomplete
          // gives region.
          if (getSearchResult().isMapVisible() &&
              getSearchResult().hasMoreResults() && getSearchResult().isComplete()) {
            labelType = DistanceLabelType.LABEL_TYPE_CITY_AND_PERIMETER;
          } else if (!getSearchResult().hasMoreResults() && getSearchResult().isComplete()) {
            labelType = DistanceLabelType.LABEL_TYPE_CITY;
          } else if (!getSearchResult().hasMoreResults() && !getSearchResult().isComplete()) {
            labelType = DistanceLabelType.LABEL_TYPE_REGION;
          }
        }
      } else if (suggestionType == SuggestionType.POINT_OF_INTEREST) {
        labelType = DistanceLabelType.LABEL_TYPE_POI;
      } else if (suggestionType == SuggestionType.POINT_OF_INTEREST_SEARCH) {
        labelType = DistanceLabelType.LABEL_TYPE_POI;
      } else if (suggestionType == SuggestionType.HOTEL) {
        labelType = DistanceLabelType.LABEL_TYPE_HOTEL;
      } else if (suggestionType == SuggestionType.DEFAULT_SEARCH) {
        labelType = DistanceLabelType.LABEL_TYPE_CITY;
      }
    }

    return labelType;
  }

  public List<IDeal> getDeals() {
    return deals;
  }

  public void setDeals(List<IDeal> deals) {
    this.deals = deals;
  }

  private void mergeHotels(List<IHotel> source, List<IHotel> destination) {
    mergeHotelsAt(source, destination, false);
  }

  // Adds unknown hotels and replaces known ones; with append set, they are placed relative to the end of the filtered list
  private void mergeHotelsAt(List<IHotel> source, List<IHotel> destination, boolean append) {
    for (IHotel hotel : source) {
      int index = destination.indexOf(hotel);

      if (index == -1) {
        if (append) {
          int pos = Math.max(0, searchResult.getFilteredHotels().size() - source.size());
          destination.add(pos, hotel);
        } else {
          destination.add(hotel);
        }
      } else {
        if (append) {
          destination.remove(hotel);
          // A known hotel moves to its source index counted back from the end: with 30 filtered
          // hotels after the removal and 10 source hotels, source index 3 gives 30 - 10 + 3 = 23.
          int pos = Math.max(0, searchResult.getFilteredHotels().size() - source.size() + source.indexOf(hotel));
          destination.add(pos, hotel);
        } else {
          destination.set(index, hotel);
        }
      }
    }
  }
}
