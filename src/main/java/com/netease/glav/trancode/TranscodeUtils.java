/*
 * Static helpers for audio transcoding work. They copy a bounded byte count between
 * RandomAccessFiles, find a track by MIME prefix through MediaExtractor, and build a configured
 * AAC encoder. They also fill files with zero bytes and build temp file paths from an MD5 of a
 * name under the editor video directory. Errors are mostly caught and turned into return values
 * rather than thrown.
 */
package com.netease.glav.trancode;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 工具类----转复用相关操作
 */
public class TranscodeUtils {
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    /**
     * Evaluates to 88200.
     */
    public static final long audioBytesPerSample = 44100 * 2;

    /**
     * Copies up to bytes from raf's current position into temp, shrinking the buffer so the last
     * read stops exactly at the limit. For bytes = 5000: 2048, 2048, then a 904-byte buffer,
     * ending at 5000. Errors are printed and swallowed, and a limit of zero or less still copies
     * one 2048-byte chunk.
     */
    public static void copyData(RandomAccessFile raf, RandomAccessFile temp, int bytes) {
        int read;
        int count = 0;
        byte[] data = new byte[2048];
        try {
            while ((read = raf.read(data)) != -1) {
                temp.write(data, 0, read);
                count += read;
                //read max bytes
                if (bytes - count <= 0) {
                    break;
                }
                // less than 2048
                if (bytes - count < data.length) {
                    data = new byte[bytes - count];
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first track whose MIME starts with mimePrefix, or -1 if none match.
     */
    public static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        int numTracks = extractor.getTrackCount();
        for (int i = 0; i < numTracks; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            String mime = format.getString(Util.d(""));
            if (mime.startsWith(mimePrefix)) {
                return i;
            }
        }
        return -1;
    }

    //mp4a-latm 表示aac
    //avc 表示h264
    public static MediaCodec createACCAudioDecoder() throws IOException {
        String mime = Util.d("");
        // Throws IOException if no codec supports the type; the codec is returned configured for
        // encoding but not started, so the caller must start and release it.
        MediaCodec encoder = MediaCodec.createEncoderByType(mime);
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(Util.d(""), mime);
        mediaFormat.setInteger(Util.d(""), 128 * 1000);
        mediaFormat.setInteger(Util.d(""), MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(Util.d(""), 44100);
        mediaFormat.setInteger(Util.d(""), 2);
        encoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return encoder;
    }

    /**
     * Writes size zero bytes in 1024-byte blocks, shortening the last one, e.g. 2500 gives 1024,
     * 1024 and 452. Returns false on any exception.
     */
    public static boolean generateZeroData(String path, long size) {
        byte[] data = new byte[1024];
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(path, Util.d(""));
            long count = 0;
            while (count < size) {
                randomAccessFile.write(data, 0, (int) Math.min(data.length, size - count));
                count += data.length;
            }
            randomAccessFile.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get temp video path.
     */
    public static String getTempPath(Context mContext) {
        return GodLikeTargetDirCreatorHelper.INSTANCE.getEditorVideoDir(mContext);
    }

    public static String getTemPath(String dirName, Context context) {
        String dir = getTempPath(context);
        // The path is the editor directory, the MD5 of dirName and a suffix, joined with no
        // separator added.
        return dir + MD5Util.getMD5Str(dirName) + Util.d("");
    }

    public static String getAudioPath(String dirName, Context context) {
        String dir = getTempPath(context);
        return dir + MD5Util.getMD5Str(dirName) + Util.d("");
    }

    /**
     * Points the given extractor at path, leaving it there for the caller, and returns the first
     * track format whose MIME starts with mimePrefix, without selecting the track. Any exception,
     * including a failed data source, yields null.
     */
    public static MediaFormat getMediaFormat(MediaExtractor msc, String mimePrefix, String path) {
        MediaFormat result = null;

        try {
            msc.setDataSource(path);
            int numTracks = msc.getTrackCount();
            for (int i = 0; i < numTracks; i++) {
                MediaFormat format = msc.getTrackFormat(i);
                String mime = format.getString(Util.d(""));
                if (mime.startsWith(mimePrefix)) {
                    result = format;
                    break;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

}
