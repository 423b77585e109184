/*
 * Shows the signed-in user's cameras in a paged grid, with sorting, group filtering, search, a map
 * and an empty-state panel. Setup happens on the first resume: initFragment creates the view
 * model, builds views and listeners, registers with the camera and device managers, and observes
 * the active user. Each new user restarts the data flow: runObservers loads groups and attaches
 * the camera-list and zero-items observers, then applySavedFilters restores that user's group
 * selection. Selected group ids live in the view model and are saved to shared preferences under
 * the user's login as comma-separated text.
 */
package ru.sybetra.smarthome.services.cameras;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import ru.dalmevia.camagentmodule.CamAgentManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Constants;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.access.addNewDevice.presentation.AddCameraIntercomActivity;
import ru.sybetra.smarthome.databinding.DialogSortCamerasBinding;
import ru.sybetra.smarthome.databinding.FragmentCamerasBinding;
import ru.sybetra.smarthome.helpers.Utils;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.helpers.UtilsUIKt;
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment;
import ru.sybetra.smarthome.player.PlayerActivity;
import ru.sybetra.smarthome.services.cameras.map.googleMap.fragments.GoogleMapFragment;
import ru.sybetra.smarthome.services.cameras.map.openStreetMap.fragments.OsmFragment;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.CameraSorting;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.Models.GroupModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * Receives camera rename and favourite callbacks from UcamsManager, and new-device callbacks from
 * CamAgentManager. A new device triggers a reload.
 */
public class CamerasFragment extends BaseFragment
        implements UcamsManager.CamerasChangeListener, CamAgentManager.NewDeviceAdded {
    private CameraViewModel cameraViewModel;
    private CameraPaginationAdapter adapter;
    private FragmentCamerasBinding binding;
    /**
     * Target item size in dp, used by setupRV both to work out the column count and to set the
     * item height. View type 2 uses the big value and every other view type uses the small one.
     */
    static final int BIG_WIDTH_DP = 300;
    static final int SMALL_WIDTH_DP = 180;

    /**
     * The int argument is not used. Both constructors pass the same layout and string to
     * BaseFragment.
     */
    public CamerasFragment(int i) {
        super(R.layout.fragment_cameras, "cctv");
    }

    public CamerasFragment() {
        super(R.layout.fragment_cameras, "cctv");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setup runs on the first resume rather than in onCreateView, and only once per view.
        // The flag keeps later resumes from adding listeners and observers again; onDestroyView
        // clears it.
        if (!fragmentCreated){
            initFragment();
            fragmentCreated = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. Every other method reaches its views through this field.
        binding = FragmentCamerasBinding.inflate(inflater);
        return binding.getRoot();
    }

    private void initFragment() {
        // The view model is scoped to this fragment, so it outlives view recreation. That is why
        // onDestroyView nulls userSM: the user observer then sees the same user as new and
        // rebuilds the observers.
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        // The view model must exist first, because initViews and the adapter read the view type
        // and current sort from it.
        initViews();
        initListeners();
        UcamsManager.get().addFavoriteCamerasChangeListener(this);
        CamAgentManager.instance.addNewDeviceListener(this);

        // Observed with the view lifecycle, so the observer goes away with the view. When this
        // runs during onResume, any user value already held is delivered straight away.
        UserManager.get().getActiveUserLD().observe(getViewLifecycleOwner(), new Observer<UserModel>() {
            @Override
            public void onChanged(UserModel userSM) {
                // Null users and repeated emissions of the same user are skipped, so observers are
                // not stacked. After a view recreation userSM is null, and the same user passes
                // this check again.
                if (userSM != null && !userSM.equals(cameraViewModel.userSM)){
                    cameraViewModel.userSM = userSM;

                    // The repository is initialised and observers attached before the saved group
                    // ids are loaded and applied.
                    runObservers();
                    applySavedFilters();

                    // The small map button in the empty panel appears only when the user's
                    // services include "public_cctv".
                    if (userSM.getServices().contains("public_cctv")){
                        setSmallMapButtonVisibility(true);
                    } else {
                        setSmallMapButtonVisibility(false);
                    }
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The adapter and layout manager exist only after initFragment, so the span count and item
        // height are recomputed only once setup has run.
        if (fragmentCreated)
            setupRV();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered here so the managers stop calling back once the view is gone. They are
        // registered again on the next first resume.
        UcamsManager.get().removeCamerasChangeListener(this);
        CamAgentManager.instance.removeNewDeviceListener(this);
        // cameraViewModel is assigned only in initFragment, so it is touched only when setup ran.
        // It can still be null if the view is destroyed before the first resume.
        if (fragmentCreated)
            cameraViewModel.userSM = null;
        // Reset so the next onResume runs the full setup against the new view.
        fragmentCreated = false;
    }

    private void runObservers() {
        // getViewLifecycleOwner throws when there is no view, so the method gives up without one.
        if (getView() == null)
            return;

        cameraViewModel.initRepo();

        // The groups button is shown only with two or more groups; with zero or one there is
        // nothing to choose between. The result is posted to the app handler before any view is
        // touched. On error the button keeps its current visibility.
        cameraViewModel.getGroupList(new Callback.GroupListCallback() {
            @Override
            public void onSuccess(List<GroupModel> groups) {

                BaseApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (groups.size() < 2 ) {
                            binding.groupsBtn.setVisibility(View.GONE);
                        } else{
                            binding.groupsBtn.setVisibility(View.VISIBLE);
                        }

                    }
                });

            }

            @Override
            public void onError(int code, String status) {
            }
        });

        observeCameras();
        observeEmptyStatus();
    }

    private void observeCameras() {
        // Every emission stops the pull-to-refresh spinner and clears the loading overlay that
        // initViews showed.
        cameraViewModel.getCameraPagedList().observe(getViewLifecycleOwner(), cameraModels -> {
            binding.swipeContainer.setRefreshing(false);
            binding.clLoading.setLoaded(null);

            // An empty list clears the adapter. The empty state comes from zeroItemsEvent instead.
            if (cameraModels.size() == 0) {
                adapter.submitList(cameraModels);
                return;
            }

            // The commit callback runs once the new list is applied, so the jump to the top and
            // the app bar expansion follow the displayed data.
            adapter.submitList(cameraModels, () -> {
                binding.rv.scrollToPosition(0);
                binding.appBarLayout.setExpanded(true, true);
            });

            // The empty panel is shown only when the adapter has no items and no group is
            // selected. With a group filter active, an empty result keeps the list controls
            // visible.
            showNoCamerasView(adapter.getItemCount() == 0 && cameraViewModel.selectedGroups.isEmpty());
        });
    }

    private void observeEmptyStatus() {
        // The Boolean value is ignored. Any emission shows the empty panel, but only while no
        // group filter is selected; otherwise it hides the panel.
        cameraViewModel.zeroItemsEvent.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean fetchState) {
                showNoCamerasView(cameraViewModel.selectedGroups.isEmpty());
            }
        });
    }

    /**
     * true hides the controls, list and big map button and shows the empty panel; false does the
     * reverse. The empty message is long or short depending on the provider's "public_cctv"
     * service.
     */
    private void showNoCamerasView(boolean show) {
        if (show){
            binding.control.setVisibility(View.GONE);
            binding.swipeContainer.setVisibility(View.GONE);
            binding.clNoCameras.clNoCameras.setVisibility(View.VISIBLE);
            binding.bigMapBtn.bigMapBtn.setVisibility(View.GONE);
            setBigMapButtonVisibility(false);
            setNoCamerasMessage(BaseApp.getInstance().hasProviderService("public_cctv"));
        } else {
            binding.control.setVisibility(View.VISIBLE);
            binding.swipeContainer.setVisibility(View.VISIBLE);
            binding.clNoCameras.clNoCameras.setVisibility(View.GONE);
            setSmallMapButtonVisibility(UserManager.get().getActiveUser().getServices().contains("public_cctv"));
            setBigMapButtonVisibility(BaseApp.getInstance().hasProviderService("public_cctv"));
        }

        // Both branches recompute the add-camera button. It is shown only when the user's provider
        // id matches one of Constants.SYBETRA_PROVIDERS.
        boolean isProvider = false;
        for (int id: Constants.SYBETRA_PROVIDERS){
            if (cameraViewModel.getUser().getProviderId() == id)
                isProvider = true;
        }

        binding.clNoCameras.addCameraBtn.setVisibility(isProvider ? View.VISIBLE : View.GONE);
    }

    /**
     * The long prompt is used when the provider offers "public_cctv", the short one otherwise.
     */
    private void setNoCamerasMessage(boolean hasService){
        if (hasService)
            binding.clNoCameras.tvNoCameras.setText(getString(R.string.no_cameras_prompt));
        else
            binding.clNoCameras.tvNoCameras.setText(getString(R.string.no_cameras_prompt_short));
    }

    private void setBigMapButtonVisibility(boolean visibleService){
        if (visibleService)
            binding.bigMapBtn.bigMapBtn.setVisibility(View.VISIBLE);
        else
            binding.bigMapBtn.bigMapBtn.setVisibility(View.GONE);
    }

    /**
     * The loading overlay stays until the first camera-list emission clears it. Pull-to-refresh
     * starts disabled.
     */
    private void initViews() {
        binding.clLoading.show();
        sortTitle();
        // Uses the same view-type-to-icon mapping as the switch button listener.
        binding.switchViewBtn.setIcon(BaseApp.getInstance().getResources().getDrawable(
                cameraViewModel.getViewType() == 2 ?
                        R.drawable.ic_camera_view_small :
                        R.drawable.ic_camera_view_big
        ));
        setCamerasPaginationAdapter();
        binding.swipeContainer.setEnabled(false);

        // userSM may still be null here, because it is only set by the user observer. In that case
        // the button stays hidden until showNoCamerasView recomputes it.
        boolean isProvider = false;
        for (int id: Constants.SYBETRA_PROVIDERS){
            if (cameraViewModel.userSM != null && id == cameraViewModel.userSM.getProviderId()){
                isProvider = true;
            }
        }

        if (isProvider)
            binding.clNoCameras.addCameraBtn.setVisibility(View.VISIBLE);
        else binding.clNoCameras.addCameraBtn.setVisibility(View.GONE);
    }

    private void initListeners() {
        setSearchViewClick();
        setNoCamerasClickListener();
        setSwipeRefreshListener();
        setViewTypeOnClickListener();
        setSortOnClickListener();
        setMapClickListener();
        setGroupsOnClickListener();
    }

    private void setSearchViewClick() {
        binding.searchBtn.setOnClickListener(v -> openSearchCameraList());
    }

    private void setSmallMapButtonVisibility(boolean visibilitySmallMapBtn){
        if (visibilitySmallMapBtn)
            binding.clNoCameras.smallMapBtn.setVisibility(View.VISIBLE);
        else
            binding.clNoCameras.smallMapBtn.setVisibility(View.GONE);
    }

    private void setSwipeRefreshListener() {
        // Offline, the spinner is stopped and a toast is shown, with no reload. Online, loadData
        // runs and the list observer stops the spinner when data arrives.
        binding.swipeContainer.setOnRefreshListener(() -> {
            if (Utils.hasConnection()) {
                cameraViewModel.loadData();
            } else {
                binding.swipeContainer.setRefreshing(false);
                UtilsUI.CoolToast(getString(R.string.connection_error), Toast.LENGTH_LONG);
            }
        });
    }

    private void setNoCamerasClickListener() {
        binding.clNoCameras.smallMapBtn.setOnClickListener(v -> {
            onMapClicked();
        });
        binding.clNoCameras.addCameraBtn.setOnClickListener(v -> {
            AddCameraIntercomActivity.start(requireContext());
        });
    }

    private void setCamerasPaginationAdapter() {
        // A click on an inactive camera only shows a toast: "%t%" in the string is replaced by the
        // inactivity start date, followed by the reason. Any other click opens the live player
        // over every currently loaded camera, in list order, starting at the clicked one.
        adapter = new CameraPaginationAdapter((view, cameraModel, position) -> {

            String inactiveReason = cameraModel.getInactivityReason();
            if (inactiveReason != null){
                UtilsUI.CoolToast(getString(R.string.camera_inactive_since)
                        .replace("%t%", Utils.millsToDateString(cameraModel.getInactivityStart(), false, null))
                        .concat("\n")
                        .concat(cameraModel.getInactivityReason()), Toast.LENGTH_LONG);
            } else {
                ArrayList<String> cameraList = new ArrayList<>();

                // The current list is null until the first submission, so clicks before then do
                // nothing.
                if (adapter.getCurrentList() == null) return;

                // Works on a snapshot of the loaded items, so the order and the position search
                // both use one fixed list even if paging changes the live list.
                List<CameraModel> snapshot = adapter.getCurrentList().snapshot();
                int clickedPos = -1;

                // The clicked camera is matched by number, not by the adapter position. For
                // example, if the clicked camera's number sits at index 5 of the snapshot, the
                // player starts at index 5.
                for (int i = 0; i < snapshot.size(); i++) {
                    CameraModel camera = snapshot.get(i);

                    if (camera.getNumber().equals(cameraModel.getNumber())) {
                        clickedPos = i;
                        break;
                    }
                }

                // If the camera is no longer in the snapshot, nothing opens.
                if (clickedPos < 0) return;

                for (CameraModel camera : snapshot) {
                    cameraList.add(camera.getNumber());
                }

                if (snapshot.size() > clickedPos) {
                    PlayerActivity.startMultiCameraLive(cameraList,
                            snapshot.get(clickedPos).getNumber(), true);
                }
            }
        }, cameraViewModel.getViewType());

        binding.rv.setAdapter(adapter);
        // setupRV casts the layout manager to GridLayoutManager, so it must be set first. The
        // single starting span is replaced right away.
        binding.rv.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        setupRV();
    }

    private void setViewTypeOnClickListener() {
        binding.switchViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between 2 and 1. A current value of 2 becomes 1, and any other value
                // becomes 2.
                cameraViewModel.setViewType(cameraViewModel.getViewType() == 2 ? 1 : 2);

                binding.switchViewBtn.setIcon(BaseApp.getInstance().getResources().getDrawable(
                        cameraViewModel.getViewType() == 2 ?
                                R.drawable.ic_camera_view_small :
                                R.drawable.ic_camera_view_big
                ));


                // Re-applies the span count, item height and adapter view type for the new mode.
                setupRV();
            }
        });
    }

    private void setGroupsOnClickListener() {
        binding.groupsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGroupsDialog();
            }
        });
    }

    private void setMapClickListener() {
        binding.bigMapBtn.bigMapBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onMapClicked();
            }
        });
    }

    private void setSortOnClickListener() {
        binding.sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });
    }

    private void onMapClicked(){
        // The Google map opens only when the user has map settings, chose Google, and the device
        // has Google services. Every other case opens the OpenStreetMap fragment. Both replace
        // rootMainServicesView and go on the back stack, so Back returns here.
        if (cameraViewModel.isUserHasSettings()){
            if (cameraViewModel.isSetToGoogleMap() && cameraViewModel.hasGoogleServices(requireContext())){
                getParentFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.rootMainServicesView, new GoogleMapFragment())
                        .commit();
            } else {
                getParentFragmentManager()
                        .beginTransaction()
                        .addToBackStack(null)
                        .replace(R.id.rootMainServicesView, new OsmFragment())
                        .commit();
            }
        } else {
            getParentFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.rootMainServicesView, new OsmFragment())
                    .commit();
        }

    }

    private void openSearchCameraList(){
        // Replaces cameraFragmentRootView, a different container from the one the map uses, and
        // goes on the back stack.
        getParentFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.cameraFragmentRootView, SearchCameraListFragment.Companion.getInstance())
                .commit();
    }

    @Override
    public void onRenamed(String number, String newName) {
        if (adapter.getCurrentList() == null) return;
        for (CameraModel cam : adapter.getCurrentList()) {
            if (cam.getNumber().equals(number)) {

                BaseApp.getHandler().post(()-> {
                    cam.setTitle(newName);
                    adapter.notifyItemChanged(adapter.getCurrentList().indexOf(cam));
                });
            }
        }
    }

    @Override
    public void onFavoriteChanged(List<String> cameras, boolean fav) {}

    /**
     * View type 2 gives fewer, larger items (300 dp); any other type uses 180 dp. The same width
     * decides both the column count and the item height.
     */
    private void setupRV() {
        int spanCount;

        if (cameraViewModel.getViewType() == 2){
            spanCount = UtilsUIKt.Companion.calculateColumnsForRV(BIG_WIDTH_DP);
            adapter.setItemHeight(UtilsUI.dpToPx(BIG_WIDTH_DP));
        }
        else{
            spanCount = UtilsUIKt.Companion.calculateColumnsForRV(SMALL_WIDTH_DP);
            adapter.setItemHeight(UtilsUI.dpToPx(SMALL_WIDTH_DP));
        }

        GridLayoutManager layoutManager = (GridLayoutManager) binding.rv.getLayoutManager();
        layoutManager.setSpanCount(spanCount);
        adapter.setViewType(cameraViewModel.getViewType());
    }

    private void showSortDialog() {
        // This local binding shadows the fragment's binding field. sortTitle still updates the
        // fragment's sort button.
        DialogSortCamerasBinding binding = DialogSortCamerasBinding.inflate(getLayoutInflater());
        BottomSheetLayout bottomSheetLayout = new ru.sybetra.smarthome.views.BottomSheetLayout(binding);

        // Each option stores the new sort in the view model, refreshes the button label and closes
        // the sheet. The user-defined order has a label in sortTitle but is not offered here.
        binding.mbSortByAddress.setOnClickListener(view -> {
            cameraViewModel.setCurrentSort(CameraSorting.CAM_ORDER_ADDRESS_ASC);
            sortTitle();
            bottomSheetLayout.dismiss();
        });

        binding.mbSortByTitle.setOnClickListener(view -> {
            cameraViewModel.setCurrentSort(CameraSorting.CAM_ORDER_TITLE_ASC);
            sortTitle();
            bottomSheetLayout.dismiss();
        });

        binding.mbSortByDate.setOnClickListener(view -> {
            cameraViewModel.setCurrentSort(CameraSorting.CAM_ORDER_CREATE_DESC);
            sortTitle();
            bottomSheetLayout.dismiss();
        });

        bottomSheetLayout.show(getChildFragmentManager(), null);
    }

    /**
     * Any sort value without its own case is labelled as title ascending.
     */
    private void sortTitle() {
        switch (cameraViewModel.getCurrentSort()) {
            case CAM_ORDER_USER:
                binding.sort.setText(R.string.sort_user);
                break;
            case CAM_ORDER_ADDRESS_ASC:
                binding.sort.setText(R.string.sort_addr_asc);
                break;
            case CAM_ORDER_TITLE_ASC:
                binding.sort.setText(R.string.sort_title_asc);
                break;
            case CAM_ORDER_CREATE_DESC:
                binding.sort.setText(R.string.sort_date_created);
                break;
            default:
                binding.sort.setText(R.string.sort_title_asc);
        }
    }

    private void showGroupsDialog() {

        View mainDialog = getLayoutInflater().inflate(R.layout.dialog_camera_select_groups, null);
        LinearLayout container = mainDialog.findViewById(R.id.container);
        Button okBtn = mainDialog.findViewById(R.id.okBtn);
        Button selAll = mainDialog.findViewById(R.id.selectAll);

        cameraViewModel.getGroupList(new Callback.GroupListCallback() {
            @Override
            public void onSuccess(List<GroupModel> groups) {
                BaseApp.getHandler().post(
                        () -> {
                            for (GroupModel group : groups) {
                                // Each checkbox's view id is the group id, so later code reads the
                                // group id from it. A box starts checked when that id is already
                                // selected.
                                CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.camera_group_item_single, null);
                                cb.setText(group.getName());
                                cb.setId(group.getId());
                                for (int i : cameraViewModel.getSelectedGroups()) {
                                    if (i == group.getId()) {
                                        cb.setChecked(true);
                                    }
                                }
                                // Toggling edits the view model's selected list directly.
                                // Integer.valueOf makes remove drop the id by value instead of by
                                // index.
                                cb.setOnCheckedChangeListener((compoundButton, b) -> {
                                    if (b) {
                                        cameraViewModel.getSelectedGroups().add(cb.getId());
                                        Log.d("TAG", "onCheckedChanged: " + cb.getId());
                                    } else {
                                        cameraViewModel.getSelectedGroups().remove(Integer.valueOf(cb.getId()));
                                    }
                                });
                                // Keeps the container's last existing child at the end by
                                // inserting before it. One child gives index 0; three children
                                // give index 2. With no children the index is -1, which appends.
                                int index = container.getChildCount() == 1 ? 0 : container.getChildCount() - 1;
                                container.addView(cb, index);
                            }
                            if (cameraViewModel.isStateButtonSelectAll()){
                                selAll.setText(getString(R.string.reset));
                            } else {
                                selAll.setText(getString(R.string.select_all));
                            }

                            ru.sybetra.smarthome.views.BottomSheetLayout bottomSheetLayout = new ru.sybetra.smarthome.views.BottomSheetLayout(mainDialog);
                            bottomSheetLayout.show(getChildFragmentManager(), null);
                            selAll.setOnClickListener(view -> {
                                cameraViewModel.setStateButtonSelectAll(!cameraViewModel.isStateButtonSelectAll());
                                // Sets every child except the last, matching the insert rule that
                                // keeps that child after the checkboxes. Only boxes whose state
                                // actually changes fire their listeners and update the selected
                                // list.
                                for (int i = 0; i < container.getChildCount() - 1; i++){
                                    if (i >= 0) {
                                        CheckBox cb = ((CheckBox) container.getChildAt(i));
                                        cb.setChecked(cameraViewModel.isStateButtonSelectAll());
                                    }
                                }
                                if (cameraViewModel.isStateButtonSelectAll()){
                                    selAll.setText(getString(R.string.reset));
                                } else {
                                    selAll.setText(getString(R.string.select_all));
                                }
                            });

                            // Only OK saves and applies the filter. Closing the sheet any other
                            // way leaves the in-memory selection edited but neither saved nor
                            // applied.
                            okBtn.setOnClickListener(view -> {
                                saveSelectedFilters();
                                cameraViewModel.applyGroupFilter();
                                bottomSheetLayout.dismiss();
                            });
                        });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * Reads the saved ids under the user's login. For example, "3,7," splits into ["3","7"]
     * because split drops trailing empty strings, so the selection becomes [3, 7]. With nothing
     * saved, the filter is applied with whatever selection the view model already holds.
     */
    private void applySavedFilters() {

        if (cameraViewModel.getUser() != null) {
            String login = cameraViewModel.getUser().getLogin();
            String selectedGroups = BaseApp.getSharedPreferences().getString(login, null);

            if (selectedGroups != null && !selectedGroups.isEmpty()) {
                String[] values = selectedGroups.split(",");

                cameraViewModel.setSelectedGroups(new ArrayList<>());

                for (String id : values) {
                    cameraViewModel.getSelectedGroups().add(Integer.parseInt(id));
                }
                cameraViewModel.applyGroupFilter();
            } else {
                cameraViewModel.applyGroupFilter();
            }
        }
    }

    /**
     * Writes each id followed by a comma. [3, 7] becomes "3,7,", and an empty selection becomes
     * "", which applySavedFilters treats the same as nothing saved.
     */
    private void saveSelectedFilters(){
        StringBuilder forSave;
        forSave = new StringBuilder();

        List<Integer> selectedGroups = cameraViewModel.getSelectedGroups();

        for (int i = 0; i < selectedGroups.size(); i++) {
            forSave.append(selectedGroups.get(i)).append(",");
        }

        BaseApp.getSharedPreferences().edit().putString(cameraViewModel.getUser().getLogin(),
                forSave.toString()).apply();
    }

    @Override
    public void onDeviceChanged() {
        // Called when the device agent reports a new device, so the camera list is reloaded to
        // include it.
        cameraViewModel.loadData();
    }
}
