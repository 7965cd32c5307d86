/*
 * Builds the data repositories from network and cache sources and keeps one of each for the life
 * of this configuration. Each synchronized getter holds this object's lock while it calls into
 * ApiDependencyConfiguration's synchronized getters, so the locks are taken in that order. A
 * getter there that called back into this class from another thread could deadlock.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.jalrenia.conceptsearch.source.ConceptSearchDestinationNetworkSource;
import com.jalrenia.conceptsearch.source.ConceptSearchFiltersNetworkSource;
import com.jalrenia.conceptsearch.source.ConceptSearchRepository;
import com.jalrenia.conceptsearch.source.ConceptSearchTopFiltersNetworkSource;
import com.jalrenia.data.repository.common.MemoryNetworkRepository;
import com.jalrenia.data.repository.hoteldeals.HotelDealsRepository;
import com.jalrenia.data.repository.hoteldeals.sources.HotelDealsNetworkSource;
import com.jalrenia.data.repository.hoteldetails.sources.HotelDetailsNetworkSource;
import com.jalrenia.data.repository.topcities.TopCitiesCacheSource;
import com.jalrenia.data.repository.topcities.TopCitiesNetworkSource;
import com.jalrenia.data.repository.topcities.TopCitiesRepository;
import com.jalrenia.memberarea.network.search.SearchApi;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.models.ABCTest;
import com.jalrenia.models.HotelDetails;
import com.jalrenia.models.ItemSearchParameter;
import com.jalrenia.network.SuggestionSearchClient;
import com.jalrenia.network.itemsearch.ItemSearchClient;
import com.jalrenia.preferences.ABCTestingPreferences;

/**
 * Wiring of the repositories, built on the clients of the ApiDependencyConfiguration. Each
 * repository is created on first request and then shared.
 */
public class RepositoryDependencyConfiguration extends DependencyConfigurationProvider.DependencyConfiguration {

    /**
     * Each stays null until its getter first runs; touch them only inside the synchronized
     * getters.
     */
    private ConceptSearchRepository conceptSearchRepository;
    private TopCitiesRepository topCitiesRepository;
    private MemoryNetworkRepository<HotelDetails, ItemSearchParameter> hotelDetailsRepository;
    private HotelDealsRepository hotelDealsRepository;

    public RepositoryDependencyConfiguration(Context context) {
        super(context);
    }

    public static RepositoryDependencyConfiguration getInstance(Context context) {
        // Resolved through the shared provider under this name, which must match its
        // createConfiguration case.
        return (RepositoryDependencyConfiguration) DependencyConfigurationProvider.getInstance(context).getConfiguration("RepositoryDependencyConfiguration");
    }

    /**
     * Searches the v2 API when the API_V2 test is on at creation, the search API otherwise.
     */
    public synchronized ConceptSearchRepository getConceptSearchRepository() {
        if (conceptSearchRepository == null) {
            // One SearchApi backs all three concept search sources.
            SearchApi searchApi = SearchApiFactory.createApi(context);
            conceptSearchRepository = new ConceptSearchRepository(
                    new ConceptSearchDestinationNetworkSource(searchApi),
                    new ConceptSearchFiltersNetworkSource(searchApi),
                    new ConceptSearchTopFiltersNetworkSource(searchApi),
                    new ABCTestingPreferences(context).isTestEnabled(ABCTest.API_V2),
                    ApiDependencyConfiguration.getInstance(context).getApiClientController());
        }
        return conceptSearchRepository;
    }

    public synchronized TopCitiesRepository getTopCitiesRepository() {
        if (topCitiesRepository == null) {
            ApiDependencyConfiguration api = ApiDependencyConfiguration.getInstance(context);
            // The network and cache sources get the same AppSessionPreferences instance, the one
            // the API configuration shares with the rest of the app.
            topCitiesRepository = new TopCitiesRepository(
                    new TopCitiesNetworkSource(new SuggestionSearchClient(context), api.getAppSessionPreferences()),
                    new TopCitiesCacheSource(api.getAppSessionPreferences()));
        }
        return topCitiesRepository;
    }

    /**
     * Details of the selected hotel, kept in memory until reset.
     */
    public synchronized MemoryNetworkRepository<HotelDetails, ItemSearchParameter> getHotelDetailsRepository() {
        // Needs the API configuration, which getInstance creates on demand if it does not exist
        // yet.
        if (hotelDetailsRepository == null) {
            ApiDependencyConfiguration api = ApiDependencyConfiguration.getInstance(context);
            // Keyed by ItemSearchParameter. The source gets a new ItemSearchClient and
            // ABCTestingPreferences made here, plus the shared search manager and v2 controller.
            hotelDetailsRepository = new MemoryNetworkRepository<>(new HotelDetailsNetworkSource(
                    api.getSearchManager(),
                    new ItemSearchClient(context),
                    new ABCTestingPreferences(context),
                    api.getApiClientController()));
        }
        return hotelDetailsRepository;
    }

    /**
     * Deals of the selected hotel, kept in memory until reset.
     */
    public synchronized HotelDealsRepository getHotelDealsRepository() {
        if (hotelDealsRepository == null) {
            ApiDependencyConfiguration api = ApiDependencyConfiguration.getInstance(context);
            // The search manager is looked up twice, once for the network source and once for the
            // repository itself.
            hotelDealsRepository = new HotelDealsRepository(
                    new HotelDealsNetworkSource(api.getSearchManager(), api.getApiClientController()),
                    api.getSearchManager());
        }
        return hotelDealsRepository;
    }
}
