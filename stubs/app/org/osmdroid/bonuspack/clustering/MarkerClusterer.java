/*
 * Stand-in for OSMBonusPack's clustering (com.github.MKergall:osmbonuspack 6.9.0, served only by JitPack,
 * not Maven Central): only the members the app calls. An overlay that groups its markers into clusters
 * when the map is drawn at a new zoom level, draws each cluster's marker and hands taps to them.
 */
package org.osmdroid.bonuspack.clustering;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Overlay;

public abstract class MarkerClusterer extends Overlay {

    protected static final int FORCE_CLUSTERING = -1;

    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected ArrayList<StaticCluster> mClusters = new ArrayList<>();
    protected Bitmap mClusterIcon;
    protected int mLastZoomLevel = FORCE_CLUSTERING;

    public void add(Marker marker) {
        mItems.add(marker);
    }

    /** The clusters are built again at the next draw. */
    public void invalidate() {
        mLastZoomLevel = FORCE_CLUSTERING;
    }

    public void setIcon(Bitmap icon) {
        mClusterIcon = icon;
    }

    public abstract ArrayList<StaticCluster> clusterer(MapView mapView);

    public abstract Marker buildClusterMarker(StaticCluster cluster, MapView mapView);

    public abstract void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView);

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow) return;
        int zoomLevel = (int) mapView.getZoomLevelDouble();
        if (zoomLevel != mLastZoomLevel && !mapView.isAnimating()) {
            mClusters = clusterer(mapView);
            renderer(mClusters, canvas, mapView);
            mLastZoomLevel = zoomLevel;
        }
        for (StaticCluster cluster : mClusters) {
            cluster.getMarker().draw(canvas, mapView, false);
        }
    }

    /** The clusters from the last drawn to the first, the order in which taps reach them. */
    public List<StaticCluster> reversedClusters() {
        List<StaticCluster> reversed = new ArrayList<>(mClusters);
        Collections.reverse(reversed);
        return reversed;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        for (StaticCluster cluster : reversedClusters()) {
            if (cluster.getMarker().onSingleTapConfirmed(event, mapView)) return true;
        }
        return false;
    }
}
