/*
 * Marker interface without methods; implementing it only tags a type.
 */
package com.jalrenia.models.interfaces;

public interface IHTTPPutParameter {
}
