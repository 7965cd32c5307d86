// Stand-in for the osmbonuspack library (not served), over osmdroid 4.3: an overlay that groups its
// markers by grid cell at the current zoom and draws each group of several as the cluster icon
// with its count.
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;

import org.osmdroid.bonuspack.overlays.Marker;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.util.TileSystem;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class GridMarkerClusterer extends Overlay {

    /** The clusters of the last draw, in drawing order. */
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();

    private final ArrayList<Marker> mItems = new ArrayList<>();
    private final Paint mTextPaint;
    private Bitmap mClusterIcon;
    private int mGridSize = 50;

    public GridMarkerClusterer(Context context) {
        super(context);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * context.getResources().getDisplayMetrics().density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void add(Marker marker) {
        mItems.add(marker);
    }

    public ArrayList<Marker> getItems() {
        return mItems;
    }

    public void setIcon(Bitmap clusterIcon) {
        mClusterIcon = clusterIcon;
    }

    /** The side of a grid cell in screen pixels. */
    public void setGridSize(int gridSize) {
        mGridSize = gridSize;
    }

    public Paint getTextPaint() {
        return mTextPaint;
    }

    @Override
    protected void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) {
            return;
        }
        // The markers are regrouped and new cluster markers are built on every draw, unlike
        // osmbonuspack's MarkerClusterer, which reclusters only when the zoom level has changed
        // and otherwise redraws its cached clusters.
        mClusters = cluster(mapView);
        for (StaticCluster cluster : mClusters) {
            Marker marker = cluster.getMarker();
            marker.draw(canvas, mapView, false);
            if (cluster.getSize() > 1) {
                Point point = mapView.getProjection().toPixels(marker.getPosition(), null);
                float baseline = point.y - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                // The count is drawn onto the canvas on each frame here, whereas osmbonuspack's
                // renderer paints it once into a copy of the cluster icon that becomes the cluster
                // marker's icon.
                canvas.drawText(String.valueOf(cluster.getSize()), point.x, baseline, mTextPaint);
            }
        }
    }

    /** The top-most cluster under the tap handles it, as its marker does. */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (int i = mClusters.size() - 1; i >= 0; i--) {
            if (mClusters.get(i).getMarker().onSingleTapConfirmed(event, mapView)) {
                return true;
            }
        }
        return false;
    }

    private ArrayList<StaticCluster> cluster(MapView mapView) {
        int zoom = mapView.getZoomLevel();
        Map<Long, StaticCluster> cells = new LinkedHashMap<>();
        for (Marker item : mItems) {
            GeoPoint position = item.getPosition();
            if (position == null) {
                continue;
            }
            Point pixel = TileSystem.LatLongToPixelXY(position.getLatitude(), position.getLongitude(), zoom, null);
            long cell = ((long) (pixel.x / mGridSize) << 32) | (pixel.y / mGridSize);
            StaticCluster cluster = cells.get(cell);
            if (cluster == null) {
                cluster = new StaticCluster();
                cells.put(cell, cluster);
            }
            cluster.add(item);
        }
        ArrayList<StaticCluster> clusters = new ArrayList<>(cells.values());
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(cluster.getSize() == 1 ? cluster.getItem(0) : clusterMarker(cluster, mapView));
        }
        return clusters;
    }

    /** A marker centred on the mean position of the cluster's items, showing the cluster icon. */
    private Marker clusterMarker(StaticCluster cluster, MapView mapView) {
        double latitude = 0;
        double longitude = 0;
        for (int i = 0; i < cluster.getSize(); i++) {
            latitude += cluster.getItem(i).getPosition().getLatitude();
            longitude += cluster.getItem(i).getPosition().getLongitude();
        }
        Marker marker = new Marker(mapView);
        marker.setPosition(new GeoPoint(latitude / cluster.getSize(), longitude / cluster.getSize()));
        marker.setIcon(new BitmapDrawable(mapView.getResources(), mClusterIcon));
        marker.setAnchor(0.5f, 0.5f);
        return marker;
    }
}
