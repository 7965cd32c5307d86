/*
 * Callback that the endpoint adapter implements and passes to its row delegates.
 */
package com.jalrenia.endpointselection.adapter;

public interface EndpointSelectedListener {

    void onEndpointSelected();

}
