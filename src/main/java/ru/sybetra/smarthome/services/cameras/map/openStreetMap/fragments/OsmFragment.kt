/*
 * Shows public cameras as clustered markers on an OpenStreetMap view for a chosen city, with
 * search, zoom, group switching and a marker for the user's own location. When the view is
 * created, the activity-scoped OsmViewModel is configured and starts loading camera groups. Once
 * the groups arrive they become a sorted list of cities, and one is picked, either from the stored
 * city name or through a dialog. Picking a city selects all of its groups, which loads that city's
 * cameras; each camera result then replaces the marker cluster and zooms the map to fit it. Search
 * results and location fixes are drawn on the same map view.
 */
package ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.permissionx.guolindev.PermissionX
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.BoundingBox
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentOsmBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.ThemeUtils
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.Cluster
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.ILocationListener
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.LocationManager
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.models.City
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.viewModels.OsmViewModel
import ru.sybetra.ucamsmodule.Models.CameraPublic

class OsmFragment : Fragment() {

    companion object {
        /**
         * Zoom used when centring on the user's own position; 16 lies inside the allowed range of
         * 5 to 17.
         */
        private const val DEFAULT_ZOOM_FOR_USER_LOCATION = 16.0
        /**
         * A query shorter than this is ignored: "ab" leaves the markers alone, while "abc" runs a
         * search.
         */
        const val MIN_SIZE_QUERY = 3
        /**
         * Lowest and highest zoom levels, applied to the map view in configureMapView.
         */
        const val MIN_ZOOM = 5.0
        const val MAX_ZOOM = 17.0
    }

    /**
     * Overlay holding the current camera markers. It is null until the first markers are drawn and
     * is replaced on every refresh, so each use handles null.
     */
    private var cluster: Cluster? = null
    /**
     * Created on the first location fix and then reused, so the map never shows more than one user
     * marker.
     */
    private var userPositionMarker: Marker? = null
    private lateinit var binding: FragmentOsmBinding
    private lateinit var mapViewModel: OsmViewModel
    /**
     * Built on the first tap of the find-me button, not at startup.
     */
    private var locationManager: LocationManager? = null
    private lateinit var rotationGestureOverlay: RotationGestureOverlay
    /**
     * Assigned only when the search menu item is selected, so initSearchListener must not run
     * before that.
     */
    private lateinit var searchView: SearchView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the toolbar menu is not inflated, and item clicks never reach this
        // fragment.
        setHasOptionsMenu(true)
        binding = FragmentOsmBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so the selected city, groups and loaded data outlive this
        // fragment's view.
        mapViewModel = ViewModelProvider(requireActivity())[OsmViewModel::class.java]
        mapViewModel.configureOsm()
        mapViewModel.loadCameraGroups()
        // Observers are attached after loading starts; because LiveData hands its latest value to
        // a new observer, a result that arrives early is still delivered.
        initObservers()
        initListeners()
        configureViews()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()

        binding.mapView.onPause()
        // Closes any camera info window left open so it does not linger when the fragment returns.
        cluster?.apply {
            currentInfoWindow?.close()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Destroy mode is turned off in configureMapView, so the map is not torn down
        // automatically on window detach; this explicit call releases it instead.
        binding.mapView.onDetach()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_menu, menu)
        val searchItem = menu.findItem(R.id.menuItemSearch)
        val cityItem = menu.findItem(R.id.menuItemCity)
        searchItem.icon?.setTint(UtilsUI.getPrimaryColor(context))
        cityItem.icon?.setTint(UtilsUI.getPrimaryColor(context))
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Closing the search brings back the selected city's cameras in place of the search
            // results.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                mapViewModel.selectedCity.value?.let { loadCameras(it) }
                return true
            }
        })
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home
            -> {
                activity?.onBackPressed()
            }

            R.id.menuItemCity
            -> {
                openCitySelectionDialog()
            }

            R.id.menuItemSearch
            -> {
                // The listener is set again every time the search item is selected, which replaces
                // the previous one.
                searchView = item.actionView as SearchView
                searchView.maxWidth = Int.MAX_VALUE
                initSearchListener()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSearchListener() {
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null or short query leaves the current markers as they are.
                if (newText != null && newText.length >= MIN_SIZE_QUERY) {
                    val cameras: List<CameraPublic>? = mapViewModel.searchCameras(newText)
                    cameras?.let {
                        defineProperMarkers(it)
                    }
                }
                // Returning false leaves the default SearchView handling in place.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })
    }

    private fun configureViews() {
        configureMapView()
        configureIcons()
        configureToolbar()
        // Swipe-to-refresh stays off until loading the groups fails.
        binding.srlCities.isEnabled = false
    }

    private fun configureIcons() {
        // Only night mode swaps the icons; in day mode the drawables from the layout stay in
        // place.
        if (ThemeUtils.isNightMode(requireContext()).not()) return
        binding.apply {
            ivDefaultPosition.setImageResource(R.drawable.ic_findme_night)
            ivZoomIn.setImageResource(R.drawable.ic_zoomin_night)
            ivZoomOut.setImageResource(R.drawable.ic_zoomout_night)
            ivMapLayout.setImageResource(R.drawable.ic_layers_night)
        }
    }

    private fun initObservers() {
        observeOnCityChanging()
        observeOnCameraGroupsLoading()
        observeOnGroupsChanging()
        observeCamerasChange()
    }

    private fun checkCity() {
        if (mapViewModel.userCity == null) {
            openCitySelectionDialog()
        }
    }

    private fun observeOnGroupsChanging() {
        // Any change to the group selection reloads cameras for the current city; with no city
        // selected, nothing happens.
        mapViewModel.selectedGroupsNames.observe(viewLifecycleOwner) {
            mapViewModel.selectedCity.value?.let { loadCameras(it) }
        }
    }

    private fun observeCamerasChange() {
        mapViewModel.camerasResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                // A success that carries no data draws nothing.
                Status.SUCCESS -> it.data?.let { cams -> defineProperMarkers(cams) }
                Status.ERROR -> Toast.makeText(
                    requireContext(),
                    getString(R.string.map_loading_error),
                    Toast.LENGTH_SHORT
                ).show()

                Status.LOADING -> Toast.makeText(
                    requireContext(),
                    getString(R.string.map_status_loading),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun loadCameras(selectedCity: City) {
        mapViewModel.loadCamerasWithCity(selectedCity)
    }

    private fun observeOnCameraGroupsLoading() {
        mapViewModel.cameraGroupsResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    it.data?.let { data ->
                        if (data.isNotEmpty()) {
                            mapViewModel.cityInfoDownloaded = true
                            // Cities are sorted by name, so a list such as Tver, Omsk comes out as
                            // Omsk, Tver.
                            mapViewModel.cities = mapViewModel.convertCamerasGroupToCitiesList(
                                cameraGroups = data,
                                map = binding.mapView
                            ).sortedBy { city -> city.name }
                            initCity()
                        }
                    }
                    // On success the refresh spinner stops and swipe is disabled again, whether or
                    // not any data came back.
                    binding.srlCities.isRefreshing = false
                    binding.srlCities.isEnabled = false
                }

                Status.ERROR -> {
                    // Swipe is enabled only after an error.
                    binding.srlCities.isEnabled = true
                    Toast.makeText(requireContext(), it.error, Toast.LENGTH_SHORT).show()
                    binding.srlCities.isRefreshing = false
                }

                Status.LOADING -> {}
            }
        }
    }

    private fun observeOnCityChanging() {
        mapViewModel.selectedCity.observe(viewLifecycleOwner) {
            // The name is stored so that initCity can find the same city again once groups are
            // reloaded.
            mapViewModel.userCity = it.name
            changeCity(it)
        }
    }

    private fun initCity() {
        val userCity = mapViewModel.userCity
        // Matches by name and takes the first city with that name; a null or unknown stored name
        // finds nothing.
        val myCity: City? = mapViewModel.cities.firstOrNull { it.name == userCity }
        if (myCity != null) {
            mapViewModel.selectedCity.value = myCity
        } else {
            // With no matching stored city, the user is asked to pick one.
            checkCity()
        }
    }

    private fun openCitySelectionDialog() {
        // The tag check stops a second dialog from stacking, and nothing is shown until the cities
        // list has been set up.
        if (childFragmentManager.findFragmentByTag("CitySelectionDialogFragment") == null) {
            if (mapViewModel.isCitiesInit()) {
                CitySelectionDialogFragment().show(
                    childFragmentManager,
                    "CitySelectionDialogFragment"
                )
            }
        }
    }

    private fun changeCity(city: City) {
        // The layer button is shown only when the city has more than one group to switch between.
        if (city.groups.size > 1){
            MapUtils.visible(binding.ivMapLayout)
        } else MapUtils.gone(binding.ivMapLayout)
        enableAllCityGroups()
    }

    private fun enableAllCityGroups() {
        // This runs from the selectedCity observer, so the value is already set when the !! is
        // reached.
        mapViewModel.selectedCity.value!!.let { currentCity: City ->
            val listOfGroups = currentCity.groups.map { group ->
                group.name
            }
            // Setting this fires observeOnGroupsChanging, which loads the city's cameras. This
            // makes the chain city, then groups, then cameras.
            mapViewModel.selectedGroupsNames.value = listOfGroups
        }
    }

    private fun defineProperMarkers(cams: List<CameraPublic>) {
        // Markers are drawn only once some group selection exists, so a search made before any
        // city is picked shows nothing.
        if (mapViewModel.selectedGroupsNames.value != null) {
            removeMarkers()
            putMarkers(cams)
            binding.mapView.invalidate()
        }
    }

    private fun removeMarkers() {
        cluster?.let { binding.mapView.overlays.remove(it) }
    }

    private fun putMarkers(cameras: List<CameraPublic>) {
        // A new cluster is made on every refresh; removeMarkers has already taken the previous one
        // off the map.
        cluster = Cluster(BaseApp.instance, mapViewModel)
        val currentMarkers = mapViewModel.configureMarkers(
            cameras,
            binding.mapView
        )
        // Each marker built by the view model is added to the new cluster before the cluster joins
        // the map overlays.
        currentMarkers.forEach { cluster?.add(it) }
        binding.mapView.overlays.add(cluster)
        zoomOnMarkers(currentMarkers)
    }

    private fun zoomOnMarkers(markers: List<Marker>) {
        // Markers lying on a zero coordinate have no real position and are left out of the bounds
        val nonZeroMarkers = markers.filter { marker -> marker.position.longitude != 0.0 && marker.position.latitude != 0.0 }
        // If every marker sits at zero, the map keeps its current view.
        if (nonZeroMarkers.isEmpty()) return
        // Arguments are north, east, south, west. For example, markers at (55.7, 37.6) and (55.8,
        // 37.5) give north 55.8, east 37.6, south 55.7, west 37.5.
        val boundingBox = BoundingBox(
            nonZeroMarkers.maxOf { it.position.latitude },
            nonZeroMarkers.maxOf { it.position.longitude },
            nonZeroMarkers.minOf { it.position.latitude },
            nonZeroMarkers.minOf { it.position.longitude },
        )
        binding.mapView.zoomToBoundingBox(boundingBox, true)
    }

    private fun initListeners() {
        binding.apply {
            ivDefaultPosition.setOnClickListener {
                // Both coarse and fine location must be granted before findMe runs; if either is
                // refused, a toast is shown instead.
                PermissionX.init(this@OsmFragment)
                    .permissions(
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                    ).request { allGranted, _, _ ->
                        if (allGranted) {
                            findMe()
                        } else {
                            UtilsUI.coolToast(
                                requireContext(),
                                getString(R.string.permission_request_denied_toast)
                            )
                        }
                    }
            }
            ivZoomIn.setOnClickListener {
                binding.mapView.controller.zoomIn()
            }
            ivZoomOut.setOnClickListener {
                binding.mapView.controller.zoomOut()
            }
            ivMapLayout.setOnClickListener {
                // The group dialog opens only after city data has been downloaded.
                if (mapViewModel.cityInfoDownloaded) {
                    GroupSelectionDialogFragment().show(childFragmentManager, "")
                } else {
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.groups_has_not_downloaded),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun configureMapView() {
        binding.mapView.apply {
            setTileSource(TileSourceFactory.MAPNIK)
            // Keeps the map alive when its window detaches; onDestroyView calls onDetach itself.
            setDestroyMode(false)
            setTilesScaledToDpi(true)
            setHasTransientState(true)
            setMinZoomLevel(MIN_ZOOM)
            setMaxZoomLevel(MAX_ZOOM)
            setMultiTouchControls(true)
            // The built-in zoom buttons are hidden because the layout supplies its own zoom-in and
            // zoom-out icons.
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            initRotationGesture()
        }
    }

    private fun configureToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.osmToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.title_map)
        }
        setSystemBarPaddings(binding.ablMap)
        addBackButton()
    }

    private fun addBackButton() {
        binding.osmToolbar.navigationIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_back_button
        ).apply {
            this?.setTint(UtilsUI.getPrimaryColor(context))
        }
    }

    private fun initRotationGesture() {
        // The rotation overlay is added but disabled, so a two-finger twist does not rotate the
        // map.
        rotationGestureOverlay =
            RotationGestureOverlay(binding.mapView).apply { this.isEnabled = false }
        binding.mapView.overlays.add(rotationGestureOverlay)
    }

    private fun findMe() {
        // The manager and its listener are created once and reused for every later request.
        if (locationManager == null) initLocationManager()
        locationManager!!.getLastLocation()
    }

    private fun initLocationManager() {
        locationManager = LocationManager(BaseApp.instance).apply {
            setLocationListener(locationListener = object : ILocationListener {
                override fun onLocationChanged(latitude: Double, longitude: Double) {
                    // The map view may already be gone when a late fix arrives.
                    if (view == null) return
                    // Only the first fix creates the marker; later fixes just move it.
                    initUserPositionMarker(latitude, longitude)
                    val point = GeoPoint(latitude, longitude)
                    userPositionMarker!!.position = point
                    binding.mapView.apply {
                        // Removing before adding keeps one copy of the marker, placed last in the
                        // overlays.
                        overlays.remove(userPositionMarker)
                        overlays.add(userPositionMarker)
                        invalidate()
                    }
                    centralizeOnMarker(userPositionMarker!!, DEFAULT_ZOOM_FOR_USER_LOCATION)

                }

                override fun onError(message: String) {
                    // If the fragment is no longer attached, the error is dropped.
                    val ctx = context ?: return
                    Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun initUserPositionMarker(latitude: Double, longitude: Double) {
        if (userPositionMarker == null) {
            userPositionMarker = Marker(binding.mapView).apply {
                position = GeoPoint(latitude, longitude)
                icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_map_my_location)
                infoWindow = null
                // Centred horizontally with its bottom edge on the point, so the icon's tip marks
                // the location.
                setAnchor(0.5F, 1.0F)
            }
        }
    }

    private fun centralizeOnMarker(marker: Marker, zoom: Double) {
        binding.mapView.apply {
            // The zoom is set first, then the map jumps to the point and animates to the same
            // point.
            controller.setZoom(zoom)
            controller.setCenter(marker.position)
            controller.animateTo(marker.position)
        }
    }
}
