/*
 * Shows the user's cameras on an osmdroid map inside a fragment and groups nearby markers into
 * clusters that open preview bubbles. setupMap configures the map view and overlays, then restores
 * the last saved view box. setMarks picks cameras for the user's city and checked groups and hands
 * them to SetMarkAsync. That task builds markers on a worker thread, feeds them into a fresh
 * Cluster through the main looper, then zooms to and saves the box around all placed cameras. On a
 * tap, Cluster either zooms into a group or, at the maximum zoom, opens an InfoWindow listing its
 * cameras; InfoWindow loads previews, opens the player and toggles favorites. mMapView, the
 * current clusterer, myPosition and the saved box in shared preferences are the state these steps
 * share.
 */
package ru.sybetra.smarthome.Cameras;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.osmdroid.bonuspack.clustering.RadiusMarkerClusterer;
import org.osmdroid.bonuspack.clustering.StaticCluster;
import org.osmdroid.config.Configuration;
import org.osmdroid.tileprovider.tilesource.ITileSource;
import org.osmdroid.tileprovider.tilesource.TileSourceFactory;
import org.osmdroid.tileprovider.tilesource.XYTileSource;
import org.osmdroid.util.BoundingBox;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;
import org.osmdroid.views.overlay.Polygon;
import org.osmdroid.views.overlay.ScaleBarOverlay;
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay;
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow;
import org.osmdroid.views.overlay.mylocation.GpsMyLocationProvider;
import org.osmdroid.views.overlay.mylocation.MyLocationNewOverlay;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Player.PlayerActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class MapHelper extends Fragment {

    /**
     * MAX_ZOOM bounds both the view and the clustering level, so at zoom 17 the view cannot zoom
     * further; Cluster treats that case as listing a cluster's cameras instead of zooming.
     * MIN_ZOOM 5 is the farthest the user can zoom out.
     */
    static private double MAX_ZOOM = 17, MIN_ZOOM = 5;
    static private int MAP_PADDING_PX =100; //отступ от границ при умонешьении
    MapView mMapView;
    /**
     * Read once when the fragment object is created; its city selects the cameras in setMarks and
     * it is passed to analytics on a camera click.
     */
    UserModel user = UserManager.get().getActiveUser();
    /**
     * Parallel to checkedGroups: checkedGroups[i] says whether listGroups.get(i) is selected, and
     * setMarks walks checkedGroups by index, so it must not be longer than listGroups.
     */
    List<String> listGroups = new ArrayList<>();
    View view;
    ScaleBarOverlay mScaleBarOverlay;
    RotationGestureOverlay mRotationGestureOverlay;
    SetMarkAsync setMarkAsync;
    MyLocationNewOverlay mLocationOverlay;
    /**
     * Kept in a field because SetMarkAsync clears every overlay before a rebuild and re-adds this
     * marker afterwards.
     */
    Marker myPosition;
    boolean[] checkedGroups;

    /**
     * Key of a JSON array ordered north, east, south, west; saveMapPos writes it and getMapPos
     * relies on that order.
     */
    private static String SP_MAP_LAST_POSITION = "last_map_position_box";

    /**
     * Tile source with zoom levels 5 to 18 and 256-pixel PNG tiles; the next field differs only in
     * its file extension.
     */
    final ITileSource tileSource = new XYTileSource("Sybetra", 5, 18, 256, ".png", new String[] {
            "http://osm.tiles.example/osm/"
     }, "© OpenStreetMap contributors");
     final ITileSource tileSourceVector = new XYTileSource("Sybetra", 5, 18, 256, ".pbf", new String[] {
            "http://osm.tiles.example/osm/"
     }, "© OpenStreetMap contributors");

    /**
     * Global osmdroid configuration is set here so the preferences, cache paths and cache size are
     * in place before setupMap creates overlays and loads tiles.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //load osmdroid configuration from the default preferences
        Configuration.getInstance().load(BaseApp.getInstance(), PreferenceManager.getDefaultSharedPreferences(BaseApp.getInstance()));

        //set caché to app data
        Configuration.getInstance().setOsmdroidTileCache(new File(BaseApp.getInstance().getCacheDir() + "/osmCache/"));
        // Both the tile cache and the osmdroid base path sit under the app's cache directory; the
        // 30000000-byte limit set below is about 28.6 MiB.
        Configuration.getInstance().setOsmdroidBasePath(new File(BaseApp.getInstance().getCacheDir() + "/osmBase/"));

        //Max caché size
        Configuration.getInstance().setTileFileSystemCacheMaxBytes(30000000);

        //AppCompat Vector support
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Prepares mMapView once: tile source, zoom limits, gestures, base overlays and the touch
     * guard, then jumps to the saved view box.
     */
    void setupMap(){
        mMapView.setTilesScaledToDpi(true);
        // Tells the framework the view holds transient state, so a parent that recycles views
        // keeps this one.
        mMapView.setHasTransientState(true);
        mMapView.setTileSource(TileSourceFactory.MAPNIK);

        // The location and rotation overlays are added below; rotation is switched off, so
        // two-finger gestures zoom and pan but do not turn the map.
        mLocationOverlay = new MyLocationNewOverlay(new GpsMyLocationProvider(BaseApp.getInstance()), mMapView);
          mScaleBarOverlay = new ScaleBarOverlay(mMapView);
        mScaleBarOverlay.setCentred(true);

        mRotationGestureOverlay = new RotationGestureOverlay(mMapView);
        mRotationGestureOverlay.setEnabled(false);

        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(40, 40);
        rlp.rightMargin = 10;
        rlp.topMargin = 10;

        // Zoom is clamped to 5..17 before any box is restored or shown, so later zoomToBoundingBox
        // calls stay in that range.
        mMapView.setMinZoomLevel(MIN_ZOOM);
        mMapView.setMaxZoomLevel(MAX_ZOOM);

        //controls
        mMapView.setMultiTouchControls(true);
        mMapView.setBuiltInZoomControls(false);

        //map lays setup
        mMapView.getOverlays().add(mLocationOverlay);
        mMapView.getOverlays().add(mRotationGestureOverlay);

        //block view pager swiping while the map is touched
        mMapView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On DOWN the main view pager stops swiping, so horizontal drags pan the map
                // instead of switching pages; on UP swiping is allowed again. Returning false
                // leaves the event for the map itself.
                switch( motionEvent.getAction() ){
                    case MotionEvent.ACTION_DOWN:
                        MainActivity.getInstance().getViewPager().setSwipeable(false);
                        break;
                    case MotionEvent.ACTION_UP:
                        MainActivity.getInstance().getViewPager().setSwipeable(true);
                        break;
                }
                return false;
            }
        });

        // Runs last, after the zoom limits are set, so the restored view respects them.
        getMapPos();
    }

    /**
     * Filter markers by groups and zoom area to visible range
     */
    void setMarks(boolean saveBox){
        // A new task is built on every call because an AsyncTask instance can be executed only
        // once.
        setMarkAsync = null;
        setMarkAsync = new SetMarkAsync();
        //init markers
        List<String> tmpList = new ArrayList<>();
        //filter by groups
        if (listGroups.size()>1){
            // Group filtering applies only when there is more than one group; example: groups [A,
            // B, C] with checks [true, false, true] give [A, C]. With one group or none, tmpList
            // stays empty and is passed on as it is.
            for (int i = 0; i < checkedGroups.length; i++) {
                if (checkedGroups[i])
                    tmpList.add(listGroups.get(i));
            }
        }
        // The returned list may hold the same camera more than once; setCameraList removes
        // duplicates before the task runs.
        setMarkAsync.setCameraList(UcamsManager.get().getCameraClass().getCamerasByLayout(user.getCity(), tmpList), saveBox);
        // execute runs onPreExecute on the calling thread, so setMarks must be called from the
        // main thread.
        setMarkAsync.execute();
    }

    /**
     * Stores the north-east corner and then the south-west corner; getMapPos reads indices 0,1 and
     * 2,3 back in that order.
     */
    void saveMapPos(BoundingBox box){
        //save box
        List<Double> coords = new ArrayList<Double>();
        coords.add(box.getLatNorth());  //верхний правый угол (северо-восток)
        coords.add(box.getLonEast());

        coords.add(box.getLatSouth()); //нижний левый (юго-запад)
        coords.add(box.getLonWest());

        BaseApp.getSp().edit()
                .putString(SP_MAP_LAST_POSITION,Utils.objectToJson(coords))
                .apply();
    }

    void getMapPos() {
        // When nothing was saved, the parsed list is null or empty and the map keeps its current
        // view.
        List<String> coord = Utils.jsonToStringList(BaseApp.getSp().getString(SP_MAP_LAST_POSITION, ""));
        if(coord != null && !coord.isEmpty()){
            List<GeoPoint> points = new ArrayList<>();
            // Rebuilds the two corners; fromGeoPoints takes the minimum and maximum of both, so
            // the box is the same whichever corner comes first. Example: [55.8, 37.7, 55.6, 37.5]
            // gives north 55.8, east 37.7, south 55.6, west 37.5.
            points.add(new GeoPoint(Double.parseDouble(coord.get(0)), Double.parseDouble(coord.get(1))));
            points.add(new GeoPoint(Double.parseDouble(coord.get(2)), Double.parseDouble(coord.get(3))));
            BoundingBox box =  BoundingBox.fromGeoPoints(points);
            try {
                // Jumps without animation, keeping MAP_PADDING_PX around the box; any exception
                // from zooming is ignored and the view stays as it was.
                mMapView.zoomToBoundingBox(box, false, MAP_PADDING_PX);
            } catch (Exception e){}
        }
    }

    /**
     * Rebuilds all camera markers: onPreExecute resets the overlays, doInBackground creates
     * markers off the UI thread, and onPostExecute restores extra overlays and zooms to the
     * cameras.
     */
    class SetMarkAsync extends AsyncTask<Void,Void,Void> {

        private List<CameraModel> cameraList;
        List<GeoPoint> pointList = new ArrayList<>();
        boolean saveBox = false;
        /**
         * Created in onPreExecute on the UI thread and filled only through main-looper posts from
         * doInBackground.
         */
        Cluster clusters;
        /**
         * Every polygon in this list is added to the map in onPostExecute.
         */
        List<Polygon> debugInfo = new ArrayList<>();

        /**
         * Keeps one entry per camera number. Example: cameras 12, 7, 12 (12 listed in two groups)
         * become 12 and 7, each reloaded from the database by number.
         */
        public void setCameraList(List<CameraModel> list, boolean save){
            //to avoid duplicate cameras (in [groups] for example) use HashSet
            HashSet<String> cams = new HashSet<>();
                            for(CameraModel camera:list){
                                cams.add(camera.getNumber());
                            }
                            List<CameraModel> listHelper = new ArrayList<>();
                            // The resulting order follows HashSet iteration, not the order of the
                            // input list.
                            for(String number:cams){
                                listHelper.add(UcamsManager.get().getCameraClass().getCameraByNumberDB(number));
                            }
            this.cameraList = listHelper;
            saveBox = save;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Runs on a worker thread; anything that touches the map overlays is posted to the
            // main looper or done in the progress and result callbacks.
            if(cameraList != null && !cameraList.isEmpty()){
                for (CameraModel camera: cameraList){
                    try{
                        if(mMapView != null) {
                            // A zero latitude or longitude counts as unplaced. Example: latitude
                            // 55.7 with longitude 0 is skipped and logged with the camera's number
                            // and address.
                            if (camera.getLongitude() != 0 && camera.getLatitude() != 0) {
                                CameraMarker markerItem = new CameraMarker(mMapView,camera.getNumber(),camera.getMarkerId());

                                GeoPoint tmpPos = new GeoPoint(camera.getLatitude(), camera.getLongitude());
                                // Positions are collected for the final bounding box in
                                // onPostExecute.
                                pointList.add(tmpPos);

                                markerItem.setPosition(tmpPos);

                                // Uses the camera's own marker bitmap when the manager has one,
                                // else the default pin; the bottom-centre anchor puts the pin's
                                // tip on the camera's position.
                                Bitmap bitmap = UcamsManager.get().getCameraClass().getCameraMarker(camera.getMarkerId());
                                if (bitmap != null) markerItem.setIcon(new BitmapDrawable(getResources(), bitmap));
                                else markerItem.setIcon(getResources().getDrawable(R.drawable.map_pin));
                                markerItem.setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM);

                                // The clusterer is an overlay drawn on the UI thread, so each add
                                // is posted there. These posts reach the main queue before the
                                // task's completion message, so every marker is in the clusterer
                                // when onPostExecute zooms.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        clusters.add(markerItem);
                                    }
                                });

                                // Picks the bubble layout by API level, with 21 (Lollipop) as the
                                // threshold.
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                    markerItem.setInfoWindow(new InfoWindow(R.layout.camera_map_bobble, mMapView,camera));
                                else
                                    markerItem.setInfoWindow(new InfoWindow(R.layout.camera_map_bobble_compat, mMapView,camera));
                                // Each placed camera triggers a redraw, so markers show up as they
                                // are built.
                                publishProgress();
                            } else Utils.printError("Not assigned camera coordinates " + camera.getNumber() + " " + camera.getAddress());
                        }
                    } catch (Exception e){
                        // The catch is inside the loop, so a failure on one camera is logged and
                        // the rest still load.
                        Utils.printError("::  SetMarkAsync ::  - ",e);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate();
            // Runs on the UI thread after each publishProgress.
            mMapView.invalidate();
        }

        @Override
        protected void onPreExecute() {
            // Removes every overlay, including the location and rotation overlays from setupMap
            // and the previous clusterer; only the new clusterer, myPosition and the debug
            // polygons are put back.
            mMapView.getOverlays().clear();
            clusters = new Cluster(BaseApp.getInstance());
            mMapView.getOverlays().add(clusters);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the UI thread after all marker posts have been handled.
            super.onPostExecute(aVoid);
            //add my location marker
            if(myPosition != null)
            mMapView.getOverlays().add(myPosition);
//debug info
            for (Polygon poly:debugInfo) {
                mMapView.getOverlayManager().add(poly);
            }

            //Box map
            try {
                // The box spans only cameras that had coordinates.
                BoundingBox bb = BoundingBox.fromGeoPoints(pointList);
                // Saved before zooming, so the stored box is the raw camera extent; getMapPos
                // applies the padding again on restore.
                saveMapPos(bb);

                // Animated zoom that keeps MAP_PADDING_PX around the cameras.
                mMapView.zoomToBoundingBox(bb, true, MAP_PADDING_PX);
            }catch (IllegalArgumentException e){
                // An IllegalArgumentException from building or zooming to the box is logged, and
                // in that case the map keeps its view.
                Utils.printError("Error to creating map edges");
            }

            mMapView.invalidate();
        }
    }

    //custom marker helper class
    protected static class CameraMarker extends Marker{
        /**
         * markerId is read by Cluster.buildClusterMarker to choose the icon of a cluster shown at
         * maximum zoom.
         */
        String cameraNumber,markerId;

        public CameraMarker(MapView mapView,String number,String markerId) {
            super(mapView);
            cameraNumber = number;
            this.markerId = markerId;
        }

        public String getCameraNumber() {
            return cameraNumber;
        }
    }

    //custom info window to open [camera]
    public class InfoWindow extends MarkerInfoWindow{

        /**
         * As built in this file, a window gets either a camera (single bubble) or a list of camera
         * numbers (cluster bubble); camerasList starts empty so a single-camera window skips the
         * list section in onOpen.
         */
        CameraModel camera;
        List<String> camerasList = new ArrayList<>();

        public InfoWindow(int layoutResId, MapView mapView, List<String> list) {
            super(layoutResId, mapView);
            camerasList = list;
        }

        public InfoWindow(int layoutResId, MapView mapView, CameraModel camera) {
            super(layoutResId, mapView);
            this.camera = camera;
        }

        @Override
        public void onClose() {
            super.onClose();
        }

        /**
         * Uses the shorter screen side so the bubble keeps its size when the screen is rotated.
         * Example: 1080x1920 gives 1080 / 2.3 = 469 pixels.
         */
        private int getCardWidth(){
            int width;
            if (getResources().getDisplayMetrics().widthPixels < getResources().getDisplayMetrics().heightPixels)
                width = getResources().getDisplayMetrics().widthPixels;
            else
                width = getResources().getDisplayMetrics().heightPixels;
            return (int) (width/2.3);
        }
        @Override
        public void onOpen(Object item) {
            // Closes any bubble already open on this map, so only one shows at a time.
            if (!org.osmdroid.views.overlay.infowindow.InfoWindow.getOpenedInfoWindowsOn(mMapView).isEmpty())
            org.osmdroid.views.overlay.infowindow.InfoWindow.closeAllInfoWindowsOn(mMapView);
            // When offline it only warns and still builds the bubble; clicks then show the
            // connection message.
            if(!Connectivity.isConnected(BaseApp.getInstance())) UtilsUI.CoolToast(getString(R.string.network_na),Toast.LENGTH_LONG);
            //set bobble width
            int width = getCardWidth();

            // showing bubble
            if(camera != null) {
                //get single clicked camera
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Fixes the card to the computed width; its height wraps the content.
                mView.findViewById(R.id.bubble_layout).setLayoutParams(lp);

                TextView title = (TextView) mView.findViewById(R.id.his_title);
                title.setText(camera.getTitle());

                ImageView preview = (ImageView) mView.findViewById(R.id.preview);
                // Preview height is width / 1.77, close to 16:9; a width of 469 gives a height of
                // 264.
                preview.setLayoutParams(new LinearLayout.LayoutParams(width, (int) (width / 1.77)));
                //get preview
                UcamsManager.get().getMediaClass().getPreviewUrlAsync(camera, true, new Interfaces.Callback2() {
                    @Override
                    public void onSuccess(String url) {
                        Glide.with(BaseApp.getInstance())
                                .load(url)
                                .placeholder(R.drawable.camera_preview_default)
                                .error(R.drawable.camera_preview_crash)
                                .fitCenter().into(preview);
                    }
                    @Override
                    public void onError(int code, String error) {
                        Glide.with(BaseApp.getInstance())
                                .load(R.drawable.camera_preview_na)
                                .placeholder(R.drawable.camera_preview_default)
                                .error(R.drawable.camera_preview_crash)
                                .fitCenter().into(preview);
                    }
                });

                //init actions for imageview && title
                View.OnClickListener camClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Offline, the click shows the connection bar; online, it starts the
                        // player for this camera, closes the bubble and logs the click with the
                        // active user.
                        if (!Connectivity.isConnected(BaseApp.getInstance()))
                            showNotAvailableMessage();
                        else {
                            PlayerActivity.createPlayerActivity(camera);
                            close();
                            Analytics.EventClickCamera(camera.getTitle(),user);
                        }
                    }
                };

                preview.setOnClickListener(camClickListener);
                title.setOnClickListener(camClickListener);

                //init fav
                final ImageView favButton = mView.findViewById(R.id.toFav);
                // Only the favorite state is set here; otherwise the layout's own icon stays.
                if (camera.isFav()) favButton.setImageResource(R.drawable.ic_fav_ok);
                favButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {UtilsUI.showWait(true);
                        UcamsManager.get().getCameraClass().toggleFavorite(camera.getNumber(), new Interfaces.Callback4() {
                            @Override
                            public void onSuccess(final boolean isFav) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if(isFav){
                                            favButton.setImageResource(R.drawable.ic_fav_ok);
                                            UtilsUI.CoolToast(getString(R.string.fav_added), Toast.LENGTH_SHORT);
                                        } else {
                                            favButton.setImageResource(R.drawable.ic_fav);
                                            UtilsUI.CoolToast(getString(R.string.fav_removed), Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                                UtilsUI.showWait(false);
                            }

                            @Override
                            public void onError(int i, boolean b, final String s) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UtilsUI.showWait(false);
                                        UtilsUI.CoolToast(s,Toast.LENGTH_LONG);

                                    }
                                });
                            }
                        });
                    }
                });
            }

            // Cluster bubble: one tile per camera number, each with a preview, a favorite toggle
            // and a title strip.
            if(!camerasList.isEmpty()){
                //init camera list
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only views tagged with an Integer index react, which here means the
                        // camera tiles.
                        if(view.getTag() instanceof Integer) {
                            PlayerActivity.createPlayerActivity(camerasList, (int) view.getTag(), false);
                            close();
                        }
                    }
                };
                LinearLayout container = (LinearLayout) mView.findViewById(R.id.list_container);
                for (String number : camerasList) {
                    FrameLayout layout = new FrameLayout(getContext());
                    // The tag is the camera's index in camerasList; the player gets the whole list
                    // with this index as the starting camera.
                    layout.setTag(camerasList.indexOf(number));
                    // The tile and its preview image share these params, so the preview fills the
                    // tile's width/1.77 box with 5 and 3 pixel margins.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, (int) (width /1.77));
                    params.setMargins(5,3,5,3); //leftTopRightBottom
                    layout.setLayoutParams(params);
                    layout.setOnClickListener(listener);

                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(params);
                    layout.addView(imageView);

                    ImageView favImage = new ImageView(getContext());
                    favImage.setTag("fav");
                    // A 120x120-pixel touch target at the top end corner; the 20-pixel padding
                    // leaves an 80-pixel icon area.
                    FrameLayout.LayoutParams favParams = new FrameLayout.LayoutParams(120,120);
                    favParams.gravity = Gravity.END | Gravity.TOP;
                    favParams.setMargins(0, 5, 5,0);
                    favImage.setLayoutParams(favParams);
                    favImage.setPadding(20,20,20,20);
                    layout.addView(favImage);

                    // Title strip at the bottom of the tile in white 11sp text over a tinted
                    // background.
                    TextView textView = new TextView(getContext());
                    FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    textParams.gravity = Gravity.BOTTOM;
                    textParams.setMargins(5, 0,5,0);
                    textView.setPadding(2,3,2,3);
                    textView.setLayoutParams(textParams);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setTextColor(Color.WHITE);
                    textView.setBackgroundColor(Color.parseColor("#40000000"));
                    layout.addView(textView);

                    // Each tile loads its camera's current model by number for the title, favorite
                    // state and preview.
                    CameraModel cameraModel = UcamsManager.get().getCameraClass().getActualCamera(number);
                    textView.setText(cameraModel.getTitle());
                //favorites
                    //show favorite button on tab
                    if(cameraModel.isFav()) favImage.setImageResource(R.drawable.ic_fav_ok);
                    else favImage.setImageResource(R.drawable.ic_fav);
                    // Same favorite toggle flow as the single-camera bubble, but it updates this
                    // tile's icon.
                    favImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            UtilsUI.showWait(true);
                            UcamsManager.get().getCameraClass().toggleFavorite(cameraModel.getNumber(), new Interfaces.Callback4() {
                                @Override
                                public void onSuccess(final boolean isFav) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(isFav){
                                                favImage.setImageResource(R.drawable.ic_fav_ok);
                                                UtilsUI.CoolToast(getString(R.string.fav_added), Toast.LENGTH_SHORT);
                                            } else {
                                                favImage.setImageResource(R.drawable.ic_fav);
                                                UtilsUI.CoolToast(getString(R.string.fav_removed), Toast.LENGTH_SHORT);
                                            }
                                        }
                                    });
                                    UtilsUI.showWait(false);
                                }

                                @Override
                                public void onError(int i, boolean b, final String s) {
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UtilsUI.showWait(false);
                                            UtilsUI.CoolToast(s,Toast.LENGTH_LONG);

                                        }
                                    });
                                }
                            });
                        }
                    });
//preview
                    UcamsManager.get().getMediaClass().getPreviewUrlAsync(cameraModel, true, new Interfaces.Callback2() {
                        @Override
                        public void onSuccess(String url) {
                            Glide.with(BaseApp.getInstance())
                                    .load(url)
                                    .placeholder(R.drawable.camera_preview_default)
                                    .error(R.drawable.camera_preview_crash)
                                    .fitCenter().centerCrop().into(imageView);
                        }
                        @Override
                        public void onError(int code, String error) {
                            Glide.with(BaseApp.getInstance())
                                    .load(R.drawable.camera_preview_na)
                                    .placeholder(R.drawable.camera_preview_default)
                                    .error(R.drawable.camera_preview_crash)
                                    .fitCenter().into(imageView);
                        }
                    });
                    // Tiles are added in camerasList order, matching the index stored in each tag.
                    container.addView(layout);
                }
            }
        }
    }

    /**
     * A two-second bar telling the user the camera cannot be reached and to check the connection.
     */
    void showNotAvailableMessage(){
        CookieBar.build(getActivity())
                .setTitle(getString(R.string.sp_cant_connect))
                .setTitleColor(R.color.white_color)
                .setTitleColor(R.color.white_color)
                .setBackgroundColor(R.color.un_blue)
                .setIcon(R.drawable.ic_cook_connection)
                .setMessage(getString(R.string.check_connection))
                .setDuration(2000)
                .show();
    }

    void showNotAvailable() {
        // Shown only while the fragment's view is attached to a window. The dialog cannot be
        // cancelled, so only its OK card dismisses it; failures from show are ignored.
        if(view.getWindowToken() != null) {
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_city_na);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            CardView ok = dialog.findViewById(R.id.btnOk);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            try {
                dialog.show();
            } catch (Exception e) {}
        }
    }


    //marker clusterer: zooms into a cluster or lists its cameras at max zoom
    @SuppressWarnings("WeakerAccess")
    protected class Cluster extends RadiusMarkerClusterer {

        String markerId = null;

        /**
         * Radius 130 sets how close markers must be, in pixels, to merge. The vertical anchor
         * centres the cluster icon on its position, and clustering runs up to zoom 17.
         */
        public Cluster(Context context) {
            super(context);
            setRadius(130);
            mAnchorV = Marker.ANCHOR_CENTER;

            setMaxClusteringZoomLevel((int)MAX_ZOOM);

            //set bobble cluster icon
            int icon = R.drawable.ic_map_cluster_circle_compat;
            Bitmap img;
            // From API 21 the cluster circle comes from a vector drawable; older versions decode a
            // bitmap resource.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                img = Utils.getBitmapFromVector(R.drawable.ic_map_cluster_circle,BaseApp.getInstance());
            } else {
                img = BitmapFactory.decodeResource(MapHelper.this.getResources(),icon);
            }

            this.setIcon(img);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event, final MapView mapView) {
            InfoWindow.closeAllInfoWindowsOn(mMapView);
            // Walks clusters from the top of the drawing order and stops at the first one whose
            // marker was hit.
            for (StaticCluster staticCluster : reversedClusters()) {
                if (staticCluster.getMarker().onSingleTapConfirmed(event, mapView)) {

                    if(staticCluster.getSize() >1) {
                        // Zooms to the members' box in a 1000 ms animation, capped at MAX_ZOOM; a
                        // tap on a single-camera cluster does nothing more here.
                        if(mMapView.canZoomIn()){
                            List<GeoPoint> pointList = new ArrayList<>();
                            for(int i=0; i<staticCluster.getSize();i++){ //iterates on cameras in the circle;
                                pointList.add(staticCluster.getItem(i).getPosition());
                            }
                            BoundingBox bb = BoundingBox.fromGeoPoints(pointList);
                                mMapView
                                        .zoomToBoundingBox(bb, true, MAP_PADDING_PX, MAX_ZOOM, 1000L);
                        } else {
                            // The casts hold because doInBackground adds only CameraMarker items
                            // to the clusterer.
                            List<String> camerasList = new ArrayList<>();
                            for(int i=0; i<staticCluster.getSize();i++){ //iterates on cameras in the circle;
                                camerasList.add(((CameraMarker)staticCluster.getItem(i)).getCameraNumber());
                        }
                        InfoWindow bobble;

                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                            bobble = new InfoWindow(R.layout.camera_map_bobble_list, mMapView, camerasList);
                        }
                        else {
                            bobble = new InfoWindow(R.layout.camera_map_bobble_list_compat, mMapView, camerasList);
                        }
                            // Opens the list bubble at the cluster's own position with no pixel
                            // offset.
                            bobble.open(staticCluster,staticCluster.getPosition(),0,0);
                        }
                    }
                    break;
                }
            }
            // Returning true consumes the tap even when no cluster was hit, so layers underneath
            // do not receive it.
            return true;
        }

        @Override
        public Marker buildClusterMarker(StaticCluster cluster, MapView mapView) {
            Marker marker = new Marker(mapView);
            marker.setPosition(cluster.getPosition());
            marker.setInfoWindow(null);
            marker.setAnchor(mAnchorU, mAnchorV);

            Bitmap finalIconBitmap; //final marker icon
            // Draws on a copy so the shared mClusterIcon keeps no count text.
            Bitmap iconBitmap = Bitmap.createBitmap(mClusterIcon.getWidth(), mClusterIcon.getHeight(), mClusterIcon.getConfig());
            Canvas iconCanvas = new Canvas(iconBitmap);
            iconCanvas.drawBitmap(mClusterIcon, 0, 0, null);
            String text = "";
            // The count is drawn only while the map can zoom in; at maximum zoom the text stays
            // empty.
            if (mMapView.canZoomIn()) text = "" + cluster.getSize();

            // ascent is negative, so the sum is too. Example: ascent -30 and descent 8 give -22,
            // and subtracting -22 / 2 moves the baseline 11 pixels down, centring the digits on
            // the anchor.
            int textHeight = (int) (mTextPaint.descent() + mTextPaint.ascent());
            iconCanvas.drawText(text, mTextAnchorU * iconBitmap.getWidth(),
                    mTextAnchorV * iconBitmap.getHeight() - textHeight / 2, mTextPaint);


            if (mMapView.canZoomIn()){
                finalIconBitmap = iconBitmap;
                marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), finalIconBitmap));
            } else {
                // At maximum zoom the cluster shows the first camera's custom marker bitmap, or
                // the plain circle when the camera has none.
                finalIconBitmap = UcamsManager.get().getCameraClass().getCameraMarker(((CameraMarker)cluster.getItem(0)).markerId);
                if(finalIconBitmap != null)
                    marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), finalIconBitmap));
                else {
                    finalIconBitmap = iconBitmap;
                    marker.setIcon(new BitmapDrawable(mapView.getContext().getResources(), finalIconBitmap));
                }
            }
            return marker;
        }



        @Override
        public void add(Marker marker){
            // Invalidating after each add makes the clusterer regroup as markers arrive from
            // SetMarkAsync.
            super.add(marker);
            this.invalidate();
        }
    }
}
