/*
 * Listens to the comment input panel opened for a web page and, when the user sends, screens the
 * text before it is posted. onSendCommit sets the enclosing handler's mIsReviewingCommentContent
 * flag and replaces its mShowCommentDialogReviewDisposable with a new background review. On the
 * review result it either calls the handler's onSendComment or shows a failure toast and resets
 * the dialog cover. A stream error instead reports an error Result to the page through callBack.
 * The flag is cleared on every outcome, so it only blocks sends that overlap a running review.
 */
package com.netease.gl.core.web;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGameCreationComment;
import com.netease.jsbridge.CallBackFunction;

public class WebHandlerRegisterHelper$18$2 implements CommentPanelListener {
    /**
     * Static hook read by PatchProxy; when a redirect for a method is supported, its result
     * replaces that method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing bridge handler whose fields hold the review flag, the review subscription and the
     * open dialog, all shared with this listener.
     */
    final WebHandlerRegisterHelper$18 handler;
    final Activity context;
    /**
     * Object id, type and reply id are fixed when the dialog is shown and passed unchanged to
     * onSendComment; replyCommentId is null for a plain comment.
     */
    final String objectId;
    final String objectType;
    final String replyCommentId;
    final RequestShowGameCreationComment param;
    final CallBackFunction callBack;

    WebHandlerRegisterHelper$18$2(WebHandlerRegisterHelper$18 handler, Activity context, String objectId, String objectType,
            String replyCommentId, RequestShowGameCreationComment param, CallBackFunction callBack) {
        this.handler = handler;
        this.context = context;
        this.objectId = objectId;
        this.objectType = objectType;
        this.replyCommentId = replyCommentId;
        this.param = param;
        this.callBack = callBack;
    }

    /**
     * Panel events other than sending are left empty, so mention, emoji, picture and open or close
     * events change nothing here.
     */
    @Override
    public void onAt() {}

    @Override
    public void onEmoji(boolean show) {}

    @Override
    public void onPic() {}

    @Override
    public void onReplyPanelClosed() {}

    @Override
    public void onReplyPanelOpen() {}

    /**
     * Unless redirected, returns true even when the send is ignored because a review is still
     * running or comment is null.
     */
    @Override
    public boolean onSendCommit(Comment comment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 71411, new Class[]{Comment.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            if (!handler.mIsReviewingCommentContent && comment != null) {
                handler.mIsReviewingCommentContent = true;
                // Drops any earlier live review subscription so only one review result can reach
                // onSendComment.
                if (handler.mShowCommentDialogReviewDisposable != null
                        && !(handler.mShowCommentDialogReviewDisposable.isDisposed())) {
                    handler.mShowCommentDialogReviewDisposable.dispose();
                }
                // Reviews the comment text off the main thread before it is posted.
                handler.mShowCommentDialogReviewDisposable = Rx2Creator.createObservable(() -> {
                    PatchProxyResult reviewProxyResult = PatchProxy.proxy(new Object[]{comment, context}, null, changeQuickRedirect, true, 71414, new Class[]{Comment.class, Activity.class}, ReviewShowResult.class);
                    if (reviewProxyResult.isSupported) {
                        return (ReviewShowResult) reviewProxyResult.result;
                    }
                    // The text first goes through the link-title preload task, and that output is
                    // passed to the word review together with the page id found for the activity.
                    return Sdks.getServiceEnvironmentSdk().reviewWordsBlock(Sdks.getServiceFeedSdk().feedTasks().startPreloadLinkTitleTask(comment.content, context), PageUtils.findPageId(context));
                }).compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(result -> {
                            if (!PatchProxy.proxy(new Object[]{context, comment, objectId, objectType, replyCommentId, param, result}, this, changeQuickRedirect, false, 71413,
                                    new Class[]{Activity.class, Comment.class, String.class, String.class, String.class, RequestShowGameCreationComment.class, ReviewShowResult.class}, Void.TYPE).isSupported) {
                                // Cleared before branching so the next send can start a review
                                // however this one ends.
                                handler.mIsReviewingCommentContent = false;
                                if (result != null && result.isReviewOk) {
                                    // The square id comes from the original web request, not from
                                    // the typed comment.
                                    String sId = param.getSquareId();
                                    handler.onSendComment(context, comment, objectId, objectType, replyCommentId, sId);
                                } else {
                                    // On a failed or null review result the link-title cache is
                                    // emptied, the user is told, and the dialog stays open with
                                    // its cover reset so the text can be edited.
                                    LinkTitleCache.getInstance().clear();
                                    ToastUtil.showLongToast(context, ContextProvider.getGlobalContext().getString(R.string.env_review_fail));
                                    if (handler.mFeedCommentDialog != null) {
                                        handler.mFeedCommentDialog.resetCover();
                                    }
                                }
                            }
                        }, errorData -> {
                            if (!PatchProxy.proxy(new Object[]{callBack, errorData}, this, changeQuickRedirect, false, 71412, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                // Without this reset a stream error would leave the flag set and
                                // block every later send from this dialog.
                                handler.mIsReviewingCommentContent = false;
                                errorData.printStackTrace();
                                callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(), new WebHandlerRegisterHelper$18$2$1(this)));
                            }
                        });
                // Tracked in the handler's composite disposable so it can be disposed with the
                // handler's other subscriptions.
                handler.getCompositeDisposable().add(handler.mShowCommentDialogReviewDisposable);
            }

            return true;
        }
    }
}
