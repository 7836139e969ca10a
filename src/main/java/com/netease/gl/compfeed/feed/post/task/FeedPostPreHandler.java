package com.netease.gl.compfeed.feed.post.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.compfeed.feed.post.AddVerticalComicFailMessageGetter;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.util.media.GetCompressWidthHeightUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.bean.PostVerticalComicData;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.proto.AddVerticalComicProto;
import com.netease.gl.servicefeed.feed.proto.AddVoteProto;
import com.netease.gl.geo.model.YixinImage;
import com.netease.ps.widget.ImageProcessor;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * The steps FeedPostTask runs before the feed itself is posted: add the vote card, upload the link
 * picture, add the vertical comic, mark a D90 combat vod, compress the draft's images and upload
 * its media. Each step returns a FeedPostStatus code: 10 (PRE_POST_DATA) on success, else the
 * PRE_FAIL_* code of the step. The draft's media paths become the uploaded URLs; revertMediaList()
 * puts the local paths back when the post fails, so a retry uploads again.
 */
public class FeedPostPreHandler {

    private static final int OK = 10;
    private static final int FAIL_COMPRESS_PIC = 11;
    private static final int FAIL_UPLOAD_PIC = 12;
    private static final int FAIL_UPLOAD_VIDEO = 14;
    private static final int FAIL_UPLOAD_VERTICAL_PIC = 15;
    private static final int FAIL_ADD_VERTICAL_COMIC = 16;
    private static final int FAIL_ADD_VOTE = 17;
    private static final int UPLOAD_BUSINESS_TYPE = 2;
    private static final double COMPRESS_WIDTH = 1280.0;

    @NonNull
    private final FeedPostTask task;
    @NonNull
    private final FeedDraftEntity draftEntity;
    @NonNull
    private final PostFeedViewModel viewModel;

    private volatile boolean isCCTranscode = false;
    @Nullable
    private FeedVoteInfo.FeedVoteCard feedVoteCard;
    @Nullable
    private AddVerticalComicFailMessageGetter addVerticalComicFailMessageGetter;
    /** The draft's media as they were before compressing/uploading (local paths). */
    @Nullable
    private ArrayList<YixinImage> originalMedias;

    public FeedPostPreHandler(@NonNull FeedPostTask task, @NonNull FeedDraftEntity draftEntity, @NonNull PostFeedViewModel viewModel) {
        this.task = task;
        this.draftEntity = draftEntity;
        this.viewModel = viewModel;
    }

    @NonNull
    public FeedPostTask getTask() {
        return task;
    }

    @NonNull
    public FeedDraftEntity getDraftEntity() {
        return draftEntity;
    }

    public void setCCTranscode(boolean ccTranscode) {
        isCCTranscode = ccTranscode;
    }

    public boolean isCCTranscode() {
        return isCCTranscode;
    }

    /** The vote card as the server returned it after addVote, else the draft's own. */
    @Nullable
    public FeedVoteInfo.FeedVoteCard getFeedVoteCard() {
        return feedVoteCard != null ? feedVoteCard : draftEntity.getFeedVoteCard();
    }

    @Nullable
    public AddVerticalComicFailMessageGetter getAddVerticalComicFailMessageGetter() {
        return addVerticalComicFailMessageGetter;
    }

    public int addVote() {
        FeedVoteInfo.FeedVoteCard card = draftEntity.getFeedVoteCard();
        if (card == null) {
            return OK;
        }
        try {
            AddVoteProto proto = viewModel.addVote(card);
            if (proto != null && proto.getResultVoteCard() != null) {
                feedVoteCard = proto.getResultVoteCard();
                return OK;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FAIL_ADD_VOTE;
    }

    /** Uploads the link card's local picture; the link keeps no picture when the upload fails. */
    public void uploadLinkPic() {
        FeedDraftEntity.DraftLink link = draftEntity.draftLink;
        if (link == null || TextUtils.isEmpty(link.imgLocalPath)) {
            return;
        }
        String url = upload(link.imgLocalPath, null, null);
        if (!TextUtils.isEmpty(url)) {
            link.imgUrl = url;
        }
    }

    public int handleVerticalComicData() {
        PostVerticalComicData data = draftEntity.getPostVerticalComicData();
        if (data == null) {
            return OK;
        }
        String iconUrl = data.getIconUrl();
        YixinImage icon = data.getIcon();
        if (TextUtils.isEmpty(iconUrl) && icon != null && !TextUtils.isEmpty(icon.getPath())) {
            iconUrl = upload(icon.getPath(), icon.getMimeType(), null);
            if (TextUtils.isEmpty(iconUrl)) {
                return FAIL_UPLOAD_VERTICAL_PIC;
            }
        }
        try {
            AddVerticalComicProto.Builder builder = new AddVerticalComicProto.Builder()
                    .setTitle(data.getTitle())
                    .setDesc(data.getDesc())
                    .setBody(data.getBody())
                    .setIconUrl(iconUrl)
                    .setParentId(data.getParentId());
            AddVerticalComicProto proto = RepoHelper.getUserRepos().getFeedRepo().addVerticalComic(builder);
            if (proto != null && !TextUtils.isEmpty(proto.getVerticalComicId())) {
                return OK;
            }
            addVerticalComicFailMessageGetter = new AddVerticalComicFailMessageGetter(proto);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FAIL_ADD_VERTICAL_COMIC;
    }

    /** A D90 combat vod is already online: nothing to upload, it is marked transformed. */
    public int uploadD90VodAction() {
        FeedExternalInfo info = draftEntity.getFeedExternalInfoToFeedContent();
        if (info != null) {
            info.setTransformed(true);
        }
        return OK;
    }

    /** Scales the draft's local images down to COMPRESS_WIDTH; videos are left to the upload/transcode. */
    public int compressAction() {
        ArrayList<YixinImage> medias = draftEntity.draftMedias;
        if (medias == null || medias.isEmpty()) {
            return OK;
        }
        if (originalMedias == null) {
            originalMedias = new ArrayList<>(medias);
        }
        ArrayList<YixinImage> compressed = new ArrayList<>(medias.size());
        for (YixinImage image : medias) {
            if (task.isCancelState()) {
                return FAIL_COMPRESS_PIC;
            }
            if (image == null || isRemote(image.getPath()) || isVideo(image) || isGif(image)) {
                compressed.add(image);
                continue;
            }
            File origin = new File(image.getPath());
            if (!origin.exists()) {
                return FAIL_COMPRESS_PIC;
            }
            File out = compressImage(origin);
            if (out == null) {
                compressed.add(image);
                continue;
            }
            int[] size = GetCompressWidthHeightUtil.getImageWidthAndHeight(out);
            YixinImage.Builder builder = YixinImage.Builder.newBuilder()
                    .setPath(out.getPath())
                    .setMimeType("image/jpeg");
            if (size != null && size.length == 2) {
                builder.setWidth(size[0]).setHeight(size[1]);
            } else {
                builder.setWidth(image.getWidth()).setHeight(image.getHeight());
            }
            compressed.add(builder.build());
        }
        draftEntity.draftMedias = compressed;
        return OK;
    }

    /** Uploads every local media of the draft, reporting progress; their paths become the URLs. */
    public int uploadAction() {
        ArrayList<YixinImage> medias = draftEntity.draftMedias;
        if (medias == null || medias.isEmpty()) {
            return OK;
        }
        if (originalMedias == null) {
            originalMedias = new ArrayList<>(medias);
        }
        ArrayList<YixinImage> uploaded = new ArrayList<>(medias.size());
        int size = medias.size();
        for (int i = 0; i < size; i++) {
            YixinImage image = medias.get(i);
            if (image == null || isRemote(image.getPath())) {
                uploaded.add(image);
                continue;
            }
            boolean video = isVideo(image);
            if (task.isCancelState()) {
                return video ? FAIL_UPLOAD_VIDEO : FAIL_UPLOAD_PIC;
            }
            String url = upload(image.getPath(), image.getMimeType(), new UploadMediaFileListener(i, size, this));
            if (TextUtils.isEmpty(url)) {
                return video ? FAIL_UPLOAD_VIDEO : FAIL_UPLOAD_PIC;
            }
            uploaded.add(YixinImage.Builder.newBuilder()
                    .setPath(url)
                    .setMimeType(image.getMimeType())
                    .setWidth(image.getWidth())
                    .setHeight(image.getHeight())
                    .setDuration(image.getDuration())
                    .build());
        }
        draftEntity.draftMedias = uploaded;
        return OK;
    }

    /** Puts the draft's local media back (after a failed post). */
    public void revertMediaList() {
        if (originalMedias != null) {
            draftEntity.draftMedias = new ArrayList<>(originalMedias);
            originalMedias = null;
        }
    }

    @Nullable
    private String upload(String path, @Nullable String mimeType, @Nullable UploadListenerAdapter listener) {
        try {
            UploadResult result = FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(path, mimeType), listener, UPLOAD_BUSINESS_TYPE);
            if (result != null && result.isSuccess()) {
                return result.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    private static File compressImage(File origin) {
        int[] target = GetCompressWidthHeightUtil.getImageCompressWidthHeight(origin, COMPRESS_WIDTH);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(origin.getPath(), bounds);
        if (target == null || target.length != 2 || bounds.outWidth <= 0 || target[0] >= bounds.outWidth) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= target[0]) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap decoded = BitmapFactory.decodeFile(origin.getPath(), options);
        if (decoded == null) {
            return null;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, target[0], target[1], true);
        int rotation = ImageProcessor.getOrientation(origin.getPath());
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            Bitmap rotated = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(), scaled.getHeight(), matrix, true);
            if (rotated != scaled && scaled != decoded) {
                scaled.recycle();
            }
            scaled = rotated;
        }
        File dir = new File(ContextProvider.getGlobalContext().getCacheDir(), "feed_post");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + origin.getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
    }

    private static boolean isRemote(@Nullable String path) {
        return path == null || path.startsWith("http://") || path.startsWith("https://");
    }

    private static boolean isVideo(YixinImage image) {
        String mime = image.getMimeType();
        return mime != null && mime.startsWith("video");
    }

    private static boolean isGif(YixinImage image) {
        String mime = image.getMimeType();
        return mime != null && mime.contains("gif");
    }
}
