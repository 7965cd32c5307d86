/*
 * Reports progress as an int together with a flag saying whether to continue.
 */
package com.jalrenia.models.interfaces;

public interface ProgressCallback {

    public void onProgress(int progress, boolean shouldContinue);

}
