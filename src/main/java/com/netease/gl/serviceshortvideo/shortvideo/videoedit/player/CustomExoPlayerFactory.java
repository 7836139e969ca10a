/*
 * Builds CustomExoPlayer instances from a SimpleExoPlayer.Builder configured with the caller's
 * renderers factory, track selector and load control, plus one bandwidth meter shared by every
 * player made here. newSimpleInstance gets that meter through the synchronized lazy getter, so the
 * first call creates it from the given context and later calls reuse it. Both methods first call
 * PatchProxy.proxy and, when it reports isSupported, return its result in place of the code below.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.CustomExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@OptIn(markerClass = UnstableApi.class)
public final class CustomExoPlayerFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until the first getDefaultBandwidthMeter call, then held in this static field and
     * reused.
     */
    @Nullable
    private static BandwidthMeter singletonBandwidthMeter;

    /**
     * Synchronized so two threads racing on the first call cannot each build a meter; the context
     * of whichever call comes first is the one used.
     */
    private static synchronized BandwidthMeter getDefaultBandwidthMeter(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 122588, new Class[]{Context.class}, BandwidthMeter.class);
        if (proxyResult.isSupported) {
            return (BandwidthMeter) proxyResult.result;
        }
        if (singletonBandwidthMeter == null) {
            singletonBandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        }
        return singletonBandwidthMeter;
    }

    public static CustomExoPlayer newSimpleInstance(Context context, RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, renderersFactory, trackSelector, loadControl}, null, changeQuickRedirect, true, 122587, new Class[]{Context.class, RenderersFactory.class, TrackSelector.class, LoadControl.class}, CustomExoPlayer.class);
        if (proxyResult.isSupported) {
            return (CustomExoPlayer) proxyResult.result;
        }
        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context, renderersFactory);
        // All players built here share the single meter from getDefaultBandwidthMeter instead of
        // each getting their own.
        builder.setTrackSelector(trackSelector).setBandwidthMeter(getDefaultBandwidthMeter(context)).setLoadControl(loadControl);
        return new CustomExoPlayer(builder);
    }
}
