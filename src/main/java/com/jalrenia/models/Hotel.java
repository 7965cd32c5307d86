/*
 * Builds a hotel list entry either from a raw JSON object in the public constructor or from a
 * parsed API HotelInfo in fromHotelInfo. Both flatten name, category, rating, distances, images,
 * offer prices and links into plain fields read through the IHotel getters. Both paths turn the
 * overall liking into a rounded rating string plus a HotelUtils graphic, and format distances with
 * formatDistance. The JSON path takes prices, rate id, links and currency from the offers array,
 * while the API path takes them from hotel rates and link endpoints. Identity is the hotel id
 * alone.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.Images;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelInfo;
import com.jalrenia.v2api.models.regionsearch.hotels.HotelLinks;
import com.jalrenia.v2api.models.regionsearch.hotels.deals.HotelRate;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hotel implements IHotel {
	
	private String countryCode;
	private String hotelCode;
	private Endpoint endpoint;
	private HotelLinks links = null;
    private Integer hotelId;
    private String name;
    private Integer category;
    private Boolean superior;
    private String rating;
    private String distance;
    private Integer offerPartnersCount;
    private String city;
    private String imageXlUrl;
    private String imageLargeUrl;
    private String imageMediumUrl;
	private RatingGfx ratingGfx;
	private Integer numberOfReviews;
	private ICoordinates coordinates;
	private String closestPoiName;
	private String closestPoiDistance;
	private boolean sponsored;
	private String regionName;
	private String firstOffer;
	private String rateId;
	private String currency;
	private String link;
	private String secondOffer;
	private String expressBookingLink;
	private String secondRate;
	private String bookingLink;
	private String homepage;

	/**
	 * Empty private constructors. Use static factory
	 */
	private Hotel() {
	}

    /**
     * distanceUnitCode is stored as regionName. A JSONException while reading location.coords or
     * the first offer's price object is rethrown as a RuntimeException.
     */
    public Hotel(JSONObject data, String distanceUnitCode, DistanceUnit unit, boolean isSponsored) {
        JsonHelper jsonHelper = new JsonHelper(data);
		this.sponsored = isSponsored;
		this.regionName = distanceUnitCode;

		this.hotelId = jsonHelper.getInt("id");
		this.name = jsonHelper.getString("name");
		this.category = jsonHelper.getInt("category");
		this.superior = jsonHelper.getBoolean("superior");

		// optInt gives 0 when the key is missing, so the value is never null here and the rating
		// becomes "0". A missing distance likewise formats as "0.0".
		Integer overallLiking = data.optInt("overallLiking");
		this.setRating(overallLiking);
		this.ratingGfx = HotelUtils.getRatingGraphic(overallLiking, jsonHelper.getInt("overallLikingIndex", true));
        this.distance = formatDistance(data.optInt("distance"), unit);

		JSONObject closestPoiObject = data.optJSONObject("closestPoi");
		// A failing POI distance only leaves closestPoiDistance null; the name is still read and
		// becomes "" when absent.
		if (closestPoiObject != null) {
			try {
				this.closestPoiDistance = formatDistance(closestPoiObject.getInt("distance"), unit);
			} catch (Exception e) {
				// Ignore the exception, rather the distance is not set then
			}
			this.closestPoiName = closestPoiObject.optString("name");
		}

		// All four helpers index into the same array: positions 0 and 1 for prices, and position 0
		// for the rate id and links.
		JSONArray offersArray = jsonHelper.getJSONArray("offers");
		parseFirstOffer(offersArray);
		parseSecondOffer(offersArray);
		parseRateId(offersArray);
		parseLinks(offersArray);
        this.offerPartnersCount = data.optInt("offerPartnersCount", 0);
		this.homepage = data.optString("homepage");
        this.city = jsonHelper.getString("city");

        // Each URL is the first entry whose size tag matches exactly, or "" when none does.
        JSONArray imageUrlsObject = jsonHelper.getJSONArray("mainImageUrls");
        this.imageXlUrl = findImageUrl(imageUrlsObject, "xlqc");
        this.imageLargeUrl = findImageUrl(imageUrlsObject, "lqc");
        this.imageMediumUrl = findImageUrl(imageUrlsObject, "mqc");

		// Offers are read a second time here only to take the currency, guarded by a length check,
		// from the first offer's price.
		JSONArray offerLeaveArray = jsonHelper.getJSONArray("offers");
		// -1 marks a missing count, which keeps it apart from a real count of zero reviews.
		this.numberOfReviews = data.optInt("numberOfReviews", -1);

		try {
			this.coordinates = new Coordinates(data.getJSONObject("location").getJSONObject("coords"));
			if (offerLeaveArray != null && offerLeaveArray.length() > 0) {
				this.currency = offerLeaveArray.getJSONObject(0).getJSONObject("price").optString("currency");
			} else {
				this.currency = null;
			}
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

	/**
	 * Factory method to convert a HotelInfo object from the API into a Hotel
	 *
	 * @param hotelApiInfo - incoming HotelInfo to create a Hotel
	 * @param distanceUnit - the distance unit to format distances with
	 * @return the created Hotel
	 */
	static Hotel fromHotelInfo(final HotelInfo hotelApiInfo, final DistanceUnit distanceUnit) {
		// Fills the same fields from the API model. sponsored comes from getAlternative, and
		// regionName from the first rate's partner name.
		Hotel hotel = new Hotel();
		com.jalrenia.v2api.models.regionsearch.hotels.Hotel apiHotel = hotelApiInfo.getEmbedded().getHotel();

		hotel.links = apiHotel.getLinks();
		hotel.sponsored = hotelApiInfo.getAlternative();
		hotel.hotelId = hotelApiInfo.getId();
		hotel.name = apiHotel.getName();
		hotel.category = apiHotel.getCategory();
		hotel.superior = apiHotel.isSuperior();

		Integer overallLiking = apiHotel.getOverallLiking();
		hotel.setRating(overallLiking);
		hotel.ratingGfx = HotelUtils.getRatingGraphic(overallLiking, apiHotel.getOverallLikingIndex());
		hotel.distance = formatDistance(hotelApiInfo.getDistanceSearchCenter(), distanceUnit);
		if (hotelApiInfo.getClosestPoi() != null) {
			hotel.closestPoiDistance = formatDistance(hotelApiInfo.getClosestPoi().getDistance(), distanceUnit);
			hotel.closestPoiName = hotelApiInfo.getClosestPoi().getName();
		}
		hotel.city = apiHotel.getCity();

		if (apiHotel.getMainImages() != null) {
			Images images = apiHotel.getMainImages();
			hotel.imageXlUrl = images.getExtraBigUrl();
			hotel.imageLargeUrl = images.getBigUrl();
			hotel.imageMediumUrl = images.getMediumUrl();
		}

		// offerPartnersCount is the number of rates, or 0 when there are none, in which case the
		// price and link fields stay null.
		List<HotelRate> hotelRates = apiHotel.getEmbedded().getHotelRates();
		if (hotelRates != null && !hotelRates.isEmpty()) {
			hotel.offerPartnersCount = hotelRates.size();
			HotelRate firstRate = hotelRates.get(0);
			// bookingLink receives the first rate's native amount, the same value stored in
			// firstOffer.
			hotel.setBookingLink(firstRate.getPrice().getNativeAmount());
			hotel.regionName = firstRate.getPartnerName();
			hotel.firstOffer = firstRate.getPrice().getNativeAmount();
			// rateId is the first rate's eurocents as text: for example, 12900 becomes "12900".
			hotel.rateId = String.valueOf(firstRate.getPrice().getEurocents());
			// secondRate is set only when there are at least two rates.
			if (hotelRates.size() > 1) {
				hotel.secondRate = hotelRates.get(1).getPrice().getNativeAmount();
			}
			hotel.expressBookingLink = firstRate.getBookingLink();
		} else {
			hotel.offerPartnersCount = 0;
		}

		hotel.numberOfReviews = apiHotel.getNumberOfReviews();

		// Coordinates stay null when the location or its coordinates are missing.
		if (apiHotel.getLocation() != null &&
				apiHotel.getLocation().getCoordinates() != null) {
			com.jalrenia.v2api.models.locations.Coordinates coordinates = apiHotel.getLocation().getCoordinates();
			hotel.coordinates = new com.jalrenia.models.Coordinates(coordinates.getLatitude(), coordinates.getLongitude());
		}

		// getUrl returns countryCode, which holds the hotel shares href. The links object and its
		// shares, rates and reviews entries must be non-null here.
		hotel.countryCode = apiHotel.getLinks().getHotelShares().getHref();
		hotel.endpoint = apiHotel.getLinks().getHotelRates();
		hotel.hotelCode = apiHotel.getLinks().getHotelReviews().getHref();

		return hotel;
	}

	@Override
	public Integer getHotelId() {
		return hotelId;
	}
	@Override
	public String getImageXlUrl() {
        return imageXlUrl;
    }

    @Override
	public String getImageLargeUrl() {
        return imageLargeUrl;
    }

    @Override
	public String getImageMediumUrl() {
        return imageMediumUrl;
    }

    @Override
	public String getName() {
        return name;
    }

    @Override
	public Integer getCategory() {
        return category;
    }

    @Override
	public Boolean isSuperior() {
        return superior;
    }

    @Override
	public String getRating() {
        return rating;
    }

	@Override
	public RatingGfx getRatingGfx() {
		return ratingGfx;
	}

    @Override
	public String getDistance() {
        return distance;
    }

    @Override
	public String getRegionName() {
        return regionName;
    }

    @Override
	public String getLink() {
        return link;
    }

    @Override
	public String getExpressBookingLink() {
        return expressBookingLink;
    }

    @Override
	public Integer getOfferPartnersCount() {
        return offerPartnersCount;
    }

    @Override
	public String getSecondRate() {
        return secondRate;
    }

    @Override
	public String getBookingLink() {
        return bookingLink;
    }

	@Override
	public void setSecondRate(String hotelId) {
		this.secondRate = hotelId;
	}

	@Override
	public void setBookingLink(String hotelName) {
		this.bookingLink = hotelName;
	}

	@Override
	public String getRateId() {
		return rateId;
	}

	@Override
	public ICoordinates getCoordinates() {
		return coordinates;
	}

	@Override
	public String getCity() {
		return city;
	}

	@Override
	public String getCurrency() {
		return currency;
	}

	@Override
	public Integer getReviewCount() {
		return this.numberOfReviews;
	}

	@Override
	public boolean isSponsored() {
		return sponsored;
	}

	@Override
	public String getUrl() {
		return countryCode;
	}

	@Override
	public HotelLinks getLinks() {
		return links;
	}

	@Override
	public Endpoint getEndpoint() {
		return endpoint;
	}

	@Override
	public String getHotelCode() {
		return hotelCode;
	}

	@Override
	public String getClosestPoiDistance() {
		return closestPoiDistance;
	}

	@Override
	public String getClosestPoiName() {
		return closestPoiName;
	}

	@Override
	public String getSecondOffer() {
		return secondOffer;
	}

	@Override
	public String getFirstOffer() {
		return firstOffer;
	}

	/**
	 * Distances in the raw unit are divided per target unit: 2345 with KM gives 2.345, shown as
	 * "2.3", and 1609 with MILES gives "1.0". Any other unit leaves 0.0.
	 */
	private static String formatDistance(double distance, DistanceUnit distanceUnit) {
		double convertedDistance = 0.0;
		switch (distanceUnit) {
			case KM:
				convertedDistance = distance / 1000;
				break;
			case MILES:
				convertedDistance = distance / 1609;
				break;
			default:
				break;
		}
		// String.format uses the default locale, so the decimal separator can be a comma.
		return String.format("%.1f", convertedDistance);
	}

	private void parseFirstOffer(JSONArray offerArray) {
		this.firstOffer = HotelUtils.getPriceValue(offerArray, 0);
	}

	private void parseRateId(JSONArray offerArray) {
		this.rateId = HotelUtils.getEuroPriceValue(offerArray, 0);
	}

	/**
	 * Only the first offer supplies links. An empty array makes getJSONObject(0) throw, which is
	 * caught and printed, leaving both links unchanged.
	 */
	public void parseLinks(JSONArray offerArray) {
		try {
			this.link = offerArray.getJSONObject(0).optString("link");
			this.expressBookingLink = offerArray.getJSONObject(0).optString("expressBookingLink");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Divides by 100 and rounds half up: 874 becomes 8.74, then 9.
	 */
	private Integer toRating(Integer overallLiking) {
		return (int) Math.round(overallLiking / 100.0);
	}

	/**
	 * A null liking, reachable only from fromHotelInfo, gives an empty rating string.
	 */
	private void setRating(Integer overallLiking) {
		if (overallLiking != null) {
			this.rating = String.valueOf(this.toRating(overallLiking));
		} else {
			this.rating = "";
		}
	}

	private String findImageUrl(JSONArray imageArray, String size) {
        for (int i = 0; i < imageArray.length(); i++) {
            try {
                JSONObject imageObject = imageArray.getJSONObject(i);
                // A missing size or url key throws JSONException, which is printed and skipped so
                // the loop continues.
                if (imageObject.get("size").equals(size)) {
                    return imageObject.get("url").toString();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
	}

	private void parseSecondOffer(JSONArray offerArray) {
		// With fewer than two offers, secondOffer stays null.
		if (offerArray.length() > 1) {
			this.secondOffer = HotelUtils.getPriceValue(offerArray, 1);
		}
	}

	@Override
	public boolean equals(Object hotel) {
		if (this == hotel) {
			return true;
		}
		if (hotel == null || getClass() != hotel.getClass()) {
			return false;
		}
        Hotel secondHotel = (Hotel) hotel;
        // Equality uses hotelId alone, and two hotels with null ids are equal. hashCode returns 0
        // for a null id to stay consistent.
        if (this.hotelId != null) {
            return this.hotelId.equals(secondHotel.hotelId);
        }
        return secondHotel.hotelId == null;
	}

	@Override
	public int hashCode() {
		return hotelId != null ? hotelId.hashCode() : 0;
	}

}
