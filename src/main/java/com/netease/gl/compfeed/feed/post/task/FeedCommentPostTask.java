/*
 * Posts one feed comment as an AsyncTask and reports each stage as a CommentPostStatusEvent on the
 * event bus. onPreExecute announces status 0. doInBackground uploads any local media the comment
 * carries and returns a step code. onPostExecute turns that code into a status event. For code 1
 * it continues on the main thread: it refreshes the current user's info, then sends the comment
 * through the view model, whose LiveData result yields a final status of 3, 5 or 6. isStop,
 * written by stopTask, is read by both the background upload and onPostExecute, and isFinish()
 * reports that an end state was reached.
 */
package com.netease.gl.compfeed.feed.post.task;

import compress.ImageCompressor;
import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.feed.post.FeedPostService;
import com.netease.gl.compfeed.feed.post.PostUtils;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.PostFeedViewModel;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.http.upload.FileUploadManager;
import com.netease.gl.glbase.http.upload.UploadInfo;
import com.netease.gl.glbase.http.upload.UploadResult;
import com.netease.gl.glbase.http.upload.nos.MimeType;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.media.GetCompressWidthHeightUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicenet.constant.AppCode;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Takes no input and returns an Integer step code from doInBackground to onPostExecute.
 */
public class FeedCommentPostTask extends AsyncTask<Void, Integer, Integer> {

    private static final String TAG = FeedPostService.class.getSimpleName();

    private Comment comment;

    private FeedEntity feedEntity;

    private Map<String, Object> extData;

    /**
     * Square id passed to the user-info refresh that runs before the comment is sent.
     */
    private String squareId;

    /**
     * Passed into every status event and into the view model's postComment.
     */
    private long fromId;

    private String usageType;

    private PostFeedViewModel mPostFeedViewModel;

    /**
     * Volatile because stopTask can set it on a different thread from the one running
     * doInBackground, which reads it before compressing and uploading.
     */
    private volatile boolean isStop = false;
    /**
     * Set on the main thread after a final status event or a stop; read through isFinish().
     */
    private boolean isFinish = false;

    /**
     * Only stores references; no work starts until the task is executed.
     */
    public FeedCommentPostTask(long fromId, @NonNull Comment comment, FeedEntity feedEntity,
                               String squareId, String usageType, Map<String, Object> extData, PostFeedViewModel postFeedViewModel) {
        this.comment = comment;
        this.feedEntity = feedEntity;
        this.fromId = fromId;
        this.usageType = usageType;
        this.squareId = squareId;
        this.extData = extData;
        this.mPostFeedViewModel = postFeedViewModel;
    }

    /**
     * Runs on the main thread from onPostExecute, and posts the comment through postComment after
     * the user-info refresh in every outcome.
     */
    @SuppressLint("CheckResult")
    private void postCommentAfterUpdateUserInfo() {
        final UserFeedInfoRepo userFeedInfoRepo = RepoHelper.getUserFeedInfoRepo();

        PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + (userFeedInfoRepo != null));

        // Refresh the user's info first (3s timeout); the comment is posted whether or not that succeeds.
        if (userFeedInfoRepo != null) {
            // The timeout falls back to Observable.just(false), so a refresh slower than 3 seconds
            // emits false instead of failing.
            userFeedInfoRepo.getUserInfosAndSquareData(Collections.singletonList(RepoHelper.getUid()), 0, squareId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(userInfos -> !CollectionUtil.isEmpty(userInfos))
                    .timeout(3L, TimeUnit.SECONDS, Observable.just(false))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aBoolean -> {
                        // The emitted flag is ignored. On success, timeout or error the comment is
                        // still posted, and errors are rescheduled onto the main thread because
                        // postComment calls observeForever, which must run there.
                        postComment();
                    }, throwable -> AndroidSchedulers.mainThread().scheduleDirect(() -> postComment()));

        }
    }


    /**
     * Sends the comment through the view model and maps the single LiveData result to a status
     * event, a click log with the same code, and isFinish.
     */
    private void postComment() {
        final LiveData<GLResult<Comment>> result = mPostFeedViewModel.postComment(feedEntity, comment, fromId);

        PostCommentStepLogger.logStep(Util.d(""), comment);


        result.observeForever(new Observer<GLResult<Comment>>() {
            @Override
            public void onChanged(@Nullable final GLResult<Comment> postResult) {
                // Removing the observer on the first change means only one result is handled and
                // the forever-observer does not stay attached.
                result.removeObserver(this);
                if (postResult != null && postResult.getResult() != null) {

                    PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + postResult.getResult().isSuccess() + Util.d("") + postResult.getResult().getCode());

                    if (postResult.getResult().isSuccess()) {
                        LogUtil.d(TAG, Util.d("") + comment.hashCode());

                        EventbusUtil.post(new CommentPostStatusEvent(3, comment, fromId).setUsageType(usageType).setExtData(extData));
                        FeedLogger.clkFeedCommentSend(true, comment, 3);
                        PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());
                    } else {
                        // A FEED_NOT_FOUND server code gets status 6 with the server message. Any
                        // other failure code gets status 5.
                        if (postResult.getResult().getCode() == AppCode.FEED_NOT_FOUND.getCode()) {
                            LogUtil.d(TAG, Util.d("") + comment.hashCode());
                            EventbusUtil.post(new CommentPostStatusEvent(6, postResult.getResult().getMessage(), comment, fromId).setUsageType(usageType).setExtData(extData));
                            FeedLogger.clkFeedCommentSend(false, comment, 6);
                            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());
                        } else {
                            LogUtil.d(TAG, Util.d("") + comment.hashCode());
                            EventbusUtil.post(new CommentPostStatusEvent(5, postResult.getResult().getMessage(), comment, fromId).setUsageType(usageType).setExtData(extData));
                            FeedLogger.clkFeedCommentSend(false, comment, 5);
                            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode() + Util.d("") + postResult.getResult().getCode());
                        }
                    }
                } else {
                    // A missing result or missing inner result also counts as status 5, with no
                    // message, and is logged with -9999.
                    LogUtil.d(TAG, Util.d("") + comment.hashCode());
                    PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());
                    EventbusUtil.post(new CommentPostStatusEvent(5, comment, fromId).setUsageType(usageType).setExtData(extData));
                    FeedLogger.clkFeedCommentSend(false, comment, -9999);
                }
                // Reached on every branch above, so each delivered result ends the task.
                isFinish = true;
            }
        });
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        PostCommentStepLogger.logStep(Util.d(""), comment);

        // Guarded so the task posts no start event for a null comment.
        if (comment != null) {
            LogUtil.d(TAG, Util.d("") + comment.hashCode());
            EventbusUtil.post(new CommentPostStatusEvent(0, comment, fromId).setUsageType(usageType).setExtData(extData));
        }
    }

    @Override
    public Integer doInBackground(Void... voids) {

        PostCommentStepLogger.logStep(Util.d(""), comment);
        // Default 1 lets plain-text comments, and rich comments without a local image, go straight
        // to posting.
        int code = 1;

        try {
            if (comment.isRichComment()) {
                PostCommentStepLogger.logStep(Util.d(""), comment);
                if (comment.commentRich != null && comment.commentRich.hasLocalImg()) {
                    // Pessimistic code: it stays 4 unless the upload succeeds, so a stop, an
                    // exception while compressing or a failed upload all return 4.
                    code = 4;
                    CommentRich richContent = comment.commentRich;
                    YixinImage image = richContent.localImage;
                    try {
                        if (isStop) {
                            code = 4;
                            return code;
                        }

                        File compressFile = null;
                        // Videos and GIFs skip compression and are uploaded from their original
                        // path.
                        if (!image.isVideo() && !MimeType.MIME_GIF.equals(image.getMimeType())) {
                            File originFile = new File(image.getPath());

                            // Target bounds come from a 1280.0 limit. They are applied only when
                            // exactly two values come back; otherwise the compressor keeps its own
                            // limits.
                            int[] compressWidthHeight = GetCompressWidthHeightUtil.getImageCompressWidthHeight(originFile, 1280.0);

                            ImageCompressor compressInfo = new ImageCompressor(BaseApplication.getApplication());
                            if (compressWidthHeight != null && compressWidthHeight.length == 2) {
                                compressInfo.setMaxWidth(compressWidthHeight[0]);
                                compressInfo.setMaxHeight(compressWidthHeight[1]);
                            }
                            compressInfo.setQuality(50);
                            compressFile = compressInfo.compressToFile(originFile);

                            // Dimensions are re-read from the compressed file because compression
                            // can shrink them. They are stored on the image and later copied into
                            // richContent.
                            int[] widthAndHeight = GetCompressWidthHeightUtil.getImageWidthAndHeight(compressFile);
                            if (widthAndHeight != null && widthAndHeight.length == 2) {
                                image.setWidth(widthAndHeight[0]);
                                image.setHeight(widthAndHeight[1]);
                            }
                        }

                        // Blocks this background thread until the upload ends, using the
                        // compressed file when one was produced.
                        UploadResult uploadResult = FileUploadManager.getInstance().uploadFileBlocking(new UploadInfo(compressFile != null ? compressFile.getPath() : image.getPath(), image.getMimeType()), null, 2);
                        if (uploadResult.isSuccess()) {
                            richContent.mimeType = image.getMimeType();
                            richContent.width = image.getWidth();
                            richContent.height = image.getHeight();
                            richContent.url = uploadResult.getUrl();

                            // The tag is appended only after the uploaded URL and size are set on
                            // richContent.
                            FeedContentUtil.appendTagToComment(comment);
                            code = 1;
                        }
                    } catch (Exception e) {
                    }

                } else {
                    code = 1;
                    FeedContentUtil.appendTagToComment(comment);
                }
            } else if (comment.isAudioComment()) {
                PostCommentStepLogger.logStep(Util.d(""), comment);
                // The audio path returns whatever code the media upload gives, and onPostExecute
                // reacts only to 1, 4 or 8.
                code = PostUtils.uploadMediaRich(false, comment.commentMediaRich, comment, 2);
            } else {
                PostCommentStepLogger.logStep(Util.d(""), comment);
            }
        } catch (Exception e) {
            // On any exception the code as last set is returned; for a rich image that is 4.
            e.printStackTrace();
            PostCommentStepLogger.logStep(Util.d(""), comment, Log.getStackTraceString(e));
        }

        return code;
    }

    public boolean isFinish() {
        return isFinish;
    }

    @Override
    public void onPostExecute(Integer result) {
        super.onPostExecute(result);
        PostCommentStepLogger.logStep(Util.d(""), comment);

        // After a stop no result event is posted, because stopTask has already posted status 7.
        if (isStop) {
            isFinish = true;
            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
            return;
        }

        PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + result);
        // Guards the unboxing in the switch below.
        if (result == null) {
            return;
        }
        // Codes other than 8, 4 and 1 post nothing and leave isFinish false.
        switch (result) {
            case 8:
                LogUtil.d(TAG, Util.d("") + comment.hashCode());

                PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());
                EventbusUtil.post(new CommentPostStatusEvent(8, comment, fromId).setUsageType(usageType).setExtData(extData));
                isFinish = true;
                break;
            case 4:
                LogUtil.d(TAG, Util.d("") + comment.hashCode());
                PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());

                EventbusUtil.post(new CommentPostStatusEvent(4, comment, fromId).setUsageType(usageType).setExtData(extData));
                isFinish = true;
                break;
            case 1:
                LogUtil.d(TAG, Util.d("") + comment.hashCode());
                PostCommentStepLogger.logStep(Util.d(""), comment, Util.d("") + comment.hashCode());
                // Status 2 marks the upload step as done. isFinish is set later by postComment's
                // callback. Example: a JPEG comment uploads, returns 1, posts status 2, then
                // status 3 once the server accepts it.
                EventbusUtil.post(new CommentPostStatusEvent(2, comment, fromId).setUsageType(usageType).setExtData(extData));
                postCommentAfterUpdateUserInfo();
                break;
        }
    }

    public void stopTask() {
        // cancel(false) does not interrupt a running upload; the isStop flag below is what the
        // background step checks.
        cancel(false);
        isStop = true;
        if (comment != null) {
            // Status 7 is posted right away, whatever stage the task has reached.
            EventbusUtil.post(new CommentPostStatusEvent(7, comment, fromId).setUsageType(usageType).setExtData(extData));
        }
    }
}
