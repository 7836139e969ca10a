package com.netease.gl.servicemusic.sound;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * A music file decoded for its waveform: the loudness (root mean square of the 16-bit PCM samples,
 * channels mixed) of each frame of SAMPLES_PER_FRAME samples, which the crop panel draws as bars.
 */
public class SoundFile {
    private static final int SAMPLES_PER_FRAME = 1024;
    private static final long TIMEOUT_US = 10_000;

    /** Told the part decoded so far (0 to 1); returning false stops the decoding. */
    public interface ProgressListener {
        boolean reportProgress(double fractionComplete);
    }

    private int[] frameGains = new int[0];

    private SoundFile() {
    }

    /** Decodes the file at path; null if it does not exist or holds no audio track. */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    extractor.selectTrack(i);
                    SoundFile soundFile = new SoundFile();
                    soundFile.decode(extractor, format, mime, listener);
                    return soundFile;
                }
            }
            return null;
        } finally {
            extractor.release();
        }
    }

    public int getNumFrames() {
        return frameGains.length;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    private void decode(MediaExtractor extractor, MediaFormat format, String mime, ProgressListener listener) throws IOException {
        long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
        int channels = Math.max(1, format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        int[] gains = new int[64];
        int frames = 0;
        double sumSquares = 0;
        int samplesInFrame = 0;
        MediaCodec codec = MediaCodec.createDecoderByType(mime);
        try {
            codec.configure(format, null, null, 0);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean outputDone = false;
            while (!outputDone) {
                if (!inputDone) {
                    int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                    if (inIndex >= 0) {
                        ByteBuffer in = codec.getInputBuffer(inIndex);
                        int size = in == null ? -1 : extractor.readSampleData(in, 0);
                        if (size < 0) {
                            codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            long timeUs = extractor.getSampleTime();
                            codec.queueInputBuffer(inIndex, 0, size, timeUs, 0);
                            extractor.advance();
                            if (listener != null && durationUs > 0 && !listener.reportProgress((double) timeUs / durationUs)) {
                                break;
                            }
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US);
                if (outIndex >= 0) {
                    ByteBuffer out = codec.getOutputBuffer(outIndex);
                    if (out != null && info.size > 0) {
                        out.position(info.offset);
                        out.limit(info.offset + info.size);
                        ShortBuffer pcm = out.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        while (pcm.remaining() >= channels) {
                            int mixed = 0;
                            for (int c = 0; c < channels; c++) {
                                mixed += pcm.get();
                            }
                            double sample = (double) mixed / channels;
                            sumSquares += sample * sample;
                            if (++samplesInFrame == SAMPLES_PER_FRAME) {
                                if (frames == gains.length) {
                                    int[] grown = new int[gains.length * 2];
                                    System.arraycopy(gains, 0, grown, 0, frames);
                                    gains = grown;
                                }
                                gains[frames++] = (int) Math.sqrt(sumSquares / samplesInFrame);
                                sumSquares = 0;
                                samplesInFrame = 0;
                            }
                        }
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                }
            }
            codec.stop();
        } finally {
            codec.release();
        }
        frameGains = new int[frames];
        System.arraycopy(gains, 0, frameGains, 0, frames);
    }
}
