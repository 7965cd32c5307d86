package com.jalrenia.maps.utils;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.BoundingBoxE6;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Overlay;

/**
 * Helper class for OSM-related operations on {@link Marker}, {@link StaticCluster}, ...
 */
public class OSMMarkerUtils {

    /**
     * Extracts all {@link Marker} elements from a given {@link StaticCluster} object into a
     * {@link List}.
     *
     * @param provider  {@link StaticCluster} holding {@link Marker} elements to be extracted
     * @return          List of {@link Marker}
     */
    public static List<Marker> toMarkerList(StaticCluster provider) {

        List<Marker> markers;

        // A null provider gives an empty list. Either way the caller gets a new list that it can
        // modify.
        if (provider == null) {
            markers = new ArrayList<>();
        } else {
            markers = new ArrayList<>();
            // The returned list keeps the provider's index order.
            for (int i = 0; i < provider.getSize(); i++) {
                markers.add(provider.getItem(i));
            }
        }

        return markers;
    }

    /**
     * Computes a {@link BoundingBoxE6} from a given {@link List} of {@link Marker}.
     *
     * @param markers   List of markers forming a potential bounding box
     * @return          Bounding box
     */
    public static BoundingBoxE6 computeBounds(List<Marker> markers) {

        BoundingBoxE6 boundingBoxE6;

        // With no markers, the box passed to the constructor spans 90 to -90 and 180 to -180. It
        // uses the same argument order as the marker-based box below.
        if (markers == null || markers.isEmpty()) {
            boundingBoxE6 =  new BoundingBoxE6(90.0, 180.0, -90.0, -180.0);
        } else {
            // Use first marker to init extrema lat/lon
            GeoPoint firstMarkerPosition = markers.get(0).getPosition();
            // All four extrema start from a real position. That makes the else-if below valid,
            // because no value can be both above the max and below the min. The loop visits the
            // first marker again, which changes nothing.
            double maxLat = firstMarkerPosition.getLatitude();
            double minLat = firstMarkerPosition.getLatitude();
            double maxLon = firstMarkerPosition.getLongitude();
            double minLon = firstMarkerPosition.getLongitude();

            // Widen the extrema with every marker
            for (Marker marker : markers) {
                GeoPoint markerPosition = marker.getPosition();
                if (markerPosition.getLatitude() > maxLat) {
                    maxLat = markerPosition.getLatitude();
                } else if (markerPosition.getLatitude() < minLat) {
                    minLat = markerPosition.getLatitude();
                }

                if (markerPosition.getLongitude() > maxLon) {
                    maxLon = markerPosition.getLongitude();
                } else if (markerPosition.getLongitude() < minLon) {
                    minLon = markerPosition.getLongitude();
                }
            }

            // Create bounding box
            boundingBoxE6 = new BoundingBoxE6(maxLat, maxLon, minLat, minLon);
        }

        return boundingBoxE6;
    }

    /**
     * Extracts a {@link List} of {@link Marker} from a given {@link List} of {@link Overlay}.
     *
     * @param overlays  List of {@link Overlay} to filter
     * @return          Only the markers of the provided list of {@link Overlay}
     */
    public static List<Marker> filterMarkers(List<Overlay> overlays) {

        ArrayList<Marker> markers;

        // A null or empty input gives an empty list. Otherwise only Marker instances are kept, in
        // their original order.
        if (overlays != null && !overlays.isEmpty()) {
            markers = new ArrayList<>();
            for (Overlay overlay : overlays) {
                if (overlay instanceof Marker) {
                    markers.add((Marker) overlay);
                }
            }
        } else {
            markers = new ArrayList<>();
        }

        return markers;
    }

}
