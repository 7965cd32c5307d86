/*
 * Reads the bot check outcome stored under "result_key" in a bundle; a null bundle leaves result
 * null.
 */
package com.jalrenia.network.spiderdetection;

import android.os.Bundle;

public class SpiderDetectionResult {
    public SpiderDetector.Result result;
    public SpiderDetectionResult(Bundle bundle) {
        if (bundle != null) {
            result = (SpiderDetector.Result) bundle.getSerializable("result_key");
        }
    }
}
