package com.netease.gl.compfeed.feed.detail.activity;

import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.Observer;

import reactive.ResultStream;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.event.BlockGroupFeedEvent;
import com.netease.gl.compfeed.feed.event.GroupOperationEvent;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;


    private IncludeFeedDetailContentBinding contentBinding;
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;

    private final AsyncWidgetVisibleManager asyncWidgetVisibleManager = new AsyncWidgetVisibleManager();

    private void initTitleUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37115, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.ivBack.setOnClickListener(view -> this.onClickBack(view));
        binding.ivShare.setVisibility(feed != null && feed.isValidFeed() ? View.VISIBLE : View.GONE);
        binding.ivShare.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot : R.drawable.ic_feed_detail_share_menu);
        binding.ivShare.setOnClickListener(this);
        binding.titleAvatar.setOnClickListener(this);
        binding.ivTitleAfterName.setOnClickListener(this);
        contentBinding.titleSource.setOnClickListener(this);
        binding.titleNickname.setOnClickListener(this);
        binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.titleCollect.setOnClickListener(new CheckAuthStateClickListener(this));
    }

    /**
     * 注册需要异步控制显示的控件
     */
    private void initWidgetVisibleRules() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37123, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        asyncWidgetVisibleManager.clear();
        asyncWidgetVisibleManager.registerWidget(contentBinding.vCircleInfo, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.scoreRankView, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.ivQrCodeInfo, 1);
        asyncWidgetVisibleManager.registerWidget(contentBinding.aiWidget, 1);
    }

    private boolean isTeenMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37149, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!MinorHelper.isMinorMode()) {
            return false;
        }
        FeedEntity feedEntity = this.feed;
        return feedEntity != null && feedEntity.isAnimTypeColumn();
    }

    private void jumpToCircleMedalActivity(String uid, String medalId) {
        if (PatchProxy.proxy(new Object[]{uid, medalId}, this, changeQuickRedirect, false, 37152, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(medalId)) {
            return;
        }
        if (!TextUtils.isEmpty(uid) && uid.equals(RepoHelper.getUid())) {
            CircleMedalActivity.start(this, medalId, false);
        } else {
            CircleMedalActivity.start(this, medalId, uid);
        }
        GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(this));
    }

    /**
     * 调整用户名最大宽度
     * 这里通过预估各个view的宽度来算
     */
    private void applyNickMaxWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37215, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int maxWidth = binding.infoLayout.getMeasuredWidth();
        if (maxWidth > 0) {
            boolean isShowAfterHonor = binding.ivTitleAfterName.getVisibility() == View.VISIBLE;
            int show = DisplayUtil.dip2px(this, 60.0F);
            show += binding.userHonorWidget.getFixWidth();
            if (isShowAfterHonor) {
                show += DisplayUtil.dip2px(this, 20.0F);
            }
            maxWidth = maxWidth - show;
            binding.titleNickname.setMaxWidth(maxWidth);
        }
    }

    /**
     * 音乐播放状态改变
     *
     * @param isPlay 是否播放
     */
    private void updateMusicPlayState(boolean isPlay) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlay ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37218, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (imgContentBinding != null) {
            imgContentBinding.imageContainer.onMusicPlayStateChanged(isPlay);
        }
    }

    private void onCpsConfigLoaded(CircleFeedCpsHelper.CpsConfigWarp cpsConfigWarp) throws Exception {
        if (PatchProxy.proxy(new Object[]{cpsConfigWarp}, this, changeQuickRedirect, false, 37206, new Class[]{CircleFeedCpsHelper.CpsConfigWarp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cpsConfigWarp != null && cpsConfigWarp.getConfigSource() != null) {
            LogUtil.d(CircleFeedCpsHelper.Companion.getTAG(), Util.d("") + squareId + Util.d("") + cpsConfigWarp.getConfigSource().getId());
            binding.cpsView.bindData(null, this, cpsConfigWarp);
        }
    }

    private void onCpsConfigError(Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37205, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.cpsView.setVisibility(View.GONE);
        CircleFeedCpsHelper.Companion.removeConfigWarp(feed.getSquareId());
        LogUtil.d(CircleFeedCpsHelper.Companion.getTAG(), Util.d("") + e.getMessage());
    }

    /**
     * 置顶帖子
     */
    private void topGroupFeed(String externalId, boolean isTop) {
        if (PatchProxy.proxy(new Object[]{externalId, new Byte(isTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37213, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        feedViewModel.topGroupFeed(feedId, externalId, !isTop).observeForever(new Observer<GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37275, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    if (result.isSuccess()) {
                        String message = isTop ? Util.d("") : Util.d("");
                        feed.updateTopStateInGroup(!isTop);
                        ToastUtil.showToast(FeedDetailActivity.this, message);
                        EventbusUtil.post(GroupOperationEvent.TOP(feed));
                        return;
                    }
                    if (result.getResult() != null && !TextUtils.isEmpty(result.getResult().getMessage())) {
                        ToastUtil.showToast(FeedDetailActivity.this, result.getResult().getMessage());
                    }
                }
            }
        });
    }

    /**
     * 精选帖子
     */
    private void handpickGroupFeed(ActionItem handpickItem) {
        if (PatchProxy.proxy(new Object[]{handpickItem}, this, changeQuickRedirect, false, 37212, new Class[]{ActionItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feed != null && feed.feedExternalInfo != null && feed.feedExternalInfo.externalId != null) {
            //精选接口调用
            ResultStream<GLProtoResult> handPickedResult;
            if (feed.isHandpickedInGroup()) {
                handPickedResult = feedViewModel.unHandPickedGroupFeed(feed.feedExternalInfo.externalId, feed.getId());
            } else {
                handPickedResult = feedViewModel.handPickedGroupFeed(feed.feedExternalInfo.externalId, feed.getId());
            }
            Disposable disposable = handPickedResult.compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLProtoResult>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(GLProtoResult result) throws Exception {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37277, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (feed != null && result.isSuccess()) {
                        feed.revertHandpickedInGroup();
                        if (feed.isHandpickedInGroup()) {
                            ToastUtil.showToast(FeedDetailActivity.this, Util.d(""));
                            handpickItem.setImage(R.drawable.ic_group_manage_unessence);
                            handpickItem.setTitle(getString(R.string.group_manage_unessence));
                        } else {
                            ToastUtil.showToast(FeedDetailActivity.this, Util.d(""));
                            handpickItem.setImage(R.drawable.ic_group_manage_essence);
                            handpickItem.setTitle(getString(R.string.group_manage_essence));
                        }
                        EventbusUtil.post(GroupOperationEvent.HANDPICKED(feed));
                    } else {
                        ToastUtil.showToast(FeedDetailActivity.this, result.getMessage());
                    }
                }
            }, new Consumer<Throwable>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void accept(Throwable e) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37279, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        ToastUtil.showToast(FeedDetailActivity.this, R.string.network_error);
                    }
                }
            });
            disposableList.add(disposable);
        } else {
            ToastUtil.showToast(this, R.string.group_feed_error);
        }
    }

    /**
     * 屏蔽帖子
     */
    private void showBlockGroupFeedDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (feed != null && feed.isTopInGroup()) {
            ToastUtil.showToast(this, R.string.group_top_feed_cannot_block);
            return;
        }
        if (feed != null && feed.isHandpickedInGroup()) {
            ToastUtil.showToast(this, R.string.group_handpick_feed_cannot_block);
            return;
        }
        final CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setContent(R.string.ensure_block_group_feed);
        commonDialog.setLeftAction(R.string.game_circle_harry_potter_select_college_dialog_dismiss, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setRightAction(R.string.ensure_block, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                ViewClickTracker.trackClick(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37283, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
                if (feed != null && feed.feedExternalInfo != null && feed.feedExternalInfo.externalId != null) {
                    Disposable disposable = feedViewModel.blockGroupFeed(feed.feedExternalInfo.externalId, feed.getId()).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer<GLProtoResult>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void accept(GLProtoResult result) throws Exception {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37284, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (feed != null && result.isSuccess()) {
                                ToastUtil.showToast(FeedDetailActivity.this, R.string.feed_block_success);
                                EventbusUtil.post(new BlockGroupFeedEvent(feed.getId()));
                            } else {
                                ToastUtil.showToast(FeedDetailActivity.this, result.getMessage());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public void accept(Throwable e) throws Exception {
                            if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 37286, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                ToastUtil.showToast(FeedDetailActivity.this, R.string.network_error);
                            }
                        }
                    });
                    disposableList.add(disposable);
                } else {
                    ToastUtil.showToast(FeedDetailActivity.this, R.string.group_feed_error);
                }
            }
        });
        commonDialog.show();
    }

    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;


        public CheckAuthStateClickListener(View.OnClickListener clickListener) {
            super(clickListener);
        }

        @Override
        public boolean checkState(int viewId) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, changeQuickRedirect, false, 37312, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return checkAuthState(false, squareId);
        }
    }
}
