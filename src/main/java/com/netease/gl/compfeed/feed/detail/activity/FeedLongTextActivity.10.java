package com.netease.gl.compfeed.feed.detail.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskSceneKt;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.xcrash.Util;

import java.lang.ref.WeakReference;

/**
 * 长文详情的页面类
 */
public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final OnShareParams mOnShareParams = new OnShareParams();
    private TextView mCurrentView;
    private AnimatorSet mCurrentAnimator;

    public @interface StopType {
        int STOP_BY_FINISH = 1;
        int STOP_BY_FEED_FAIL = 2;
        int STOP_BY_WEBVIEW_FAIL = 3;
    }

    @Override
    public void onSendComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37599, new Class[]{Comment.class}, Void.TYPE).isSupported)
            return;
        if (commentDraft == null) {
            commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        }
        commentDraft.content = comment.content;
        commentDraft.commentRich = comment.commentRich;
        commentDraft.commentMediaRich = comment.commentMediaRich;
        commentDraft.repostContent = comment.repostContent;
        commentDraft.isRepostToFeed = comment.isRepostToFeed;
        commentDraft.firstComment = comment.firstComment;
        commentDraft.quickComment = comment.quickComment;

        if (!commentDraft.meetToPost() && mFeedCommentDialog != null && mFeedCommentDialog.isNoManualInput(comment.content)) {
            ToastUtil.showLongToast(this, getString(R.string.content_is_empty));
            if (mFeedCommentDialog != null) {
                mFeedCommentDialog.resetCover();
            }
            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
            return;
        }
        commentDraft.resetType();
        PostCommentStepLogger.logStep(Util.d(""), comment);
        EventbusUtil.post(new CommentPostEvent(commentDraft, feed, hashCode(), squareId));
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37607, new Class[0], Void.TYPE).isSupported)
            return;
        super.onUnAuth();
        reload();
        getFeedCpsConfig();
    }

    @Override
    public void showInBottomTab(IncentiveTaskData taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 37542, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported)
            return;
        if (binding != null) {
            binding.vBottomAction.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING, taskInfo, taskInfo.getTaskVersion(), IncentiveTaskEntryView.TaskEntrySize.SMALL, IncentiveTaskEntryView.TaskEntryStyle.LIGHT, getTaskEntryScene());
            binding.vBottomAction.showIncentiveTaskEntrance(isResume);
        }
    }

    @Override
    public void showIncentiveTaskEntry(IncentiveTaskData taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 37609, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported)
            return;
        if (taskInfo == null) {
            binding.incentiveTaskContainer.setVisibility(View.GONE);
            hideBottomTabIncentiveTask();
        } else {
            updatePageInfoTask(taskInfo.getSquareId());
            if (ITaskSceneKt.shouldShowInBottomTab(this, taskInfo)) {
                binding.incentiveTaskContainer.setVisibility(View.GONE);
                showInBottomTab(taskInfo);
            } else {
                hideBottomTabIncentiveTask();
                binding.incentiveTaskContainer.setVisibility(View.VISIBLE);
                binding.incentiveTaskContainer.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING, taskInfo, taskInfo.getTaskVersion(), IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE, IncentiveTaskEntryView.TaskEntryStyle.DARK, getTaskEntryScene());
                binding.incentiveTaskContainer.onVideoPageLoaded(isResume);
            }
            if (isResume) {
                startTiming();
            }
        }
    }

    public void startAnim(Context context, String tips, ItemQuickCommentView itemQuickComment) {
        if (PatchProxy.proxy(new Object[]{context, tips, itemQuickComment}, this, changeQuickRedirect, false, 37560, new Class[]{Context.class, String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported)
            return;
        if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            mCurrentAnimator.cancel();
        }
        if (mCurrentView != null) {
            binding.rootRl.removeView(mCurrentView);
            mCurrentView.setVisibility(View.GONE);
        }
        mCurrentView = itemQuickComment.getAnimationView(tips);
        RelativeLayout.LayoutParams lq = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lq.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.rootRl.addView(mCurrentView, lq);

        int height = DisplayUtil.getWindowHeight(context)/2;
        mCurrentAnimator = FeedCommentUtil.startAnimation(mCurrentView, 1f, 0f, 0.0f, 0, height, 1f,new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37645, new Class[]{Animator.class}, Void.TYPE).isSupported)
                    return;
                super.onAnimationEnd(animation);
                binding.rootRl.removeView(mCurrentView);
                mCurrentView.setVisibility(View.GONE);
            }
        });
    }

    public void updateTitleFollowBtnState(int state){
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 37589, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        if (!hideFollow) {
            binding.titleFollow.setState(state);
            binding.vFavTips.setFollowStatus(state);
        }
    }

    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener subClickListener) {
            super(subClickListener);
        }

        @Override
        public boolean checkState(int state) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 37696, new Class[]{int.class}, Boolean.TYPE);
            if (result.isSupported)
                return ((Boolean) result.result).booleanValue();
            return checkAuthState(false);
        }
    }

    public static class InnerShareListener implements ShareListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<FeedLongTextActivity> feedLongTextActivityWeakRef;
        WeakReference<ShareOption> shareOptionWeakRef;

        InnerShareListener(FeedLongTextActivity longTextActivity, ShareOption shareOption) {
            feedLongTextActivityWeakRef = new WeakReference<>(longTextActivity);
            shareOptionWeakRef = new WeakReference<>(shareOption);
        }

        @Override
        public void toast(Context context, String message) {
            if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 37699, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
                return;
            ToastUtil.showToast(context, message);
        }

        @Override
        public void preShare(String shortName, String title, String text) {
            if (PatchProxy.proxy(new Object[]{shortName, title, text}, this, changeQuickRedirect, false, 37697, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
                return;
            if (null == feedLongTextActivityWeakRef.get() || null == shareOptionWeakRef.get()) {
                return;
            }

            FeedLongTextActivity activityVM = feedLongTextActivityWeakRef.get();
            ShareOption shareOption = shareOptionWeakRef.get();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(shortName));
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activityVM));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        @Override
        public void postShare(Context context, int socialNetworkType, String socialNetwork, String shortName, String text) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(socialNetworkType), socialNetwork, shortName, text}, this, changeQuickRedirect, false, 37698, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported)
                return;
            if (null == feedLongTextActivityWeakRef.get() || null == shareOptionWeakRef.get()) {
                return;
            }

            FeedLongTextActivity activityVM = feedLongTextActivityWeakRef.get();
            ShareOption shareOption = shareOptionWeakRef.get();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(socialNetwork));
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(socialNetworkType));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activityVM));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

            if (activityVM.mOnShareParams.getShare() != null) {
                activityVM.mOnShareParams.getShare().setSocialNetwork(socialNetwork);
                activityVM.mOnShareParams.getShare().state = socialNetworkType == 1;
                activityVM.mOnShareParams.onSuccess();
            }
        }

        @Override
        public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
            if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 37700, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption byShareOption = shareOptionWeakRef.get();
            if (null != byShareOption.getShareToContactListener()) {
                byShareOption.getShareToContactListener().postShareToContact(shareItem, shareOption);
            }
        }

        @Override
        public void postShareToChatroom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37702, new Class[0], Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption byShareOption = shareOptionWeakRef.get();
            if (null != byShareOption.getShareToContactListener()) {
                byShareOption.getShareToContactListener().postShareToChatroom();
            }
        }

        @Override
        public void postShareMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37701, new Class[0], Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption shareOption = shareOptionWeakRef.get();
            if (null != shareOption.getShareToContactListener()) {
                shareOption.getShareToContactListener().postShareMore();
            }
        }
    }
}
