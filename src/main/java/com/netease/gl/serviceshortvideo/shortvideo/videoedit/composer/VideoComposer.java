package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer;

import android.graphics.BitmapFactory;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.netease.gl.serviceshortvideo.bean.VideoSrcItem;
import com.netease.gl.serviceshortvideo.shortvideo.entity.bean.Resolution;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.DecoderOutputSurface;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.filter.GlStickerFilter;

import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.util.Rotation;

/**
 * The video side of composing one clip: its frames (decoded from the clip's file, or its picture repeated for
 * the clip's length) are drawn through DecoderOutputSurface (background, stickers, transitions) into the
 * encoder, and the encoded samples go to the muxer, the clip's range played at its speed and shifted by its
 * offset in the output. The clip's file extractor is shared with the audio side.
 */
class VideoComposer {
    private static final int DEFAULT_FRAME_RATE = 30;

    private final VideoSrcItem srcMedia;
    private final MediaFormat outputFormat;
    private final MuxRender muxRender;
    private final float speed;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private MediaExtractor mediaExtractor;
    private int videoTrackIndex = -1;
    private int audioTrackIndex = -1;
    private MediaCodec decoder;
    private MediaCodec encoder;
    private EncoderSurface encoderSurface;
    private DecoderOutputSurface decoderSurface;
    private long startTimeUs;
    private long endTimeUs = -1;
    private long presentationTimeUsOffset;
    private long writtenPresentationTimeUs;
    private long nextImageFrameUs;
    private boolean inputDone;
    private boolean decoderDone;
    private boolean encoderDone;

    VideoComposer(VideoSrcItem srcMedia, MediaFormat outputFormat, MuxRender muxRender, float speed) {
        this.srcMedia = srcMedia;
        this.outputFormat = outputFormat;
        this.muxRender = muxRender;
        this.speed = speed > 0 ? speed : 1f;
        if (!srcMedia.isImage()) {
            mediaExtractor = new MediaExtractor();
            try {
                mediaExtractor.setDataSource(srcMedia.getPath());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                String mime = mediaExtractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrackIndex < 0 && mime.startsWith("video/")) {
                    videoTrackIndex = i;
                } else if (audioTrackIndex < 0 && mime.startsWith("audio/")) {
                    audioTrackIndex = i;
                }
            }
        }
    }

    void setPresentationTimeUsOffset(long uSeconds) {
        presentationTimeUsOffset = uSeconds;
    }

    void setUp(GlStickerFilter filter, Rotation rotation, Resolution outResolution, Resolution srcResolution, boolean beautyFilter) {
        try {
            encoder = MediaCodec.createEncoderByType(outputFormat.getString(MediaFormat.KEY_MIME));
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            encoderSurface = new EncoderSurface(encoder.createInputSurface());
            encoder.start();

            decoderSurface = new DecoderOutputSurface(filter, beautyFilter);
            decoderSurface.setRotation(rotation);
            decoderSurface.setInputResolution(srcResolution);
            decoderSurface.setOutputResolution(outResolution);
            if (srcMedia.isImage()) {
                decoderSurface.setImageBitmap(BitmapFactory.decodeFile(srcMedia.getPath()));
            }
            decoderSurface.setup();

            if (mediaExtractor != null && videoTrackIndex >= 0) {
                MediaFormat format = mediaExtractor.getTrackFormat(videoTrackIndex);
                decoder = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                decoder.configure(format, decoderSurface.getSurface(), null, 0);
                decoder.start();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    MediaExtractor getMediaExtractor() {
        return mediaExtractor;
    }

    int getVideoTrackIndex() {
        return videoTrackIndex;
    }

    int getAudioTrackIndex() {
        return audioTrackIndex;
    }

    void setClipRange(long startTimeMs, long endTimeMs) {
        startTimeUs = startTimeMs * 1000L;
        endTimeUs = endTimeMs * 1000L;
        if (mediaExtractor != null) {
            mediaExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
    }

    boolean isFinished() {
        return encoderDone;
    }

    long getWrittenPresentationTimeUs() {
        return writtenPresentationTimeUs;
    }

    /** Does one step; false when there was nothing to do this time. */
    boolean stepPipeline() {
        boolean busy = drainEncoder();
        if (decoder == null) {
            busy |= drawImageFrame();
        } else {
            busy |= drainDecoder();
            busy |= feedDecoder();
        }
        return busy;
    }

    private boolean feedDecoder() {
        if (inputDone) {
            return false;
        }
        int track = mediaExtractor.getSampleTrackIndex();
        if (track >= 0 && track != videoTrackIndex) {
            return false;
        }
        int index = decoder.dequeueInputBuffer(0);
        if (index < 0) {
            return false;
        }
        long sampleTimeUs = mediaExtractor.getSampleTime();
        if (track < 0 || (endTimeUs > 0 && sampleTimeUs > endTimeUs)) {
            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            inputDone = true;
            if (track >= 0) {
                mediaExtractor.unselectTrack(videoTrackIndex);
            }
            return true;
        }
        int size = mediaExtractor.readSampleData(decoder.getInputBuffer(index), 0);
        boolean sync = (mediaExtractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
        decoder.queueInputBuffer(index, 0, size, sampleTimeUs, sync ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
        mediaExtractor.advance();
        return true;
    }

    private boolean drainDecoder() {
        if (decoderDone) {
            return false;
        }
        int index = decoder.dequeueOutputBuffer(bufferInfo, 0);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return false;
        }
        if (index < 0) {
            return true;
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            decoder.releaseOutputBuffer(index, false);
            encoder.signalEndOfInputStream();
            decoderDone = true;
            return true;
        }
        boolean render = bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= startTimeUs;
        long sourceTimeUs = bufferInfo.presentationTimeUs;
        decoder.releaseOutputBuffer(index, render);
        if (render) {
            decoderSurface.awaitNewImage();
            drawFrame((long) ((sourceTimeUs - startTimeUs) / speed));
        }
        return true;
    }

    private boolean drawImageFrame() {
        if (inputDone) {
            return false;
        }
        long durationUs = endTimeUs > startTimeUs ? endTimeUs - startTimeUs : srcMedia.getDuration() * 1000L;
        drawFrame(nextImageFrameUs);
        int frameRate = outputFormat.containsKey(MediaFormat.KEY_FRAME_RATE) ? outputFormat.getInteger(MediaFormat.KEY_FRAME_RATE) : DEFAULT_FRAME_RATE;
        nextImageFrameUs += 1000000L / Math.max(1, frameRate);
        if (nextImageFrameUs > durationUs / speed) {
            encoder.signalEndOfInputStream();
            inputDone = true;
        }
        return true;
    }

    private void drawFrame(long clipTimeUs) {
        long ptsUs = clipTimeUs + presentationTimeUsOffset;
        decoderSurface.drawImage(ptsUs);
        encoderSurface.setPresentationTime(ptsUs * 1000L);
        encoderSurface.swapBuffers();
    }

    private boolean drainEncoder() {
        if (encoderDone) {
            return false;
        }
        int index = encoder.dequeueOutputBuffer(bufferInfo, 0);
        if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
            return false;
        }
        if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            muxRender.setOutputFormat(MuxRender.SampleType.VIDEO, encoder.getOutputFormat());
            muxRender.onSetOutputFormat();
            return true;
        }
        if (index < 0) {
            return true;
        }
        if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
            encoderDone = true;
        } else if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && bufferInfo.size > 0) {
            muxRender.writeSampleData(MuxRender.SampleType.VIDEO, encoder.getOutputBuffer(index), bufferInfo);
            writtenPresentationTimeUs = bufferInfo.presentationTimeUs;
        }
        encoder.releaseOutputBuffer(index, false);
        return true;
    }

    void release() {
        if (decoder != null) {
            decoder.stop();
            decoder.release();
            decoder = null;
        }
        if (encoder != null) {
            encoder.stop();
            encoder.release();
            encoder = null;
        }
        if (decoderSurface != null) {
            decoderSurface.release();
            decoderSurface = null;
        }
        if (encoderSurface != null) {
            encoderSurface.release();
            encoderSurface = null;
        }
    }
}
