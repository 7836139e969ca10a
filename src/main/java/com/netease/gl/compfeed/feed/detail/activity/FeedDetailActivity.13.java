package com.netease.gl.compfeed.feed.detail.activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVoteBinding;
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.feed.post.VoteRepostHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.compfeed.post.event.SyncImagePositionEvent;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.helper.GlobalSettingHelper;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.serviceuser.event.follow.FollowActionEvent;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;
    private IncludeFeedDetailContentVoteBinding voteBinding = null;
    private long startTime;
    private GifManager mGifManager;
    private boolean hasSyncedImagePosition = false;
    private MusicPlayerHelper mMusicPlayerHelper = null;
    private int tabExposureStartIndex = 0;
    private boolean hasRefreshData;
    private FeedLogInfo feedLogInfo;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37180, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event.fromId != this.hashCode()) {
            return;
        }
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.dismiss();
        }
        switch (event.status) {
            case 3:
                LinkTitleCache.getInstance().clear();
                if (event.isDefaultUsageType()) {
                    ToastUtil.showToast(FeedDetailActivity.this, getString(R.string.comment_publish_success));
                    Comment data = event.data;
                    CommentUtils.checkAndRepostCommentToFeed(this.feed, data, squareId);
                    PushGuideDialogUtils.INSTANCE.tryShowDialog(this, Util.d(""), Util.d(""));
                }
                break;
            case 4:
            case 5:
                if (event.isDefaultUsageType()) {
                    String string = this.getString(R.string.comment_publish_fail);
                    GlToastUtil.showFailToast(this, !TextUtils.isEmpty(event.message) ? event.message : string, getString(com.netease.gl.compfeed.R.string.comment_publish_fail_by_no_net));
                }
                break;
            case 8:
                if (event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, getResources().getString(com.netease.gl.compfeed.R.string.env_review_fail));
                }
                break;
            case 6:
                if (event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, getString(com.netease.gl.compfeed.R.string.sorry_feed_already_delete));
                }
                break;
            default:
                if (!TextUtils.isEmpty(event.message) && event.isDefaultUsageType()) {
                    ToastUtil.showLongToast(FeedDetailActivity.this, event.message);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncImagePositionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37172, new Class[]{SyncImagePositionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        String feedId = event.getFeedId();
        int currentPosition = event.getPosition();
        if (TextUtils.equals(feedId, getFeedId())) {
            imgContentBinding.imageContainer.setCurrentItem(currentPosition);
            if (mMusicPlayerHelper != null) {
                boolean playBack = Boolean.TRUE.equals(event.getMusicPlay());
                mMusicPlayerHelper.setCanResumePlayback(playBack);
                //如果事件中音乐正在播放 原来的音乐就需要停止播放
                imgContentBinding.imageContainer.setFeedMusicIconState(true, !playBack);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable observable) {
        if (PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 37167, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }
        final FeedEntity feed = observable.feed;
        final Comment comment = observable.comment;
        FeedEntity repostTarget = observable.getFeedRepostTarget();
        if ((feed == null || !(TextUtils.equals(feed.getId(), this.feed.getId()))) && (repostTarget == null || !(TextUtils.equals(repostTarget.getId(), this.feed.getId()))) && !shouldProcessVoteFeedEvent(observable)) {
            return;
        }

        switch (observable.action) {
            case 3: {
                if (feed != null && TextUtils.equals(feed.getId(), this.feedId)) {
                    this.feed.setType(feed.getType());
                    finish();
                }
                break;
            }
            case 2:
                updateReportCount(1);
                break;
            case 4:
                this.feed.setLike(viewModel.getUid(), 1);
                this.feed.getRecord().setLikeCount(this.feed.getRecord().getLikeCount() + 1);
                updateLikeCount();
                break;
            case 5:
                this.feed.setLike(viewModel.getUid(), 2);
                this.feed.getRecord().setLikeCount(this.feed.getRecord().getLikeCount() - 1);
                updateLikeCount();
                break;
            case 17:
                updateCommentCount(1);
                break;
            case 19:
                if (comment != null && comment.getRecord() != null) {
                    updateCommentCount(-(comment.getRecord().getCommentCount() + 1));
                } else {
                    updateCommentCount(-1);
                }
                break;
            case 6:
                if (!FeedFavUtil.toastFirstFav(this)) {
                    if (!isFollowed) {
                        binding.vFavTips.show(true);
                    } else {
                        GlToastUtil.showToast(FeedDetailActivity.this, getString(R.string.favorite_ok));
                    }
                }
                if (feed != null) {
                    this.feed.setFav(feed.isFav());
                    this.feed.getRecord().setFavCount(feed.getFavCount() + 1);
                    binding.vBottomAction.updateFavBtnView(this.feed);
                }
                break;
            case 7:
                GlToastUtil.showToast(FeedDetailActivity.this, getString(R.string.cancel_favorite_ok));
                if (feed != null) {
                    this.feed.setFav(feed.isFav());
                    this.feed.getRecord().setFavCount(feed.getFavCount() - 1);
                    binding.vBottomAction.updateFavBtnView(this.feed);
                }
                break;
            case 11:
            case 12:
                /*
                 * 过滤掉非投票库的事件消息
                 */
                if (voteBinding == null || voteBinding.getRoot().getVisibility() != View.VISIBLE) {
                    break;
                }

                FeedVoteInfo voteInfo = null;

                if (feed != null && feed.hasFeedExtVoteInfo()) {
                    voteInfo = feed.getFeedExt().voteInfo;
                }
                if (feed != null && (feed.isRepostFeed() && feed.getRepostEntity() != null) && feed.getRepostEntity().hasFeedExtVoteInfo()) {
                    voteInfo = feed.getRepostEntity().getFeedExt().voteInfo;
                }
                if (voteInfo == null) {
                    return;
                }
                if (this.feed.hasFeedExtVoteInfo() && (TextUtils.equals(voteInfo.getVoteId(), this.feed.getVoteId()))) {
                    this.feed.getFeedExt().voteInfo = voteInfo;
                }
                //转发voteId和feedId不是关联的
                if (this.feed.isRepostFeed() && (this.feed.getRepostEntity() != null) && this.feed.getRepostEntity().hasFeedExtVoteInfo()) {
                    this.feed.getRepostEntity().getFeedExt().voteInfo = voteInfo;
                }
                voteBinding.voteView.bindData(this.feed, null, this, feedViewModel, disposableList, new ItemActionView.ActionListener() {
                    @Override
                    public void clickLike(View view) {
                    }

                    @Override
                    public void clickComment(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37291, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        View btn;

                        if (binding == null) {
                            btn = null;
                        } else {
                            btn = binding.vBottomAction.getTvCommentInput();
                        }
                        if (btn != null) {
                            btn.performClick();
                        }
                    }

                    @Override
                    public void clickRepost(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37290, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        if (VoteRepostHelper.isVoteView(view) && VoteRepostHelper.isVoted(FeedDetailActivity.this.feed)) {
                            VoteRepostHelper.repostVote(FeedDetailActivity.this, FeedDetailActivity.this.feed);
                        } else {
                            View btn;
                            if (binding == null) {
                                btn = null;
                            } else {
                                //这里是转发按钮
                                btn = binding.vBottomAction.getTvReport();
                            }
                            if (btn != null) {
                                btn.performClick();
                            }
                        }
                    }
                }, true);
                break;
            default:
                break;
        }
        if (imgContentBinding != null && this.feed != null) {
            imgContentBinding.imageContainer.updateFeedRecord(this.feed.getLikes(), this.feed.getRecord());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowActionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37168, new Class[]{FollowActionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.equals(event.uid, getFeedUid())) {
            loadFollow();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        long time = System.currentTimeMillis() - startTime;
        FeedLogInfo info = getFeedLogInfo();
        CardLogger.card_consume(info, time, PageUtils.findPageId(this));
        if (time >= 2_000 && info != null && !String.valueOf(6).equals(info.type) && !String.valueOf(3).equals(info.type)) {
            String gameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
            getDefaultViewModel().getClientEventRepo().postEvent(Util.d(""), feedId, gameSquareId);
        }

        if (videoContentBinding != null) {
            videoContentBinding.glPlayerReceiver.pause();
        }
        if (mMusicPlayerHelper != null) {
            mMusicPlayerHelper.pauseMusic(false);
        }
        if (mGifManager != null) {
            mGifManager.pause();
        }
        logTab(tabExposureStartIndex, true);
        if (hasRefreshData) {
            saveFeedHistory();
        }
        pauseTiming();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37103, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        CardLogger.card_exposure(getFeedLogInfo(), PageUtils.findPageId(this));
        startTime = System.currentTimeMillis();
        if (realBinding != null) {
            logCurrentFragmentForLog(realBinding.includePager.dataPager);
            Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(5);
            if (mGifManager != null) {
                mGifManager.resume();
            }
            if (hasPause()) {
                if (!GlobalSettingHelper.isForbidAutoPlay()) {
                    if (videoContentBinding != null) {
                        videoContentBinding.glPlayerReceiver.restore();
                    }
                }
                resetPause();
            }
        }

        hasSyncedImagePosition = false;
        if (mMusicPlayerHelper != null) {
            mMusicPlayerHelper.onResumePlayback();
        }
        if (binding.incentiveTaskContainer.getVisibility() == View.VISIBLE) {
            startTiming();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.proxy(new Object[]{outState}, this, changeQuickRedirect, false, 37156, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSaveInstanceState(new Bundle());
    }

    @Override
    public void onSendComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37179, new Class[]{Comment.class}, Void.TYPE).isSupported) {
            return;
        }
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
        if (commentDraft.meetToPost() || mFeedCommentDialog == null || !mFeedCommentDialog.isNoManualInput(comment.content)) {
            commentDraft.resetType();
            PostCommentStepLogger.logStep(Util.d(""), comment);
            EventbusUtil.post(new CommentPostEvent(commentDraft, feed, this.hashCode(), getSquareId()));
            return;
        }

        ToastUtil.showLongToast(this, getString(R.string.content_is_empty));
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.resetCover();
        }
        PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));

    }

    public void onStubPostInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37112, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showBottomActionViews();
        setImageViewsAnim();
    }

    @Override
    public void onSuccess(ActionSheetDialog.ActionItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 37196, new Class[]{ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item.action == 1001) {
            finish();
        }
    }

    @Override
    public void onFail(ActionSheetDialog.ActionItem item) {
    }

    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUnAuth();
        refreshFeed();
        getFeedCpsConfig();
    }
}
