package com.netease.gl.service.base.video;

import android.content.Context;

import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.SimpleExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

/**
 * The app's video player. A muted player leaves the audio focus alone, so a muted video that plays by
 * itself does not stop the music another app plays; with sound it takes the focus as usual.
 */
@OptIn(markerClass = UnstableApi.class)
@SuppressWarnings("deprecation")
public class SimpleExoPlayerFixMute extends SimpleExoPlayer {

    protected SimpleExoPlayerFixMute(SimpleExoPlayer.Builder builder) {
        super(builder);
    }

    public static SimpleExoPlayerFixMute make(Context context, LoadControl loadControl) {
        return new SimpleExoPlayerFixMute(new SimpleExoPlayer.Builder(context).setLoadControl(loadControl));
    }

    /** A player whose media are read through the cache, its events and transfers told to the listeners. */
    public static SimpleExoPlayerFixMute make(Context context, LoadControl loadControl, Cache cache,
                                              CacheDataSource.EventListener cacheListener,
                                              TransferListener transferListener) {
        DefaultDataSource.Factory upstream = new DefaultDataSource.Factory(context);
        if (transferListener != null) {
            upstream.setTransferListener(transferListener);
        }
        CacheDataSource.Factory dataSourceFactory = new CacheDataSource.Factory()
                .setCache(cache)
                .setUpstreamDataSourceFactory(upstream)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(cacheListener);
        return new SimpleExoPlayerFixMute(new SimpleExoPlayer.Builder(context)
                .setLoadControl(loadControl)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(dataSourceFactory)));
    }

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        setAudioAttributes(getAudioAttributes(), volume > 0f);
    }
}
