/*
 * All city cameras on a Google map (nav_main's googleMapFragment; OsmFragment stands for it where
 * Google services are missing): the public cameras of the chosen city's shown groups as clustered
 * markers. The toolbar picks the city (CityPickDialog) and searches the cameras by title; the
 * layers button picks the city's groups (GroupsAdapter); a camera's info window opens its player.
 */
package ru.sybetra.smarthome.services.cameras.map.googleMap.fragments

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
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.maps.android.clustering.ClusterManager
import com.permissionx.guolindev.PermissionX
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.FragmentGroupsPickDialogBinding
import ru.sybetra.smarthome.databinding.FragmentMapBinding
import ru.sybetra.smarthome.databinding.MapCameraPreviewBinding
import ru.sybetra.smarthome.helpers.Status
import ru.sybetra.smarthome.helpers.UtilsUI
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings
import ru.sybetra.smarthome.player.PlayerActivity
import ru.sybetra.smarthome.services.cameras.map.googleMap.adapters.GroupsAdapter
import ru.sybetra.smarthome.services.cameras.map.googleMap.helpers.MapItem
import ru.sybetra.smarthome.services.cameras.map.googleMap.viewModels.GoogleMapViewModel
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.ILocationListener
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.helpers.LocationManager
import ru.sybetra.ucamsmodule.Models.CameraPublic

/**
 * Markers can be asked for before the map exists: onMapReady arrives asynchronously after
 * getMapAsync, while the view model's cameras may already be loaded, so showMarkers quietly
 * returns until clusterManager is set and onMapReady replays the last loaded list.
 */
class GoogleMapFragment : Fragment(), OnMapReadyCallback {

    companion object {
        /**
         * Zoom level that findMe uses to centre the map on the user's position.
         */
        private const val DEFAULT_ZOOM_FOR_USER_LOCATION = 16f
        /**
         * A query of 2 characters, such as "ca", is ignored, while "cam" runs a search.
         */
        private const val MIN_SIZE_QUERY = 3
        /**
         * Padding in pixels around the bounds fitted after a cluster tap and after showMarkers.
         */
        private const val MAP_PADDING_PX = 100
    }

    private var _binding: FragmentMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private lateinit var googleMapViewModel: GoogleMapViewModel
    /**
     * Null until onMapReady and again after onDestroyView, so the zoom and find-me taps made in
     * between do nothing.
     */
    private var googleMap: GoogleMap? = null
    private var clusterManager: ClusterManager<MapItem>? = null
    /**
     * Created on the first find-me tap and reused on later taps.
     */
    private var locationManager: LocationManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Without this call, onCreateOptionsMenu is never invoked and the city and search items
        // are missing.
        setHasOptionsMenu(true)
        _binding = FragmentMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so CityPickDialog and GroupsAdapter share it.
        googleMapViewModel = ViewModelProvider(requireActivity())[GoogleMapViewModel::class.java]
        configureToolbar()
        val mapFragment = SupportMapFragment.newInstance()
        // The map fragment goes into the R.id.mapFragment container, and getMapAsync then calls
        // onMapReady once the map is ready.
        childFragmentManager.beginTransaction().replace(R.id.mapFragment, mapFragment).commit()
        mapFragment.getMapAsync(this)
        initListeners()
        initObservers()
        // The groups answer decides the next step in the groupsResponse observer: open the city
        // picker, or load the cameras of the chosen city.
        googleMapViewModel.loadGroups()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        googleMap = null
        clusterManager = null
        _binding = null
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.uiSettings.isZoomControlsEnabled = false
        // The manager listens for camera-idle, marker clicks and info-window clicks, so it
        // reclusters after every pan or zoom and routes taps to clusters or to single items.
        clusterManager = ClusterManager<MapItem>(requireContext(), map).apply {
            map.setOnCameraIdleListener(this)
            map.setOnMarkerClickListener(this)
            map.setOnInfoWindowClickListener(this)
            // Set on the manager's marker collection, so only single-camera markers use this
            // window; clusters never open one.
            markerCollection.setInfoWindowAdapter(CameraInfoWindowAdapter())
            setOnClusterClickListener { cluster ->
                val bounds = LatLngBounds.builder().apply { cluster.items.forEach { include(it.position) } }.build()
                // Fits the map to every camera in the tapped cluster; returning true consumes the
                // click, so the default marker handling does not run.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING_PX))
                true
            }
            setOnClusterItemInfoWindowClickListener { item -> openPlayer(item.number) }
        }
        // Draws cameras that arrived before the map was ready, when showMarkers had returned
        // early.
        googleMapViewModel.camerasResponse.value?.data?.let { showMarkers(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.map_menu, menu)
        val searchItem = menu.findItem(R.id.menuItemSearch)
        searchItem.icon?.setTint(UtilsUI.getPrimaryColor(requireContext()))
        menu.findItem(R.id.menuItemCity).icon?.setTint(UtilsUI.getPrimaryColor(requireContext()))
        (searchItem.actionView as SearchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Shorter queries leave the markers as they are.
                if (newText != null && newText.length >= MIN_SIZE_QUERY) {
                    googleMapViewModel.searchCameras(newText)?.let { showMarkers(it) }
                }
                // Returning false leaves the SearchView to handle the text as usual.
                return false
            }

            // Submitting adds nothing; the search already ran as the text changed.
            override fun onQueryTextSubmit(query: String?): Boolean = false
        })
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // Returning true lets the search view collapse.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // Closing the search brings back all cameras of the shown groups.
                googleMapViewModel.camerasResponse.value?.data?.let { showMarkers(it) }
                return true
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> activity?.onBackPressedDispatcher?.onBackPressed()
            R.id.menuItemCity -> openCityPickDialog()
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    private fun configureToolbar() {
        (requireActivity() as AppCompatActivity).apply {
            setSupportActionBar(binding.googleMapToolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.title = getString(R.string.title_map)
        }
        binding.googleMapToolbar.navigationIcon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_button)
            ?.apply { setTint(UtilsUI.getPrimaryColor(requireContext())) }
        setSystemBarPaddings(binding.ablMap)
    }

    private fun initListeners() {
        binding.ivZoomIn.setOnClickListener { googleMap?.animateCamera(CameraUpdateFactory.zoomIn()) }
        binding.ivZoomOut.setOnClickListener { googleMap?.animateCamera(CameraUpdateFactory.zoomOut()) }
        binding.ivLayers.setOnClickListener {
            // Groups belong to a city, so while no city is chosen the layers button opens the city
            // picker instead.
            if (googleMapViewModel.selectedCityLayout.isEmpty()) openCityPickDialog() else openGroupsDialog()
        }
        binding.ivFindMe.setOnClickListener {
            // findMe runs only when both location permissions are granted; otherwise a toast says
            // the request was denied.
            PermissionX.init(this)
                .permissions(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                .request { allGranted, _, _ ->
                    if (allGranted) findMe()
                    else UtilsUI.coolToast(requireContext(), getString(R.string.permission_request_denied_toast))
                }
        }
        // CityPickDialog, shown on this fragment's child manager, answers there once a new city is set.
        childFragmentManager.setFragmentResultListener(CityPickDialog.CITY_KEY, viewLifecycleOwner) { _, _ ->
            googleMapViewModel.loadCameras()
        }
    }

    private fun initObservers() {
        googleMapViewModel.groupsResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                // With no city chosen yet, a successful groups load opens the picker; with a city
                // already kept in the shared view model, its cameras load straight away.
                Status.SUCCESS -> if (googleMapViewModel.selectedCityLayout.isEmpty()) openCityPickDialog() else googleMapViewModel.loadCameras()
                Status.ERROR -> Toast.makeText(requireContext(), it.error, Toast.LENGTH_SHORT).show()
                Status.LOADING -> {}
            }
        }
        googleMapViewModel.camerasResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> it.data?.let { cameras -> showMarkers(cameras) }
                Status.ERROR -> Toast.makeText(requireContext(), getString(R.string.map_loading_error), Toast.LENGTH_SHORT).show()
                Status.LOADING -> {}
            }
        }
    }

    private fun openCityPickDialog() {
        // The tag check keeps repeated taps, or a repeated groups answer, from stacking a second
        // picker.
        if (childFragmentManager.findFragmentByTag("CityPickDialog") == null) {
            CityPickDialog().show(childFragmentManager, "CityPickDialog")
        }
    }

    private fun openGroupsDialog() {
        // A fresh sheet and adapter are built on each tap, both working on the shared view model.
        val dialogBinding = FragmentGroupsPickDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(requireContext())
        dialogBinding.rvGroups.adapter = GroupsAdapter(googleMapViewModel)
        // GroupsAdapter changes the view model's group ids at once; applying loads their cameras.
        dialogBinding.btnApplyGroups.setOnClickListener {
            // If every group was unticked, loadCameras posts an empty success, which clears all
            // markers.
            googleMapViewModel.loadCameras()
            dialog.dismiss()
        }
        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }

    /** Replaces the markers with these cameras and fits the map to them. */
    private fun showMarkers(cameras: List<CameraPublic>) {
        // Before onMapReady there is no manager, so nothing is drawn; onMapReady draws the cameras
        // later.
        val manager = clusterManager ?: return
        val items = cameras.map {
            MapItem(it.latitude, it.longitude, it.title.orEmpty(), it.address, it.number, true, it.markerId)
        }
        // The cluster manager's items are cleared before the new list goes in, so search results
        // and full lists replace each other rather than pile up.
        manager.clearItems()
        manager.addItems(items)
        manager.cluster()
        // A camera with either coordinate exactly 0.0 still gets a marker but is left out of the
        // fit. For example, (0.0, 37.6) is excluded. When no camera qualifies, the map stays where
        // it is.
        val placed = items.filter { it.lat != 0.0 && it.lng != 0.0 }
        if (placed.isNotEmpty()) {
            val bounds = LatLngBounds.builder().apply { placed.forEach { include(it.position) } }.build()
            googleMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, MAP_PADDING_PX))
        }
    }

    private fun openPlayer(number: String) {
        // The player receives every loaded camera's number, not only the search hits, and starts
        // on the tapped one.
        val numbers = googleMapViewModel.camerasResponse.value?.data.orEmpty().map { it.number }
        PlayerActivity.startMultiCameraLive(ArrayList(numbers), number, true)
    }

    private fun findMe() {
        if (locationManager == null) {
            // Built on the application context. The error callback re-reads the fragment's context
            // because the fragment may be detached when the answer comes.
            locationManager = LocationManager(BaseApp.instance).apply {
                setLocationListener(object : ILocationListener {
                    override fun onLocationChanged(latitude: Double, longitude: Double) {
                        // Centres on the reported position at zoom 16.
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), DEFAULT_ZOOM_FOR_USER_LOCATION))
                    }

                    override fun onError(message: String) {
                        val ctx = context ?: return
                        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        }
        // Each tap asks for one fresh fix.
        locationManager!!.getLastLocation()
    }

    /** A camera marker's window: its title over the preview frame. */
    private inner class CameraInfoWindowAdapter : GoogleMap.InfoWindowAdapter {
        /**
         * Returning null keeps the map's default window frame, which getInfoContents fills.
         */
        override fun getInfoWindow(marker: Marker): View? = null

        override fun getInfoContents(marker: Marker): View =
            MapCameraPreviewBinding.inflate(layoutInflater).apply {
                tvCameraNameMap.text = marker.title
                // The preview is always the bundled default image; no camera frame is loaded here.
                ivCameraPreviewMap.setImageResource(R.drawable.camera_preview_default)
            }.root
    }
}
