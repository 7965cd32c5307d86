/*
 * Builds a Google App Indexing view action for a search suggestion and starts or ends it through a
 * GoogleApiClient. indexSuggestion connects the client, picks a title string resource by
 * suggestion type, builds a deep-link Uri with buildContentUri and starts the action. stopIndexing
 * rebuilds the action from the stored actionTitle and contentUri, ends it and disconnects the
 * client. These two fields are the state shared between the calls, so indexSuggestion is expected
 * to run before stopIndexing.
 */
package com.jalrenia.util.appindexingapi;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.StringParseUtils;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

public class AppIndexer {

    private final Context context;

    /**
     * May be null when the dependency configuration supplies no client; indexSuggestion and
     * stopIndexing then return at once.
     */
    public final GoogleApiClient apiClient;

    /**
     * Title and Uri of the last started action, kept so stopIndexing can end an action equal to
     * the one passed to start.
     */
    private String actionTitle;
    private Uri contentUri;

    public AppIndexer(Context context) {
        apiClient = ApiDependencyConfiguration.getInstance(context).getGoogleApiClient();

        this.context = context;
    }

    public void indexSuggestion(ISuggestion suggestion) {
        if (suggestion == null || apiClient == null) {
            return;
        }

        // The client is connected before any validation, so it stays connected even when the
        // method returns early below; stopIndexing still disconnects it.
        apiClient.connect();

        Resources resources = context.getResources();

        String name = StringParseUtils.cleanName(suggestion);
        String searchText = StringParseUtils.cleanSearchText(suggestion);

        // Reset first so a null or unlisted suggestion type leaves no title from an earlier call,
        // and the check below returns.
        actionTitle = null;
        if (suggestion.getSuggestionType() != null) {
            switch (suggestion.getSuggestionType()) {
                case CITY_OR_REGION:
                    actionTitle = resources.getString(R.string.app_indexing_region, name);
                    break;

                case POINT_OF_INTEREST:
                    // Name and search text are joined with ", ", so name "A" and search text "B"
                    // pass "A, B" as the format argument.
                    actionTitle = resources.getString(R.string.app_indexing_poi, name + ", " + searchText);
                    break;

                case HOTEL:
                    actionTitle = resources.getString(R.string.app_indexing_hotel, name + ", " + searchText);
                    break;

                case POINT_OF_INTEREST_SEARCH:
                    actionTitle = resources.getString(R.string.app_indexing_poi, name + ", " + searchText);
                    break;

                default:
                    actionTitle = null;
                    break;
            }
        }
        // Both ids must be non-null and not -1, so buildContentUri is reached only with a real
        // pathId and itemId.
        if (actionTitle == null || suggestion.getPathId() == null || suggestion.getItemId() == null || suggestion.getPathId() == -1 || suggestion.getItemId() == -1) {
            return;
        }

        contentUri = buildContentUri(suggestion);

        // The schema.org ViewAction type must match the one used in stopIndexing for the end call
        // to describe the same action.
        Action action = Action.newAction("http://schema.org/ViewAction", actionTitle, contentUri);
        AppIndex.API.start(apiClient, action);
    }

    public void stopIndexing() {
        if (apiClient == null) {
            return;
        }

        // Ends the Action only when one was started; the client is disconnected either way.
        if (actionTitle != null && contentUri != null) {
            Action action = Action.newAction("http://schema.org/ViewAction", actionTitle, contentUri);

            AppIndex.API.end(apiClient, action);
        }

        apiClient.disconnect();
    }

    private Uri buildContentUri(ISuggestion suggestion) {
        // The base Uri uses this app's package name and a fixed path; query parameters are
        // appended below.
        String uriString = "android-app://" + context.getPackageName() + "/trivago/search/region";
        String name = StringParseUtils.cleanName(suggestion);
        Integer pathId = suggestion.getPathId();
        // A null itemId becomes 0, and 0 means the itemId parameter is left out.
        Integer itemId = (suggestion.getItemId() == null) ? 0 : suggestion.getItemId();

        String cip = context.getResources().getString(R.string.app_indexing_api_cip);

        Uri.Builder builder = Uri.parse(uriString)
                .buildUpon()
                .appendQueryParameter("name", name)
                .appendQueryParameter("pathId", pathId.toString())
                .appendQueryParameter("cip", cip);

        // For example, pathId 12 and itemId 0 give only name, pathId and cip, while itemId 34 also
        // appends itemId=34.
        if (itemId != 0) {
            builder.appendQueryParameter("itemId", itemId.toString());
        }

        return builder.build();
    }
}
