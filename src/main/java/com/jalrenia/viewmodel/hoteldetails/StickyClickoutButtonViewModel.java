package com.jalrenia.viewmodel.hoteldetails;

import android.content.Context;
import android.content.Intent;

import com.jakewharton.rxrelay.PublishRelay;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.network.tracking.ThirdPartyTracker;
import com.jalrenia.util.IntentFactory;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.rx.RxViewModel;

import java.util.List;

import rx.Observable;

/**
 * The button at the bottom of the hotel details that leads to the cheapest deal. Once the details
 * are loaded it shows that deal's partner and price, struck through against the dearest one, and
 * a tap opens the deal in the browser.
 */
public class StickyClickoutButtonViewModel extends RxViewModel {

    public final PublishRelay<Void> detailsLoaded = PublishRelay.create();
    public final PublishRelay<Void> clickAction = PublishRelay.create();

    private final TrivagoSearchManager searchManager;

    public StickyClickoutButtonViewModel(Context context) {
        super(context);
        searchManager = ApiDependencyConfiguration.getInstance(context).getSearchManager();
    }

    /**
     * The cheapest deal, each time details with deals are loaded.
     */
    public Observable<IDeal> getBestDeals() {
        return detailsLoaded.map(ignored -> findBestDeal()).filter(deal -> deal != null);
    }

    public Observable<Void> getShowButtonEvents() {
        return getBestDeals().map(deal -> (Void) null);
    }

    /**
     * The price of the dearest deal, or null when no deal costs more than the cheapest.
     */
    public Observable<String> getStrikeThroughPrices() {
        return getBestDeals().map(bestDeal -> {
            IDeal dearest = bestDeal;
            for (IDeal deal : searchManager.getDeals()) {
                if (deal.getEuroPrice() > dearest.getEuroPrice()) {
                    dearest = deal;
                }
            }
            return dearest == bestDeal ? null : dearest.getPriceText(getContext());
        });
    }

    public Observable<Intent> getClickoutIntents() {
        return clickAction
                .map(ignored -> findBestDeal())
                .filter(deal -> deal != null && deal.getLink() != null)
                .map(deal -> {
                    HotelDetails hotelDetails = searchManager.getHotelDetails();
                    ThirdPartyTracker.trackInitiatedCheckout(getContext(), hotelDetails, deal);
                    return IntentFactory.createWebPageIntent(getContext(), deal.getLink(), hotelDetails.getName());
                });
    }

    private IDeal findBestDeal() {
        List<IDeal> deals = searchManager.getDeals();
        IDeal bestDeal = null;
        if (deals != null && searchManager.getHotelDetails() != null) {
            for (IDeal deal : deals) {
                if (bestDeal == null || deal.getEuroPrice() < bestDeal.getEuroPrice()) {
                    bestDeal = deal;
                }
            }
        }
        return bestDeal;
    }
}
