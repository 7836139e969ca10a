package com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.drawable.image;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.Allocator;

/**
 * A still picture played as a clip of the given length: one period (ImageMediaPeriod) that loads the
 * picture's bytes and hands them on as a single sample.
 */
@OptIn(markerClass = {UnstableApi.class})
public class ImageMediaSource extends BaseMediaSource {
    private final DataSource.Factory dataSourceFactory;
    private final Uri uri;
    private final long durationUs;
    private final MediaItem mediaItem;
    @Nullable
    private TransferListener transferListener;

    public ImageMediaSource(DataSource.Factory dataSourceFactory, Uri uri, long durationUs) {
        this.dataSourceFactory = dataSourceFactory;
        this.uri = uri;
        this.durationUs = durationUs;
        this.mediaItem = MediaItem.fromUri(uri);
    }

    @Override
    protected void prepareSourceInternal(@Nullable TransferListener mediaTransferListener) {
        transferListener = mediaTransferListener;
        refreshSourceInfo(new SinglePeriodTimeline(durationUs, true, false, false, null, mediaItem));
    }

    @Override
    protected void releaseSourceInternal() {
    }

    @Override
    public MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        return new ImageMediaPeriod(createEventDispatcher(id), uri, durationUs, dataSourceFactory, transferListener);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        ((ImageMediaPeriod) mediaPeriod).release();
    }
}
