/*
 * Holds the details of one hotel for display and builds them either from a raw JSON hotel object
 * or from a parsed region-search Hotel model. The JSON constructor reads scalar values through
 * JsonHelper, then fills images, partner ratings and, on request, deals; fromHotel copies the
 * model's values and leaves deals empty. Detail fields from either source are grouped by group id
 * into HotelDetailsField objects and returned in the order HotelDetailsField.getGroupIds gives,
 * with the description added as a virtual group. Partner names live in a map that loadPartnerNames
 * fills after construction and then writes onto the deals already loaded.
 */
package com.jalrenia.models;

import com.jalrenia.models.interfaces.ICoordinates;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.models.interfaces.IImage;
import com.jalrenia.models.interfaces.IRating;
import com.jalrenia.util.HotelUtils;
import com.jalrenia.v2api.models.Images;
import com.jalrenia.v2api.models.itemsearch.HotelField;
import com.jalrenia.v2api.models.regionsearch.hotels.ratings.PartnerRating;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelDetails implements Serializable {
    private Integer hotelId;
    private String name;
    private String homepage;
    private String address;
    private String zip;
    private String city;
    private String phone;
    private List<IImage> images;
    private List<HotelDetailsField> detailFields;
    /**
     * Overall liking divided by 100 and rounded, as text, or empty when no liking is known.
     */
    private String ratingText;
    private List<IRating> ratings;

    /**
     * Maps partner id to display name; it is empty after either way of building and is filled only
     * by loadPartnerNames.
     */
    private Map<Integer, String> partnerNames;
    /**
     * Null when the JSON constructor runs without includeDeals; an empty list when built by
     * fromHotel.
     */
    private List<IDeal> deals;
    private Integer category;
    private Boolean superior;
    private ICoordinates coordinates;
    private String description;
    private String hotelTag;
    private String currency;
    private String priceText;

    private RatingGfx ratingGfx;
    private Integer locationId;
    private Long reviewCount;
    private Boolean bookmark;

    public HotelDetails() {
    }

    /**
     * Keys read with the single-argument JsonHelper getters (id, address, zip, city, phone,
     * category, superior) must be present, or a RuntimeException ends construction; name,
     * homepage, isBookmark and numberOfReviews fall back to org.json defaults instead.
     */
    public HotelDetails(JSONObject detailsJson, boolean includeDeals) {
        JsonHelper v2 = new JsonHelper(detailsJson);
        hotelId = v2.getInt("id");
        address = v2.getString("address");
        zip = v2.getString("zip");
        city = v2.getString("city");
        phone = v2.getString("phone");
        // Read before buildDetailFields on the next line, which adds the description as its own
        // group only when this value is non-empty.
        description = v2.getString("description", true);
        detailFields = buildDetailFields(v2);
        partnerNames = new HashMap<Integer, String>();
        name = detailsJson.optString("name");
        homepage = detailsJson.optString("homepage");
        category = v2.getInt("category");
        superior = v2.getBoolean("superior");
        // optInt yields 0 when the key is missing, so the rating text becomes 0 rather than empty
        // on this path.
        Integer overallLiking = detailsJson.optInt("overallLiking");
        updateRatingText(overallLiking);

        JSONArray offers = v2.getJSONArray("offers");

        // Steps run in order and a JSONException at one step skips all later ones, e.g. missing
        // coords also leave locationId, priceText and currency unset.
        try {
            coordinates = new Coordinates(v2.getJSONObject("location").getJSONObject("coords"));
            locationId = v2.getJSONObject("location").getInt("id");
            if (offers != null && offers.length() > 0) {
                // Only the first offer decides the shown price and its currency.
                priceText = HotelUtils.getPriceValue(offers, 0);
                currency = offers.getJSONObject(0).getJSONObject("price").optString("currency");
            }
        } catch (JSONException e) {
            // missing location or offer data is ignored
        }
        // The liking index is optional and is passed as null when absent.
        ratingGfx = HotelUtils.getRatingGraphic(overallLiking, v2.getInt("overallLikingIndex", true));
        bookmark = detailsJson.optBoolean("isBookmark");
        reviewCount = detailsJson.optLong("numberOfReviews", 0);

        // Images and partner ratings are loaded on every construction, deals only on request;
        // partner names on deals stay null here because partnerNames is still empty.
        loadImages(v2);
        loadRatings(v2);
        if (includeDeals) {
            loadDeals(v2);
        }
    }

    /**
     * Copies a region-search Hotel into a new instance without JSON parsing. Bookmark, price text,
     * currency and hotel tag stay unset, so isBookmark reports false, and deals is an empty list
     * rather than null.
     */
    public static HotelDetails fromHotel(com.jalrenia.v2api.models.regionsearch.hotels.Hotel hotel) {
        HotelDetails details = new HotelDetails();

        /* Contact Information */
        details.address = hotel.getAddress();
        details.zip = hotel.getZip();
        details.city = hotel.getCity();
        details.phone = hotel.getPhone();

        /* Gallery */
        details.images = new ArrayList<>();
        if (hotel.getGallery() != null) {
            for (Images image : hotel.getGallery()) {
                details.images.add(new Image(
                        image.getMediumUrl(),
                        image.getBigUrl(),
                        image.getExtraBigUrl(),
                        image.getRetinaUrl()
                ));
            }
        }

        /* Description */
        details.description = hotel.getDescription();

        /* Fields */
        if (hotel.getFields() != null) {
            // Runs after the description is copied above, because buildDetailFieldsFromHotel reads
            // that field to add the description group.
            details.detailFields = details.buildDetailFieldsFromHotel(hotel.getFields());
        }

        /* Id */
        details.hotelId = hotel.getId();

        /* Location */
        if (hotel.getLocation() != null) {
            details.locationId = hotel.getLocation().getId();
            details.coordinates = new Coordinates(hotel.getLocation().getCoordinates().getLatitude(), hotel.getLocation().getCoordinates().getLongitude());
        }

        details.partnerNames = new HashMap<>();
        details.name = hotel.getName();
        details.homepage = hotel.getHomepage();
        details.updateRatingText(hotel.getOverallLiking());
        details.category = hotel.getCategory();
        details.superior = hotel.isSuperior();

        // The Hotel model offers no liking index here, so null is passed in its place.
        details.ratingGfx = HotelUtils.getRatingGraphic(hotel.getOverallLiking(), null);
        details.reviewCount = (long) hotel.getNumberOfReviews();

        /* Ratings */
        details.ratings = new ArrayList<>();
        if (hotel.getPartnerRatings() != null && hotel.getPartnerRatings().size() > 0) {
            for (PartnerRating rating : hotel.getPartnerRatings()) {
                details.ratings.add(Rating.fromPartnerRating(rating));
            }
        }

        /* Deals */
        details.deals = new ArrayList<>();

        return details;
    }

    public String getAddress() {
        return address;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    /**
     * Formats as address, then zip and city, e.g. Main St 5, 10115 Springfield; a null part
     * appears as the word null through string concatenation.
     */
    public String getFullAddress() {
        return this.address + ", " + this.zip + " " + this.city;
    }

    public String getPhone() {
        return phone;
    }

    public List<IImage> getImages() {
        return images;
    }

    /**
     * True when any image has a non-empty retina URL, which Image exposes through getUrlRetina.
     */
    public boolean hasRetinaImages() {
        for (IImage img : images) {
            if (img.getUrlRetina() != null && !img.getUrlRetina().isEmpty()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Rebuilds deals from the offers array; a missing array gives an empty list, and an offer that
     * fails to parse is skipped after its stack trace is printed. Names set here come from
     * whatever partnerNames holds at call time.
     */
    private void loadDeals(JsonHelper v2) {
        deals = new ArrayList<>();
        JSONArray dealsJsonArray = v2.getJSONArray("offers");
        for (int i = 0; dealsJsonArray != null && i < dealsJsonArray.length(); i++) {
            try {
                JSONObject dealJson = dealsJsonArray.getJSONObject(i);
                Deal deal = new Deal(dealJson);
                // apply partner name if it is already loaded
                deal.setPartnerName(partnerNames.get(deal.getPartnerId()));
                deals.add(deal);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public List<HotelDetailsField> getDetailFields() {
        return detailFields;
    }

    public List<IRating> getRatings() {
        return this.ratings;
    }

    public Integer getHotelId() {
        return hotelId;
    }

    public String getName() {
        return name;
    }

    public String getHomepage() {
        return homepage;
    }

    public String getRatingText() {
        return ratingText;
    }

    public Integer getCategory() {
        return category;
    }

    public Boolean getSuperior() {
        return superior;
    }

    public ICoordinates getCoordinates() {
        return coordinates;
    }

    public String getHotelTag() {
        return hotelTag;
    }

    public void setHotelTag(String hotelTag) {
        this.hotelTag = hotelTag;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getPriceText() {
        return priceText;
    }

    public RatingGfx getRatingGfx() {
        return ratingGfx;
    }

    /**
     * A null flag, as left by fromHotel, reads as false.
     */
    public boolean isBookmark() {
        return bookmark == null ? false : bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public Long getReviewCount() {
        return reviewCount;
    }

    public List<IDeal> getDeals() {
        return deals;
    }

    /**
     * Replaces the partner map with the entries of the given array, each an object with an integer
     * id and a string name, then copies the names onto the current deals. An entry missing either
     * key is skipped, and a repeated id keeps the later name. It must run after deals are loaded
     * for the names to reach them, as ItemSearchResult does.
     */
    public void loadPartnerNames(JSONArray partnerNamesArray) {
        partnerNames.clear();
        for (int i = 0; i < partnerNamesArray.length(); i++) {
            try {
                JSONObject partner = partnerNamesArray.getJSONObject(i);
                partnerNames.put(partner.getInt("id"), partner.getString("name"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        applyPartnerNames();
    }

    /**
     * Every deal is cast to Deal, which holds for lists built by loadDeals. A deal whose partner id has
     * no entry gets a null name.
     */
    private void applyPartnerNames() {
        if (deals == null || deals.isEmpty() || partnerNames == null || partnerNames.isEmpty()) {
            // nothing to apply
            return;
        }
        for (IDeal deal : this.deals) {
            Deal dealImpl = (Deal) deal;
            dealImpl.setPartnerName(partnerNames.get(dealImpl.getPartnerId()));
        }

    }

    /**
     * Scales liking down by 100 with half-up rounding, e.g. 8650 gives 86.5 and then 87, while
     * 8649 gives 86.
     */
    private Integer roundLiking(Integer liking) {
        return (int) Math.round(liking / 100.0);
    }

    private void updateRatingText(Integer liking) {
        if (liking != null) {
            this.ratingText = String.valueOf(roundLiking(liking));
        } else {
            ratingText = "";
        }
    }

    /**
     * Groups the JSON fields array by group_id, keeping only ids listed by getGroupIds: the first
     * entry of a group creates its HotelDetailsField and later ones are merged into it. An entry
     * of a known group with a different group name makes mergeJson throw IllegalArgumentException,
     * which the catch here does not handle.
     */
    private List<HotelDetailsField> buildDetailFields(JsonHelper v2) {
        List<Integer> groupIds = HotelDetailsField.getGroupIds();
        JSONArray fieldsJson = v2.getJSONArray("fields");
        Map<Integer, HotelDetailsField> fields = new LinkedHashMap<>();
        JSONObject obj = null;
        for (int i = 0; i < fieldsJson.length(); i++) {
            try {
                obj = fieldsJson.getJSONObject(i);
                Integer id = obj.getInt("group_id");
                if (groupIds.contains(id)) {
                    HotelDetailsField f = fields.get(id);
                    if (f == null) {
                        f = new HotelDetailsField(obj);
                    } else {
                        f.mergeJson(obj);
                    }
                    fields.put(id, f);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The description becomes a header-less field in the virtual group, which getGroupIds
        // places after groups 7 and 8.
        if (description != null && description.length() != 0) {
            HotelDetailsField ddf = new HotelDetailsField(null, description, HotelDetailsField.DESCRIPTION_GROUP_ID, HotelDetailsField.DESCRIPTION_GROUP_ID);
            fields.put(HotelDetailsField.DESCRIPTION_GROUP_ID, ddf);
        }
        List<HotelDetailsField> result = new ArrayList<>();
        // Output follows getGroupIds order, not the JSON order, and skips groups with no entries;
        // e.g. JSON groups 1 then 7 come out as 7 then 1.
        for (Integer i : groupIds) {
            HotelDetailsField df = fields.get(i);
            if (df != null) {
                result.add(df);
            }
        }
        return result;
    }

    /**
     * Same grouping as buildDetailFields, but for typed HotelField entries; an entry whose group
     * name differs from the first entry of its group is ignored by mergeField rather than failing.
     */
    private List<HotelDetailsField> buildDetailFieldsFromHotel(List<HotelField> fields) {
        List<Integer> groupIds = HotelDetailsField.getGroupIds();
        Map<Integer, HotelDetailsField> fieldMap = new LinkedHashMap<>();

        for (HotelField field : fields) {
            if (groupIds.contains(field.getGroupId())) {
                HotelDetailsField currentField = fieldMap.get(field.getGroupId());
                if (currentField == null) {
                    currentField = new HotelDetailsField(field.getGroupName(), HotelDetailsField.joinLabel(field.getFieldName(), field.getLabel()), field.getGroupId(), field.getFieldId());
                } else {
                    currentField.mergeField(field);
                }

                fieldMap.put(field.getGroupId(), currentField);
            }
        }

        if (description != null && description.length() != 0) {
            // java.util.Locale is written out because the simple name Locale means this package's
            // Locale class here; the description group is left out when the default country is JP.
            if (!java.util.Locale.getDefault().getCountry().equalsIgnoreCase("JP")) {
                HotelDetailsField ddf = new HotelDetailsField(null, description, HotelDetailsField.DESCRIPTION_GROUP_ID, HotelDetailsField.DESCRIPTION_GROUP_ID);
                fieldMap.put(HotelDetailsField.DESCRIPTION_GROUP_ID, ddf);
            }
        }

        List<HotelDetailsField> result = new ArrayList<>();
        for (Integer i : groupIds) {
            HotelDetailsField df = fieldMap.get(i);
            if (df != null) {
                result.add(df);
            }
        }

        return result;
    }

    /**
     * Each partnerRatings entry becomes a Rating; entries that throw JSONException are skipped
     * after their trace is printed.
     */
    private void loadRatings(JsonHelper v2) {
        this.ratings = new ArrayList<>();
        JSONArray ratingsJson = v2.getJSONArray("partnerRatings");
        for (int i = 0; i < ratingsJson.length(); i++) {
            try {
                JSONObject ratingObject = ratingsJson.getJSONObject(i);
                ratings.add(new Rating(ratingObject));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same skip-on-error pattern as loadRatings, building Image objects from the images array.
     */
    private void loadImages(JsonHelper v2) {
        images = new ArrayList<>();
        JSONArray imagesJson = v2.getJSONArray("images");
        for (int i = 0; i < imagesJson.length(); i++) {
            try {
                images.add(new Image(imagesJson.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
