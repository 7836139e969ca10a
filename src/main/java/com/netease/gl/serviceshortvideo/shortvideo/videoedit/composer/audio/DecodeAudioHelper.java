package com.netease.gl.serviceshortvideo.shortvideo.videoedit.composer.audio;

import android.content.res.AssetFileDescriptor;

import com.netease.glav.trancode.AudioDecoder;
import com.netease.glav.trancode.TranscodeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Makes the raw audio (16-bit PCM) a clip contributes to the composed video, in the output's channels and
 * sample rate: a media file's audio between two times, played at the clip's speed; or silence.
 */
public final class DecodeAudioHelper {
    private DecodeAudioHelper() {
    }

    /**
     * Decodes srcPath's audio from startMs to endMs (to its end when endMs is not after startMs) into dstPath,
     * converted to the given channels and sample rate and sped up timeScale times. False when it fails.
     */
    public static boolean decodeAudioFile(String srcPath, String dstPath, int channels, int sampleRate,
                                          long startMs, long endMs, float timeScale) {
        String rawPath = dstPath + ".raw";
        try {
            long endUs = endMs > startMs ? endMs * 1000L : Long.MAX_VALUE;
            AudioDecoder.RawAudioInfo info = AudioDecoder.createDefualtDecoder(srcPath)
                    .cutAudioDecodeToFile(rawPath, Math.max(0, startMs) * 1000L, endUs, null);
            if (info == null || info.channel <= 0 || info.sampleRate <= 0) {
                return false;
            }
            short[] in = readPcm(rawPath);
            short[] out = convert(in, info.channel, info.sampleRate, channels, sampleRate, timeScale);
            writePcm(dstPath, out);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        } finally {
            new File(rawPath).delete();
        }
    }

    /** Writes durationMs of silence, in the given channels and sample rate, to dstPath (the asset is silence). */
    public static boolean decodeSilenceMp3(AssetFileDescriptor silence, String dstPath, int channels, int sampleRate,
                                           int durationMs) {
        long frames = (long) sampleRate * durationMs / 1000L;
        return TranscodeUtils.generateZeroData(dstPath, frames * channels * 2L);
    }

    private static short[] convert(short[] in, int inChannels, int inRate, int outChannels, int outRate, float timeScale) {
        int inFrames = in.length / inChannels;
        float speed = timeScale > 0 ? timeScale : 1f;
        int outFrames = (int) ((long) inFrames * outRate / inRate / speed);
        short[] out = new short[outFrames * outChannels];
        double step = (double) inRate * speed / outRate;
        for (int i = 0; i < outFrames; i++) {
            int frame = (int) Math.min(inFrames - 1, (long) (i * step));
            for (int c = 0; c < outChannels; c++) {
                int value;
                if (inChannels == outChannels) {
                    value = in[frame * inChannels + c];
                } else if (outChannels == 1) {
                    int sum = 0;
                    for (int k = 0; k < inChannels; k++) {
                        sum += in[frame * inChannels + k];
                    }
                    value = sum / inChannels;
                } else {
                    value = in[frame * inChannels + Math.min(c, inChannels - 1)];
                }
                out[i * outChannels + c] = (short) value;
            }
        }
        return out;
    }

    private static short[] readPcm(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream input = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = input.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        ShortBuffer shorts = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        short[] samples = new short[shorts.remaining()];
        shorts.get(samples);
        return samples;
    }

    private static void writePcm(String path, short[] samples) throws IOException {
        ByteBuffer bytes = ByteBuffer.allocate(samples.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        bytes.asShortBuffer().put(samples);
        try (FileOutputStream output = new FileOutputStream(path)) {
            output.write(bytes.array());
        }
    }
}
