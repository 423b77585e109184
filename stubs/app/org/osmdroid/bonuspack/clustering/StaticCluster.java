/*
 * Stand-in for OSMBonusPack's StaticCluster (com.github.MKergall:osmbonuspack 6.9.0, served only by
 * JitPack): a group of markers at one position, shown on the map by one marker.
 */
package org.osmdroid.bonuspack.clustering;

import java.util.ArrayList;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

public class StaticCluster {

    protected final ArrayList<Marker> mItems = new ArrayList<>();
    protected GeoPoint mCenter;
    protected Marker mMarker;

    public StaticCluster(GeoPoint center) {
        mCenter = center;
    }

    public GeoPoint getPosition() {
        return mCenter;
    }

    public int getSize() {
        return mItems.size();
    }

    public Marker getItem(int index) {
        return mItems.get(index);
    }

    public boolean add(Marker marker) {
        return mItems.add(marker);
    }

    public void setMarker(Marker marker) {
        mMarker = marker;
    }

    public Marker getMarker() {
        return mMarker;
    }
}
