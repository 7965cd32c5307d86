package com.jalrenia.util;

import static com.jalrenia.Idling.await;
import static com.jalrenia.Idling.awaitValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jalrenia.StandInBackend;
import com.jalrenia.activities.MainActivity;
import com.jalrenia.activities.MainActivityIntentArguments;
import com.jalrenia.activities.SplashActivity;
import com.jalrenia.models.DeeplinkAction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

/** A travelapp:// link opens the matching search; the last search is reported as a link. */
@RunWith(RobolectricTestRunner.class)
public class DeeplinkJobTest {

    private final Application app = RuntimeEnvironment.getApplication();
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void regionLinkOpensTheMainScreenOnThatRegionSearch() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("travelapp://search/region?pathId=1301&fromDate=2030-05-01&toDate=2030-05-03"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();

        Intent next = awaitValue(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivityIntentArguments arguments = new MainActivityIntentArguments();
        // The action rebuilt from the forwarded start data must match the link, with pathId
        // becoming the destination.
        arguments.restoreFromIntent(next);
        DeeplinkAction action = DeeplinkUtils.getDeeplinkAction(app, arguments.appStartData);
        assertEquals(DeeplinkAction.DeeplinkActionType.REGION_SEARCH, action.getType());
        assertEquals("1301", action.getDestination());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Each parameter is checked with contains, so the order of the query does not matter, only
        // the path and the values.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?")
                && r.contains("pathId=1301") && r.contains("fromDate=2030-05-01") && r.contains("toDate=2030-05-03")));
        // isComplete is a Boolean, and comparing it with TRUE treats null as not complete.
        await(() -> TrivagoSearchManager.getInstance(main).getSearchResult() != null
                && Boolean.TRUE.equals(TrivagoSearchManager.getInstance(main).getSearchResult().isComplete()));
        // The search now running, as a link again.
        Uri last = Uri.parse(DeeplinkUtils.buildDeeplinkUrl(main));
        assertEquals("1301", last.getQueryParameter("pathId"));
        assertEquals("2030-05-01", last.getQueryParameter("fromDate"));
        assertEquals("2030-05-03", last.getQueryParameter("toDate"));
    }

    @Test
    public void itemLinkCarriesItsItemDatesAndRoomsUpToTheFirstGap() {
        // Room 0 has 2 adults and children aged 4 and 9; room 1 is absent, and the longitude is
        // not a number.
        Uri link = Uri.parse("travelapp://search/item?pathId=1301&itemId=42"
                + "&fromDate=2030-05-01&toDate=2030-05-03&rooms[0][adults]=2&rooms[0][children][]=4&rooms[0][children][]=9"
                + "&rooms[2][adults]=1&geoSearch[latitude]=52.5&geoSearch[longitude]=east");
        DeeplinkAction action = DeeplinkUtils.parseDeeplinkAction(link);

        assertEquals(DeeplinkAction.DeeplinkActionType.ITEM_SEARCH, action.getType());
        assertEquals("1301", action.getDestination());
        // itemId is read back through getRegionId, while pathId stays the destination.
        assertEquals("42", action.getRegionId());
        assertEquals("2030-05-01", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(action.getCheckIn().getTime()));
        assertEquals("2030-05-03", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(action.getCheckOut().getTime()));
        // Room 2 follows the gap at room 1, so only room 0 is kept.
        assertEquals(1, action.getRooms().size());
        assertEquals(Integer.valueOf(2), action.getRooms().get(0).getAdults());
        assertEquals(Arrays.asList(4, 9), action.getRooms().get(0).getChildren());
        // One coordinate that is no number drops both.
        assertNull(action.getLatitude());

        // The search the link starts carries the hotel and the rooms.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        standIn.screens.add(Robolectric.buildActivity(MainActivity.class, awaitValue(() -> shadowOf(splash).getNextStartedActivity())).setup());
        // The request must start with pathId and then itemId, and must carry roomType=MULTI with
        // the rooms in the link's bracket form.
        await(() -> standIn.server.backend().requests().stream().anyMatch(r -> r.contains("/search/regions?pathId=1301&itemId=42&")
                && r.contains("roomType=MULTI&rooms[0][adults]=2&rooms[0][children][]=4&rooms[0][children][]=9&")));
    }

    @Test
    public void aRoomWithoutANumberOfAdultsKeepsOneAdult() {
        DeeplinkAction action = DeeplinkUtils.parseDeeplinkAction(
                Uri.parse("travelapp://search/region?pathId=1301&rooms[0][adults]=&rooms[0][children][]=4"));
        // An empty adults value keeps one adult, while the children are still read.
        assertEquals(Integer.valueOf(1), action.getRooms().get(0).getAdults());
        assertEquals(Arrays.asList(4), action.getRooms().get(0).getChildren());
    }

    @Test
    public void onlyAnAppSchemeSearchLinkWithAQueryIsASearch() {
        // A link without a query, or with a host other than search, is a plain cold start and not
        // a search.
        assertEquals(DeeplinkAction.DeeplinkActionType.COLD_START,
                DeeplinkUtils.parseDeeplinkAction(Uri.parse("travelapp://search/region")).getType());
        assertEquals(DeeplinkAction.DeeplinkActionType.COLD_START,
                DeeplinkUtils.parseDeeplinkAction(Uri.parse("travelapp://hotels/region?pathId=1301")).getType());
        Bundle startData = new Bundle();
        startData.putString("com.jalrenia.DEEPLINK_URL", "https://search/region?pathId=1301");
        // Under an https scheme the start data gives no action at all, not a cold start.
        assertNull(DeeplinkUtils.getDeeplinkAction(app, startData));
    }
}
