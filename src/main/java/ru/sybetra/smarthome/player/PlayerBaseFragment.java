/*
 * Abstract base fragment for a full-screen video player. On view creation it gets an
 * activity-scoped and a fragment-scoped view model, wraps a PlayerView in a zoomable gesture
 * layout and binds a SimplePlayer to it; resume replays the view model's last URL and hides the
 * status bar, and pause undoes both. The device behind the current camera is classed as barrier,
 * intercom or plain camera by looking it up by camera number, and that class drives the favourites
 * button, the favourites choice dialog and the options menu. Overlay controls fade in and out
 * through the shared controlTimer and controlAnimation fields. The view fields such as back,
 * favBtn and controlView are only read here, so they hold whatever a subclass assigns.
 */
package ru.sybetra.smarthome.player;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.views.GestureFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.yandex.metrica.YandexMetrica;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ru.sybetra.simpleplayer.PlayerView;
import ru.sybetra.simpleplayer.SimplePlayer;
import ru.sybetra.skudmodule.Models.SkudModel;
import ru.sybetra.skudmodule.SkudManager;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.databinding.DialogRenameCameraBinding;
import ru.sybetra.smarthome.helpers.UtilsUI;
import ru.sybetra.smarthome.player.camera_settings.CameraOptionMenuDialog;
import ru.sybetra.smarthome.views.BottomSheetLayout;
import ru.sybetra.ucamsmodule.Callback;
import ru.sybetra.ucamsmodule.Models.Barrier.Barrier;
import ru.sybetra.ucamsmodule.Models.CameraModel;
import ru.sybetra.ucamsmodule.UcamsManager;

/**
 * Implements PlayerSettingsActions so the fragment can hand itself to CameraOptionMenuDialog and
 * receive the rename callbacks defined near the end of the class.
 */
@SuppressWarnings(value = {"FieldCanBeLocal", "AccessStaticViaInstance"})
abstract class PlayerBaseFragment extends Fragment implements PlayerSettingsActions {

    // Scoped to the activity, so the largest system bar insets recorded in it survive rotation and
    // recreation of this fragment.
    protected PlayerActivityViewModel activityViewModel;
    // Scoped to this fragment; it holds the current camera and the last played URL that onResume
    // replays.
    protected PlayerViewModel viewModel;

    @Nullable
    protected MaterialButton back;
    @Nullable
    protected AlphaAnimation controlAnimation;
    // Shared by the live and archive control methods. A cancelled java.util.Timer rejects new
    // tasks, which is why the code builds a fresh Timer after cancel before it schedules again.
    @Nullable
    protected Timer controlTimer = new Timer();
    @Nullable
    protected Dialog dialog;

    @Nullable
    protected String currentCamera;
    @Nullable
    protected TextView title;
    @Nullable
    protected PlayerView playerView;
    @Nullable
    protected SimplePlayer player;
    @Nullable
    protected GestureFrameLayout zoomer;
    @Nullable
    protected MaterialButton archBtn;
    @Nullable
    protected MaterialButton openBtn;
    @Nullable
    protected MaterialButton eventBtn;
    @Nullable
    protected MaterialButton favBtn;
    @Nullable
    protected MaterialButton btnFullscreen;
    @Nullable
    protected MaterialButton stngBtn;
    @Nullable
    protected View controlView;

    // Set to true as soon as the archive control is asked to show, and back to false only when a
    // fade-out of the archive control finishes.
    boolean isArchControlVisible = false;

    // Name of the analytics event sent when the user saves a new intercom name.
    private static final String INTERCOM_RENAME_EVENT_NAME = "intercom_custom_rename";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The insets listener reads activityViewModel and back when the insets arrive, not at the
        // time it is registered.
        setSystemBarPadding(view);
        activityViewModel = new ViewModelProvider(requireActivity()).get(PlayerActivityViewModel.class);
        viewModel = new ViewModelProvider(this).get(PlayerViewModel.class);

        // Runs before any view is built here; it does nothing when the fragment is not added or
        // controlView is still null, and in portrait on the live screen it makes the control fully
        // visible.
        showLiveControl();
        zoomer = new GestureFrameLayout(requireContext());
        // Pinch zoom up to 4x, with panning kept inside the bounds and content gravity at the
        // bottom of the layout.
        zoomer.getController().getSettings().setZoomEnabled(true).setMaxZoom(4f)
                .enableBounds().setBoundsType(Settings.Bounds.INSIDE).setGravity(Gravity.BOTTOM);
        playerView = new PlayerView(requireContext());
        initPlaceholderActions();
        // The player view sits inside the gesture layout, so zoom and pan gestures scale the
        // rendered video.
        zoomer.addView(playerView);
        player = new SimplePlayer(requireContext());
        // The player draws into playerView; onDestroyView releases it, and a new player is created
        // each time the view is created again.
        player.setRenderView(playerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the stream the view model last recorded; while lastUrl is null nothing is
        // played on resume.
        if (player != null && viewModel.lastUrl != null) {
            player.play(viewModel.lastUrl);
        }
        // Status bar and cutout settings belong to the whole activity window, so onPause restores
        // both.
        hideStatusBar();
        ignoreDisplayCutouts();
    }

    @Override
    public void onPause() {
        // Pauses before the system bar and cutout settings are restored.
        player.pause();
        super.onPause();
        showStatusBar();
        accountForDisplayCutouts();
    }

    @Override
    public void onDestroyView() {
        // Releases the player before the base class tears the view down; a rebuilt view gets a new
        // player from onViewCreated.
        player.release();
        super.onDestroyView();
    }

    // Stores the largest top and bottom system bar insets seen, so they stay stable while the
    // status bar is hidden. Example: portrait reports top 80 and bottom 48, which are stored;
    // after rotating to landscape top and bottom are 0; back in portrait with the bar hidden and
    // top reported as 0, the stored 80 is still used for the back button margin.
    private void setSystemBarPadding(@NonNull View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (insets.top > activityViewModel.getMaxTopInset())
                activityViewModel.setMaxTopInset(insets.top);
            if (insets.bottom > activityViewModel.getMaxBottomInset())
                activityViewModel.setMaxBottomInset(insets.bottom);
            int top = 0;
            int bottom = 0;
            // In landscape both values stay 0, so the video runs edge to edge vertically.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                top = activityViewModel.getMaxTopInset();
                bottom = activityViewModel.getMaxBottomInset();
            }
            // The top inset goes to the back button's margin rather than the root view's padding;
            // the cast assumes back sits in a layout with margin parameters.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
            params.topMargin = top;
            back.setLayoutParams(params);
            // Left and right follow the current insets, the existing top padding is kept, and only
            // bottom uses the stored maximum.
            v.setPadding(insets.left, v.getPaddingTop(), insets.right, bottom);
            // Passes the insets on so child views still receive them.
            return ViewCompat.onApplyWindowInsets(v, windowInsets);
        });
    }

    /**
     * Используйте этот метод, чтобы сообщить системе, что вы хотите использовать макет в вырезе для дисплея на всем окне.
     */
    private void ignoreDisplayCutouts() {
        // layoutInDisplayCutoutMode exists only from API 28, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            requireActivity().getWindow().setAttributes(lp);
        }
    }

    /**
     * Используйте этот метод, чтобы окно не заходило в область выреза дисплея
     * (чёлка, отверстие под камеру и т.д.)
     */
    private void accountForDisplayCutouts() {
        // Same API 28 guard as ignoreDisplayCutouts; this restores the default cutout mode when
        // the player is paused.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            requireActivity().getWindow().setAttributes(lp);
        }
    }

    private void showStatusBar() {
        // The compat controller works on the window across API levels; only the status bars are
        // affected, the navigation bar stays as it is.
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(
                requireActivity().getWindow(), requireActivity().getWindow().getDecorView()
        );
        controller.show(WindowInsetsCompat.Type.statusBars());
    }

    private void hideStatusBar() {
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(
                requireActivity().getWindow(), requireActivity().getWindow().getDecorView()
        );
        controller.hide(WindowInsetsCompat.Type.statusBars());
    }

    private static void logPlaceholderAction(boolean isEnabled) {
        Log.d("TEST", "initPlaceholderActions: " + isEnabled);
    }

    // Kind of device tied to the camera being shown, as worked out by getPlayerType.
    enum PlayerType {
        CAMERA, SKUD, BARRIER
    }

    // Barrier is checked first, so a camera that has both a barrier and an intercom reports
    // BARRIER; with no current camera both lookups give null and the result is CAMERA.
    protected PlayerType getPlayerType() {
        if (getCurrentBarrier() != null) {
            return PlayerType.BARRIER;
        }
        if (getCurrentSkud() != null) {
            return PlayerType.SKUD;
        }
        return PlayerType.CAMERA;
    }

    // ================================================================================================================
    // Избранное

    protected void configFavButton() {
        PlayerType playerType = getPlayerType();
        boolean isFav = false;
        // For an intercom or barrier the star is filled when either the camera or the linked
        // device is in favourites.
        switch (playerType) {
            case CAMERA:
                isFav = isCameraFav();
                break;
            case SKUD:
                if (isCameraFav() || isSkudFav()) {
                    isFav = true;
                }
                break;
            case BARRIER:
                if (isCameraFav() || isBarrierFav()) {
                    isFav = true;
                }
                break;
        }
        final boolean finalIsFav = isFav;
        // Posted to the main handler because this runs from network callbacks; getString throws
        // IllegalStateException once the fragment is detached, and that case is dropped.
        BaseApp.getHandler().post(() -> {
            try {
                favBtn.setIconResource(finalIsFav ? R.drawable.ic_favor_filled : R.drawable.ic_favor_empty);
                favBtn.setText(finalIsFav ? getString(R.string.cam_remove_fav) : getString(R.string.in_favorite));
            } catch (IllegalStateException ignored) {
            }
        });

    }

    protected void onFavButtonClick() {
        PlayerType playerType = getPlayerType();
        // Only a plain camera is toggled directly; intercoms and barriers open a dialog so the
        // user picks which item to change.
        if (playerType == PlayerType.CAMERA) {
            switchFavCamera();
        } else {
            showFavChoiceDialog();
        }
    }

    // ================================================================================================================
    // Камеры

    protected CameraModel getCurrentCamera() {
        return viewModel.camera;
    }

    protected boolean isCameraFav() {
        return (getCurrentCamera() != null) && getCurrentCamera().isFav();
    }

    // With no camera a generic error toast is shown; on success the local model's flag is updated
    // and the button redrawn. It closes the wait dialog that showFavChoiceDialog opens.
    protected void switchFavCamera() {
        if (getCurrentCamera() == null) {
            UtilsUI.coolToast(getString(R.string.error));
            return;
        }
        viewModel.switchFavCamera(getCurrentCamera().getNumber(), new Callback.CallbackIs() {
            @Override
            public void onSuccess(boolean isOn) {
                showWait(false);
                getCurrentCamera().setFav(isOn);
                configFavButton();
            }

            @Override
            public void onError(int code, String cause) {
                UtilsUI.coolToast(getString(R.string.error));
                showWait(false);
            }
        });
    }

    // ================================================================================================================
    // Скуды

    protected SkudModel getCurrentSkud() {
        try {
            // A null current camera causes a NullPointerException that is caught, so the result is
            // null instead of an exception.
            return SkudManager.get().withSkud().getSkudByCameraNumber(getCurrentCamera().getNumber());
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    protected boolean isSkudFav() {
        return (getCurrentSkud() != null) && getCurrentSkud().isFav();
    }

    protected void switchFavSkud() {
        if (getCurrentSkud() == null) {
            return;
        }
        // On success the local skud model is not touched; configFavButton reads the favourite
        // state again through getCurrentSkud.
        viewModel.switchFavSkud(getCurrentSkud().getId(), new ru.sybetra.skudmodule.Callback.ResultFav() {
            @Override
            public void OnSuccess(boolean isFav) {
                showWait(false);
                configFavButton();
            }

            @Override
            public void OnFail(int code, String cause) {
                UtilsUI.coolToast(getString(R.string.error));
                showWait(false);
                configFavButton();
            }
        });
    }

    // ================================================================================================================
    // Шлагбаумы

    protected Barrier getCurrentBarrier() {
        try {
            // Same null handling as getCurrentSkud: any NullPointerException in the lookup chain
            // yields null.
            return UcamsManager.get().withBarrier().getBarrierByCameraNumber(getCurrentCamera().getNumber());
        } catch (NullPointerException ignored) {
        }
        return null;
    }

    protected boolean isBarrierFav() {
        return (getCurrentBarrier() != null) && getCurrentBarrier().isFavourite();
    }

    protected void switchFavBarrier() {
        if (getCurrentBarrier() == null) {
            return;
        }
        // After the response arrives the wait dialog is closed and the button is rebuilt from the
        // barrier's current favourite state.
        viewModel.switchFavBarrier(getCurrentBarrier().getId(), (barriers, reason, message) -> {
            showWait(false);
            if (!barriers.isEmpty()) {
                UtilsUI.coolToast(getString(R.string.error));
            }
            configFavButton();
        });
    }

    // ================================================================================================================
    // Диалог выбора, что добавить в избранное или убрать из него

    protected void showFavChoiceDialog() {
        // Insertion order is kept, so the camera row is always first and the intercom or barrier
        // row second; labels say add or remove according to the current state.
        Map<String, Boolean> items = new LinkedHashMap<>();
        items.put(getString(isCameraFav() ? R.string.remove_camera : R.string.add_camera), true);
        if (getPlayerType() == PlayerType.SKUD) {
            items.put(getString(isSkudFav() ? R.string.remove_intercom : R.string.add_intercom), true);
        } else if (getPlayerType() == PlayerType.BARRIER) {
            items.put(getString(isBarrierFav() ? R.string.remove_barrier : R.string.add_barrier), true);
        }
        BottomSheetLayout.createListDialog(
                requireContext(),
                items,
                (layout, i) -> {
                    // The wait dialog opens before the request starts; the switch methods close it
                    // from their callbacks.
                    showWait(true);
                    // The click handler treats index 1 as the camera row and 2 as the device row,
                    // and for 2 it asks getPlayerType again to choose between intercom and
                    // barrier.
                    switch (i) {
                        case 1:
                            switchFavCamera();
                            break;
                        case 2:
                            PlayerType playerType = getPlayerType();
                            switch (playerType) {
                                case SKUD:
                                    switchFavSkud();
                                    break;
                                case BARRIER:
                                    switchFavBarrier();
                                    break;
                            }
                            break;
                    }
                    layout.dismiss();
                })
                .withTitle(getString(R.string.serv_favs))
                .show(getParentFragmentManager(), null);
    }

    // ================================================================================================================
    // Контролы прямого эфира/архива

    protected void showLiveControl() {
        // Toggles the live overlay. At alpha 1 each call restarts a 2-second countdown to fading
        // out; at alpha 0 it fades in over 90 ms and then starts a 4-second countdown. A partial
        // alpha during an animation matches neither branch, so nothing happens.
        if (!isAdded())
            return;
        if (this instanceof PlayerLiveFragment) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                controlView.setVisibility(View.VISIBLE);
                controlView.setAlpha(1.0f);
                return;
            }
        }
        if (controlView == null)
            return;

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the timer's own thread, so the fade is posted to the main
                // handler, and the added check is repeated there because the fragment may have
                // been detached during the delay.
                BaseApp.getHandler().post(() -> {
                    if (!isAdded())
                        return;
                    controlAnimation = new AlphaAnimation(1.0f, 0.0f);
                    controlAnimation.setDuration(400);
                    // Fill-after holds the transparent frame until onAnimationEnd sets the real
                    // alpha and GONE, so the control does not flash back for one frame.
                    controlAnimation.setFillAfter(true);
                    controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            controlView.clearAnimation();
                            controlView.setAlpha(0.0f);
                            controlView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    controlView.startAnimation(controlAnimation);
                });
            }
        };

        //Показывать или прятать контрол?
        if (controlView.getAlpha() == 1.0f) {
            // Cancel, purge and a new Timer drop any pending fade, so every tap on a visible
            // control gives it a full 2 seconds more.
            controlTimer.cancel();
            controlTimer.purge();
            controlTimer = new Timer();
            controlTimer.schedule(timerTask, 2000);
        } else if (controlView.getAlpha() == 0.0f) {
            controlAnimation = new AlphaAnimation(0.0f, 1.0f);
            controlAnimation.setDuration(90);
            controlAnimation.setFillAfter(false);
            controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    controlView.setVisibility(View.VISIBLE);
                    controlView.setAlpha(1.0f);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Scheduled after the fade-in ends, so the 4 seconds count from the moment the
                    // control is fully shown.
                    controlTimer.schedule(timerTask, 4000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            controlView.startAnimation(controlAnimation);
        }
    }

    /**
     * Переключает видимость архивного контрола.
     * <p>
     * Если autoHide == false, таймер отменяется, и контрол сразу показывается или прячется.
     * <p>
     * Если autoHide == true:
     * при show == false и видимом контроле он прячется по таймеру через 2 секунды;
     * при show == true и скрытом контроле он показывается и прячется по таймеру через 3 секунды.
     *
     * @param show     true - покажет контрол. false - спрячет.
     * @param autoHide скрывать контрол по таймеру
     */
    protected void showArchControl(boolean show, boolean autoHide) {
        // When showing, the flag is set before any check. It is cleared only when a fade-out finishes.
        if (show)
            isArchControlVisible = true;
        if (controlView == null)
            return;

        // Unlike the live version, the animation object is built on the timer thread and only
        // startAnimation is posted to the main handler.
        TimerTask arhiveControlFadeOutTimerTask = new TimerTask() {
            @Override
            public void run() {
                controlAnimation = new AlphaAnimation(1.0f, 0.0f);
                controlAnimation.setDuration(400);
                controlAnimation.setFillAfter(true);
                controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        controlView.clearAnimation();
                        controlView.setAlpha(0.0f);
                        controlView.setVisibility(View.GONE);
                        // This is where the flag set at the top of the method is cleared for timed
                        // fade-outs.
                        isArchControlVisible = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                BaseApp.getHandler().post(() -> controlView.startAnimation(controlAnimation));
            }
        };

        if (!autoHide) {
            // Manual mode stops any pending timed fade; the requested state is then applied at
            // once with a 90 ms animation.
            controlTimer.cancel();
            // Fades in only from fully hidden; a control that is already visible or mid-animation
            // is left as it is.
            if (show && controlView.getAlpha() == 0.0f) {
                controlAnimation = new AlphaAnimation(0.0f, 1.0f);
                controlAnimation.setDuration(90);
                controlAnimation.setFillAfter(true);
                controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Alpha and visibility are set when the animation starts so the control is
                        // visible and touchable for the whole fade-in.
                        controlView.setAlpha(1.0f);
                        controlView.setVisibility(View.VISIBLE);
                        isArchControlVisible = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        controlView.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                controlView.startAnimation(controlAnimation);
            }

            // Fades out only from fully shown; the end listener sets alpha 0, GONE and clears the
            // visible flag.
            if (!show && controlView.getAlpha() == 1.0f) {
                controlAnimation = new AlphaAnimation(1.0f, 0.0f);
                controlAnimation.setDuration(90);
                controlAnimation.setFillAfter(false);
                controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        controlView.clearAnimation();
                        controlView.setAlpha(0.0f);
                        controlView.setVisibility(View.GONE);
                        isArchControlVisible = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                controlView.startAnimation(controlAnimation);
            }
            return;
        }

        //Autohide
        if (!show && controlView.getAlpha() == 1.0f) {
            controlTimer.cancel();
            controlTimer.purge();
            controlTimer = new Timer();
            controlTimer.schedule(arhiveControlFadeOutTimerTask, 2000);
        } else if (show && controlView.getAlpha() == 0.0f) {
            controlAnimation = new AlphaAnimation(0.0f, 1.0f);
            controlAnimation.setFillAfter(true);
            controlAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    controlView.setAlpha(1.0f);
                    controlView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    controlTimer.cancel();
                    controlTimer.purge();
                    controlTimer = new Timer();
                    controlTimer.schedule(arhiveControlFadeOutTimerTask, 3000);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            controlView.startAnimation(controlAnimation);
        }
    }

    // ================================================================================================================

    void showWait(boolean wait) {
        // This runs on the main handler, so it can be called from network callbacks. The dialog is
        // created once with the fragment's context and reused afterwards. Show and dismiss are
        // skipped once the fragment is detached, and any exception from them is ignored.
        BaseApp.getHandler().post(() -> {
            if (!isAdded())
                return;
            // Created lazily on first use; the bare indeterminate progress bar is the whole
            // content, and it cannot be cancelled by back or by touching outside.
            if (dialog == null) {
                dialog = new Dialog(requireContext());
                dialog.setCanceledOnTouchOutside(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                ProgressBar progressBar = new ProgressBar(requireContext());
                progressBar.setIndeterminate(true);
                dialog.setContentView(progressBar);
            }
            try {
                if (!isAdded())
                    return;
                if (wait)
                    dialog.show();
                else
                    dialog.dismiss();
            } catch (Exception ignored) {
            }
        });
    }

    // ================================================================================================================
    // Колбэки от CameraOptionMenuDialog

    @Override
    public void onRenameCamera() {
        // Uses the view model's camera directly; showRenameCameraDialog reads its title at once.
        showRenameCameraDialog(viewModel.camera);
    }

    @Override
    public void onRenameIntercom() {
        SkudModel skud = getCurrentSkud();
        // Without an intercom linked to the current camera there is nothing to rename, so only a
        // toast is shown.
        if (skud == null) {
            UtilsUI.coolToast("Произошла неожиданная ошибка");
            return;
        }
        showRenameIntercomDialog(skud);
    }

    // Opens the options menu unless one with the same tag is already showing, which stops a double
    // tap from stacking two menus. Its flags say whether this is the archive screen, whether the
    // user owns the camera, whether it is an intercom and whether SIP monitors are supported. Any
    // exception while building or showing it is dropped.
    protected void showCameraOptionsMenu(String cameraTitle, String cameraAddress) {
        try {
            if (!isAdded())
                return;
            if (getChildFragmentManager().findFragmentByTag("camera_options_dialog") != null)
                return;

            CameraOptionMenuDialog dialog = CameraOptionMenuDialog.newInstance(
                    cameraTitle,
                    cameraAddress,
                    !(this instanceof PlayerLiveFragment),
                    viewModel.camera != null && viewModel.camera.isOwner(),
                    getPlayerType() == PlayerType.SKUD,
                    isSipMonitorsSupportAvailable()
            );

            dialog.setPlayerActions(this);
            dialog.show(getChildFragmentManager(), "camera_options_dialog");
        } catch (Exception ignored) {
        }
    }

    // True only for an intercom whose model reports SIP monitor support.
    private boolean isSipMonitorsSupportAvailable() {
        SkudModel skud = getCurrentSkud();
        return skud != null && getPlayerType() == PlayerType.SKUD && skud.isSupportsSipMonitors();
    }

    // Empty and unchanged names close the dialog without a request, and names longer than 30
    // characters show a toast and keep the dialog open. Example: input "  Gate  " is trimmed to
    // "Gate" and, if it differs from the title, renamed on the server.
    private void showRenameCameraDialog(CameraModel camera) {
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(R.layout.dialog_rename_camera);
        bottomSheetLayout.setTransparentBackground();

        bottomSheetLayout.setOnBindViewListener(view -> {
            EditText et = view.findViewById(R.id.et);
            et.setText(camera.getTitle());
            View.OnClickListener listener = l -> {
                int id = l.getId();
                if (id == R.id.mb_cancel_button) {
                    bottomSheetLayout.dismiss();
                } else if (id == R.id.mb_save_button) {
                    String newName = et.getText().toString().trim();

                    if (newName.length() == 0) {
                        bottomSheetLayout.dismiss();
                        return;
                    }

                    if (camera.getTitle().equals(newName)) {
                        bottomSheetLayout.dismiss();
                        return;
                    }

                    if (newName.length() > 30) {
                        UtilsUI.CoolToast(BaseApp.getInstance().getString(R.string.sf_max_name), 1);
                        return;
                    }

                    showWait(true);
                    // The new name is sent with the camera's owner and number; on success the
                    // screen title and local model are updated on the main thread before the
                    // dialog closes.
                    UcamsManager.get().withCameras().renameCamera(camera.getOwner(), newName, camera.getNumber(), new Callback.Result() {
                        @Override
                        public void onSuccess(String result) {
                            showWait(false);
                            BaseApp.getHandler().post(() -> {
                                if (title != null)
                                    title.setText(newName);
                                camera.setTitle(newName);
                                UtilsUI.CoolToast(getString(R.string.cam_renamed), 1);
                                bottomSheetLayout.dismiss();
                            });
                        }

                        @Override
                        public void onError(int code, String cause) {
                            // On failure the dialog stays open, so the user can edit the name and
                            // try again; the server's cause is appended to the toast.
                            showWait(false);
                            BaseApp.getHandler().post(new Runnable() {
                                @Override
                                public void run() {
                                    UtilsUI.CoolToast(getString(R.string.error) + ": " + cause, 1);
                                }
                            });
                        }
                    });
                }
            };
            View bc = view.findViewById(R.id.mb_cancel_button);
            bc.setOnClickListener(listener);

            View bu = view.findViewById(R.id.mb_save_button);
            bu.setOnClickListener(listener);
        });
        bottomSheetLayout.show(getParentFragmentManager(), null);
    }

    // Reuses the camera rename layout with a 50-character single-line limit and the intercom
    // address as the initial text. Save reports the analytics event and passes the trimmed text to
    // the view model with no empty or unchanged check.
    private void showRenameIntercomDialog(SkudModel skud) {
        DialogRenameCameraBinding dialogBinding = DialogRenameCameraBinding.inflate(getLayoutInflater());
        BottomSheetLayout bottomSheetLayout = new BottomSheetLayout(dialogBinding.getRoot());
        bottomSheetLayout.setTransparentBackground();

        dialogBinding.et.setSingleLine();
        dialogBinding.et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        dialogBinding.et.setText(skud.getAddress());

        dialogBinding.mbSaveButton.setOnClickListener(v -> {
            YandexMetrica.reportEvent(INTERCOM_RENAME_EVENT_NAME);
            viewModel.setIntercomCustomName(skud.getId(), dialogBinding.et.getText().toString().trim());
            bottomSheetLayout.dismiss();
        });

        dialogBinding.mbCancelButton.setOnClickListener(v -> bottomSheetLayout.dismiss());
        bottomSheetLayout.show(getParentFragmentManager(), null);
    }

    // Flips the requested orientation: landscape goes to portrait, any other value to landscape. A
    // fixed requested orientation also stops sensor rotation from changing it afterwards.
    protected void toggleFullscreen() {
        int orientation = getActivity().getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    // ================================================================================================================

    private void initPlaceholderActions() {
    }
}
