/*
 * Stand-in for OSMBonusPack's RadiusMarkerClusterer (com.github.MKergall:osmbonuspack 6.9.0, served only
 * by JitPack): markers closer than a radius in screen pixels to a cluster's first marker join it, up to a
 * zoom level past which every marker stands alone; a cluster of several is drawn by the marker that
 * the subclass builds for it.
 */
package org.osmdroid.bonuspack.clustering;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

public abstract class RadiusMarkerClusterer extends MarkerClusterer {

    protected int mMaxClusteringZoomLevel = 17;
    protected int mRadiusInPixels = 100;
    protected double mRadiusInMeters;
    protected Paint mTextPaint;
    public float mAnchorU = Marker.ANCHOR_CENTER, mAnchorV = Marker.ANCHOR_CENTER;
    public float mTextAnchorU = Marker.ANCHOR_CENTER, mTextAnchorV = Marker.ANCHOR_CENTER;

    public RadiusMarkerClusterer(Context ctx) {
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(15 * ctx.getResources().getDisplayMetrics().density);
        mTextPaint.setFakeBoldText(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAntiAlias(true);
    }

    public void setRadius(int radius) {
        mRadiusInPixels = radius;
    }

    public void setMaxClusteringZoomLevel(int zoom) {
        mMaxClusteringZoomLevel = zoom;
    }

    @Override
    public ArrayList<StaticCluster> clusterer(MapView mapView) {
        convertRadiusToMeters(mapView);
        ArrayList<StaticCluster> clusters = new ArrayList<>();
        ArrayList<Marker> left = new ArrayList<>(mItems);
        while (!left.isEmpty()) {
            Marker first = left.remove(0);
            StaticCluster cluster = new StaticCluster(first.getPosition());
            cluster.add(first);
            if (mapView.getZoomLevelDouble() <= mMaxClusteringZoomLevel) {
                Iterator<Marker> it = left.iterator();
                while (it.hasNext()) {
                    Marker neighbour = it.next();
                    if (first.getPosition().distanceToAsDouble(neighbour.getPosition()) <= mRadiusInMeters) {
                        cluster.add(neighbour);
                        it.remove();
                    }
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    @Override
    public void renderer(ArrayList<StaticCluster> clusters, Canvas canvas, MapView mapView) {
        for (StaticCluster cluster : clusters) {
            cluster.setMarker(cluster.getSize() == 1 ? cluster.getItem(0) : buildClusterMarker(cluster, mapView));
        }
    }

    /** The radius in metres at the map's present scale, from the length of the screen's diagonal. */
    private void convertRadiusToMeters(MapView mapView) {
        Rect screen = mapView.getIntrinsicScreenRect(null);
        double diagonalInPixels = Math.hypot(screen.width(), screen.height());
        double diagonalInMeters = mapView.getBoundingBox().getDiagonalLengthInMeters();
        mRadiusInMeters = diagonalInPixels == 0 ? 0 : mRadiusInPixels * diagonalInMeters / diagonalInPixels;
    }

}
