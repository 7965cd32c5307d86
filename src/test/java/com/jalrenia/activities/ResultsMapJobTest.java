/*
 * Robolectric tests that open the main screen's results map and check it against the hotels of the
 * current search. Each test starts MainActivity through ResultsListJobTest.startMainScreen, using
 * the screens of the StandInBackend rule, and switches to the map with the toolbar item. It then
 * compares markers, cards and map bounds with the hotel list held by the search manager singleton.
 * The private helpers fake user input (toolbar action, overlay tap, card swipe), and render lets
 * animations run and draws one frame so views and overlays settle before each check.
 * ShadowMapZoomButtons is registered in @Config so that MapView's zoom button calls do nothing.
 */
package com.jalrenia.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ZoomButtonsController;

import com.jalrenia.StandInBackend;
import com.jalrenia.maps.controller.TrivagoMarkerPresenter;
import com.jalrenia.maps.controller.osm.TrivagoOSMMultiHotelMap;
import com.jalrenia.maps.model.AbstractTrivagoMarker;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.IHotel;
import com.jalrenia.util.TrivagoSearchManager;
import com.jalrenia.youzhan.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowZoomButtonsController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;


/** Results map: the list/map toggle, rating pins and clusters on the osmdroid map, swipeable hotel cards. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp", shadows = ResultsMapJobTest.ShadowMapZoomButtons.class)
public class ResultsMapJobTest {

    /**
     * The application-wide search manager that the screen fills; once the screen has started,
     * tests read the expected hotels and their order from it rather than from a fixed list.
     */
    private final TrivagoSearchManager searchManager = TrivagoSearchManager.getInstance(RuntimeEnvironment.getApplication());
    /**
     * Supplies the screens list handed to startMainScreen; the recreation test takes its element 1
     * as the main screen's controller.
     */
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void mapToggleShowsTheHotelsAsRatingPinsOnTheOsmMapAndBackToTheList() {
        MainActivity main = ResultsListJobTest.startMainScreen(standIn.screens);
        toggleMap(main);

        // No Google Play services here: the app's own choice is the osmdroid map.
        assertTrue(main.mMap instanceof TrivagoOSMMultiHotelMap);
        // The map container and the list are switched as a pair: one VISIBLE, the other GONE.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mapWithShadow).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.listView).getVisibility());
        // Hotel ids as strings, in the order of the search; because the assertion compares lists
        // and not sets, it also checks that getMarkers() iterates in that same order.
        List<String> hotelIds = new ArrayList<>();
        for (IHotel hotel : searchManager.getHotels()) {
            hotelIds.add(String.valueOf(hotel.getHotelId()));
        }
        assertEquals(hotelIds, new ArrayList<>(main.mMap.getMarkers().keySet()));
        for (AbstractTrivagoMarker marker : main.mMap.getMarkers().values()) {
            // Each marker is a single price-rating pin at the fitted zoom, so no hotel has been
            // merged into a cluster.
            assertEquals(TrivagoMarkerPresenter.Type.PriceRating, marker.getType());
        }
        // The cast to osmdroid's MapView holds because the previous assertion showed mMap is the
        // OSM map.
        MapView mapView = (MapView) main.mMap.getView();
        for (IHotel hotel : searchManager.getHotels()) {
            // The hotel id is the failure message, so a failed check names the hotel that fell
            // outside the visible bounds.
            assertTrue(String.valueOf(hotel.getHotelId()), contains(mapView.getBoundingBox(), hotel));
        }
        // The cluster test has to zoom out to 8 to merge the hotels, so a fitted view at 10 or
        // more shows them as separate pins.
        assertTrue(mapView.getZoomLevel() >= 10);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.vp_hotel_map_elements);
        // One card per hotel of the search.
        assertEquals(6, cards.getAdapter().getItemCount());
        // The first card belongs to the first hotel: its joined texts begin with that hotel's name
        // and the separator.
        assertTrue(ResultsListJobTest.texts(cards.getChildAt(0)).startsWith("Birchwood Motor Lodge | "));

        // The same toolbar item toggles back, so a second call restores the list.
        toggleMap(main);
        assertEquals(View.VISIBLE, main.findViewById(R.id.listView).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mapWithShadow).getVisibility());
    }

    @Test
    public void theMapAndTheSearchStayWhenTheScreenIsRecreated() {
        MainActivity main = ResultsListJobTest.startMainScreen(standIn.screens);
        toggleMap(main);
        // Kept so the recreated screen's search can be compared with it.
        RegionSearchParameter search = main.mRegionSearchParams;

        // A rotation: the screen's state goes through its saved-state bundle.
        MainActivity recreated = (MainActivity) standIn.screens.get(1).recreate().get();
        // Runs the work the recreated activity posted while restoring, before its state is read.
        ShadowLooper.idleMainLooper();
        // Identity check: recreation must yield a new activity object, otherwise the checks below
        // would only reread the old one.
        assertTrue(recreated != main);
        assertTrue(recreated.mIsMapShowing);
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.mapWithShadow).getVisibility());
        // The params object of the new screen is a separate instance, so the search is compared by
        // its suggestion text.
        assertEquals(search.getSuggestion().getSuggestionText(), recreated.mRegionSearchParams.getSuggestion().getSuggestionText());
    }

    @Test
    public void swipingTheCardsCentresTheMapOnTheirHotelAndATapOnTheMapHidesThem() {
        MainActivity main = ResultsListJobTest.startMainScreen(standIn.screens);
        toggleMap(main);
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.vp_hotel_map_elements);
        MapView mapView = (MapView) main.mMap.getView();

        swipeLeft(cards);
        // Two seconds of looper time let the card snap and the map's move to the card's hotel
        // finish before positions are read.
        render(main);
        // The card that ended up fully in view after the snap is the one the map must now centre
        // on.
        int card = ((LinearLayoutManager) cards.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        // Position 0 would mean the swipe did not move the strip at all.
        assertTrue(card > 0);
        // Card positions and the search's hotel list share the same index order.
        IHotel hotel = searchManager.getHotels().get(card);
        // Centring on a card's hotel also zooms to level 18.
        assertEquals(18, mapView.getZoomLevel());
        // A tolerance of 0.002 degrees allows for the pixel rounding of the map's centre.
        assertEquals(hotel.getCoordinates().getLatitude(), mapView.getMapCenter().getLatitude(), 0.002);
        assertEquals(hotel.getCoordinates().getLongitude(), mapView.getMapCenter().getLongitude(), 0.002);

        // At zoom 18 the centred hotel's pin sits mid-map, so a tap at pixel (10, 10) lands on
        // bare map.
        tap(mapView, 10, 10);
        render(main);
        // A translation equal to the strip's own height means the cards have slid fully down out
        // of view; half a pixel allows for float rounding.
        assertEquals(cards.getHeight(), cards.getTranslationY(), 0.5);
    }

    @Test
    public void tappingAClusterZoomsIntoItsHotels() {
        MainActivity main = ResultsListJobTest.startMainScreen(standIn.screens);
        toggleMap(main);
        MapView mapView = (MapView) main.mMap.getView();
        mapView.getController().setZoom(8);
        // The frame at zoom 8 must be drawn before projecting, or toPixels would use the old zoom.
        render(main);

        // At zoom 8 the six hotels share one grid cell: one cluster at their mean position.
        List<IHotel> hotels = searchManager.getHotels();
        // Mean position built as the sum of each coordinate divided by the count; for example, two
        // hotels at latitudes 52.50 and 52.54 give 0 + 26.25 + 26.27 = 52.52.
        double latitude = 0;
        double longitude = 0;
        for (IHotel hotel : hotels) {
            latitude += hotel.getCoordinates().getLatitude() / hotels.size();
            longitude += hotel.getCoordinates().getLongitude() / hotels.size();
        }
        // Pixel of the expected cluster centre under the zoom-8 projection; the tap below goes
        // there.
        Point cluster = mapView.getProjection().toPixels(new GeoPoint(latitude, longitude), null);
        tap(mapView, cluster.x, cluster.y);
        render(main);

        // Zooming past 10 shows the cluster was opened rather than the tap being ignored.
        assertTrue(mapView.getZoomLevel() > 10);
        for (IHotel hotel : searchManager.getHotels()) {
            // The zoomed view must still hold every hotel of the cluster.
            assertTrue(String.valueOf(hotel.getHotelId()), contains(mapView.getBoundingBox(), hotel));
        }
    }

    /** The list/map switch of the toolbar (its first item). */
    private static void toggleMap(MainActivity main) {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(1, 0);
        // Lets the switch's animations end and draws a frame, so visibility and map state can be
        // checked at once.
        render(main);
    }

    /**
     * Turns the hotel's coordinates into a GeoPoint for the box's contains test.
     */
    private static boolean contains(BoundingBoxE6 box, IHotel hotel) {
        return box.contains(new GeoPoint(hotel.getCoordinates().getLatitude(), hotel.getCoordinates().getLongitude()));
    }

    /** A tap as the map's gesture detector hands it to the overlays. */
    private static void tap(MapView mapView, int x, int y) {
        // Down and event time are both now. A lone ACTION_UP goes straight to the overlays'
        // single-tap handler, skipping the map's gesture detection.
        long now = SystemClock.uptimeMillis();
        mapView.getOverlayManager().onSingleTapConfirmed(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0), mapView);
    }

    /**
     * Swipe from x = 350 to x = 50 on the strip's vertical middle: ten moves of 30 px, 10 ms
     * apart, then the up at 110 ms. That is 300 px in 110 ms, fast enough to scroll to a later
     * card.
     */
    private static void swipeLeft(RecyclerView cards) {
        long start = SystemClock.uptimeMillis();
        int y = cards.getHeight() / 2;
        cards.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 350, y, 0));
        for (int i = 1; i <= 10; i++) {
            cards.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 350 - i * 30, y, 0));
        }
        cards.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 50, y, 0));
    }

    /** Draws a frame of the screen, after the animations of the last two seconds ran. */
    private static void render(Activity activity) {
        // Advances the main looper's clock by two seconds, running the delayed tasks and animation
        // frames that fall in that time.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // Draws the whole window into a throwaway bitmap of the decor view's size, so each view's
        // onDraw runs as it would on a device; layout alone does not call it.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs the work that was posted while drawing.
        ShadowLooper.idleMainLooper();
    }

    /** Robolectric's zoom buttons have no controls; osmdroid's MapView enables them on every zoom. */
    @Implements(ZoomButtonsController.class)
    public static class ShadowMapZoomButtons extends ShadowZoomButtonsController {
        /**
         * Each override is empty, so MapView's calls to enable or show the zoom buttons stop here
         * and never reach Robolectric's default shadow.
         */
        @Implementation
        protected void setZoomInEnabled(boolean enabled) {
        }

        @Implementation
        protected void setZoomOutEnabled(boolean enabled) {
        }

        @Implementation
        protected void setVisible(boolean visible) {
        }
    }
}
