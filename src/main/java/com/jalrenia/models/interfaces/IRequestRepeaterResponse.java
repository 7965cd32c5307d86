/*
 * Gives a response its request state; region and item search results both extend it.
 */
package com.jalrenia.models.interfaces;

import com.jalrenia.models.RequestState;

public interface IRequestRepeaterResponse {

    RequestState getRequestState();
}
