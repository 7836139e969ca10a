/*
 * Extends DefaultRenderersFactory so the video renderer list also holds an ImageRenderer. After
 * the default video renderers are built, it adds one more, built from the same event handler and
 * listener, so its events reach the same listener as the others. Text renderers are built exactly
 * as in the parent. Each override runs its own body only when PatchProxy.proxy does not report
 * isSupported.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.text.TextOutput;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image.ImageRenderer;

import java.util.ArrayList;

@OptIn(markerClass = UnstableApi.class)
public class CustomRenderersFactory extends DefaultRenderersFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomRenderersFactory(Context context) {
        super(context);
    }

    /**
     * Overridden only to route through PatchProxy; the renderers added are those of the parent.
     */
    @Override
    public void buildTextRenderers(Context context, TextOutput output, Looper outputLooper, int extensionRendererMode, ArrayList<Renderer> out) {
        if(!PatchProxy.proxy(new Object[]{context, output, outputLooper, new Integer(extensionRendererMode), out}, this, changeQuickRedirect, false, 122621, new Class[]{Context.class, TextOutput.class, Looper.class, Integer.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            super.buildTextRenderers(context, output, outputLooper, extensionRendererMode, out);
        }
    }

    @Override
    public void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener, long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy call, while the declared
        // parameter type stays Boolean.TYPE.
        if(!PatchProxy.proxy(new Object[]{context, new Integer(extensionRendererMode), mediaCodecSelector, new Byte(enableDecoderFallback ? (byte)1 : (byte)0), eventHandler, eventListener, new Long(allowedVideoJoiningTimeMs), out}, this, changeQuickRedirect, false, 122622, new Class[]{Context.class, Integer.TYPE, MediaCodecSelector.class, Boolean.TYPE, Handler.class, VideoRendererEventListener.class, Long.TYPE, ArrayList.class}, Void.TYPE).isSupported) {
            super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedVideoJoiningTimeMs, out);
            // Added after the parent call, so the default video renderers keep their earlier
            // positions in the list.
            out.add(new ImageRenderer(eventHandler, eventListener));
        }
    }
}
