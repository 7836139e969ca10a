package com.netease.gl.compfeed.feed.detail.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentTextToImagePublishBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostTextInputActivity;
import com.netease.gl.compfeed.group.helper.GroupManagerHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendReason;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedExtInfo;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.Collections;
import java.util.List;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding>  implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult , ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentBinding contentBinding;
    private IncludeFeedDetailContentTextToImagePublishBinding textToImagePublishBinding = null;
    private EmotionPopupwidow mEmotionPopupwidow;
    private boolean mHasShowEmotionPoup = false;
    private MusicPlayerHelper mMusicPlayerHelper = null;
    // -1 means no scroll state is currently recorded
    private int currentScrollState;

    private void onBlockUserItemClick(ActionItem actionItem) {
        if (PatchProxy.proxy(new Object[] { actionItem }, this, changeQuickRedirect, false, 37210,
                new Class[] { ActionItem.class }, Void.TYPE).isSupported) {
            return;
        }
        GroupManagerHelper.clickBlockUser(this, disposableList,feed,actionItem);
    }

    private void onPlayerReceiverClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 37217,
                new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        startVideoStreamActivity();
    }

    private static void applyTabFontStyle(int tabCode, TextView targetTab, boolean isSelected) {
        if (PatchProxy.proxy(new Object[] { tabCode, targetTab, isSelected ? (byte) 1 : (byte) 0 }, null, changeQuickRedirect, true,
                37224, new Class[] { int.class, TextView.class, boolean.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && targetTab != null) {
            if (isSelected) {
                targetTab.setFontVariationSettings(Util.d(""));
            } else {
                targetTab.setFontVariationSettings(Util.d(""));
            }
        }
    }

    private void onTitleBackClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 37229,
                new Class[] { View.class }, Void.TYPE).isSupported) {
            return;
        }
        setResult(0);
        finish();
    }

    private void onEquipCardClick(CbgEquipInfo cbgInfo, EquipCardView view, View clickedView) {
        ViewClickTracker.trackClick(clickedView);
        if (PatchProxy.proxy(new Object[]{cbgInfo, view, clickedView}, this, changeQuickRedirect, false,
                37220, new Class[]{CbgEquipInfo.class, EquipCardView.class, View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (cbgInfo.equipDetailUrl != null || cbgInfo.equipShareUrl != null) {
            view.toDetailPage(this);
            Sdks.Companion.getCompfeedCbgSdk().cbgLogHelper()
                    .clkFeedLink(PageUtils.findPageId(this));
        }
    }

    private void onFavClick(FeedEntity feed,View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[] { feed,view}, this, changeQuickRedirect, false,
                37219, new Class[] {FeedEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        onFavorite();
        FeedLogger.logFav(
                PageUtils.findPageId(this), feed.getId(), feed.getType(), "");
    }

    private void onAudioPlayToggle(boolean pause) {
        if (PatchProxy.proxy(new Object[]{pause ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 37223, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (mMusicPlayerHelper != null) {
            if (pause) {
                mMusicPlayerHelper.pauseMusic(true);
            } else {
                mMusicPlayerHelper.playMusic();
            }
            updatePageInfo(!pause);
            FeedLogger.clkAudioPlay(PageUtils.findPageId(this), !pause);
        }
    }

    private void onTextToImageVisibilityChange(boolean shouldPopup) {
        if (PatchProxy.proxy(new Object[]{shouldPopup ? (byte) 1 : (byte) 0}, this,
                changeQuickRedirect, false, 37221, new Class[]{boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (shouldPopup) {
            this.textToImagePublishBinding.getRoot().setVisibility(View.VISIBLE);
            FeedLogger.exp_txt_img_entrance();
        } else {
            hideContent(this.textToImagePublishBinding);
        }
        this.contentBinding.layoutContent.requestLayout();
    }

    private void onTextToImageEntranceClick(FeedEntity feedEntity,View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{feedEntity,view}, this, changeQuickRedirect,
                false, 37222, new Class[]{FeedEntity.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        PostTextInputActivity.start(this, feedEntity.getSquareId());
        FeedLogger.clk_txt_img_entrance();
    }

    private void restoreCpsViewAlpha() {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37230, clsArr,
                Void.TYPE).isSupported) {
            return;
        }
        ViewDataBinding viewBinding = binding;
        if (viewBinding != null) {
            ((ActivityFeedDetailBinding) viewBinding).cpsView.setAlphaAnimation(true, false, 0L);
        }
    }

    private void resetInput() {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadInput(false);
    }


    private void onRefreshFeedError(Throwable t) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {Throwable.class};
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 37225,
                clsArr, Void.TYPE).isSupported) {
            return;
        }

        ActivityFeedDetailRealLayoutBinding activityFeedDetailRealLayoutBinding = this.realBinding;
        if (activityFeedDetailRealLayoutBinding != null
                && activityFeedDetailRealLayoutBinding.refreshLayout.isRefreshing()) {
            this.realBinding.refreshLayout.setRefreshing(false);
        }
    }

    private void onScrollStateChanged(boolean close, int systemUiVisibility) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {Boolean.TYPE, Integer.TYPE};
        if (PatchProxy.proxy(new Object[]{close ? (byte) 1 : (byte) 0, Integer.valueOf(systemUiVisibility)}, this, changeQuickRedirect, false, 37207, clsArr, Void.TYPE).isSupported) {
            return;
        }
        String TAG = CircleFeedCpsHelper.Companion.getTAG();
        LogUtil.i(TAG, Util.d("")
                + close + Util.d("")
                + systemUiVisibility + Util.d("")
                + currentScrollState + Util.d("")
                + (!close && currentScrollState == systemUiVisibility) + Util.d("")
                + (close && currentScrollState == -1));
        if (((ActivityFeedDetailBinding) binding).cpsView.getVisibility() == View.VISIBLE) {
            if (close) {
                if (currentScrollState == -1) {
                    ((ActivityFeedDetailBinding) binding).cpsView.setAlphaAnimation(false, false, 0L);
                }
                currentScrollState = systemUiVisibility;
            } else if (currentScrollState == systemUiVisibility) {
                ((ActivityFeedDetailBinding) binding).cpsView.setAlphaAnimation(true, false, 0L);
                currentScrollState = -1;
            }
        }
    }

    private void onEmotionClick(String emoji, ItemQuickCommentView view) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{emoji,view}, this, changeQuickRedirect, false, 37228, new Class[]{
                String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.feed != null) {
            Comment cmt = Comment.buildFeedCommentDraft(this.feed.getUid(), this.feed.getId());
            cmt.content = emoji + emoji + emoji;
            cmt.resetType();
            EventbusUtil.post(new CommentPostEvent(cmt, this.feed,hashCode(),getSquareId()));
            startAnim(this,emoji, view);
        }
    }

    private void onPopEmotionList(List emoticonList) {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{emoticonList}, this, changeQuickRedirect, false, 37227, new Class[]{List.class}, Void.TYPE).isSupported || isFinishing() || isDestroyed()) {
            return;
        }
        mEmotionPopupwidow = EmotionPopupwidow.build(this, emoticonList)
                .setEmotionClickListener((emoji,view)-> onEmotionClick(emoji, view))
                .setNoTouchDuration(10000L);

        if (((ActivityFeedDetailBinding) binding).vBottomAction.getVisibility() == View.VISIBLE) {
            mEmotionPopupwidow.show(((ActivityFeedDetailBinding) binding).vBottomAction);
        }else if(((ActivityFeedDetailBinding) binding).tvQuickReply.getVisibility() == View.VISIBLE){
            mEmotionPopupwidow.show(((ActivityFeedDetailBinding) binding).tvQuickReply);
        }
        mHasShowEmotionPoup = true;
    }

    private void onRefreshFeedResult(GLResult gLPageResult) throws Exception {
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {GLResult.class};
        if (PatchProxy.proxy(new Object[]{gLPageResult}, this, changeQuickRedirect, false, 37226, clsArr, Void.TYPE).isSupported) {
            return;
        }

        if (gLPageResult.getResult().isSuccess()) {
            if (gLPageResult.getSpecific() != null) {

                FeedRecommendReason feedRecommmendReason = (this.feed == null) ? null : this.feed.feedReason;

                FeedExtInfo inc = (this.feed == null) ? null : this.feed.feedExternalInfo;

                SocialRecommendReason newSocialReason = this.feed == null ? null : this.feed.newSocialRecommendReason;

                this.feed = (FeedEntity) gLPageResult.getSpecific();
                if (newSocialReason != null) {
                    this.feed.newSocialRecommendReason = newSocialReason;
                }
                if (this.feed != null) {
                    if (!TextUtils.isEmpty(this.feed.getSquareId())) {
                        this.squareId = this.feed.getSquareId();
                    }
                }
                updatePageInfo();
                if (feedRecommmendReason != null) {
                    FeedEntity feedEntity = this.feed;
                    if (feedEntity != null && feedEntity.feedReason == null) {
                        this.feed.feedReason = feedRecommmendReason;
                    }
                }
                if (inc != null) {
                    FeedEntity feedEntity = this.feed;
                    if (feedEntity != null) {
                        feedEntity.feedExternalInfo = inc;
                    }
                }
                FeedEntity feedEntity = this.feed;
                this.feedUid = feedEntity == null ? null : feedEntity.getUid();
                finishWhenFeedIsInvaild();
                refreshFeedData();
                fetchCommentConfig();
                if (this.isResume && ((ActivityFeedDetailBinding) this.binding).incentiveTaskContainer.getVisibility() == View.VISIBLE) {
                    startTiming();
                }
            } else {
                FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(this.feedId));
                ToastUtil.showLongToast(AppProfile.getContext(),getString(R.string.feed_already_delete));
                finish();
            }
        }
        if (gLPageResult.getResult().getCode() == 808) {
            FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(this.feedId));
            ToastUtil.showLongToast(AppProfile.getContext(),getString(R.string.feed_already_delete));
            finish();
        }
        if (this.realBinding.refreshLayout.isRefreshing()) {
            this.realBinding.refreshLayout.setRefreshing(false);
        }
    }

    private void onUnFollowResult(GLProtoResult gLProtoResult) {
        ChangeQuickRedirect changeQuickRedirect2 = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {GLProtoResult.class};
        boolean z = false;
        if (!PatchProxy.proxy(new Object[]{gLProtoResult}, this, changeQuickRedirect2, false, 37208, clsArr, Void.TYPE).isSupported) {
            if (gLProtoResult != null && gLProtoResult.isSuccess()) {
                z = true;
            }
            if (z) {
                this.isFollowed = false;
                ((ActivityFeedDetailBinding)binding).titleFollow.setState(1);
                ((ActivityFeedDetailBinding)binding).vFavTips.setFollowStatus(1);
                updateTitleFollowBtnState(1);
            } else {
                GlToastUtil.showActionFailToast(this);
            }
            adjustNickMaxWidth();
        }
    }


    private void onUnFollowConfirm(CommonDialog dlg,View view) {
        ViewClickTracker.trackClick(view);
        ChangeQuickRedirect changeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        Class[] clsArr = {CommonDialog.class, View.class};
        if (PatchProxy.proxy(new Object[]{dlg,view}, this, changeQuickRedirect, false, 37209, clsArr, Void.TYPE).isSupported) {
            return;
        }
        dlg.dismiss();
        onUnFollow();
    }

    private void onUserHonorClick(String circleId,String userId,View view) {
        ViewClickTracker.trackClick(view);
        ChangeQuickRedirect qalaChangeQuickRedirect = FeedDetailActivity.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{circleId, userId ,view}, this, qalaChangeQuickRedirect, false, 37216,
                new Class[]{String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        jumpToCircleMedalActivity(circleId, userId);
    }
}
