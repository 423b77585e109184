/*
 * Draws one detected face on a GraphicOverlay: a dot at the centre of the bounding box, the
 * tracking id, and a rectangle around the face. updateFace stores the newest face and requests a
 * redraw, and draw maps the box into view coordinates through the overlay's translate and scale
 * helpers.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.firebase.ml.vision.face.FirebaseVisionFace;

// Отрисовка найденного лица: центр, id и рамка вокруг лица

public class FaceGraphic extends GraphicOverlay.Graphic {

    private static final float FACE_POSITION_RADIUS = 10.0f;
    private static final float ID_TEXT_SIZE = 40.0f;
    private static final float ID_Y_OFFSET = 50.0f;
    private static final float ID_X_OFFSET = -50.0f;
    private static final float BOX_STROKE_WIDTH = 5.0f;

    private static final int COLOR_CHOICES[] = {
            Color.BLUE
    };
    /**
     * Shared by every instance and advanced in each constructor. With a single colour, (0 + 1) % 1
     * = 0, so every face is drawn in blue.
     */
    private static int currentColorIndex = 0;

    private final Paint facePositionPaint;
    private final Paint idPaint;
    private final Paint boxPaint;

    /**
     * Volatile because it is written by updateFace and read by draw; draw copies it into a local
     * so the null check and the drawing see the same face.
     */
    private volatile FirebaseVisionFace firebaseVisionFace;
    private  int facing;

    public FaceGraphic(GraphicOverlay overlay) {
        super(overlay);

        currentColorIndex = (currentColorIndex + 1) % COLOR_CHOICES.length;
        final int selectedColor = COLOR_CHOICES[currentColorIndex];

        facePositionPaint = new Paint();
        facePositionPaint.setColor(selectedColor);

        idPaint = new Paint();
        idPaint.setColor(selectedColor);
        idPaint.setTextSize(ID_TEXT_SIZE);

        boxPaint = new Paint();
        boxPaint.setColor(selectedColor);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(BOX_STROKE_WIDTH);
    }

    public void updateFace(FirebaseVisionFace face, int facing) {
        firebaseVisionFace = face;
        this.facing = facing;
        postInvalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        FirebaseVisionFace face = firebaseVisionFace;
        // Nothing is drawn until updateFace has supplied a face.
        if (face == null) {
            return;
        }

        float x = translateX(face.getBoundingBox().centerX());
        float y = translateY(face.getBoundingBox().centerY());

        // Draws a circle at the position of the detected face, with the face's track id below.
        canvas.drawCircle(x, y, FACE_POSITION_RADIUS, facePositionPaint);
        // The id text starts 50 pixels left of and 50 pixels below the centre dot.
        canvas.drawText("id: " + face.getTrackingId(), x + ID_X_OFFSET, y + ID_Y_OFFSET, idPaint);

        // Draws a bounding box around the face.
        float xOffset = scaleX(face.getBoundingBox().width() / 2.0f);
        // Half the box size is scaled to view units and spread around the translated centre. For
        // example, a 200x100 box extends scaleX(100) and scaleY(50) from the centre on each side.
        float yOffset = scaleY(face.getBoundingBox().height() / 2.0f);
        float left = x - xOffset;
        float top = y - yOffset;
        float right = x + xOffset;
        float bottom = y + yOffset;
        canvas.drawRect(left, top, right, bottom, boxPaint);
    }
}
