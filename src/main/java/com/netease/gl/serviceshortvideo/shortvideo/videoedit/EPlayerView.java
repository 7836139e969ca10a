/*
 * Shows video playback through an OpenGL surface. The view sets custom EGL context and config
 * choosers, hands drawing to an EPlayerRenderer, and binds a CustomExoPlayer whose events it
 * receives as a Player.Listener. Player callbacks go to the renderer (video size) or to an
 * optional RenderListener (first frame), and sticker and beauty calls pass straight through to the
 * renderer. updatePreviewRate sets the aspect ratio that onMeasure enforces. Most methods first
 * offer the call to PatchProxy and return early when it reports the call as handled.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.annotation.OptIn;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.CustomExoPlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.aoe.AIBeautySuiteMP;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.VideoStickerItem;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EConfigChooser;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils.EContextFactory;
import com.netease.xcrash.Util;

@OptIn(markerClass = UnstableApi.class)
public class EPlayerView extends GLSurfaceView implements Player.Listener {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class's methods; when the proxy
     * result reports isSupported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "EPlayerView";

    private final EPlayerRenderer renderer;
    private RenderListener renderListener;
    private CustomExoPlayer player;
    /**
     * Width-to-height ratio the view is fitted to in onMeasure; a value of 0 or below disables
     * fitting, so the view keeps its measured size.
     */
    private float previewRate = 0f;
    private Resolution previewResolutionOriginRate;

    public EPlayerView(Context context) {
        this(context, null);
    }

    public EPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextFactory(new EContextFactory());
        setEGLConfigChooser(new EConfigChooser());

        // The factory and chooser must be set before setRenderer, because GLSurfaceView rejects
        // those calls once a renderer is attached.
        renderer = new EPlayerRenderer(this);
        setRenderer(renderer);

        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY); // 若没有新帧需要渲染，则不需要唤醒UI线程，渲染实时预览
    }

    public void addStickerFilter(VideoStickerItem videoStickerItem) {
        if (PatchProxy.proxy(new Object[]{videoStickerItem}, this, changeQuickRedirect, false, 122320, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        renderer.addStickerFilter(videoStickerItem);
    }

    public AIBeautySuiteMP getAIBeautySuite() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122316, new Class[0], AIBeautySuiteMP.class);
        if (result.isSupported) {
            return (AIBeautySuiteMP) result.result;
        }
        return renderer == null ? null : renderer.getAiBeautySuite();
    }

    public float getPreviewRate() {
        return previewRate;
    }

    public RenderListener getRenderListener() {
        return renderListener;
    }

    public Resolution getSurfaceResolution() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122318, new Class[0], Resolution.class);
        if (result.isSupported) {
            return (Resolution) result.result;
        }
        return renderer == null ? null : renderer.getSurfaceResolution();
    }

    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122326, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Reports false when no player has been bound yet.
        return player != null && player.isPlaying();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 122319, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float targetWidth = getMeasuredWidth();
        float targetHeight = getMeasuredHeight();

        // A zero dimension skips the adjustment entirely, which avoids dividing by zero and keeps
        // super's measurement unchanged.
        if (targetHeight != 0 && targetWidth != 0) {
            LogUtil.d(TAG, Util.d("") + targetWidth + Util.d("") + targetHeight);

            // Fit the view to the preview aspect ratio within the measured bounds
            if (previewRate > 0) {
                // The wider ratio wins: for 1080x1920 the measured ratio is 0.5625, and a rate of
                // 0.75 exceeds it, so height becomes 1080 / 0.75 = 1440. A rate of 0.5 falls below
                // it, so width becomes 1920 * 0.5 = 960 instead.
                if (previewRate > targetWidth / targetHeight) {
                    targetHeight = targetWidth / previewRate;
                } else {
                    targetWidth = targetHeight * previewRate;
                }
            }

            // The cast truncates, so 1080 / 0.7 = 1542.86 becomes 1542.
            setMeasuredDimension((int) targetWidth, (int) targetHeight);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122323, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the GLSurfaceView render thread is paused here; playback itself is paused
        // separately through pause().
        super.onPause();
    }

    @Override
    public void onRenderedFirstFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122328, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a listener the first-frame event is dropped.
        if (renderListener != null) {
            renderListener.onRenderedFirstFrame();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (PatchProxy.proxy(new Object[]{videoSize}, this, changeQuickRedirect, false, 122327, new Class[]{VideoSize.class}, Void.TYPE).isSupported) {
            return;
        }
        int width = videoSize.width;
        int height = videoSize.height;
        if (renderer != null) {
            renderer.setCurrVideoSize(width, height);
        }
    }

    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122324, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setPlayWhenReady(false) keeps the player prepared at its current position, and resume()
        // continues from there; with no player bound this does nothing.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122322, new Class[0], Void.TYPE).isSupported) {
            // queueEvent runs renderer.release on the GL rendering thread, where the EGL context
            // is current, and this method returns before that release has happened.
            queueEvent(new Runnable() {
                // The anonymous Runnable keeps its own static hook, separate from the outer
                // class's field.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122329, new Class[0], Void.TYPE).isSupported) {
                        renderer.release();
                    }
                }
            });
        }
    }

    public void removeStickerFilter(VideoStickerItem videoStickerItem) {
        if (PatchProxy.proxy(new Object[]{videoStickerItem}, this, changeQuickRedirect, false, 122321, new Class[]{VideoStickerItem.class}, Void.TYPE).isSupported) {
            return;
        }
        renderer.removeStickerFilter(videoStickerItem);
    }

    public void resume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122325, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    /**
     * 将ExoPlayer与此视图进行绑定
     */
    public EPlayerView setExoPlayer(CustomExoPlayer exoPlayer) {
        // exoPlayer must be non-null, since the listener is added to it directly. A player bound
        // earlier is released before being replaced, so the view takes over disposal of each
        // player it receives. The renderer is registered for per-frame metadata and is also given
        // the player. The method returns this so calls can be chained.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{exoPlayer}, this, changeQuickRedirect, false, 122317, new Class[]{CustomExoPlayer.class}, EPlayerView.class);
        if (result.isSupported) {
            return (EPlayerView) result.result;
        }

        if (player != null) {
            player.release();
            player = null;
        }
        player = exoPlayer;
        player.addListener(this);

        player.setVideoFrameMetadataListener(renderer);
        renderer.setExoPlayer(exoPlayer);

        return this;
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void updatePreviewRate(float previewRate) {
        if (PatchProxy.proxy(new Object[]{new Float(previewRate)}, this, changeQuickRedirect, false, 122315, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // An unchanged ratio returns early to avoid a needless layout pass. A new ratio calls
        // requestLayout so that onMeasure fits the view again.
        if (this.previewRate == previewRate) {
            return;
        }
        this.previewRate = previewRate;
        requestLayout();
    }

    /**
     * Callback set through setRenderListener; onRenderedFirstFrame relays the player's event to
     * it.
     */
    public interface RenderListener {

        /**
         * Called when the first frame is rendered.
         */
        void onRenderedFirstFrame();
    }
}
