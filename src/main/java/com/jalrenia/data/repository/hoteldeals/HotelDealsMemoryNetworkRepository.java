/*
 * Narrows the memory-then-network load to hotel deals, where the model pairs a flag with the deal
 * list and the input pairs an endpoint with a string. Only the cache rule changes: a cached pair
 * is served just when its flag is false, so pairs still flagged are fetched again and the new
 * result overwrites the memory entry through loadFromNetwork.
 */
package com.jalrenia.data.repository.hoteldeals;

import com.jalrenia.data.repository.common.MemoryNetworkRepository;
import com.jalrenia.models.interfaces.IDeal;
import com.jalrenia.reportoire.core.sources.Source;
import com.jalrenia.reportoire.rxV1.sources.CachedObservableSource;
import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.Pair;

import java.util.List;

import rx.Observable;

public class HotelDealsMemoryNetworkRepository extends MemoryNetworkRepository<Pair<Boolean, List<IDeal>>, Pair<Endpoint, String>> {

    public HotelDealsMemoryNetworkRepository(CachedObservableSource<Pair<Boolean, List<IDeal>>, Pair<Endpoint, String>> networkSource) {
        super(networkSource);
    }

    @Override
    public Observable<Pair<Boolean, List<IDeal>>> load(Pair<Endpoint, String> input) {
        Source.Result<Pair<Boolean, List<IDeal>>> result = memorySource.a(input);
        if (result instanceof Source.Result.Success) {
            Pair<Boolean, List<IDeal>> model = ((Source.Result.Success<Pair<Boolean, List<IDeal>>>) result).a();
            // The cached model is only reused once isActive is false;
            // while it is true the deals are loaded from the network again.
            if (model != null && !model.first) {
                return Observable.just(model);
            }
        }
        return loadFromNetwork(input);
    }
}
