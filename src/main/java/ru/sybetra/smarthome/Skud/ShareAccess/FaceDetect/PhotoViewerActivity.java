/*
 * Shows the photo just taken, checks it with Firebase ML Vision face detection, and lets the user
 * upload it. onCreate loads the saved bitmap, runs detection on a copy scaled to 350 pixels wide,
 * and keeps a modal spinner up until the activity's own onSuccess or onFailure callback closes it.
 * onSuccess applies the face rules in a fixed order and shows the OK button only if every rule
 * passes. OK opens a yes/cancel menu; yes rotates the full-size image, saves it, uploads it
 * through SkudManager, and finishes with RESULT_OK on success. The detector stays in a field so
 * that onDestroy can close it.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.face.FirebaseVisionFace;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceContour;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetector;
import com.google.firebase.ml.vision.face.FirebaseVisionFaceDetectorOptions;

import java.io.IOException;
import java.util.List;

import ru.sybetra.SkudModule.Interfaces;
import ru.sybetra.SkudModule.SkudManager;
import ru.sybetra.authmodule.UserManager;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.BottomMenu.BottomMenu;

// Activity показывающий пользователю сделанное фото, проверяющий его и позволяющий загрузить фото.
// Используется Google Firebase ML Vision для определения лица
public class PhotoViewerActivity extends AppCompatActivity implements View.OnClickListener, OnSuccessListener<List<FirebaseVisionFace>>, OnFailureListener {
    private ImageView preview, icStatus;
    private ImageView btnOk, btnReDo, rotL, rotR;
    private Bitmap photo;
    private FirebaseVisionFaceDetector detector;
    private Dialog waitDialog;
    TextView status;
    LinearLayout statusPanel;
    /**
     * True while no rotation animation is running; rotateImage ignores requests while it is false.
     */
    private boolean safe = true;

    /**
     * Net rotation in degrees applied to the full-size bitmap before upload. Java's % keeps the
     * sign, so the value stays a multiple of 90 between -270 and 270; for example, four left turns
     * give -90, -180, -270, then -360 % 360 = 0.
     */
    private int rotationDegr = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#294166"));
            getWindow().setNavigationBarColor(getResources().getColor(R.color.un_blue2));
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        setContentView(R.layout.activity_photo_viewer);

        photo = Utils.getBitmapByPath(this);
        // Height that keeps the aspect ratio at a width of 350, truncated to int. For example, a
        // 1080x1920 photo gives 1080/350 ≈ 3.086 and 1920/3.086 ≈ 622.
        int height = (int) (photo.getHeight() / ((float) photo.getWidth() / 350));
        // The scaled copy is used only for detection; filter false means no bilinear filtering.
        // The preview below loads the full bitmap from the path again.
        photo = Bitmap.createScaledBitmap(Utils.getBitmapByPath(this), 350, height, false);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        preview = findViewById(R.id.image);
        Glide.with(this)
                .load(Utils.getBitmapByPath(this))
                .centerInside()
                .into(preview);
        statusPanel = findViewById(R.id.statusPanel);
        // The status panel starts fully transparent and setMessage fades it in.
        statusPanel.setAlpha(0);
        status = findViewById(R.id.status);
        icStatus = findViewById(R.id.icStatus);
        btnReDo = findViewById(R.id.reDo);
        btnOk = findViewById(R.id.ok);
        // OK stays hidden until onSuccess finds that every check passed.
        btnOk.setVisibility(View.INVISIBLE);
        btnOk = findViewById(R.id.ok);
        btnReDo.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        // The detection listeners run on the main thread, so they cannot run before onCreate
        // returns. waitDialog is therefore assigned before either callback dismisses it.
        runVision(photo);


        waitDialog = new Dialog(this);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The spinner cannot be cancelled by back or by an outside tap; only the detection result
        // dismisses it.
        waitDialog.setCancelable(false);

        ProgressBar progress = new ProgressBar(this);
        progress.setIndeterminate(true);

        waitDialog.setContentView(progress);
        waitDialog.show();
    }

    // Запуск поиска лица на фото
    private void runVision(Bitmap b) {
        // Classification mode supplies the smile and eye-open probabilities, and contour mode
        // supplies the FACE contour; onSuccess reads both.
        FirebaseVisionFaceDetectorOptions options =
                new FirebaseVisionFaceDetectorOptions.Builder()
                        .setPerformanceMode(FirebaseVisionFaceDetectorOptions.FAST)
                        .setLandmarkMode(FirebaseVisionFaceDetectorOptions.ALL_LANDMARKS)
                        .setClassificationMode(FirebaseVisionFaceDetectorOptions.ALL_CLASSIFICATIONS)
                        .setContourMode(FirebaseVisionFaceDetectorOptions.ALL_CONTOURS).build();

        // A new detector is built on each call. The field keeps the latest one so onDestroy can
        // close it.
        detector = FirebaseVision.getInstance()
                .getVisionFaceDetector(options);

        // The task reports back to this activity through its OnSuccessListener and
        // OnFailureListener methods.
        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(b);
        detector.detectInImage(image)
                .addOnSuccessListener(this)
                .addOnFailureListener(this);

    }

    // Показывает сообщения сверху с указанием проблемы, к примеру "Посмотрите в камеру"
    private void setMessage(String s, boolean ok) {
        // ok picks the success or failure icon; the text is replaced at once.
        if (ok) {
            icStatus.setImageResource(R.drawable.ic_photo_status_ok);
        }
        else icStatus.setImageResource(R.drawable.ic_photo_status_fail);
        status.setText(s);
        // Animates alpha from its current value to 1 over 1.5 s, so after the first message the
        // panel simply stays visible.
        ObjectAnimator anim = ObjectAnimator.ofFloat(statusPanel, View.ALPHA,
                1f);
        anim.setDuration(1500);
        anim.start();

    }

    private int procRotate() {


        return 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // Повторить снимок
            case R.id.reDo:
                // Finishing without setResult leaves the default RESULT_CANCELED, so the caller
                // can take a new photo.
                finish();
                break;

            // Всё ок, предложить загрузить фото
            case R.id.ok:

                // Disabling OK stops a second menu from opening. The cancel and upload-error paths
                // enable it again.
                btnOk.setEnabled(false);
                showSendDialog();
                break;


        }
    }

    // Поворот фото
    private void rotateImage(boolean right) {

        if (!safe) return;

        rotationDegr += (right ? 90 : -90);
        rotationDegr %= 360;

        preview.animate().rotationBy(right ? 90 : -90)

                .scaleX(preview.getRotation() / 90f % 2 == 0 ? ((float) preview.getHeight() / preview.getWidth()) : 1)
                .scaleY(preview.getRotation() / 90f % 2 == 0 ? ((float) preview.getHeight() / preview.getWidth()) : 1)
                .setDuration(300)
                .setInterpolator(new LinearInterpolator()).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                safe = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                safe = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        }).start();


    }

    private void showSendDialog(){
        // The menu reports the index of the chosen option: 0 is yes and 1 is cancel.
        BottomMenu bm = BottomMenu.newInstance(getString(R.string.ph_view_send), new String[]{getString(R.string.yes), getString(R.string.cancel)});
        bm.setListener(new BottomMenu.OnClickListener() {
            @Override
            public void click(int type) {
                if (type == 0) {
                    UtilsUI.showWait(PhotoViewerActivity.this, true);
                    // Applies the accumulated rotationDegr to the full-size bitmap read from the
                    // path, not to the 350-pixel copy. With 0 degrees the matrix is the identity.
                    Matrix matrix = new Matrix();
                    matrix.postRotate(rotationDegr);
                    Bitmap m = Utils.getBitmapByPath(getApplicationContext());
                    m = Bitmap.createBitmap(m, 0, 0, m.getWidth(), m.getHeight(),
                            matrix, false);
                    // Saving happens before the upload call, which passes the file returned by
                    // getBitmapFileByPath.
                    Utils.saveBitmapToFile(getBaseContext(), m);
                    SkudManager.get().withShare()
                            .uploadPhoto(String.valueOf(System.currentTimeMillis()),
                                    Utils.getBitmapFileByPath(PhotoViewerActivity.this),
                                    UserManager.get().getActiveUser().getTokenSH(),
                                    new Interfaces.SkudReqCallback() {
                                        @Override
                                        public void onSuccess() {
                                            UtilsUI.showWait(PhotoViewerActivity.this, false);
                                            UtilsUI.CoolToast(getString(R.string.photo_sent), Toast.LENGTH_SHORT);
                                            bm.dismiss();
                                            // RESULT_OK with no data tells the caller that the
                                            // upload succeeded.
                                            setResult(RESULT_OK, null);
                                            finish();
                                        }

                                        @Override
                                        public void onError(String message) {
                                            UtilsUI.showWait(PhotoViewerActivity.this, false);
                                            bm.dismiss();
                                            // Re-enabling OK lets the user retry the upload after
                                            // an error.
                                            btnOk.setEnabled(true);
                                            UtilsUI.CoolToast(getString(R.string.photo_cant_upload), Toast.LENGTH_LONG);
                                        }
                                    });
                }

                if(type == 1){
                    bm.dismiss();
                    btnOk.setEnabled(true);
                }
            }
        });
        bm.show(getSupportFragmentManager(),"dialog");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onSuccess(@NonNull List<FirebaseVisionFace> firebaseVisionFaces) {
        waitDialog.dismiss();
        // Checks run in order and the first failure shows its message and returns. For example, a
        // single face turned 12 degrees sideways passes the contour and smile checks but stops at
        // the yaw check.
        if (firebaseVisionFaces.size() > 1) {
            setMessage(getString(R.string.ph_view_one_face), false);
            return;
        }

        if (firebaseVisionFaces.isEmpty()) {
            setMessage(getString(R.string.ph_view_face_no), false);
            return;
        }
        FirebaseVisionFace f = firebaseVisionFaces.get(0);
        // An empty FACE contour is reported as a face that is not fully visible.
        if (f.getContour(FirebaseVisionFaceContour.FACE).getPoints().isEmpty()){
            setMessage(getString(R.string.ph_view_face_no_vis), false);
            return;
        }
        // A smile probability above 0.5 rejects the photo.
        if (f.getSmilingProbability() > 0.5) {
            setMessage(getString(R.string.ph_view_no_smile), false);
            return;
        }

        // Yaw (Y) must be within ±10 degrees inclusive; -10 and 10 still pass.
        if (f.getHeadEulerAngleY() < -10 || f.getHeadEulerAngleY() > 10) {
            setMessage(getString(R.string.ph_view_look_to_cam), false);
            return;
        }

        // Roll (Z), the head tilt, must be within ±9 degrees inclusive.
        if (f.getHeadEulerAngleZ() < -9 || f.getHeadEulerAngleZ() > 9) {
            setMessage(getString(R.string.ph_view_head), false);
            return;
        }


        // Either eye with an open probability below 0.3 rejects the photo.
        if (f.getLeftEyeOpenProbability() < 0.3 || f.getRightEyeOpenProbability() < 0.3) {
            setMessage(getString(R.string.ph_view_open_eye), false);
            return;
        }

        setMessage(getString(R.string.ph_view_all_fine), true);
        btnOk.setVisibility(View.VISIBLE);


    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // A detection error shows the same message as finding no face, and OK stays hidden.
        waitDialog.dismiss();
        setMessage(getString(R.string.ph_view_face_no), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the detector's resources; an IOException while closing is ignored.
        if (detector != null) {
            try {
                detector.close();
            } catch (IOException ignored) {
            }
        }
    }




}
