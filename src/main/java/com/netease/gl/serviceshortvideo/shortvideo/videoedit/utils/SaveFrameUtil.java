/*
 * Saves a Bitmap to a timestamp-named file under the app's private files directory and reports the
 * file or a failure through an optional SaveFileCallBack. saveBitmapToCoverFile wraps createFile
 * and AttachmentStore.saveBitmap in an observable, so the save runs only once subscribe is called,
 * and routes the outcome to onCallBack or onError. createFile prepares the directory and builds
 * the name, and getSuffix is a standalone string helper. Every method first asks PatchProxy
 * whether a patch in changeQuickRedirect handles the call; if so, it returns the patch's result
 * instead of running its own body.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 保存图片到封面文件
 */
public class SaveFrameUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveBitmapToCoverFile(Bitmap bitmap, @Nullable SaveFileCallBack callBack) {
        if (PatchProxy.proxy(new Object[]{bitmap, callBack}, null, changeQuickRedirect, true, 122773, new Class[]{Bitmap.class, SaveFileCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The directory is getFilesDir() joined with three Util.d strings, and the name prefix and
        // suffix also come from Util.d. Exceptions from createFile or saveBitmap reach the error
        // consumer below, not the caller.
        Rx2Creator.createObservable(() -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 122777, new Class[]{Bitmap.class}, File.class);
            if (result.isSupported) {
                return (File) result.result;
            } else {
                File file = createFile(new File(AppProfile.getContext().getFilesDir() + Util.d("")
                        + Util.d("") + Util.d("")), Util.d(""), Util.d(""));
                AttachmentStore.saveBitmap(bitmap, file.getPath(), false, true);
                return file;
            }
        })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(file -> {
                    // callBack may be null, so each branch checks it, and a null file is reported
                    // through onError like a thrown error.
                    if (!PatchProxy.proxy(new Object[]{callBack, file}, null, changeQuickRedirect, true, 122776, new Class[]{SaveFileCallBack.class, File.class}, Void.TYPE).isSupported) {
                        if (file != null) {
                            if (callBack != null) {
                                callBack.onCallBack(file);
                            }
                        } else {
                            if (callBack != null) {
                                callBack.onError();
                            }
                        }
                    }
                }, throwable -> {
                    // Failures are printed and turned into onError; nothing is rethrown.
                    if (!PatchProxy.proxy(new Object[]{callBack, throwable}, null, changeQuickRedirect, true, 122775, new Class[]{SaveFileCallBack.class, Throwable.class}, Void.TYPE).isSupported) {
                        throwable.printStackTrace();
                        if (callBack != null) {
                            callBack.onError();
                        }
                    }
                });
    }

    public static File createFile(File filePath, String filename, String suffix) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, filename, suffix}, null, changeQuickRedirect, true, 122774, new Class[]{File.class, String.class, String.class}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        } else {
            if (!filePath.exists() || !filePath.isDirectory()) {
                filePath.mkdirs();
            }
            try {
                // Makes sure a fixed-name file from Util.d exists inside the directory. An
                // IOException here is printed and ignored, so a File is still returned.
                File file = new File(filePath, Util.d(""));
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Example: createFile(dir, "a", ".jpg") returns dir/a, then the current time in the
            // Util.d pattern, then .jpg. The returned file is not created here, because saveBitmap
            // writes it.
            filename = filename + new SimpleDateFormat(Util.d(""), Locale.CHINA)
                    .format(new Date(System.currentTimeMillis())) + suffix;
            File file = new File(filePath, filename);
            return file;
        }
    }

    public static String getSuffix(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 122772, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Returns url from the last occurrence of the Util.d separator onward, separator
            // included. url must contain that separator, because lastIndexOf would return -1 and
            // substring(-1) throws.
            return url.substring(url.lastIndexOf(Util.d("")));
        }
    }
}
