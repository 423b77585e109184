/*
 * Stand-in for ML Kit face detection (com.google.mlkit:face-detection), which Maven Central does not
 * serve. Only the calls the app makes exist. The detector finds no real faces: it answers each
 * image with FaceDetection.facesInImage (by default one upright, unsmiling face looking at the
 * camera), so a test sets what the "camera" saw.
 */
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage

object FaceDetection {
    /** Faces the stand-in reports for every processed image. */
    @JvmField
    var facesInImage: List<Face> = listOf(Face())

    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) {
    fun process(image: InputImage): Task<List<Face>> = Tasks.forResult(FaceDetection.facesInImage)

    fun close() {}
}

/** A detected face: Euler angles in degrees, smiling probability null when not classified. */
class Face(
    val headEulerAngleY: Float = 0f,
    val headEulerAngleZ: Float = 0f,
    val smilingProbability: Float? = 0f,
)

class FaceDetectorOptions private constructor(
    val performanceMode: Int,
    val classificationMode: Int,
    val isTrackingEnabled: Boolean,
    val minFaceSize: Float,
) {
    class Builder {
        private var performanceMode = PERFORMANCE_MODE_FAST
        private var classificationMode = CLASSIFICATION_MODE_NONE
        private var tracking = false
        private var minFaceSize = 0.1f

        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun enableTracking() = apply { tracking = true }
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun build() = FaceDetectorOptions(performanceMode, classificationMode, tracking, minFaceSize)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
    }
}
