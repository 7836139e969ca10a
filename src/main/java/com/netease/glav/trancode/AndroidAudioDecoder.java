package com.netease.glav.trancode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Decodes with the platform's MediaExtractor and MediaCodec.
 */
public class AndroidAudioDecoder extends AudioDecoder {
    private static final long TIMEOUT_US = 10_000;

    public AndroidAudioDecoder(String encodeFile) {
        super(encodeFile);
    }

    @Override
    public RawAudioInfo cutAudioDecodeToFile(String outPcmFile, long startUs, long endUs,
                                             TransProgressCallBack callBack) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(mEncodeFile);
        MediaFormat format = null;
        for (int i = 0; i < extractor.getTrackCount(); i++) {
            MediaFormat trackFormat = extractor.getTrackFormat(i);
            String mime = trackFormat.getString(MediaFormat.KEY_MIME);
            if (mime != null && mime.startsWith("audio/")) {
                extractor.selectTrack(i);
                format = trackFormat;
                break;
            }
        }
        if (format == null) {
            extractor.release();
            throw new IOException("no audio track in " + mEncodeFile);
        }
        if (startUs > 0) {
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        }
        RawAudioInfo info = new RawAudioInfo();
        info.tempRawFile = outPcmFile;
        info.sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        info.channel = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        long lastUs = endUs < Long.MAX_VALUE ? endUs : durationUs;

        MediaCodec codec = null;
        try {
            codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
            codec.configure(format, null, null, 0);
            codec.start();
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            extractor.release();
            throw e;
        }
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        long firstUs = -1;
        long lastPresentationUs = 0;
        boolean inputDone = false;
        boolean outputDone = false;
        try (FileOutputStream out = new FileOutputStream(outPcmFile)) {
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer inBuffer = codec.getInputBuffer(inIndex);
                        int size = extractor.readSampleData(inBuffer, 0);
                        if (size < 0 || extractor.getSampleTime() > endUs) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            codec.queueInputBuffer(inIndex, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
                if (outIndex >= 0) {
                    if (bufferInfo.size > 0 && bufferInfo.presentationTimeUs >= startUs) {
                        ByteBuffer outBuffer = codec.getOutputBuffer(outIndex);
                        byte[] chunk = new byte[bufferInfo.size];
                        outBuffer.position(bufferInfo.offset);
                        outBuffer.get(chunk);
                        out.write(chunk);
                        info.size += chunk.length;
                        if (firstUs < 0) {
                            firstUs = bufferInfo.presentationTimeUs;
                        }
                        lastPresentationUs = bufferInfo.presentationTimeUs;
                        if (callBack != null && lastUs > startUs) {
                            callBack.progress((int) ((Math.min(lastPresentationUs, lastUs) - startUs) * 30 / (lastUs - startUs)));
                        }
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        outputDone = true;
                    }
                } else if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat outFormat = codec.getOutputFormat();
                    info.sampleRate = outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                    info.channel = outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
                }
            }
        } finally {
            codec.stop();
            codec.release();
            extractor.release();
        }
        info.realDurationUs = firstUs < 0 ? 0 : lastPresentationUs - firstUs;
        return info;
    }
}
