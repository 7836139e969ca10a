/*
 * Loads, resizes, caches and saves images. Each public method except isLongImage first asks
 * PatchProxy whether a replacement is registered through the static changeQuickRedirect and, if
 * so, returns that result instead of running the local body. Display and download go through
 * Glide. zoomDrawable renders a Drawable with drawableToBitmap and scales the copy. makeThumbnail
 * writes a JPEG copy into the thumbnail directory and falls back to the original path on failure.
 * saveImageToLocal downloads on a new thread, moves the file to the path from
 * getCacheLinkImgFilePath and reports the outcome through LiveData.
 */
package com.netease.gl.libmediabase.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.util.md5.MD5;
import com.netease.gl.glbase.util.sys.ScreenUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutionException;

public class ImageUtil {

    public static final String TAG = "ImageUtil";
    /**
     * Passed to every PatchProxy.isSupport call in this class; the local method body runs only
     * when that call returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示图片
     * @param url 图片url
     * @param mImage 需要显示图片
     */
    public static void displayImage(ImageView mImage, String url) {
        if (PatchProxy.isSupport(new Object[]{mImage,url}, null, changeQuickRedirect, true, 79770, new Class[]{ImageView.class,String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mImage,url}, null, changeQuickRedirect, true, 79770, new Class[]{ImageView.class,String.class}, Void.TYPE);
        } else {
            // Loads the url as a Bitmap rather than as a possibly animated Drawable, so a GIF
            // shows as a still frame; the request is bound to the view's Context and follows its
            // lifecycle.
            Glide.with(mImage.getContext()).asBitmap().load(url).into(mImage);
        }
    }

    /**
     * 缩放设置Drawable的大小
     */
    public static Drawable zoomDrawable(Drawable drawable, int w, int h) {
        if (PatchProxy.isSupport(new Object[]{drawable,new Integer(w),new Integer(h)}, null, changeQuickRedirect, true, 79765, new Class[]{Drawable.class,Integer.TYPE,Integer.TYPE}, Drawable.class)) {
            return (Drawable) PatchProxy.accessDispatch(new Object[]{drawable,new Integer(w),new Integer(h)}, null, changeQuickRedirect, true, 79765, new Class[]{Drawable.class,Integer.TYPE,Integer.TYPE}, Drawable.class);
        } else {
            // Scale factors come from the intrinsic size. For example, a 100x50 drawable with
            // w=200, h=100 gives scales 2.0 and 2.0 and a 200x100 result; unequal ratios stretch
            // the image.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap oldbmp = drawableToBitmap(drawable);
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) w / width);
            float scaleHeight = ((float) h / height);
            matrix.postScale(scaleWidth, scaleHeight);
            // Building from the whole source bitmap with the matrix yields the scaled copy;
            // filter=true smooths the resampling.
            Bitmap newbmp = Bitmap.createBitmap(oldbmp, 0, 0, width, height, matrix, true);
            return new BitmapDrawable(null,newbmp);
        }
    }

    /**
     * drawable 转Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, null, changeQuickRedirect, true, 79766, new Class[]{Drawable.class}, Bitmap.class)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{drawable}, null, changeQuickRedirect, true, 79766, new Class[]{Drawable.class}, Bitmap.class);
        } else {
            // Uses ARGB_8888 when the drawable may have transparency and the smaller RGB_565 when
            // it reports itself opaque; the intrinsic size must be positive, since
            // Bitmap.createBitmap rejects zero or negative dimensions.
            Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw so the whole drawable fills the bitmap; this changes
            // the bounds of the caller's drawable.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }

    /**
     * 获取本地路径
     */
    public static String getCacheLinkImgFilePath(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context,url}, null, changeQuickRedirect, true, 79769, new Class[]{Context.class,String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context,url}, null, changeQuickRedirect, true, 79769, new Class[]{Context.class,String.class}, String.class);
        } else {
            // The MD5 hex of the url is appended to the link-image directory with no separator
            // added here, so the same url maps to the same file name each time.
            String cachePath = GodLikeTargetDirCreatorHelper.INSTANCE.getLinkImgDir(context);
            return cachePath + MD5.strHex(url);
        }
    }

    /**
     * Multiplied by the screen ratio to form the height-to-width threshold used by isLongImage.
     */
    private static final float LONG_IMAGE_MAX_RATIO = 1.2f;

    /**
     * 判断是否为长图
     */
    public static boolean isLongImage(Context context, int width, int height) {
        // A non-positive width returns false before any division. Example: with initialScreenRatio
        // 2.0 the threshold is 2.4, so 1000x2500 (ratio 2.5) counts as long and 1000x2000 (ratio
        // 2.0) does not.
        return width > 0 && (1.0f * height) / width > LONG_IMAGE_MAX_RATIO * ScreenUtil.initialScreenRatio;
    }

    /**
     * 缩略图处理
     */
    public static String makeThumbnail(File originalImage, int outWidth, int outHeight) {
        if (PatchProxy.isSupport(new Object[]{originalImage,new Integer(outWidth),new Integer(outHeight)}, null, changeQuickRedirect, true, 79767, new Class[]{File.class,Integer.TYPE,Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{originalImage,new Integer(outWidth),new Integer(outHeight)}, null, changeQuickRedirect, true, 79767, new Class[]{File.class,Integer.TYPE,Integer.TYPE}, String.class);
        } else {
            String thumbnailImage;
            // The thumbnail is keyed only by the original file name inside the thumbnail
            // directory, so two sources with the same name, or a call with different output sizes,
            // reuse whatever file is already there.
            File createImage = new File(YXFStorage.Thumb.getThumb(), originalImage.getName());
            if (TextUtils.isEmpty(createImage.getAbsolutePath())) {
                thumbnailImage = originalImage.getAbsolutePath();
            } else if (createImage.exists()) {
                thumbnailImage = createImage.getAbsolutePath();
            } else {
                try {
                    // The empty target file is created first; if creation fails, the original path
                    // is returned and nothing is decoded.
                    createImage.createNewFile();
                } catch (IOException e) {
                    return originalImage.getAbsolutePath();
                }
                BufferedOutputStream bufferedOutputStream = null;
                try {
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.outWidth = outWidth;
                    option.outHeight = outHeight;
                    Bitmap bitmap = BitmapFactory.decodeFile(originalImage.getAbsolutePath(), option);
                    // An undecodable source gives a null bitmap, and the original path is
                    // returned.
                    if (bitmap == null) {
                        return originalImage.getAbsolutePath();
                    }
                    bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(createImage));
                    // Written as JPEG at quality 60 whatever the source format; the bitmap is
                    // recycled only after the stream is flushed.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bufferedOutputStream);
                    bufferedOutputStream.flush();
                    bitmap.recycle();
                    thumbnailImage = createImage.getAbsolutePath();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    return originalImage.getAbsolutePath();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return originalImage.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    return originalImage.getAbsolutePath();
                } finally {
                    // Runs on every exit from the try; on the null-bitmap return the stream was
                    // never opened and is still null.
                    if (bufferedOutputStream != null) {
                        try {
                            bufferedOutputStream.close();
                        } catch (IOException e3) {
                            e3.printStackTrace();
                        }
                    }
                }
            }
            // Holds an existing thumbnail, a newly written one, or the original path when the
            // thumbnail path is empty.
            return thumbnailImage;
        }
    }

    /**
     * Returns the LiveData at once; its value is posted later from a background thread: the saved
     * file path on success, or an empty string on failure, so observers must treat an empty string
     * as failure.
     */
    public static LiveData<String> saveImageToLocal(Context pContext, String pUrl) {
        if (PatchProxy.isSupport(new Object[]{pContext,pUrl}, null, changeQuickRedirect, true, 79768, new Class[]{Context.class,String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{pContext,pUrl}, null, changeQuickRedirect, true, 79768, new Class[]{Context.class,String.class}, LiveData.class);
        } else {
            final String url = pUrl;
            // The destination path is computed on the calling thread before the worker starts.
            final String fileName = getCacheLinkImgFilePath(pContext, url);
            final Context context = pContext;
            // Each update uses postValue because every update happens off the main thread.
            final MutableLiveData<String> liveData = new MutableLiveData<>();
            new Thread(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void run() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79771, new Class[0], Void.TYPE)) {
                        try {
                            // submit().get() blocks this worker thread until Glide finishes, which
                            // is why the download runs on its own Thread; Glide does not allow
                            // get() on the main thread.
                            Glide.with(context).download(url)
                                    .listener(new RequestListener() {
                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        // Bridge for the raw RequestListener type: casts the
                                        // resource to File, which download() produces, and
                                        // forwards it to the typed overload below.
                                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                            if (!PatchProxy.isSupport(new Object[]{resource,model,target,dataSource,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79774, new Class[]{Object.class,Object.class,Target.class,DataSource.class,Boolean.TYPE}, Boolean.TYPE)) {
                                                return onResourceReady((File) resource, model, target, dataSource, isFirstResource);
                                            } else {
                                                return ((Boolean) PatchProxy.accessDispatch(new Object[]{resource,model,target,dataSource,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79774, new Class[]{Object.class,Object.class,Target.class,DataSource.class,Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                                            }
                                        }

                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                            if (!PatchProxy.isSupport(new Object[]{e,model,target,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79772, new Class[]{GlideException.class,Object.class,Target.class,Boolean.TYPE}, Boolean.TYPE)) {
                                                // Returning true marks the failure as handled by
                                                // this listener; the LiveData receives an empty
                                                // string.
                                                liveData.postValue("");
                                                return true;
                                            } else {
                                                return ((Boolean) PatchProxy.accessDispatch(new Object[]{e,model,target,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79772, new Class[]{GlideException.class,Object.class,Target.class,Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                                            }
                                        }

                                        public boolean onResourceReady(File fileReady, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                            if (!PatchProxy.isSupport(new Object[]{fileReady,model,target,dataSource,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79773, new Class[]{File.class,Object.class,Target.class,DataSource.class,Boolean.TYPE}, Boolean.TYPE)) {
                                                // A null file posts nothing, so the LiveData keeps
                                                // no value in that case.
                                                if (fileReady != null) {
                                                    try {
                                                        // renameTo moves Glide's downloaded file to the
                                                        // url-derived cache path; it can return false
                                                        // instead of throwing, for example across file
                                                        // systems, so both outcomes post an empty string.
                                                        if (fileReady.renameTo(new File(fileName))) {
                                                            liveData.postValue(fileName);
                                                        } else {
                                                            liveData.postValue("");
                                                        }
                                                    } catch (Exception e) {
                                                        liveData.postValue("");
                                                    }
                                                }
                                                // Returning true marks the resource as handled by
                                                // this listener.
                                                return true;
                                            } else {
                                                return ((Boolean) PatchProxy.accessDispatch(new Object[]{fileReady,model,target,dataSource,new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 79773, new Class[]{File.class,Object.class,Target.class,DataSource.class,Boolean.TYPE}, Boolean.TYPE)).booleanValue();
                                            }
                                        }
                                    })
                                    .submit().get();
                        } catch (InterruptedException e) {
                            // An interrupted wait or a failure surfaced by get() also reports an
                            // empty string.
                            liveData.postValue("");
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            liveData.postValue("");
                            e.printStackTrace();
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 79771, new Class[0], Void.TYPE);
                    }
                }
            }).start();
            return liveData;
        }
    }
}
