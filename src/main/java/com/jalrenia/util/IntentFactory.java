package com.jalrenia.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.speech.RecognizerIntent;

import com.jalrenia.activities.HotelDetailsActivity;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.activities.SettingsActivity;
import com.jalrenia.activities.SpiderDetectionActivity;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.activities.WebBrowserActivity;
import com.jalrenia.activities.extras.HotelDetailsActivityExtras;
import com.jalrenia.activities.extras.WebBrowserActivityExtras;
import com.jalrenia.activities.roomconfiguration.MultiRoomConfiguratorActivity;
import com.jalrenia.activities.roomconfiguration.bundles.MultiRoomConfiguratorActivityArguments;
import com.jalrenia.conceptsearch.filter.ConceptSearchFilterViewModel;
import com.jalrenia.conceptsearch.model.IConcept;
import com.jalrenia.fragments.LocaleFragment;
import com.jalrenia.fragments.SettingsFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.activities.extras.MemberAreaActivityExtras;
import com.jalrenia.memberarea.utils.screeny.ScreenStacksProvider;
import com.jalrenia.models.MultiRoom;
import com.jalrenia.models.SocialSharingData;
import com.jalrenia.models.interfaces.ISuggestion;
import com.jalrenia.util.events.RoomTypeChangedEvent;
import com.jalrenia.util.events.ShowDetails;
import com.jalrenia.youzhan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the intents the app starts: its own screens with their extras, and the system ones
 * (browser, mail, maps, sharing, speech recognition, settings).
 */
public class IntentFactory {

    /**
     * Extra of SettingsActivity naming the fragment to show, and the one telling it was opened
     * from the splash screen.
     */
    private static final String EXTRA_SETTINGS_FRAGMENT_TAG = "fragment_tag_extra";
    private static final String EXTRA_SETTINGS_FROM_SPLASH = "activity_from_splash";

    /**
     * Extras of ConceptSearchActivity, used for its result as well.
     */
    private static final String EXTRA_CONCEPT_DESTINATION = "currentDestination";
    private static final String EXTRA_CONCEPT_FILTERS = "enabledFilters";
    private static final String EXTRA_CONCEPT_LAYOUT = "filterScreen";

    /**
     * Start data key of a deeplink, read by DeeplinkUtils.
     */
    private static final String EXTRA_DEEPLINK_URL = "com.jalrenia.DEEPLINK_URL";

    private static final String[] DETAILS_TABS = {"tab:offers", "tab:details", "tab:ratings", "tab:map"};

    private static final String HELP_CENTER_URL = "https://support.hotel-search.example/";

    public static Intent createMainActivityIntent(Context context, MainActivityIntentArguments arguments) {
        return arguments.putIntoIntent(new Intent(context, MainActivity.class));
    }

    /**
     * Back to the start screen, above any open activity.
     */
    public static Intent createSimpleIntent(Context context) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Restarts the app from the splash screen with a region search deeplink in the given locale.
     */
    public static Intent createDeeplinkIntent(Context context, String locale, Integer regionId) {
        Uri.Builder uri = new Uri.Builder()
                .scheme(context.getString(R.string.url_scheme))
                .authority("search")
                .appendPath("region")
                .appendQueryParameter("pathId", String.valueOf(regionId));
        if (locale != null) {
            uri.appendQueryParameter("locale", locale);
        }
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_DEEPLINK_URL, uri.build().toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    public static Intent createDetailsIntent(Context context, ShowDetails showDetails) {
        HotelDetailsActivityExtras extras = new HotelDetailsActivityExtras();
        extras.hotelId = showDetails.hotel.getHotelId();
        // The position is the tab to open: prices, info, ratings, map.
        extras.viewToActivate = DETAILS_TABS[showDetails.position];
        Intent intent = new Intent(context, HotelDetailsActivity.class);
        intent.putExtras(extras.buildBundle());
        return intent;
    }

    public static Intent createMultiRoomIntent(Context context, RoomTypeChangedEvent.RoomButtonType roomButtonType, ArrayList<MultiRoom> multiRooms) {
        MultiRoomConfiguratorActivityArguments arguments = new MultiRoomConfiguratorActivityArguments();
        arguments.roomButtonType = roomButtonType;
        arguments.multiRooms = multiRooms;
        return arguments.putIntoIntent(new Intent(context, MultiRoomConfiguratorActivity.class));
    }

    /**
     * The member area. The request code is the one the caller starts it with; the member area
     * gets no extra for it.
     *
     * @param closeOnceLoggedIn close the member area with a result once the user is logged in
     * @param detailsScope open the member area in its details screen stack
     */
    public static Intent createMemberAreaIntent(Context context, boolean closeOnceLoggedIn, int requestCode, boolean detailsScope) {
        MemberAreaActivityExtras extras = new MemberAreaActivityExtras();
        extras.closeOnceLoggedIn = closeOnceLoggedIn;
        extras.scope = detailsScope ? ScreenStacksProvider.Scope.DETAILS : ScreenStacksProvider.Scope.MAIN;
        Intent intent = new Intent(context, MemberAreaActivity.class);
        intent.putExtras(extras.buildBundle());
        return intent;
    }

    public static Intent createSettingsIntent(Context context) {
        return createForResultIntent(context, SettingsFragment.TAG);
    }

    /**
     * The settings screen showing the fragment with the given tag; the caller starts it for a
     * result.
     */
    public static Intent createForResultIntent(Context context, String fragmentTag) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra(EXTRA_SETTINGS_FRAGMENT_TAG, fragmentTag);
        return intent;
    }

    /**
     * The locale selection of the settings, opened from the splash screen.
     */
    public static Intent createLocaleSelectionIntent(Context context) {
        Intent intent = createForResultIntent(context, LocaleFragment.TAG);
        intent.putExtra(EXTRA_SETTINGS_FROM_SPLASH, true);
        return intent;
    }

    public static Intent createSpiderDetectionIntent(Context context) {
        return new Intent(context, SpiderDetectionActivity.class);
    }

    /**
     * The result of the concept search: the chosen destination, the enabled filters and the
     * layout the search ended in, under the keys the concept search reads.
     */
    public static Intent createConceptSearchResultIntent(Context context, ISuggestion destination, List<IConcept> filters, boolean filtersLayout) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_CONCEPT_DESTINATION, destination);
        intent.putExtra(EXTRA_CONCEPT_FILTERS, filters != null ? new ArrayList<>(filters) : new ArrayList<IConcept>());
        intent.putExtra(EXTRA_CONCEPT_LAYOUT, filtersLayout
                ? ConceptSearchFilterViewModel.LayoutType.FILTERS_LAYOUT
                : ConceptSearchFilterViewModel.LayoutType.DESTINATIONS_LAYOUT);
        return intent;
    }

    /**
     * A page in the in-app browser with the given title.
     */
    public static Intent createWebPageIntent(Context context, String url, String title) {
        WebBrowserActivityExtras extras = new WebBrowserActivityExtras();
        extras.url = url;
        extras.title = title;
        Intent intent = new Intent(context, WebBrowserActivity.class);
        intent.putExtras(extras.buildBundle());
        return intent;
    }

    /**
     * A page in the in-app browser without a title.
     */
    public static Intent createUrlIntent(Context context, String url) {
        return createWebPageIntent(context, url, "");
    }

    /**
     * A page in the user's browser.
     */
    public static Intent createBrowserIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    public static Intent createHelpCenterIntent() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(HELP_CENTER_URL));
    }

    /**
     * A mail to the support address. The body is the given string resource formatted with the
     * arguments; a null subject leaves the subject empty.
     */
    public static Intent createContactMailIntent(Context context, String subject, int bodyResource, Object... bodyArguments) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.contact_mail_address)));
        if (subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(bodyResource, bodyArguments));
        return intent;
    }

    /**
     * Lets the user pick an app to share the hotel with; the mail texts are the subject and text.
     */
    public static Intent createShareIntent(Context context, SocialSharingData data) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, data.getEmailSubject());
        intent.putExtra(Intent.EXTRA_TEXT, data.getEmailText() != null ? data.getEmailText() : data.getWhatsAppText());
        return Intent.createChooser(intent, context.getString(R.string.menu_share));
    }

    /**
     * Opens the address in a map app.
     */
    public static Intent createMapIntent(String address) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(address)));
    }

    public static Intent createVoiceRecognitionIntent(Context context) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.splash_voice_recognition_prompt));
        // VoiceRecognitionParser takes the best match; one alternative is asked for.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        return intent;
    }

    /**
     * The system screen with this app's details, where the user can grant permissions.
     */
    public static Intent createAppSettingsIntent(Context context) {
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
    }
}
