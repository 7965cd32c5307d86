/*
 * Returns the search manager from the ApiDependencyConfiguration obtained with the application
 * context, so callers may pass any Context.
 */
package com.jalrenia.util.dependency;

import android.content.Context;

import com.jalrenia.util.TrivagoSearchManager;

public class DependencyUtils {

    public static TrivagoSearchManager getSearchManager(Context context) {
        return ApiDependencyConfiguration.getInstance(context.getApplicationContext()).getSearchManager();
    }

}
