/*
 * Static helpers for an audio/video transcoding flow: they find tracks in a MediaExtractor by mime
 * prefix, build cache file paths in the video directory keyed by the MD5 of a source path, fill a
 * file with zero bytes, copy a bounded byte range between RandomAccessFiles and create a
 * configured MediaCodec. Every method first calls the Robust PatchProxy with its own numeric id,
 * and when the result reports isSupported, the patched result is returned in place of the body.
 * The only shared state is changeQuickRedirect. Both path builders go through getTempPath, which
 * creates the directory on demand.
 */
package com.netease.gl.glidentify.video.trancode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glidentify.utils.FileUtil;
import com.netease.gl.glbase.util.md5.MD5Util;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TranscodeUtils {
    /**
     * Patch redirect handed to every PatchProxy call in this class; the method bodies never read
     * it directly.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String AUDIO_MIME = "audio/mp4a-latm";
    public static final long audioBytesPerSample = 88200L;

    /**
     * Copies from the reader's current position to the writer's current position, stopping at end
     * of input or once dataLength bytes have been written. Exceptions are printed and not
     * rethrown, so the caller gets no failure signal.
     */
    public static void copyData(RandomAccessFile reader, RandomAccessFile writer, int dataLength) {
        if (!PatchProxy.proxy(new Object[]{reader, writer, new Integer(dataLength)}, (Object)null, changeQuickRedirect, true, 76766, new Class[]{RandomAccessFile.class, RandomAccessFile.class, Integer.TYPE}, Void.TYPE).isSupported) {
            byte[] data = new byte[2048];
            int readLength = 0;

            try {
                while(true) {
                    int length;
                    if ((length = reader.read(data)) == -1) {
                        return;
                    }

                    // A first chunk is written before the count is checked, so a dataLength of
                    // zero or less still copies up to one chunk.
                    writer.write(data, 0, length);
                    readLength += length;
                    int length2 = dataLength - readLength;
                    if (length2 <= 0) {
                        return;
                    }

                    // The buffer shrinks to the remaining count so that the next read cannot
                    // overshoot. For example, with dataLength 5000, two 2048-byte reads leave 904,
                    // the buffer becomes 904 bytes, and the last read brings the total to exactly
                    // 5000.
                    if (length2 < data.length) {
                        data = new byte[length2];
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the codec with createEncoderByType and configures it with flag 1, which MediaCodec
     * defines as CONFIGURE_FLAG_ENCODE. No output surface or crypto is attached. The caller must
     * still start and release it.
     */
    public static MediaCodec createACCAudioDecoder() throws IOException {
        MediaCodec codec = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 76765, new Class[0], MediaCodec.class);
        if (result.isSupported) {
            return (MediaCodec)result.result;
        } else {
            String mineType = Util.d("");
            codec = MediaCodec.createEncoderByType(mineType);
            MediaFormat format = new MediaFormat();
            format.setString(Util.d(""), mineType);
            format.setInteger(Util.d(""), 128000);
            format.setInteger(Util.d(""), 2);
            format.setInteger(Util.d(""), 44100);
            format.setInteger(Util.d(""), 2);
            codec.configure(format, null, null, 1);
            return codec;
        }
    }

    /**
     * Returns true unless both checks in the body fail.
     */
    private static boolean ensure() {
        boolean ensured = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 76762, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            // Unavailable only when storage is in another state and is removable
            if (!Util.d("").equals(Environment.getExternalStorageState())) {
                if (Environment.isExternalStorageRemovable()) {
                    ensured = false;
                }
            }

            return ensured;
        }
    }

    /**
     * Writes length zero bytes from offset 0 in 1024-byte chunks and returns true only when every
     * write and the close succeed. For example, length 2500 is written as 1024, 1024 and then
     * min(1024, 452) = 452 bytes.
     */
    public static boolean generateZeroData(String path, long length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path, new Long(length)}, (Object)null, changeQuickRedirect, true, 76767, new Class[]{String.class, Long.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean)result.result;
        } else {
            boolean isSucceeded = false;
            byte[] zeroBytesCache = new byte[1024];

            try {
                RandomAccessFile temp = new RandomAccessFile(path, Util.d(""));

                for(long off = 0L; off < length; off += (long)zeroBytesCache.length) {
                    temp.write(zeroBytesCache, 0, (int)Math.min((long)zeroBytesCache.length, length - off));
                }

                temp.close();
                isSucceeded = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return isSucceeded;
        }
    }

    /**
     * The same aacPath always maps to the same file name in the temp directory, because the name
     * is derived from its MD5.
     */
    public static String getAudioPath(String aacPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aacPath}, (Object)null, changeQuickRedirect, true, 76768, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : getTempPath() + MD5Util.getMD5Str(aacPath) + Util.d("");
    }

    /**
     * Sets the extractor's data source as a side effect and returns the format of the first track
     * whose mime string starts with type. It returns null when no track matches or when anything
     * throws, since the catch block is empty.
     */
    public static MediaFormat getMediaFormat(MediaExtractor extractor, String type, String path) {
        MediaFormat mediaFormat = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extractor, type, path}, (Object)null, changeQuickRedirect, true, 76770, new Class[]{MediaExtractor.class, String.class, String.class}, MediaFormat.class);
        if (result.isSupported) {
            return (MediaFormat)result.result;
        } else {
            try {
                extractor.setDataSource(path);

                for(int i = 0; i < extractor.getTrackCount(); ++i) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    if (format.getString(Util.d("")).startsWith(type)) {
                        mediaFormat = format;
                        break;
                    }
                }
            } catch (Exception e) {
            }

            return mediaFormat;
        }
    }

    /**
     * Deterministic cache path: the temp directory plus the MD5 of path plus a fixed suffix.
     */
    public static String getTemPath(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 76769, new Class[]{String.class}, String.class);
        return result.isSupported ? (String)result.result : getTempPath() + MD5Util.getMD5Str(path) + Util.d("");
    }

    /**
     * Creates the video directory when it is missing, but ignores the result of mkdirs, so the
     * returned path may point to a directory that does not exist.
     */
    public static String getTempPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 76763, new Class[0], String.class);
        if (result.isSupported) {
            return (String)result.result;
        } else {
            String path = FileUtil.getVideoDir();
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            path = dir.getAbsolutePath() + Util.d("");
            return path;
        }
    }

    /**
     * Expects the extractor's data source to be set already, and returns the index of the first
     * track whose mime string starts with mimePrefix, or -1.
     */
    public static int selectTrack(MediaExtractor extractor, String mimePrefix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{extractor, mimePrefix}, (Object)null, changeQuickRedirect, true, 76764, new Class[]{MediaExtractor.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            int numTracks = extractor.getTrackCount();

            for(int i = 0; i < numTracks; ++i) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.getString(Util.d("")).startsWith(mimePrefix)) {
                    return i;
                }
            }

            return -1;
        }
    }
}
