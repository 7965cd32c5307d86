/*
 * Top-level Gson target for the service definition reply, combining the endpoint links, the
 * Configuration, BasicData and tag manager info in one object.
 */
package com.jalrenia.v2api.models.service_definition;

import com.google.gson.annotations.SerializedName;
import com.jalrenia.v2api.models.service_definition.configuration.Configuration;

public class ServiceDefinitionResponse {

    /**
     * Read from the "_links" key, which the field name alone would not match.
     */
    @SerializedName("_links")
    private ServiceDefinitionEndpointContainer links;

    @SerializedName("configuration")
    private Configuration configuration;

    @SerializedName("basicData")
    private BasicData basicData;

    @SerializedName("gtm")
    private GoogleTagManagerInfo gtm;

    public ServiceDefinitionEndpointContainer getLinks() {
        return links;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public BasicData getBasicData() {
        return basicData;
    }

    public GoogleTagManagerInfo getGtm() {
        return gtm;
    }
}
