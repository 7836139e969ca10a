/*
 * Provides one shared IPictureUtil implementation that names timestamped files, converts drawables
 * to bitmaps, sizes grid cells from screen metrics and stores pictures. Bitmap saves write the
 * bitmap to a file first and only then hand that file to SavePicUtil.saveToPhoto. The file-based
 * saveToPhoto copies the source into the open-share directory under a type-dependent suffix before
 * the same hand-off. saveToPath copies through AttachmentStore instead, reporting through toasts
 * and an optional SavePhotoCallback.
 */
package com.netease.gl.servicemedia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.libmediabase.callback.SavePhotoCallback;
import com.netease.gl.libmediabase.util.SavePicUtil;
import com.netease.gl.servicemedia.imagepicker.utils.IPictureUtil;
import com.netease.xcrash.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureUtil implements IPictureUtil {
    private static PictureUtil sInstance;

    /**
     * 单例
     */
    public static PictureUtil getInstance() {
        // The outer check skips locking once the instance exists, and the inner check stops a
        // thread that waited on the lock from creating a second instance.
        if (sInstance == null) {
            synchronized (PictureUtil.class) {
                if (sInstance == null) {
                    sInstance = new PictureUtil();
                }
            }
        }
        return sInstance;
    }

    private PictureUtil() {
    }

    @Override
    public File createFile(File folder, String prefix, String suffix) {
        // Creates the folder and any missing parents before the name is built; the result of
        // mkdirs is not checked.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        // The name is prefix, then the current time formatted with a pattern from Util.d, then
        // suffix; the fixed Locale.CHINA keeps the formatted text independent of the device's
        // default locale.
        String filename = prefix + new SimpleDateFormat((Util.d(""))
                , Locale.CHINA).format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as is, so the caller shares it with the
        // drawable rather than getting a copy.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        int alpha = drawable.getOpacity();

        // Any opacity other than OPAQUE needs an alpha channel, so it gets ARGB_8888; opaque
        // drawables use RGB_565, so a 100x100 bitmap takes 20,000 bytes instead of 40,000.
        Bitmap.Config config = (alpha != PixelFormat.OPAQUE) ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must match the bitmap so the drawable fills the whole canvas rather than drawing
        // into whatever bounds it already had.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public boolean existSDCard() {
        return Environment.getExternalStorageState().equals(
                (Util.d(""))
        );
    }

    @Override
    public void galleryAddPic(Context context, File file) {
        // Any exception from building or sending the broadcast is printed and swallowed, so
        // callers never see a failure.
        try {
            Intent mediaScanIntent =
                    new Intent(Util.d(""));
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            context.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getImageItemWidth(Context context) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        // Columns equal the screen width in whole inches, with a minimum of 3; for example, 1080
        // px at 480 dpi gives 1080/480 = 2, which is raised to 3.
        int cols = screenWidth / densityDpi;
        cols = cols < 3 ? 3 : cols;
        // Each gap between columns is 2 dp; at density 3.0 a gap is 6 px, so the item width is
        // (1080 - 6*2)/3 = 356 px.
        int columnSpace = (int) (2 * context.getResources().getDisplayMetrics().density);
        return (screenWidth - columnSpace * (cols - 1)) / cols;
    }

    @Override
    public DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public boolean savePhoto(Context context, Bitmap data, String filename, boolean isJPEG) {
        // Only a successful file write reaches SavePicUtil, and the returned value reflects the
        // write alone, not the later gallery save.
        boolean result = FileUtil.copyToFile(data, new File(filename));
        if (result) {
            SavePicUtil.saveToPhoto(context, new File(filename), Util.d(""), isJPEG, null);
        }
        return result;
    }

    @Override
    public boolean savePhoto(Context context, Bitmap data, String filename) {
        // Behaves like the four-argument overload with isJPEG fixed to true.
        boolean result = FileUtil.copyToFile(data, new File(filename));
        if (result) {
            SavePicUtil.saveToPhoto(context, new File(filename), Util.d(""), true, null);
        }
        return result;
    }

    @Override
    public void saveToPath(Context context, File file, String dir, boolean showToast, @Nullable SavePhotoCallback cb) {
        // A missing file or an empty dir shows the failure toast whatever showToast says, and cb
        // is not called.
        if (file == null || !file.exists() || TextUtils.isEmpty(dir)) {
            ToastUtil.showToast(context, context.getString(com.netease.gl.servicemedia.media.R.string.picture_save_fail));
            return;
        }

        AttachmentStore.copy(file.getAbsolutePath(), dir, new AttachmentStore.Callback() {
            @Override
            public boolean isCancel() {
                // The copy is never cancelled.
                return false;
            }

            @Override
            public void onSuccess() {
                // If the toast or cb.onSuccess throws, a failure toast appears when showToast is
                // set, but cb.onFailed is not called.
                try {
                    if (showToast) {
                        ToastUtil.showToast(context, context.getString(com.netease.gl.servicemedia.media.R.string.pic_save_success));
                    }
                    if (cb != null) {
                        cb.onSuccess(dir);
                    }
                } catch (Exception e) {
                    if (showToast) {
                        ToastUtil.showToast(context, context.getString(com.netease.gl.servicemedia.media.R.string.picture_save_fail));
                    }
                }
            }

            @Override
            public void onFailed() {
                if (showToast) {
                    ToastUtil.showToast(context, context.getString(com.netease.gl.servicemedia.media.R.string.picture_save_fail));
                }
                if (cb != null) {
                    cb.onFailed();
                }
            }
        });
    }

    @Override
    public void saveToPhoto(Context context, File file, String type, boolean needConventGif, SavePhotoCallback cb) {
        // A missing file shows a failure toast and returns without calling cb.
        if (file == null || !file.exists()) {
            ToastUtil.showToast(context, context.getString(com.netease.gl.servicemedia.media.R.string.picture_save_fail));
            return;
        }
        // When GIF content is detected from the path, the given type is replaced by a fixed value
        // from Util.d.
        if (FileUtils.isGif(file.getAbsolutePath())) {
            type = Util.d("");
        }
        String suffix;
        // The type is tested against values from Util.d in order, and an empty or unmatched type
        // falls through to the last suffix.
        if (!TextUtils.isEmpty(type) && type.contains(Util.d(""))) {
            suffix = Util.d("");
        } else if (!TextUtils.isEmpty(type) && Util.d("").equals(type)) {
            suffix = Util.d("");
        } else if (!TextUtils.isEmpty(type) && Util.d("").equals(type)) {
            suffix = Util.d("");
        } else {
            suffix = Util.d("");
        }
        // The destination is the open-share directory string joined directly to the source's file
        // name and the chosen suffix.
        String path = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext())
                + file.getName() + suffix;
        // If the copy fails, nothing else happens: no toast is shown and cb is not called.
        if (FileUtil.copyFile(file, new File(path))) {
            SavePicUtil.saveToPhoto(context, new File(path), type, true, cb);
        }
    }

    @Override
    @WorkerThread
    public boolean saveToPhoto(Context context, Bitmap data, String suffix) {
        // The given suffix goes between the temp dir and a fixed ending from Util.d, so it becomes
        // part of the file name; the three-argument savePhoto then writes the file as JPEG.
        String path = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()) + suffix +
                (Util.d(""));
        return savePhoto(context, data, path);
    }
}
