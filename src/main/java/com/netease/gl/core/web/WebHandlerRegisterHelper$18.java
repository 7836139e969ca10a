/*
 * Serves a web-page request to open a comment input dialog for an object and posts what the user
 * then sends. handle parses the request JSON, sends the user to login if needed, and builds a
 * FeedCommentDialogV2. It shows the dialog at once, or first reads a local picture path on a
 * background stream and attaches that image. The WebHandlerRegisterHelper$18$2 listener reviews
 * the typed text and then calls onSendComment, which builds a comment draft and posts a
 * CommentPostEvent tagged with getPostCommentEventId. mFeedCommentDialog, the two disposables and
 * mIsReviewingCommentContent are the state shared across these steps and with that listener.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.handler.GlShowObjectCommentBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestShowGameCreationComment;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class WebHandlerRegisterHelper$18  extends GlShowObjectCommentBridgeHandlerWrapper{
    /**
     * Static hook read by PatchProxy in each method below; a supported redirect's result replaces
     * the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    WebHandlerRegisterHelper$18(WebHandlerRegisterHelper helper){
        this.helper = helper;
    }

    final WebHandlerRegisterHelper helper;

    /**
     * The dialog currently open for this handler, or null; set in handle, cleared when the dialog
     * is dismissed or after a post succeeds, and returned by getFeedCommentDialogV2.
     */
    FeedCommentDialogV2 mFeedCommentDialog;
    /**
     * Review subscription started by the send listener, which disposes a live one before starting
     * another.
     */
    Disposable mShowCommentDialogReviewDisposable;

    /**
     * Unless redirected, posted events are tagged with this handler's hashCode, which is itself
     * routed through PatchProxy below.
     */
    @Override
    public int getPostCommentEventId(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71404, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return this.hashCode();
    }

    /**
     * Picker results are forwarded only while a dialog exists and is showing; otherwise they are
     * dropped.
     */
    @Override
    public void hookPickerImage(int requestCode,  int resultCode, @Nullable Intent data){
        Object[] objArray1 = new Object[] {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        Class<Void> returnType = Void.TYPE;
        Class[] paramTypes = new Class[] {Integer.TYPE, Integer.TYPE, Intent.class};
        if (!PatchProxy.proxy(objArray1, this, quickRedirect, false, 71403, paramTypes, returnType).isSupported) {
            if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
                mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Replies through callBack only on failure: not logged in, no request data, or a failed
     * picture lookup. A dialog that is shown gets no reply from this method, and the send outcome
     * is handled by the listener.
     */
    @Override
    public void handle(@NonNull X5JsWebView webView, @NonNull Activity activity, @Nullable Fragment fragment, @NonNull String requestJson, @NonNull CallBackFunction callBack) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        Object[] objArray1 = new Object[] {webView, activity, fragment, requestJson, callBack};
        Class<Void> returnType = Void.TYPE;
        Class[] paramTypes = new Class[] {X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class};
        if (!PatchProxy.proxy(objArray1, this, quickRedirect, false, 71402, paramTypes, returnType).isSupported) {
            Request request = X5WebUtils.string2Request(requestJson, RequestShowGameCreationComment.REQUEST_TYPE_TOKEN);
            // A user who is not logged in is sent to the login screen and the page gets an error;
            // no dialog opens, so the page has to ask again.
            if (!RepoHelper.isLogined()) {
                Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(activity));
                callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(), new WebHandlerRegisterHelper$18$1(this)));
            } else {
                RequestShowGameCreationComment requestData = (RequestShowGameCreationComment) request.data;
                if (requestData != null) {
                    String id = requestData.getId();
                    String type = requestData.getType();
                    String placeholder = requestData.getPlaceholder();
                    // For a reply with a non-empty nickname, the hint joins fixed text pieces with
                    // that nickname and the request text; otherwise it is the request text alone.
                    String hint = ((requestData.isReplyComment()) && !(TextUtils.isEmpty(requestData.getReplyNickName()))) ? Util.d("") + (requestData.getReplyNickName()) + Util.d("") + (requestData.getText()) : requestData.getText();
                    // replyId stays null unless the request is a reply with a non-empty reply id,
                    // and that null is what keeps onSendComment from building a reply.
                    String replyId = ((requestData.isReplyComment()) && !(TextUtils.isEmpty(requestData.getReplyId()))) ? requestData.getReplyId() : null;
                    FeedCommentDialogV2 feedCommentDialog = new FeedCommentDialogV2(activity);
                    mFeedCommentDialog = feedCommentDialog;
                    // Clearing the field on dismiss keeps hookPickerImage and
                    // getFeedCommentDialogV2 from reaching a closed dialog.
                    feedCommentDialog.setOnDismissListener(dialog -> mFeedCommentDialog = null);
                    final CommentPanelListener ls = new WebHandlerRegisterHelper$18$2(this, activity, id, type, replyId, requestData, callBack);

                    ReplyTarget target = new ReplyTarget();
                    // The target gets content only when the hint is non-empty.
                    if (!TextUtils.isEmpty(hint)) {
                        target.setContent(hint);
                    }

                    // When the picture helper recognizes the request's local id, the dialog is
                    // shown only after that picture's path has been read.
                    if (Sdks.serviceH5Sdk.jsSelectPictureDBHelper().isGodlikeResourceid(requestData.getLocalId())) {
                        // Disposing a live lookup keeps an older request from showing its dialog
                        // after a newer one.
                        if (mShowCommentDialogGetLocalResDisposable != null
                                && !(mShowCommentDialogGetLocalResDisposable.isDisposed())) {
                            mShowCommentDialogGetLocalResDisposable.dispose();
                        }

                        // Resolves the picture's local path off the main thread, then shows the dialog with it attached.
                        mShowCommentDialogGetLocalResDisposable = Rx2Creator.createObservable(() -> {
                            PatchProxyResult pathProxyResult = PatchProxy.proxy(new Object[]{requestData}, null, changeQuickRedirect, true, 71409, new Class[]{RequestShowGameCreationComment.class}, String.class);
                            if (pathProxyResult.isSupported) {
                                return (String) pathProxyResult.result;
                            }
                            JsSelectPictureIdEntity jsEntity = Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(requestData.getLocalId());
                            // A missing database entry yields null rather than a path.
                            return jsEntity != null ? jsEntity.getPath() : null;
                        }).compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(localPath -> {
                                    if (!PatchProxy.proxy(new Object[]{id, placeholder, target, replyId, ls, localPath}, this, changeQuickRedirect, false, 71408, new Class[]{String.class, String.class, ReplyTarget.class, String.class, CommentPanelListener.class, String.class}, Void.TYPE).isSupported) {
                                        YixinImage.Builder builder = YixinImage.Builder.newBuilder();
                                        // The image is built from the looked-up path with a fixed
                                        // mime type.
                                        builder.setPath(localPath).setMimeType(Util.d(""));
                                        mFeedCommentDialog.setRich(builder.build());
                                        // Mention and voice input are turned off in both branches;
                                        // only the image attachment differs.
                                        mFeedCommentDialog.setShowAt(false);
                                        mFeedCommentDialog.setShowVoice(false);
                                        mFeedCommentDialog.setObjectId(id);
                                        mFeedCommentDialog.show(placeholder, target, replyId, ls);
                                    }
                                }, errorData -> {
                                    // If the lookup fails the dialog is never shown and the page
                                    // gets an error result.
                                    if (!PatchProxy.proxy(new Object[]{callBack, errorData}, this, changeQuickRedirect, false, 71407, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                                        callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(), new WebHandlerRegisterHelper$18$3(this)));
                                    }
                                });
                        // Kept in the composite disposable so it can be disposed with the
                        // handler's other subscriptions.
                        getCompositeDisposable().add(mShowCommentDialogGetLocalResDisposable);
                    } else {
                        // Without a recognized picture the dialog opens at once with no
                        // attachment.
                        mFeedCommentDialog.setRich(null);
                        mFeedCommentDialog.setShowAt(false);
                        mFeedCommentDialog.setShowVoice(false);
                        mFeedCommentDialog.setObjectId(id);
                        mFeedCommentDialog.show(placeholder, target, replyId, ls);
                    }
                } else {
                    // A request without data gets an error result and no dialog.
                    callBack.onCallBack(X5WebUtils.result2String(Result.ERROR(), new WebHandlerRegisterHelper$18$4(this)));
                }
            }
        }
    }


    /**
     * Does nothing when comment is null or objectId is empty. Otherwise it copies the text, rich
     * content, media and repost settings into a fresh draft for the object and adds the square id.
     * When meetToPost rejects the draft, the dialog stays open with its cover reset and an
     * empty-content toast. When it passes, resetType runs, a CommentPostEvent carries the draft
     * with this handler's event id, and the dialog is dismissed and forgotten.
     */
    final void onSendComment(Context context, Comment comment,
                                     String objectId, String objectType,
                                     String replyId, String squareId) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        Object[] objArray1 = new Object[] {context, comment, objectId, objectType, replyId, squareId};
        Class<Void> returnType = Void.TYPE;
        Class[] paramTypes = new Class[] {Context.class, Comment.class, String.class, String.class, String.class, String.class};
        if (!PatchProxy.proxy(objArray1, this, quickRedirect, false, 71405, paramTypes, returnType).isSupported) {
            if (comment != null && !TextUtils.isEmpty(objectId)) {
                Comment myComment = Comment.buildObjectCommentDraft(objectId, objectType);
                myComment.content = comment.content;
                myComment.squareId = squareId;
                myComment.commentRich = comment.commentRich;
                myComment.commentMediaRich = comment.commentMediaRich;
                myComment.isRepostToFeed = comment.isRepostToFeed;
                myComment.repostContent = comment.repostContent;
                // A non-empty replyId becomes both replyId and parent, and the reply type string
                // is set to a fixed value.
                if (!TextUtils.isEmpty(replyId)) {
                    myComment.replyId = replyId;
                    myComment.parent = replyId;
                    myComment.replyTypeStr = Util.d("");
                }

                if (!myComment.meetToPost()) {
                    if (mFeedCommentDialog  != null) {
                        mFeedCommentDialog.resetCover();
                    }

                    ToastUtil.showLongToast(context, context.getString(R.string.content_is_empty));
                } else {
                    myComment.resetType();

                    EventbusUtil.post(new CommentPostEvent(myComment, null, this.getPostCommentEventId(), null));
                    if (mFeedCommentDialog != null) {
                        mFeedCommentDialog.dismiss();
                    }

                    // Set here as well as by the dismiss listener, so the field is null after
                    // every successful post.
                    mFeedCommentDialog = null;
                }
            }

        }
    }


    /**
     * Picture-path lookup started by handle; disposed when a newer request with a recognized
     * picture arrives.
     */
    private Disposable mShowCommentDialogGetLocalResDisposable;

    /**
     * True while a text review started by the send listener is running; that listener sets it and
     * clears it on both result and error.
     */
    boolean mIsReviewingCommentContent;

    /**
     * Routed through PatchProxy like the other methods; otherwise super.hashCode(), which
     * getPostCommentEventId uses as the event id.
     */
    @Override
    public int hashCode(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71406, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        return super.hashCode();

    }

    /**
     * Returns null when no dialog is open.
     */
    @Override
    public Dialog getFeedCommentDialogV2(){
        return mFeedCommentDialog;
    }
}
