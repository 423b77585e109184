/*
 * Plays one camera's archive. Arguments give the camera number and a start moment. onViewCreated
 * reuses the view model's camera or loads it, then loadRanges fetches the last day's recorded
 * ranges, fills the timeline and picks the moment for playFrom. Dragging the timeline only shows
 * the controls; releasing it restarts playback at the cursor's time. The view model's camera,
 * cameras, currentIndex and lastUrl are written here, with the camera list reduced to this single
 * camera.
 */
package ru.sybetra.smarthome.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.FragmentPlayerArchBinding;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.player.custom_views.timebar.RecordDataExistTimeSegment;
import ru.sybetra.smarthome.player.custom_views.timebar.ScalableTimebarView;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * Archive of one camera: plays the record from a chosen moment (the start time given, or the end
 * of the last recorded hour), shows the recorded stretches on the timeline and plays from where the
 * timeline is let go. The live button goes back to the live player.
 */
public class PlayerArchFragment extends PlayerBaseFragment implements View.OnClickListener, ScalableTimebarView.OnBarMoveListener {

    /**
     * Keys that onCreate reads back; they must match the ones createArchivePlayer writes.
     */
    private static final String ARG_CAMERA = "camera";
    private static final String ARG_FROM_TIME = "from_time";
    /** Length of archive asked for at a time, seconds. */
    private static final int ARCHIVE_WINDOW_SEC = 3600;
    /** How far back the timeline shows the records, ms. */
    private static final long RANGES_PERIOD_MS = 24L * 3600_000L;

    private FragmentPlayerArchBinding binding;
    /**
     * Epoch ms to start from; 0 or less lets loadRanges choose the moment from the recorded
     * ranges.
     */
    private long fromTime;
    /**
     * Mirrors the play button's toggle; playFrom resets it to false because each new stream starts
     * playing.
     */
    private boolean isPaused = false;

    /**
     * fromTime: the moment to play from, epoch ms; 0 plays the end of the latest hour recorded.
     */
    public static PlayerArchFragment createArchivePlayer(String cameraNumber, long fromTime) {
        PlayerArchFragment fragment = new PlayerArchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CAMERA, cameraNumber);
        args.putLong(ARG_FROM_TIME, fromTime);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, currentCamera keeps whatever value it already has and fromTime stays
        // 0.
        if (getArguments() != null) {
            currentCamera = getArguments().getString(ARG_CAMERA);
            fromTime = getArguments().getLong(ARG_FROM_TIME, 0L);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // These view fields are not declared here, so they come from PlayerBaseFragment; assigning
        // them from this layout lets the base's shared controls work on this screen.
        binding = FragmentPlayerArchBinding.inflate(inflater, container, false);
        controlView = binding.controlLayout;
        title = binding.title;
        back = binding.back;
        favBtn = binding.favBtn;
        archBtn = binding.archBtn;
        stngBtn = binding.settingsBtn;
        btnFullscreen = binding.btnFullscreen;
        back.setOnClickListener(this);
        favBtn.setOnClickListener(this);
        archBtn.setOnClickListener(this);
        stngBtn.setOnClickListener(this);
        btnFullscreen.setOnClickListener(this);
        binding.playBtn.setOnClickListener(this);
        binding.timebar.setOnBarMoveListener(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 0 draws the zoomer before the container's other children, so the controls stay on
        // top of the video.
        binding.container.addView(zoomer, 0);
        // When the view is recreated but the view model survives, the camera already held is
        // reused and the network load is skipped.
        if (viewModel.camera != null) {
            onCameraLoaded(viewModel.camera);
            return;
        }
        // The login is null when there is no UserManager or no active user; it is still passed to
        // the load.
        String login = UserManager.get() != null && UserManager.get().getActiveUser() != null
                ? UserManager.get().getActiveUser().getLogin() : null;
        UcamsManager.get().withCameras().loadCameraDetails(login, currentCamera, true, new Callback.CameraCallback() {
            @Override
            public void onSuccess(CameraModel camera) {
                // Results arrive off the UI path, so they are posted to the main handler; isAdded
                // drops results that arrive after the fragment has left.
                BaseApp.getHandler().post(() -> {
                    if (isAdded()) onCameraLoaded(camera);
                });
            }

            @Override
            public void onError(int code, String cause) {
                BaseApp.getHandler().post(() -> {
                    if (isAdded()) UtilsUI.coolToast(getString(R.string.error));
                });
            }
        });
    }

    private void onCameraLoaded(CameraModel camera) {
        viewModel.camera = camera;
        viewModel.cameras = Collections.singletonList(camera);
        viewModel.currentIndex = 0;
        if (title != null) title.setText(camera.getTitle());
        configFavButton();
        loadRanges(camera);
    }

    /** Reads the records of the last day; plays from fromTime or from the end of the last one. */
    private void loadRanges(CameraModel camera) {
        long now = System.currentTimeMillis();
        // The window starts 24 hours before now, in seconds, and lasts 86400 seconds; for now =
        // 1,700,000,000,000 ms it starts at 1,699,913,600 s.
        UcamsManager.get().withMedia().getArchiveRanges(camera, (now - RANGES_PERIOD_MS) / 1000, (int) (RANGES_PERIOD_MS / 1000),
                ranges -> {
                    List<RecordDataExistTimeSegment> records = new ArrayList<>();
                    for (Pair<Long, Long> range : ranges) {
                        // Each pair is a start and a duration in seconds, turned into start and
                        // end in ms; (1000, 60) becomes 1,000,000 to 1,060,000 ms.
                        records.add(new RecordDataExistTimeSegment(range.getFirst() * 1000, (range.getFirst() + range.getSecond()) * 1000));
                    }
                    BaseApp.getHandler().post(() -> {
                        if (!isAdded()) return;
                        binding.timebar.setRecordDataExistTimeClipsList(records);
                        long start = fromTime;
                        // With no fromTime, playback starts one hour before the last segment's
                        // end, but never before that segment's start: a 10:00–10:20 segment starts
                        // at 10:00, while an 08:00–10:30 segment starts at 09:30.
                        if (start <= 0 && !records.isEmpty()) {
                            long end = records.get(records.size() - 1).getEndTimeInMillisecond();
                            start = Math.max(records.get(records.size() - 1).getStartTimeInMillisecond(), end - ARCHIVE_WINDOW_SEC * 1000L);
                        }
                        // With no records and no fromTime, playback falls back to one hour before
                        // the now captured when loadRanges was called.
                        if (start <= 0) start = now - ARCHIVE_WINDOW_SEC * 1000L;
                        playFrom(start);
                    });
                    // The callback is a Kotlin function type, so Java must return Unit.INSTANCE.
                    return Unit.INSTANCE;
                });
    }

    /** Plays the archive from the moment (epoch ms) and puts the timeline cursor on it. */
    private void playFrom(long timeMs) {
        binding.timebar.setCurrentTimeInMillisecond(timeMs);
        // The archive URL takes whole seconds and asks for a one-hour window starting at the
        // chosen moment.
        viewModel.lastUrl = UcamsManager.get().withMedia().getArchiveURL(viewModel.camera, timeMs / 1000, ARCHIVE_WINDOW_SEC);
        isPaused = false;
        player.setRenderView(playerView);
        player.play(viewModel.lastUrl);
    }

    @Override
    protected CameraModel getCurrentCamera() {
        return viewModel.camera;
    }

    @Override
    public void onBarMove(long screenLeftTime, long screenRightTime, long currentTime) {
        // Only the controls are shown while dragging; seeking waits for onBarMoveFinish so the
        // stream does not restart on every move.
        showArchControl(true, true);
    }

    @Override
    public void onBarMoveFinish(long screenLeftTime, long screenRightTime, long currentTime) {
        // The bar can be released before the camera has loaded, and playFrom needs
        // viewModel.camera to build the URL.
        if (viewModel.camera != null) playFrom(currentTime);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back) {
            requireActivity().finish();
        } else if (id == R.id.favBtn) {
            onFavButtonClick();
        } else if (id == R.id.archBtn) {
            // Replaces this fragment with the live player for the same camera;
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            getParentFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.rootView, PlayerLiveFragment.createSingleCameraPlayer(currentCamera, true))
                    .commitAllowingStateLoss();
        } else if (id == R.id.settingsBtn) {
            showCameraOptionsMenu(viewModel.user != null ? viewModel.user.getLogin() : null, currentCamera);
        } else if (id == R.id.btnFullscreen) {
            toggleFullscreen();
        } else if (id == R.id.playBtn) {
            // The flag is flipped after the call, so it always describes the state the button has
            // just produced.
            if (isPaused) player.resume();
            else player.pause();
            isPaused = !isPaused;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        player.release();
        binding = null;
    }
}
