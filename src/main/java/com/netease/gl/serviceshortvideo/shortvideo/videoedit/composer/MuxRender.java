package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes the composed video's (and audio's) samples to the muxer. The muxer starts once the formats of all
 * its tracks are known (the audio's only when the output has audio); samples written before that are kept
 * and written then. Later clips reuse the tracks made for the first.
 */
class MuxRender {
    enum SampleType {VIDEO, AUDIO}

    private final MediaMuxer muxer;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;
    private int videoTrackIndex = -1;
    private int audioTrackIndex = -1;
    private boolean hasAudio;
    private boolean started;
    private final List<PendingSample> pendingSamples = new ArrayList<>();

    MuxRender(MediaMuxer muxer) {
        this.muxer = muxer;
    }

    void setHasAudio(boolean hasAudio) {
        this.hasAudio = hasAudio;
    }

    void setOutputFormat(SampleType sampleType, MediaFormat format) {
        if (sampleType == SampleType.VIDEO) {
            videoFormat = format;
        } else {
            audioFormat = format;
        }
    }

    /** Starts the muxer when every track's format is known. */
    void onSetOutputFormat() {
        if (started || videoFormat == null || (hasAudio && audioFormat == null)) {
            return;
        }
        videoTrackIndex = muxer.addTrack(videoFormat);
        if (hasAudio) {
            audioTrackIndex = muxer.addTrack(audioFormat);
        }
        muxer.start();
        started = true;
        for (PendingSample sample : pendingSamples) {
            write(sample.sampleType, sample.data, sample.info);
        }
        pendingSamples.clear();
    }

    void writeSampleData(SampleType sampleType, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        if (started) {
            write(sampleType, byteBuf, bufferInfo);
            return;
        }
        ByteBuffer copy = ByteBuffer.allocateDirect(bufferInfo.size);
        byteBuf.limit(bufferInfo.offset + bufferInfo.size);
        byteBuf.position(bufferInfo.offset);
        copy.put(byteBuf);
        copy.flip();
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        info.set(0, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
        pendingSamples.add(new PendingSample(sampleType, copy, info));
    }

    private void write(SampleType sampleType, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo) {
        int track = sampleType == SampleType.VIDEO ? videoTrackIndex : audioTrackIndex;
        if (track < 0 || bufferInfo.size <= 0) {
            return;
        }
        muxer.writeSampleData(track, byteBuf, bufferInfo);
    }

    private static class PendingSample {
        final SampleType sampleType;
        final ByteBuffer data;
        final MediaCodec.BufferInfo info;

        PendingSample(SampleType sampleType, ByteBuffer data, MediaCodec.BufferInfo info) {
            this.sampleType = sampleType;
            this.data = data;
            this.info = info;
        }
    }
}
