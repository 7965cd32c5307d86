/*
 * Sets up osmdroid's grid-based marker clustering with the app's cluster icon, grid size and label
 * text style, and reports taps on a cluster to a ClusterClickListener. All styling is read from
 * resources once, in the constructor. Taps are hit-tested against each cluster's marker in the
 * order the clusterer holds its clusters.
 */
package com.jalrenia.maps.controller.osm;

import android.content.Context;
import android.view.MotionEvent;

import com.jalrenia.maps.utils.MapIconsFactory;
import com.jalrenia.youzhan.R;

import java.util.Iterator;

import org.osmdroid.bonuspack.clustering.GridMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.views.MapView;

public class TrivagoOSMClusterer extends GridMarkerClusterer {
  private final ClusterClickListener listener;
  
  public TrivagoOSMClusterer(Context context, ClusterClickListener listener) {
    super(context);
    this.listener = listener;
    setIcon(MapIconsFactory.createClusterIcon(context));
    setGridSize((int)context.getResources().getDimension(R.dimen.osm_clustering_grid_size));
    getTextPaint().setColor(context.getResources().getColor(R.color.trv_juri_dark));
    getTextPaint().setTextSize(context.getResources().getDimension(R.dimen.map_marker_rating_text_size));
  }
  
  @Override
  public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
    // With no listener every tap falls through and false is returned, so other overlays can handle
    // it.
    if (this.listener != null)
    {
      Iterator iterator = this.mClusters.iterator();
      while (iterator.hasNext())
      {
        StaticCluster cluster = (StaticCluster)iterator.next();
        // The first cluster whose marker contains the tap wins. Returning true consumes the event
        // so no other overlay also reacts to it.
        if (cluster.getMarker().hitTest(event, mapView))
        {
          this.listener.onClusterClick(cluster, this);
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Receives the tapped cluster together with the clusterer that holds it.
   */
  public static abstract interface ClusterClickListener {
    public abstract void onClusterClick(StaticCluster cluster, TrivagoOSMClusterer clusterer);
  }
}
