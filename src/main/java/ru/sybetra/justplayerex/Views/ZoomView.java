/*
 * Frame layout that pinch-zooms and drags its first child by setting the child's scale and
 * translation, without any relayout. A touch listener switches between drag and zoom modes, tracks
 * drag offsets and passes every event to a ScaleGestureDetector. The detector's onScale keeps the
 * scale between 1 and 4. The offsets are then clamped so the scaled child still covers the view,
 * and both are applied to the child. prevDx and prevDy carry the offset from one gesture to the
 * next, and the OnZooming listener receives each new scale.
 */
package ru.sybetra.justplayerex.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ZoomView extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;
    private static final String TAG ="ZoomView";
    /**
     * Zero means no scale factor has been recorded yet.
     */
    private float lastScaleFactor = 0;
    private float scale = 1f;
    private float startX = 0f;
    private float startY = 0f;
    private float dx = 0f, dy = 0f;
    /**
     * Offset at the end of the last gesture, used as the base for the next drag.
     */
    private float prevDx = 0, prevDy = 0;
    private ViewGroup.LayoutParams startParams;
    private Mode mode = Mode.NONE;
    private OnZooming ionTouchListener;
    private int startW, startH;
    Context cont;
    public void setOnZoomListener(OnZooming listener) {this.ionTouchListener = listener;}


    public ZoomView(Context context) { super(context); cont = context; init(context);}
    public ZoomView(Context context, AttributeSet attrs) { super(context, attrs); cont = context; init(context);}
    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); cont = context; init(context);}

    /**
     * Runs from the constructors and from reset(); each call replaces the touch listener and
     * builds a new scale detector.
     */
    public void init(Context context)
    {
        if (child()!=null)startParams = child().getLayoutParams();
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:		// Single finger touch
                        // Dragging starts only when zoomed in. The anchor is offset by the
                        // previous translation so the drag continues from there: with prevDx 50
                        // and a touch at x 200, startX is 150, and moving to 260 gives dx 110.
                        if(scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:	// Multiple fingers touch
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.DRAG;
                        // When one of two fingers lifts, the anchor moves to the remaining finger
                        // and the current offset is subtracted, so the image does not jump.
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        startX = event.getX(remaining) - dx;
                        startY = event.getY(remaining) - dy;
                        break;

                    case MotionEvent.ACTION_UP:
                        mode = Mode.NONE;
                        prevDx = dx;
                        prevDy = dy;
                        break;
                }

                // The detector sees every event after the mode update, so onScale can change scale
                // before the clamping below.
                scaleDetector.onTouchEvent(event);

                //на этапе увеличения реагировать на DRAG

                if (child()!=null) {
                    if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                        // Stops a parent from taking over the gesture while the child is being
                        // dragged or zoomed.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        // This equals width*(scale-1)/2. For width 1000 and scale 2 it gives 500:
                        // the scaled child is 2000 wide and extends 500 past each side. At scale 1
                        // the limit is 0, so the offsets snap back to zero.
                        float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2f * scale;
                        float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2f * scale;

                        dx = Math.min(Math.max(dx, -maxDx), maxDx);
                        dy = Math.min(Math.max(dy, -maxDy), maxDy);
                        applyScaleAndTranslation();
                    }
                }
                return true;
            }

        });
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // A factor whose sign differs from the last recorded one is skipped and clears the record.
        // Otherwise the scale is multiplied and clamped: for example, 3.5 times 1.2 gives 4.2,
        // which becomes 4.
        if (lastScaleFactor != 0 && Math.signum(scaleFactor) != Math.signum(lastScaleFactor)) {
            //сигнум не меняется!!!
            lastScaleFactor = 0;
        } else {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        }
        // The listener is notified on every scale event, including skipped ones.
        if (ionTouchListener!=null) ionTouchListener.OnZooming(scale);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) { return true; }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    /**
     * Returns to scale 1 with no offset, reinstalls the touch handling and applies and reports the
     * result.
     */
    public void reset()
    {
        scale = MIN_ZOOM; dx = 0f; dy = 0f;
        init(cont);
        applyScaleAndTranslation();
        if (ionTouchListener!=null) ionTouchListener.OnZooming(scale);
    }

    /**
     * Does nothing while the layout has no child.
     */
    private void applyScaleAndTranslation() {
        if (child()!=null){ if ((ViewGroup) child() != null)
        {
        startW = child().getWidth();
        startH = child().getHeight();
        child().setScaleX(scale);
        child().setScaleY(scale);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
        }
        }
    }

    /**
     * Only the first child is zoomed; any other children are left as they are.
     */
    private View child()
    {
        return this.getChildAt(0);
    }

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    public interface OnZooming {
        void OnZooming(float scale);
    }

}
