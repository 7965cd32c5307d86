/*
 * Fills one region-search result row from an IHotel and wires its taps. The constructor binds the
 * row's views, fetches preferences, tracking and device helpers, then picks the deal button label
 * from the default locale and orientation. Each bind call writes stars, distance, name, region,
 * price, rating, thumbnail and review count, and shows or hides parts by screen size and map
 * visibility. It then rebuilds the click listeners, which send a tracking event and post an
 * EventBus event. The hotel field and compactMode are the state that bind, the listeners and the
 * thumbnail loader share.
 */
package com.jalrenia.adapter.regionsearch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.DistanceUnit;
import com.jalrenia.models.RatingGfx;
import com.jalrenia.models.RatingUiInfo;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.models.TrivagoLocale;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.models.interfaces.IRegionSearchResult;
import com.jalrenia.network.tracking.TrackingClient;
import com.jalrenia.preferences.ABCTestingPreferences;
import com.jalrenia.trivagoui.button.BorderedIconDrawable;
import com.jalrenia.trivagoui.typeface.TrivagoTypeface;
import com.jalrenia.ui.views.StarView;
import com.jalrenia.util.DeviceUtils;
import com.jalrenia.util.HockeyUtil;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.UIUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.dependency.InternalDependencyConfiguration;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.util.events.ShowGallery;
import com.jalrenia.util.events.ShowOffer;
import com.jalrenia.util.listener.TRVHotelThumbnailController;
import com.jalrenia.youzhan.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RegionSearchListItemViewHolder extends RecyclerView.ViewHolder {
    final View rootView;
    /**
     * Fixed per holder: when true the deal label is left as the layout defines it, the tracking
     * value for key 301 changes, and the flag is passed on in ShowOffer.
     */
    final boolean compactMode;
    private final StarView starView;
    @BindView(R.id.best_deal_button_text)
    protected TextView mClickOutButton;
    @BindView(R.id.city_distance_cell)
    protected LinearLayout mCityDistanceCell;
    View imageOverlay;
    View imageProgressbar;
    ABCTestingPreferences abcTestingPreferences;
    TrackingClient trackingClient;
    private final Context context;
    private DeviceUtils deviceUtils;
    /**
     * Set at the start of bind and read by setThumbnail, so setThumbnail only sees the hotel from
     * the most recent bind.
     */
    private IHotel hotel;
    private TextView ratingGfx;
    private FrameLayout ratingGfxContainer;
    private View ratingsContainer;
    private View infoContainer;
    private View bestDealContainer;
    private TextView priceBig;
    private TextView priceSmall;
    private TextView partnerName;
    private TextView distance;
    private TextView ratingDescription;
    private TextView hotelName;
    private TextView city;
    private ImageView hotelImage;
    private TRVHotelThumbnailController thumbnailController;
    private ImageView cityPin;
    private TextView reviewCount;
    private TextView bestDealButtonText;

    /**
     * Order matters here: setDealButtonText reads deviceUtils and bestDealButtonText, so initViews
     * and initDependencies must both run before it.
     */
    public RegionSearchListItemViewHolder(final View view, Context context, boolean compactMode) {
        super(view);
        ButterKnife.bind(this, view);
        this.context = context;
        this.rootView = view;
        this.compactMode = compactMode;
        this.starView = new StarView(view, this.context);
        initViews();
        initDependencies();
        setDealButtonText();
    }

    /**
     * deviceUtils is used by nearly every bind step, so nothing can be bound before this runs.
     */
    private void initDependencies() {
        abcTestingPreferences = new ABCTestingPreferences(context);
        trackingClient = ApiDependencyConfiguration.getInstance(context).getTrackingClient();
        deviceUtils = InternalDependencyConfiguration.getInstance(context)
                .getDeviceUtils();
    }

    /**
     * Plain findViewById lookups on the row; an id missing from the layout leaves its field null,
     * which only cityPin, distance and the ButterKnife fields are checked for later.
     */
    private void initViews() {
        infoContainer = rootView.findViewById(R.id.infoContainer);
        ratingsContainer = rootView.findViewById(R.id.ratingsContainer);
        bestDealContainer = rootView.findViewById(R.id.bestDealContainer);
        ratingGfx = (TextView) rootView.findViewById(R.id.ratingGfx);
        ratingGfxContainer = (FrameLayout) rootView.findViewById(R.id.ratingGfxContainer);
        imageOverlay = rootView.findViewById(R.id.image_overlay);
        imageProgressbar = rootView.findViewById(R.id.image_progressbar);
        priceBig = findTextView(R.id.price_big);
        priceSmall = findTextView(R.id.price_small);
        partnerName = findTextView(R.id.partner_name);

        distance = findTextView(R.id.distance);
        ratingDescription = findTextView(R.id.ratingDescription);
        hotelName = findTextView(R.id.hotel_name);
        cityPin = findImageView(R.id.cityPin);
        city = findTextView(R.id.city);
        hotelImage = findImageView(R.id.image_hotel);
        reviewCount = findTextView(R.id.reviewCount);
        bestDealButtonText = findTextView(R.id.best_deal_button_text);
    }

    // Some locales get the shorter deal button label
    private void setDealButtonText() {
        // In compact mode no label is set, so the text from the layout stays.
        if (!compactMode) {
            final Locale userRegion = Locale.getDefault();
            // Landscape orientation decides the second group of locales and, for the Czech
            // Republic only, blocks the first branch.
            boolean showZADeal = deviceUtils.isLandscape();
            // Because && binds tighter than ||, the !showZADeal test applies only to the Czech
            // Republic check; Serbia, Russia, Romania and Japan take the short label in either
            // orientation.
            if (userRegion.equals(TrivagoLocale.SERBIA.getLocale()) ||
                    userRegion.equals(TrivagoLocale.RUSSIA.getLocale()) ||
                    userRegion.equals(TrivagoLocale.ROMANIA.getLocale()) ||
                    userRegion.equals(TrivagoLocale.JAPAN.getLocale()) ||
                    userRegion.equals(TrivagoLocale.CZECH_REPUBLIC.getLocale()) && !showZADeal) {
                bestDealButtonText.setText(R.string.view_deal_short);
            } else if ((userRegion.equals(TrivagoLocale.POLAND.getLocale()) ||
                    userRegion.equals(TrivagoLocale.GREECE.getLocale()) ||
                    userRegion.equals(TrivagoLocale.MALAYSIA_BAHASA_MELAYU.getLocale()) ||
                    userRegion.equals(TrivagoLocale.SWEDEN.getLocale()) ||
                    userRegion.equals(TrivagoLocale.JAPAN.getLocale())) && showZADeal) {
                // Reached only in landscape, for Poland, Greece, Malaysian Bahasa Melayu or
                // Sweden; Japan never gets here since the first branch has already matched it.
                bestDealButtonText.setText(R.string.view_deal_short);
            } else {
                bestDealButtonText.setText(R.string.view_deal);
            }
        }
    }

    /**
     * Rebuilds every click listener for the given hotel; position is not read. Each listener
     * captures hotelId, suggestionId and trackingParams from this call, so a recycled row must be
     * rebound to stop reporting the previous hotel.
     */
    private void bindClickListeners(final int position, final IHotel hotel) {
        final Integer hotelId = hotel.getHotelId();
        final Integer suggestionId = TrivagoSearchManager.getInstance(context.getApplicationContext()).getSuggestionId();
        final Map<Integer, Integer[]> trackingParams = new HashMap<>();
        if (hotel.isSponsored()) {
            // Key 301 carries one of four values: 1 for a regular row in full mode, 2 regular
            // compact, 3 sponsored full, 4 sponsored compact.
            trackingParams.put(301, compactMode ? new Integer[]{4} : new Integer[]{3});
        } else {
            trackingParams.put(301, compactMode ? new Integer[]{2} : new Integer[]{1});
        }
        // Each tapped area tracks its own TrackingParameter before posting; the image opens the
        // gallery while ratings, info, deal and distance post ShowDetails with the ints 2, 1, 0
        // and 3.
        imageOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                trackingClient.trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_IMAGE_CLICK, hotelId.toString(), trackingParams);
                EventBus.getDefault()
                        .post(new ShowGallery(hotel, imageOverlay, imageProgressbar));
            }
        });
        ratingsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                trackingClient.trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_RATING_CLICK, hotelId.toString(), trackingParams);
                EventBus.getDefault()
                        .post(new ShowDetails(rootView, hotel, 2));
            }
        });
        infoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                trackingClient.trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_INFO_CLICK, hotelId.toString(), trackingParams);
                EventBus.getDefault()
                        .post(new ShowDetails(rootView, hotel, 1));
            }
        });
        // The Optional wrapper skips the listener when ButterKnife left the field null.
        Optional.ofNullable(mClickOutButton)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((TextView) o).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                trackingClient
                                        .trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_DEAL_CLICK, hotelId.toString(), trackingParams);
                                EventBus.getDefault()
                                        .post(new ShowDetails(rootView, hotel, 0));
                            }
                        });
                    }
                });
        Optional.ofNullable(mCityDistanceCell)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((LinearLayout) o).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                trackingClient
                                        .trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_DISTANCE_CLICK, hotelId.toString(), trackingParams);
                                EventBus.getDefault()
                                        .post(new ShowDetails(rootView, hotel, 3));
                            }
                        });
                    }
                });

        // Built once per bind and attached to the deal text only when the hotel has offer
        // partners.
        final View.OnClickListener showOfferOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String offerName = hotel.getLink();
                // Example: with the express booking test on and a non-empty express link, that
                // link replaces getLink as the offer; with the test off, or a null or empty link,
                // getLink is used.
                if (abcTestingPreferences.isTestEnabled(ABCTest.EXPRESS_BOOKING_REGION_SEARCH) &&
                        hotel.getExpressBookingLink() != null && !hotel.getExpressBookingLink().isEmpty()) {
                    offerName = hotel.getExpressBookingLink();
                }
                EventBus.getDefault().post(new ShowOffer(offerName, hotel.getName(),
                        hotel.getHotelId().toString(), true, compactMode));
            }
        };

        // The deal area is enabled, with white text, only when getOfferPartnersCount() is positive.
        // Otherwise it is disabled, its listeners are dropped and the text is drawn
        // half-transparent.
        if (hotel.getOfferPartnersCount() > 0) {
            // Clickable and enabled are set back to true because the holder may have been disabled
            // by a previous hotel with no partners.
            bestDealContainer.setClickable(true);
            bestDealContainer.setEnabled(true);
            bestDealButtonText.setClickable(true);
            bestDealButtonText.setEnabled(true);
            Optional.ofNullable(bestDealContainer)
                    .ifPresent(new Consumer<View>() {
                        @Override
                        public void accept(View o) {
                            ((View) o).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    trackingClient
                                            .trackEventWithCounts(hotelId, suggestionId, TrackingParameter.HOTEL_DEAL_CLICK, hotelId.toString(), trackingParams);
                                    EventBus.getDefault()
                                            .post(new ShowDetails(rootView, hotel, 0));
                                }
                            });
                        }
                    });
            // Runs after the mClickOutButton listener was attached, so a tap on the deal text
            // posts ShowOffer, while a tap elsewhere in the container tracks a deal click and
            // posts ShowDetails.
            bestDealButtonText.setOnClickListener(showOfferOnClickListener);

            bestDealButtonText.setTextColor(context.getResources().getColor(R.color.trv_white));
        } else {
            bestDealContainer.setClickable(false);
            bestDealButtonText.setClickable(false);
            bestDealButtonText.setEnabled(false);
            bestDealContainer.setEnabled(false);
            // Clearing the listeners keeps a recycled row from still opening a previous hotel's
            // deal.
            bestDealContainer.setOnClickListener(null);
            bestDealButtonText.setOnClickListener(null);

            bestDealButtonText.setTextColor(context.getResources().getColor(R.color.trv_white_transparent_50));
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void setReviewCount(final IHotel hotel) {
        // A count of zero or less hides the field so the layout collapses it; otherwise the count
        // is formatted into the reviews string.
        if (hotel.getReviewCount() > 0) {
            reviewCount.setVisibility(View.VISIBLE);
            reviewCount.setText(context.getString(R.string.reviews, String.valueOf(hotel.getReviewCount())));
        } else {
            reviewCount.setVisibility(View.GONE);
        }
    }

    private TextView findTextView(int id) {
        return (TextView) rootView.findViewById(id);
    }

    private ImageView findImageView(int id) {
        return (ImageView) rootView.findViewById(id);
    }

    /**
     * Must be called for every row shown, since each step overwrites what an earlier hotel left in
     * the recycled views. Steps run in a fixed order that later ones depend on, and the row is
     * made visible only at the end.
     */
    public void bind(final int position,
                     final IHotel hotel,
                     final IRegionSearchResult result,
                     DistanceLabelType labelType) {

        // Stored first because setThumbnail reads this field rather than a parameter.
        this.hotel = hotel;

        setStarVisible(hotel.isSuperior());
        setStarRating(hotel.getCategory());
        setDistanceLabel(labelType, result.getDistanceUnit(), hotel);
        setHotelName(hotel.getName());
        setPartnerName(hotel.getRegionName());
        setPrice(hotel);
        setRating(hotel.getRating(), hotel.getRatingGfx());
        thumbnailController = TRVHotelThumbnailController.getInstance(context);
        setThumbnail();
        // Runs after setRating, so the review count's final visibility comes from here: a row with
        // NO_RATING but a positive count shows the count again.
        setReviewCount(hotel);

        // The city line appears only when the result reports a visible map and the screen is not
        // small.
        if (result.isMapVisible() && !deviceUtils.isSmallScreen()) {
            city.setText(hotel.getCity());
            showCity();
        } else {
            hideCity();
        }
        // Small screens drop the pin and distance; setDistanceLabel also skips them, so their text
        // is never filled there.
        if (deviceUtils.isSmallScreen()) {
            hideCityPin();
            hideDistance();
        } else {
            showCityPin();
            showDistance();
        }

        // Listeners are attached after the content so they capture the same hotel just written
        // into the views.
        bindClickListeners(position, hotel);

        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the distance view is absent or the screen is small. The unit string is KM
     * for DistanceUnit.KM and miles for any other value, including null.
     */
    public void setDistanceLabel(DistanceLabelType type, DistanceUnit unit, IHotel hotel) {
        if (distance != null && !deviceUtils.isSmallScreen()) {
            String unitString;
            if (unit == DistanceUnit.KM) {
                unitString = context.getString(R.string.distance_unit_km);
            } else {
                unitString = context.getString(R.string.distance_unit_miles);
            }
            // This builds the number from getDistance(). With text "1.2" and a unit string "km",
            // distanceString is "1.2 km".
            String distanceString = hotel.getDistance() + " " + unitString;
            String labelText = "";
            switch (type) {
                case LABEL_TYPE_DEFAULT:
                    labelText = distanceString;
                    break;
                case LABEL_TYPE_CITY:
                    // The closest POI label is used only when both its name and distance are
                    // non-null; otherwise this falls back to the city centre label.
                    if (hotel.getClosestPoiName() != null && hotel.getClosestPoiDistance() != null) {
                        labelText = context.getString(R.string.distance_item_element_with_placeholders,
                                hotel.getClosestPoiDistance(), unitString, hotel.getClosestPoiName());
                    } else {
                        labelText = context.getString(R.string.hotel_list_distance_center_label, distanceString);
                    }
                    break;
                case LABEL_TYPE_CITY_AND_PERIMETER:
                    labelText = context.getString(R.string.hotel_list_distance_center_label, distanceString);
                    break;
                case LABEL_TYPE_CURRENT_LOCATION:
                    labelText = context.getString(R.string.hotel_list_distance_current_location_label, distanceString);
                    break;
                case LABEL_TYPE_POI:
                    labelText = context.getString(R.string.hotel_list_distance_poi_label, distanceString);
                    break;
                case LABEL_TYPE_HOTEL:
                    labelText = context.getString(R.string.hotel_list_distance_hotel_label, distanceString);
                    break;
                // An unknown type is reported to HockeyUtil and leaves labelText empty, so the
                // view is cleared.
                default:
                    HockeyUtil.trackEvent(RegionSearchListItemViewHolder.class.getSimpleName(),
                            "Set distance label type for region search not found");
            }
            // The label strings are parsed as HTML, so markup in them is rendered rather than
            // shown as text.
            distance.setText(Html.fromHtml(labelText));
        }
    }

    /**
     * The parameter named currencyCode holds the rating text to display. Example: "8.4" with any
     * RatingGfx other than NO_RATING shows "8.4", while an empty or null value, or NO_RATING,
     * shows "/".
     */
    private void setRating(final String currencyCode, final RatingGfx ratingGfxVal) {
        String rationGfxText = "/";

        if (!TextUtils.isEmpty(currencyCode) && RatingGfx.NO_RATING != ratingGfxVal) {
            rationGfxText = currencyCode;
        }
        ratingGfx.setText(rationGfxText);
        RatingUiInfo ratingUiInfo = UIUtils.getRatingUiInfo(context, ratingGfxVal);
        // Border and fill take the same colour from the rating info, so the badge is one solid
        // colour chosen by ratingGfxVal.
        BorderedIconDrawable borderedDrawable = UIUtils.createBorderedIconDrawable(context, ratingUiInfo.getColor(), ratingUiInfo.getColor());
        ratingGfxContainer.setBackground(borderedDrawable);

        // With no rating the description is always shown in the normal typeface and the review
        // count is hidden, though setReviewCount may show it again afterwards.
        if (ratingGfxVal == RatingGfx.NO_RATING) {
            reviewCount.setVisibility(View.GONE);
            ratingDescription.setVisibility(View.VISIBLE);
            ratingDescription.setText(ratingUiInfo.getDescription());
            ratingDescription.setTypeface(TrivagoTypeface.getTypeface(context, "normal"));
        } else {
            // An empty description is hidden; a non-empty one is shown in bold beside the review
            // count.
            if (TextUtils.isEmpty(ratingUiInfo.getDescription())) {
                ratingDescription.setVisibility(View.GONE);
                reviewCount.setVisibility(View.VISIBLE);
            } else {
                ratingDescription.setVisibility(View.VISIBLE);
                reviewCount.setVisibility(View.VISIBLE);
                ratingDescription.setTypeface(TrivagoTypeface.getTypeface(context, "bold"));
                ratingDescription.setText(ratingUiInfo.getDescription());
            }
        }
    }

    public void setHotelName(final String name) {
        hotelName.setText(name);
    }

    public void setPartnerName(final String name) {
        partnerName.setText(name);
    }

    /**
     * On larger screens a non-null second rate that differs from getBookingLink is shown struck
     * through in the big field, with getBookingLink in the small field; otherwise only
     * getBookingLink is shown, in the big field.
     */
    public void setPrice(IHotel hotel) {
        if (!deviceUtils.isSmallScreen() && hotel.getSecondRate() != null &&
                !hotel.getSecondRate().equals(hotel.getBookingLink())) {
            priceBig.setTypeface(TrivagoTypeface.getTypeface(context, "bold"));
            priceSmall.setTypeface(TrivagoTypeface.getTypeface(context, "normal"));
            priceBig.setText(hotel.getSecondRate());
            // OR-ing in the flag keeps the other paint flags while adding strike-through.
            priceBig.setPaintFlags(priceBig.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceBig.setTextColor(ContextCompat.getColor(context,
                    R.color.item_element_strikethrough_price));
            priceSmall.setVisibility(View.VISIBLE);
            priceSmall.setText(hotel.getBookingLink());
        } else {
            if (deviceUtils.isSmallScreen()) {
                priceSmall.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the small price's space on larger screens so rows stay aligned;
                // GONE frees it on small screens.
                priceSmall.setVisibility(View.INVISIBLE);
            }
            priceBig.setText(hotel.getBookingLink());
            priceBig.setTextColor(ContextCompat.getColor(context, R.color.item_element_price));
            // AND with the inverted flag clears only strike-through; without this a reused row
            // would keep striking out the price of an earlier hotel.
            priceBig.setPaintFlags(priceBig.getPaintFlags()
                    & (~Paint.STRIKE_THRU_TEXT_FLAG));
        }
    }

    public View getRootView() {
        return rootView;
    }

    public void setStarVisible(final boolean visible) {
        starView.setVisible(visible);
    }

    public void setStarRating(final int numberOfStars) {
        starView.setStarCount(numberOfStars);
    }

    /**
     * Relies on bind having set both hotel and thumbnailController; called before the first bind,
     * thumbnailController is still null.
     */
    public void setThumbnail() {
        thumbnailController.loadThumbnail(hotel, hotelImage, 1);
    }

    public void showCity() {
        city.setVisibility(View.VISIBLE);
    }

    public void hideCity() {
        city.setVisibility(View.GONE);
    }

    /**
     * cityPin may be null when the layout lacks the pin, so both pin methods skip it through
     * Optional.
     */
    public void showCityPin() {
        Optional.ofNullable(cityPin)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((ImageView) o).setVisibility(View.VISIBLE);
                    }
                });
    }

    public void hideCityPin() {
        Optional.ofNullable(cityPin)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((ImageView) o).setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Null-safe like the pin methods; setDistanceLabel checks distance for null in the same way.
     */
    private void showDistance() {
        Optional.ofNullable(distance)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((TextView) o).setVisibility(View.VISIBLE);
                    }
                });
    }

    private void hideDistance() {
        Optional.ofNullable(distance)
                .ifPresent(new Consumer<View>() {
                    public void accept(View o) {
                        ((TextView) o).setVisibility(View.GONE);
                    }
                });
    }
}
