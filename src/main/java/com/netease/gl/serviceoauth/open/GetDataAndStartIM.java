/*
 * Copies the first image of a picture share message into the app's share folder on a background
 * thread, describes the copy as a YixinImage, and then, on the main thread, wraps it in a
 * ShareAttachment and opens the chat selection screen. doInBackground picks one source in a fixed
 * order: raw image bytes, then the first Uri, then the first file path, and only the first element
 * of a list is ever used. A file source that resolves inside the app's own data directory is
 * refused through Callback.onCopyFail, and so is a failed path copy. onPostExecute also calls
 * onCopyFail when the result is null or its file is gone, so a single run can report the failure
 * twice.
 */
package com.netease.gl.serviceoauth.open;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.share.attach.ShareAttachment;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.godlikeshare.GLPictureMessage;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class GetDataAndStartIM extends AsyncTask<Void, Void, YixinImage> {
    /**
     * Every method first asks PatchProxy.isSupport with this field; when that returns true,
     * accessDispatch handles the call and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be a FragmentActivity by the time onPostExecute runs, because it is cast to one to open
     * the chat picker; the background work uses AppProfile.getContext() instead.
     */
    public Context context;

    /**
     * Supplies the image lists for doInBackground and the title and description for the
     * attachment; when it is null, doInBackground returns null.
     */
    public GLPictureMessage glPictureMessage;

    /**
     * May be null; every call site checks it first.
     */
    private Callback callback;

    /**
     * onCopyFail runs on the worker thread when doInBackground refuses or fails a copy, and on the
     * main thread when onPostExecute finds no usable image.
     */
    public interface Callback {
        void onCopyFail();
    }

    public GetDataAndStartIM(Context context, GLPictureMessage glPictureMessage, Callback callback) {
        this.context = context;
        this.glPictureMessage = glPictureMessage;
        this.callback = callback;
    }

    /**
     * True only for a non-null list with at least one element; the element itself is not checked,
     * so a null first Uri fails later in doInBackground and is caught there.
     */
    private boolean isHasUri(@Nullable List<Uri> list){
        if(PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 117612, new Class[]{List.class}, Boolean.TYPE)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 117612, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        if(list != null && list.size() > 0){
            return true;
        }
        return false;
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 117609, new Class[0], Void.TYPE);
        } else {
            super.onPreExecute();
        }
    }

    /**
     * Any exception is caught and printed, and the task then returns whatever result was built,
     * normally null.
     */
    @Override
    public YixinImage doInBackground(Void... voids) {
        if (PatchProxy.isSupport(new Object[]{voids}, this, changeQuickRedirect, false, 117610, new Class[]{Void[].class}, YixinImage.class)) {
            return (YixinImage) PatchProxy.accessDispatch(new Object[]{voids}, this, changeQuickRedirect, false, 117610, new Class[]{Void[].class}, YixinImage.class);
        }
        YixinImage result = null;
        try {

            if (glPictureMessage == null) {
                return result;
            }

            List<byte[]> thumbData = glPictureMessage.getImagesData();
            List<String> imagePaths = glPictureMessage.getImagesPath();
            List<Uri> imageUris = glPictureMessage.getImagesUri();

            // Thumbnail bytes take priority even when Uris or paths are also set;
            // savePictureToLocal both writes the file and builds the image record.
            if (thumbData != null && thumbData.size() > 0) {
                result = OpenSdkShareUtil.savePictureToLocal(thumbData.get(0));
            } else if(isHasUri(imageUris)){
                // The name is a Util.d prefix followed by the current millis, with no extension,
                // placed in the open-share directory; the empty file is created before the copy.
                String destinationPath = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
                long c = System.currentTimeMillis();
                String fileName = Util.d("") + String.valueOf(c);
                String destinationPathFileName = destinationPath + fileName;
                File destinationFile = new File(destinationPathFileName);
                if (!destinationFile.getParentFile().exists()) {
                    destinationFile.getParentFile().mkdirs();
                }
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }
                Uri sourceUri = imageUris.get(0);
                // Only file-scheme Uris are checked against the app data directory, and the path
                // is made canonical first, so a path with ".." segments or links is judged by
                // where it really points; other schemes go straight to saveUriToFile.
                if (ContentResolver.SCHEME_FILE.equals(sourceUri.getScheme())
                        && isInsideAppDataDir(AppProfile.getContext(), new File(sourceUri.getPath()).getCanonicalFile())) {
                    if (callback != null) {
                        callback.onCopyFail();
                    }
                    return result;
                }
                // If saving fails, the result stays null and no callback fires here; onPostExecute
                // reports the failure.
                if (FileUtil.saveUriToFile(AppProfile.getContext(), sourceUri, destinationFile)) {
                    if (destinationFile.exists() && destinationFile.canRead()) {
                        int width, height;
                        String name = destinationFile.getName();
                        String path = destinationFile.getPath();
                        long size = destinationFile.length();
                        // Reads only the image bounds without allocating pixels; for an
                        // undecodable file BitmapFactory leaves outWidth and outHeight at -1, and
                        // those values are stored as they are.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(destinationFile.getPath(), options);
                        width = options.outWidth;
                        height = options.outHeight;
                        // This branch takes the MIME type from the source Uri, while the path
                        // branch takes it from the copied file.
                        String mimeType = OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(sourceUri, 10);
                        result = YixinImage.Builder.newBuilder().setName(name).setPath(path)
                                .setSize(size).setWidth(width).setHeight(height).setMimeType(mimeType).build();
                    }
                }
            } else if (imagePaths != null && imagePaths.size() > 0) {
                // The path is made canonical before the directory check so the prefix comparison
                // in isInsideAppDataDir sees the resolved location.
                File sourceFile = new File(imagePaths.get(0)).getCanonicalFile();
                if (isInsideAppDataDir(AppProfile.getContext(), sourceFile)) {
                    if (callback != null) {
                        callback.onCopyFail();
                    }
                    return result;
                }
                long c = System.currentTimeMillis();
                // The copy keeps the source name and extension after a millis prefix and Util.d;
                // for example, at millis 12345 a source "cat.jpg" becomes 12345, then the Util.d
                // text, then "cat.jpg".
                String fileName = String.valueOf(c) + Util.d("") + sourceFile.getName();
                File destinationFile = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext()) + fileName);
                if (!destinationFile.getParentFile().exists()) {
                    destinationFile.getParentFile().mkdirs();
                }
                if (!destinationFile.exists()) {
                    destinationFile.createNewFile();
                }
                // On failure onCopyFail fires here, and because the result stays null,
                // onPostExecute fires it again.
                boolean isSuccess = com.netease.gl.glbase.util.file.FileUtil.copyFile(sourceFile, destinationFile);
                if (isSuccess && destinationFile.exists()) {
                    String sourcePath = destinationFile.getAbsolutePath();
                    int width, height;
                    String fileNamePB, mimeType;
                    long sizePB;

                    YixinImage.Builder builder = YixinImage.Builder.newBuilder();

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(sourcePath, options);
                    width = options.outWidth;
                    height = options.outHeight;

                    // The clock is read again after the copy, and this single value sets both the
                    // add time and the modification time.
                    c = System.currentTimeMillis();
                    File file = new File(sourcePath);
                    fileNamePB = file.getName();
                    sizePB = file.length();
                    mimeType = OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(sourcePath, 10);

                    builder.setName(fileNamePB).setPath(sourcePath)
                            .setSize(sizePB).setWidth(width).setHeight(height)
                            .setMimeType(mimeType).setAddTime(c * 1000).setModTime(c * 1000);

                    result = builder.build();
                } else {
                    if (callback != null) {
                        callback.onCopyFail();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs on the main thread with the value from doInBackground.
     */
    @Override
    public void onPostExecute(YixinImage yixinImage) {
        if (PatchProxy.isSupport(new Object[]{yixinImage}, this, changeQuickRedirect, false, 117611, new Class[]{YixinImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{yixinImage}, this, changeQuickRedirect, false, 117611, new Class[]{YixinImage.class}, Void.TYPE);
            return;
        }
        super.onPostExecute(yixinImage);
        try {
            ShareAttachment shareAttachment = new ShareAttachment();
            // The file is checked again because it may have been removed since the background step
            // finished.
            if (yixinImage != null && FileUtil.isFileExists(yixinImage.getPath())) {
                shareAttachment.setWidth(yixinImage.getWidth());
                shareAttachment.setHeight(yixinImage.getHeight());
                shareAttachment.setPath(yixinImage.getPath());
                if (GetDataAndStartIM.isGif(yixinImage.getName())) {
                    shareAttachment.setExtension(Util.d(""));
                }
                shareAttachment.setType(1);
                shareAttachment.setTitle(glPictureMessage.getText());
                shareAttachment.setDesc(glPictureMessage.description);
                // App info is attached only when a share request is current; otherwise the
                // attachment goes out without it.
                IShareRequestHolder.ShareRequestInfo requestInfo = ShareRequestHolder.getInstance().getCurrentRequestInfo();
                if (requestInfo != null) {
                    ShareAppInfo ss = requestInfo.shareAppInfo;
                    com.netease.gl.coreim.chat.share.model.ShareAppInfo shareAppInfo = new com.netease.gl.coreim.chat.share.model.ShareAppInfo(ss.appid, ss.appKey, ss.name, ss.icon);
                    shareAttachment.setShareAppInfo(shareAppInfo);
                }
                // A failed cast or any other Throwable in this block is caught and dropped without
                // calling the callback, so the chat screen simply does not open.
                OAuthRouter.router.startChatSelectActivity((FragmentActivity) context, shareAttachment, true, 33);
            } else {
                if (callback != null) {
                    callback.onCopyFail();
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * Compares the canonical data directory against the canonical file, with a separator appended:
     * for a data dir "/data/data/app", "/data/data/app/files/a.jpg" matches, but
     * "/data/data/app2/a.jpg" does not. The file argument must already be canonical, or the prefix
     * test can be misled.
     */
    private static boolean isInsideAppDataDir(Context appContext, File canonicalFile) throws IOException {
        String dataDir = new File(appContext.getApplicationInfo().dataDir).getCanonicalPath();
        String path = canonicalFile.getPath();
        return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
    }

    /**
     * Case-insensitive suffix test against the Util.d text; returns false for null, empty names
     * and on any exception.
     */
    private static boolean isGif(String fileName) {
        if(PatchProxy.isSupport(new Object[]{fileName}, null, changeQuickRedirect, true, 117613, new Class[]{String.class}, Boolean.TYPE)){
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{fileName}, null, changeQuickRedirect, true, 117613, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            if (TextUtils.isEmpty(fileName)) {
                return false;
            }
            return fileName.toLowerCase().endsWith(Util.d(""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
