/*
 * A TextureView that keeps the width offered by its parent and, once setAspectRatio has been given
 * a non-zero ratio, sets its height to match that ratio. With either ratio value at 0, it takes
 * the full size offered by the parent.
 */
package ru.sybetra.smarthome.Skud.ShareAccess.FaceDetect.faceProcessors;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;

public class AutoFitTextureView extends TextureView {

    private int mRatioWidth = 0;
    private int mRatioHeight = 0;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Negative values throw. Zero is allowed and returns the view to the parent's size.
     */
    public void setAspectRatio(int width, int height) {
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        mRatioWidth = width;
        mRatioHeight = height;
        requestLayout();

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        Log.d("AutoFitTextureView","width:"+w);
        Log.d("AutoFitTextureView","height:"+h);
        if (0 == mRatioWidth || 0 == mRatioHeight) {
            setMeasuredDimension(w, h);
        } else {
            Log.d("AutoFitTextureView","height * mRatioWidth / mRatioHeight:" + h * mRatioWidth / mRatioHeight);
            // Both branches produce a height of about w * ratioHeight / ratioWidth. For example, a
            // 3:4 ratio with w = 1080 gives 1440. The first branch uses integer math and the
            // second truncates a float result.
            if (w < h * mRatioWidth / mRatioHeight) {
                setMeasuredDimension(w, mRatioHeight * w / mRatioWidth);
            } else {
                double heightFloat = (float)w / ((float)mRatioWidth / (float)mRatioHeight);
                setMeasuredDimension(w, (int) heightFloat);
            }
        }
    }
}
