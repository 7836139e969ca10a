package com.netease.gl.session.base.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import com.netease.gl.im.R;
import com.netease.gl.session.base.actions.BaseAction;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gets a video for a video message: recorded by the camera app or chosen from the album. The
 * picked video is copied into the app's cache with a cover frame beside it, and handed to the
 * listener.
 */
public class VideoMessageHelper {

    public interface VideoMessageHelperListener {
        void onVideoPicked(File file, String coverPath);
    }

    private final Activity activity;
    private final VideoMessageHelperListener listener;

    public VideoMessageHelper(Activity activity, BaseAction action, VideoMessageHelperListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Offers recording a video or choosing one; the result comes back by the given request codes. */
    public void showVideoSource(final int localRequestCode, final int captureRequestCode) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CharSequence[] items = {activity.getString(R.string.session_video_capture), activity.getString(R.string.session_video_local)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), captureRequestCode);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("video/*");
                        activity.startActivityForResult(intent, localRequestCode);
                    }
                })
                .show();
    }

    /** As showVideoSource(int, int); with localOnly the album opens at once, with no recording offered. */
    public void showVideoSource(final int localRequestCode, final int captureRequestCode, boolean localOnly) {
        if (!localOnly) {
            showVideoSource(localRequestCode, captureRequestCode);
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        activity.startActivityForResult(intent, localRequestCode);
    }

    public void onCaptureVideoResult(Intent data) {
        onVideoResult(data);
    }

    public void onGetLocalVideoResult(Intent data) {
        onVideoResult(data);
    }

    private void onVideoResult(Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null || activity == null) {
            return;
        }
        File dir = new File(activity.getCacheDir(), "video");
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        String name = String.valueOf(System.currentTimeMillis());
        File video = new File(dir, name + ".mp4");
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(video)) {
            if (in == null) {
                return;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            video.delete();
            return;
        }
        listener.onVideoPicked(video, saveCover(video, new File(dir, name + ".jpg")));
    }

    /** The first frame of the video as a JPEG, or null when none can be read. */
    private static String saveCover(File video, File cover) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getPath());
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                frame.recycle();
            }
            return cover.getPath();
        } catch (RuntimeException | IOException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
