/*
 * One test feeds lists of ML Kit Face objects to analyzeFaces and checks the FaceDetectorResult
 * for each list. Every list except the empty one and the pair holds a single face with one value
 * set to fail one check, so each rejection is checked alone.
 */
package ru.sybetra.smarthome.smarties.intercoms.entryByFace

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.vision.face.Face
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.FaceDetectorResult
import ru.sybetra.smarthome.smarties.intercoms.entryByFace.addPhotoFromCamera.analyzePhoto.domain.analyzer.PhotoFaceAnalyzer

/** The face check of a photo for entry by face: one upright, unsmiling face looking ahead. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoFaceAnalyzerTest {
    /**
     * The analyzer is built on the Robolectric application context.
     */
    private val analyzer = PhotoFaceAnalyzer(ApplicationProvider.getApplicationContext())

    @Test
    fun acceptsOnlyOneUprightUnsmilingFaceLookingAhead() {
        // A face with all three of its values set still passes, so these values fall within every
        // limit.
        assertEquals(FaceDetectorResult.SUCCESS, analyzer.analyzeFaces(listOf(Face(9f, -8f, 0.8f))))
        assertEquals(FaceDetectorResult.NO_FACES, analyzer.analyzeFaces(emptyList()))
        // Two faces with default values are rejected for their count alone.
        assertEquals(FaceDetectorResult.TOO_MANY_FACES, analyzer.analyzeFaces(listOf(Face(), Face())))
        assertEquals(FaceDetectorResult.SMILING, analyzer.analyzeFaces(listOf(Face(smilingProbability = 0.81f))))
        assertEquals(FaceDetectorResult.NOT_LOOKING, analyzer.analyzeFaces(listOf(Face(headEulerAngleY = -10.5f))))
        assertEquals(FaceDetectorResult.HEAD_TILTING, analyzer.analyzeFaces(listOf(Face(headEulerAngleZ = 9.5f))))
        // A face with no smiling probability does not count as smiling.
        assertEquals(FaceDetectorResult.SUCCESS, analyzer.analyzeFaces(listOf(Face(smilingProbability = null))))
    }
}
