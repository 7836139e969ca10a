/*
 * Static Android helpers for a storage-state check, timestamped file names, screen metrics,
 * reflective status bar height lookup, Drawable to Bitmap conversion and saving a bitmap to a file
 * plus a media store row. Every string constant here comes from Util.d.
 */
package com.netease.gl.glidentify.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.netease.xcrash.Util;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class PictureUtil {
    /**
     * 检测sdcard是否存在
     */
    public static boolean existSDCard() {
        return Environment.getExternalStorageState().equals(Util.d(""));
    }
    /**
     * 根据时间创建文件名
     */
    public static File createFile(File dir, String preFix, String postFix){
        // mkdirs also creates missing parents; the method only builds a path and never creates the
        // file.
        if (!dir.exists() || !dir.isDirectory()) {
            dir.mkdirs();
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(Util.d(""), Locale.CHINA);
        // The name is preFix, then the formatted current time, then postFix; two calls whose times
        // format to the same text return the same path.
        preFix += dateFormat.format(new java.util.Date(System.currentTimeMillis()));
        String filename = preFix + postFix;
        return new File(dir, filename);
    }
    // 获取屏幕尺寸信息
    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
    /**
     * 获取状态栏高度：
     * */
    public static int getStatusHeight(Context context) {
        // -1 is returned whenever the reflective lookup or the resource resolution throws.
        int statusHeight = -1;
        try {
            // Loads a class by name, instantiates it, reads one of its fields as a resource id,
            // then resolves that id to a pixel size.
            Class<?> clazz = Class.forName(Util.d(""));
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField(Util.d("")).get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        if(drawable instanceof BitmapDrawable){
            // Hands back the bitmap the drawable already holds instead of drawing a new one.
            return ((BitmapDrawable) drawable).getBitmap();
        }else {
            // createBitmap throws when the intrinsic width or height is not positive, as with
            // drawables that report -1 for having no intrinsic size.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    config);
            Canvas canvas = new Canvas(bitmap);
            // Bounds match the new bitmap, so the drawable fills it from the top-left corner.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
    public static boolean savePhoto(Context context,Bitmap photo,String file){
        // The media store row is only inserted after the file write succeeds.
        boolean ret= FileUtil.copyToFile(photo, new File(file));
        if (ret){
            try {
                final ContentValues values = new ContentValues();
                values.put(Util.d(""), Util.d(""));
                values.put(Util.d(""), file);
                int width = photo.getWidth();
                int height = photo.getHeight();
                values.put(Util.d(""), width);
                values.put(Util.d(""), height);
                // The row stores the file path and the bitmap's pixel width and height. If the
                // insert throws, the method returns false even though the file stays on disk.
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }catch (Exception e){
                e.printStackTrace();
                ret=false;
            }
        }
        return ret;
    }
    public static void galleryAddPic(Context context,File file) {
        Intent mediaScanIntent = new Intent(Util.d(""));
        // Uri.fromFile gives a file-scheme Uri, which becomes the broadcast intent's data.
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

}
