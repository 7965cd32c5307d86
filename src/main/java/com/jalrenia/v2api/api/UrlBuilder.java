/*
 * Turns the links of the current service definition into request URLs. It either substitutes a
 * URI-template placeholder in a link or cuts the link at its template and appends a path or query.
 * Every method reads the container given to setServiceDefinitionContainer, so that must be called
 * first.
 */
package com.jalrenia.v2api.api;

import com.jalrenia.v2api.models.Endpoint;
import com.jalrenia.v2api.models.service_definition.ServiceDefinitionEndpointContainer;

public class UrlBuilder {

	private ServiceDefinitionEndpointContainer serviceDefinitionContainer;

	public void setServiceDefinitionContainer(ServiceDefinitionEndpointContainer serviceDefinitionContainer) {

		this.serviceDefinitionContainer = serviceDefinitionContainer;
	}

	public String buildCountryUrl(String countryCode) {

		// Every "{country_code}" is replaced with the code, so ".../cities/{country_code}" and
		// "de" give ".../cities/de"; a link without the placeholder comes back unchanged.
		return serviceDefinitionContainer.getTopCities().getHref().replace(countryPlaceholder("country_code"), countryCode);
	}

	public String buildTemplatedSearchUrl(String suggestion) {
		// "{?query}" becomes "?query=" followed by the suggestion as given, so "berlin" gives
		// ".../locations?query=berlin".
		return serviceDefinitionContainer.getLocations().getHref().replace(queryPlaceholder("query"), queryParam("query", suggestion));
	}

	public String buildPathUrl(String path) {

		return serviceDefinitionContainer.getHotels().getUrlWithoutTemplate() + path;
	}

	public String getBaseUrl()
	{
		return serviceDefinitionContainer.getHotelTags().getUrlWithoutTemplate();
	}

	String buildEndpointUrl(Endpoint endpoint, String path) {

		return endpoint.getUrlWithoutTemplate() + path;
	}

	String getEndpointBaseUrl() {

		return serviceDefinitionContainer.getCurrencies().getUrlWithoutTemplate();
	}

	public String getDefaultUrl(){
		return serviceDefinitionContainer.getTracking().getHref();
	}
	
	String buildSearchUrl(String query, String mode) {
		return serviceDefinitionContainer.getConcepts().getUrlWithoutTemplate() + "?query=" + query + "&mode=" + mode;
	}

	String buildCountryLinkUrl(String countryLinkCode) {
		return serviceDefinitionContainer.getTopConcepts().getHref().replace(countryPlaceholder("country_code"), countryLinkCode);
	}

	private String countryPlaceholder(String str) {

		return "{" + str + "}";
	}

	private String queryPlaceholder(String str) {

		return "{?" + str + "}";
	}

	private String queryParam(String key, String value) {

		return "?" + key + "=" + value;
	}
}
