package com.netease.gl.media.audio;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

/**
 * PCM 录音文件编码为 AAC（ADTS）文件。
 * The PCM is 16-bit mono at 44.1 kHz, as {@link ChatAudioRecordConfig#createDefault()} records it. The PCM
 * file is followed while the recorder writes it: encoding ends once the calling thread is interrupted (the
 * recording has stopped) and everything written so far has been encoded.
 */
public final class AacPcmCoder {
    private static final int SAMPLE_RATE = 44100;
    /** The index of 44.1 kHz in the ADTS sampling frequency table. */
    private static final int SAMPLE_RATE_INDEX = 4;
    private static final int CHANNELS = 1;
    private static final int BIT_RATE = 64000;
    private static final int BUFFER_SIZE = 8192;
    private static final long TIMEOUT_US = 10_000L;
    private static final long WAIT_MS = 20L;

    private AacPcmCoder() {
    }

    public static void encodePcmToAac(File pcmFile, File aacFile) throws IOException {
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNELS);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, BUFFER_SIZE);
        MediaCodec codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        try (RandomAccessFile in = new RandomAccessFile(pcmFile, "r");
             FileOutputStream out = new FileOutputStream(aacFile)) {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            byte[] pcm = new byte[BUFFER_SIZE];
            byte[] frame = new byte[0];
            long readBytes = 0;
            boolean stopped = false;
            boolean inputDone = false;
            while (true) {
                if (!inputDone) {
                    stopped |= Thread.currentThread().isInterrupted();
                    if (in.length() > in.getFilePointer()) {
                        int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                        if (inIndex >= 0) {
                            ByteBuffer inBuf = codec.getInputBuffer(inIndex);
                            int size = in.read(pcm, 0, Math.min(pcm.length, inBuf == null ? 0 : inBuf.remaining()));
                            if (size > 0) {
                                inBuf.put(pcm, 0, size);
                            }
                            long ptsUs = readBytes / 2 / CHANNELS * 1_000_000L / SAMPLE_RATE;
                            readBytes += Math.max(size, 0);
                            codec.queueInputBuffer(inIndex, 0, Math.max(size, 0), ptsUs, 0);
                        }
                    } else if (stopped) {
                        int inIndex = codec.dequeueInputBuffer(TIMEOUT_US);
                        if (inIndex >= 0) {
                            long ptsUs = readBytes / 2 / CHANNELS * 1_000_000L / SAMPLE_RATE;
                            codec.queueInputBuffer(inIndex, 0, 0, ptsUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        }
                    } else {
                        try {
                            Thread.sleep(WAIT_MS);
                        } catch (InterruptedException e) {
                            stopped = true;
                        }
                    }
                }
                int outIndex = codec.dequeueOutputBuffer(info, inputDone ? TIMEOUT_US : 0);
                if (outIndex >= 0) {
                    ByteBuffer outBuf = codec.getOutputBuffer(outIndex);
                    if (outBuf != null && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                        int length = info.size + 7;
                        if (frame.length < length) {
                            frame = new byte[length];
                        }
                        writeAdtsHeader(frame, length);
                        outBuf.position(info.offset);
                        outBuf.get(frame, 7, info.size);
                        out.write(frame, 0, length);
                    }
                    codec.releaseOutputBuffer(outIndex, false);
                    if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        break;
                    }
                }
            }
        } finally {
            try {
                codec.stop();
            } catch (IllegalStateException ignored) {
            }
            codec.release();
        }
    }

    /** The 7-byte ADTS header of an AAC-LC frame of packetLength bytes (header included). */
    private static void writeAdtsHeader(byte[] packet, int packetLength) {
        int profile = 2;
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        packet[2] = (byte) (((profile - 1) << 6) + (SAMPLE_RATE_INDEX << 2) + (CHANNELS >> 2));
        packet[3] = (byte) (((CHANNELS & 3) << 6) + (packetLength >> 11));
        packet[4] = (byte) ((packetLength & 0x7FF) >> 3);
        packet[5] = (byte) (((packetLength & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }
}
