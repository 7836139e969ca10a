/*
 * Opens a native comment dialog when a web page asks for one, and posts the comment once its text
 * passes a content review. handle() checks login, builds a stand-alone feed entity from the
 * request, reuses or creates the dialog, and shows it. If the request names a locally selected
 * picture, it first looks up that picture's path on an IO thread. The dialog's send callback
 * starts an asynchronous word review, and the review outcome leads to either onSendComment (build
 * a draft and post a CommentPostEvent) or abortSendComment (failure toast). The dialog, the
 * review-in-progress flag and the last posted feed are state shared across these callbacks.
 */
package com.netease.gl.core.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.handler.GlShowCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowComposeComment;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class ShowCommentBridgeHandler extends GlShowCommentBridgeHandlerWrapper {

    /**
     * Reused across requests while it exists. Its dismiss listener sets it back to null, so the
     * next request after a dismissal builds a new dialog for the activity passed to that request.
     */
    private FeedCommentDialogV2 mFeedCommentDialog;
    //需要评论对应的一条内容
    private FeedEntity mFakeFeedForComment;
    /**
     * Lookup of a local picture path that is still pending. A newer request disposes it first, so
     * only the latest request goes on to show the dialog.
     */
    private Disposable mShowCommentDialogGetLocalResDisposable;
    // 评论内容是否正在审核中标识
    boolean mIsReviewingCommentContent;
    private Disposable mShowCommentDialogReviewDisposable;

    final WebHandlerRegisterHelper helper;

    ShowCommentBridgeHandler(WebHandlerRegisterHelper helper) {
        this.helper = helper;
    }

    /**
     * Picker results reach the dialog only while it is showing, so a picture chosen from inside
     * the dialog lands there. Results that arrive after dismissal are dropped.
     */
    @Override
    public void hookPickerImage(int requestCode, int resultCode, @Nullable Intent data) {
        if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
            mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
        }
    }

    /**
     * h5 底部弹窗打开评论弹窗
     */
    @Override
    public void handle(@NonNull X5JsWebView view, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String s, @NonNull final CallBackFunction function) {
        final Request<RequestShowComposeComment> req = X5WebUtils.string2Request(s, RequestShowComposeComment.REQUEST_TYPE_TOKEN);
        // Without a login it opens the login screen and at once answers the page with error code
        // -1; no dialog is shown.
        if (!RepoHelper.isLogined()) {
            Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(-1, Util.d("")), new TypeToken<Result<String>>() {
            }));
            return;
        }
        if (req.data != null) {
            final RequestShowComposeComment comment = req.data;

            // Only the id, uid and type from the request are set. This entity stands in for the
            // feed item that the comment targets and is later captured by the send listener.
            FeedEntity entity = new FeedEntity();
            entity.setId(comment.fid);
            entity.setUid(comment.uid);
            entity.setType(comment.type);
            if (mFeedCommentDialog == null) {
                mFeedCommentDialog = new FeedCommentDialogV2(activity);
                // Clearing the field on dismiss keeps hookPickerImage and the getters from
                // touching a closed dialog.
                mFeedCommentDialog.setOnDismissListener((di) -> mFeedCommentDialog = null);
            }
            CommentPanelListener listener = new CommentPanelListener() {

                @Override
                public boolean onSendCommit(Comment rawComment) {
                    //评论内容是否正在评价审核中标识
                    if (!mIsReviewingCommentContent && rawComment != null) {
                        // Set before the review starts, so further send taps are ignored until an
                        // outcome arrives; each outcome callback clears it first. The listener
                        // returns true even when a tap is ignored.
                        mIsReviewingCommentContent = true;
                        // Outcomes 100, 200, 206 and 207 post the comment. Outcomes 201 and 202
                        // abort it and leave the dialog open.
                        Disposable disposable = Sdks.getServiceEnvironmentSdk().reviewWordsAsync(rawComment.content, Util.d("0c0=\n"), Util.d("0c0=\n"), 0, PageUtils.findPageId(activity), new EnvCheckCallBack() {
                            @Override
                            public void is100() {
                                mIsReviewingCommentContent = false;
                                onSendComment(activity, rawComment, entity);
                            }

                            @Override
                            public void is201(@Nullable ReviewResult reviewResult) {
                                mIsReviewingCommentContent = false;
                                abortSendComment(activity);
                            }

                            @Override
                            public void is200() {
                                mIsReviewingCommentContent = false;
                                onSendComment(activity, rawComment, entity);
                            }

                            @Override
                            public void is202(@Nullable ReviewResult reviewResult) {
                                mIsReviewingCommentContent = false;
                                abortSendComment(activity);
                            }

                            @Override
                            public void is206(@Nullable ReviewResult reviewResult) {
                                //替换敏感词
                                mIsReviewingCommentContent = false;
                                // Outcome 206 replaces the typed text with the review's message,
                                // which holds the text with sensitive words replaced, and then
                                // posts that.
                                rawComment.content = reviewResult.message;
                                onSendComment(activity, rawComment, entity);
                            }

                            @Override
                            public void is207(@Nullable ReviewResult reviewResult) {
                                mIsReviewingCommentContent = false;
                                onSendComment(activity, rawComment, entity);
                            }
                        });
                        // Tracked in the composite so the pending review is disposed together with
                        // the handler's other subscriptions.
                        getCompositeDisposable().add(disposable);
                    }
                    return true;
                }

                @Override
                public void onEmoji(boolean opened) {

                }

                @Override
                public void onAt() {

                }

                @Override
                public void onPic() {

                }

                @Override
                public void onReplyPanelOpen() {

                }

                @Override
                public void onReplyPanelClosed() {

                }
            };
            ReplyTarget target = new ReplyTarget();
            // Prefills the dialog only when the page sent non-empty text; otherwise the reply
            // target keeps its default content.
            if (!TextUtils.isEmpty(comment.text)) {
                target.setContent(comment.text);
            }
            // 带本地选择的图片，先查出图片路径再展示评论弹窗
            if (Sdks.serviceH5Sdk.jsSelectPictureDBHelper().isGodlikeResourceid(comment.localId)) {
                if (mShowCommentDialogGetLocalResDisposable != null && !mShowCommentDialogGetLocalResDisposable.isDisposed()) {
                    mShowCommentDialogGetLocalResDisposable.dispose();
                }
                mShowCommentDialogGetLocalResDisposable = Rx2Creator.createObservable(() -> {
                            // 查询带本地jssdk图片的选择信息
                            String path = null;
                            // Runs on the IO thread; path stays null when no stored entry matches
                            // the localId.
                            JsSelectPictureIdEntity jsSelectPictureIdEntity = Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(comment.localId);
                            if (jsSelectPictureIdEntity != null) {
                                path = jsSelectPictureIdEntity.getPath();
                            }
                            return path;
                        }
                )
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe((path) -> {
                                    // 展示评论弹窗
                                    YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                                    builder.setPath(path)
                                            .setMimeType(Util.d(""));
                                    // Back on the main thread, the looked-up picture is attached
                                    // as rich content before the feed and listener are set and the
                                    // dialog opens.
                                    mFeedCommentDialog.setRich(builder.build());
                                    mFeedCommentDialog.setFeed(entity);
                                    mFeedCommentDialog.show(target, null, listener);
                                },
                                (e) -> {
                                    // A failed lookup answers the page with a generic error and
                                    // never opens the dialog.
                                    function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
                                    }));
                                }
                        );
                getCompositeDisposable().add(mShowCommentDialogGetLocalResDisposable);
            } else {
                // 展示评论弹窗
                mFeedCommentDialog.setRich(null);
                mFeedCommentDialog.setFeed(entity);
                mFeedCommentDialog.show(target, null, listener);
            }
        } else {
            // A request whose data is missing gets a generic error reply.
            function.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
            }));
            return;
        }
    }

    @NonNull
    @Override
    public Dialog getFeedCommentDialogV2() {
        // Null before the first request and again after the dialog is dismissed.
        return mFeedCommentDialog;
    }

    @NonNull
    @Override
    public FeedEntity getCommentFeedEntity() {
        // Set only by onSendComment, so it holds the feed of the last comment that was posted and
        // is null until then.
        return mFakeFeedForComment;
    }

    @Override
    public int getPostCommentEventId() {
        // The identity hash of this handler instance tags every CommentPostEvent it posts.
        return hashCode();
    }

    /**
     * 不进行发表，弹出敏感词
     */
    final void abortSendComment(Context context) {
        // Clears the link-title cache, shows the review-failure toast and resets the dialog's
        // cover. The dialog stays open so the text can be edited and sent again.
        LinkTitleCache.getInstance().clear();
        //toast提示
        ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.env_review_fail));
        if (this.mFeedCommentDialog != null) {
            this.mFeedCommentDialog.resetCover();
        }
    }


    /**
     * Copies the text, both rich parts and the repost fields onto a fresh draft built from the
     * feed's uid and id; other fields of the sent comment are not carried over. A null comment or
     * feed returns without effect.
     */
    final void onSendComment(Context context, Comment comment, FeedEntity fakeFeed) {
        if (comment == null || fakeFeed == null) return;
        mFakeFeedForComment = fakeFeed;

        Comment commentDraft = Comment.buildFeedCommentDraft(fakeFeed.getUid(),
                fakeFeed.getId());
        commentDraft.content = comment.content;
        commentDraft.commentRich = comment.commentRich;
        commentDraft.commentMediaRich = comment.commentMediaRich;
        commentDraft.isRepostToFeed = comment.isRepostToFeed;
        commentDraft.repostContent = comment.repostContent;
        // Posts only when the draft meets the posting check and, if the dialog still exists, its
        // text is not flagged as having no manual input. Otherwise the dialog stays open with its
        // cover reset and an empty-content toast.
        if (commentDraft.meetToPost() && (mFeedCommentDialog == null || !mFeedCommentDialog.isNoManualInput(commentDraft.content))) {
            commentDraft.resetType();
            // The event is posted before the dismissal, and the dismissal then nulls the dialog
            // field through the listener.
            EventbusUtil.post(new CommentPostEvent(commentDraft, fakeFeed,
                    getPostCommentEventId(), null));
            if (this.mFeedCommentDialog != null) {
                this.mFeedCommentDialog.dismiss();
            }
        } else {
            if (this.mFeedCommentDialog != null) {
                this.mFeedCommentDialog.resetCover();
            }
            ToastUtil.showLongToast(context, context.getString(R.string.content_is_empty));
        }

    }

}
