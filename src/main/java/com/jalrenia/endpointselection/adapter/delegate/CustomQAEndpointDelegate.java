package com.jalrenia.endpointselection.adapter.delegate;

import android.content.Context;

import com.jalrenia.endpointselection.adapter.EndpointListAdapter.Endpoint;
import com.jalrenia.endpointselection.adapter.EndpointSelectedListener;
import com.jalrenia.youzhan.R;

import java.util.List;

/**
 * Row of the QA endpoint: a field for the QA user, whose endpoint URL is built from the
 * qa_api_endpoint template; a tap on the radio button stores the user and makes that URL the API
 * endpoint.
 */
public class CustomQAEndpointDelegate extends CustomEndpointDelegate {

    public CustomQAEndpointDelegate(Context context, EndpointSelectedListener listener) {
        super(context, listener);
    }

    public static String buildEndpointUrl(Context context, String qaUser) {
        return context.getString(R.string.qa_api_endpoint, qaUser);
    }

    @Override
    protected boolean isForViewType(List<Endpoint> items, int position) {
        return items.get(position).getType() == Endpoint.EndpointType.CUSTOM_QA;
    }

    @Override
    protected String getHint() {
        return "QA user";
    }

    @Override
    protected String getText(Endpoint endpoint) {
        return preferences.getQaApiUser("");
    }

    @Override
    protected void select(Endpoint endpoint, String text) {
        preferences.setQaApiUser(text);
        String url = buildEndpointUrl(context, text);
        endpoint.setUrl(url);
        preferences.setApiEndpoint(url);
    }
}
