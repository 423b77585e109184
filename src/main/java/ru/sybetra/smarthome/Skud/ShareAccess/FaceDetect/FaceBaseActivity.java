/*
 * A base screen that shows a camera preview with face detection and takes a still photo. On
 * Lollipop and newer it tries the Camera2 source first. It falls back to the older CameraSource
 * when the device reports no native Camera2 support. Either source is built with a
 * FaceDetectionProcessor that gets this activity as its listener, and both draw on the shared
 * GraphicOverlay. takePicture sends the active source's shutter and picture callbacks into
 * onShutter and onPictureTaken, which rotates and saves the frame. Subclasses must assign context,
 * mPreview, mGraphicOverlay, takeImage, status and switchButton before asking for a camera.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.Image;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.Camera2Source;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.CameraSource;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.FaceDetectionProcessor;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.FaceGraphic;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.GraphicOverlay;
import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors.SourcePreview;

class FaceBaseActivity extends AppCompatActivity implements FaceListener, CameraPictureCallback {

    static final String TAG = "Camera";
    /**
     * Chooses which builder a rebuild uses, after a permission grant, a configuration change or a
     * Camera2 fallback.
     */
    boolean usingFrontCamera = true;
    /**
     * Set to true on Lollipop and newer, and cleared when the built Camera2 source is not native.
     * takePicture and startCameraSource use it to pick between mCamera2Source and mCameraSource.
     */
    boolean useCamera2 = false;

    CameraSource mCameraSource = null;
    Camera2Source mCamera2Source = null;
    FirebaseVisionFaceDetector previewFaceDetector = null;
    SourcePreview mPreview;
    GraphicOverlay mGraphicOverlay;

    /**
     * Used by both source builders and by Google Play checks, so it must be set before any camera
     * is created.
     */
    Context context;

    FaceGraphic mFaceGraphic;
    TextView status;
    ImageView takeImage;
    CountDownTimer videoTimer;
    TextView tvCounter;
    TextView tvVideoHint;
    ImageView switchButton;
    /**
     * Request code for the photo viewer. An OK result under this code lets the subclass close
     * itself.
     */
    static final int REQUEST_EXIT = 11;

    MediaPlayer mp;
    Vibrator vibrator;
    String url;

    /**
     * Set only on pause, so onResume restarts the camera only after a real pause and not on the
     * first start.
     */
    boolean wasActivityResumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        vibrator =
                (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // setStatusBarColor and setNavigationBarColor exist only from API 21. The status bar
        // colour applies only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and translucency cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#294166"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }
    }

    /**
     * Turns a Camera2 still into a Bitmap. It reads the first plane as an encoded image, decodes
     * it, and passes it on with the sensor orientation.
     */
    final Camera2Source.PictureCallback camera2SourcePictureCallback = new Camera2Source.PictureCallback() {
        @Override
        public void onPictureTaken(Image image) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            int capacity = buffer.capacity();
            // The buffer is copied whole, so decodeByteArray gets every byte the plane holds.
            byte[] bytes = new byte[capacity];//create a byte array
            buffer.get(bytes);
            Bitmap bmp = null;
            BitmapFactory.Options opt = new BitmapFactory.Options();
            bmp = BitmapFactory.decodeByteArray(bytes, 0, capacity, null);
            // The Image is closed only after its bytes are copied out, so the decode never reads a
            // released buffer.
            image.close();
            FaceBaseActivity.this.onPictureTaken(bmp, mCamera2Source.getSensorOrientation());
        }
    };

    /**
     * The shutter and picture adapters for both sources all forward to this class's own onShutter
     * and onPictureTaken, so subclasses override one pair of methods whatever camera is active.
     */
    final CameraSource.ShutterCallback cameraSourceShutterCallback = new CameraSource.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.d(TAG, "Shutter Callback!");
            FaceBaseActivity.this.onShutter();
        }
    };

    final CameraSource.PictureCallback cameraSourcePictureCallback = new CameraSource.PictureCallback() {
        @Override
        public void onPictureTaken(Bitmap bitmap) {
            // For the older source, the orientation passed along is the source's own rotation
            // value.
            FaceBaseActivity.this.onPictureTaken(bitmap, mCameraSource.getRotation());
        }
    };


    final Camera2Source.ShutterCallback camera2SourceShutterCallback = new Camera2Source.ShutterCallback() {
        @Override
        public void onShutter() {
            Log.d(TAG, "Shutter Callback for CAMERA2");
            FaceBaseActivity.this.onShutter();
        }
    };


    /**
     * Asks whichever source useCamera2 selects for a picture. If that source is null, for example
     * after a failed start, the call does nothing and no callback follows.
     */
    void takePicture() {
        if (useCamera2) {
            if (mCamera2Source != null) mCamera2Source.takePicture(camera2SourceShutterCallback, camera2SourcePictureCallback);
        } else {
            if (mCameraSource != null) mCameraSource.takePicture(cameraSourceShutterCallback, cameraSourcePictureCallback);
        }
    }

    /**
     * Gives capture feedback. When shooting, it plays the taken sound and vibrates 200 ms, pauses
     * 80 ms, then vibrates 200 ms. Otherwise it waits 50 ms, vibrates 80 ms, then plays the tick.
     * A repeat index of -1 plays each pattern once.
     */
    private void onTiker(boolean isShooting) {
        if (isShooting) {
            mp = MediaPlayer.create(context, R.raw.taken);
            mp.start();
            vibrator.vibrate(new long[]{0, 200, 80, 200}, -1);
        } else {
            vibrator.vibrate(new long[]{50, 80}, -1);
            mp = MediaPlayer.create(context, R.raw.tick);
            mp.start();
        }
    }


    /**
     * Posts to the UI thread so the method can be called from camera callback threads.
     */
    void setMessage(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                status.setText(text);
            }
        });
    }

    /**
     * Disabling also tints the icon with the inactive colour in MULTIPLY mode. Enabling removes
     * the tint, so the look always matches the enabled state.
     */
    void setShutterButtonEnable(final boolean isEnable) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "button enable true ");
                takeImage.setEnabled(isEnable);
                if (isEnable) takeImage.clearColorFilter();
                else
                    takeImage.setColorFilter(getResources().getColor(R.color.inactive), PorterDuff.Mode.MULTIPLY);
            }
        });
    }


    /**
     * Builds and starts a front source at once, then checks camera permission. On a grant, the
     * sources are rebuilt so a camera that could not open before permission gets a fresh start.
     */
    void requestPermissionThenOpenCamera() {

        useCamera2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        createCameraSourceFront();
        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                // Both old sources are released before rebuilding, so the new source does not
                // compete with them for the camera.
                if (mCameraSource != null) mCameraSource.release();
                if (mCamera2Source != null) mCamera2Source.release();
                useCamera2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                createCameraSourceFront();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                UtilsUI.CoolToast(getString(R.string.permissions_not_granted), 5);
            }

        };
        TedPermission.with(this)
                .setPermissionListener(permissionlistener)
                .setPermissions(Manifest.permission.CAMERA)
                .check();
    }

    /**
     * Builds the front-side source. If Camera2 is not native, useCamera2 is cleared and the method
     * runs once more through the older-camera branch. That recursion stops after one level because
     * the flag is already false.
     */
    void createCameraSourceFront() {
        if (useCamera2) {
            Log.e("start", "Uses Camera2");
            mCamera2Source = new Camera2Source.Builder(context, new FaceDetectionProcessor(this), mGraphicOverlay, this)
                    .setFocusMode(4)
                    .setFlashMode(2)
                    .setFacing(1)
                    .build();
            if (mCamera2Source.isCamera2Native()) {
                startCameraSource();
            } else {
                useCamera2 = false;
                // The fallback follows usingFrontCamera rather than this method's side, so a
                // caller that changes sides must update the flag to match.
                if (usingFrontCamera)
                    createCameraSourceFront();
                else
                    createCameraSourceBack();
            }
        } else {
            Log.e("start", "Uses Camera1");
            // The older front source asks for 25 fps, while createCameraSourceBack asks for 30.
            mCameraSource = new CameraSource.Builder(context, new FaceDetectionProcessor(this), mGraphicOverlay, this)
                    .setFacing(1)
                    .setRequestedFps(25.0f)
                    .build();
            startCameraSource();
        }
    }

    /**
     * Mirrors createCameraSourceFront with facing value 0 and 30 fps for the older camera. It has
     * the same one-level fallback.
     */
    void createCameraSourceBack() {
        if (useCamera2) {
            Log.e("start", "Uses Camera2");
            mCamera2Source = new Camera2Source.Builder(context, new FaceDetectionProcessor(this), mGraphicOverlay, this)
                    .setFocusMode(4)
                    .setFlashMode(2)
                    .setFacing(0)
                    .build();
            if (mCamera2Source.isCamera2Native()) {
                startCameraSource();
            } else {
                useCamera2 = false;
                if (usingFrontCamera)
                    createCameraSourceFront();
                else
                    createCameraSourceBack();
            }
        } else {
            Log.e("start", "Uses Camera1");
            mCameraSource = new CameraSource.Builder(context, new FaceDetectionProcessor(this), mGraphicOverlay, this)
                    .setFacing(0)
                    .setRequestedFps(30.0f)
                    .build();
            startCameraSource();
        }
    }


    /**
     * Attaches the active source to the preview and overlay. On an IOException the source is
     * released and set to null, so takePicture and later starts skip it until a rebuild.
     */
    void startCameraSource() {
        if (useCamera2) {
            if (mCamera2Source != null) {
                try {
                    mPreview.start(mCamera2Source, mGraphicOverlay);
                } catch (IOException e) {
                    Log.e(TAG, "Unable to start camera source 2.", e);
                    mCamera2Source.release();
                    mCamera2Source = null;
                }
            }
        } else {
            if (mCameraSource != null) {
                try {
                    mPreview.start(mCameraSource, mGraphicOverlay);
                } catch (IOException e) {
                    Log.e(TAG, "Unable to start camera source.", e);
                    mCameraSource.release();
                    mCameraSource = null;
                }
            }
        }
    }

    /**
     * Stops only the preview. The source objects are kept, so onResume can restart the older
     * source without rebuilding it.
     */
    void stopAllSources() {
        mPreview.stop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Releases both sources and rebuilds the side usingFrontCamera names, so the new source
        // matches the new configuration.
        if (mCameraSource != null) mCameraSource.release();
        if (mCamera2Source != null) mCamera2Source.release();
        if (usingFrontCamera)
            createCameraSourceFront();
        else
            createCameraSourceBack();
    }


    @Override
    public void faceDetected(List<FirebaseVisionFace> firebaseVisionFaces, Bitmap source) {
    }

    /**
     * Returns true only on SUCCESS. For any other result it returns false, and it shows the system
     * resolution dialog only when the user can fix the error.
     */
    boolean checkGooglePlayAvailability() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int result = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(result)) {
                // 2404 is the request code passed to the resolution dialog.
                googleApiAvailability.getErrorDialog(this, result, 2404).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Rotates and saves a captured frame. The angle comes from the current screen rotation plus a
     * fixed offset for the camera side.
     */
    @Override
    public void onPictureTaken(Bitmap bitmap, int rotation) {
        Matrix mat = new Matrix();
        int screenDegrees = 0;
        // Maps the Surface rotation constant to degrees. An unknown value leaves 0.
        switch (Utils.getScreenRotation(this)) {
            case Surface.ROTATION_0:
                screenDegrees = 0; break;
            case Surface.ROTATION_90:
                screenDegrees = 90; break;
            case Surface.ROTATION_180:
                screenDegrees = 180; break;
            case Surface.ROTATION_270:
                screenDegrees = 270; break;
        }

        if (usingFrontCamera) {
            // The front side adds 270 and the back side adds 90. For example, front at ROTATION_90
            // gives (90+270)%360 = 0, and back at ROTATION_0 gives 90.
            mat.postRotate((screenDegrees + 270) % 360);
        } else {
            mat.postRotate((screenDegrees + 90) % 360);
        }

        // Filtering is off, so a rotation by a multiple of 90 degrees only moves pixels and does
        // not resample them.
        Bitmap bMapRotate = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), mat, false);

        Utils.saveBitmapToFile(getBaseContext(), bMapRotate);

        Log.d(TAG, "Taken picture is here!");

        // The switch button is re-enabled on the UI thread because this can run on a camera
        // callback thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switchButton.setEnabled(true);
            }
        });
    }

    @Override
    public void onShutter() { }

}
