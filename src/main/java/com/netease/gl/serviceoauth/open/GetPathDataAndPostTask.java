/*
 * Copies or locates the pictures of a shared picture message off the main thread, reads each one's
 * pixel size from its header, and opens the feed post screen with them as a draft. Uri input takes
 * precedence over paths. Unlike the video task, every entry of the chosen list is processed.
 * Entries that are refused or fail are dropped without any message. onPostExecute acts only when
 * at least one picture survived, so an empty or null result ends the share silently.
 */
package com.netease.gl.serviceoauth.open;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.godlikeshare.GLPictureMessage;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetPathDataAndPostTask extends AsyncTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public GLPictureMessage glPictureMessage;

    public GetPathDataAndPostTask(Context context, GLPictureMessage glPictureMessage) {
        this.context = context;
        this.glPictureMessage = glPictureMessage;

    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117636, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 117636, new Class[0], Void.TYPE);
            return;
        }
        super.onPreExecute();
    }

    /**
     * Framework entry for the raw AsyncTask, forwarding to the typed overload. The cast to Void[]
     * holds only if the task was executed with a Void array.
     */
    @Override
    public Object doInBackground(Object[] params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 117641, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 117641, new Class[]{Object[].class}, Object.class);
        }
        return doInBackground((Void[]) params);
    }

    /**
     * The list is created as soon as a message exists, so it is null only when glPictureMessage is
     * null. An exception in mid-loop keeps the pictures added so far and skips the rest.
     */
    public ArrayList<YixinImage> doInBackground(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 117637, new Class[]{Void[].class}, ArrayList.class)) {
            return (ArrayList<YixinImage>) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 117637, new Class[]{Void[].class}, ArrayList.class);
        }
        ArrayList<YixinImage> yixinImages = null;

        try {
            if (glPictureMessage != null) {
                List<String> imagesPath = glPictureMessage.getImagesPath();
                yixinImages = new ArrayList<>();

                List<Uri> imagesUri = glPictureMessage.getImagesUri();
                if (isHasUri(imagesUri)) {
                    for (int i = 0; i < imagesUri.size(); i++) {
                        // Each Uri gets its own copy in the open-share directory. The name is a
                        // fixed prefix and the current milliseconds, with no mime-based suffix as
                        // the video copy has.
                        String destDir = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
                        long currentTimeMills = System.currentTimeMillis();
                        String extension = Util.d("") + currentTimeMills;
                        String destPath = destDir + extension;
                        File imgFile = new File(destPath);
                        // The target file is created before copying, so saveUriToFile writes into
                        // an existing file.
                        if (!imgFile.getParentFile().exists()) {
                            imgFile.getParentFile().mkdirs();
                        }
                        if (!imgFile.exists()) {
                            imgFile.createNewFile();
                        }
                        Uri uri = imagesUri.get(i);
                        // The picture is skipped if it is a file Uri inside this app's data
                        // directory, if the copy fails, or if the copy is missing or unreadable
                        // afterwards.
                        if (!(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && isInAppDataDir(new File(uri.getPath())))
                                && FileUtil.saveUriToFile(AppProfile.getContext(), uri, imgFile) &&
                                imgFile.exists() && imgFile.canRead()) {
                            // inJustDecodeBounds reads only the header, filling outWidth and
                            // outHeight without allocating pixels. A file that is not a decodable
                            // image leaves both at -1.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(imgFile.getPath(), options);
                            YixinImage yixinImage = YixinImage.Builder.newBuilder()
                                    .setName(imgFile.getName())
                                    .setPath(imgFile.getPath())
                                    .setSize(imgFile.length())
                                    .setWidth(options.outWidth)
                                    .setHeight(options.outHeight)
                                    .setMimeType(OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(uri, 10)).build();
                            yixinImages.add(yixinImage);
                        }
                    }
                } else if (imagesPath != null && imagesPath.size() > 0) {
                    // Path entries are used in place, without copying. Missing, unreadable or
                    // app-data files are dropped.
                    for (int i = 0; i < imagesPath.size(); i++) {
                        String path = imagesPath.get(i);
                        File imgFile = new File(path);
                        if (imgFile.exists() && imgFile.canRead() && !isInAppDataDir(imgFile)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            YixinImage yixinImage = YixinImage.Builder.newBuilder()
                                    .setName(imgFile.getName())
                                    .setPath(imgFile.getPath())
                                    .setSize(imgFile.length())
                                    .setWidth(options.outWidth)
                                    .setHeight(options.outHeight)
                                    .setMimeType(OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(imgFile.getPath(), 10)).build();
                            yixinImages.add(yixinImage);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return yixinImages;
    }

    /**
     * Runs on the main thread and casts back to the list type that the typed doInBackground
     * returns.
     */
    @Override
    public void onPostExecute(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 117640, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 117640, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        onPostExecute((ArrayList<YixinImage>) result);
    }

    public void onPostExecute(ArrayList<YixinImage> yixinImages) {
        if (PatchProxy.isSupport(new Object[]{yixinImages}, this, changeQuickRedirect, false, 117638, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{yixinImages}, this, changeQuickRedirect, false, 117638, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        super.onPostExecute(yixinImages);
        // A null or empty list means nothing usable was found, so no toast is shown and no screen
        // opens.
        if (yixinImages != null && yixinImages.size() > 0) {
            String description = null;
            if (glPictureMessage != null) {
                description = glPictureMessage.getText();
            }
            try {
                // The post location is recorded before the event and the screen launch. All three
                // sit in one try, so an exception skips whatever follows it.
                OAuthRouter.router.recordFeedPostLocation(Util.d(""));
                EventbusUtil.post(new SdkPostEvent());
                ShareAppInfo shareAppInfo = ShareRequestHolder.getInstance().getShareAppInfo();
                // The draft holds every surviving picture, the sharing app's JSON when
                // ShareRequestHolder has one, and the message text as its description. The video
                // task's feed path uses the same builder arguments.
                PostParams postParams = new PostParams(context).setFeedDraftEntity(
                        FeedDraftEntity.buildDraftEntity(2, yixinImages, true, shareAppInfo == null ? null : shareAppInfo.getJson(), null, description, null));
                OAuthRouter.router.startPostFeedActivity(postParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same canonical-path check as in the video task. Paths are resolved first, a sibling that
     * only shares the prefix does not match, and an IOException counts as inside, so the file is
     * refused.
     */
    private static boolean isInAppDataDir(File file) {
        try {
            String dataDir = new File(AppProfile.getContext().getApplicationInfo().dataDir).getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.equals(dataDir) || path.startsWith(dataDir + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * True only for a non-null, non-empty list. A Uri list that is present but empty therefore
     * falls through to the path list.
     */
    private boolean isHasUri(@Nullable List<Uri> imagesUri) {
        if (PatchProxy.isSupport(new Object[]{imagesUri}, this, changeQuickRedirect, false, 117639, new Class[]{List.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{imagesUri}, this, changeQuickRedirect, false, 117639, new Class[]{List.class}, Boolean.TYPE);
        }
        if (imagesUri != null && imagesUri.size() > 0) {
            return true;
        }
        return false;
    }
}
