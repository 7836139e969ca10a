package com.netease.gl.glbase.util.file;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Files that the app stores: made with their folders, moved, copied, deleted; bitmaps saved to them. */
public final class AttachmentStore {

    /** The end of a copy. */
    public interface Callback {
        void onSuccess();

        default void onFailed() {
        }

        /** True when the copy is no longer wanted; it is then not made and no callback runs. */
        default boolean isCancel() {
            return false;
        }
    }

    private AttachmentStore() {
    }

    /** A new empty file at the path (its folders made), or null when it cannot be made. */
    public static File create(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        try {
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (IOException ignored) {
        }
        return null;
    }

    public static boolean delete(String path) {
        return FileUtil.deleteFile(path);
    }

    /** Moves the file, replacing what is at the target; copies and deletes when a rename cannot. */
    public static boolean move(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        }
        File source = new File(from);
        File target = new File(to);
        if (!source.exists()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (target.exists()) {
            target.delete();
        }
        if (source.renameTo(target)) {
            return true;
        }
        return FileUtil.copyFile(source, target) && source.delete();
    }

    /** Copies the file and tells the callback how it went. */
    public static boolean copy(String from, String to, Callback callback) {
        if (callback != null && callback.isCancel()) {
            return false;
        }
        boolean ok = !TextUtils.isEmpty(from) && !TextUtils.isEmpty(to) && FileUtil.copyFile(new File(from), new File(to));
        if (callback != null) {
            if (ok) {
                callback.onSuccess();
            } else {
                callback.onFailed();
            }
        }
        return ok;
    }

    /** Saves the bitmap as PNG or JPEG (best quality), recycling it afterwards when asked. */
    public static boolean saveBitmap(Bitmap bitmap, String path, boolean recycle, boolean png) {
        if (bitmap == null || bitmap.isRecycled() || create(path) == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            FileUtil.closeStream(out);
            if (recycle) {
                bitmap.recycle();
            }
        }
    }
}
