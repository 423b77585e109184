/*
 * Hosts a video player inside a FrameLayout, switching between live and archive playback and
 * drawing the HUD, title, time bar, zoom and speed panels, spinner, placeholders and retry button
 * around the video. The layout is inflated in the constructor, while the VideoView is created by
 * the first openVideo call, whose listener turns player states into overlay and play-button
 * changes. Presses from the HUD and time bar reach OnControlPressed and the bar callbacks, get
 * local handling, then go to the outer IControlCallback. In archive mode a 500 ms timer pushes the
 * player position onto the time bar.
 */
package ru.sybetra.justplayerex;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

import ru.sybetra.justplayerex.Helpers.Utils;
import ru.sybetra.justplayerex.TimeBar.EventDataExistTimeSegment;
import ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment;
import ru.sybetra.justplayerex.Views.HudView;
import ru.sybetra.justplayerex.Views.TimebarView;
import ru.sybetra.justplayerex.Views.VideoView;

// класс для отображения плеера.
public class PlayerView extends FrameLayout implements IControlCallback {

    /**
     * Code sent to the outer callback, with the fragment index under "index", when the player
     * reports state 106 while in archive mode.
     */
    public static final int PLAY_NEXT = -10;

    /**
     * These four flags are cached so initHud can reapply them to the HudView after each rebuild,
     * while each setter also pushes its value to the current hud.
     */
    private boolean isArchable = false; // режим доступен ли архив
    private boolean isOpenable = false;
    private boolean isFavable = false;
    private boolean isFavorite = false;

    private View view; // текущий View

    /**
     * Stored with currentIndex so the retry button can reopen the same stream at the same
     * fragment.
     */
    private String lastUrl; // последний проигрываемый url

    private int videoWidth, videoHeight;

    /**
     * Changed only through setArchMode. It drives the time bar HUD, the hud mode, the progress
     * timer, and whether state 106 asks the outer callback for the next fragment.
     */
    private boolean isArchMode = false; // тип потока - either live или архив

    private VideoView videoView; // объект вью, отображающий поток с видео

    private TextView title; // контрол для заголовка
    /**
     * Last player position seen by updateProgress; a tick that reports the same value is skipped.
     */
    private long lastPosPlayer; // последнее время из плеера (когда в архиве)
    /**
     * Fragment index used when placing positions on the time bar; -1 until openVideo sets it, and
     * advanced by state 106 in archive mode.
     */
    private int currentIndex = -1; // текущий номер фрагмента в архиве
    private boolean isPortrait; // если true - обычн ориентация устройства

    private Context context; // текущий контект
    private FrameLayout scaleContainer; // контейнер шкалы времени
    private FrameLayout loadingView; // контейнер анимации загрузки

    private ImageView loadingIcon; // иконка в центре
    private ObjectAnimator animation; // анимация загрузки

    private FrameLayout videoFrameContainer; // контейнер под само видео
    private ImageView placeholder; // контрол для placeholder
    private ImageView placeholderError; // контрол для placeholder в случае ошибки воспроизведения
    private FrameLayout controlContainerBottom; // нижняя ui - режим для портретной ориентации
    private FrameLayout controlContainerRight; // правая ui - режим для альбомной ориентации
    private FrameLayout retryBtn; // кнопка повторной попытки

    private LinearLayout zoomPanel; // панель увеличения зума способом цифрового зума
    private TextView zoomFactor; // текст увеличения

    private TimebarView timebarView; // view для шкалы времени

    /**
     * Set to false by hideAllUI. No method in this class sets it back to true, and initHud hides
     * the UI again after every rebuild while it is false.
     */
    private boolean canShowUI = true; // можно ли отображать ui
    /**
     * Mirrors the last value given to hudView.setPlaying through setUIPlay, so repeated equal
     * states are dropped before reaching the hud.
     */
    private boolean playState = false; // статус проигрывание видеопотока

    private IControlCallback outerControlCallback; // external controllers listener

    private LinearLayout speedPanel;
    private TextView speedFactor;
    /**
     * Playback rate multiplier; reset to 1 on play/pause and on a mode change, and grown step by
     * step by control code 3.
     */
    private int currentSpeed = 1; // speed

    private HudView hudView; // view для переключателей на экране

    private String titleStr; // заголовок

    /**
     * Created in initView and set to null by release. While posted, the runnable reposts itself
     * every 500 ms until removeCallbacks is called.
     */
    private Handler timerHandler; // handler for call timer
    private Runnable timerRunnable; // runnable for call timer

    // конструктора
    public PlayerView(Context context) {
        super(context);
        // Every constructor stores the context before initView, which needs it to inflate the
        // layout and build the time bar and hud.
        this.context = context;
        initView();
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        if (videoHeight * videoHeight != 0) {
            postInvalidate();
            resizeVideo(videoWidth, videoHeight);
        }
    }

    // init view
    private void initView() {
        // Orientation is read before initHud so the hud and title go into the right container on
        // the first layout.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        view = inflate(context, R.layout.player_jp_player_view, null);

        // Runs before the other lookups; it finds the placeholder ImageView whose layout params
        // showPlaceholderError later copies.
        showPlaceholder(true);

        loadingView = view.findViewById(R.id.loadingView);
        loadingIcon = view.findViewById(R.id.loadingIcon);
        videoFrameContainer = view.findViewById(R.id.videoFrameContainer);
        zoomPanel = view.findViewById(R.id.zoomPanel);
        zoomFactor = view.findViewById(R.id.zoomTv);
        speedPanel = view.findViewById(R.id.speedPanel);
        speedFactor = view.findViewById(R.id.speedTv);

        initHud(view);

        // At construction videoView is still null, so this call only records isPortrait and
        // returns early.
        checkOrientation(getResources().getConfiguration());

        // initialization of timer for refresh archive mode
        timerHandler = new Handler();
        // The runnable is only created here. It first runs when setArchMode(true) posts it, then
        // reschedules itself every 500 ms until setArchMode(false) or release removes it.
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (isArchMode && videoView != null && videoView.isPlaying()) {
                    updateProgress();
                }
                timerHandler.postDelayed(this, 500);
            }
        };

        // The tree was inflated with a null parent, so it is attached to this view here, after all
        // lookups and the hud setup.
        this.addView(view);
    }

    // set outer callback
    public void setOuterControlCallback(IControlCallback callback) {
        this.outerControlCallback = callback;
    }

    // show zoom panel
    public void setZoom(float zoom) {
        // The panel appears only above 1.1; e.g. 1.5 shows "x1.50". String.format uses the default
        // locale, so the decimal separator can be a comma.
        if (zoom > 1.1f) {
            zoomPanel.setVisibility(VISIBLE);
            zoomFactor.setText("x" + String.format("%.2f", zoom));
        } else
            zoomPanel.setVisibility(GONE);
    }

    // open video
    public void openVideo(String url, int index) {
        // The url and index are kept so the retry button can replay them. The VideoView is built
        // on the first call only, together with its listeners, and reused by every later call.
        this.lastUrl = url;
        this.currentIndex = index;
        if (videoView == null) {
            videoView = new VideoView(context);
            videoFrameContainer.removeAllViews();
            videoFrameContainer.addView(videoView);

            initListeners();
        }

        // The mode is passed on every open, so one VideoView serves both live and archive streams.
        videoView.setArch(isArchMode);
        videoView.openVideo(url);
    }

    // stop video
    public void stop() {
        if (videoView != null)
            videoView.stop();
        // The placeholder is shown even when no player has been created yet.
        showPlaceholder(true);
    }

    // seek video
    public void seekTo(long posInMs) {
        if (videoView != null)
            videoView.seekTo(posInMs);
    }

    // play video
    public void start() {
        if (videoView != null)
            videoView.start();
    }

    // full release
    public void release() {
        if (videoView != null) {
            // The listener set in initListeners is detached before the player is torn down.
            videoView.setEventListener(null);
            videoView.release();
        }

        // Nulling the handler also keeps a later setArchMode(true) from posting the timer again.
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerRunnable);
            timerHandler = null;
        }
    }

    // mute sound
    public void mute() {
        if (videoView != null)
            videoView.mute();
    }

    // check playing state
    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    // init hud
    private void initHud(View view) {
        // Hides the title of the previous orientation before the title view for the current one is
        // picked below.
        if (title != null) title.setVisibility(GONE);

        if (scaleContainer == null)
            scaleContainer = view.findViewById(R.id.scaleContainer);

        // The time bar and hud are created once and reused across rotations, so their state
        // carries over to the new layout.
        if (timebarView == null) {
            timebarView = new TimebarView(context);
            scaleContainer.removeAllViews();
            scaleContainer.addView(timebarView);
            scaleContainer.requestFocus();
            timebarView.setControlCallback(this);
        } else if (scaleContainer != null) scaleContainer.invalidate();

        if (isArchMode)
            timebarView.setShowHud(true);
        else
            timebarView.setShowHud(false);

        controlContainerBottom = view.findViewById(R.id.controlContainerBottom);
        controlContainerRight = view.findViewById(R.id.controlContainerRight);

        if (hudView == null)
            hudView = new HudView(context);

        hudView.setArchMode(isArchMode);
        hudView.isArchable(isArchable);
        hudView.isOpenable(isOpenable);
        hudView.isFavable(isFavable);
        hudView.setFavorite(isFavorite);
        hudView.setBackwardCallback(this);

        // Both containers are cleared first so the reused hudView has no parent before being added
        // to the container for the current orientation.
        controlContainerBottom.removeAllViews();
        controlContainerRight.removeAllViews();
        if (isPortrait) {
            title = view.findViewById(R.id.titlePort);
            controlContainerBottom.addView(hudView);
            controlContainerBottom.setVisibility(VISIBLE);
            controlContainerRight.setVisibility(GONE);
        } else {
            title = view.findViewById(R.id.titleLand);
            controlContainerRight.addView(hudView);
            controlContainerRight.setVisibility(VISIBLE);
            controlContainerBottom.setVisibility(GONE);
        }

        // Reapplies an earlier hideAllUI to the rebuilt hud.
        if (!canShowUI)
            hideAllUI();

        // hideAllUI posts its work to the main looper, so a title made visible here is hidden
        // again when that post runs.
        title.setVisibility(VISIBLE);
        title.setText(titleStr);
    }

    // show or hide play button
    public void setUIPlay(boolean play) {
        // Posted to the main looper so callers on any thread can use it; the playState check drops
        // calls that would not change the button.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (hudView != null && playState != play) {
                    hudView.setPlaying(play);
                    playState = play;
                }
            }
        });
    }

    // hide all ui
    public void hideAllUI() {
        // The flag changes at once, but the hud and title change only when the posted runnable
        // runs on the main thread.
        canShowUI = false;
        if (hudView != null) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (hudView != null)
                        hudView.setShowHud(false);
                    title.setVisibility(GONE);
                }
            });
        }
    }

    private void initListeners() {
        // Tapping the zoom readout returns the video to normal scale.
        zoomPanel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                videoView.resetZoom();
            }
        });

        if (videoView != null) {
            videoView.setEventListener(new VideoView.OnPlayerEvent() {
                @Override
                public void OnStateChanged(int state) {
                    Log.e("state chg", String.valueOf(state));

                    // коды состояний VideoView
                    switch (state) {
                        // Only these codes are handled and others are ignored: 101 shows
                        // placeholder and spinner, 102 clears every overlay and marks playing, 103
                        // marks paused, 104 stops the spinner and marks paused.
                        case 101:
                            showPlaceholder(true);
                            showWait(true);
                            break;
                        case 102:
                            showWait(false);
                            showPlaceholderError(false);
                            showPlaceholder(false);
                            showRetry(false);
                            setUIPlay(true);
                            break;
                        case 103:
                            setUIPlay(false);
                            break;
                        case 104:
                            showWait(false);
                            setUIPlay(false);
                            break;
                        case 106:
                            if (outerControlCallback != null && isArchMode) {
                                Map<String, String> map = new HashMap<>();
                                // The post-increment sends the current index and then advances the
                                // field, so updateProgress reports later positions under the next
                                // fragment; e.g. index 3 sends "3" and leaves currentIndex at 4.
                                map.put("index", String.valueOf(currentIndex++));
                                outerControlCallback.OnControlPressed(PLAY_NEXT, map);
                            }
                            break;
                    }
                }

                @Override
                public void OnZoomChanged(float zoom) {
                    setZoom(zoom);
                    Map<String, String> map = new HashMap<>();

                    // The flag uses a threshold of 1 while the panel uses 1.1, so a zoom of 1.05
                    // reports "true" with the panel hidden. Code 11 has no case in
                    // OnControlPressed and is only forwarded outward.
                    if (zoom > 1f) {
                        map.put("arg", "true");
                        OnControlPressed(11, map);
                    } else {
                        map.put("arg", "false");
                        OnControlPressed(11, map);
                    }
                }

                @Override
                public void OnError(String message) {
                    Log.e("state err", String.valueOf(message));
                    // The placeholder is left as it is; the error image and the retry button are
                    // shown and the spinner stops.
                    showPlaceholderError(true);
                    showWait(false);
                    showRetry(true);
                }

                @Override
                public void OnTimeChanged(long time) {
                    // Each time tick updates the bar directly, alongside the 500 ms timer;
                    // updateProgress skips a position it has already seen.
                    updateProgress();
                }

                @Override
                public void OnVideoSizeChanged(int width, int height) {
                }
            });
        }
    }

    // set video title
    public void setTitle(String title) {
        // The text is kept so initHud can apply it to whichever title view the next orientation
        // uses.
        this.titleStr = title;
        if (this.title != null)
            this.title.setText(title);
    }

    // визуализация возможности добавления в избранное
    public void setFavable(boolean favable) {
        isFavable = favable;
        if (hudView != null)
            hudView.isFavable(favable);
    }

    // визуализация уже в избранном / не избранном
    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
        if (hudView == null) return;

        hudView.setFavorite(favorite);
    }

    // визуализация возможности отображения плеер на весь экран
    public void setOpenable(boolean openable) {
        isOpenable = openable;
        if (hudView != null)
            hudView.isOpenable(openable);
    }

    // визуализация возможности включения режима архива
    public void setArchable(boolean archable) {
        isArchable = archable;
        if (hudView != null)
            hudView.isArchable(archable);
    }

    // включение добавляемое режима архива
    public void setArchMode(boolean arch) {

        // These overlays are cleared on every call, even when the mode does not change.
        showRetry(false);
        showWait(false);
        showPlaceholderError(false);

        // если режим не изменился, то на выходим
        if (isArchMode == arch)
            return;

        // при смене режима закрываем панель скорости
        currentSpeed = 1;
        speedPanel.setVisibility(GONE);

        // при смене режима сбрасываем зум
        if (videoView != null)
            videoView.resetZoom();

        isArchMode = arch;
        if (hudView != null)
            hudView.setArchMode(arch);
        if (timebarView != null)
            timebarView.setShowHud(arch);

        // Entering archive shows the placeholder until state 102 hides it and starts the progress
        // timer; returning to live stops the timer.
        if (isArchMode) {
            title.setVisibility(VISIBLE);
            showPlaceholder(true);

            // start timer
            if (timerHandler != null)
                timerHandler.post(timerRunnable);
        } else {
            // if live mode, stop timer
            timerHandler.removeCallbacks(timerRunnable);
        }
    }

    // restore to default right position
    public void setToDefaultRightPosition() {
        if (timebarView != null)
            timebarView.setToDefaultRightPosition();
    }

    // restore to default left position
    public void setToDefaultLeftPosition() {
        if (timebarView != null)
            timebarView.setToDefaultLeftPosition();
    }

    // set current position for the indexed fragment
    public void setCurrentPosition(int fragment, long position) {
        if (timebarView != null)
            timebarView.setCurrentPosition(fragment, position);
    }

    // set archive fragments to timebar
    public void setRecordDataList(List<RecordDataExistTimeSegment> records) {
        // Passing records also switches the view into archive mode; without a time bar the list is
        // dropped and the mode stays as it is.
        if (timebarView != null) {
            timebarView.setRecordDataList(records);
            setArchMode(true);
        }
    }

    // set event data to timebar
    public void setEventDataList(List<EventDataExistTimeSegment>
                                         events) {
        if (timebarView != null)
            timebarView.setEventDataList(events);
    }

    // show or hide wait image
    public void showWait(boolean isShow) {
        // The animator is loaded once and reused. 999 repeats of 1500 ms keep the icon turning for
        // about 25 minutes; hiding sets repeats to 0 and cancels it.
        if (isShow) {
            if (animation == null) {
                animation = (ObjectAnimator) AnimatorInflater.loadAnimator(context, R.animator.anim_rotate);
                animation.setTarget(loadingIcon);
                animation.setDuration(1500);
            }
            animation.setRepeatCount(999);
            animation.start();
            loadingView.setVisibility(VISIBLE);
        } else {
            if (animation != null) {
                animation.setRepeatCount(0);
                animation.cancel();
            }
            loadingView.setVisibility(GONE);
        }
    }

    // show or hide retry button
    public void showRetry(boolean isShow) {
        if (isShow) {
            if (retryBtn == null) {
                retryBtn = view.findViewById(R.id.retryBtn);

                // If the layout has no retry button the call does nothing, and the lookup is tried
                // again on the next call.
                if (retryBtn == null) return;

                retryBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click shows the spinner, hides the button and replays the stored url
                        // and index.
                        showWait(true);
                        v.setVisibility(GONE);
                        openVideo(lastUrl, currentIndex);
                    }
                });
            }
            retryBtn.setVisibility(VISIBLE);
        } else {
            if (retryBtn != null) {
                retryBtn.setVisibility(GONE);
            }
        }
    }

    // show or hide placeholder
    public void showPlaceholder(boolean isShow) {
        if (isShow) {
            if (placeholder == null)
                placeholder = view.findViewById(R.id.placeholder);

            // Glide loads the image only when the placeholder goes from hidden to shown; any load
            // exception is swallowed.
            if (placeholder.getVisibility() != VISIBLE) {
                placeholder.setVisibility(VISIBLE);

                // извлекаем из ассета фон
                try {
                    Glide.with(context)
                            .load(R.drawable.player_placeholder)
                            .placeholder(R.drawable.player_placeholder)
                            .fitCenter()
                            .centerInside()
                            .into(placeholder);
                } catch (Exception e) {
                }
            }
        } else {
            if (placeholder != null && placeholder.getVisibility() != GONE)
                placeholder.setVisibility(GONE);
        }
    }

    // show or hide placeholder error
    public void showPlaceholderError(boolean isShow) {
        // The work is posted to the main looper, so it runs later and may be called from player
        // callbacks; isShow is captured for that run.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isShow) {
                    if (placeholderError == null) {
                        placeholderError = view.findViewById(R.id.placeholderError);
                        // The error image takes the placeholder's layout params, which relies on
                        // initView having already looked up the placeholder.
                        placeholderError.setLayoutParams(placeholder.getLayoutParams());
                    }

                    if (placeholderError.getVisibility() != VISIBLE && context != null) {
                        // извлекаем из ассета фон
                        try {
                            Glide.with(context)
                                    .load(R.drawable.player_sad)
                                    .fitCenter()
                                    .centerInside()
                                    .into(placeholderError);
                        } catch (Exception e) {
                            Utils.printError("Glide error", e);
                        }

                        placeholderError.setVisibility(VISIBLE);
                    }
                } else {
                    if (placeholderError != null && placeholderError.getVisibility() != GONE)
                        placeholderError.setVisibility(GONE);
                }
            }
        });
    }

    // check if archive loaded in timebar
    public boolean isArchiveLoaded() {
        if (timebarView != null)
            return timebarView.isArchiveLoaded();
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // checkOrientation must update isPortrait before initHud decides which container and title
        // view to use.
        invalidate();
        checkOrientation(newConfig);
        initHud(view);
    }

    // resize video to display
    private void resizeVideo(int videoWidth, int videoHeight) {
        // Fits the video inside this view while keeping its aspect ratio. Example: a 1920x1080
        // video in a 1080x1920 view gives proportions 1.78 and 0.56; the video is wider, so it
        // gets width 1080 and height 1080/1.78 = 607, centered.
        float videoProportion = (float) videoWidth / (float) videoHeight;
        int screenWidth = getWidth();
        int screenHeight = getHeight();
        float screenProportion = (float) screenWidth / (float) screenHeight;

        int newWidth;
        int newHeight;
        if (videoProportion > screenProportion) {
            newWidth = screenWidth;
            newHeight = (int) ((float) screenWidth / videoProportion);
        } else {
            newWidth = (int) (videoProportion * (float) screenHeight);
            newHeight = screenHeight;
        }

        // The cast holds because openVideo places the video view in videoFrameContainer, a
        // FrameLayout.
        LayoutParams params = (LayoutParams) videoView.getLayoutParams();
        params.width = newWidth;
        params.height = newHeight;
        params.gravity = Gravity.CENTER;
        videoView.setLayoutParams(params);
    }

    private void updateProgress() {
        // Nothing happens when the position equals the last one seen. Positions of 200 ms or less
        // still update lastPosPlayer but are not sent to the time bar.
        if (videoView != null && videoView.getCurrentPosition() - lastPosPlayer != 0) {
            lastPosPlayer = videoView.getCurrentPosition();
            if (isArchMode && videoView.getCurrentPosition() > 200) {
                if (timebarView != null) {
                    // установка кадра времени на шкале времени
                    timebarView.setCurrentPosition(currentIndex, videoView.getCurrentPosition());
                }
            }
        }
    }

    // применить ui
    private void checkOrientation(Configuration newConfig) {

        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;

        // The container is resized only once a VideoView exists.
        if (videoView == null) return;

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) videoFrameContainer.getLayoutParams();
        ConstraintLayout.LayoutParams paramsPlaceholder = (ConstraintLayout.LayoutParams) placeholder.getLayoutParams();

        // Requests half of the parent's height for the video container, the same in both
        // orientations.
        params.matchConstraintPercentHeight = 0.5f;

        videoFrameContainer.setLayoutParams(params);
    }

    public IUIListener getHudListener() {
        // Returns null only while no HudView exists.
        if (hudView != null)
            return hudView.getUIListener();
        return null;
    }

    @Override
    public void OnControlPressed(int code, Map<String, String> args) {
        // Local handling runs first, and then every code except 5 is forwarded with the same args
        // to the outer callback.
        switch (code) {
            case 1:
                if (videoView != null) {
                    // Toggles between pause and play; the speed returns to 1 and the speed panel
                    // hides on every toggle.
                    if (videoView.isPlaying())
                        videoView.pause();
                    else
                        videoView.start();

                    hudView.setPlaying(videoView.isPlaying());

                    currentSpeed = 1;
                    videoView.setSpeed(currentSpeed);
                    speedPanel.setVisibility(GONE);
                }
                break;
            case 3:
                if (videoView != null && isArchMode && videoView.isPlaying()) {
                    // Each press multiplies and rounds: 1 becomes 2, then 3, 5, 9, and 9 * 1.7 =
                    // 15.3 rounds to 15, which resets to 1 and hides the panel while still showing
                    // "x1".
                    currentSpeed = Math.round(currentSpeed * 1.7f);
                    if (currentSpeed >= 15) {
                        currentSpeed = 1;
                        speedPanel.setVisibility(GONE);
                    } else speedPanel.setVisibility(VISIBLE);

                    speedFactor.setText("x" + currentSpeed);

                    videoView.setSpeed(currentSpeed);
                }
                break;
            case 12:
                // Opens the date picker; the code is still forwarded to the outer callback
                // afterwards.
                selectDateTimeByCalendar();
                break;
            case 5:
                // внешний слушатель вызывается из диалога
                showDurationDialog();
                return;
        }

        if (outerControlCallback != null)
            outerControlCallback.OnControlPressed(code, args);
    }

    // check if cursor placed on the video element
    public boolean isCursorOnVideo() {
        // True when the time bar cursor lies in any record, both ends included; false when there
        // are no records.
        boolean result = false;

        if (timebarView != null && !timebarView.getRecordDataList().isEmpty()) {
            for (RecordDataExistTimeSegment record : timebarView.getRecordDataList()) {
                if (record.getStartTimeInMillisecond() <= timebarView.getCurrentTime() && record.getEndTimeInMillisecond() >= timebarView.getCurrentTime()) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    // check if exist videos in archive in soon future
    public int hasVideosInFuture() {
        // Returns the list index of the first record, in list order, that starts after the cursor,
        // or -1 if none does or the list is empty.
        int result = -1;

        if (timebarView != null && !timebarView.getRecordDataList().isEmpty()) {
            for (RecordDataExistTimeSegment record : timebarView.getRecordDataList()) {
                if (timebarView.getCurrentTime() < record.getStartTimeInMillisecond()) {
                    result = timebarView.getRecordDataList().indexOf(record);
                    break;
                }
            }
        }

        return result;
    }


    @Override
    public void OnBarDown() {
        // The bar callbacks pass straight through to the outer listener when one is set.
        if (outerControlCallback != null)
            outerControlCallback.OnBarDown();
    }

    @Override
    public void OnBarUp() {
        if (outerControlCallback != null)
            outerControlCallback.OnBarUp();
    }

    @Override
    public void OnPositionChanged(long progress) {
        if (outerControlCallback != null)
            outerControlCallback.OnPositionChanged(progress);
    }

    /**
     * Asks for a recording duration starting at the cursor time. It needs the view attached to a
     * window and the cursor inside a recorded segment; otherwise it returns, showing a toast when
     * a record check fails.
     */
    public void showDurationDialog() {

        // если шкала времени инициализирована
        if (timebarView == null)
            return;

        // если view прикреплено к окну
        if (getWindowToken() != null) {
            // The video is paused before the cursor check, so it stays paused even when no dialog
            // opens.
            if (videoView != null) videoView.pause();

            // проверка на наличие записи на курсоре
            // если записи нет, то ничего не делаем
            if (timebarView.getRecordDataList() != null) {

                boolean isContainOnCursor = false;

                for (RecordDataExistTimeSegment record :
                        timebarView.getRecordDataList()) {
                    if (timebarView.getCurrentTime() >= record.getStartTimeInMillisecond() && timebarView.getCurrentTime() <= record.getEndTimeInMillisecond()) {
                        isContainOnCursor = true;
                        break;
                    }
                }

                if (!isContainOnCursor) {
                    Toast.makeText(context, "Передвиньте курсор на нужное время", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else {
                Toast.makeText(context, "Архивные записи не найдены", Toast.LENGTH_SHORT).show();
                return;
            }

            // Duration in minutes, held in an array so the listeners can change it. Progress p
            // maps to p + 5, e.g. 0 to 5 min and 25 to 30 min; 5 is also the value if the bar is
            // never moved.
            final int[] duration = {5};
            final Dialog dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.player_jp_dialog_duration);
            // Not cancelable, so only OK or Cancel close it.
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            TextView timeStart = (TextView) dialog.findViewById(R.id.timeStart);
            TextView timeDuration = (TextView) dialog.findViewById(R.id.timeDuration);
            SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
            Button btOk = (Button) dialog.findViewById(R.id.btOk);
            Button btCancel = (Button) dialog.findViewById(R.id.btCancel);

            timeStart.setText(DateTimeFormat.forPattern("dd MMM YYYY HH:mm").print(timebarView.getCurrentTime()));

            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    duration[0] = progress + 5;
                    timeDuration.setText(duration[0] + " мин");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // OK sends code 5 with startTime in milliseconds and duration in minutes, both as
            // strings, straight to the outer callback without passing through OnControlPressed.
            btOk.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // если внешний слушатель подключен
                    if (outerControlCallback != null) {
                        Map<String, String> args = new HashMap<>();
                        args.put("startTime", String.valueOf(timebarView.getCurrentTime()));
                        args.put("duration", String.valueOf(duration[0]));

                        outerControlCallback.OnControlPressed(5, args);
                    }
                    dialog.dismiss();
                }
            });

            btCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            // показываем диалог
            try {
                // An exception from showing the dialog is ignored, so no dialog appears and
                // nothing is reported.
                dialog.show();
            } catch (Exception e) {
            }
        }
    }

    // вызов диалога перехода к дате и времени в архиве
    private void selectDateTimeByCalendar() {
        // Opens only while the view is attached to a window.
        if (getWindowToken() == null) return;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The bottom sheet takes screen height / 2.5; e.g. 2000 px gives 800 px.
        int height = displayMetrics.heightPixels;

        // Selectable dates are limited to the leftmost and rightmost times of the time bar,
        // starting at the cursor time.
        new SingleDateAndTimePickerDialog.Builder(getContext())
                .bottomSheet()
                .bottomSheetHeight(Math.round(height / 2.5f))
                .minDateRange(new DateTime(timebarView.getMostLeftTimeInMillisecond()).toDate())
                .maxDateRange(new DateTime(timebarView.getMostRightTimeInMillisecond()).toDate())
                .displayHours(true)
                .displayMinutes(true)
                .setDayFormatter(new SimpleDateFormat("dd MMM"))
                .backgroundColor(Color.parseColor("#1f1a39"))
                .mainColor(Color.parseColor("#f86f2c"))
                .titleTextColor(Color.WHITE)
                .defaultDate(new DateTime(timebarView.getCurrentTime()).toDate())
                .displayListener(new SingleDateAndTimePickerDialog.DisplayListener() {
                    @Override
                    public void onDisplayed(SingleDateAndTimePicker picker) {
                    }
                })
                .title("Выберите дату")
                .listener(new SingleDateAndTimePickerDialog.Listener() {
                    @Override
                    public void onDateSelected(Date date) {
                        // The chosen time moves the cursor only if it falls in a record; otherwise
                        // it is dropped and a toast is shown.
                        long timeInMilliseconds = date.getTime();

                        //если выбранное время принадлежит записям
                        if (checkCurrentTimeInFragment(timeInMilliseconds))
                            timebarView.setCurrentPosition(timeInMilliseconds);
                        else
                            Toast.makeText(context, "Нет архивных записей на выбранное время", Toast.LENGTH_SHORT).show();
                    }
                })
                .display();
    }

    // проверка, попадает ли время в записи архива
    private boolean checkCurrentTimeInFragment(long currentTimeInMilliseconds) {
        // Start is inclusive and end exclusive: a record from 1000 to 2000 accepts 1000 and 1999
        // but not 2000, unlike isCursorOnVideo. An empty list gives false.
        boolean result = false;

        for (RecordDataExistTimeSegment record : timebarView.getRecordDataList()) {
            if (currentTimeInMilliseconds >= record.getStartTimeInMillisecond() && currentTimeInMilliseconds < record.getEndTimeInMillisecond()) {
                result = true;
                break;
            }
        }

        return result;
    }
}
