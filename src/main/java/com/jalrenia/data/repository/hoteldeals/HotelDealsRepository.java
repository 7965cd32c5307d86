package com.jalrenia.data.repository.hoteldeals;

import com.jalrenia.data.repository.hoteldeals.sources.HotelDealsNetworkSource;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.Pair;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class HotelDealsRepository extends HotelDealsMemoryNetworkRepository {

    final TrivagoSearchManager searchManager;

    public HotelDealsRepository(HotelDealsNetworkSource networkSource, TrivagoSearchManager searchManager) {
        super(networkSource);
        this.searchManager = searchManager;
    }

    @Override
    public Observable<Pair<Boolean, List<IDeal>>> load(Pair<Endpoint, String> input) {
        // Deals are reset to an empty list on subscribe, then set to model.second
        // for cache hits too. After a network load setDeals runs twice, once here and once in the
        // source.
        return super.load(input)
                .doOnSubscribe(() -> searchManager.setDeals(new ArrayList<>()))
                .doOnNext(model -> searchManager.setDeals(model.second));
    }
}
