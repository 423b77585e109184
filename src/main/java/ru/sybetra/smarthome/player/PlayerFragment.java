/*
 * Hosts one camera's video player as a fragment, wiring a PlayerHelper to the layout's PlayerView
 * and to a MediaContentModel supplied through setModel. Playback follows visibility:
 * setUserVisibleHint, onCreateView and onResume call start, which runs only while a model is set,
 * the fragment is visible and no play cycle is active, while stop and destroy clear the isPlaying
 * flag so a later start can run again. start may load archive segments from UcamsManager, either
 * within the model's archive window or for the whole archive, and converts them for the player's
 * time bar. Player controls come back through IControlCallback as numeric actions that start
 * downloads, reload the archive, open a door, toggle the favorite or lock pager swiping, with
 * network callbacks posting UI work to the main looper.
 */
package ru.sybetra.smarthome.Player;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import ru.sybetra.SkudModule.Models.SkudModel;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.justplayerex.IControlCallback;
import ru.sybetra.justplayerex.MediaContentModel;
import ru.sybetra.justplayerex.PlayerHelper;
import ru.sybetra.justplayerex.PlayerView;
import ru.sybetra.justplayerex.TimeBar.EventDataExistTimeSegment;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.EventModel;
import ru.sybetra.ucams_module.Models.RecordDataExistTimeSegment;
import ru.sybetra.ucams_module.UcamsManager;

public class PlayerFragment extends Fragment implements IControlCallback {

    /**
     * Owns playback; created in onCreate, replaced in onCreateView, and recreated in start or in
     * the archive callback when the field is null.
     */
    private PlayerHelper playerHelper;

    /**
     * Last value passed to setUserVisibleHint; start refuses to play while it is false, so a
     * fragment that never receives a true hint never starts.
     */
    private boolean isVisible = false;

    private PlayerView videoView;
    /**
     * Active user captured once in onCreate; its token is sent with the door-open request of
     * control action 8.
     */
    private UserModel user;
    private View view;
    private MediaContentModel contentModel;
    /**
     * Guards start against running twice; set true in start and reset by stop and destroy.
     */
    private boolean isPlaying = false;

    /**
     * Before onCreateView assigns view, only the flag is recorded and onCreateView acts on it
     * later; after that, a hint change starts or stops playback at once.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if(isVisibleToUser){
            if(view!=null) start();
        } else {
            if(view!=null) stop();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerHelper = new PlayerHelper(getContext());
        user = UserManager.get().getActiveUser();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This releases and replaces the previous helper each time the view is created again.
        destroy();
        playerHelper = new PlayerHelper(getContext());
        view = inflater.inflate(R.layout.player_fragment, container, false);
        videoView = view.findViewById(R.id.videoView);
        // Applies a visibility hint that arrived before the view existed; start also needs
        // setModel to have been called, or it returns without playing.
        if(isVisible) start();
        else stop();
        return view;
    }

    private String tag;

    public void setTag(String tag) {
        this.tag = tag;
    }


    @Override
    public void onDestroyView() {
        // Stops playback but keeps the helper, so a recreated view can play again; the helper is
        // released in onDestroy or by the next onCreateView.
        stop();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        destroy();
        super.onDestroy();
    }

    public void release(){
        destroy();
    }

    public void setModel(MediaContentModel model) {
        contentModel = model;
    }

    /**
     * Locks or unlocks page swiping on the hosting activity's pager and does nothing when
     * detached; the cast requires the host to be a PlayerActivity.
     */
    private void setCanSwipe(boolean status){
        if(getLifecycleActivity() == null) return;
        if(status)
            ((PlayerActivity) getLifecycleActivity()).getVp().setSwipeable(true);
        else
            ((PlayerActivity) getLifecycleActivity()).getVp().setSwipeable(false);
    }

    /**
     * The video view and this control callback are attached before the content set is passed to
     * the helper. A positive archive start selects the time-limited archive load; otherwise the
     * full archive loads only when the model asks to show the archive first.
     */
    void start() {
        if(isPlaying) return;
        if(contentModel==null || !isVisible) return;
        // Recreates the helper with the application context when none exists.
        if(playerHelper==null) playerHelper = new PlayerHelper(BaseApp.getInstance());
        isPlaying = true;
        playerHelper.setVideoView(videoView);
        contentModel.setControlCalback(this);
        playerHelper.setContentSet(contentModel);
        if(contentModel.isFavable())
            playerHelper.setFavorite(contentModel.isFavorite());

        if(contentModel.getArchStart() > 0) getArchLimitedFragments();
        else if(contentModel.isShowArchiveFirst()) getArchFragments();

        Utils.printInfo("STREAM URL: " + contentModel.getLiveURL());
    }

    /**
     * Requests only the segments between the model's archive start and end, passing their
     * difference as the length: archStart 1000 and archEnd 4600 give 3600. HUD element 7 goes to
     * state 1 before the request, then to 2 when the result is applied, when the request fails, or
     * when the archive was already loaded. Results are applied with mode 0 and the model's
     * play-from-start flag.
     */
    private void getArchLimitedFragments() {
        if (!contentModel.isArchable()) return;

        if(!playerHelper.isArchLoaded()) {
            playerHelper.changeHudUI(7, 1);
            // Only message 0 is handled; it is sent when the model is missing, and then shows the
            // no-archive toast and returns HUD element 7 to state 2.
            @SuppressLint("HandlerLeak") final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (playerHelper == null) return;
                    if (msg.what == 0) {
                        Toast.makeText(BaseApp.getInstance(), R.string.player_no_arch, Toast.LENGTH_SHORT).show();
                        playerHelper.changeHudUI(7, 2);
                    }
                }
            };

            // The split argument is the inverse of the helper's noSplitArch setting.
            if(contentModel !=null)
                UcamsManager.get().getMediaClass().getArchiveFragmentsByTime(contentModel.getCameraId(),
                        !playerHelper.getSettings().noSplitArch(),
                        contentModel.getArchStart(),
                        (int) (contentModel.getArchEnd() - contentModel.getArchStart()),
                        new Interfaces.CamerasArchCallback() {
                            @Override
                            public void onSuccess(final List<RecordDataExistTimeSegment> result) {
                                // Helper and toast updates are posted to the main looper rather
                                // than run on the callback's thread.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        playerHelper.setArchFragments(convert(result), 0, contentModel.isPlayFromStart());
                                        playerHelper.changeHudUI(7, 2);
                                    }
                                });
                            }

                            @Override
                            public void onError() {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        Toast.makeText(BaseApp.getInstance(), R.string.player_no_arch, Toast.LENGTH_SHORT).show();
                                        playerHelper.changeHudUI(7, 2);
                                    }
                                });
                            }
                        });
            else handler.sendEmptyMessage(0);
        } else {
            playerHelper.changeHudUI(7, 2);
        }
    }

    /**
     * Loads every archive segment of the camera together with the camera's events, which become
     * red markers on the time bar. Unlike the limited load, a failure leaves HUD element 7 in
     * state 3, and segments are applied with mode 1 without playing from start. Control action 7
     * also calls this.
     */
    private void getArchFragments() {
        if (!contentModel.isArchable()) return;
        if(!playerHelper.isArchLoaded()) {
            playerHelper.changeHudUI(7, 1);
            if(contentModel !=null)
                UcamsManager.get().getMediaClass().getArchiveFragments(contentModel.getCameraId(), !playerHelper.getSettings().noSplitArch(),
                        new Interfaces.CamerasArchCallback() {
                            @Override
                            public void onSuccess(final List<RecordDataExistTimeSegment> result) {
                                // Drops a result that arrives after the fragment was detached; a
                                // null result also changes nothing, so HUD element 7 stays in
                                // state 1.
                                if (!isAdded())
                                    return;
                                if (result != null) {
                                    List<EventModel> eventModelList = UcamsManager.get().getEventClass().getAllEventsByCamera(contentModel.getCameraId());
                                    // Event markers shown on the time bar
                                    List<EventDataExistTimeSegment> eventDataExistTimeSegmentList = new ArrayList<>();
                                    for (EventModel e : eventModelList) {
                                        // Each event's date becomes epoch milliseconds, the unit
                                        // the time bar uses, and is marked in red with 0 as the
                                        // third argument.
                                        DateTime dateTime = new DateTime(e.getDate());
                                        long start = dateTime.getMillis();
                                        eventDataExistTimeSegmentList.add(new EventDataExistTimeSegment(start, Color.RED, 0));
                                    }

                                    if (playerHelper == null) {
                                        playerHelper = new PlayerHelper(getContext());
                                    }

                                    if (videoView != null) {
                                        playerHelper.setVideoView(videoView);
                                    }
                                    videoView.setEventDataList(eventDataExistTimeSegmentList);
                                    playerHelper.setArchFragments(convert(result), 1, false);

                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        public void run() {
                                            playerHelper.changeHudUI(7, 2);
                                        }
                                    });

                                }
                            }

                            @Override
                            public void onError() {
                                Toast.makeText(BaseApp.getInstance(), R.string.player_no_arch, Toast.LENGTH_SHORT).show();
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    public void run() {
                                        playerHelper.changeHudUI(7, 3);
                                    }
                                });
                            }
                        });
            else {
                Toast.makeText(BaseApp.getInstance(), R.string.player_no_arch, Toast.LENGTH_SHORT).show();
                playerHelper.changeHudUI(7, 3);
            }
        } else {
            playerHelper.changeHudUI(7, 2);
        }
    }

    /**
     * Asks the server for an archive download URL, converting the millisecond start and the minute
     * count to seconds: a start of 90000 and 5 minutes are sent as 90 and 300. The file name is
     * the formatted start time with spaces turned into underscores, followed by -5m.mp4 in that
     * example. Once the download is started, a dialog with linkified message text is shown.
     */
    private void downloadFile(final String cameraid, final long start, final int durationMins) {
        // Re-checks write permission so that a call made without the permission ends with a toast
        // instead of starting a download.
        if (TedPermission.isDenied(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            UtilsUI.CoolToast(getString(R.string.player_no_perms), Toast.LENGTH_LONG);
            return;
        }

        UcamsManager.get().getMediaClass().getDownloadUrlArch(cameraid, start/1000, durationMins * 60, new Interfaces.Callback2() {
            @Override
            public void onSuccess(String comment) {
                String name = Utils.millsToDateString(start, true) + "-" + durationMins + "m";
                name = name.replace(" ", "_");
                Utils.downloadFile(comment, BaseApp.getInstance(), name + ".mp4", 2);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        // The fragment may have been detached while the URL request ran; getString
                        // and getContext need it attached.
                        if (!isAdded()) return;
                        SpannableString s = new SpannableString(getString(R.string.player_download_to2));
                        Linkify.addLinks(s, Linkify.ALL);

                        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle(getString(R.string.player_download_to))
                                .setMessage(s)
                                .setNegativeButton(getString(R.string.ok), null)
                                .create();
                        // The message view exists only after show, and it then gets a movement
                        // method so the linkified spans respond to taps.
                        alertDialog.show();
                        ((TextView) alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
                    }
                });
            }

            @Override
            public void onError(final int error, final String cause) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        UtilsUI.CoolToast(cause, Toast.LENGTH_LONG);
                    }
                });
            }
        });
    }

    /**
     * Tolerates a null helper and always clears isPlaying, so the next start plays again.
     */
    public void stop() {
        if(playerHelper != null) playerHelper.stop();
        isPlaying = false;
    }

    /**
     * Releases the helper's player without nulling the field, so later calls still reach the same
     * helper object.
     */
    private void destroy() {
        if(playerHelper != null) playerHelper.destroy();
        isPlaying = false;
    }

    @Override
    public void OnPositionChanged(long position) {

    }

    /**
     * Dispatches numeric player actions: 5 downloads a clip, 7 reloads the whole archive, 8 opens
     * the door linked to the camera, 9 toggles the favorite, and 11 locks or unlocks swiping; any
     * other action is ignored.
     */
    @Override
    public void OnControlPressed(int action, final Map<String, String> args) {
        switch(action) {
            case 5:
                TedPermission.with(getContext())
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                // startTime and duration come from the player's args; a missing or
                                // non-numeric value makes the parse throw NumberFormatException.
                                downloadFile(contentModel.getCameraId(), Long.parseLong(args.get("startTime")), Integer.parseInt(args.get("duration")));
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                                UtilsUI.CoolToast(getString(R.string.permissions_not_granted), 5);
                            }
                        })
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
                break;
            case 7:
                getArchFragments();
                break;
            case 8:
                // The access-control entry is looked up by camera id; HUD element 8 goes to state
                // 2 on success and back to 1 on failure.
                final SkudModel skud =  SkudManager.get().getSkudByCameraNumber(contentModel.getCameraId());
                SkudManager.get().openDoor(skud, user.getTokenSH(), new ru.sybetra.SkudModule.Interfaces.SkudOpenCallback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                // The HUD update runs before the isAdded check, so it happens even
                                // when the fragment is detached; only the toast needs the fragment
                                // attached.
                                playerHelper.changeHudUI(8, 2);
                                if(!isAdded()) return;
                                UtilsUI.CoolToast(getString(R.string.opened), Toast.LENGTH_SHORT);
                            }
                        });
                    }

                    @Override
                    public void onError(final String couse) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                UtilsUI.CoolToast(couse, Toast.LENGTH_LONG);
                                playerHelper.changeHudUI(8, 1);
                            }
                        });
                    }
                });
                break;
            case 9:
                UcamsManager.get().getCameraClass().toggleFavorite(contentModel.getCameraId(), new Interfaces.Callback4() {
                    @Override
                    public void onSuccess(final boolean status) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                if (status) {
                                    if(isAdded()) showSnack(contentModel.getTitle(), getString(R.string.fav_added));
                                    // The favorite icon follows the status the server reports,
                                    // while the snack bar appears only if the fragment is still
                                    // attached.
                                    playerHelper.setFavorite(true);
                                } else {
                                    if(isAdded()) showSnack(contentModel.getTitle(), getString(R.string.fav_removed));
                                    playerHelper.setFavorite(false);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(int errorCode, final boolean currentState, final String cause) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                // On failure the icon is reset to the currentState supplied by the
                                // error callback.
                                playerHelper.setFavorite(currentState);
                                if(isAdded()) showSnack(contentModel.getTitle(), getString(R.string.failed) + ": " + cause);
                            }
                        });
                    }
                });
                break;
            case 11:
                // Only the exact strings true and false have an effect; any other value leaves
                // swiping as it was.
                if(args.get("arg").equals("true")){
                    setCanSwipe(false);
                }

                if(args.get("arg").equals("false")){
                    setCanSwipe(true);
                }
                break;
        }
    }

    /**
     * Shows a short banner on the host activity, titled with the camera title, with the favorite
     * icon and a 1000 ms duration.
     */
    private void showSnack(String title, String text){
        CookieBar.build(getLifecycleActivity())
                .setTitle(title)
                .setTitleColor(R.color.white_color)
                .setTitleColor(R.color.white_color)
                .setBackgroundColor(R.color.un_purple)
                .setIcon(R.drawable.ic_fav)
                .setMessage(text)
                .setDuration(1000)
                .show();
    }

    @Override
    public void OnBarDown() {
        // Locks pager swiping while the player's bar is pressed; OnBarUp unlocks it.
        setCanSwipe(false);
    }

    @Override
    public void OnBarUp() {
        setCanSwipe(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes playback when not hidden; start still requires a true visibility hint and a
        // model, and does nothing if already playing.
        if(!isHidden()) start();
    }

    /**
     * Maps each archive segment to the time-bar type, keeping its URL and its millisecond start
     * and end in the same order; an empty list yields an empty list.
     */
    private List<ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment> convert(List<RecordDataExistTimeSegment> result) {
        List<ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment> list = new ArrayList<>();
        for (RecordDataExistTimeSegment archRec : result) {
            list.add(new ru.sybetra.justplayerex.TimeBar.RecordDataExistTimeSegment(archRec.getUrl(),
                    archRec.getStartTimeInMillisecond(), archRec.getEndTimeInMillisecond()));
        }
        return list;
    }

}
