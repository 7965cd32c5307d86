/*
 * Single-method contract for objects that render themselves as a query URL string.
 */
package com.jalrenia.models.interfaces;

public interface IHTTPGetParameter {

	public String toQueryUrl();
}
