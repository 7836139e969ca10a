package com.netease.gl.servicemedia.imagepicker.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import androidx.annotation.Nullable;

import com.netease.gl.libmediabase.callback.SavePhotoCallback;

import java.io.File;

/** Saving pictures to the gallery and the sizes the image picker lays out with. */
public interface IPictureUtil {
    File createFile(File folder, String prefix, String suffix);

    Bitmap drawableToBitmap(Drawable drawable);

    boolean existSDCard();

    void galleryAddPic(Context context, File file);

    int getImageItemWidth(Context context);

    DisplayMetrics getScreenPix(Activity activity);

    boolean savePhoto(Context context, Bitmap data, String filename, boolean isJPEG);

    boolean savePhoto(Context context, Bitmap data, String filename);

    void saveToPath(Context context, File file, String dir, boolean showToast, @Nullable SavePhotoCallback cb);

    void saveToPhoto(Context context, File file, String type, boolean needConventGif, SavePhotoCallback cb);

    boolean saveToPhoto(Context context, Bitmap data, String suffix);
}
