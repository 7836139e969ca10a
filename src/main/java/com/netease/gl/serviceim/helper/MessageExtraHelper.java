/*
 * Helps with media messages: it writes a JPEG thumbnail of a video to a path, reads an image
 * file's pixel size, makes a random identifier from a UUID, takes a filename's extension and
 * checks whether a path exists. Every method first calls PatchProxy.proxy with its own number;
 * when the result is marked supported, it returns that result, or returns early, instead of
 * running the body. The path-based createVideoThumb skips its work when isFileExist already finds
 * the destination; otherwise it hands the frame it extracts to the Bitmap overload, which writes
 * that bitmap and recycles it.
 */
package com.netease.gl.serviceim.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public class MessageExtraHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void createVideoThumb(String srcPath, String desPath) {
        if (PatchProxy.proxy(new Object[]{srcPath, desPath}, null, changeQuickRedirect, true, 114539,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // An existing destination file is left untouched, so a thumbnail is never rewritten. The
        // boolean returned by the overload is dropped, so a failed write is not reported to the
        // caller.
        if (!isFileExist(desPath)) {
            createVideoThumb(ThumbnailUtils.createVideoThumbnail(srcPath, 1), desPath);
        }
    }

    public static boolean createVideoThumb(Bitmap bitmap, String desPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap, desPath}, null, changeQuickRedirect, true,
                114541, new Class[]{Bitmap.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean success = true;
        // A null bitmap or an empty path gives false without writing or recycling anything.
        if (bitmap == null || TextUtils.isEmpty(desPath)) {
            success = false;
        } else {
            BufferedOutputStream bos = null;
            try {
                bos = new BufferedOutputStream(new FileOutputStream(desPath));
                // The bitmap is written as a JPEG at quality 80. Only a FileNotFoundException
                // while opening the path turns the result to false.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            } catch (FileNotFoundException e) {
                success = false;
            } finally {
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e) {

                    }
                }

                // Once the inputs pass the check, the bitmap is recycled whether or not the write
                // succeeded, so callers must not use it afterwards.
                bitmap.recycle();
            }
        }

        return success;
    }

    /**
     * 随机获取32位UUID
     */
    public static String get32UUID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 114536,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Every match of a decoded regular expression is removed from the standard UUID text.
        String uuid = UUID.randomUUID().toString().replaceAll(Util.d("0Q==\n"), "");
        return uuid;
    }

    /**
     * 获取文件后缀
     */
    public static String getExtension(String filename) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filename}, null, changeQuickRedirect, true, 114537,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String extension = "";
        // filename must not be null, because lastIndexOf would throw; only the text after the last
        // dot is examined.
        int endIndex = filename.lastIndexOf('.');
        if (endIndex != -1) {
            boolean flag = true;

            // Every character after the dot must be an ASCII letter or digit, and the first other
            // character makes the result "". For example, "a.tar.gz" gives "gz" and "x.jp-g" gives
            // "".
            for (int i = endIndex + 1; i < filename.length(); i++) {

                char charAt = filename.charAt(i);

                //只允许数字和字母作为后缀
                if (charAt >= 'a' && charAt <= 'z') {

                } else if (charAt >= 'A' && charAt <= 'Z') {

                } else if (charAt >= '0' && charAt <= '9') {

                } else {
                    flag = false;
                    break;
                }
            }

            // "name." gives "" because the loop never runs and the substring is empty; a name with
            // no dot also gives "".
            if (flag) {
                extension = filename.substring(endIndex + 1, filename.length());
            } else {
                extension = "";
            }
        }
        return extension;
    }

    public static int[] getFileInfo(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 114538,
                new Class[]{File.class}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        FileInputStream fis = null;
        int[] dimension = new int[2];
        try {
            fis = new FileInputStream(file);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // Only the image header is read, so no pixel memory is allocated; index 0 receives the
            // width and index 1 the height.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(fis, null, opts);
            dimension[0] = opts.outWidth;
            dimension[1] = opts.outHeight;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dimension;
    }

    public static boolean isFileExist(String desPath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{desPath}, null, changeQuickRedirect, true, 114540,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // An empty or null path counts as not existing and is never passed to File.
        if (TextUtils.isEmpty(desPath)) {
            return false;
        }

        File file = new File(desPath);

        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }
}
