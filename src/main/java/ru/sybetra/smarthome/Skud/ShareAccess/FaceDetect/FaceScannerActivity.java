/*
 * A full-screen face scanner started in camera or stream mode through two static starters that
 * write the mode and URLs into the intent. In camera mode it asks for camera permission, opens the
 * front camera and lets the switch button flip sides. In stream mode it only reads the stream URL.
 * A shutter tap or a volume key disables the shutter, shows a blocking spinner and takes a
 * picture. After the base class saves the photo, the spinner closes and PhotoViewerActivity opens
 * for a result. An OK result closes this screen as well.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;

import java.io.IOException;
import java.util.List;

import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.GraphicOverlay;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.SourcePreview;

public class FaceScannerActivity extends FaceBaseActivity {

    private static final int MODE_CAMERA = 1;
    private static final int MODE_STREAM = 2;
    /**
     * Read from the mode extra. A missing extra gives 0, which matches neither constant, and the
     * camera path runs because the checks test only for MODE_STREAM.
     */
    private int currentMode = 0;

    private Dialog waitDialog;

    /**
     * Общий интерфейс старта активити в режиме сканирования с камеры
     *
     * @param context Контекст
     */
    public static void startFaceScannerCamera(Context context) {
        Intent intent = new Intent(context, FaceScannerActivity.class);
        intent.putExtra("mode", MODE_CAMERA);
        context.startActivity(intent);
    }

    /**
     * urlPhoto is put into the intent as urlPic, but onCreate reads only url.
     */
    public static void startFaceScannerStream(Context context, String urlStream, String urlPhoto) {
        Intent intent = new Intent(context, FaceScannerActivity.class);
        intent.putExtra("mode", MODE_STREAM);
        intent.putExtra("url", urlStream);
        intent.putExtra("urlPic", urlPhoto);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        currentMode = getIntent().getIntExtra("mode", 0);
        // The base class builders use this context, so it must be set before
        // requestPermissionThenOpenCamera runs.
        context = getApplicationContext();
        if (getActionBar() != null) getActionBar().hide();
        if (currentMode == MODE_STREAM) {
            url = getIntent().getStringExtra("url");
        }

        // Fullscreen and hiding the action bar happen before setContentView, so the layout is
        // first drawn without them.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        if (currentMode == MODE_STREAM) {
            if (url == null) {
                Toast.makeText(context, "Произошла ошибка", Toast.LENGTH_SHORT).show();
            }
        }

        setContentView(R.layout.activity_face_scanner);
        FirebaseApp.initializeApp(this);
        // These views must be found before any camera is built, because the builders take
        // mGraphicOverlay and startCameraSource uses mPreview.
        switchButton = findViewById(R.id.fab_switch);
        takeImage = findViewById(R.id.fab);
        status = findViewById(R.id.text_title);
        mPreview = findViewById(R.id.preview);
        mGraphicOverlay = findViewById(R.id.faceOverlay);
        tvCounter = findViewById(R.id.counter);
        tvVideoHint = findViewById(R.id.video_hint);
        takeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shutter is disabled and the spinner shown before capture, so repeat taps
                // cannot queue more pictures while one is in flight.
                setShutterButtonEnable(false);
                showWait();
                takePicture();
            }
        });

        if (!Utils.isGooglePlayServicesAvailable(this)) {
            Toast.makeText(context, "Сервисы Google play недоступны", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (currentMode != MODE_STREAM) {
            tvVideoHint.setVisibility(View.GONE);
            tvCounter.setVisibility(View.GONE);
            requestPermissionThenOpenCamera();
            // Stops the preview, builds the other side, then flips usingFrontCamera, so later
            // rebuilds on resume or configuration change keep the chosen side.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (usingFrontCamera) {
                        stopAllSources();
                        createCameraSourceBack();
                        usingFrontCamera = false;
                    } else {
                        stopAllSources();
                        createCameraSourceFront();
                        usingFrontCamera = true;
                    }
                }
            });
        }
        setMessage(getString(R.string.face_scan_put_face));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up and down act as a second shutter. Returning true consumes the key, so the
        // volume does not change.
        boolean need_handled = keyCode == KeyEvent.KEYCODE_VOLUME_UP | keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        if (need_handled) {
            setShutterButtonEnable(false);
            showWait();
            takePicture();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        requestPermissionThenOpenCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasActivityResumed) {
            setShutterButtonEnable(true);
            if (useCamera2) {
                if (usingFrontCamera)
                    createCameraSourceFront();
                else
                    createCameraSourceBack();
            }
            else
                startCameraSource();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks that a pause happened, so the next onResume restarts the camera.
        wasActivityResumed = true;
        stopAllSources();
    }

    @Override
    protected void onDestroy() {
        // Stops the preview, closes a face detector if one was set, and dismisses any open spinner
        // so it does not outlive the window.
        super.onDestroy();
        stopAllSources();
        if (previewFaceDetector != null) {
            try {
                previewFaceDetector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }


    @Override
    public void faceDetected(List<FirebaseVisionFace> face, Bitmap source) {
        if (currentMode == MODE_STREAM) {
        }
    }

    @Override
    public void onPictureTaken(Bitmap b, int orientation) {
        super.onPictureTaken(b, orientation);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }

        Intent i = new Intent(this, PhotoViewerActivity.class);
        startActivityForResult(i, REQUEST_EXIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_EXIT) {
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    /**
     * Dismisses any earlier spinner, so at most one is open. The new one cannot be cancelled by
     * the user, so only code closes it, in onPictureTaken or onDestroy.
     */
    private void showWait() {
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        waitDialog = new Dialog(this);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.setCancelable(false);

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);

        waitDialog.setContentView(progressBar);
        waitDialog.show();
    }

}
