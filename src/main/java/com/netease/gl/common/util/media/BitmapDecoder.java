package com.netease.gl.common.util.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails of the videos that chat messages send.
 */
public class BitmapDecoder {

    private static final int JPEG_QUALITY = 80;

    /**
     * Saves the first frame of the video as a JPEG at thumbPath.
     *
     * @return whether the thumbnail was written
     */
    public static boolean extractThumbnail(String videoPath, String thumbPath) {
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbPath) || !new File(videoPath).exists()) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
        if (frame == null) {
            return false;
        }
        File file = new File(thumbPath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return frame.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            frame.recycle();
        }
    }
}
