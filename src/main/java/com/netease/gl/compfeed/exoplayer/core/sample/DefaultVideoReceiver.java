/*
 * A FrameLayout that hosts one video item: a cover view with controls, a player view, a gesture
 * layer and a blurred background image. The player view and gesture layer are inflated from
 * ViewStubs on first use. The player side drives it through playerReceiver: initController stores
 * a PlayerController, attachPlayer and detachPlayer bind and unbind ExoPlayer instances, and
 * status callbacks update the cover. The public play, pause, seek and query methods, the cover
 * callbacks in playerCoverImp and the gesture callbacks in playerGestureImp all forward to that
 * one controller, passing the current VideoCache where the controller takes it. Until
 * initController runs, and after releaseController, those calls do nothing and queries answer
 * false, 0 or null.
 */
package com.netease.gl.compfeed.exoplayer.core.sample;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.AspectRatioFrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.view.VideoGlMirrorView;
import com.netease.gl.compfeed.exoplayer.GlPlayerView;
import com.netease.gl.compfeed.exoplayer.core.PlayerController;
import com.netease.gl.compfeed.exoplayer.core.PlayerDisplayResolver;
import com.netease.gl.compfeed.exoplayer.core.PlayerReceiver;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.exoplayer.core.blur.FullscreenBlurController;
import com.netease.gl.compfeed.exoplayer.core.cover.DefaultCoverView;
import com.netease.gl.compfeed.exoplayer.core.cover.PlayerCover;
import com.netease.gl.compfeed.exoplayer.core.guesture.DefaultGestureView;
import com.netease.gl.compfeed.exoplayer.core.guesture.PlayerGesture;

/**
 * Marked with the media3 UnstableApi annotation because it uses media3 APIs carrying that marker,
 * so code that uses this class must opt in the same way.
 */
@UnstableApi
public class DefaultVideoReceiver extends FrameLayout {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class. Whenever PatchProxy
     * reports a call as supported, the method returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stub for the player view. A ViewStub can be inflated only once, so getPlayerViewIfNeed
     * checks playerView before inflating.
     */
    private ViewStub playerViewStub;

    /**
     * Kept GONE or VISIBLE by the blur methods. It is resized to a centered 16:9 box only in
     * applyBlurBackgroundSize16x9.
     */
    private ImageView blurBackgroundView;

    private DefaultCoverView coverView;

    /**
     * Set by playerReceiver.initController and cleared by releaseController. Every playback call
     * and query here null-checks it first.
     */
    private PlayerController videoController;
    /**
     * Kept so that a player view inflated later still receives the resolver, whichever of
     * setDisplayResolver and inflation happens first.
     */
    private PlayerDisplayResolver displayResolver;

    /**
     * Passed with every controller call that takes a cache, and read by the cover callbacks to
     * answer duration questions before the controller knows them. It may be null if setVideoCache
     * is never called.
     */
    private VideoCache videoCache;
    private VideoGlMirrorView glMirrorView;

    /**
     * Null until getPlayerViewIfNeed inflates it. Afterwards it is the same instance for the life
     * of this view.
     */
    private GlPlayerView playerView;
    private DefaultGestureView gestureView;
    /**
     * Read only when the player view is first inflated. Changing it afterwards does not swap the
     * surface type of an existing player view.
     */
    private boolean useTextureView;

    /**
     * Toggled only by the cover's enterFullScreen and exitFullScreen callbacks, and reported back
     * through isFullScreen. Nothing else in this class reads it.
     */
    private boolean isFullScreen;

    /**
     * Created on the first successful showBlurBackground and reused afterwards. The release in
     * hideBlurBackground keeps the object, so a later show binds the same instance again.
     */
    private FullscreenBlurController blurController;


    public DefaultVideoReceiver(@NonNull Context context) {
        this(context, null);
    }

    public DefaultVideoReceiver(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultVideoReceiver(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With null attrs, as in the one-argument constructor, the attribute falls back to its
        // default of false, which means a SurfaceView player layout.
        TypedArray array =
                context.obtainStyledAttributes(attrs, R.styleable.DefaultVideoReceiver);
        useTextureView = array.getBoolean(R.styleable.DefaultVideoReceiver_dvr_use_textureview,
                false);
        array.recycle();
        // Passing true attaches the inflated layout's views under this FrameLayout. initView then
        // finds the stubs and the cover among them.
        View rootView = LayoutInflater.from(context).inflate(R.layout.simple_video_receiver_layout
                , this, true);
        initView(rootView, context, attrs, defStyleAttr);
        // When constructed off the main thread, the player view and gesture layer are inflated
        // immediately. On the main thread both wait until something first asks for them.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            getPlayerViewIfNeed();
            getGestureView();
        }
        // Instance field initializers run after super() returns and before this body continues, so
        // playerCoverImp already exists when it is handed to the cover here.
        coverView.initPlayerCover(playerCoverImp);
    }

    /**
     * Looks up the cover view, the player stub and the blur image from the just-inflated layout.
     * The constructor relies on coverView being set before it calls initPlayerCover.
     */
    private void initView(View rootView, @NonNull Context context, @Nullable AttributeSet attrs,
                          int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{rootView, context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 33742, new Class[]{View.class, Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        coverView = (DefaultCoverView) rootView.findViewById(R.id.cover_view);
        playerViewStub = (ViewStub) rootView.findViewById(R.id.view_stub_playerView);
        blurBackgroundView = (ImageView) rootView.findViewById(R.id.iv_blur_background);
    }

    public DefaultGestureView getGestureView() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33734, new Class[0], DefaultGestureView.class);
        if (proxy.isSupported) {
            return (DefaultGestureView) proxy.result;
        }
        // The gesture layer is inflated on the first call and then wired to playerGestureImp.
        // Later calls return the same instance, and haveGestureView reports whether this has
        // happened yet.
        if (gestureView == null) {
            ViewStub stub = findViewById(R.id.vs_gesture_view);
            gestureView = (DefaultGestureView) stub.inflate();
            gestureView.initPlayerGesture(playerGestureImp);
        }
        return gestureView;
    }

    public GlPlayerView getPlayerViewIfNeed() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33735, new Class[0], GlPlayerView.class);
        if (proxy.isSupported) {
            return (GlPlayerView) proxy.result;
        }
        if (playerView == null) {
            // Chooses the TextureView or SurfaceView player layout from useTextureView.
            // showBlurBackground and the mirror binding work only when the resulting surface is a
            // TextureView.
            playerViewStub.setLayoutResource(useTextureView ?
                    R.layout.just_exo_player_view_textureview : R.layout.just_exo_player_view_surfaceview);
            playerView = (GlPlayerView) playerViewStub.inflate();
            // Applies any resolver set earlier. A resolver set after this line reaches the view
            // through setDisplayResolver.
            playerView.setDisplayResolver(displayResolver);
        }
        return playerView;
    }


    /**
     * Passes touches straight to the FrameLayout implementation, so the cover and gesture children
     * receive them in the usual order.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 33738, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Equivalent to the four-argument form with a null scale type, vertical false and roundCorner
     * false.
     */
    public void initVideoInfo(@NonNull VideoInfo videoInfo) {
        if (PatchProxy.proxy(new Object[]{videoInfo}, this, changeQuickRedirect, false, 33741, new Class[]{VideoInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        initVideoInfo(videoInfo, null, false);
    }

    public void initVideoInfo(@NonNull VideoInfo videoInfo, @Nullable ImageView.ScaleType scaleType,
                              boolean vertical) {
        if (PatchProxy.proxy(new Object[]{videoInfo, scaleType, new Byte(vertical ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33739, new Class[]{VideoInfo.class, ImageView.ScaleType.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Defaults roundCorner to false.
        initVideoInfo(videoInfo, scaleType, vertical, false);
    }

    public void initVideoInfo(@NonNull VideoInfo videoInfo, @Nullable ImageView.ScaleType scaleType,
                              boolean vertical, boolean roundCorner) {
        if (PatchProxy.proxy(new Object[]{videoInfo, scaleType, new Byte(vertical ? (byte) 1 : (byte) 0), new Byte(roundCorner ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33740, new Class[]{VideoInfo.class, ImageView.ScaleType.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the cover is prepared here. Playback itself starts through the controller that
        // arrives via playerReceiver.
        coverView.initCover(videoInfo, scaleType, vertical, roundCorner);
    }

    public void setDisplayResolver(PlayerDisplayResolver displayResolver) {
        if (PatchProxy.proxy(new Object[]{displayResolver}, this, changeQuickRedirect, false, 33736, new Class[]{PlayerDisplayResolver.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored first so a view inflated later picks it up, then forwarded if the player view
        // already exists.
        this.displayResolver = displayResolver;
        if (playerView != null) {
            playerView.setDisplayResolver(displayResolver);
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    public void setShutterBackgroundColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33737, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates the player view if it does not exist yet, so calling this early fixes the
        // surface type from the current useTextureView.
        getPlayerViewIfNeed().setShutterBackgroundColor(color);
    }

    /**
     * Takes effect only if the player view has not been inflated yet.
     */
    public void setUseTextureView(boolean useTextureView) {
        this.useTextureView = useTextureView;
    }

    /**
     * The same object that getGestureView installs on the gesture layer.
     */
    public PlayerGesture getPlayerGestureImp() {
        return playerGestureImp;
    }

    /**
     * Entry point for the player side: give this to whatever owns the PlayerController and
     * ExoPlayer so it can attach, detach and report status.
     */
    public PlayerReceiver getPlayerReceiver() {
        return playerReceiver;
    }

    public DefaultCoverView getCoverView() {
        return coverView;
    }


    /**
     * Replaces the cache used by all later controller calls and by the cover's duration checks.
     * Calls already made are unaffected.
     */
    public void setVideoCache(VideoCache videoCache) {
        this.videoCache = videoCache;
    }

    public VideoGlMirrorView getGlMirrorView() {
        return glMirrorView;
    }

    /** The mirror draws the reflection of this receiver's video; it follows the attached player. */
    public void setGlMirrorView(VideoGlMirrorView glMirrorView) {
        this.glMirrorView = glMirrorView;
    }

    /**
     * Gives the cover image the scale, pivot and translation of the player's content frame, so the
     * cover stays over the video while the page shrinks to half screen; animated over 250 ms like
     * the frame, or set at once while a drag follows the finger.
     */
    public void transformContent(float scaleX, float scaleY, float pivotX, float pivotY,
                                 float translationX, float translationY, boolean animate) {
        ImageView cover = coverView == null ? null : coverView.getCover();
        if (cover == null) {
            return;
        }
        // Cancels any running cover animation first. Otherwise a still-running animation would
        // overwrite the values set directly in the non-animated branch.
        cover.animate().cancel();
        // The pivot is set immediately in both branches, so the scale always happens around the
        // new pivot.
        cover.setPivotX(pivotX);
        cover.setPivotY(pivotY);
        if (animate) {
            cover.animate().scaleX(scaleX).scaleY(scaleY)
                    .translationX(translationX).translationY(translationY)
                    .setDuration(250).start();
        } else {
            cover.setScaleX(scaleX);
            cover.setScaleY(scaleY);
            cover.setTranslationX(translationX);
            cover.setTranslationY(translationY);
        }
    }

    /**
     * True only after getGestureView has inflated the gesture layer, either on request or eagerly
     * in an off-main-thread constructor.
     */
    public boolean haveGestureView() {
        return gestureView != null;
    }

    /**
     * The four state queries below answer false when no controller is attached, so callers cannot
     * tell "paused" from "no player" through isPause alone.
     */
    public boolean isPause() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33743, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            return videoController.isPause();
        }
        return false;
    }

    public boolean isPlayWhenReady() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33744, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            return videoController.isPlayWhenReady();
        }
        return false;
    }

    public boolean isPlaying() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33745, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            return videoController.isPlaying();
        }
        return false;
    }

    public boolean isVideoLoaded() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33749, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            return videoController.isVideoLoaded();
        }
        return false;
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33753, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            // Uses a non-forced pause, unlike the cover's pause button, which forces it. Blur
            // capture is paused after the controller call and only when a controller exists.
            videoController.pause(videoCache, false);
            pauseBlurBackground();
        }
    }

    /**
     * Returns the controller's own result, or false with no controller.
     */
    public boolean play() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33748, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            return videoController.play(videoCache);
        }
        return false;
    }

    public void replay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33755, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.replay(videoCache);
        }
    }

    /**
     * Here the blur capture is cancelled before the controller pauses. The result is the
     * controller's answer for the given force flag.
     */
    public boolean pause(boolean force) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33754, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            pauseBlurBackground();
            return videoController.pause(videoCache, force);
        }
        return false;
    }

    /**
     * Restores playback state from the cache, then restarts blur capture. Both steps are skipped
     * without a controller.
     */
    public void restore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.restore(videoCache);
            resumeBlurBackground();
        }
    }

    public void restore(boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlaying ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33757, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.restore(videoCache, isPlaying);
            // Blur capture resumes only when the restore is told playback is running. With false,
            // capture stays paused.
            if (isPlaying) {
                resumeBlurBackground();
            }
        }
    }

    /**
     * Returns true whenever a controller exists, whatever the seek itself does. False means only
     * that no controller is attached.
     */
    public boolean seekTo(long time) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 33746, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            videoController.seekTo(videoCache, time);
            return true;
        }
        return false;
    }

    public void setPlaybackSpeed(float speed) {
        if (PatchProxy.proxy(new Object[]{new Float(speed)}, this, changeQuickRedirect, false, 33752, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.setPlaybackSpeed(speed);
        }
    }

    /**
     * Same guard as the other methods, written as a negated condition: the volume is applied only
     * when PatchProxy does not take the call and a controller exists.
     */
    public void setVolume(float volume) {
        if (!PatchProxy.proxy(new Object[]{new Float(volume)}, this, changeQuickRedirect, false, 33751, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            if (videoController != null) {
                videoController.setVolume(volume);
            }
        }
    }

    /**
     * Like seekTo, true means only that a controller received the mute flag.
     */
    public boolean mute(boolean mute) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 33750, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (videoController != null) {
            videoController.mute(mute);
            return true;
        }
        return false;
    }

    /**
     * Stop and release both pass the cache, so the controller can record state into it. The
     * controller reference itself stays set until releaseController.
     */
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33747, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.stop(videoCache);
        }
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoController != null) {
            videoController.release(videoCache);
        }
    }

    /**
     * 设置视频的宽高比
     */
    @OptIn(markerClass = UnstableApi.class)
    public void setVideoRatioAndResizeMode(float ratio, @AspectRatioFrameLayout.ResizeMode int
            resizeMode) {
        if (PatchProxy.proxy(new Object[]{new Float(ratio), new Integer(resizeMode)}, this, changeQuickRedirect, false, 33760, new Class[]{Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the ratio and mode directly on media3's content frame inside the player view,
        // inflating the player view if needed. For example, ratio 16f/9f with RESIZE_MODE_FIT
        // letterboxes a 16:9 frame inside this view.
        AspectRatioFrameLayout outLayout =
                getPlayerViewIfNeed().findViewById(androidx.media3.ui.R.id.exo_content_frame);
        outLayout.setAspectRatio(ratio);
        outLayout.setResizeMode(resizeMode);
    }

    /**
     * Delegates to the player view, which inflates it on first use.
     */
    @OptIn(markerClass = UnstableApi.class)
    public void setResizeMode(@AspectRatioFrameLayout.ResizeMode int resizeMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(resizeMode)}, this, changeQuickRedirect, false, 33759, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getPlayerViewIfNeed().setResizeMode(resizeMode);
    }

    /**
     * Reading the mode also inflates the player view if it does not exist yet.
     */
    @OptIn(markerClass = UnstableApi.class)
    @AspectRatioFrameLayout.ResizeMode
    public int getResizeMode() {
        return getPlayerViewIfNeed().getResizeMode();
    }

    // Sizes the blur background to the largest centered 16:9 area inside this view
    private void applyBlurBackgroundSize16x9() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Before the first layout, width or height is 0 and the method leaves the current layout
        // params unchanged.
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        if (containerWidth > 0 && containerHeight > 0) {
            float ratio = 16f / 9f;
            float containerRatio = (float) containerWidth / containerHeight;
            int targetWidth;
            int targetHeight;
            // A container wider than 16:9 keeps its height. For 2400×1080, the ratio 2.22 ≥ 1.78
            // gives a 1920×1080 box. A taller one keeps its width: 1280×2000 gives 1280×720.
            if (containerRatio >= ratio) {
                targetWidth = Math.round(containerHeight * ratio);
                targetHeight = containerHeight;
            } else {
                targetWidth = containerWidth;
                targetHeight = Math.round(containerWidth / ratio);
            }
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(targetWidth, targetHeight);
            // Centering leaves equal bars on both sides of whichever axis was shrunk.
            params.gravity = Gravity.CENTER;
            blurBackgroundView.setLayoutParams(params);
        }

    }

    public void showBlurBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Blur is attempted only on Android 12 (API 31, VERSION_CODES.S) and newer. On older
        // versions the call does nothing and the background stays as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (blurBackgroundView == null) {
                return;
            }
            View video = getPlayerViewIfNeed().getVideoSurfaceView();
            // Requires a TextureView surface, which in practice means useTextureView was true when
            // the player view was inflated. With a SurfaceView nothing is shown.
            if (video instanceof TextureView) {
                applyBlurBackgroundSize16x9();
                blurBackgroundView.setVisibility(View.VISIBLE);
                if (blurController == null) {
                    blurController = new FullscreenBlurController();
                }
                // Binds on every call, even when the controller already existed, so the controller
                // always follows the current surface and image.
                blurController.bind(blurBackgroundView, (TextureView) video);
                // Forces fit mode so the whole video frame stays visible over the blurred
                // background. This overrides any earlier setResizeMode call.
                setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            }
        }
    }

    public void hideBlurBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33763, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Releases the controller but keeps the object. The view is hidden even if blur was never
        // shown.
        if (blurController != null) {
            blurController.release();
        }
        if (blurBackgroundView != null) {
            blurBackgroundView.setVisibility(GONE);
        }
    }

    /**
     * Only cancels pending capture work. The background image stays visible with its last content.
     */
    public void pauseBlurBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (blurController != null) {
            blurController.cancelTask();
        }
    }

    /**
     * Restarts capture on an existing controller. If blur was never shown, there is no controller
     * and nothing happens.
     */
    public void resumeBlurBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (blurController != null) {
            blurController.startCapture();
        }
    }

    public long getCurrentPosition() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33766, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        // Uses the controller's video position. The gesture callbacks use getContentPosition
        // instead.
        return videoController != null ? videoController.getVideoCurrentPosition() : 0L;
    }

    public long getDuration() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33767, new Class[0], Long.TYPE);
        if (proxy.isSupported) {
            return ((Long) proxy.result).longValue();
        }
        return videoController != null ? videoController.getDuration() : 0L;
    }

    /**
     * Given to the gesture layer in getGestureView. Seeks from drags go to the controller with the
     * current cache.
     */
    private PlayerGesture playerGestureImp = new PlayerGesture() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean isVideoPrepare() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33791, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // Answers false with no controller, which the gesture layer can use to ignore drags
            // before playback is prepared.
            if (videoController != null) {
                return videoController.isPrepare();
            }
            return false;
        }

        @Override
        public void onContinueEvent() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33790, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Any continuing gesture hides the cover's controls if they are showing.
            if (coverView.isControlVisible()) {
                coverView.hideControlView();
            }
        }

        @Override
        public long getDuration() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33788, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return videoController != null ? videoController.getDuration() : 0L;
        }

        @Override
        public long getPosition() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33789, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            // Reports the content position, which is not necessarily the same value as the video
            // position used by getCurrentPosition.
            return videoController != null ? videoController.getContentPosition() : 0L;
        }

        // Double tap and single tap are reported as handled (true) without any action here. Long
        // press is likewise ignored.
        @Override
        public boolean handleDoubleTap(MotionEvent event) {
            return true;
        }

        @Override
        public void handleLongPress() {

        }

        @Override
        public void handleModifyProgress(long position) {
            if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 33787, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Seeks to the position the gesture layer computed, using the same cache as the public
            // seekTo.
            if (videoController != null) {
                videoController.seekTo(videoCache, position);
            }
        }

        @Override
        public boolean handleSingleTapUp(MotionEvent event) {
            return true;
        }

    };

    /**
     * Given to the cover in the constructor. The cover reads playback state and sends play, pause,
     * seek and full-screen requests back through these methods.
     */
    private final PlayerCover playerCoverImp = new PlayerCover() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void exitFullScreen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33769, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Only flips the flag reported by isFullScreen. No layout change happens in this
            // class.
            isFullScreen = false;
        }

        @Override
        public long getVideoDuration() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33780, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return videoController != null ? videoController.getVideoDuration() : 0L;
        }

        @Override
        public long getMediaDuration() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33781, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            // A valid cache answers with the duration stored in its VideoInfo, ahead of the
            // controller. The controller is consulted only without a usable cache.
            if (videoCache != null && videoCache.isValidCache()) {
                return videoCache.getVideoInfo().duration;
            }
            return videoController != null ? videoController.getMediaDuration() : 0L;
        }

        @Override
        public boolean isPause() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33778, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (videoController != null) {
                return videoController.isPause();
            }
            return false;
        }

        @Override
        public boolean isPlayWhenReady() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33776, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (videoController != null) {
                return videoController.isPlayWhenReady();
            }
            return false;
        }

        @Override
        public boolean isPlaying() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33777, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (videoController != null) {
                return videoController.isPlaying();
            }
            return false;
        }

        @Override
        public boolean isPrepare() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33779, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (videoController != null) {
                return videoController.isPrepare();
            }
            return false;
        }

        @Override
        public boolean isVideoLoaded() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33774, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            if (videoController != null) {
                return videoController.isVideoLoaded();
            }
            return false;
        }

        @Override
        public boolean isMediaInfoLoaded() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33775, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            // With a valid cache, the answer comes from the cache alone. A cached duration of 0
            // returns false without asking the controller, while a cached duration of 15000
            // returns true even with no controller attached.
            if (videoCache != null && videoCache.isValidCache()) {
                return videoCache.getVideoInfo().duration > 0;
            }
            if (videoController != null) {
                return videoController.isMediaInfoLoaded();
            }
            return false;
        }

        @Override
        public void pause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33770, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The cover's pause always forces the pause and, unlike the receiver's public pause,
            // does not touch blur capture.
            if (videoController != null) {
                videoController.pause(videoCache, true);
            }
        }

        @Override
        public void play() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33771, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (videoController != null) {
                videoController.play(videoCache);
            }
        }

        @Override
        public void seekTo(long position) {
            if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 33772, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (videoController != null) {
                videoController.seekTo(videoCache, position);
            }
        }

        @Override
        public void replay() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33773, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (videoController != null) {
                videoController.replay(videoCache);
            }
        }

        @Override
        public long getContentPosition() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33782, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return videoController != null ? videoController.getContentPosition() : 0L;
        }

        @Override
        public long getDuration() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33783, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return videoController != null ? videoController.getDuration() : 0L;
        }

        @Override
        public long getVideoCurrentPosition() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33784, new Class[0], Long.TYPE);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
            return videoController != null ? videoController.getVideoCurrentPosition() : 0L;
        }

        @Override
        public boolean isFullScreen() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33785, new Class[0], Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return isFullScreen;
        }

        // Has an empty body. The cover's request to ensure playback has no effect here.
        @Override
        public void makeSurePlay() {

        }

        @Override
        public void enterFullScreen() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33768, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            isFullScreen = true;
        }

        @Nullable
        @Override
        public VideoInfo getVideoInfo() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33786, new Class[0], VideoInfo.class);
            if (proxy.isSupported) {
                return (VideoInfo) proxy.result;
            }
            // Null when no controller is attached, which matches the @Nullable return type.
            return videoController != null ? videoController.getVideoInfo() : null;
        }
    };

    /**
     * Player-side callbacks. The controller arrives through initController, and player binding and
     * status updates flow back into the views through the remaining methods.
     */
    private final PlayerReceiver playerReceiver = new PlayerReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void initController(PlayerController controller) {
            if (PatchProxy.proxy(new Object[]{controller}, this, changeQuickRedirect, false, 33792, new Class[]{PlayerController.class}, Void.TYPE).isSupported) {
                return;
            }
            // From here on, every controller-backed call in the outer class and in both callback
            // objects reaches this controller.
            videoController = controller;
        }

        @Override
        public void releaseController() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33793, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Clearing the controller first makes later calls no-ops. The cover is then reset and
            // its pending control and progress runnables are removed, so they do not run against a
            // missing controller.
            videoController = null;
            coverView.resetCover();
            coverView.removeControlRunnable();
            coverView.removeTrackerProgressRunnable();
        }

        @Override
        public void attachPlayer(ExoPlayer player) {
            if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 33794, new Class[]{ExoPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // Inflates the player view on first attach if the constructor did not.
            GlPlayerView view = getPlayerViewIfNeed();
            view.setPlayer(player);
            // The mirror gets the TextureView when the surface is one, and null for a SurfaceView.
            // This is skipped when no mirror has been set.
            if (glMirrorView != null) {
                View surface = view.getVideoSurfaceView();
                glMirrorView.bindPlayer(player, surface instanceof TextureView ? (TextureView) surface : null);
            }
            // Starts the cover's control-hiding and progress-tracking runnables. detachPlayer and
            // releaseController remove them again.
            coverView.postHideControlRunnable();
            coverView.postTrackerProgressRunnable();
        }

        @Override
        public void detachPlayer(ExoPlayer player) {
            if (PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 33795, new Class[]{ExoPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            coverView.resetCover();
            GlPlayerView view = getPlayerViewIfNeed();
            // The view is cleared only if it still holds this player. Detaching a stale player
            // therefore leaves a newer one bound, and the mirror is detached only in the same
            // case.
            if (view.getPlayer() == player) {
                view.setPlayer(null);
                if (glMirrorView != null) {
                    glMirrorView.detachPlayer();
                }
            }
            coverView.removeControlRunnable();
            coverView.removeTrackerProgressRunnable();
            // Blur is hidden on every detach, whether or not the view held this player.
            hideBlurBackground();
        }

        @Override
        public void onBufferPosition(long position) {
            if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 33798, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Passes the buffered time both as raw time and converted to progress-bar units by the
            // cover's timeToProgress.
            coverView.notifyBufferProcess(position);
            coverView.setBufferedProgress(coverView.timeToProgress(position));
        }

        @Override
        public void onVideoStatus(int state, @Nullable String errorMsg) {
            if (PatchProxy.proxy(new Object[]{new Integer(state), errorMsg}, this, changeQuickRedirect, false, 33796, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }
            coverView.onVideoStatus(state, errorMsg);
        }

        @Override
        public void onFirstInit() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33799, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Sets up the control view before reporting the ready state to the cover.
            coverView.initControlView();
            coverView.onStateReady();
        }

        @Override
        public void onRenderedFirstFrame() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33797, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Hides the cover image once the first frame is rendered, so the video shows through.
            coverView.setCoverVisible(false);
        }

        @Override
        public void clickToPlay() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33800, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Changes only the play button image, to the ic_video_pause drawable. Playback itself
            // is not started here.
            coverView.setPlayImage(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_video_pause));
        }

        @Override
        public void clickToPause() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33801, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Swaps the button image back to the ic_video_play drawable without pausing anything.
            coverView.setPlayImage(ContextCompat.getDrawable(getContext(),
                    R.drawable.ic_video_play));
        }
    };
}
