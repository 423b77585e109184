/*
 * Shows public cameras for the user's city as markers on an osmdroid map, with search, group
 * filtering, city choice, zoom and locate-me controls. Loading is driven by fragment visibility
 * and the active-user LiveData: once the fragment is visible and the user has a city, camera
 * groups are fetched, the city's group list and camera index are read, and markers are placed
 * through the inherited setMarks; without a city, the city dialog comes first. Network callbacks
 * compute data, and view changes are posted to the main looper. The dataLoaded flag blocks repeat
 * loads, checkedGroups is rebuilt alongside listGroups with one flag per group, and failures show
 * a retry placeholder that repeats the city-or-load decision.
 */
package ru.sybetra.smarthome.Cameras;

import android.Manifest;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Marker;

import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Activity.MainActivity;
import ru.sybetra.smarthome.Helper.Analytics;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.LocationHelper;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.NAView;
import ru.sybetra.smarthome.Views.Toolbar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraGroupModel;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class CamerasMapFragment extends MapHelper implements View.OnClickListener {
    /**
     * Set only after a successful group load, so a failed load leaves it false and the next show,
     * retry or user change tries again.
     */
    private boolean dataLoaded = false;
    /**
     * Mirrors the last value given to setMenuVisibility; setupToolbar and the user observer do
     * nothing while the fragment is hidden.
     */
    private boolean isVisible = false;
    /**
     * Lets only the first location fix after each locate-me press move the camera, so later fixes
     * move the marker without pulling the view back.
     */
    private boolean zoomedAfterFindMyPosition = false;
    private ConstraintLayout contentLayout;
    private Toolbar toolbar;
    private ImageView zoom_plus, zoom_minus, change_city, map_def_pos, changeGroup;
    /**
     * Camera index for the chosen city, passed to the local search as its distribution; it stays
     * null until a load or city choice fills it.
     */
    private List<String> camerasOfCity;
    private LocationHelper locationHelper;
    private NAView emptyHolder;
    private View.OnClickListener toolbarClickListener;
    /**
     * The right-hand list is built once in setupToolbar and reused on every later show; leftB is
     * passed to the toolbar as it stands.
     */
    List<Toolbar.ButtonModel> leftB, rightB;

    @Override
    public void setMenuVisibility(final boolean menuVisible) {
        // Visibility here is the menu-visibility signal the host sends when this page is shown or
        // hidden, not the view's own visibility.
        super.setMenuVisibility(menuVisible);
        this.isVisible = menuVisible;
        // When hidden, open marker popups are closed and the map paused so it stops drawing off
        // screen.
        if (!menuVisible) {
            if (mMapView != null) {
                InfoWindow.closeAllInfoWindowsOn(mMapView);
                mMapView.onPause();
            }
        } else {
            if (mMapView != null)
                mMapView.onResume();

            // The toolbar belongs to the activity, so each time this page is shown it has to put
            // its own search button and title back.
            setupToolbar();

            // With no user yet nothing happens here; the user observer in onCreateView picks up
            // the load once a user with a city arrives.
            if (user != null && user.getCity() == null)
                selectCity();
            else if (user != null && !dataLoaded)
                loadData();
        }

    }

    private void loadData() { //загрузка данных при старте
        UtilsUI.showWait(true);
        // The groups must be loaded before the camera class can answer getCamerasOfCity and
        // getGroupsByLayout for the city.
        UcamsManager.get().getGroupClass().loadCameraGroups(true, new Interfaces.GroupsListCallback() {
            @Override
            public void onSuccess(List<CameraGroupModel> groupModelList) {
                camerasOfCity = UcamsManager.get().getCameraClass().getCamerasOfCity(user.getCity());//прогружаетм индексы распределения камер
                UtilsUI.showWait(false);
                dataLoaded = true;
                listGroups = UcamsManager.get().getCameraClass().getGroupsByLayout(user.getCity());  //получаем список доступных групп камер
                // A new group list starts with every group checked, so the default map shows all
                // of the city's cameras.
                checkedGroups = new boolean[listGroups.size()];
                Arrays.fill(checkedGroups, true);
                // The success callback may run off the main thread, so marker placement and
                // placeholder removal are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        setMarks(false); //Выставлям камеры по умалчанию - все по городу
                        UtilsUI.showWait(false);
                        showNA(false);
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                UtilsUI.showWait(false);
                // The placeholder's retry button repeats this load, because dataLoaded is still
                // false.
                showNA(true);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Tied to the view lifecycle, so values arrive only while the view exists; a user
        // delivered while hidden or without a city only updates the field.
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(@Nullable UserModel model) {
                user = model;
                if (isVisible && !dataLoaded && model != null && model.getCity() != null)
                    loadData();
            }
        });

        // The observer is registered first, but LiveData delivers only once the view lifecycle is
        // started, by which time initView has set up the widgets loadData needs.
        view = inflater.inflate(R.layout.fragment_camera_map, container, false);
        setupToolbar();
        initView();
        return view;
    }

    void showNA(boolean show) {
        // Posted so it may be called from network callbacks; showing or hiding always happens on
        // the main thread in call order.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (show) {
                    // The placeholder is created once and reused; later calls only re-add it and
                    // refresh its retry listener.
                    if (emptyHolder == null) {
                        emptyHolder = new NAView(getContext());
                        ConstraintLayout.LayoutParams clp = new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                        emptyHolder.setLayoutParams(clp);
                    }
                    emptyHolder.setRetryClickListener(new View.OnClickListener() { //повторить
                        @Override
                        public void onClick(View view) {
                            // Without a connection the retry does nothing but show a message and
                            // keeps the placeholder up.
                            if (!Connectivity.isConnected(getContext())) {
                                showNotAvailableMessage();
                                return;
                            }
                            // Same decision as in setMenuVisibility: ask for a city first,
                            // otherwise load only if nothing has loaded yet; the placeholder is
                            // hidden either way.
                            if (user.getCity() == null)
                                selectCity();
                            else if (!dataLoaded)
                                loadData();
                            showNA(false);
                        }
                    });
                    emptyHolder.setCurrentMode(5);
                    // Checking the child index avoids adding the same view twice when showNA(true)
                    // is called repeatedly.
                    if (contentLayout.indexOfChild(emptyHolder) < 0)
                        contentLayout.addView(emptyHolder);
                } else {
                    // Hiding removes the placeholder only when it is attached; if it was never
                    // created, nothing is removed.
                    if (contentLayout.indexOfChild(emptyHolder) > 0)
                        contentLayout.removeView(emptyHolder);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();
    }

    public void setToolbarClickListener(View.OnClickListener clickListener) {
        this.toolbarClickListener = clickListener;
    }

    private void setupToolbar() {
        // Skipped while hidden so a page that is off screen does not overwrite the toolbar of the
        // page being shown.
        if (!isVisible) return;

        toolbar = MainActivity.getInstance().getToolbar();
        // Built only on the first visible call; after that the same button list is handed back to
        // the toolbar.
        if (rightB == null) {
            rightB = new ArrayList<>();
            rightB.add(toolbar.addBuiltInSearch(new Toolbar.ISearch() {  //поиск
                @Override
                public void OnTextChanged(String typed) {
                    if (typed == null) return;
                    // Searches start at three characters: "Le" does nothing, "Len" sends a search;
                    // text of one or two characters leaves the current markers as they are.
                    if (typed.length() > 2) {
                        searchCamera(typed, camerasOfCity);//отправляем поисковый запрос
                    }
                    if (typed.isEmpty())
                        setMarks(false);//сбрасываем к камерам по умалчанию.
                }

                @Override
                public void IsVisible(boolean isVisible) {
                    // Closing the search field restores the default markers even if some text was
                    // still typed.
                    if (!isVisible)
                        setMarks(false);
                }
            }));
        }

        if (getContext() != null)
            toolbar.setBundle(null, leftB, rightB);
        if (user != null && user.getCity() != null)
            toolbar.setTitle(user.getCity());
    }

    private void initView() {
        mMapView = view.findViewById(R.id.mapview);
        // setupMap is posted to the map view so it runs on the main thread after inflation, once
        // the view is attached, rather than in the middle of onCreateView.
        mMapView.post(new Runnable() {
            @Override
            public void run() {
                setupMap();
            }
        });

        contentLayout = view.findViewById(R.id.rootView);

        change_city = (ImageView) view.findViewById(R.id.map_change_city);
        change_city.setOnClickListener(this);

        changeGroup = view.findViewById(R.id.map_change_group);
        changeGroup.setOnClickListener(this);

        zoom_minus = view.findViewById(R.id.map_zoom_minus);
        zoom_minus.setOnClickListener(this);

        zoom_plus = view.findViewById(R.id.map_zoom_plus);
        zoom_plus.setOnClickListener(this);

        map_def_pos = (ImageView) view.findViewById(R.id.map_default_pos);
        map_def_pos.setOnClickListener(this);

        // Animation is applied to the zoom and city buttons only; the group and locate buttons are
        // left plain.
        UtilsUI.setAnimation(zoom_minus, zoom_plus, change_city);//анимация на кнопки
    }

    private void searchCamera(String searchByPhrase, final List<String> distribution) {
        // Search is limited to the chosen city's cameras, so without a city the user is told to
        // pick one and no request is sent.
        if (user.getCity() == null) {
            UtilsUI.CoolToast(getString(R.string.map_set_city_first), 2);
            return;
        }
        UcamsManager.get().getCameraClass().cameraSearchLocalPublic(searchByPhrase, distribution, new Interfaces.CameraListCallback() {
            @Override
            public void onSuccess(List<CameraModel> cameraModels) {
                // Each result creates a new SetMarkAsync, which replaces the one held in the
                // shared field, because a task is run once per list here.
                setMarkAsync = new SetMarkAsync();
                setMarkAsync.setCameraList(cameraModels, false);
                setMarkAsync.execute();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                UtilsUI.CoolToast(errorMessage, 2);
            }
        });
    }

    /**
     * показать диалог выбора города
     */
    private void selectCity() {
        // Disabled until the groups reply arrives; onClick ignores the city button while it is
        // disabled, so repeated taps cannot open several dialogs.
        change_city.setEnabled(false);
        UtilsUI.showWait(true);
        showNA(false);
        UcamsManager.get().getGroupClass().loadCameraGroups(true, new Interfaces.GroupsListCallback() {
            @Override
            public void onSuccess(List<CameraGroupModel> groupModelList) {
                UtilsUI.showWait(false);
                showNA(false);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply can arrive after the fragment was detached, in which case no
                        // dialog is built and the button stays disabled.
                        if (!isAdded()) return; //если не подключен к фрагменту, не работаем с ЮИ.
                        change_city.setEnabled(true);

                        final List<String> list = UcamsManager.get().getGroupClass().getCameraGroupsPublicLayouts();
                        // An extra entry is appended last, so its index is list.size() - 1; with
                        // two cities, index 2 is this entry and indexes 0 and 1 are cities.
                        list.add(getString(R.string.map_mo_my_city));

                        AlertDialog.Builder builder = new AlertDialog.Builder(getLifecycleActivity());
                        builder.setTitle(getString(R.string.your_city));
                        String[] cities = list.toArray(new String[list.size()]);
                        builder.setItems(cities, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == list.size() - 1) {
                                    showNotAvailable();
                                    return;
                                }
                                // Choosing a city saves it on the user, then rebuilds the group
                                // list, its check flags and the city camera index before the
                                // markers are placed.
                                user.setCity(list.get(which));
                                UserManager.get().updateUser(user);
                                //на кнопку тайтл и указатель на  радио баттоны
                                toolbar.setTitle(list.get(which));
                                listGroups = UcamsManager.get().getCameraClass().getGroupsByLayout(user.getCity());
                                checkedGroups = new boolean[listGroups.size()];
                                Arrays.fill(checkedGroups, true);
                                // The group button is shown only when the city has more than one
                                // group; with a single group there is nothing to filter.
                                changeGroup.setVisibility(listGroups.size() > 1 ? View.VISIBLE : View.INVISIBLE);

                                //вызываем поиск всех камера по городу
                                camerasOfCity = UcamsManager.get().getCameraClass().getCamerasOfCity(user.getCity());//прогружаетм индексы распределения камер
                                setMarks(true);
                                //аналитика
                                Analytics.EventCity(list.get(which));
                            }
                        });

                        builder.setCancelable(true);
                        builder.create().show();
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        change_city.setEnabled(true);
                    }
                });
                UtilsUI.showWait(false);
                showNA(true);
            }
        });
    }

    /**
     * показать диалог выбора групп камер
     */
    private void selectGroups() {
        // Needs listGroups and checkedGroups from an earlier load or city choice; the array is
        // handed to the dialog as its initial check state.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.map_group);
        builder.setMultiChoiceItems(listGroups.toArray(new String[listGroups.size()]), checkedGroups, new DialogInterface.OnMultiChoiceClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                // Each tap updates the shared flag and redraws markers at once, so the filter
                // applies without a confirm button.
                checkedGroups[which] = isChecked;
                setMarks(true);
            }
        });
        builder.setCancelable(true);
        AlertDialog alert = builder.create();
        alert.show();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void findMe() {

        // Reset on every press so the first fix after it animates the map again, even if a marker
        // already exists.
        zoomedAfterFindMyPosition = false;

        // One helper and listener are kept for the fragment's lifetime; later presses only ask it
        // for the last location again.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(getContext());
            locationHelper.setLocationListener(new LocationHelper.ILocationListener() {
                @Override

                public void OnLocalionChanged(double latitude, double longitude) {
                    // The marker is created on the first fix only, without a popup, and then moved
                    // on each fix.
                    if (myPosition == null) {
                        myPosition = new Marker(mMapView);

                        myPosition.setPosition(new GeoPoint(latitude, longitude));
                        myPosition.setIcon(getResources().getDrawable(R.drawable.map_my_location));
                        myPosition.setInfoWindow(null);// не отображам подсказку
                    }
                    GeoPoint point = new GeoPoint(latitude, longitude);
                    myPosition.setPosition(point);
                    // Removing before adding keeps one copy of the marker in the overlay list and
                    // puts it last, so it is drawn over the camera markers.
                    mMapView.getOverlays().remove(myPosition);
                    mMapView.getOverlays().add(myPosition);
                    mMapView.invalidate();

                    // Animates to zoom 16 over 10 * 90 = 900 milliseconds.
                    if (!zoomedAfterFindMyPosition)
                        mMapView.getController().animateTo(point, 16.0, 10 * 90L);

                    zoomedAfterFindMyPosition = true;
                }

                @Override
                public void OnError(String error) {
                    UtilsUI.CoolToast(error, 1);
                }

            });
        }
        locationHelper.getLastLocation();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);


    }

    @Override
    public void onClick(View v) {
        //выбор групп камер
        if (v.getId() == R.id.map_change_group) {
            selectGroups();
        }

        //смена города
        if (v.getId() == R.id.map_change_city && change_city.isEnabled()) {
            selectCity();
        }

        //увеличить зум
        if (v.getId() == R.id.map_zoom_plus) {
            mMapView.getController().zoomIn();
        }

        //уменьшить
        if (v.getId() == R.id.map_zoom_minus) {
            mMapView.getController().zoomOut();
        }

        //где я
        if (v.getId() == R.id.map_default_pos) {
            // Both coarse and fine location are requested; findMe runs only when they are granted,
            // otherwise a toast is shown for 5 units of CoolToast's duration argument.
            TedPermission.with(getContext())
                    .setPermissionListener(new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            findMe();
                        }

                        @Override
                        public void onPermissionDenied(List<String> deniedPermissions) {
                            UtilsUI.CoolToast(getString(R.string.permissions_not_granted), 5);
                        }
                    })
                    .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                    .check();
        }
    }
}
