/*
 * Hosts one of two playback engines in a frame layout and picks between them by URL scheme. http
 * URLs go to an ExoPlayer HLS pipeline drawn on a zoomable surface. rtsp URLs go to a NodePlayer
 * drawn on its own texture view. openVideo releases the engine of the other kind before building
 * the new one, and the control methods forward to whichever engine is non-null. Engine callbacks
 * are mapped onto the STATE_ codes, errors and zoom levels and sent to one OnPlayerEvent listener.
 * The engine listeners are built in every constructor and cleared by release().
 */
package ru.sybetra.justplayerex.Views;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;
import com.otaliastudios.zoom.ZoomEngine;
import com.otaliastudios.zoom.ZoomSurfaceView;

import java.util.List;

import ru.sybetra.justplayerex.Helpers.Constants;
import ru.sybetra.justplayerex.Helpers.CustomMediaCodecSelector;
import ru.sybetra.justplayerex.Helpers.Utils;

public class VideoView extends FrameLayout {
    /**
     * Upper zoom limit for the ExoPlayer surface, handed to setMaxZoom when that surface is built.
     */
    private final static float MAX_ZOOM = 5;

    /**
     * Codes passed to OnPlayerEvent.OnStateChanged; the native states of both engines are
     * translated into these values so the listener sees one set of states.
     */
    public final static int STATE_PREPARING =101;
    public final static int STATE_PLAYING = 102;
    public final static int STATE_PAUSED = 103;
    public final static int STATE_IDLE = 104;
    public final static int STATE_ENDED = 106;

    private SimpleExoPlayer player;
    private NodePlayer nplayer;
    private NodePlayerView nodePlayerView;
    private ZoomSurfaceView evp;
    private OnPlayerEvent listener;

    private ZoomableTextureView.OnZoomListener onZoomListener;
    private Player.EventListener exoListener;
    private VideoListener exoVideoListener;
    private NodePlayerDelegate nodeListener;
    /**
     * Set from the URL scheme in openVideo; true selects the NodePlayer path.
     */
    private boolean isLive=false;
    /**
     * When true, ExoPlayer is prepared with playWhenReady false, so playback waits for start(); it
     * must be set before openVideo to affect that call.
     */
    private boolean isArch=false;
    private boolean resized=false;
    private ZoomSurfaceView.Callback surfaceListener;

    /**
     * Kept so a renderer error can rebuild the ExoPlayer and reopen the same stream.
     */
    private String lastUrl;
    /**
     * Retry counter shared by both engines: ExoPlayer counts renderer-error rebuilds, NodePlayer
     * counts disconnects.
     */
    private int reconnectCount;
    private Context context;

    public void setArch(boolean arch) { isArch = arch;}

    public VideoView(Context context) { super(context); this.context = context; initView();}
    public VideoView(Context context, AttributeSet attrs) { super(context, attrs); this.context = context; initView();}
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); this.context = context; initView(); }
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { super(context, attrs, defStyleAttr, defStyleRes); this.context = context; initView(); }

    private void initView()
    {
        initListeners();
    }

    public void openVideo(String url)
        {
        if (url == null || url.isEmpty()) {
            Utils.printError("Video URL null or empty");
            return;
        }

        // Stored before the scheme check, so an unsupported URL still replaces the URL used for
        // later retries.
        lastUrl = url;
        if (url.startsWith("http")) {
            isLive = false;
        } else if (url.startsWith("rtsp")) {
            isLive = true;
        } else {
            Utils.printError("Unknown video source. Aborting...");
            return;
        }
        Utils.printInfo("Source url: " + url);
        if (isLive) {
            // The other engine is released first because stop, seekTo, mute and the other controls
            // act on every non-null engine.
            if (player != null) { player.stop(false); player.release(); player = null; }
            createNodePlayer(url);
        } else {
            if (nplayer != null) { nplayer.stop(); nplayer.release(); nplayer = null; }
            createExoPlayer(url);
        }
    }

    /**
     * An existing NodePlayer is reused with the buffer and transport settings it was created with;
     * only a new instance reads the preferences. A fresh NodePlayerView is built on every call and
     * replaces all child views.
     */
    void createNodePlayer(String url) {
        removeAllViews();
        if (nplayer == null) {
            nplayer = new NodePlayer(context);
            nplayer.setMaxBufferTime(1500);
            nplayer.setConnectWaitTimeout(20000);
            nplayer.setHWEnable(true);
            int bufferTime = 1000;
            // The low-latency preference lowers the buffer time from 1000 to 400.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.PREFS_RTSP_LOW_LATENCY, false))
                bufferTime = 400;
            nplayer.setBufferTime(bufferTime);
            String transport = "tcp";
            // RTSP uses TCP unless the UDP preference is set.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(Constants.PREFS_RTSP_TRANSPORT_UDP, false))
                transport = "udp";
            nplayer.setRtspTransport(transport);
            nplayer.setNodePlayerDelegate(nodeListener);
        }
        nodePlayerView = new NodePlayerView(context);
        nodePlayerView.setZoomListener(onZoomListener);
        nodePlayerView.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        nodePlayerView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The view is attached to the player before the URL is set and playback starts, so the
        // first frames have a render target.
        nplayer.setPlayerView(nodePlayerView);
        nplayer.setInputUrl(url);
        nplayer.start();
        addView(nodePlayerView);
    }

    /**
     * The surface and player are built only while player is null; a later http URL reuses both and
     * only prepares a new media source.
     */
    void createExoPlayer(String url) {
        if (player == null) {
            removeAllViews();
            evp = new ZoomSurfaceView(context);
            evp.setZoomEnabled(true);
            evp.setMaxZoom(MAX_ZOOM, 0);
            evp.setHorizontalPanEnabled(true);
            evp.setVerticalPanEnabled(true);
            evp.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            // Zoom changes on this surface go through the same onZoomListener as the NodePlayer
            // path, so the listener receives OnZoomChanged from either engine.
            evp.getEngine().addListener(new ZoomEngine.Listener() {
                @Override
                public void onIdle(ZoomEngine engine) {

                }

                @Override
                public void onUpdate(@NonNull ZoomEngine engine, @NonNull Matrix matrix) {
                    if (VideoView.this.onZoomListener != null) {
                        VideoView.this.onZoomListener.zoomChanged(engine.getZoom());
                    }
                }
            });

            DefaultRenderersFactory rendererFactory = new DefaultRenderersFactory(context);
            rendererFactory.setMediaCodecSelector(CustomMediaCodecSelector.BCM_VIDEO);
            player = new SimpleExoPlayer.Builder(context, rendererFactory).build();
            player.addListener(exoListener);
            player.addVideoListener(exoVideoListener);
            // The player gets its video surface only when the zoom surface reports it was created;
            // the null check covers a surface created after the player was released.
            evp.addCallback(new ZoomSurfaceView.Callback() {
                @Override
                public void onZoomSurfaceCreated(ZoomSurfaceView view) {
                    if (player!=null) {
                        player.setVideoSurface(view.getSurface());
                    }
                }

                @Override
                public void onZoomSurfaceDestroyed(ZoomSurfaceView view) {
                    Utils.printInfo("Surface destoyed");
                }
            });
            evp.onResume();
            addView(evp);
        }

        // Auto-play depends on isArch.
        player.setPlayWhenReady(!isArch);
        DataSource.Factory dataSourceFactory =
                new DefaultDataSourceFactory(context, Util.getUserAgent(context, context.getPackageName()));
        // Every http URL is treated as an HLS stream.
        HlsMediaSource videoSource =
                new HlsMediaSource.Factory(
                        dataSourceFactory).createMediaSource(Uri.parse(url));
        player.prepare(videoSource);
    }

    /**
     * Returns true when any H.264 decoder name contains ".sprd". A failed decoder query or an
     * empty list gives false.
     */
    private boolean isCpuBad() {
        boolean ret = false;
        List<MediaCodecInfo> decoders = null;
        try {
            decoders = MediaCodecUtil.getDecoderInfos(
                    MimeTypes.VIDEO_H264,
                    false,
                    false);
        } catch (MediaCodecUtil.DecoderQueryException e) {
            e.printStackTrace();
        }
        if (decoders != null) {
            for (MediaCodecInfo info : decoders) {

                if (info.name.toLowerCase().contains(".sprd")) {
                    ret = true;
                    break;
                }
            }
        }
        return ret;
    }

    public void start() {
        // onResume pairs with the onPause in stop() so the surface renders again.
        if (player != null) { player.setPlayWhenReady(true); evp.onResume(); }
        if (nplayer != null) nplayer.start();
    }

    public void stop() {
        if (player != null) {
            evp.onPause();
            player.stop();
            Utils.printInfo(" Exo stopped");
        }

        if (nplayer != null) {
            nplayer.stop();
            Utils.printInfo(" Node stopped");
        }
    }

    public void pause() {
        if (player != null) player.setPlayWhenReady(false);
        if (nplayer != null) nplayer.pause();
    }

    /**
     * Views are removed first, then each engine is released and set to null, and finally the three
     * engine listeners are cleared.
     */
    public void release() {
        removeAllViews();

        if (player != null) {
            player.removeListener(exoListener);
            player.removeVideoListener(exoVideoListener);
            player.release();
            player = null;
            if (evp != null) evp.onPause();
            Utils.printInfo("Exo destroy");
        }

        if (nplayer != null) {
            nplayer.release();
            nplayer = null;
            Utils.printInfo("Node destroy");
            if (nodePlayerView != null) {
                // The texture view's SurfaceTexture is released explicitly. Any failure, such as a
                // null render view or a cast error, is ignored.
                try {
                    ((TextureView) nodePlayerView.getRenderView()).getSurfaceTexture().release();
                } catch (Exception ignored) {}
            }
        }
        nodeListener = null;
        exoListener = null;
        exoVideoListener = null;
    }

    /**
     * Forwards to both engines; normally only one of them exists.
     */
    public void seekTo(long position) {
        if (player != null) player.seekTo(position);
        if (nplayer != null) nplayer.seekTo(position);
    }

    /**
     * ExoPlayer takes precedence. Without any engine the result is 0.
     */
    public long getCurrentPosition() {
        if (player != null) return player.getCurrentPosition();
        if (nplayer != null) return nplayer.getCurrentPosition();

        return 0;
    }

    public void mute() {
        if (player != null) player.setVolume(0f);
        if (nplayer != null) nplayer.setAudioEnable(false);
    }

    /**
     * Only whole-number speeds are possible, so 2 means double speed. NodePlayer is not affected.
     */
    public void setSpeed(int speed) {
        PlaybackParameters params = new PlaybackParameters(speed);
        if (player!=null) player.setPlaybackParameters(params);
    }

    public boolean isPlaying() {
        // ExoPlayer counts as playing while buffering too: for example, BUFFERING with
        // playWhenReady true returns true, while READY with playWhenReady false returns false.
        if (player != null) {
            return player.getPlaybackState() != Player.STATE_ENDED
                    && player.getPlaybackState() != Player.STATE_IDLE
                    && player.getPlayWhenReady();
        }
        if (nplayer != null && nplayer.isPlaying()) return true;
        Utils.printError("No one player instance created");
        return false;
    }

    public void setEventListener(OnPlayerEvent listener) { this.listener = listener; }

    public void resetZoom() {
    }

    /**
     * The listeners read player, nplayer and listener when they fire, not when they are built, so
     * they act on whichever instances are current at that time.
     */
    private void initListeners() {
        onZoomListener = new ZoomableTextureView.OnZoomListener() {
            @Override
            public void zoomChanged(float val) {
                if (listener!=null) {
                    listener.OnZoomChanged(val);
                }
                if (nodePlayerView != null) nodePlayerView.setCanvasSize(val);
            }
        };

        exoListener = new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                if (listener!=null) listener.OnTimeChanged(player.getContentPosition());
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                // Finished loading is reported as STATE_PLAYING, even when playback is paused.
                if (listener != null && !isLoading)
                {listener.OnStateChanged(STATE_PLAYING);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (listener != null) {
                    switch (playbackState) {
                        case Player.STATE_BUFFERING:
                            listener.OnStateChanged(STATE_PREPARING);
                            break;
                        case Player.STATE_ENDED:
                            listener.OnStateChanged(STATE_ENDED);
                            break;
                        case Player.STATE_READY:
                            listener.OnStateChanged(STATE_PLAYING);
                            // Reaching READY resets the counter, so a later renderer error gets
                            // all five rebuilds again.
                            reconnectCount = 0;
                            break;
                        case Player.STATE_IDLE:
                            break;
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Up to five rebuilds: the player is released and nulled, then openVideo(lastUrl)
                // builds a new surface and player because player is null. For example, with counts
                // 0 to 4 each renderer error retries; at 5 it goes to OnError. Other error types
                // are reported at once.
                if (error.type == ExoPlaybackException.TYPE_RENDERER && reconnectCount < 5) {
                    player.release();
                    player = null;
                    openVideo(lastUrl);
                    reconnectCount++;
                } else {
                    if (listener != null) listener.OnError(error.getLocalizedMessage());
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }
        };

        exoVideoListener = new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                // Passes the decoded size to the zoom surface so it can lay out the content with
                // the correct aspect.
                evp.setContentSize(width, height);
            }
        };

        nodeListener = new NodePlayerDelegate() {
            @Override
            public void onEventCallback(NodePlayer player, final int event, final String msg) {
                // The frequent buffering and disconnect events are left out of the log.
                if (event != 1000 && event != 1003 && event != 1005 && event != 1100 && event!= 1101 && event != 1102) {
                    Utils.printInfo("LivePlayer state: " + event + " " + msg);
                }
                // The work is posted to the main looper, so listener calls and player control
                // happen on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        switch (event) {
                            case 1005://	缓冲网络不畅通，预警值	Buffer network is not smooth, early warning value
                                Utils.printInfo("Network problems detected! " + msg);
                                break;
                            case 1000://	开始缓冲	Start buffering
                                if (listener!=null) listener.OnStateChanged(STATE_PREPARING);
                                break;
                            case 1103://	断开连接，达到最大重连接次数	Disconnect and reach the maximum number of reconnections
                                if (listener!=null) listener.OnStateChanged(STATE_ENDED);
                                if (nplayer!=null) nplayer.stop();
                                break;
                            case 1002://	连接服务器失败	Connect to server failed
                                if (listener!=null) listener.OnError(msg);
                                break;
                            case 1003://	断开连接，等待重连接	Disconnect and wait for reconnection
                                // Counts disconnects: for counts 0, 1 and 2 the player is left to
                                // reconnect. When the count is 3, the player is stopped, the
                                // counter is reset and OnError is sent. The counter is shared with
                                // the ExoPlayer retry logic.
                                if (reconnectCount < 3) {
                                    reconnectCount++;
                                    //нада проверить причину отключения!
                                } else {
                                    if (nplayer != null) nplayer.stop();
                                    reconnectCount = 0;
                                    if (listener!=null) listener.OnError(msg);
                                }
                                break;

                            case 1104:
                                msg.split("x");
                                if (listener!=null) listener.OnStateChanged(STATE_PLAYING);
                                break;

                        }
                    }
                });

            }
        };

    }

    /**
     * Callback set for the host screen; NodePlayer events reach it on the main thread.
     */
    public interface OnPlayerEvent {
        void OnStateChanged(int state);
        void OnTimeChanged(long position);
        void OnVideoSizeChanged(int width, int height);
        void OnError(String msg);
        void OnZoomChanged(float zoomLevel);
    }

}
