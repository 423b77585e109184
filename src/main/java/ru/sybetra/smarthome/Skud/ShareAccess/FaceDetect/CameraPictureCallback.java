/*
 * Receives a captured photo with its orientation, and a shutter notice.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect;

import android.graphics.Bitmap;

public interface CameraPictureCallback {
    void onPictureTaken(Bitmap bitmap, int orientation);
    void onShutter();
}
