/*
 * Builds file paths for recorded videos and photos, and copies a finished video into the device's
 * shared video collection. Each path getter joins a directory from GodLikeTargetDirCreatorHelper,
 * the current time formatted by the shared FORMAT_FILENAME and a fixed suffix. saveVideoToSystem
 * runs saveVideoToSystemBlock inside an observable and shows a toast when it yields true.
 * saveVideoToSystemBlock either inserts a MediaStore row and streams the bytes through write2File
 * on API 29 and later, or copies the file into DCIM and then inserts a row. Each static method
 * first asks PatchProxy whether a patch handles its id, and if so returns that result instead of
 * running its body.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PathUtils {
    /**
     * Patch redirect shared by every method here and passed to each PatchProxy.proxy call. When
     * the returned result is marked supported, the method returns it and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single formatter shared by all the timestamped path getters, so they all produce the same
     * time-based file name for the same moment.
     */
    private static final DateFormat FORMAT_FILENAME = new SimpleDateFormat(StringDecrept.de(""), Locale.getDefault());

    public PathUtils() {
    }

    /**
     * Joins the post-video directory, the formatted current time and a suffix with no separator
     * added, so any separator must come from the directory string itself. Only a path string is
     * returned; no file or directory is created here.
     */
    @NonNull
    public static String getRecordVideoPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122195, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostVideoDir(AppProfile.getContext()) + FORMAT_FILENAME.format(new Date()) + Util.d("");
    }

    /**
     * Same shape of result as getRecordVideoPath, but under its own patch id, so a patch can
     * change one without the other.
     */
    @NonNull
    public static String getVideoPathWithTransMusic() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122196, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostVideoDir(AppProfile.getContext()) + FORMAT_FILENAME.format(new Date()) + Util.d("");
    }

    /**
     * Same construction as the video paths, but rooted in the post-photo directory and using its
     * own suffix.
     */
    @NonNull
    public static String getPhotoPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122197, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostPhotoDir(AppProfile.getContext()) + FORMAT_FILENAME.format(new Date()) + Util.d("");
    }

    /**
     * Bare post-video directory with no timestamp or suffix; the timestamped getters all start
     * with this same string.
     */
    @NonNull
    public static String getVideoDir() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122193, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostVideoDir(AppProfile.getContext());
    }

    @NonNull
    public static String getVideoPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122194, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostVideoDir(AppProfile.getContext()) + FORMAT_FILENAME.format(new Date()) + Util.d("");
    }

    /**
     * Builds a draft path the same way as getVideoPath: video directory, then formatted time, then
     * suffix.
     */
    @NonNull
    public static String getVideoEditDraftPath() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object)null, redirect, true, 122198, new Class[0], String.class);
        return result.isSupported ? (String)result.result : GodLikeTargetDirCreatorHelper.INSTANCE.getPostVideoDir(AppProfile.getContext()) + FORMAT_FILENAME.format(new Date()) + Util.d("");
    }

    /**
     * Fire-and-forget save: the Disposable returned by subscribe is discarded (hence the
     * CheckResult suppression), so a started save cannot be cancelled from here.
     */
    @SuppressLint({"CheckResult"})
    public static void saveVideoToSystem(YixinImage attachment) {
        if (!PatchProxy.proxy(new Object[]{attachment}, (Object)null, changeQuickRedirect, true, 122199, new Class[]{YixinImage.class}, Void.TYPE).isSupported) {
            Log.i(Util.d(""), Util.d(""));
            // The blocking save runs inside the observable, and the Rx2Schedulers transformer
            // decides which threads run it and the callbacks. Its own patch id lets a patch
            // replace just this step.
            Rx2Creator.createObservable(() -> {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{attachment}, (Object)null, changeQuickRedirect, true, 122204, new Class[]{YixinImage.class}, Boolean.class);
                return result.isSupported ? (Boolean)result.result : Boolean.valueOf(saveVideoToSystemBlock(attachment));
            }).compose(Rx2Schedulers.observableIoToMain()).subscribe((saveSuccess) -> {
                if (!PatchProxy.proxy(new Object[]{saveSuccess}, (Object)null, changeQuickRedirect, true, 122203, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    // A toast appears only when the save reports true; a false result ends
                    // silently.
                    if (saveSuccess) {
                        ToastUtil.showToast(AppProfile.getContext(), Util.d(""));
                    }

                }
            }, (throwable) -> {
                // Errors emitted by the observable are only printed, and no toast is shown for
                // them.
                if (!PatchProxy.proxy(new Object[]{throwable}, (Object)null, changeQuickRedirect, true, 122202, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    throwable.printStackTrace();
                }
            });
        }
    }

    /**
     * Returns true once every step finishes without an exception. A null uri from the insert only
     * skips the broadcast and does not change the result.
     */
    @WorkerThread
    public static boolean saveVideoToSystemBlock(YixinImage attachment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{attachment}, (Object)null, changeQuickRedirect, true, 122200, new Class[]{YixinImage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean)proxyResult.result;
        } else {
            boolean result;
            try {
                // These attachment fields are also reused by write2File, which re-applies them to
                // the row after the bytes are written.
                ContentValues values = new ContentValues();
                values.put(Util.d(""), attachment.getMimeType());
                values.put(Util.d(""), attachment.getWidth());
                values.put(Util.d(""), attachment.getHeight());
                values.put(Util.d(""), attachment.getDuration());
                Uri uri;
                // On API 29 and later, a row is inserted under Environment.DIRECTORY_MOVIES and
                // the content is streamed into it, with no direct file path involved.
                // Files.newInputStream needs API 26, which this branch already guarantees. A
                // missing source file throws here and the method returns false.
                if(Build.VERSION.SDK_INT >= 29) {
                    values.put(Util.d(""), Environment.DIRECTORY_MOVIES);
                    uri = AppProfile.getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    write2File(uri, Files.newInputStream(new File(attachment.getPath()).toPath()), values);
                } else {
                    // Older versions copy into the public DCIM directory plus a suffix and keep
                    // the source file name. For example, a source named abc.mp4 ends up at the
                    // DCIM path, then the suffix, then abc.mp4.
                    String successPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + Util.d("");
                    File file = new File(attachment.getPath());
                    String targetPath = successPath + file.getName();
                    File targetFile = new File(targetPath);
                    // Parent directories must exist first, or createNewFile would throw and the
                    // save would return false.
                    if(targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                        targetFile.getParentFile().mkdirs();
                    }

                    if(!targetFile.exists()) {
                        targetFile.createNewFile();
                    }

                    FileUtil.copyFile(file, targetFile);
                    if(TextUtils.isEmpty(targetFile.getAbsolutePath())) {
                        return false;
                    }

                    // The row records the copied file's absolute path, so the media entry points
                    // at the DCIM copy rather than the source.
                    values.put(Util.d(""), targetFile.getAbsolutePath());
                    uri = AppProfile.getContext().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                }

                // Sends an intent carrying the new row's uri so that listeners learn of the added
                // media. This is skipped when the insert returned null.
                if(uri != null) {
                    Intent intent = new Intent(Util.d(""));
                    intent.setData(uri);
                    AppProfile.getContext().sendBroadcast(intent);
                }

                result = true;
            } catch (Exception e) {
                // Any exception in either branch, such as an unreadable source or a failed copy,
                // makes the save return false.
                return false;
            }

            return result;
        }
    }

    /**
     * Copies the stream into the uri's output stream, then closes both and applies contentValues
     * to the row. It does nothing if a patch handles it or if either uri or inputStream is null,
     * and exceptions are caught here without being passed back to the caller.
     */
    private static void write2File(Uri uri, InputStream inputStream, ContentValues contentValues) {
        if(!PatchProxy.proxy(new Object[]{uri, inputStream, contentValues}, (Object)null, changeQuickRedirect, true, 122201, new Class[]{Uri.class, InputStream.class, ContentValues.class}, Void.TYPE).isSupported && uri != null && inputStream != null) {
            try {
                ContentResolver resolver = AppProfile.getContext().getContentResolver();
                OutputStream os = resolver.openOutputStream(uri);
                byte[] buff = new byte[1024];

                int len;
                // read returns -1 at end of stream; each chunk is written and flushed first. For
                // example, a 2500-byte source reads 1024, 1024, 452 and then -1.
                do {
                    len = inputStream.read(buff);
                    if(len != -1) {
                        os.write(buff, 0, len);
                        os.flush();
                    }
                } while(len != -1);

                inputStream.close();
                os.close();
                // Runs only after the bytes are fully written and both streams are closed.
                resolver.update(uri, contentValues, (String)null, (String[])null);
            } catch (Exception e) {
            }

        }
    }
}
