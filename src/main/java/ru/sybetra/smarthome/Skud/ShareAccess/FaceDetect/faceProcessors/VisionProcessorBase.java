package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors;

import android.graphics.Bitmap;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.FaceListener;

/**
 * Abstract base class for ML Kit frame processors. Subclasses need to implement {@link
 * #onSuccess} to define what they want to with the detection
 * results and {@link #detectInImage(FirebaseVisionImage)} to specify the detector object.
 *
 * @param <T> The type of the detected feature.
 */
public abstract class VisionProcessorBase<T> implements VisionImageProcessor {

    /**
     * True while a detection is in flight. Every process overload returns at once while it is set,
     * so input arriving meanwhile is dropped, not queued.
     */
    private final AtomicBoolean shouldThrottle = new AtomicBoolean(false);


    @Override
    public void process(ByteBuffer data, final FrameMetadata frameMetadata,
                        final GraphicOverlay graphicOverlay) {
        if (shouldThrottle.get()) {
            return;
        }
    }

    @Override
    public void process(Bitmap bitmap, final GraphicOverlay graphicOverlay){
        if (shouldThrottle.get()) {
            return;
        }

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        // A plain bitmap carries no frame metadata or listener, so both are passed as null.
        detectInVisionImage(image, bitmap, null, graphicOverlay, null);
    }

    public void process(Bitmap bitmap, final GraphicOverlay graphicOverlay, FaceListener listener){
        if (shouldThrottle.get()) {
            return;
        }

        FirebaseVisionImage image = FirebaseVisionImage.fromBitmap(bitmap);
        detectInVisionImage(image, bitmap, null, graphicOverlay, listener);
    }


    /**
     * Takes a prebuilt FirebaseVisionImage. The bitmap is not used to build it here and is only
     * handed on to onSuccess.
     */
    public void process(FirebaseVisionImage image, Bitmap bitmap, final GraphicOverlay graphicOverlay, FaceListener listener){
        if (shouldThrottle.get()) {
            return;
        }

        detectInVisionImage(image, bitmap, graphicOverlay, listener);
    }
    @Override
    public void process(Image image, int rotation, GraphicOverlay graphicOverlay) {
        if (shouldThrottle.get()) {
            return;
        }

    }


    @Override
    public void stop() {

    }

    /**
     * Subclasses return the detector task. Its result type T is what onSuccess receives.
     */
    protected abstract Task<T> detectInImage(FirebaseVisionImage image);

    /**
     * Callback that executes with a successful detection result.
     *
     * @param results       The detected features in the image.
     * @param frameMetadata The metadata associated with the frame.
     * @param graphicOverlay The graphic overlay associated with the frame.
     */
    protected abstract void onSuccess(Bitmap bitmap, @NonNull T results, @Nullable FrameMetadata frameMetadata, GraphicOverlay graphicOverlay, @Nullable FaceListener fl);

    /**
     * Called for every failed detection. The throttle is already cleared when it runs.
     */
    protected abstract void onFailure(@NonNull Exception e);

    /**
     * The throttle is set only after both listeners are attached. Each listener clears it, so a
     * failure does not block later input.
     */
    private void detectInVisionImage(
            FirebaseVisionImage image, final Bitmap bitmap,final FrameMetadata frameMetadata, final GraphicOverlay graphicOverlay, final FaceListener fl) {
        detectInImage(image)
                .addOnSuccessListener(
                        new OnSuccessListener<T>() {
                            @Override
                            public void onSuccess(T results) {
                                // Cleared before calling the subclass, so a process call made from
                                // onSuccess is not dropped.
                                shouldThrottle.set(false);
                                VisionProcessorBase.this.onSuccess(bitmap, results, frameMetadata, graphicOverlay, fl);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                shouldThrottle.set(false);
                                VisionProcessorBase.this.onFailure(e);
                            }
                        });
        // Begin throttling until this frame of input has been processed, either in onSuccess or
        // onFailure.
        shouldThrottle.set(true);
    }

    /**
     * Same as the overload above, but it always passes null frame metadata to onSuccess.
     */
    private void detectInVisionImage(
            FirebaseVisionImage image, final Bitmap bitmap, final GraphicOverlay graphicOverlay, final FaceListener fl){
        detectInImage(image)
                .addOnSuccessListener(
                        new OnSuccessListener<T>() {
                            @Override
                            public void onSuccess(T results) {
                                shouldThrottle.set(false);
                                VisionProcessorBase.this.onSuccess(bitmap, results, null, graphicOverlay, fl);
                            }
                        })
                .addOnFailureListener(
                        new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                shouldThrottle.set(false);
                                VisionProcessorBase.this.onFailure(e);
                            }
                        });
        // Begin throttling until this frame of input has been processed, either in onSuccess or
        // onFailure.
        shouldThrottle.set(true);
    }
}
