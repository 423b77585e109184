/*
 * Plays live video from one or more cameras, with one swipeable page per camera, and adds door,
 * barrier, archive, events, favourites and joystick controls. Factory methods pack camera numbers
 * and flags into arguments, and onCreate unpacks them. onViewCreated loads camera details when
 * none are cached, then createPlayer builds the pages and initPagerIfReady attaches the pager.
 * Each page selection in onPageSelected points the shared player at that page's view and stream
 * URL. Settings callbacks and token expiry rebuild the URL the same way: realtime picks LLHLS when
 * the camera allows it, otherwise RTSP, and non-realtime picks HLS.
 */
package ru.sybetra.smarthome.player;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.GestureController;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.sybetra.authmodule.UserManager;
import ru.sybetra.simpleplayer.SimplePlayer;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.NavigationPlayerKt;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.events.activities.CamerasEventActivity;
import ru.sybetra.smarthome.events.passages.presentation.activity.PassageHistoryActivity;
import ru.sybetra.smarthome.events.skudHistory.presentation.SkudHistoryActivity;
import ru.sybetra.smarthome.helpers.Status;
import ru.sybetra.smarthome.helpers.Utils;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.player.camera_settings.CameraSettingsDialog;
import ru.sybetra.smarthome.player.connection_sip_monitors.ConnectionSipMonitorsActivity;
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickButtonDirection;
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickPressListener;
import ru.sybetra.smarthome.player.custom_views.joystick.JoystickView;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

public class PlayerLiveFragment extends PlayerBaseFragment implements View.OnClickListener,
        JoystickPressListener, ViewPager.OnPageChangeListener, GestureController.OnGestureListener, SimplePlayer.PlayerEvent {

    private static final String ARG_LIST = "list";
    private static final String ARG_START = "cam_start";
    private static final String ARG_OPENABLE = "can_open";
    private static final String ARG_BARRIER_ID = "barrier_id";
    private static final String ARG_PLAYER_TYPE = "player_type";
    private static final String ARG_IS_REALTIME = "is_realtime";
    /**
     * Boxed sentinel for "no barrier id given"; it is compared with equals, so the value matters,
     * not the instance.
     */
    private static final Integer UNDEFINED = -1;
    private static final PlayerType DEFAULT_PLAYER_TYPE = PlayerType.CAMERA;

    private ViewPager pager;
    private PagerAdapter adapter;

    public interface Attached {
        void onAttached();
    }

    private boolean isRealtime = true;
    private JoystickView joystick;
    private SkudModel skudModel;
    private Barrier barrier;

    /**
     * Camera numbers from the arguments, in order, with JSON nulls skipped; these are passed to
     * the detail loader.
     */
    private final List<String> camerasList = new ArrayList<>();
    /**
     * Number of the camera to open first; onPageSelected later overwrites it with the shown camera
     * so the pager and activity agree.
     */
    private String startCamera;
    /**
     * Set only by the barrier factory; when it is not UNDEFINED the open button uses it instead of
     * the barrier found in createPlayer.
     */
    private Integer barrierId = UNDEFINED;
    /**
     * Starts from the arguments and is recomputed in createPlayer; it drives the open button's
     * visibility and whether the events button shows a choice of history types.
     */
    private boolean isOpenable;

    private final int errCount = 0;

    @Override
    public void onEnableMotionControl(boolean isEnabled) {
        activityViewModel.switchMotionControl(isEnabled);
    }

    @Override
    public boolean isMotionControlEnabled() {
        return Boolean.TRUE.equals(activityViewModel.getShouldShowMotionControl().getValue());
    }

    /**
     * Turning no-delay on stores RTSP in the player settings, then rebuilds the URL from the same
     * flag: on gives LLHLS or RTSP by camera support, off gives HLS, and the player restarts on
     * it.
     */
    @Override
    public void onEnableNoDelay(boolean isEnabled) {
        super.onEnableNoDelay(isEnabled);
        player.getSettings().setRtsp(isEnabled);
        UcamsManager.StreamType type = isEnabled ? viewModel.camera.isLlhlsEnabled() ? UcamsManager.StreamType.STREAM_TYPE_LLHLS : UcamsManager.StreamType.STREAM_TYPE_RTSP : UcamsManager.StreamType.STREAM_TYPE_HLS;
        viewModel.lastUrl = UcamsManager.get().withMedia().getStreamURL(viewModel.camera, type, viewModel.currentStream);
        player.restartPlayer(viewModel.lastUrl);
    }

    /**
     * The stream index is stored before the URL is built, so later rebuilds in onPageSelected and
     * OnEvent reuse this choice; the stream type follows the player's realtime setting.
     */
    @Override
    public void onChangeStream(int number) {
        super.onChangeStream(number);
        viewModel.currentStream = number;
        UcamsManager.StreamType type = player.getSettings().getRealtime() ? viewModel.camera.isLlhlsEnabled() ? UcamsManager.StreamType.STREAM_TYPE_LLHLS : UcamsManager.StreamType.STREAM_TYPE_RTSP : UcamsManager.StreamType.STREAM_TYPE_HLS;
        viewModel.lastUrl = UcamsManager.get().withMedia().getStreamURL(viewModel.camera, type, number);
        player.restartPlayer(viewModel.lastUrl);
    }

    @Override
    public void onRestartPlayer() {
        super.onRestartPlayer();
        player.restartPlayer(viewModel.lastUrl);
    }

    @Override
    public void onLoading(boolean enable) {
        super.onLoading(enable);
        player.showLoading(enable);
    }

    @Override
    public void onOpenCameraSettings(String url) {
        super.onOpenCameraSettings(url);
        showSettingsDialog(url);
    }

    @Override
    public void onNavigateToTimezone() {
        super.onNavigateToTimezone();
        // The timezone screen returns a value through this callback, which reopens the settings
        // dialog with it; the null return satisfies the Kotlin function type.
        NavigationPlayerKt.replaceWithTimezoneFragment(this, value -> {
            showSettingsDialog(value);
            return null;
        });
    }

    @Override
    public void onNavigateToAnalytics() {
        super.onNavigateToAnalytics();
        // A null preview URL means nothing to analyse, so the user gets a toast and no navigation.
        String url = UcamsManager.get().withMedia().getPreviewURL(getCurrentCamera(), false);
        if (url == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.no_camera_preview));
            return;
        }

        // Validity is checked asynchronously, and only an image URL reported valid opens the
        // detection zones screen.
        UcamsManager.get().withMedia().isValidImageUrl(url, (isValid) -> {
            if (isValid) {
                NavigationPlayerKt.replaceWithDetectionZonesFragment(this, url);
            } else {
                UtilsUI.coolToast(requireContext(), getString(R.string.no_camera_preview));
            }
            return null;
        });
    }

    @Override
    public void onNavigateToConnectSipMonitors() {
        super.onNavigateToConnectSipMonitors();
        // Opening SIP monitors needs the access point's id and house, so without a matching access
        // point only a toast is shown.
        final SkudModel selectedSkud = getCurrentSkud();
        if (selectedSkud == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.description_something_wrong));
            return;
        }

        int skudId = selectedSkud.getId();
        int interShemeHouseId = selectedSkud.getHouse();
        ConnectionSipMonitorsActivity.startActivity(requireContext(), skudId, interShemeHouseId);
    }

    /**
     * The single number is wrapped in a JSON array so that every factory shares one argument
     * format; a null number becomes a JSON null, which onCreate skips.
     */
    public static PlayerLiveFragment createSingleCameraPlayer(String number, boolean isRealtime) {
        PlayerLiveFragment fragment = new PlayerLiveFragment();
        JsonArray array = new JsonArray();
        array.add(number);
        final Bundle args = new Bundle();
        args.putString(ARG_LIST, array.toString());
        args.putBoolean(ARG_IS_REALTIME, isRealtime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
    }

    /**
     * No ARG_OPENABLE is stored, so the open button depends only on what createPlayer finds for
     * the start camera.
     */
    public static PlayerLiveFragment createMultiCameraPlayer(ArrayList<String> numbers, String start, boolean isRealtime) {
        PlayerLiveFragment fragment = new PlayerLiveFragment();
        JsonArray array = new JsonArray();
        for (String object : numbers) array.add(object);
        final Bundle args = new Bundle();
        args.putString(ARG_LIST, array.toString());
        args.putString(ARG_START, start);
        args.putBoolean(ARG_IS_REALTIME, isRealtime);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * The access point is looked up by id, and its camera becomes the only page; when no access
     * point has this id the list stays empty. No start camera is stored, so onCreate looks up the
     * access point by a null number.
     */
    public static PlayerLiveFragment createMultiCameraSkudPlayer(int skudId) {
        PlayerLiveFragment fragment = new PlayerLiveFragment();
        JsonArray array = new JsonArray();
        if (SkudManager.get().withSkud().getSkudById(skudId) != null)
            array.add(SkudManager.get().withSkud().getSkudById(skudId).getCameraNumber());
        final Bundle args = new Bundle();
        args.putString(ARG_LIST, array.toString());
        args.putBoolean(ARG_OPENABLE, true);
        args.putBoolean(ARG_IS_REALTIME, true);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Only this factory stores a barrier id and the BARRIER player type; barrierId is unboxed by
     * putInt, so it must not be null.
     */
    public static PlayerLiveFragment createMultiCameraBarrierPlayer(Integer barrierId, ArrayList<String> numbers, String start, boolean isRealtime) {
        PlayerLiveFragment fragment = new PlayerLiveFragment();
        final JsonArray array = new JsonArray();
        for (String number : numbers) array.add(number);
        final Bundle args = new Bundle();
        args.putString(ARG_LIST, array.toString());
        args.putString(ARG_START, start);
        args.putBoolean(ARG_OPENABLE, true);
        args.putInt(ARG_BARRIER_ID, barrierId);
        args.putString(ARG_PLAYER_TYPE, PlayerType.BARRIER.name());
        args.putBoolean(ARG_IS_REALTIME, isRealtime);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // With no arguments, every field keeps its default: an empty camera list, realtime on, and
        // no barrier.
        if (getArguments() == null) return;

        // Example: the argument ["12",null,"15"] yields camerasList [12, 15].
        for (JsonElement object : JsonParser.parseString(getArguments().getString(ARG_LIST)).getAsJsonArray())
            if (!object.isJsonNull()) camerasList.add(object.getAsString());

        startCamera = getArguments().getString(ARG_START, null);
        isOpenable = getArguments().getBoolean(ARG_OPENABLE, false);
        isRealtime = getArguments().getBoolean(ARG_IS_REALTIME, true);
        barrierId = getArguments().getInt(ARG_BARRIER_ID, UNDEFINED);
        // A provisional lookup by start camera; createPlayer replaces it once the camera details
        // are loaded.
        skudModel = SkudManager.get().withSkud().getSkudByCameraNumber(startCamera);
    }

    private void openEventTypeBottomDialog() {
        // Insertion order sets the list positions, so positions 0, 1 and 2 in the listener match
        // these three entries; two equal labels would merge into one entry and shift the later
        // positions.
        final Map<String, Boolean> options = new LinkedHashMap<>();
        options.put(getString(R.string.call_history), true);
        options.put(getString(R.string.camera_events), true);
        options.put(getString(R.string.passages_by_keys), true);

        final BottomSheetLayout.OnClickItem listener = (layout, position) -> {

            switch (position) {
                case 0:
                    SkudHistoryActivity.Companion.startActivity();
                    break;
                case 1:
                    CamerasEventActivity.startActivity(currentCamera);
                    break;
                // Passage history needs an access point, so a camera without one gets a toast
                // instead.
                case 2:
                    SkudModel currentSkud = getCurrentSkud();
                    if (currentSkud == null) {
                        UtilsUI.coolToast(getString(R.string.player_events_skud_not_found));
                    } else {
                        PassageHistoryActivity.startActivity(
                                requireContext(),
                                currentSkud.getId(),
                                currentSkud.getCameraNumber()
                        );
                    }
                    break;
                default:
                    UtilsUI.coolToast(getString(R.string.player_events_dialog_error));
            }

            if (layout != null) {
                layout.dismiss();
            }
        };

        final BottomSheetLayout bottomDialog = BottomSheetLayout.createListDialog(requireContext(), options, listener);
        bottomDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Cameras already held by the view model are reused without another request; otherwise the
        // pages are built only after loading succeeds.
        if (viewModel.cameras == null) {
            viewModel.loadCamerasDetail(camerasList, new Callback.CameraListCallback() {
                @Override
                public void onSuccess(List<CameraModel> cams, int total) {
                    viewModel.cameras = cams;
                    createPlayer();
                }

                @Override
                public void onError(int status, String message) {
                    // The load error may arrive after the fragment has been detached, when
                    // requireContext would throw.
                    if (isAdded()) {
                        UtilsUI.coolToast(requireContext(), getString(R.string.camera_load_data_error));
                    }
                }
            });
        } else {
            createPlayer();
        }
        // Runs without waiting for the camera load, so the observers are bound to this view's
        // lifecycle either way.
        initObservers();
    }

    private void initObservers() {
        observeOpenBarrierResponse();
        // Tied to the view lifecycle, not the fragment's: the player pauses on pause and on stop,
        // and is released when the view is destroyed.
        getViewLifecycleOwner().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onDestroy(owner);
                if (player != null) {
                    player.release();
                }
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onPause(owner);
                if (player != null) {
                    player.pause();
                }
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onStop(owner);
                if (player != null) {
                    player.pause();
                }
            }
        });

        // Motion-control state lives in the activity view model, so the joystick follows it across
        // fragment swaps.
        this.activityViewModel.getShouldShowMotionControl().observe(getViewLifecycleOwner(), isActive -> {
            joystick.setVisibility(isActive ? View.VISIBLE : View.GONE);
        });
    }

    private void observeOpenBarrierResponse() {
        viewModel.openBarrierResponse.observe(getViewLifecycleOwner(), result -> {
            if (result.getStatus() == Status.SUCCESS) {
                UtilsUI.coolToast(requireContext(), requireContext().getString(R.string.opened));
            } else {
                UtilsUI.coolToast(requireContext(), this.getString(R.string.error));
            }
        });
    }

    /**
     * A null camera list or an out-of-range index is caught and yields null, so callers must
     * handle a missing camera.
     */
    @Override
    protected CameraModel getCurrentCamera() {
        try {
            return viewModel.cameras.get(viewModel.currentIndex);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Building is posted to the main handler, and initPagerIfReady checks isAdded again because
     * the fragment may detach before the post runs.
     */
    private void createPlayer() {
        if (!isAdded()) return;
        BaseApp.getHandler().post(() -> {
            int position = 0;
            final List<PlayFragment> fragments = new ArrayList<>();
            for (CameraModel objects : viewModel.cameras) {
                PlayFragment fragment = new PlayFragment();
                fragment.cameraNumber = objects.getNumber();
                fragments.add(fragment);
                // Example: cameras [A, B, C] with startCamera B give position 1; an unmatched or
                // null start camera leaves position 0.
                if (startCamera != null && startCamera.equals(objects.getNumber())) {
                    position = viewModel.cameras.indexOf(objects);
                    viewModel.currentIndex = position;
                    startCamera = objects.getNumber();
                }
            }
            // Only an empty camera list reaches this check, since 0 <= 0; the activity is then
            // closed because no page can be shown.
            if (viewModel.cameras.size() <= position) {
                Utils.printError(":: createPlayer :: неверный индекс камеры");
                requireActivity().finish();
                return;
            }
            skudModel = getCurrentSkud();
            barrier = getCurrentBarrier();
            // Opening is offered when the current camera has an access point, or has a barrier
            // whose state is OPENED.
            isOpenable = skudModel != null || (barrier != null && barrier.isState() == StateOpenButton.OPENED);
            openBtn.setVisibility(isOpenable ? View.VISIBLE : View.GONE);
            configFavButton();
            initPagerIfReady(position, fragments);
        });
    }

    /**
     * FragmentPagerAdapter asks getItem only when its manager holds no fragment under that page's
     * tag, so leftovers from a saved state would hide the new pages and their callbacks.
     */
    private void initPagerIfReady(int position, List<PlayFragment> fragments) {
        if (!isAdded()) return;
        // Pages restored by the child fragment manager are dropped so the adapter adds the
        // fragments built for this view.
        FragmentTransaction stale = getChildFragmentManager().beginTransaction();
        for (Fragment restored : getChildFragmentManager().getFragments())
            if (restored instanceof PlayFragment) stale.remove(restored);
        stale.commitNowAllowingStateLoss();
        // With this behaviour only the visible page is resumed; neighbouring pages stay started.
        adapter = new PagerAdapter(getChildFragmentManager(), fragments,
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);

        // ViewPager reports a selection only when the item changes, and a new adapter already sits
        // on page 0, so that case calls onPageSelected directly.
        if (position > 0) pager.setCurrentItem(position);
        else onPageSelected(position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedStates) {
        View view;
        // Both layouts must define every id looked up below, or findViewById returns null and the
        // listener calls fail.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            view = inflater.inflate(R.layout.fragment_player_live_port, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_player_live_land, container, false);
        }
        pager = view.findViewById(R.id.livePager);
        controlView = view.findViewById(R.id.controlLayout);
        pager.setOnClickListener(this);
        title = view.findViewById(R.id.title);
        back = view.findViewById(R.id.back);
        back.setOnClickListener(this);
        favBtn = view.findViewById(R.id.favBtn);
        favBtn.setOnClickListener(this);
        eventBtn = view.findViewById(R.id.eventsBtn);
        eventBtn.setOnClickListener(this);
        archBtn = view.findViewById(R.id.archBtn);
        archBtn.setOnClickListener(this);
        openBtn = view.findViewById(R.id.openBtn);
        openBtn.setOnClickListener(this);
        // First guess from the arguments; createPlayer sets the final visibility once the camera
        // is known.
        openBtn.setVisibility(isOpenable ? View.VISIBLE : View.GONE);
        stngBtn = view.findViewById(R.id.settingsBtn);
        stngBtn.setOnClickListener(this);
        btnFullscreen = view.findViewById(R.id.btnFullscreen);
        btnFullscreen.setOnClickListener(this);

        joystick = view.findViewById(R.id.joystick);
        joystick.setDirectionalOnPressListener(this);

        return view;
    }

    /**
     * Shows the camera settings dialog unless it is already shown
     */
    private void showSettingsDialog(String cameraNumber) {
        try {
            // The tag lookup stops a second dialog from stacking; any exception while building or
            // showing it is swallowed, so no dialog appears.
            if (!isAdded() || getChildFragmentManager().findFragmentByTag("CameraSettingsDialog") != null) {
                return;
            }
            // Gets the user's login, the current camera, the given value, the realtime flag, the
            // stream count and the selected stream, so the dialog opens on the current settings.
            CameraSettingsDialog settingsDialog = CameraSettingsDialog.newInstance(
                    viewModel.user.getLogin(),
                    viewModel.camera.getNumber(),
                    cameraNumber,
                    player.getSettings().getRealtime(),
                    viewModel.camera.getStreamsCount(),
                    viewModel.currentStream
            );
            settingsDialog.setPlayerInteractor(this);
            settingsDialog.show(getChildFragmentManager(), "CameraSettingsDialog");
        } catch (Exception ignored) {
        }
    }

    /**
     * Serves the PlayFragments built in createPlayer, in camera order, so page index, fragment
     * index and viewModel.cameras index always match.
     */
    static class PagerAdapter extends FragmentPagerAdapter {

        List<PlayFragment> fragmentList = new ArrayList<>();

        public PagerAdapter(FragmentManager manager, List<PlayFragment> fragmentList, int i) {
            super(manager, i);
            this.fragmentList = fragmentList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        public List<PlayFragment> getFragmentList() {
            return fragmentList;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Each press sends a move for the current camera, and onRelease sends the stop; with no camera
     * both only show an error toast.
     */
    @Override
    public void onPress(JoystickButtonDirection direction) {
        if (currentCamera == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.error) + ": " + getString(R.string.no_camera));
        } else {
            viewModel.moveCamera(currentCamera, direction);
        }
    }

    @Override
    public void onRelease() {
        if (currentCamera == null) {
            UtilsUI.coolToast(requireContext(), getString(R.string.error) + ": " + getString(R.string.no_camera));
        } else {
            viewModel.stopCamera(currentCamera);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Replaces this fragment with the archive player for the same camera, starting at time
            // 0; the container is emptied first and the commit allows state loss.
            case R.id.archBtn:
                if (getView() != null) {
                    ((ViewGroup) (getView().getRootView().findViewById(R.id.rootView))).removeAllViews();

                    getParentFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .add(R.id.rootView, PlayerArchFragment.createArchivePlayer(currentCamera, 0L))
                            .remove(PlayerLiveFragment.this)
                            .commitAllowingStateLoss();
                }

                break;
            case R.id.back:
                requireActivity().finish();
                break;
            case R.id.favBtn:
                onFavButtonClick();
                break;
            case R.id.eventsBtn:
                // Openable players show a sheet with three history types; other cameras go
                // straight to camera events.
                if (isOpenable) {
                    openEventTypeBottomDialog();
                } else {
                    CamerasEventActivity.startActivity(currentCamera);
                }
                break;
            case R.id.openBtn:
                // Only SKUD and BARRIER act; any other player type leaves the button without
                // effect.
                switch (getPlayerType()) {
                    case SKUD:
                        final SkudModel localSkudModel = SkudManager.get().withSkud().getSkudByCameraNumber(currentCamera);
                        if (localSkudModel == null) {
                            return;
                        }
                        // An access point with an inactivity reason shows that reason and is never
                        // asked to open.
                        if (localSkudModel.getInactivityReason() != null) {
                            UtilsUI.CoolToast(localSkudModel.getInactivityReason(), 1);
                        } else {
                            SkudManager.get().withSkud().openSkudObject(localSkudModel.getId(), UserManager.get().getActiveUser().getTokenAccess(), 0, new ru.sybetra.skudmodule.Callback.Result() {
                                @Override
                                public void OnSuccess() {
                                    if (isAdded()) {
                                        UtilsUI.CoolToast(PlayerLiveFragment.this.getString(R.string.opened), 1);
                                    }
                                }

                                @Override
                                public void OnFail(int code, String cause) {
                                    if (isAdded()) {
                                        UtilsUI.CoolToast(PlayerLiveFragment.this.getString(R.string.open_failed) + " " + cause, 1);
                                    }
                                }
                            });
                        }
                        break;
                    case BARRIER:
                        // The barrier id from the arguments comes first, then the barrier found in
                        // createPlayer; with neither, an error toast is shown.
                        if (!barrierId.equals(UNDEFINED)) {
                            viewModel.openBarrier(barrierId);
                        } else if (barrier != null) {
                            viewModel.openBarrier(barrier.getId());
                        } else {
                            UtilsUI.coolToast(this.getString(R.string.error));
                        }
                        break;
                }
                break;
            case R.id.settingsBtn:
                showCameraOptionsMenu(viewModel.user.getLogin(), currentCamera);
                break;
            case R.id.btnFullscreen:
                toggleFullscreen();
                break;
        }
    }

    @Override
    public void OnEvent(int what) {
        // 3 is the player error event; reload the camera when its live token has expired
        if (what == 3) {
            // A zero result triggers a forced reload of the camera's details, after which the URL
            // is rebuilt with the current realtime setting and stream; errors are ignored, so the
            // player stays stopped.
            if (ru.sybetra.ucamsmodule.Helpers.Utils.checkJWT(viewModel.camera.getTokenLive()) == 0L) {
                Utils.printError(":: Player error :: протух токен попытка перезапросить данные");
                UcamsManager.get().withCameras().loadCameraDetails(UserManager.get().getActiveUser().getLogin(), currentCamera, true, new Callback.CameraCallback() {
                    @Override
                    public void onSuccess(CameraModel cam) {
                        viewModel.camera = cam;
                        viewModel.lastUrl = UcamsManager.get().withMedia().getStreamURL(
                                cam,
                                player.getSettings().getRealtime() ? viewModel.camera.isLlhlsEnabled() ? UcamsManager.StreamType.STREAM_TYPE_LLHLS : UcamsManager.StreamType.STREAM_TYPE_RTSP : UcamsManager.StreamType.STREAM_TYPE_HLS,
                                viewModel.currentStream
                        );
                        // Playback restarts through the main handler, since the callback may run
                        // on another thread.
                        BaseApp.getHandler().post(() -> player.play(viewModel.lastUrl));
                    }

                    @Override
                    public void onError(int status, String message) {
                    }
                });
            }
        }
    }

    /**
     * Any page change, and the direct call for page 0, runs through here: it syncs the index,
     * titles, buttons and the activity's start camera, and then aims the single shared player at
     * the page.
     */
    @Override
    public void onPageSelected(int pos) {
        final CameraModel camera = viewModel.cameras.get(pos);
        final PlayFragment fragment = adapter.getFragmentList().get(pos);

        viewModel.currentIndex = pos;
        startCamera = camera.getNumber();
        if (getActivity() != null) {
            ((PlayerActivity) getActivity()).startCamera = startCamera;
        }
        favBtn.setIconResource(camera.isFav() ? R.drawable.ic_favor_filled : R.drawable.ic_favor_empty);
        favBtn.setText(getString(camera.isFav() ? R.string.cam_remove_fav : R.string.cam_add_fav));
        eventBtn.setVisibility(View.VISIBLE);
        archBtn.setVisibility(camera.canArchive() ? View.VISIBLE : View.GONE);
        if (title != null) title.setText(camera.getTitle());
        currentCamera = camera.getNumber();
        viewModel.camera = camera;
        // Example: realtime on and LLHLS enabled gives an LLHLS URL for viewModel.currentStream;
        // realtime off always gives HLS.
        String streamURL = UcamsManager.get().withMedia().getStreamURL(
                camera,
                player.getSettings().getRealtime() ? viewModel.camera.isLlhlsEnabled() ? UcamsManager.StreamType.STREAM_TYPE_LLHLS : UcamsManager.StreamType.STREAM_TYPE_RTSP : UcamsManager.StreamType.STREAM_TYPE_HLS,
                viewModel.currentStream
        );
        // After this step lastUrl always equals the freshly built URL, and onRestartPlayer replays
        // it.
        if (viewModel.lastUrl == null) {
            viewModel.lastUrl = streamURL;
        } else if (!viewModel.lastUrl.equals(streamURL)) {
            viewModel.lastUrl = streamURL;
        }

        activityViewModel.switchCameraForMotionControl(currentCamera);

        // Render view and playback are set only once the page is prepared, because its player view
        // and gesture controller may not exist before then.
        fragment.prepareFragment(() -> {
            fragment.getView().getController().setOnGesturesListener(this);
            player.setRenderView(fragment.playerView);
            player.play(viewModel.lastUrl);
            if (adapter.getFragmentList().get(pos).view != null)
                adapter.getFragmentList().get(pos).view.getController().setOnGesturesListener(this);
        });
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    /**
     * Gestures listener
     */

    @Override
    public boolean onSingleTapConfirmed(@Nullable MotionEvent event) {
        // A confirmed single tap only toggles the live controls; returning false leaves the event
        // for other handlers.
        showLiveControl();
        return false;
    }

    @Override
    public boolean onDoubleTap(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public void onLongPress(@Nullable MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(@Nullable MotionEvent event) {
        return false;
    }

    @Override
    public void onDown(@Nullable MotionEvent event) {
    }

    @Override
    public void onUpOrCancel(@Nullable MotionEvent event) {
    }
}
