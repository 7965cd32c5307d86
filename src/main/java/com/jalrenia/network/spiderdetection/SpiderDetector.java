/*
 * Launches the bot check screen for a result and reports its outcome to a delegate. detectSpider
 * first subscribes to the activity's result stream and keeps results with request code 69 and
 * extras. It maps those extras to a Result, then starts the intent with that same code.
 * setActivity must run first, or detectSpider does nothing.
 */
package com.jalrenia.network.spiderdetection;

import android.app.Activity;

import com.jalrenia.models.ActivityResult;
import com.jalrenia.util.IntentFactory;

public class SpiderDetector {

    private Activity activity;

    public enum Result {
        USER_IS_A_BOT,
        USER_IS_NOT_A_BOT,
    }

    public interface ResultDelegate {
        void onResult(Result result);
    }

    /**
     * The bound requires the activity to also provide activity results, which makes the cast in
     * detectSpider succeed.
     */
    public <T extends Activity & ActivityResult.ActivityResultProvider> void setActivity(T activity) {
        this.activity = activity;
    }

    public void detectSpider(ResultDelegate result) {
        if (activity != null) {
            ActivityResult.ActivityResultProvider provider = (ActivityResult.ActivityResultProvider) activity;
            // 69 is the request code of the spider detection activity
            provider.getActivityResults()
                    .filter(activityResult -> activityResult.requestCode == 69)
                    .filter(activityResult -> activityResult.data != null && activityResult.data.getExtras() != null)
                    .map(activityResult -> new SpiderDetectionResult(activityResult.data.getExtras()).result)
                    .subscribe(result::onResult);

            // The request code must equal the 69 filtered above, or the result never reaches the
            // delegate.
            activity.startActivityForResult(IntentFactory.createSpiderDetectionIntent(activity), 69);
        }
    }
}
