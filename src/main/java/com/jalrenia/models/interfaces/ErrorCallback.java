/*
 * Callback that receives a failure as a plain error message string.
 */
package com.jalrenia.models.interfaces;

public interface ErrorCallback {

    public void onError(String error);
}
