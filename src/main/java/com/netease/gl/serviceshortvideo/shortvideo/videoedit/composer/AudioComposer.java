package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Copies a clip's audio track as it is (no re-encoding) from the extractor the video side shares, within the
 * clip range, shifted by the clip's offset in the output.
 */
class AudioComposer implements IAudioComposer {
    private final MediaExtractor mediaExtractor;
    private final int trackIndex;
    private final MuxRender muxRender;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private ByteBuffer buffer;
    private long startTimeUs;
    private long endTimeUs = Long.MAX_VALUE;
    private long presentationTimeUsOffset;
    private long writtenPresentationTimeUs;
    private boolean finished;

    AudioComposer(MediaExtractor mediaExtractor, int trackIndex, MuxRender muxRender) {
        this.mediaExtractor = mediaExtractor;
        this.trackIndex = trackIndex;
        this.muxRender = muxRender;
    }

    @Override
    public void setup() {
        MediaFormat format = mediaExtractor.getTrackFormat(trackIndex);
        muxRender.setOutputFormat(MuxRender.SampleType.AUDIO, format);
        muxRender.onSetOutputFormat();
        int bufferSize = format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE) ? format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) : 64 * 1024;
        buffer = ByteBuffer.allocateDirect(bufferSize);
    }

    @Override
    public boolean stepPipeline() {
        if (finished) {
            return false;
        }
        int sampleTrack = mediaExtractor.getSampleTrackIndex();
        if (sampleTrack >= 0 && sampleTrack != trackIndex) {
            return false;
        }
        long sampleTimeUs = mediaExtractor.getSampleTime();
        if (sampleTrack < 0 || sampleTimeUs > endTimeUs) {
            finished = true;
            if (sampleTrack >= 0) {
                mediaExtractor.unselectTrack(trackIndex);
            }
            return true;
        }
        if (sampleTimeUs >= startTimeUs) {
            buffer.clear();
            int size = mediaExtractor.readSampleData(buffer, 0);
            boolean sync = (mediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
            bufferInfo.set(0, size, sampleTimeUs - startTimeUs + presentationTimeUsOffset, sync ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
            muxRender.writeSampleData(MuxRender.SampleType.AUDIO, buffer, bufferInfo);
            writtenPresentationTimeUs = bufferInfo.presentationTimeUs;
        }
        mediaExtractor.advance();
        return true;
    }

    @Override
    public long getWrittenPresentationTimeUs() {
        return writtenPresentationTimeUs;
    }

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void release() {
    }

    @Override
    public void setClipRange(long startTimeMs, long endTimeMs) {
        startTimeUs = startTimeMs * 1000L;
        endTimeUs = endTimeMs * 1000L;
    }

    @Override
    public void setPresentationTimeUsOffset(long uSeconds) {
        presentationTimeUsOffset = uSeconds;
    }
}
