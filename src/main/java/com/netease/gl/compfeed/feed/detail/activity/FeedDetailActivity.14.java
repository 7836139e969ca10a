package com.netease.gl.compfeed.feed.detail.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.emoji.widget.EmojiAppCompatTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.core.VideoCache;
import com.netease.gl.compfeed.exoplayer.core.log.DefaultPlayerLogger;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskSceneKt;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.Like;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceim.business.feed.attach.TimelineAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;

    private EmojiAppCompatTextView mCurrentView;
    private AnimatorSet mCurrentAnimator;
    private VideoCache videoCache;
    private final Runnable runnable;

    public void parseIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 37109, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        from                    = intent.getIntExtra(Util.d(""), 0);
        enterAction             = intent.getIntExtra(Util.d(""), 0);
        entrance                = intent.getStringExtra(Util.d(""));
        resultNo                = intent.getStringExtra(Util.d(""));
        info                    = intent.getStringExtra(Util.d(""));
        reqId                   = intent.getStringExtra(Util.d(""));
        feedId                  = intent.getStringExtra(Util.d(""));
        feedUid                 = intent.getStringExtra(Util.d(""));
        visitLocation           = intent.getStringExtra(Util.d(""));
        feed                    = intent.getParcelableExtra(Util.d(""));
        squareId                = intent.getStringExtra(Util.d(""));
        fromTagSquareId         = intent.getStringExtra(Util.d(""));
        isJumpFromGameCircle    = intent.getBooleanExtra(Util.d(""), false);
        String commentKey = Util.d("");
        if (intent.hasExtra(commentKey)) {
            Comment comment = (Comment) intent.getSerializableExtra(commentKey);
            if (comment != null){
                hightLightComment  = comment;
            }

        }
        String likeKey = Util.d("");
        if (intent.hasExtra(likeKey)) {
            hightLightLike  = (Like) intent.getSerializableExtra(likeKey);
        }

        imagePosition = intent.getIntExtra(Util.d(""), 0);
        playMusic = intent.getBooleanExtra(Util.d(""), false);
    }

    public void setRefresh(boolean showCover){
        if(PatchProxy.proxy(new Object[]{showCover}, this, changeQuickRedirect, false, 37126, new Class[]{boolean.class}, Void.TYPE).isSupported){
            return;
        }
        if (showCover) {
            realBinding.cover.setVisibility(View.VISIBLE);
            realBinding.cover.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    ViewClickTracker.track(view);
                }
            });
            return;
        }
        realBinding.getRoot().postDelayed(runnable,500);
    }

    public boolean shouldProcessVoteFeedEvent(FeedObservable observable){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 37165, new Class[]{FeedObservable.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if(observable == null || observable.feed == null || feed == null){
            return false;
        }
        if(observable.action == 11 || observable.action == 12){
            FeedEntity feedEntity = observable.feed;
            FeedEntity repostFeedEntity = feed.getRepostEntity();
            if(TextUtils.equals(feedEntity.getId(),feed.getId())){
                return true;
            }else if(TextUtils.equals(feedEntity.getId(),repostFeedEntity.getId())){
                return true;
            }
        }
        return false;
    }

    public void showBottomActionViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37113, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ((ActivityFeedDetailBinding) binding).vBottomAction.setVisibility(View.VISIBLE);
    }

    @Override
    public void showInBottomTab(IncentiveTaskData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37203, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported) {
            return;
        }

        if (binding != null) {
            ((ActivityFeedDetailBinding) binding).vBottomAction.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING,
                    data, data.getTaskVersion(),
                    IncentiveTaskEntryView.TaskEntrySize.SMALL, IncentiveTaskEntryView.TaskEntryStyle.LIGHT, getTaskEntryScene());
            ((ActivityFeedDetailBinding) binding).vBottomAction.showIncentiveTaskEntrance(isResume);
        }
    }

    @Override
    public void showIncentiveTaskEntry(IncentiveTaskData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 37202, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            ((ActivityFeedDetailBinding) binding).incentiveTaskContainer.setVisibility(View.GONE);
            hideBottomTabIncentiveTask();
        } else {
            updatePageInfoTask(data.getSquareId());
            boolean newStyle = ITaskSceneKt.shouldShowInBottomTab(this, data);
            if (newStyle) {
                ((ActivityFeedDetailBinding) binding).incentiveTaskContainer.setVisibility(View.GONE);
                showInBottomTab(data);
            } else {
                hideBottomTabIncentiveTask();

                ((ActivityFeedDetailBinding) binding).incentiveTaskContainer.setVisibility(View.VISIBLE);
                ((ActivityFeedDetailBinding) binding).incentiveTaskContainer.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING,
                        data, data.getTaskVersion(),
                        IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE, IncentiveTaskEntryView.TaskEntryStyle.DARK, getTaskEntryScene());
                ((ActivityFeedDetailBinding) binding).incentiveTaskContainer.onVideoPageLoaded(isResume);
            }

            if (isResume) startTiming();

        }
    }

    public void startAnim(Context context, String word, ItemQuickCommentView commentView) {
        if (PatchProxy.proxy(new Object[]{context, word, commentView}, this, changeQuickRedirect, false, 37125, new Class[]{Context.class, String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            mCurrentAnimator.cancel();
        }
        if (mCurrentView != null) {
            ((ActivityFeedDetailBinding) binding).rootRl.removeView(mCurrentView);
            mCurrentView.setVisibility(View.GONE);
        }
        mCurrentView = commentView.getAnimationView(word);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        ((ActivityFeedDetailBinding) binding).rootRl.addView(mCurrentView, params);
        int height = DisplayUtil.getWindowHeight(context);
        mCurrentAnimator = FeedCommentUtil.startAnimation(mCurrentView, 1f, 0.0f, 0f, 0, height / 2, 1.0f, new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if(PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37244, new Class[]{Animator.class}, Void.TYPE).isSupported){
                    return;
                }
                super.onAnimationEnd(animation);
                ((ActivityFeedDetailBinding) binding).rootRl.removeView(mCurrentView);
                mCurrentView.setVisibility(View.GONE);
            }
        });
    }

    public void startVideo(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 37139, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(url)) return;

        getVideoInfo(mediaContent).url = url;
        if (mediaContent != null) {
            Media media = new Media();
            media.url = url;
            media.duration = mediaContent.duration;
        }
        if (videoCache == null) {
            DefaultPlayerLogger defaultPlayerLogger = new DefaultPlayerLogger.Builder().videoRecorder(recorder()).build();
            videoCache = new VideoCache.Builder()
                    .build(getVideoInfo(mediaContent), videoContentBinding.glPlayerReceiver.getPlayerReceiver(), defaultPlayerLogger);
            videoContentBinding.glPlayerReceiver.setVideoCache(videoCache);
        }
        GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(this.hashCode())
                .startVideo(videoCache);
    }

    public void updateTitleFollowBtnState(int state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 37188, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) return;
        ((ActivityFeedDetailBinding) binding).titleFollow.setState(state);
        ((ActivityFeedDetailBinding) binding).vFavTips.setFollowStatus(state);
        adjustNickMaxWidth();
    }

    private Like hightLightLike;
    private Comment hightLightComment;

    public void setImageViewsAnim() {

    }

    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener listener) {
            super(listener);
        }

        @Override
        public boolean checkState(int state) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 37312, new Class[]{int.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return checkAuthState(false, squareId);
        }
    }

    /**
     * 分享回调
     */
    public static class InnerShareOptionCallback implements ShareOption.Callback {
        public static ChangeQuickRedirect changeQuickRedirect;
        String feedId;
        WeakReference<FeedDetailActivity> activityWeakReference;

        InnerShareOptionCallback(FeedDetailActivity activity, String feedId) {
            activityWeakReference = new WeakReference<>(activity);
            this.feedId = feedId;
        }

        @Override
        public void run(String channel) {
            if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 37313, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            ClientEventRepo clientEventRepo = activityWeakReference.get().getDefaultViewModel().getClientEventRepo();
            if (clientEventRepo != null) {
                clientEventRepo.postEventWithShareChannel(feedId, channel);
            }
            FeedEntity feed = new FeedEntity();
            feed.setId(feedId);
            EventbusUtil.post(FeedObservable.CREATOR(10, feed));
        }
    }

    /**
     * 分享到聊天室 和好友
     */
    public static class InnerShareToContactListener implements ShareToContactListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        WeakReference<FeedDetailActivity> activityWeakReference;

        InnerShareToContactListener(FeedDetailActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void postShareToContact(ShareItem item, ShareOption shareOption) {
            if (PatchProxy.proxy(new Object[]{item, shareOption}, this, changeQuickRedirect, false, 37314, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;
            FeedDetailActivity detailActivity = activityWeakReference.get();
            
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(detailActivity.feed);
            IMMessage message = null;
            if (item.type == 3 || item.type == 4 || item.type == 5) {
                message = CustomMessageBuilder.createGameCustomMessage(timelineAttachment, item.contactId, item.sessionType);
            } else if (item.type == 2 || item.type == 1 || item.type == 0) {
                if (item.type != 0
                        || !Sdks.serviceIMSdk.silentHelper().isSilentAction(detailActivity, item.contactId)) {
                    message = CustomMessageBuilder.createCustomMessage(item.contactId, SessionTypeEnum.typeOfValue(item.sessionType), timelineAttachment);
                }
            }

            if (message != null) {
                Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(detailActivity, item.contactId, item.sessionType, message, timelineAttachment,
                        Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(detailActivity, shareOption, item.type == 2));
            }
        }

        @Override
        public void postShareMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37315, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            FeedDetailActivity activity = activityWeakReference.get();
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(activity.feed);
            FeedRouter.router.startChatSelectActivity(activity, timelineAttachment, 33);
        }


        @Override
        public void postShareToChatroom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37316, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (activityWeakReference.get() == null) return;

            FeedDetailActivity activity = activityWeakReference.get();
            TimelineAttachment timelineAttachment = TimelineAttachmentHelper.toTimelineAttachment(activity.feed);
            FeedRouter.router.startChatroomSelectActivity(activity, timelineAttachment, 41);
        }
    }
}
