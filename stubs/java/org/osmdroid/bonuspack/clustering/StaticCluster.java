// Stand-in for the osmbonuspack library (not served), over osmdroid 4.3: the markers that one grid
// cell of a GridMarkerClusterer holds, and the marker that stands for them on the map.
package org.osmdroid.bonuspack.clustering;

import org.osmdroid.bonuspack.overlays.Marker;

import java.util.ArrayList;

public class StaticCluster {

    private final ArrayList<Marker> mItems = new ArrayList<>();
    private Marker mMarker;

    void add(Marker item) {
        mItems.add(item);
    }

    void setMarker(Marker marker) {
        mMarker = marker;
    }

    /** The item itself for a cluster of one, else a marker with the cluster icon. */
    public Marker getMarker() {
        return mMarker;
    }

    public int getSize() {
        return mItems.size();
    }

    public Marker getItem(int index) {
        return mItems.get(index);
    }
}
