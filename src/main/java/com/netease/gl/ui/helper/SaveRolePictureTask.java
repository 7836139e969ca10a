/*
 * Saves a list of role game pictures to the device gallery while a blocking loading dialog is
 * shown. The caller builds the task and then calls execute. That shows the dialog, and doJob
 * starts one image-loader download per picture. Each finished download stores its file on that
 * picture's DataWrapper, registers it with MediaStore and decrements downloadCount. The callback
 * that brings the counter to zero builds image metadata for every wrapper, then closes the dialog
 * and shows a success toast.
 */
package com.netease.gl.ui.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.gl.R;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.file.FileUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveRolePictureTask {
    /**
     * One wrapper per input picture, in input order; localFile stays null until that picture's
     * download callback fills it in.
     */
    protected List<DataWrapper> postPictures = new ArrayList<>();
    /**
     * Number of downloads still awaited; doJob sets it to the list size, and each completed
     * callback lowers it by one.
     */
    protected int downloadCount = 0;
    protected Activity activity;

    /**
     * A null or empty list leaves postPictures empty, so doJob skips straight to onPostExecute.
     */
    public SaveRolePictureTask(List<RoleGamePicture> pictureUrls, Activity activity) {
        if (pictureUrls != null && pictureUrls.size() > 0) {
            for (int i = 0; i < pictureUrls.size(); i++) {
                postPictures.add(new DataWrapper(pictureUrls.get(i), null));
            }
        }

        this.activity = activity;
    }

    /**
     * With three pictures, downloadCount starts at 3, and only the third completed callback brings
     * it to 0 and runs the finishing step.
     */
    private void checkIsAllDone() {
       if (downloadCount <= 0) {
           if (postPictures != null && postPictures.size() > 0) {
               for (int i = 0; i < postPictures.size(); i++) {
                   postPictures.get(i).createImage();
               }
           }
           // Runs once, after every wrapper's metadata is built, so the dialog and toast come
           // after all files are handled.
           onPostExecute();
       }
    }

    /**
     * 存储到系统的相册(通过contentProvider通知系统相册更新)
     */
    private void insertMediaStore(File file, String mimiType, Context context) {
        // 保存的确保都有值
        if (context != null && file != null) {
            try {
                if (TextUtils.isEmpty(file.getAbsolutePath())) {
                    return;
                }
                String absolutePath = file.getAbsolutePath();
                ContentValues values = new ContentValues(2);
                values.put(Util.d(""), mimiType);
                values.put(Util.d(""), absolutePath);
                // inJustDecodeBounds reads only the image header, which gives width and height
                // without allocating the full bitmap.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(absolutePath, options);
                int w = options.outWidth;
                int h = options.outHeight;
                values.put(Util.d(""), w);
                values.put(Util.d(""), h);
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } catch (Exception e) {
                // A failed insert is only logged; the download is still counted and completion
                // continues.
                e.printStackTrace();
            }
        }
    }

    /**
     * onPreExecute must come first so the dialog is already showing before any download callback
     * can finish the task.
     */
    public void execute() {
        onPreExecute();
        doJob();
    }

    /**
     * Always true here, so each downloaded file is copied into the temp directory; returning false
     * would register the loader's own file instead.
     */
    public boolean isCopyToOtherPath() {
        return true;
    }

    public void doJob() {
        if (postPictures == null || postPictures.size() == 0) {
            onPostExecute();
        } else {
            try {
                // Set before any download starts, so an early callback cannot bring the count to
                // zero while later downloads are still pending.
                downloadCount = postPictures.size();
                for (int i = 0; i < postPictures.size(); i++) {
                    // Final local, so each anonymous callback writes the result into its own
                    // wrapper.
                    final DataWrapper picturData = postPictures.get(i);
                    GLImageLoader.build(activity)
                            .options()
                            .download(picturData.picture.getUrl(), new CustomTarget<File>() {
                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {
                                }

                                @Override
                                public void onResourceReady(@NonNull File resource, @Nullable Transition glideAnimation) {
                                    //下载完成，保存图片
                                    String mimiType = Util.d("");
                                    if (isCopyToOtherPath()) {
                                        // The GIF check reads the downloaded file itself, and its
                                        // result changes the mime type, which in turn picks the
                                        // suffix below.
                                        if (FileUtils.isGif(resource.getAbsolutePath())) {

                                            mimiType = Util.d("");
                                        }
                                        String suffix = "";
                                        if (!TextUtils.isEmpty(mimiType) && mimiType.contains(Util.d(""))) {
                                            suffix = Util.d("");
                                        } else {
                                            suffix = Util.d("");
                                        }
                                        // The new name is the temp directory, the downloaded
                                        // file's name and the chosen suffix joined together.
                                        String newName = GodLikeTargetDirCreatorHelper.INSTANCE.getTempDir(AppProfile.getContext()) + resource.getName() + suffix;
                                        File newFile = new File(newName);
                                        FileUtil.copyFile(resource, newFile);
                                        picturData.localFile = newFile;
                                    } else {
                                        picturData.localFile = resource;
                                    }
                                    insertMediaStore(picturData.localFile, mimiType, activity);
                                    // Counted only after the file is copied and registered, so
                                    // checkIsAllDone sees each picture's localFile already set.
                                    downloadCount--;
                                    checkIsAllDone();
                                }
                            });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onPreExecute() {
        DialogMaker.showLoadingDialog(activity, ContextProvider.getGlobalContext().getString(R.string.main_save_role_picture_task_please_wait_moment), false, false, null);
    }

    public void onPostExecute() {
        DialogMaker.dismissProgressDialog();
        ToastUtil.showToast(activity, ContextProvider.getGlobalContext().getString(R.string.main_save_role_picture_task_save_successfully));
        // Drops the reference to the activity once the toast is shown.
        activity = null;
    }
    /**
     * Pairs one source picture with its saved file and, after createImage, the metadata built from
     * that file.
     */
    public static class DataWrapper {//下载信息记录
        public DataWrapper(RoleGamePicture picture, File localFile) {
            this.picture = picture;
            this.localFile = localFile;
        }
        RoleGamePicture picture;
        File localFile;
        YixinImage yixinImage;

        public void createImage() {
            // Returns early if no file was saved for this picture, so yixinImage stays null.
            if (localFile == null) return;
            YixinImage.Builder builder = YixinImage.Builder.newBuilder();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Decodes bounds only, giving outWidth and outHeight for the builder without loading
            // pixels.
            BitmapFactory.decodeFile(localFile.getAbsolutePath(), options);
            builder.setName(localFile.getName())
                    .setPath(localFile.getPath())
                    .setSize(localFile.length())
                    .setWidth(options.outWidth)
                    .setHeight(options.outHeight)
                    .setMimeType(Util.d(""));
            yixinImage = builder.build();
        }
    }
}
