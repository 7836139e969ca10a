/*
 * Implements IPictureUtil as a lazily created singleton that sizes image grid cells, reads screen
 * metrics, names timestamped files, renders drawables to bitmaps and saves images. Bitmap saves
 * first write the bitmap to a file with FileUtil.copyToFile and hand that file to
 * SavePicUtil.saveToPhoto only when the write succeeds. File saves copy the source into the
 * open-share directory before the same hand-off. saveToPath instead copies through AttachmentStore
 * and reports the outcome by toast and SavePhotoCallback.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils;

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
import com.netease.gl.servicemedia.media.R;
import com.netease.xcrash.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureUtil implements IPictureUtil {

    private PictureUtil() {
    }

    private static PictureUtil sInstance;

    /**
     * The null check is repeated inside the class lock, so a thread that waited on the lock reuses
     * the instance another thread just created.
     */
    public static PictureUtil getInstance() {
        if (sInstance == null) {
            synchronized (PictureUtil.class) {
                if (sInstance == null) {
                    sInstance = new PictureUtil();
                }
            }
        }
        return sInstance;
    }

    @Override
    public int getImageItemWidth(Context context) {
        int densityDPI = context.getResources().getDisplayMetrics().densityDpi;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        // Columns are the screen width divided by the density in dpi, with a minimum of 4. For
        // example, 1080 px at 440 dpi gives 2, which is raised to 4; with a density of 2.75 the
        // spacing is 5 px, so each cell is (1080 - 15) / 4 = 266 px.
        int column = screenWidth / densityDPI;
        column = column < 4 ? 4 : column;
        int spacing = (int) (2 * context.getResources().getDisplayMetrics().density);
        return (screenWidth - spacing * (column - 1)) / column;
    }

    /**
     * 获取屏幕宽高
     *
     * @return dm.widthPixels、dm.heightPixels
     */
    @Override
    public DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    @Override
    public File createFile(File folder, String prefix, String suffix) {
        // Creates the folder, including its parents, when it is absent, so the returned path can
        // be written.
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        // Locale.CHINA fixes how the timestamp is formatted regardless of the device locale; only
        // the File object is built, and the file itself is not created.
        SimpleDateFormat dateFormat = new SimpleDateFormat(Util.d(""), Locale.CHINA);
        String filename = prefix + dateFormat.format(new Date(System.currentTimeMillis())) + suffix;
        return new File(folder, filename);
    }

    @Override
    public Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable returns its existing bitmap rather than a new one, so the caller shares
        // it with the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are rendered at their intrinsic size, and Bitmap.createBitmap rejects a
        // width or height of zero or less, which is what drawables without an intrinsic size
        // report.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap before drawing, since draw paints into the drawable's
        // current bounds.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 判断是否存在SD卡
     *
     * @return boolean
     */
    @Override
    public boolean existSDCard() {
        // Compares the current external storage state with a fixed state string.
        return Environment.getExternalStorageState().equals(
                Util.d(""));

    }

    @Override
    public void galleryAddPic(Context ctx, File file) {
        try {
            // Broadcasts the file's Uri with a fixed action; any exception is printed and ignored.
            Intent mediaScanIntent = new Intent(Util.d(""));
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            ctx.sendBroadcast(mediaScanIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes to storage, so it is marked for a worker thread. The file goes into the temp
     * directory, named by displayName plus a fixed suffix, and savePhoto does the rest.
     */
    @WorkerThread
    @Override
    public boolean saveToPhoto(Context ctx, Bitmap bitmap, String displayName) {
        String filePath = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext())+ displayName + Util.d("");
        return savePhoto(ctx, bitmap, filePath);
    }

    @Override
    public boolean savePhoto(Context context, Bitmap mBitmap, String filePath) {
        File file = new File(filePath);
        // SavePicUtil is called only after the bitmap file was written, and the returned result
        // reflects that write alone.
        boolean result = FileUtil.copyToFile(mBitmap, file);
        if (result) {
            SavePicUtil.saveToPhoto(context, file, Util.d(""), true, null);
        }
        return result;
    }

    /**
     * Works like the three-argument savePhoto but passes isShowFile through instead of true.
     */
    @Override
    public boolean savePhoto(Context context, Bitmap mBitmap, String filePath, boolean isShowFile) {
        File file = new File(filePath);
        boolean result = FileUtil.copyToFile(mBitmap, file);
        if (result) {
            SavePicUtil.saveToPhoto(context, file, Util.d(""), isShowFile, null);
        }
        return result;
    }

    @Override
    public void saveToPath(final Context context, File file, final String targetPath, final boolean showToast, @Nullable final SavePhotoCallback callback) {
        // With no source file or an empty target, the failure toast is shown even when showToast
        // is false, and callback is not called.
        if (file != null && file.exists() && !TextUtils.isEmpty(targetPath)) {
            AttachmentStore.copy(file.getAbsolutePath(), targetPath, new AttachmentStore.Callback() {
                @Override
                public void onSuccess() {
                    // If the toast or callback throws, a failure toast is shown instead, and
                    // callback does not get onFailed.
                    try {
                        if (showToast) {
                            ToastUtil.showToast(context, context.getString(R.string.pic_save_success));
                        }
                        if (callback != null) {
                            callback.onSuccess(targetPath);
                        }
                    } catch (Exception e) {
                        if (showToast) {
                            ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
                        }
                    }

                }

                @Override
                public boolean isCancel() {
                    // The copy is never cancelled.
                    return false;
                }

                @Override
                public void onFailed() {
                    if (showToast) {
                        ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
                    }
                    if (callback != null) {
                        callback.onFailed();
                    }
                }
            });
        } else {
            ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
        }
    }

    @Override
    public void saveToPhoto(Context context, File bmpFile,
                            String fileNameSec, boolean showFile, SavePhotoCallback callback) {
        if (bmpFile != null && bmpFile.exists()) {
            // GIF sources override fileNameSec with a fixed value, which then also decides the
            // tail chosen below.
            if (FileUtils.isGif(bmpFile.getAbsolutePath())) {
                fileNameSec = Util.d("");
            }

            // The suffix appended to the copy's name is picked from fileNameSec by the first
            // matching check, with a default when none matches.
            String tail;
            if (!TextUtils.isEmpty(fileNameSec) && fileNameSec.contains(Util.d(""))) {
                tail = Util.d("");
            } else if (!TextUtils.isEmpty(fileNameSec) && Util.d("").equals(fileNameSec)) {
                tail = Util.d("");
            } else if (!TextUtils.isEmpty(fileNameSec) && Util.d("").equals(fileNameSec)) {
                tail = Util.d("");
            } else {
                tail = Util.d("");
            }

            String targetFilePath = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext()) + bmpFile.getName() + tail;
            File targetFile = new File(targetFilePath);
            // When the copy fails, nothing further happens: there is no toast and no callback.
            if (FileUtil.copyFile(bmpFile, targetFile)) {
                SavePicUtil.saveToPhoto(context, targetFile, fileNameSec, true, callback);
            }
        } else {
            ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
        }
    }
}
