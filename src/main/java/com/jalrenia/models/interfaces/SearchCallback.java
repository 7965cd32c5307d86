/*
 * Generic callback handing a single result of type T to its caller.
 */
package com.jalrenia.models.interfaces;

public interface SearchCallback<T> {

    void onResult(T result);

}
