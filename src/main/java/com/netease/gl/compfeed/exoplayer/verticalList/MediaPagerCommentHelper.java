/*
 * Drives one reusable comment input dialog for a feed item and tracks what happens to the comment.
 * The entry points onCommentBtnClicked and onNewDraftComment record the context, feed, square id
 * and the owner's hash code in fields, then open the dialog. When quick comments are enabled but
 * not yet fetched, the dialog opens only after the quick-word list arrives. onSendComment copies
 * the submitted text into a draft and posts it as a CommentPostEvent on the event bus.
 * onSentResult then handles the matching status event by dismissing the dialog and showing toasts.
 * Most methods first ask PatchProxy whether a redirect exists for their numeric id; if one does,
 * they return the dispatched result instead of running their own body.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.viewmodel.FeedCommentViewModel;
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog;
import com.netease.gl.compfeed.input.scene.comment.CommentPanelListener;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.feed.CommentPickImageEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.xcrash.Util;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.List;

public class MediaPagerCommentHelper {

    private static final String TAG = MediaPagerCommentHelper.class.getSimpleName();
    /**
     * Static redirect handed to PatchProxy.isSupport and accessDispatch in every guarded method of
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the two entry points; it stays null until one of them runs, and showToast and
     * onSentResult do nothing while it is null.
     */
    private Context context;
    private String squareId;
    /**
     * Created on first use by createCommentInputPanel and reused afterwards, so state such as
     * saved input carries across shows; null until first created.
     */
    private FeedCommentDialogV2 mCommentInputPanel;

    /**
     * Connects the dialog to a view model through a weak reference, so holding this listener does
     * not keep the view model reachable.
     */
    public static class InnerCommentPanelListener implements CommentPanelListener {
        String feedId;

        @Override
        public MutableLiveData<List<String>> getQuickCommentWordListLD() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34059, new Class[0], MutableLiveData.class)) {
                return (MutableLiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34059, new Class[0], MutableLiveData.class);
            }
            return feedCommentViewModelWeakRef.get().getQuickCommentWordListLD();
        }

        WeakReference<FeedCommentViewModel> feedCommentViewModelWeakRef;
        public static ChangeQuickRedirect changeQuickRedirect;

        InnerCommentPanelListener(FeedCommentViewModel feedCommentViewModel, String feedId) {
            feedCommentViewModelWeakRef = new WeakReference<>(feedCommentViewModel);
            this.feedId = feedId;
        }

        @Override
        public boolean onSendCommit(Comment comment) {
            if (PatchProxy.isSupport(new Object[]{comment}, this, changeQuickRedirect, false, 34058, new Class[]{Comment.class}, Boolean.TYPE)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{comment}, this, changeQuickRedirect, false, 34058, new Class[]{Comment.class}, Boolean.TYPE);
            }
            FeedCommentViewModel feedCommentViewModel = feedCommentViewModelWeakRef.get();
            if (feedCommentViewModel != null) {
                feedCommentViewModel.notifySendComment(comment);
                return true;
            }
            return false;
        }
    }

    /**
     * Read in onSentResult only for status 3, after the panel is dismissed and the success toast
     * is shown.
     */
    private Runnable mCommentCallback;

    /** Runs after each comment of this helper is published. */
    public void setCommentCallback(Runnable callback) {
        mCommentCallback = callback;
    }

    /**
     * False when the panel has never been created.
     */
    public boolean isInputPanelShowing() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34044, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34044, new Class[0], Boolean.TYPE);
        }
        boolean isShowing = mCommentInputPanel != null && mCommentInputPanel.isShowing();
        return isShowing;
    }

    /**
     * Builds a new listener on every call and stores it in mPanelListener, replacing the previous
     * one; a null feedId becomes "".
     */
    private CommentPanelListener getPanelListener(FeedCommentViewModel feedCommentViewModelForEvent, String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedCommentViewModelForEvent, feedId}, this, changeQuickRedirect, false, 34046, new Class[]{FeedCommentViewModel.class, String.class}, CommentPanelListener.class)) {
            return (CommentPanelListener) PatchProxy.accessDispatch(new Object[]{feedCommentViewModelForEvent, feedId}, this, changeQuickRedirect, false, 34046, new Class[]{FeedCommentViewModel.class, String.class}, CommentPanelListener.class);
        }

        mPanelListener = new InnerCommentPanelListener(feedCommentViewModelForEvent, feedId == null ? "" : feedId);
        return mPanelListener;
    }

    /**
     * Returns the single panel instance and reapplies the orientation-dependent settings on every
     * call, because orientation can change between shows.
     */
    public FeedCommentDialogV2 createCommentInputPanel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 34045, new Class[0], FeedCommentDialogV2.class)) {
            return (FeedCommentDialogV2) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 34045, new Class[0], FeedCommentDialogV2.class);
        }
        if (mCommentInputPanel == null) {
            // Prefers the Activity found behind the context; if none is found, the context itself
            // is used to build the dialog.
            Context activity = ActivityUtils.scanForActivity(context);
            mCommentInputPanel = new FeedCommentDialogV2(activity == null ? context : activity, this.squareId);
        }
        // In landscape the panel is text-only with one input line; in portrait it allows media and
        // grows up to 8 lines.
        if (!ActivityUtils.isPortrait(context)) {
            mCommentInputPanel.setOnlyText(true, false);
            mCommentInputPanel.setMaxInputLines(1);
        } else {
            mCommentInputPanel.setOnlyText(false, true);
            mCommentInputPanel.setMaxInputLines(8);
        }
        // The fragment comes from a soft reference, so it is null if setFragment was never called
        // or the fragment was reclaimed.
        mCommentInputPanel.setFragment(mFragmentRef != null ? mFragmentRef.get() : null);
        return mCommentInputPanel;
    }

    /**
     * Reopens the panel for an existing draft, for example a reply. If owner, context, feedEntity
     * or commentDraft is null, nothing happens, including no field updates. The owner's hash code
     * is stored so onSentResult can match status events for this send.
     */
    public void onNewDraftComment(Object owner, Context context, FeedEntity feedEntity, String squareId,
                                  Comment commentDraft,
                                  FeedCommentViewModel feedCommentViewModelForEvent) {
        if (PatchProxy.isSupport(new Object[]{owner, context, feedEntity, squareId, commentDraft, feedCommentViewModelForEvent}, this, changeQuickRedirect, false, 34047, new Class[]{Object.class, Context.class, FeedEntity.class, String.class, Comment.class, FeedCommentViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, context, feedEntity, squareId, commentDraft, feedCommentViewModelForEvent}, this, changeQuickRedirect, false, 34047, new Class[]{Object.class, Context.class, FeedEntity.class, String.class, Comment.class, FeedCommentViewModel.class}, Void.TYPE);
            return;
        }
        if (owner != null && context != null && feedEntity != null && commentDraft != null) {
            this.mCommentDraft = commentDraft;
            this.context = context;
            this.feedEntity = feedEntity;
            this.objectKey = owner.hashCode();
            this.squareId = squareId;
            String feedId = feedEntity.getId();
            String replyId;
            // Only a draft with a non-empty parent passes its replyId to the dialog; a top-level
            // draft passes null.
            if (TextUtils.isEmpty(mCommentDraft.parent)) {
                replyId = null;
            } else {
                // 二级回复
                replyId = mCommentDraft.replyId;
            }
            ReplyTarget replyTarget = new ReplyTarget();
            replyTarget.setRepostContent(commentDraft.repostContent);
            // Non-empty content becomes prefilled text for a second-level draft and a hint
            // otherwise; empty content sets neither.
            if (!TextUtils.isEmpty(commentDraft.content) && !TextUtils.isEmpty(commentDraft.content)) {
                if (commentDraft.isSecondLevel) {
                    replyTarget.setContent(commentDraft.content);
                } else {
                    replyTarget.setsHint(commentDraft.content);
                }
            }
            BaseFeedCommentDialog baseFeedCommentDialog = createCommentInputPanel();
            baseFeedCommentDialog.setFeed(feedEntity);
            // The listener is built here, bound to the view model supplied by the caller.
            baseFeedCommentDialog.show(replyTarget, replyId, getPanelListener(feedCommentViewModelForEvent, feedId));
        }
    }

    /**
     * Forwards an image-picker result to the panel only while it is showing; otherwise the result
     * is dropped.
     */
    public void onImgPicked(CommentPickImageEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 34048, new Class[]{CommentPickImageEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 34048, new Class[]{CommentPickImageEvent.class}, Void.TYPE);
            return;
        }
        if (event == null) {
            return;
        }
        if (mCommentInputPanel != null && mCommentInputPanel.isShowing()) {
            mCommentInputPanel.hookPickerImage(event.requestCode, event.resultCode, event.data);
        }
    }

    /**
     * The helper fields are overwritten before the null and login checks, so a click that opens no
     * dialog still replaces context, feed, square id and owner key. Owner must be non-null because
     * its hash code is taken here.
     */
    public void onCommentBtnClicked(Fragment owner, FeedEntity feedEntity, Context context, final FeedCommentViewModel feedCommentViewModelForEvent, int openWithAction, String squareId) {
        if (PatchProxy.isSupport(new Object[]{owner, feedEntity, context, feedCommentViewModelForEvent, new Integer(openWithAction), squareId}, this, changeQuickRedirect, false, 34049, new Class[]{Fragment.class, FeedEntity.class, Context.class, FeedCommentViewModel.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, feedEntity, context, feedCommentViewModelForEvent, new Integer(openWithAction), squareId}, this, changeQuickRedirect, false, 34049, new Class[]{Fragment.class, FeedEntity.class, Context.class, FeedCommentViewModel.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Stops here when the account SDK's game-auth login helper intercepts the click.
        if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(owner, Util.d("zg==\n"))) {
            return;
        }
        this.feedEntity = feedEntity;
        this.context = context;
        this.objectKey = owner.hashCode();
        this.squareId = squareId;
        // With gameAuthToTip false, checkAuthState returns true only for a logged-in user; a
        // logged-out user is sent to login and no dialog opens.
        if (feedEntity != null && context != null && checkAuthState(context, false)) {
            // The fetch-and-wait path runs only when quick comments are enabled and have not been
            // fetched yet; in every other case the dialog opens at once.
            if (!feedCommentViewModelForEvent.isFetchedQuickComment() && feedCommentViewModelForEvent.isQuickCommentOpened()) {
                feedCommentViewModelForEvent.fetchQuickCommentConfig(feedEntity, squareId); // 获取素材之后，显示评论dialog
                // A LiveData observer also receives the value the LiveData already holds once the
                // owner is active, so the dialog can open before the new fetch finishes.
                feedCommentViewModelForEvent.getQuickCommentWordListLD().observe(owner, new Observer<List<String>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(final List<String> strings) {
                        if (PatchProxy.isSupport(new Object[]{strings}, this, changeQuickRedirect, false, 34056, new Class[]{List.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{strings}, this, changeQuickRedirect, false, 34056, new Class[]{List.class}, Void.TYPE);
                            return;
                        }
                        // Removing the observer before showing means later list updates do not
                        // reopen the dialog; it opens once per click.
                        feedCommentViewModelForEvent.getQuickCommentWordListLD().removeObserver(this);
                        showFeedCommentDialog(owner, feedEntity, context, feedCommentViewModelForEvent, openWithAction, squareId);
                    }
                });
            } else {
                showFeedCommentDialog(owner, feedEntity, context, feedCommentViewModelForEvent, openWithAction, squareId);
            }
        }
    }

    private boolean mIsReviewingCommentContent = false;
    /**
     * Replaced with a fresh draft by showFeedCommentDialog and with the caller's draft by
     * onNewDraftComment; onSendComment fills it in.
     */
    private Comment mCommentDraft;

    private CommentPanelListener mPanelListener;
    private FeedEntity feedEntity;
    /**
     * Owner hash code stamped into CommentPostEvent; onSentResult compares event.fromId with the
     * hash code of the owner passed to it, not with this field.
     */
    private int objectKey;
    /**
     * Run by checkAuthState just before the login screen is started.
     */
    private Runnable mRequestOrientationPortraitRunnable;

    /**
     * If no draft exists yet, one is built from the stored feedEntity, so an entry point must have
     * set that field first. The submitted comment's content, rich text, media, repost and
     * quick-comment fields are copied onto the draft.
     */
    public void onSendComment(Comment comment, Pair<Long, Long> videoPlayDurationPair) {
        if (PatchProxy.isSupport(new Object[]{comment, videoPlayDurationPair}, this, changeQuickRedirect, false, 34051, new Class[]{Comment.class, Pair.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{comment, videoPlayDurationPair}, this, changeQuickRedirect, false, 34051, new Class[]{Comment.class, Pair.class}, Void.TYPE);
            return;
        }

        if (mCommentDraft == null) {
            mCommentDraft = Comment.buildFeedCommentDraft(feedEntity.getUid(), feedEntity.getId());
        }
        mCommentDraft.content = comment.content;
        mCommentDraft.commentRich = comment.commentRich;
        mCommentDraft.commentMediaRich = comment.commentMediaRich;
        mCommentDraft.isRepostToFeed = comment.isRepostToFeed;
        mCommentDraft.repostContent = comment.repostContent;
        mCommentDraft.firstComment = comment.firstComment;
        mCommentDraft.quickComment = comment.quickComment;

        long totalDuration = videoPlayDurationPair.first;
        long viewingDuration = videoPlayDurationPair.second;
        // Durations are copied only when both are positive. For example, the pair (60000, 0)
        // leaves whatever durations the draft already had.
        if (totalDuration > 0 && viewingDuration > 0) {
            mCommentDraft.totalDuration = totalDuration;
            mCommentDraft.viewingDuration = viewingDuration;
        }

        // The comment is posted only when the draft is ready to post and either no panel exists or
        // the panel does not report the content as lacking manual input. The event carries the
        // feed, owner key and square id recorded by the last entry point.
        if (mCommentDraft.meetToPost() && (mCommentInputPanel == null || !mCommentInputPanel.isNoManualInput(comment.content))) {
            mCommentDraft.resetType();
            EventbusUtil.post(new CommentPostEvent(mCommentDraft, this.feedEntity, this.objectKey, this.squareId));
        } else {
            // On rejection, the panel's cover is reset and an empty-content toast is shown;
            // nothing is posted.
            if (null != mCommentInputPanel) {
                mCommentInputPanel.resetCover();
            }
            showToast(R.string.content_is_empty);
        }
    }

    /**
     * Does nothing when context is null, so a toast can be skipped silently before either entry
     * point has run.
     */
    private void showToast(@StringRes int stringRes) {
        if (PatchProxy.isSupport(new Object[]{stringRes}, this, changeQuickRedirect, false, 34053, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{stringRes}, this, changeQuickRedirect, false, 34053, new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (null != context) {
            ToastUtil.showToast(context, context.getString(stringRes));
        }
    }

    /**
     * Acts only when a context has been set and the event's fromId equals the owner's hash code;
     * any status not listed below is ignored.
     */
    public void onSentResult(Object owner, CommentPostStatusEvent event) {
        if (PatchProxy.isSupport(new Object[]{owner, event}, this, changeQuickRedirect, false, 34052, new Class[]{Object.class, CommentPostStatusEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, event}, this, changeQuickRedirect, false, 34052, new Class[]{Object.class, CommentPostStatusEvent.class}, Void.TYPE);
            return;
        }

        // A null owner maps to -1, which the event's fromId must then equal. This local shadows
        // the field of the same name.
        int objectKey = owner == null ? -1 : owner.hashCode();
        if (context != null && event.fromId == objectKey) {
            switch (event.status) {
                case 3: {
                    // 发布成功
                    mCommentInputPanel.dismiss();
                    // Clears the shared link-title cache, shows the success toast, then lets
                    // CommentUtils decide whether to repost the published comment (event.data) to
                    // the feed.
                    LinkTitleCache.getInstance().clear();
                    showToast(R.string.comment_publish_success);
                    CommentUtils.checkAndRepostCommentToFeed(feedEntity, event.data, squareId);
                    if (mCommentCallback != null) {
                        mCommentCallback.run();
                    }
                }
                break;
                // Unlike the other handled statuses, this one only toasts and leaves the panel
                // open.
                case 6: {
                    // 动态已被删除
                    showToast(R.string.sorry_feed_already_delete);
                }
                break;
                case 4:
                case 5: {
                    // 发布失败
                    if (context != null) {
                        mCommentInputPanel.dismiss();
                        String str_comment_publish_fail = context.getString(R.string.comment_publish_fail);
                        // The server message is used when present; otherwise the generic failure
                        // string is shown. A separate no-network string is passed alongside it.
                        String content = TextUtils.isEmpty(event.message) ? str_comment_publish_fail : event.message;
                        GlToastUtil.showFailToast(context, content, context.getString(R.string.comment_publish_fail_by_no_net));
                    }
                }
                break;
                // Dismisses the panel and shows the review-failure toast.
                case 8: {
                    mCommentInputPanel.dismiss();
                    showToast(R.string.env_review_fail);
                }
                break;
                default:
            }
        }
    }

    /**
     * Held softly, so the fragment can be reclaimed under memory pressure and the panel then
     * receives null.
     */
    private SoftReference<Fragment> mFragmentRef;

    public void setFragment(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, changeQuickRedirect, false, 34055, new Class[]{Fragment.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, changeQuickRedirect, false, 34055, new Class[]{Fragment.class}, Void.TYPE);
            return;
        }
        // A null argument keeps the previously stored reference rather than clearing it.
        if (fragment != null) {
            mFragmentRef = new SoftReference<>(fragment);
        }
    }

    /**
     * Returns true for a logged-in user. Otherwise it runs the portrait-orientation runnable, if
     * one is set, before starting the login screen, so login opens after the orientation request.
     */
    public boolean checkAuthState(@NonNull Context context, boolean gameAuthToTip) {
        if (PatchProxy.isSupport(new Object[]{context, gameAuthToTip ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 34054, new Class[]{Context.class, boolean.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, gameAuthToTip ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 34054, new Class[]{Context.class, boolean.class}, Boolean.TYPE);
        }
        boolean logined = RepoHelper.isLogined();
        if (!logined) {
            if (mRequestOrientationPortraitRunnable != null) {
                mRequestOrientationPortraitRunnable.run();
            }
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
        }
        // 未登录时返回传入的 gameAuthToTip
        return logined || gameAuthToTip;
    }

    public void setRequestOrientationPortraitRunnable(Runnable requestOrientationPortraitRunnable) {
        this.mRequestOrientationPortraitRunnable = requestOrientationPortraitRunnable;
    }

    /**
     * Always starts a fresh draft, discarding any draft set by onNewDraftComment, and shows the
     * panel with the guide hint and no reply target. It does not update context, feedEntity,
     * squareId or objectKey; onCommentBtnClicked sets them before calling it, and onSendComment
     * and onSentResult read them.
     */
    public void showFeedCommentDialog(Fragment owner, FeedEntity feedEntity, Context context, FeedCommentViewModel feedCommentViewModelForEvent, int openWithAction, String squareId) {
        if (PatchProxy.isSupport(new Object[]{owner, feedEntity, context, feedCommentViewModelForEvent, new Integer(openWithAction), squareId}, this, changeQuickRedirect, false, 34050, new Class[]{Fragment.class, FeedEntity.class, Context.class, FeedCommentViewModel.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{owner, feedEntity, context, feedCommentViewModelForEvent, new Integer(openWithAction), squareId}, this, changeQuickRedirect, false, 34050, new Class[]{Fragment.class, FeedEntity.class, Context.class, FeedCommentViewModel.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // setAttachedSquareId returns the same panel, which is typed as BaseFeedCommentDialog for
        // the setup calls below.
        BaseFeedCommentDialog baseFeedCommentDialog = createCommentInputPanel().setAttachedSquareId(squareId);
        mCommentDraft = Comment.buildFeedCommentDraft(feedEntity.getUid(), feedEntity.getId());
        baseFeedCommentDialog.enableSaveLastInput(true);
        baseFeedCommentDialog.setDialogStatus(null);
        baseFeedCommentDialog.setFeed(feedEntity);
        baseFeedCommentDialog.setOpenActionWhenShow(openWithAction);
        // Unlike onNewDraftComment, the show call passes the hint string and no reply target or
        // reply id.
        baseFeedCommentDialog.show(context.getString(R.string.feed_comment_guide), null, null, getPanelListener(feedCommentViewModelForEvent, feedEntity.getId()));
    }
}
