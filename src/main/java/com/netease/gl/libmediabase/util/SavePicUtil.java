/*
 * Saves an image file to the device photo gallery through MediaStore, with optional toasts and a
 * callback. saveToPhoto settles a source type and file suffix and then branches on API level. From
 * Android Q it passes the original file straight to saveToAlbum. Below Q it first copies the file
 * into the system image directory via AttachmentStore and passes the copy. saveToAlbum builds
 * ContentValues with the type, location and image dimensions and inserts a MediaStore row; from Q,
 * write2File then streams the bytes into that row's Uri and updates it.
 */
package com.netease.gl.libmediabase.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.storage.YXFStorage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.AttachmentStore;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.libmediabase.R;
import com.netease.gl.libmediabase.callback.SavePhotoCallback;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 *  保存图片到相册
 */
public class SavePicUtil {

    /**
     * Checked by the PatchProxy calls in this class's static methods; the anonymous copy callback
     * declares its own field of the same name, which shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveToPhoto(Context mContext, final File imageResource, final String sourceType, final boolean isToast, @Nullable final SavePhotoCallback callback) {
        if (PatchProxy.isSupport(new Object[]{mContext,imageResource,sourceType,new Byte(isToast ? (byte) 1 : 0),callback}, null, changeQuickRedirect, true, 79788, new Class[]{Context.class,File.class,String.class,Boolean.TYPE,SavePhotoCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{mContext,imageResource,sourceType,new Byte(isToast ? (byte) 1 : 0),callback}, null, changeQuickRedirect, true, 79788, new Class[]{Context.class,File.class,String.class,Boolean.TYPE,SavePhotoCallback.class}, Void.TYPE);
        } else if (imageResource == null || !imageResource.exists()) {
            ToastUtil.showToast(mContext, mContext.getString(R.string.picture_save_fail));
        } else {
            final Context context = mContext;
            String sType = sourceType;
            // A GIF overrides whatever sourceType the caller passed, so the type and suffix below
            // follow the GIF branch.
            if (FileUtils.isGif(imageResource.getAbsolutePath())) {
                sType = Util.d("");
            }
            String suffix;
            // The suffix comes from matching sType against fixed strings: a containment test
            // first, then two exact matches, with a default for an empty or unmatched type.
            if (!TextUtils.isEmpty(sType) && sType.contains(Util.d(""))) {
                suffix = Util.d("");
            } else if (!TextUtils.isEmpty(sType) && Util.d("").equals(sType)) {
                suffix = Util.d("");
            } else if (!TextUtils.isEmpty(sType) && Util.d("").equals(sType)) {
                suffix = Util.d("");
            } else {
                suffix = Util.d("");
            }
            String destPath;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                destPath = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext());
            } else {
                destPath = YXFStorage.getSystemImagePath();
            }

            // Below Q, the copy is named after the source file plus the chosen suffix inside the
            // system image directory.
            destPath += imageResource.getName() + suffix;
            // From Q the original file is inserted directly, so no copy is made.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveToAlbum(sType, imageResource.getAbsolutePath(), context, isToast, callback);
                return;
            }
            final String type = sType;
            final boolean showToast = isToast;
            final String sPath = destPath;
            final SavePhotoCallback cb = callback;
            // Below Q the album entry points at the copy, so saveToAlbum runs only after the copy
            // succeeds and receives the copied path.
            AttachmentStore.copy(imageResource.getAbsolutePath(), sPath, new AttachmentStore.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79792, new Class[0], Void.TYPE)) {
                        saveToAlbum(type, sPath, context, showToast, cb);
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 79792, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public void onFailed() {
                    if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 79793, new Class[0], Void.TYPE)) {
                        // A failed copy shows a toast only when requested and reports onFailed to
                        // the callback.
                        if (showToast) {
                            ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
                        }
                        if (cb != null) {
                            cb.onFailed();
                        }
                    } else {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 79793, new Class[0], Void.TYPE);
                    }
                }

                @Override
                public boolean isCancel() {
                    // The copy is never reported as cancelled.
                    return false;
                }
            });
        }
    }

    /**
     * Inserts a MediaStore image row for rootPath. Success toasts when isToast is set and passes
     * rootPath to the callback; any exception only toasts, and the callback's onFailed is not
     * called from here.
     */
    private static void saveToAlbum(String sourceType, String rootPath, Context context, boolean isToast, @Nullable SavePhotoCallback callback) {
        if (PatchProxy.isSupport(new Object[]{sourceType,rootPath,context,new Byte(isToast ? (byte) 1 : 0),callback}, null, changeQuickRedirect, true, 79789, new Class[]{String.class,String.class,Context.class,Boolean.TYPE,SavePhotoCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{sourceType,rootPath,context,new Byte(isToast ? (byte) 1 : 0),callback}, null, changeQuickRedirect, true, 79789, new Class[]{String.class,String.class,Context.class,Boolean.TYPE,SavePhotoCallback.class}, Void.TYPE);
            return;
        }
        try {
            ContentValues values = new ContentValues(2);
            // An empty sourceType falls back to a fixed default for the first value.
            if (TextUtils.isEmpty(sourceType)) {
                values.put(Util.d(""), Util.d(""));
            } else {
                values.put(Util.d(""), sourceType);
            }

            // From Q the row gets the standard pictures directory and a value of 0, and the bytes
            // are written later through the Uri; below Q the row records the path of the file
            // already copied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(Util.d(""), Environment.DIRECTORY_PICTURES);
                values.put(Util.d(""), 0);
            } else {
                values.put(Util.d(""), rootPath);
            }

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header, so no pixel memory is allocated; an
            // undecodable file leaves outWidth and outHeight at -1.
            opts.inJustDecodeBounds = true;
            FileInputStream fis = new FileInputStream(rootPath);
            BitmapFactory.decodeStream(fis, null, opts);
            fis.close();
            int outWidth = opts.outWidth;
            int outHeight = opts.outHeight;
            values.put(Util.d(""), outWidth);
            values.put(Util.d(""), outHeight);
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // write2File reads this stream to the end and closes it.
                write2File(uri, new FileInputStream(new File(rootPath)), values);
            }
            if (isToast) {
                ToastUtil.showToast(context, context.getString(R.string.pic_save_success));
            }
            if (callback != null) {
                callback.onSuccess(rootPath);
            }
        } catch (Exception e) {
            if (isToast) {
                ToastUtil.showToast(context, context.getString(R.string.picture_save_fail));
            }
        }
    }

    private static void write2File(Uri outputUri, InputStream inputStream, ContentValues values) {
        if (PatchProxy.isSupport(new Object[]{outputUri,inputStream,values}, null, changeQuickRedirect, true, 79790, new Class[]{Uri.class,InputStream.class,ContentValues.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{outputUri,inputStream,values}, null, changeQuickRedirect, true, 79790, new Class[]{Uri.class,InputStream.class,ContentValues.class}, Void.TYPE);
            return;
        }
        // A null Uri or stream is skipped without error.
        if (outputUri != null && inputStream != null) {
            try {
                ContentResolver resolver = AppProfile.getContext().getContentResolver();
                OutputStream output = resolver.openOutputStream(outputUri);
                // Copies in 1 KB chunks and flushes after each write, then updates the row with
                // the same values, which from Q include the value of 0 put by saveToAlbum.
                byte[] buffer = new byte[1024];
                int readByte;
                while ((readByte = inputStream.read(buffer)) != -1) {
                    output.write(buffer, 0, readByte);
                    output.flush();
                }
                inputStream.close();
                output.close();
                resolver.update(outputUri, values, null, null);
            } catch (Exception e) {
            }
        }
    }
}
