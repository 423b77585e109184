/*
 * A FrameLayout that holds a SurfaceView for video, with a semi-transparent placeholder overlay
 * drawn on top of it. setUIViewContentMode sizes and centres the render view from the canvas size
 * recorded in onLayout and the video size passed to setVideoSize, and sizes nothing until both
 * video dimensions are nonzero. Sizing and placeholder changes are posted to a main-looper
 * handler, and requestLayout also queues an explicit measure-and-layout pass. The surface
 * callbacks record whether a drawing surface exists and keep it in mSurface. Helper methods decode
 * a downsampled bitmap resource.
 */
package ru.sybetra.simpleplayer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import ru.sybetra.simpleplayer.databinding.PlayerPlaceholderBinding;

public class PlayerView extends FrameLayout implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {

    /**
     * Chooses how setUIViewContentMode sizes the render view: stretch to the canvas, fit wholly
     * inside it keeping the aspect ratio, or cover it keeping the aspect ratio with overflow.
     */
    public enum UIViewContentMode {
        ScaleToFill,
        ScaleAspectFit,
        ScaleAspectFill
    }

    /**
     * Called synchronously on the caller's thread by each showPlaceholder request, before the
     * posted change runs, with the requested state even if the placeholder ends up unchanged.
     */
    public interface PlayerPlaceholderActions {
        void onShowingPlaceholder(boolean isShowing);
    }

    /**
     * Main-looper handler, so sizing and placeholder work runs on the UI thread whichever thread
     * calls in.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    private Context mContext;

    private SurfaceView renderView;
    private FrameLayout placeholder;
    private PlayerPlaceholderActions placeholderActions;
    private UIViewContentMode mUIViewContentMode = UIViewContentMode.ScaleAspectFit;
    /**
     * Initial params of the SurfaceView: wrapped and centred until a video size is known.
     */
    private FrameLayout.LayoutParams defaultLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                          ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                          Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

    /**
     * Canvas size is cached by onLayout and video size comes from setVideoSize; a zero video
     * dimension makes setUIViewContentMode skip sizing.
     */
    private int mCanvasWidth = 0;
    private int mCanvasHeight = 0;
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private float mZoomScale = 1.0f;

    private boolean isSurfaceCreate = false;
    private Surface mSurface;
    /**
     * True while the placeholder counts as shown; the posted task in showPlaceholder uses it to
     * choose between fading out, showing and hiding.
     */
    private boolean placeholderEnabled = false;

    /**
     * Re-measures and re-lays out with the current bounds so new layout params on the render view
     * are applied by this view's own calls.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public PlayerView(Context context) {
        super(context);
        // The constructors without a mode argument use the field default, ScaleAspectFit.
        initView(context, mUIViewContentMode);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, mUIViewContentMode);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, mUIViewContentMode);
    }

    public PlayerView(Context context, UIViewContentMode uiViewContentMode) {
        super(context);
        initView(context, uiViewContentMode);
    }

    public void setPlaceholderActions(PlayerPlaceholderActions placeholderActions) {
        this.placeholderActions = placeholderActions;
    }

    /**
     * With enable true the posted task sees the flag set and fades the placeholder out; with false
     * it hides it at once with GONE.
     */
    public void enablePlaceholder(boolean enable) {
        placeholderEnabled = enable;
        showPlaceholder(false);
    }

    /**
     * Sizing is skipped here because no video size is set yet; showPlaceholder(true) then finds
     * the flag false, makes the placeholder visible and sets the flag.
     */
    private void initView(Context context, UIViewContentMode uiViewContentMode) {
        mContext = context;
        createRender();
        setUIViewContentMode(uiViewContentMode);
        showPlaceholder(true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Re-sizes only when this view's size changes, such as the first layout from 0x0;
        // setUIViewContentMode reads these cached values.
        if (mCanvasWidth != this.getWidth() || mCanvasHeight != this.getHeight()) {
            mCanvasWidth = this.getWidth();
            mCanvasHeight = this.getHeight();
            setUIViewContentMode(mUIViewContentMode);
        }
    }

    /**
     * Replaces any existing SurfaceView and placeholder; the holder callback is removed first so
     * the old surface no longer reports here. The placeholder is added after the surface so it
     * draws above it.
     */
    public void createRender() {
        if (renderView != null) {
            renderView.getHolder().removeCallback(this);
            removeView(renderView);
            renderView = null;
        }
        if (placeholder != null) {
            placeholder.clearAnimation();
            removeView(placeholder);
        }
        SurfaceView surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        surfaceView.setLayoutParams(defaultLayoutParams);
        renderView = surfaceView;
        addView(surfaceView);
        placeholder = new FrameLayout(getContext());
        View root = PlayerPlaceholderBinding.inflate(LayoutInflater.from(getContext())).getRoot();
        placeholder.addView(root);
        placeholder.setAlpha(0.7f);
        placeholder.setClickable(false);
        addView(placeholder);
        setUIViewContentMode(mUIViewContentMode);
    }


    public void showPlaceholder(boolean isShow) {
        if (placeholder == null) {
            return;
        }
        if (placeholderActions != null) {
            placeholderActions.onShowingPlaceholder(isShow);
        }
        // The task reads placeholderEnabled when it runs, not when posted, so successive calls
        // apply in order against the updated flag.
        uiHandler.post(() -> {
            if (placeholderEnabled) {
                if (isShow) {
                    // nothing to do
                } else {
                    // Clearing the flag before the fade lets a show request made during the fade
                    // take the show branch, and onAnimationEnd then leaves the placeholder
                    // visible.
                    placeholderEnabled = false;
                    AlphaAnimation anim = new AlphaAnimation(0.7f, 0f);
                    anim.setDuration(600);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            placeholder.clearAnimation();
                            if (!placeholderEnabled) {
                                placeholder.setVisibility(GONE);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    placeholder.startAnimation(anim);
                }
            } else {
                if (isShow) {
                    PlayerPlaceholderBinding binding = PlayerPlaceholderBinding.inflate(LayoutInflater.from(getContext()));
                    View root = binding.getRoot();
                    // Same 0.7 alpha that the fade starts from.
                    placeholder.setAlpha(0.7f);
                    placeholder.setVisibility(VISIBLE);
                    placeholderEnabled = true;
                } else {
                    placeholder.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * Per axis it takes the source-to-requested ratio, rounds it, and keeps the smaller; 4000x3000
     * requested at 1000x1000 gives 4 and 3, so 3. The result is 1 when neither side exceeds the
     * request. The options must already hold outWidth and outHeight.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = Math.round((float) height / (float) reqHeight);
            final int halfWidth = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(halfHeight, halfWidth);
        }
        return inSampleSize;
    }

    /**
     * The first pass with inJustDecodeBounds only fills outWidth and outHeight without pixel
     * memory; the second decodes with the chosen sample size.
     */
    public Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public SurfaceView getRenderView() {
        return renderView;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The SurfaceView gets the same visibility directly; renderView is set by the constructor
        // through createRender.
        renderView.setVisibility(visibility);
    }

    /**
     * A new video size re-sizes the render view and then hides or fades out the placeholder.
     */
    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        setUIViewContentMode(mUIViewContentMode);
        showPlaceholder(false);
    }

    /**
     * Takes effect only at the next setUIViewContentMode, for example on a layout size change or a
     * new video size.
     */
    public void setZoomScale(float zoom) {
        mZoomScale = zoom;
    }

    public void setUIViewContentMode(UIViewContentMode uiViewContentMode) {
        mUIViewContentMode = uiViewContentMode;
        // Without both video dimensions no ratio exists; the mode is still stored for later calls.
        if (mVideoWidth == 0 || mVideoHeight == 0) {
            return;
        }

        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                // heightFull means the video is wider than the canvas relative to its height.
                // Canvas 1000x1000 and video 1920x1080 give 1.78 > 1: Fit yields 1000x562, Fill
                // yields 1777x1000.
                float widthRatio = (float) mCanvasWidth / mCanvasHeight;
                float videoRatio = (float) mVideoWidth / mVideoHeight;
                boolean heightFull = videoRatio > widthRatio;

                int mLayoutWidth = mCanvasWidth;
                int mLayoutHeight = mCanvasHeight;
                switch (mUIViewContentMode) {
                    case ScaleToFill:
                        mLayoutWidth = mCanvasWidth;
                        mLayoutHeight = mCanvasHeight;
                        break;
                    case ScaleAspectFit:
                        if (heightFull) {
                            mLayoutWidth = mCanvasWidth;
                            mLayoutHeight = (int) (mCanvasWidth / videoRatio);
                        } else {
                            mLayoutHeight = mCanvasHeight;
                            mLayoutWidth = (int) (mCanvasHeight * videoRatio);
                        }
                        break;
                    case ScaleAspectFill:
                        if (heightFull) {
                            mLayoutHeight = mCanvasHeight;
                            mLayoutWidth = (int) (mCanvasHeight * videoRatio);
                        } else {
                            mLayoutWidth = mCanvasWidth;
                            mLayoutHeight = (int) (mCanvasWidth / videoRatio);
                        }
                        break;
                }

                // Zoom scales both sides, and the compound assignment truncates back to int; 562
                // at 1.5 becomes 843.
                mLayoutWidth *= mZoomScale;
                mLayoutHeight *= mZoomScale;

                // Centre gravity in a FrameLayout splits any overflow evenly on both sides, as in
                // Fill or with zoom above 1.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mLayoutWidth,
                                                                           mLayoutHeight,
                                                                           Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                renderView.setLayoutParams(lp);
                requestLayout();
            }
        };
        uiHandler.post(runnable);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every layout request also posts the explicit measure-and-layout pass.
        post(measureAndLayout);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceCreate = true;
        // The holder's Surface is kept until surfaceDestroyed clears it.
        mSurface = holder.getSurface();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceCreate = false;
        mSurface = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        isSurfaceCreate = true;
        // For a TextureView the SurfaceTexture is wrapped in a new Surface.
        mSurface = new Surface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        isSurfaceCreate = false;
        // Returning false tells the TextureView that the listener, not the view, releases the
        // SurfaceTexture.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

}
