/*
 * Shows a full-screen alarm over the lock screen for an alarm delivered as intent extras ("id",
 * "dev_id", "address", "body"), listing the alarming devices and a slider of camera previews.
 * onCreate fills the text views, loads cameras for the first device, then registers a message
 * listener that appends each new "guard_alarm" body and loads cameras for its device id.
 * initCameras skips device ids it has already seen, builds the slider on the first camera-details
 * result, and selects the slide whose camera matches the device. Tapping a slide opens archive
 * playback, and onDestroy unregisters the listener and removes the notification whose id came in
 * the intent.
 */
package ru.sybetra.smarthome.Smarthouse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import ru.brisara.notification_factory.NotificationFactory;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Player.PlayerActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthomemodule.Interfaces;
import ru.sybetra.smarthomemodule.Models.Teco.Device;
import ru.sybetra.smarthomemodule.SmarthomeManager;
import ru.sybetra.smarthomemodule.Utils;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class SmarthomeAlarmActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView address;
    private TextView devs;
    private FrameLayout content;
    private Button closeBtn;
    private SliderView sliderView;
    private SliderAdapterExample imageAdapter;
    /**
     * Notification id from the "id" extra; it stays -1 when the extra is absent, and that value is
     * still passed to remove in onDestroy.
     */
    private int notID = -1;
    private long time;
    /**
     * Device ids already passed to initCameras, so repeated alarms for one device do not fetch
     * camera details again.
     */
    private List<Integer> devList = new ArrayList<>();
    private Interfaces.MessageListener messageListener;

    /**
     * Copies every extra from the incoming intent; FLAG_ACTIVITY_NEW_TASK is needed because the
     * activity is started from the application context rather than from an activity.
     */
    public static void start(Intent in) {
        Intent intent = new Intent(BaseApp.getInstance(), SmarthomeAlarmActivity.class);
        intent.putExtras(in);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        time = System.currentTimeMillis();
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.un_red));
            window.setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }
        // SCREEN_ORIENTATION_LOCKED keeps whatever orientation the screen has when the alarm
        // opens.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        setContentView(R.layout.activity_smarthome_alarm);
        // Show the alarm over the lock screen and keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getSupportActionBar().hide();
        notID = getIntent().getIntExtra("id", -1);
        initViews();
        initCameras(getIntent().getIntExtra("dev_id", -1));
        if(devs == null) return;
        // The listener is kept in a field so onDestroy can remove the same instance.
        SmarthomeManager.get().addMessageListener(messageListener = new Interfaces.MessageListener() {
            @Override
            public void OnMessageReceived(String s, Map<String, String> map) {
                if(s.equals("guard_alarm")){
                    // The check is a substring test on the whole text, so a body already present,
                    // even inside a longer line, is not appended again; e.g. with text "• Door
                    // open", the body "Door" is skipped.
                    if (!devs.getText().toString().contains(map.get("body"))) {
                        devs.setText(devs.getText() + "\n • " + map.get("body"));
                    }
                    if(map.containsKey("id") && map.get("id") != null){
                        // A non-numeric "id" makes Integer.valueOf throw; the exception is caught
                        // and logged, and no cameras are loaded for that message.
                        try {
                            initCameras(Integer.valueOf(map.get("id")));
                        }catch (Exception e){
                            Utils.printError(":: SH Alarm ::  cant get camera");
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        address = (TextView) findViewById(R.id.address);
        devs = (TextView) findViewById(R.id.devs);
        content = (FrameLayout) findViewById(R.id.content);
        closeBtn = (Button) findViewById(R.id.close);
        closeBtn.setOnClickListener(this);
        address.setText(getIntent().getStringExtra("address"));
        devs.setText("• " + getIntent().getStringExtra("body"));
    }

    private void initCameras(int cam_id) {
        // A missing "dev_id" arrives as -1, which is recorded like any other id, so it is handled
        // at most once.
        if (devList.contains(cam_id)) return;
        devList.add(cam_id);
        // device may be null; the cameras are still shown, but no slide is selected.
        Device device = SmarthomeManager.get().withDevices().getDeviceById(cam_id);
        // Details are requested for every private camera, not only the alarming device's camera.
        List<CameraModel> cameraList = UcamsManager.get().getCameraClass().getCamerasPrivate();
        List<String> cameraListStr = new ArrayList<>();
        for (CameraModel camera : cameraList) {
            cameraListStr.add(camera.getNumber());
        }
        UcamsManager.get().getCameraClass().getCamerasDetails(cameraListStr, new ru.sybetra.ucams_module.Interfaces.CameraListCallback() {
            @Override
            public void onSuccess(final List<CameraModel> cameras) {
                // The result is posted to the main looper because views and the adapter are
                // changed here.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The slider and adapter are created and filled on the first result only.
                        // Later results only select the alarming device's slide.
                        boolean firstResult = sliderView == null;
                        if (firstResult) {
                            sliderView = new SliderView(SmarthomeAlarmActivity.this);
                            sliderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            imageAdapter = new SliderAdapterExample(SmarthomeAlarmActivity.this);
                            sliderView.setSliderAdapter(imageAdapter);
                            content.addView(sliderView);
                        }
                        for (CameraModel camera : cameras) {
                            if (firstResult) imageAdapter.addCamera(camera);
                            // The listener is replaced for each camera, so the slide's click
                            // handler always calls the most recently set instance.
                            imageAdapter.setClickListener(new OnSlideClick() {
                                @Override
                                public void onClick(String cameraId, long time) {
                                    // Starts archive playback one minute before the adapter's
                                    // creation time (time - 60000 ms), passing 40 * 60 = 2400 as
                                    // the third argument.
                                    PlayerActivity.createPlayerForArchActivity(cameraId, time - 60 * 1000, 40 * 60);
                                }
                            });
                            if (device != null && device.getCamera() != null && camera.getNumber().equals(device.getCamera())) {
                                // The index comes from this result's list, matching the adapter's
                                // positions because the adapter was filled from the first result
                                // in the same order.
                                sliderView.setCurrentPagePosition(cameras.indexOf(camera));
                            }
                        }
                    }
                });
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SmarthomeManager.get().removeMessageListener(messageListener);
        // Removes the alarm notification whose id came in the "id" extra.
        NotificationFactory.with(BaseApp.getInstance()).remove(notID);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down return true so they are consumed here; every other key goes to the
        // default handling.
        boolean consumed = (keyCode == KeyEvent.KEYCODE_VOLUME_UP | keyCode == KeyEvent.KEYCODE_VOLUME_DOWN);
        if (consumed)
            return true;
        else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                finish();
                break;
        }
    }

    public interface OnSlideClick {
        void onClick(String cameraId, long time);
    }

    /**
     * Holds the cameras shown in the slider; time is fixed when the adapter is created and is the
     * reference point passed to the click listener for archive playback.
     */
    public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
        private Context context;
        private List<CameraModel> cameraList = new ArrayList<>();
        private OnSlideClick clickListener;
        private long time;

        public SliderAdapterExample(Context context) {
            this.context = context;
            time = System.currentTimeMillis();
        }


        @Override
        public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
            // Inflated without a parent, so layout params from the item root are not applied.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.smarthome_alarm_camera_item, null);
            return new SliderAdapterVH(inflate);
        }

        @Override
        public void onBindViewHolder(final SliderAdapterVH viewHolder, int position) {
            // The position is stored in the holder so its click handler looks up the camera
            // currently bound to it.
            viewHolder.position = position;
            // The preview arrives through a callback and is posted to the main looper before being
            // set on the image view.
            UcamsManager.get().getMediaClass().getFastPreview(cameraList.get(position).getNumber(), new ru.sybetra.ucams_module.Interfaces.OnNewScreenshot() {
                @Override
                public void onScreenshotReady(final Bitmap bitmap) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            viewHolder.pic.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }

        @Override
        public int getCount() {
            return cameraList.size();
        }

        /**
         * Each add notifies the slider, so adding n cameras triggers n refreshes.
         */
        public void addCamera(CameraModel camera) {
            cameraList.add(camera);
            notifyDataSetChanged();
        }

        public void setClickListener(OnSlideClick clickListener) {
            this.clickListener = clickListener;
        }

        class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

            View itemView;
            ImageView pic;
            int position;

            public SliderAdapterVH(View itemView) {
                super(itemView);
                this.itemView = itemView;
                pic = itemView.findViewById(R.id.pic);
                pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickListener != null) {
                            // clickListener is read at click time, so a listener set after the
                            // holder was created still takes effect.
                            clickListener.onClick(cameraList.get(position).getNumber(), time);
                        }
                    }
                });
            }
        }
    }
}
