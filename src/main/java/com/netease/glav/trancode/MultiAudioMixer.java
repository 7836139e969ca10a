/*
 * Mixes several raw PCM audio files into one stream, 512 bytes at a time. mixAudios opens one
 * stream per file and reads one chunk from each per pass, using a zeroed chunk for any track that
 * has ended. It passes the chunk array to the abstract mixRawAudioBytes and hands each non-null
 * result to the listener's onMixing. Once every track has ended it calls onMixComplete; on an
 * IOException it calls onMixError. The three subclasses average the chunks, scale one track, or
 * apply per-track weights, reading samples as 16-bit little-endian and writing results into the
 * first chunk's array. Set the listener before calling mixAudios, because it is read on every
 * pass.
 */
package com.netease.glav.trancode;

import android.util.Log;

import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

public abstract class MultiAudioMixer {

    private OnAudioMixListener mOnAudioMixListener;

    public void setOnAudioMixListener(OnAudioMixListener listener) {
        mOnAudioMixListener = listener;
    }

    /**
     * Reads the files chunk by chunk, mixes each chunk and reports it to the listener.
     * Tracks that have ended contribute silence until all of them are finished.
     */
    public void mixAudios(File[] rawAudioFiles) {
        // The three arrays share an index, so index i always refers to the same input file, its
        // current chunk and its end flag.
        FileInputStream[] inputStreams = new FileInputStream[rawAudioFiles.length];
        final byte[][] rawBytes = new byte[rawAudioFiles.length][];
        final boolean[] finish = new boolean[rawAudioFiles.length];

        // 512 bytes hold 256 samples of 16 bits.
        int loopBytesCount = 512;

        try {
            for (int i = 0; i < rawAudioFiles.length; i++) {
                FileInputStream fileInput = new FileInputStream(rawAudioFiles[i]);
                // Streams are stored as they open, so if a later file fails to open, the finally
                // block still closes the earlier ones and skips the null slots.
                inputStreams[i] = fileInput;
            }

            byte[] buffer = new byte[loopBytesCount];
            while (true) {
                for (int i = 0; i < inputStreams.length; i++) {
                    FileInputStream input = inputStreams[i];
                    // The flag is tested before read, so a stream that has ended is never read
                    // again.
                    if (!finish[i] && input.read(buffer) != -1) {
                        // The copy is needed because buffer is reused for the next track; storing
                        // it directly would make every slot alias the same array.
                        rawBytes[i] = Arrays.copyOf(buffer, buffer.length);
                    } else {
                        finish[i] = true;
                        // A zeroed chunk of full length keeps all chunks the same size, which the
                        // mixers require, and counts as silence in the average.
                        rawBytes[i] = new byte[buffer.length];
                    }
                }

                // One more pass runs after the last track hits end of file, so the final onMixing
                // call gets mixed silence. For example, one 1000-byte file gives chunks from 512
                // and 488 bytes read, then a zero chunk, then onMixComplete.
                byte[] mixBytes = mixRawAudioBytes(rawBytes);
                if (mixBytes != null && mOnAudioMixListener != null) {
                    // onMixing may throw IOException, which lands in the catch below and is
                    // reported as onMixError(1).
                    mOnAudioMixListener.onMixing(mixBytes);
                }

                boolean isFinish = true;
                for (int i = 0; i < finish.length; i++) {
                    if (!finish[i]) {
                        isFinish = false;
                    }
                }
                if (isFinish) {
                    if (mOnAudioMixListener != null) {
                        mOnAudioMixListener.onMixComplete();
                    }
                    break;
                }

            }
        } catch (IOException e) {
            e.printStackTrace();
            if (mOnAudioMixListener != null) {
                mOnAudioMixListener.onMixError(1);
            }

        } finally {
            try {
                for (int i = 0; i < inputStreams.length; i++) {
                    FileInputStream input = inputStreams[i];
                    if (input != null) {
                        input.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Mix raw audio data.
     */
    public abstract byte[] mixRawAudioBytes(byte[][] rawAudioBytes);

    /**
     * Mixer that merge multi audio bytes.
     */
    public static class AverageAudioMixer extends MultiAudioMixer {

        /**
         * Private, so instances come only from createAudioMixer.
         */
        private AverageAudioMixer() {
        }

        /**
         * Mix multi audio bytes.
         */
        @Override
        public byte[] mixRawAudioBytes(byte[][] rawBytes) {
            // Returning null makes mixAudios skip the listener for this pass.
            if (rawBytes == null || rawBytes.length == 0) {
                return null;
            }

            byte[] realArray = rawBytes[0];

            // With one track the chunk is returned unchanged and no samples are decoded.
            if (rawBytes.length == 1) {
                return realArray;
            }

            for (int i = 0; i < rawBytes.length; i++) {
                // Chunks of different length abort the mix for this pass with null.
                if (rawBytes[i].length != realArray.length) {
                    Log.e(Util.d(""), Util.d("") + i + Util.d(""));
                    return null;
                }
            }

            // length / 2 samples per track, so an odd trailing byte is ignored.
            short[][] sourceRealArrays = new short[rawBytes.length][realArray.length / 2];
            short[] resultRealArray = new short[realArray.length / 2];

            for (int i = 0; i < rawBytes.length; i++) {
                for (int j = 0; j < sourceRealArrays[0].length; j++) {
                    // Little-endian: the low byte comes first, so bytes 0x34, 0x12 give 0x1234
                    // (4660); the short cast restores the sign for values above 0x7FFF.
                    sourceRealArrays[i][j] = (short) ((rawBytes[i][j * 2] & 0xff) | (rawBytes[i][j * 2 + 1] & 0xff) << 8);
                }
            }

            for (int i = 0; i < sourceRealArrays[0].length; i++) {
                // Summing in an int avoids short overflow, and the average of shorts always fits
                // back into a short.
                int total = 0;
                for (int j = 0; j < sourceRealArrays.length; j++) {
                    total += sourceRealArrays[j][i];
                }
                // Integer division truncates toward zero, e.g. 100 and -301 give -201 / 2 = -100.
                resultRealArray[i] = (short) (total / sourceRealArrays.length);
            }

            for (int i = 0; i < resultRealArray.length; i++) {
                byte sByte;
                sByte = (byte) (resultRealArray[i] & 0xff);
                // The result overwrites the first track's chunk, which is the array returned;
                // mixAudios builds fresh chunks each pass, so this does not corrupt later reads.
                realArray[i * 2] = sByte;
                // Masking with 0xff00 and shifting keeps the high byte, e.g. -2 (0xFFFE) gives
                // 0xFE.
                sByte = (byte) ((resultRealArray[i] & 0xff00) >> 8);
                realArray[i * 2 + 1] = sByte;
            }

            return realArray;
        }
    }

    /**
     * Create a audio mixer that mix data equally.
     */
    public static MultiAudioMixer createAudioMixer() {
        return new AverageAudioMixer();
    }

    public static class SingleAudioMixer extends MultiAudioMixer {


        /**
         * Capped at 1 by the constructor, so a weight of 1.5 becomes 1; there is no lower bound.
         */
        float weight;

        public SingleAudioMixer(float weight) {
            this.weight = weight;
            if (weight > 1) {
                this.weight = 1;
            }
        }

        @Override
        public byte[] mixRawAudioBytes(byte[][] rawBytes) {
            if (rawBytes == null || rawBytes.length == 0) {
                return null;
            }
            // Only the first chunk is used; any other tracks passed in are ignored.
            byte[] realArray = rawBytes[0];

            short[] sourceRealArrays = new short[realArray.length / 2];
            short[] resultRealArray = new short[realArray.length / 2];

            for (int j = 0; j < sourceRealArrays.length; j++) {
                sourceRealArrays[j] = (short) ((realArray[j * 2] & 0xff) | (realArray[j * 2 + 1] & 0xff) << 8);
            }

            for (int i = 0; i < sourceRealArrays.length; i++) {
                // The product is truncated toward zero, e.g. 1000 * 0.5 = 500 and -7 * 0.5 = -3.5
                // becomes -3.
                int total = (int) ((float) sourceRealArrays[i] * weight);
                resultRealArray[i] = (short) total;
            }

            for (int i = 0; i < resultRealArray.length; i++) {
                byte sByte;
                sByte = (byte) (resultRealArray[i] & 0xff);
                realArray[i * 2] = sByte;
                sByte = (byte) ((resultRealArray[i] & 0xff00) >> 8);
                realArray[i * 2 + 1] = sByte;
            }

            return realArray;
        }
    }

    /**
     * 创建单文件混音，用于缩放音量
     */
    public static MultiAudioMixer createSingleAudioWithVolume(float weight) {
        return new SingleAudioMixer(weight);
    }

    public static class WeightAudioMixer extends MultiAudioMixer {

        /**
         * One weight per track, indexed like the chunk array, with no cap; the array must be at
         * least as long as the number of tracks or indexing fails.
         */
        float[] weight;

        public WeightAudioMixer(float[] weight) {
            this.weight = weight;
        }

        @Override
        public byte[] mixRawAudioBytes(byte[][] rawBytes) {
            if (rawBytes == null || rawBytes.length == 0) {
                return null;
            }

            byte[] realArray = rawBytes[0];

            // A single track is returned unchanged and its weight is not applied.
            if (rawBytes.length == 1) {
                DLog.i(Util.d(""), Util.d(""));
                return realArray;
            }

            for (int i = 0; i < rawBytes.length; i++) {
                if (rawBytes[i].length != realArray.length) {
                    Log.e(Util.d(""), Util.d("") + i + Util.d(""));
                    return null;
                }
            }

            short[][] sourceRealArrays = new short[rawBytes.length][realArray.length / 2];
            short[] resultRealArray = new short[realArray.length / 2];

            for (int i = 0; i < rawBytes.length; i++) {
                for (int j = 0; j < sourceRealArrays[0].length; j++) {
                    sourceRealArrays[i][j] = (short) ((rawBytes[i][j * 2] & 0xff) | (rawBytes[i][j * 2 + 1] & 0xff) << 8);
                }
            }

            for (int i = 0; i < sourceRealArrays[0].length; i++) {
                int total = 0;
                for (int j = 0; j < sourceRealArrays.length; j++) {
                    // The compound assignment casts back to int on every step, e.g. 0 + 1000 * 0.3
                    // = 300, then 300 + (-5) * 0.5 = 297.5 becomes 297.
                    total += sourceRealArrays[j][i] * weight[j];
                    DLog.i(Util.d(""),
                            Util.d("") + sourceRealArrays[j][i] + Util.d("") + j + Util.d("") + weight[j]);
                }

                // The cast wraps sums outside the short range, e.g. 40000 becomes -25536.
                resultRealArray[i] = (short) (total);
            }

            for (int i = 0; i < resultRealArray.length; i++) {
                byte sByte;
                sByte = (byte) (resultRealArray[i] & 0xff);
                realArray[i * 2] = sByte;
                sByte = (byte) ((resultRealArray[i] & 0xff00) >> 8);
                realArray[i * 2 + 1] = sByte;
            }

            return realArray;
        }
    }

    /**
     * Create a audio mixer that mix data with a weight per track.
     */
    public static MultiAudioMixer createAudioMixerWithVolume(float[] weight) {
        return new WeightAudioMixer(weight);
    }

    public interface OnAudioMixListener {
        /**
         * Declared to throw IOException; mixAudios catches it and reports error code 1.
         */
        void onMixing(byte[] newBuffer) throws IOException;

        void onMixError(int what);

        void onMixComplete();
    }

    /**
     * Being an IOException, it is handled like a read failure if thrown from onMixing.
     */
    public static class AudioMixException extends IOException {
        private static final long serialVersionUID = -1344782236320621800L;

        public AudioMixException(String detailMessage) {
            super(detailMessage);
        }
    }

}
