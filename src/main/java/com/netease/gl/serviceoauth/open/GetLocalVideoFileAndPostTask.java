/*
 * Copies or locates one shared video off the main thread, measures it, and hands it to either the
 * feed post screen or the chat picker. startPost is the entry point: it builds a task and runs it
 * on the thread pool. doInBackground takes the first Uri or, failing that, the first path, and
 * returns a YixinImage or null. Two failure flags, one for the copy and one for the metadata, are
 * set in the background step and read in onPostExecute. That method shows a toast for the first
 * flag that is set, or otherwise routes the image by toType. Most methods first offer the call to
 * PatchProxy, which can take it over.
 */
package com.netease.gl.serviceoauth.open;

import android.content.ContentResolver;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.R;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.godlikeshare.GLVideoMessage;
import com.netease.xcrash.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetLocalVideoFileAndPostTask extends AsyncTask {
    private static final String DEFAULT_SUFFIX = "";
    /**
     * Destination codes for toType, which onPostExecute switches on. Any other value means a built
     * image is not sent anywhere. TO_IM is also passed to the mime type lookup whatever the
     * destination.
     */
    public static final int TO_FEED = 10;
    public static final int TO_IM = 11;
    /**
     * Patch hook handed to PatchProxy.isSupport at the top of most methods. When that returns
     * true, the method returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @IntDef({TO_FEED, TO_IM})
    public @interface ToType {}


    private FragmentActivity context;
    private GLVideoMessage videoMessage;
    private @ToType int toType;
    /**
     * Set in doInBackground and read in onPostExecute. AsyncTask makes writes from the background
     * step visible in the post step.
     */
    private boolean isCopyFileFail = false;
    /**
     * Set by getVideoWidthAndHeight when size metadata is missing, unparsable or not positive. In
     * onPostExecute it ranks below isCopyFileFail.
     */
    private boolean isGetVideoWidthAndHeightFail = false;
    /**
     * Optional callback, run on the main thread after the size-failure toast. It may be null.
     */
    private Runnable getWidthAndHeightWrongRunnable;

    /**
     * Only stores its arguments. Nothing runs until the task is executed, normally through
     * startPost.
     */
    public GetLocalVideoFileAndPostTask(@NonNull GLVideoMessage videoMessage, @NonNull FragmentActivity context, @ToType int toType, Runnable getWidthAndHeightWrongRunnable) {
        this.videoMessage = videoMessage;
        this.context = context;
        this.toType = toType;
        this.getWidthAndHeightWrongRunnable = getWidthAndHeightWrongRunnable;

    }

    public static void startPost(@NonNull GLVideoMessage videoMessage, @NonNull FragmentActivity context, @ToType int toType, Runnable getWidthAndHeightWrongRunnable) {
        if(PatchProxy.isSupport(new Object[]{videoMessage, context,new Integer(toType),getWidthAndHeightWrongRunnable},null,changeQuickRedirect, true, 117628, new Class[]{GLVideoMessage.class, FragmentActivity.class,int.class,Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{videoMessage, context,new Integer(toType),getWidthAndHeightWrongRunnable},null,changeQuickRedirect, true, 117628, new Class[]{GLVideoMessage.class, FragmentActivity.class,int.class,Runnable.class},Void.TYPE);
            return;
        }
        // Returns silently when a required argument is null, so the caller gets no toast and no
        // callback.
        if (videoMessage == null || context == null) {
            return;
        }
        // THREAD_POOL_EXECUTOR lets the task run in parallel instead of queueing behind other
        // AsyncTasks. The empty Void array becomes the params that doInBackground casts back.
        new GetLocalVideoFileAndPostTask(videoMessage, context, toType,getWidthAndHeightWrongRunnable).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onPreExecute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117629, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 117629, new Class[0], Void.TYPE);
            return;
        }
        super.onPreExecute();
    }

    /**
     * The class extends the raw AsyncTask, so the framework calls this Object[] form. It forwards
     * to the typed overload, and the cast holds because startPost passes a Void array.
     */
    @Override
    public Object doInBackground(Object[] params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 117635, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 117635, new Class[]{Object[].class}, Object.class);
        }
        return doInBackground((Void[]) params);
    }

    /**
     * Uri input wins over path input, and only the first element of either list is used. The
     * result is null when there is no message or no input, when the copy is refused or fails, when
     * the file is unreadable, or when any exception is thrown.
     */
    public YixinImage doInBackground(Void... params) {
        if(PatchProxy.isSupport(new Object[]{params},this,changeQuickRedirect, false, 117631, new Class[]{Void[].class}, YixinImage.class)) {
            return (YixinImage) PatchProxy.accessDispatch(new Object[]{params},this,changeQuickRedirect, false, 117631, new Class[]{Void[].class},YixinImage.class);
        }
        YixinImage yixinImage = null;

        try {
            if (videoMessage != null) {
                List<String> videosPath = videoMessage.getVideosPath();
                List<Uri> videosUri = videoMessage.getVideosUri();
                if (videosUri != null && videosUri.size() > 0) {
                    Uri videoUri = videosUri.get(0);
                    String mimeTypeNotNull = OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(videoUri, TO_IM);
                    String openShareDir = GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext());
                    // The copy's name is a fixed prefix, the current milliseconds and a suffix
                    // chosen from the mime type. For example, a time of 123456 gives prefix +
                    // "123456" + suffix inside the open-share directory.
                    long currentTimeMills = System.currentTimeMillis();
                    String extension = Util.d("") + currentTimeMills + getSuffix(mimeTypeNotNull);
                    String destPath = openShareDir + extension;
                    File videoFile = new File(destPath);
                    // Parent directories and an empty target file are created first, so
                    // saveUriToFile has an existing file to write into.
                    if (!videoFile.getParentFile().exists()) {
                        videoFile.getParentFile().mkdirs();
                    }
                    if (!videoFile.exists()) {
                        videoFile.createNewFile();
                    }
                    // A file Uri that points inside this app's own data directory is refused
                    // before any copy. Both that refusal and a false result from saveUriToFile
                    // land in the else branch and set isCopyFileFail.
                    if (!(ContentResolver.SCHEME_FILE.equals(videoUri.getScheme()) && isInAppDataDir(new File(videoUri.getPath())))
                            && FileUtil.saveUriToFile(AppProfile.getContext(), videoUri, videoFile)) {
                        // If the copy reported success but the file is missing or unreadable,
                        // yixinImage stays null and no flag is set, so onPostExecute does nothing.
                        if (videoFile.exists() && videoFile.canRead()) {
                            // Measuring may set isGetVideoWidthAndHeightFail. The image is still
                            // built with zero size and duration, but onPostExecute then reports
                            // the failure instead of posting.
                            WidthAndHeightAndDuration widthAndHeightAndDuration = getVideoWidthAndHeight(videoFile.getPath());
                            yixinImage = YixinImage.Builder.newBuilder()
                                    .setName(videoFile.getName())
                                    .setPath(videoFile.getPath())
                                    .setSize(videoFile.length())
                                    .setWidth(widthAndHeightAndDuration.width)
                                    .setHeight(widthAndHeightAndDuration.height)
                                    .setDuration(widthAndHeightAndDuration.duration)
                                    .setMimeType(mimeTypeNotNull)
                                    .build();
                        }
                    } else {
                        isCopyFileFail = true;
                        yixinImage = null;
                    }

                } else if (videosPath != null && videosPath.size() > 0) {
                    // Paths are used in place, without copying. A missing, unreadable or app-data
                    // file yields null and no flag, so no toast appears.
                    String videoPath = videosPath.get(0);
                    File videoFile = new File(videoPath);
                    if (videoFile.exists() && videoFile.canRead() && !isInAppDataDir(videoFile)) {
                        WidthAndHeightAndDuration widthAndHeightAndDuration = getVideoWidthAndHeight(videoPath);
                        yixinImage = YixinImage.Builder.newBuilder()
                                .setName(videoFile.getName())
                                .setPath(videoFile.getPath())
                                .setSize(videoFile.length())
                                .setWidth(widthAndHeightAndDuration.width)
                                .setHeight(widthAndHeightAndDuration.height)
                                .setDuration(widthAndHeightAndDuration.duration)
                                .setMimeType(OpenSdkMimeTypeUtil.getInstance().getMimeTypeNotNull(videoFile.getPath(), TO_IM)).build();
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed. The method then returns whatever yixinImage held, which
            // is null unless the image was already built.
            e.printStackTrace();

        }

        return yixinImage;
    }

    /**
     * Raw-typed entry that the framework calls on the main thread. It casts the result back to the
     * YixinImage that the typed doInBackground returns.
     */
    @Override
    public void onPostExecute(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 117634, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false, 117634, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        onPostExecute((YixinImage) result);
    }

    public void onPostExecute(YixinImage yixinImage) {
        if(PatchProxy.isSupport(new Object[]{yixinImage},this,changeQuickRedirect, false, 117632, new Class[]{YixinImage.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{yixinImage},this,changeQuickRedirect, false, 117632, new Class[]{YixinImage.class},Void.TYPE);
            return;
        }
        super.onPostExecute(yixinImage);
        try {
            // Checks run in a fixed order: a copy failure wins over a size failure. Only when
            // neither flag is set is a non-null image sent on.
            if (isCopyFileFail) {
                ToastUtil.showLongToast(context, context.getString(R.string.gl_open_share_video_copy_fail));
            } else if (isGetVideoWidthAndHeightFail) {
                ToastUtil.showLongToast(context, context.getString(R.string.gl_open_share_video_get_video_width_height_fail));
                if (getWidthAndHeightWrongRunnable != null) {
                    getWidthAndHeightWrongRunnable.run();
                }
            } else if (yixinImage != null) {
                switch (toType) {
                    case TO_FEED: {
                        String description = null;
                        if (videoMessage != null) {
                            description = videoMessage.content;
                        }
                        // SdkPostEvent is broadcast before the post screen opens. The draft
                        // carries the single video, the sharing app's JSON if ShareRequestHolder
                        // has one, and the message content as its description.
                        EventbusUtil.post(new SdkPostEvent());
                        ShareAppInfo shareAppInfo = ShareRequestHolder.getInstance().getShareAppInfo();
                        // setAutoEnterVideoEdit(true) is set only on this video path. The picture
                        // task builds PostParams without it.
                        PostParams postParams = new PostParams(context).setAutoEnterVideoEdit(true);
                        ArrayList<YixinImage> yixinImages = new ArrayList<>();
                        yixinImages.add(yixinImage);
                        postParams.setFeedDraftEntity(
                                FeedDraftEntity.buildDraftEntity(2, yixinImages, true, shareAppInfo == null ? null : shareAppInfo.getJson(), null, description, null));
                        OAuthRouter.router.startPostFeedActivity(postParams);
                        break;
                    }
                    case TO_IM: {
                        // The chat picker receives the image itself rather than a draft, and no
                        // SdkPostEvent is posted on this path.
                        OAuthRouter.router.startChatSelectActivityForVideo(context, yixinImage, 33);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from toasts or routing are printed and swallowed, so the user then sees
            // no further feedback.
            e.printStackTrace();
        }

    }

    /**
     * Compares canonical paths, so symlinks and ".." segments are resolved before the check. The
     * separator test stops a sibling such as /d/app2/v.mp4 from matching a data dir of /d/app. If
     * either path cannot be resolved, the file counts as inside and is refused.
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
     * Picks the file suffix for the copied video from its mime type.
     */
    private String getSuffix(String mimeType) {
        // The default suffix is read before the patch check. An empty or null mime type keeps the
        // default, and so does a match on the first test. Only a match on the second test switches
        // to the other suffix; anything else keeps the default.
        String suffix = Util.d("");
        if(PatchProxy.isSupport(new Object[]{mimeType},this,changeQuickRedirect, false, 117630, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{mimeType},this,changeQuickRedirect, false, 117630, new Class[]{String.class},String.class);
        }
        try {
            if (TextUtils.isEmpty(mimeType)) {
                return suffix;
            }
            if (mimeType.contains(Util.d(""))) {
                return suffix;
            } else if (mimeType.contains(Util.d(""))) {
                suffix = Util.d("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return suffix;
    }


    /**
     * Width and height are swapped for videos rotated by 90 or 270 degrees.
     */
    private WidthAndHeightAndDuration getVideoWidthAndHeight(String videoPath) {
        if(PatchProxy.isSupport(new Object[]{videoPath},this,changeQuickRedirect, false, 117633, new Class[]{String.class},WidthAndHeightAndDuration.class)) {
            return (WidthAndHeightAndDuration)PatchProxy.accessDispatch(new Object[]{videoPath},this,changeQuickRedirect, false, 117633, new Class[]{String.class},WidthAndHeightAndDuration.class);
        }
        // Without a patch, the result is never null. It holds either positive width and height
        // with the parsed duration, or zeros with isGetVideoWidthAndHeightFail set.
        WidthAndHeightAndDuration widthAndHeightAndDuration = null;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);

            String widthINDEX_FILE_FORMAT_ONE = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightINDEX_FILE_FORMAT_ONE = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // This variable holds the rotation in degrees, and below it decides whether width and
            // height swap.
            String widthINDEX_FILE_FORMAT_TWO = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);


            // Missing metadata entries are replaced with fixed fallback strings so Integer.valueOf
            // has something to parse. A fallback that does not parse ends in the catch branch.
            if (TextUtils.isEmpty(widthINDEX_FILE_FORMAT_ONE)) {
                widthINDEX_FILE_FORMAT_ONE = Util.d("");
            }
            if (TextUtils.isEmpty(heightINDEX_FILE_FORMAT_ONE)) {
                heightINDEX_FILE_FORMAT_ONE = Util.d("");
            }
            if (TextUtils.isEmpty(widthINDEX_FILE_FORMAT_TWO)) {
                widthINDEX_FILE_FORMAT_TWO = Util.d("");
            }
            if (TextUtils.isEmpty(duration)) {
                duration = Util.d("");
            }

            int widthI = Integer.valueOf(widthINDEX_FILE_FORMAT_TWO);
            int heightI = 0;
            // At 90 or 270 degrees the stored frame is sideways, so width and height swap. For
            // example, a 1920x1080 frame with rotation 90 yields width 1080 and height 1920.
            if (widthI == 90 || widthI == 270) {
                widthI = Integer.valueOf(heightINDEX_FILE_FORMAT_ONE);
                heightI = Integer.valueOf(widthINDEX_FILE_FORMAT_ONE);
            } else {
                widthI = Integer.valueOf(widthINDEX_FILE_FORMAT_ONE);
                heightI = Integer.valueOf(heightINDEX_FILE_FORMAT_ONE);
            }

            // Duration is parsed as an int. A value that fails to parse, or that overflows int,
            // throws and resets all three numbers to zero.
            int durationI = Integer.valueOf(duration);
            // Only positive width and height count as success. Duration is not checked, so a
            // duration of 0 passes when the dimensions are valid.
            if (widthI > 0 && heightI > 0) {
                widthAndHeightAndDuration = new WidthAndHeightAndDuration(widthI, heightI, durationI);
            } else {
                widthAndHeightAndDuration = new WidthAndHeightAndDuration(0, 0, 0);
                isGetVideoWidthAndHeightFail = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            widthAndHeightAndDuration = new WidthAndHeightAndDuration(0, 0, 0);
            isGetVideoWidthAndHeightFail = true;
        }

        return widthAndHeightAndDuration;
    }

    /**
     * Mutable holder for the measured width and height and the duration from
     * METADATA_KEY_DURATION, in milliseconds. As an inner class, each instance keeps a reference
     * to its task.
     */
    public class WidthAndHeightAndDuration {
        public int width;
        public int height;
        public int duration;

        public WidthAndHeightAndDuration(int width, int height, int duration) {
            this.width = width;
            this.height = height;
            this.duration = duration;
        }
    }
}
