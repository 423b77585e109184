/*
 * Checks a photo file for exactly one face that is not smiling and faces the camera upright, using
 * ML Kit face detection. analyzePhoto loads the file, runs the detector and waits for its
 * asynchronous task inside a coroutine. analyzeFaces then reduces the detected faces to a single
 * FaceDetectorResult. No state is kept between calls.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer

import android.content.Context
import android.net.Uri

import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

internal class PhotoFaceAnalyzer(
    private val context: Context
) : PhotoAnalyzer<FaceDetectorResult> {

    override suspend fun analyzePhoto(photoPath: String): FaceDetectorResult {
        // Classification mode ALL is what fills smilingProbability. The minimum face size is a
        // ratio of face width to image width, so smaller faces are ignored.
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .enableTracking()
            .setMinFaceSize(MIN_FACE_SIZE)
            .build()
        val client = FaceDetection.getClient(options)
        // Both outcomes of the task resume the coroutine, so detector failures come back as
        // UNEXPECTED_ERROR. An exception thrown while building the InputImage escapes analyzePhoto
        // instead.
        return try {
            suspendCancellableCoroutine { continuation ->
            client.process(InputImage.fromFilePath(context, Uri.fromFile(File(photoPath))))
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        continuation.resume(analyzeFaces(it.result))
                    } else {
                        continuation.resume(FaceDetectorResult.UNEXPECTED_ERROR)
                    }
                }
            }
        } finally {
            client.close()
        }
    }

    /**
     * The checks run in a fixed order: count, then smile, then yaw, then roll. The first one that
     * fails decides the result.
     */
    fun analyzeFaces(faces: List<Face>): FaceDetectorResult {
        return when (faces.size) {
            0 -> FaceDetectorResult.NO_FACES
            1 -> {
                val face = faces.single()
                // A missing probability counts as 0.0, which means not smiling. For example, 0.85
                // > 0.8 gives SMILING.
                if ((face.smilingProbability ?: DEFAULT_SMILING_PROBABILITY) > MAX_SMILE_PROBABILITY) {
                    FaceDetectorResult.SMILING
                } else if (
                    face.headEulerAngleY < -MAX_Y_FACE_ANGLE ||
                    face.headEulerAngleY > MAX_Y_FACE_ANGLE
                ) {
                    // The bounds are strict, so a yaw of exactly 10 degrees passes, while 12
                    // fails.
                    FaceDetectorResult.NOT_LOOKING
                } else if (
                    face.headEulerAngleZ < -MAX_Z_FACE_ANGLE ||
                    face.headEulerAngleZ > MAX_Z_FACE_ANGLE
                ) {
                    // A roll of -9.5 degrees falls outside ±9 and yields HEAD_TILTING.
                    FaceDetectorResult.HEAD_TILTING
                } else {
                    FaceDetectorResult.SUCCESS
                }
            }

            else -> {
                FaceDetectorResult.TOO_MANY_FACES
            }
        }
    }

    /**
     * The angle limits are in degrees, as ML Kit reports Euler angles.
     */
    private companion object {
        @Deprecated("Extract magic numbers")
        const val MIN_FACE_SIZE = 0.2F

        @Deprecated("Extract magic numbers")
        const val DEFAULT_SMILING_PROBABILITY = 0.0F

        @Deprecated("Extract magic numbers")
        const val MAX_Y_FACE_ANGLE = 10.0F

        @Deprecated("Extract magic numbers")
        const val MAX_Z_FACE_ANGLE = 9.0F

        @Deprecated("Extract magic numbers")
        const val MAX_SMILE_PROBABILITY = 0.8F
    }
}
