/*
 * Full-screen activity that reads launch options from its intent extras and places one player
 * fragment in R.id.rootView. Each static launcher builds the extras bundle for one entry mode and
 * starts the activity from the application context with FLAG_ACTIVITY_NEW_TASK;
 * createPlayerActivityIntent only returns the intent. onCreate copies the extras into fields, and
 * startPlayer then picks the fragment: a SKUD id above zero comes first, then a barrier id above
 * zero, then live or archive by the to_live flag. On a configuration change a live fragment is
 * rebuilt from the same fields, while other fragments are detached and reattached.
 */
package ru.sybetra.smarthome.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.helpers.LocaleUtils;

@SuppressLint("SourceLockedOrientationActivity")
public class PlayerActivity extends AppCompatActivity {
    /**
     * These extras keys are shared by the static launchers and onCreate, so a key written in one
     * must match the key read in the other.
     */
    private static String ARG_TO_LIVE = "to_live";
    private static String ARG_CAMERAS = "cameras";
    private static String ARG_START_TIME = "start_time";
    private static String ARG_START_SKUD = "start_skud";
    private static String ARG_IS_REALTIME = "is_realtime";
    private static String ARG_START_CAMERA = "start_camera";
    private static String ARG_START_BARRIER = "start_barrier";

    public PlayerActivity() {
        super();
        // Runs in the constructor, before attach and any lifecycle callback.
        LocaleUtils.updateConfig(this);
    }

    /**
     * These defaults only hold if onCreate returns early; otherwise both are overwritten from the
     * extras.
     */
    boolean toLive = true;
    boolean isRealtime = true;
    private ArrayList<String> cameras = new ArrayList<>();
    /**
     * -1 fails startPlayer's greater-than-zero test. When the extra is absent, onCreate overwrites
     * it with getInt's default of 0, which also fails the test.
     */
    private int startSkudId = -1;
    private int startBarrierId = -1;
    private long fromTime;
    public String startCamera;



    /**
     * Returns the intent without starting it and without NEW_TASK. is_realtime is not set, so
     * onCreate reads its default of true.
     */
    public static Intent createPlayerActivityIntent(boolean toLive, String selectedCamera, long startTime, ArrayList<String> cameras){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_LIVE, toLive);
        bundle.putLong(ARG_START_TIME, startTime);
        bundle.putStringArrayList(ARG_CAMERAS, cameras);
        bundle.putString(ARG_START_CAMERA, selectedCamera);

        Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
        intent.putExtras(bundle);

        return intent;
    }

    public static void startMultiCameraLive(ArrayList<String> camerasList, String startCamera, boolean singleCamera) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_LIVE, true);
        // Inverse of singleCamera, so a single-camera launch gets false.
        bundle.putBoolean(ARG_IS_REALTIME, !singleCamera);
        bundle.putString(ARG_START_CAMERA, startCamera);
        bundle.putStringArrayList(ARG_CAMERAS, camerasList);

        Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK is required because the application context, not an activity, starts the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    public static void startSkudLive(int cameraId){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_LIVE, true);
        // Only the SKUD id is sent. With no cameras extra, cameras is null after onCreate.
        bundle.putInt(ARG_START_SKUD, cameraId);
        bundle.putBoolean(ARG_IS_REALTIME, true);

        Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    public static void startBarrierLive(ArrayList<String> camerasList, String startCamera, int barrierId){
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_LIVE, true);
        bundle.putInt(ARG_START_BARRIER, barrierId);
        bundle.putBoolean(ARG_IS_REALTIME, true);
        bundle.putStringArrayList(ARG_CAMERAS, camerasList);
        bundle.putString(ARG_START_CAMERA, startCamera);

        Intent intent = new Intent(BaseApp.getInstance(), PlayerActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    public static void startArchFromTime(String camera, long time){
        ArrayList<String> cameraList = new ArrayList<>();
        // The single camera is wrapped in a one-element list because archive mode reads
        // cameras.get(0). No start camera is sent.
        cameraList.add(camera);

        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_TO_LIVE, false);
        bundle.putLong(ARG_START_TIME, time);
        bundle.putStringArrayList(ARG_CAMERAS, cameraList);

        Intent intent = new Intent(BaseApp.getInstance(),  PlayerActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Theme and edge-to-edge are applied before super.onCreate and setContentView so they
        // affect the window.
        enableEdgeToEdge();
        setTheme(BaseApp.getInstance().getCurrentTheme()); //set current app theme for activity window
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);

        // Without an intent or extras there is nothing to play, so the activity closes.
        if (getIntent() == null) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();

        if (bundle == null) {
            finish();
            return;
        }

        // Absent booleans default to true; an absent int or long becomes 0.
        toLive = bundle.getBoolean(ARG_TO_LIVE, true);
        isRealtime = bundle.getBoolean(ARG_IS_REALTIME, true);
        cameras = bundle.getStringArrayList(ARG_CAMERAS);
        startSkudId = bundle.getInt(ARG_START_SKUD);
        startCamera = bundle.getString(ARG_START_CAMERA);
        startBarrierId = bundle.getInt(ARG_START_BARRIER);
        fromTime = bundle.getLong(ARG_START_TIME);

        // Called on every onCreate, including recreation, and each call replaces whatever fragment
        // is in rootView.
        startPlayer();
    }

    private void enableEdgeToEdge() {
        // Both the status bar and the navigation bar get the dark style with a transparent scrim.
        EdgeToEdge.enable(this, SystemBarStyle.dark(Color.TRANSPARENT), SystemBarStyle.dark(Color.TRANSPARENT));
    }

    private void startPlayer() {
        // Order of priority is SKUD, then barrier, then toLive. For example, extras with
        // start_skud 5 and to_live false still open the live SKUD player.
        if(startSkudId > 0) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rootView, PlayerLiveFragment.createMultiCameraSkudPlayer(startSkudId))
                    .commit();
        } else if(startBarrierId > 0) {
            // Barrier mode always passes a literal true as the last argument, whatever isRealtime
            // holds.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rootView, PlayerLiveFragment.createMultiCameraBarrierPlayer(startBarrierId, cameras, startCamera, true))
                    .commit();
        }
        else if (toLive) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rootView, PlayerLiveFragment.createMultiCameraPlayer(cameras, startCamera, this.isRealtime))
                    .commit();
        } else {
            // Archive plays only the first camera, starting from fromTime, so cameras needs at
            // least one entry here.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rootView, PlayerArchFragment.createArchivePlayer(cameras.get(0), fromTime))
                    .commit();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Takes the last fragment the manager reports as the player currently shown; the list must
        // not be empty.
        Fragment fragment = (getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1));

        if (!(fragment instanceof PlayerLiveFragment)){
            // Detaching and then reattaching in separate commits destroys and recreates the
            // fragment's view for the new configuration.
            getSupportFragmentManager().beginTransaction().detach(fragment).commit();
            getSupportFragmentManager().beginTransaction().attach(fragment).commit();
        } else {
            // A live fragment is instead replaced by a fresh one built from the stored launch
            // fields.
            startPlayer();
        }

    }
}
