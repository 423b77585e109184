/*
 * Receives the faces found in a frame, together with that frame's bitmap.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect;

import android.graphics.Bitmap;

import com.google.firebase.ml.vision.face.FirebaseVisionFace;

import java.util.List;

public interface FaceListener {
    void faceDetected(List<FirebaseVisionFace> firebaseVisionFaces, Bitmap source);
}
