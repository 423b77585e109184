package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors;

import android.graphics.Bitmap;
import android.media.Image;

import com.google.firebase.ml.common.FirebaseMLException;

import java.nio.ByteBuffer;

/** An interface to process the images with different vision detectors. */
public interface VisionImageProcessor {

  /** Processes the images with the underlying machine learning models. */
  void process(ByteBuffer data, FrameMetadata frameMetadata, GraphicOverlay graphicOverlay)
      throws FirebaseMLException;

  /**
   * Processes one still bitmap and draws results on the given overlay.
   */
  void process(Bitmap bitmap, GraphicOverlay overlay);

  void process(Image image, int rotation, GraphicOverlay graphicOverlay);

  /** Stops the underlying machine learning model and release resources. */
  void stop();
}
