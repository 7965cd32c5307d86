/*
 * Carries the outcome of one geocoding task: an Address on success, or a null address with an
 * error message on failure.
 */
package com.jalrenia.util.geocoding;

import android.location.Address;

public class ReverseGeocodeRequestTaskResult
{

	private Address address;
	private String errorMessage;

	public ReverseGeocodeRequestTaskResult()
	{
	}

	public ReverseGeocodeRequestTaskResult(Address address, String errorMessage)
	{
		this.address = address;
		this.errorMessage = errorMessage;
	}

	public Address getAddress()
	{
		return address;
	}

	public String getErrorMessage()
	{
		return errorMessage;
	}

}
