/*
 * Tests the dashboard, its options menu, logging out, the Google token exchange and the refresh of
 * an expired access token, each against its own StubServer. It also holds the static helpers that
 * LoginAndRegistrationJobTest uses: openFromSplash, nextStarted, shown, text and waitFor. Started
 * activities are read from Robolectric's shadow record, which openFromSplash clears both before
 * and after opening the member area. As a result, nextStarted sees only the intents fired by the
 * clicks in the test. Tests that need a logged-in member log in through the access token manager
 * before opening any screen.
 */
package com.jalrenia.memberarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.jalrenia.Idling;
import com.jalrenia.activities.SettingsActivity;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.activities.WebBrowserActivity;
import com.jalrenia.activities.extras.WebBrowserActivityExtras;
import com.jalrenia.fragments.SettingsFragment;
import com.jalrenia.memberarea.activities.MemberAreaActivity;
import com.jalrenia.memberarea.fragments.DashboardFragment;
import com.jalrenia.memberarea.fragments.WelcomeFragment;
import com.jalrenia.memberarea.network.accounts.models.AccountsApiUserCredentials;
import com.jalrenia.memberarea.network.search.SearchApiFactory;
import com.jalrenia.network.OpenRequests;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.youzhan.R;

import de.rheinfabrik.heimdall.OAuth2AccessToken;

import icepick.Icepick;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The member area (dashboard, options menu, log out) and the welcome screen's social login. */
@RunWith(RobolectricTestRunner.class)
public class MemberAreaJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start().applySystemProperties();
    }

    @After
    public void stopServer() {
        OpenRequests.awaitNone();
        server.stop();
    }

    @Test
    public void dashboardShowsTheMemberItsOptionsMenuOpensThePagesAndLogOutLeadsToTheWelcome() {
        // Blocks until the token manager holds a token, before any screen exists, so the member
        // area opens on the dashboard instead of the welcome screen.
        ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .loginWithCredentials(new AccountsApiUserCredentials("traveller@mail.example", "holiday1")).toBlocking().value();

        MemberAreaActivity activity = openFromSplash();
        waitFor(() -> shown(activity) instanceof DashboardFragment
                && "Alex".equals(text(activity, R.id.dashboard_fragment_username_textview)));
        // A positive height shows that the options menu is laid out below the dashboard.
        assertTrue(activity.findViewById(R.id.options_menu_contact_us_layout).getHeight() > 0);

        activity.findViewById(R.id.options_menu_settings_layout).performClick();
        // Each click is followed by one nextStarted call, which consumes one recorded intent, so
        // clicks and reads have to stay paired in this order.
        Intent settings = nextStarted(activity);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(SettingsFragment.TAG, settings.getStringExtra("fragment_tag_extra"));

        activity.findViewById(R.id.options_menu_contact_us_layout).performClick();
        Intent mail = nextStarted(activity);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail intent's data is a mailto URI built from contact_mail_address.
        assertEquals("mailto:" + app.getString(R.string.contact_mail_address), mail.getDataString());

        activity.findViewById(R.id.options_menu_rate_us_layout).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted(activity).getDataString());

        activity.findViewById(R.id.options_menu_legal_information_layout).performClick();
        // page() reads the URL from the intent's extras as well as checking that the intent opens
        // WebBrowserActivity.
        assertEquals(app.getString(R.string.legal_link), page(nextStarted(activity)).url);

        // this build's locale is China, whose privacy page is its own
        activity.findViewById(R.id.options_menu_privacy_policy_layout).performClick();
        assertEquals("http://company.travel-brand.example/app-privacy-policy/", page(nextStarted(activity)).url);

        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.member_area_fragment_toolbar);
        // Logs out through the toolbar menu's item id instead of clicking a view.
        toolbar.getMenu().performIdentifierAction(R.id.menuLogout, 0);
        waitFor(() -> shown(activity) instanceof WelcomeFragment);
        // After logout the token manager reports no valid token.
        assertFalse(ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .hasValidAccessToken().toBlocking().single());
    }

    @Test
    public void aGoogleTokenIsExchangedForTheAppsOwnTokenAndOpensTheDashboard() throws Exception {
        MemberAreaActivity activity = openFromSplash();
        waitFor(() -> shown(activity) instanceof WelcomeFragment);
        // this build offers only the e-mail login
        assertEquals(View.GONE, activity.findViewById(R.id.welcome_fragment_google_button).getVisibility());
        // a second welcome screen, as after a log out: the first one no longer takes sign-in results
        Fragment first = shown(activity);
        activity.showFragment(new WelcomeFragment());
        // The wait compares by identity, so it ends once the new instance has replaced the first
        // one in the container.
        waitFor(() -> shown(activity) != first);

        // what Google's sign-in screen answers: an account with its id token (made by the library's JSON reader)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("{\"tokenId\":\"google-id-token\",\"expirationTime\":"
                + (System.currentTimeMillis() / 1000 + 3600) + ",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[]}");
        Intent answer = new Intent().putExtra("googleSignInAccount", account);
        // The result goes straight to the fragment now shown, bypassing any sign-in activity; an
        // old fragment would not react.
        shown(activity).onActivityResult(13, Activity.RESULT_OK, answer);

        waitFor(() -> shown(activity) instanceof DashboardFragment
                && "Google user".equals(text(activity, R.id.dashboard_fragment_username_textview)));
        assertTrue(ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .hasValidAccessToken().toBlocking().single());
        // Counts backend log entries that start with "POST " and end with " /token"; exactly one
        // shows the Google token was exchanged once.
        assertEquals(1, server.backend().requests().stream().filter(r -> r.startsWith("POST ") && r.endsWith(" /token")).count());
    }

    @Test
    public void anAccessTokenTheServerLetExpireIsRefreshedForTheProtectedCall() {
        OAuth2AccessToken first = ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .loginWithCredentials(new AccountsApiUserCredentials("traveller@mail.example", "holiday1")).toBlocking().value();
        // Only the server forgets the tokens it issued; the app still holds the first token.
        server.backend().accounts().expireAccessTokens();

        // This protected call can only return the two favorites after the app has refreshed its
        // token.
        assertEquals(2, SearchApiFactory.createApi(app).getFavorites().toBlocking().single().size());
        OAuth2AccessToken stored = ApiDependencyConfiguration.getInstance(app).getAccessTokenManager()
                .getStorage().getStoredAccessToken().toBlocking().value();
        // A new access token is stored, while the refresh token stays the same.
        assertNotEquals(first.accessToken, stored.accessToken);
        assertEquals(first.refreshToken, stored.refreshToken);
    }

    /** Opens the member area the way the splash's member chip does. */
    static MemberAreaActivity openFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Drops the intents recorded while the splash was being set up.
        forgetStartedActivities(splash);
        splash.findViewById(R.id.simplifiedHomepageMALoginStateView).performClick();
        Intent[] started = new Intent[1];
        waitFor(() -> {
            // Drains the whole queue and keeps the last MemberAreaActivity intent; the array lets
            // the lambda write to it.
            for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(MemberAreaActivity.class.getName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        // Cleared again, so that later nextStarted calls do not see splash intents.
        forgetStartedActivities(splash);
        // Built from the captured intent, so the activity gets the extras the splash set.
        return Robolectric.buildActivity(MemberAreaActivity.class, started[0]).setup().get();
    }

    /** The started activities are recorded for the whole app: those so far are not the member area's. */
    private static void forgetStartedActivities(Activity activity) {
        // Each getter call consumes one entry, so the empty body loops until both queues are
        // empty.
        while (shadowOf(activity).getNextStartedActivity() != null || shadowOf(activity).getNextStartedActivityForResult() != null) {
            // dropped
        }
    }

    static Intent nextStarted(Activity activity) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0].intent;
    }

    private static WebBrowserActivityExtras page(Intent intent) {
        assertEquals(WebBrowserActivity.class.getName(), intent.getComponent().getClassName());
        WebBrowserActivityExtras extras = new WebBrowserActivityExtras();
        // Fills the extras object's fields from the intent's bundle.
        Icepick.restoreInstanceState(extras, intent.getExtras());
        return extras;
    }

    static Fragment shown(MemberAreaActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.memberAreaContainer);
    }

    static String text(MemberAreaActivity activity, int id) {
        TextView view = (TextView) activity.findViewById(id);
        // Returns null for a missing view, so waitFor conditions stay false instead of throwing.
        return view == null ? null : view.getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        // Advances the main looper by 100 ms of looper time before Idling.await starts checking
        // the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Idling.await(condition);
    }
}
