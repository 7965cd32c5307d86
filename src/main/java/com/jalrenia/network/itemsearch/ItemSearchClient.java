package com.jalrenia.network.itemsearch;

import android.content.Context;

import com.jalrenia.models.ItemSearchParameter;
import com.jalrenia.models.interfaces.IItemSearchClient;
import com.jalrenia.models.interfaces.IItemSearchResult;
import com.jalrenia.models.interfaces.IRequestRepeaterResponse;
import com.jalrenia.network.ApiClient;
import com.jalrenia.network.RequestRepeater;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Searches the details and deals of one hotel (GET search/items/{id}), polling until the API has
 * all deals. The listeners get every result and, at the end, onSuccess.
 */
public class ItemSearchClient implements IItemSearchClient {

    private final Context context;
    private final List<ItemSearchClientListener> listeners = new CopyOnWriteArrayList<>();
    private ItemSearchRepeater repeater;
    private int resultCount;

    public ItemSearchClient(Context context) {
        this.context = context;
    }

    public void addListener(ItemSearchClientListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ItemSearchClientListener listener) {
        listeners.remove(listener);
    }

    /**
     * The hotel is the parameter's adult count, which callers set to the hotel id.
     */
    @Override
    public void startItemSearch(ItemSearchParameter params) {
        if (repeater == null) {
            repeater = new ItemSearchRepeater(context);
        }
        resultCount = 0;
        for (ItemSearchClientListener listener : listeners) {
            listener.onStart();
        }

        String url = ApiClient.getInstance(context).buildUrl("search/items/" + params.getAdultCount(), params.toQueryParams());
        repeater.start(url, new RequestRepeater.RequestRepeaterListener() {
            @Override
            public void onResponseReceived(IRequestRepeaterResponse response) {
                resultCount++;
                for (ItemSearchClientListener listener : listeners) {
                    listener.onResult((IItemSearchResult) response);
                }
            }

            @Override
            public void onErrorMessage(String message) {
                for (ItemSearchClientListener listener : listeners) {
                    listener.onError(message);
                }
            }

            @Override
            public void onCompleted() {
                for (ItemSearchClientListener listener : listeners) {
                    listener.onSuccess(resultCount, false);
                }
            }
        });
    }

    public interface ItemSearchClientListener {

        void onStart();

        void onResult(IItemSearchResult itemSearchResult);

        void onError(String error);

        /**
         * @param resultCount how many results the search delivered
         * @param more        whether more results are still to come
         */
        void onSuccess(int resultCount, boolean more);
    }
}
