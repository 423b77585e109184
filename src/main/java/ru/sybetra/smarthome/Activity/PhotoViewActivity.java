/*
 * Shows a still preview for an access-control history entry and offers three actions on it: open
 * the camera archive, share the image, and download the event's video. openViewer packs the
 * entry's preview, url, time and camera number into intent extras, and onCreate reads them back
 * into fields that the button handlers use later. The archive button is shown or hidden once an
 * asynchronous camera lookup reports whether the camera has an archive token; its click handler
 * then checks connectivity and looks the camera up again before opening the player. Sharing
 * fetches a bitmap from the preview address, writes it to external storage and hands a
 * FileProvider uri to a share chooser.
 */
package ru.sybetra.smarthome.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import ru.sybetra.SkudModule.Models.SkudHistoryModel;
import ru.sybetra.smarthome.BaseApp;
import ru.sybetra.smarthome.Helper.Connectivity;
import ru.sybetra.smarthome.Helper.Utils;
import ru.sybetra.smarthome.Helper.UtilsUI;
import ru.sybetra.smarthome.Player.PlayerActivity;
import ru.sybetra.smarthome.R;
import ru.sybetra.smarthome.Views.Cookiebar.CookieBar;
import ru.sybetra.smarthome.Views.Image_zoom_view.PinchImageView;
import ru.sybetra.smarthome.Views.Image_zoom_view.TileDrawable;
import ru.sybetra.ucams_module.Interfaces;
import ru.sybetra.ucams_module.Models.CameraModel;
import ru.sybetra.ucams_module.UcamsManager;

public class PhotoViewActivity extends BaseActivity {
    /**
     * Preview address from the "path" extra; it is both the image shown and the source that
     * shareImage asks for a bitmap.
     */
    private String urlPreview;
    /**
     * Address from the "url" extra, which the save button passes to the download.
     */
    private String url;
    private String cameraNumber;
    private ImageView btnSave;
    private ImageView btnArch;
    private ImageView btnShare;
    /**
     * Built once from timeStart in onCreate; it names both the downloaded .mp4 and the image
     * written by shareImage.
     */
    private String fileName;
    /**
     * Event time in milliseconds from the "start" extra, -1 when the extra is absent; it also sets
     * the archive start position.
     */
    private long timeStart;
    private File file;
    private TileDrawable mTileDrawable;

    /**
     * Starts from the application context rather than an activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is required; the extra keys here must match the ones onCreate reads.
     */
    public static void openViewer(SkudHistoryModel item) {
        Intent i = new Intent(BaseApp.getInstance(), PhotoViewActivity.class);
        i.putExtra("path", item.getPreview());
        i.putExtra("url", item.getUrl());
        i.putExtra("start", item.getTime());
        i.putExtra("camNumber", item.getCameraNum());
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getInstance().startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Status and navigation bar colours need API 21, so older devices keep the theme's bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.parseColor("#000000"));
            getWindow().setNavigationBarColor(Color.parseColor("#000000"));
        }
        setContentView(R.layout.activity_photo_view);

        urlPreview = getIntent().getStringExtra("path");
        url = getIntent().getStringExtra("url");

        btnArch = (ImageView)findViewById(R.id.arch);
        // A missing or empty preview address leaves nothing to show, so the activity closes.
        if (urlPreview == null || urlPreview.isEmpty()) {
            finish();
        }
        cameraNumber = getIntent().getStringExtra("camNumber");
        // The result is posted to the main looper before touching the view, since the lookup may
        // answer off the UI thread; on error the button keeps its layout visibility.
        UcamsManager.get().getCameraClass().getCameraByNumber(cameraNumber, new Interfaces.CameraCallback() {
            @Override
            public void onSuccess(final CameraModel camera) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A camera without an archive token gets no archive button.
                        if (camera.getTokenArch() == null) {
                            btnArch.setVisibility(View.GONE);
                        } else {
                            btnArch.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
            @Override
            public void onError(int error, String text) {
            }
        });
        timeStart = getIntent().getLongExtra("start", -1);
        // If the "start" extra was missing, the name is formatted from -1.
        fileName = Utils.millsToDateString(timeStart, true);

        btnSave = (ImageView)findViewById(R.id.download) ;
        btnShare = (ImageView)findViewById(R.id.share) ;
        PinchImageView i = (PinchImageView)findViewById(R.id.pic);
        // Glide loads asynchronously, reuses its disk cache and shows the camera_preview_na
        // drawable when the load fails.
        Glide
                .with(this)
                .load(urlPreview)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .error(R.drawable.camera_preview_na)
                .into(i);

        btnArch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps show the connection banner instead of starting the camera lookup.
                if (!Connectivity.isConnected(BaseApp.getInstance())) {
                    showNotAvailableMessage();
                    return;
                }
                UcamsManager.get().getCameraClass().getCameraByNumber(cameraNumber, new Interfaces.CameraCallback() {
                    @Override
                    public void onSuccess(final CameraModel model) {

                        // Playback starts 20000 ms (20 seconds) before the event time, so the
                        // moments leading up to it are visible.
                        PlayerActivity.createPlayerForArchActivity(cameraNumber, timeStart - 20000, 200);
                    }

                    @Override
                    public void onError(int error, String text) {
                        UtilsUI.CoolToast("Камера не найдена. Возможна она отключена или не принадлежит вашему договору", 1);
                    }
                });
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage permissions are requested first; the dialog and the download run only
                // after they are granted, and a denial does nothing.
                TedPermission.with(PhotoViewActivity.this)
                        .setPermissionListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted() {

                                // Linkify turns any address in the message into a link;
                                // LinkMovementMethod is set after show() because the message view
                                // is only found once the dialog is shown, and without it the links
                                // would not respond to taps.
                                SpannableString s = new SpannableString(getString(R.string.player_download_to2));
                                Linkify.addLinks(s, Linkify.ALL);
                                AlertDialog dialog = new AlertDialog.Builder(PhotoViewActivity.this)

                                        .setTitle(getString(R.string.player_download_to))
                                        .setMessage(s)
                                        .setNegativeButton(getString(R.string.ok), null)
                                        .create();

                                dialog.show();

                                ((TextView)dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());

                                // The file fetched is the one behind url, not the preview, and it
                                // is saved as fileName plus ".mp4".
                                Utils.downloadFile(url,
                                        BaseApp.getInstance(),
                                        (fileName + ".mp4"),
                                        2);
                            }

                            @Override
                            public void onPermissionDenied(List<String> deniedPermissions) {
                            }
                        })
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .check();
            }
        });
    }

    /**
     * Broadcasts the camera number and time joined by "--" under the "openPlayerArch" action, so a
     * receiver has to split on that separator.
     */
    private void openArch(String camNum, String time){
        Intent intent = new Intent("openPlayerArch");
        intent.putExtra("data", camNum + "--" + time);
        sendBroadcast(intent);
    }

    /**
     * Shows a wait indicator and asks the media class for a bitmap from urlPreview; on success the
     * bitmap is written to external storage and a share chooser opens. The indicator is hidden on
     * each exit: null bitmap, success and IOException.
     */
    private void shareImage() {

        UtilsUI.showWait(this, true);
        UcamsManager.get().getMediaClass().getPreviewFromMp4Url(urlPreview, new Interfaces.OnNewScreenshot() {
            @Override
            public void onScreenshotReady(Bitmap screenShot) {

                // A null bitmap ends quietly after hiding the indicator.
                if (screenShot == null) {
                    UtilsUI.showWait(PhotoViewActivity.this, false);
                    return;
                }

                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument 0 has no effect on the output.
                    screenShot.compress(Bitmap.CompressFormat.PNG, 0, bytes);
                    byte[] byteArray = bytes.toByteArray();

                    // The name depends only on the event time, so sharing the same event again
                    // overwrites the same file.
                    File file = new File(Environment.getExternalStorageDirectory() + File.separator + fileName + ".jpg");
                    FileOutputStream fos = new FileOutputStream(file);
                    // The inner finally closes the stream even when write fails, and the
                    // IOException still reaches the outer catch.
                    try {
                        fos.write(byteArray);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    // The authority string must match the authority of a FileProvider declared by
                    // the app, otherwise getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(BaseApp.getInstance(), "ru.sybetra.smarthome", file);

                    UtilsUI.showWait(PhotoViewActivity.this, false);
                    Intent shareIntent = ShareCompat.IntentBuilder.from(PhotoViewActivity.this)
                            .setType("image/*")
                            .addStream(uri)
                            .createChooserIntent();
                    startActivity(shareIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    UtilsUI.showWait(PhotoViewActivity.this, false);
                    UtilsUI.CoolToast("Произошла ошибка при обработке изображения", 1);
                }
            }
        });
    }

    /**
     * Copies the content at uri to external storage under Sybetra/name on a worker thread. It then
     * reports on the handler: what 0 means saved, anything else means failure.
     */
    private void downloadImage(final Uri uri, final String name) {

        // A Handler built with no arguments is bound to the looper of the thread calling
        // downloadImage, so handleMessage runs there and can show toasts; the worker thread only
        // sends what 0 or 1.
        final Handler mHandler = new Handler() {
            public void handleMessage (Message msg) {
                if (msg.what == 0) {
                    Toast.makeText(getApplicationContext(), "Сохранено в галерею", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Не удалось", Toast.LENGTH_SHORT).show();
                }
            }
        };

        Thread copy = new Thread(new Runnable() {

            @Override
            public void run() {
                BufferedOutputStream outputStream = null;
                BufferedInputStream inputStream;
                InputStream is = null;

                boolean isError = false;

                try {
                    // The Sybetra folder is created on first use; if mkdirs fails, isError skips
                    // the copy.
                    File dir = new File(Environment.getExternalStorageDirectory() + "/Sybetra/");
                    is = getContentResolver().openInputStream(uri);

                    if (!dir.exists()) {
                        if (!dir.mkdirs()) {
                            isError = true;
                        }
                    }

                    // Nothing is copied when the target folder can't be created
                    if (!isError) {
                        String fileName = Environment.getExternalStorageDirectory()
                                + "/Sybetra/"
                                + File.separator
                                + name;

                        // available() is only an estimate and may be 0, so Math.max keeps the
                        // buffer at least one byte; the loop reads until -1 whatever the estimate
                        // was.
                        int size = is.available();
                        inputStream = new BufferedInputStream(is);
                        outputStream = new BufferedOutputStream(new FileOutputStream(fileName));
                        byte[] buf = new byte[Math.max(size, 1)];
                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            outputStream.write(buf, 0, len);
                        }

                        // The media scanner broadcast makes the new file show up in gallery apps.
                        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        scanFileIntent.setData(Uri.fromFile(new File(dir.getAbsolutePath() + File.separator + name)));
                        PhotoViewActivity.this.sendBroadcast(scanFileIntent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    isError = true;
                } finally {
                    // Flushing here pushes out bytes still held in the buffered stream, so a
                    // failed flush marks the copy as failed; close errors are ignored.
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                        } catch (Exception e) {
                            isError = true;
                        }
                        try {
                            outputStream.close();
                        } catch (Exception ignore) {

                        }
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception ignore) {

                        }
                    }
                }


                // The result goes through the handler because this code runs on the worker thread.
                if (!isError)
                    mHandler.sendEmptyMessage(0);
                else
                    mHandler.sendEmptyMessage(1);
            }
        });

        copy.start();

    }

    /**
     * Two-second banner reporting a failed connection, shown when the archive button is tapped
     * offline.
     */
    private void showNotAvailableMessage() {
        CookieBar.build(this)
                .setTitle("Не удалось подключиться")
                .setTitleColor(R.color.white_color)
                .setTitleColor(R.color.white_color)
                .setBackgroundColor(R.color.un_blue)
                .setIcon(R.drawable.ic_cook_connection)
                .setMessage("Проверьте соединение с интернетом и попробуйте еще раз")
                .setDuration(2000)
                .show();
    }

    @Override
    public void onBackPressed() {
        // Back uses onBackPressedOriginal from BaseActivity instead of the default behaviour.
        onBackPressedOriginal();
    }

    @Override
    protected void onDestroy() {

        // Releases the tile drawable's resources only when one was set.
        if (mTileDrawable != null)
            mTileDrawable.recycle();

        super.onDestroy();
    }
}
