package com.netease.gl.compfeed.feed.detail.activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.Observer;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.exoplayer.cache.MediaSourceProvider;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayer;
import com.netease.gl.compfeed.exoplayer.core.GLVideoPlayerManager;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailViewLogHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.compfeed.log.FeedDetailVideoLogHelper;
import com.netease.gl.compfeed.post.event.SyncImagePositionEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.widget.appbarlayout.BehaviorCompat;
import com.netease.gl.servicecc.model.CCVideoInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.xcrash.Util;
import java.util.List;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener,
        ConfirmDialogHelper.IOperateResult, FeedDetailShareBar.ShareHelper, ITaskScene {
    private static Handler mHandle;

    private static final long SHOW_POP_DELAY = 10000 * 1;

    private Runnable mShowAnimPopupWindowRunnable;

    private String mFromPageKey = sFromPageKey;
    protected Context mContext;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;

    private IncludeFeedDetailContentBinding contentBinding;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null; //帖子内容-视频模块
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;

    private CCVideoInfo ccVideoInfo;

    private FeedDetailVideoLogHelper videoLogHelper;

    private boolean hasSyncedImagePosition = false;
    private boolean hasRefreshData;
    private boolean init;

    private void refreshFeed() {
        if (realBinding == null) return;
        init = false;
        addDispose(viewModel.queryFeedAsyncV2Rx(feedId, squareId, fromTagSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> _lambda$refreshFeed$4(result), e -> _lambda$refreshFeed$5(e)));
    }

    private void refreshFeedData() {
        initWidgetVisibleRules();
        setDataBinding();
        loadUserInfo();
        refreshScoreBoard();
        loadContent(feed, feed.getType());
        initTabs();
        initBottomAction();
        updateTab(feed);
        loadFollow();
        loadInput(false);
        followTab();
        getFeedCpsConfig();
        setIncentiveTaskView(feed);
        FeedDetailViewLogHelper.getInstance()
                .logFeed(mFromPageKey, PageUtils.findPageId(this), viewModel, feed);
        realBinding.getRoot().post(this::saveFeedHistory);
        hasRefreshData = true;
    }

    private void trySyncImagePosition() {
        if (hasSyncedImagePosition || imgContentBinding == null || TextUtils.isEmpty(getFeedId())) {
            return;
        }
        hasSyncedImagePosition = true;
        int position = imgContentBinding.imageContainer.getCurrentSelectedIndex();
        EventbusUtil.post(new SyncImagePositionEvent(getFeedId(), position, null));
    }

    private void refreshScoreBoard() {
        if (feedDetailSquareBoardViewModel == null || feed == null || !feed.isValidFeed()) return;
        FeedAttributeInfo attribute = null;

        if (feed.attributeInfoList != null) {
            for (int i = 0; i < feed.attributeInfoList.size(); i++) {
                FeedAttributeInfo attr = feed.attributeInfoList.get(i);
                if (attr != null && Util.d("").equals(attr.getType())) {
                    attribute = attr;
                    break;
                }
            }
        }
        if (attribute == null || TextUtils.isEmpty(attribute.getExternalId())) return;
        feedDetailSquareBoardViewModel.fetchScoreRankData(attribute.getExternalId());
    }

    private void showPopEmotion() {
        List quickCommentEmojis = FeedCommentUtil.getQuickCommentEmojis();
        if (!CollectionUtil.isNoEmpty(quickCommentEmojis)) {
            return;
        }
        mShowAnimPopupWindowRunnable = () -> _lambda$showPopEmotion$3(quickCommentEmojis);

        // the quick emoji popup is shown after a delay
        mHandle = new Handler();
        mHandle.postDelayed(mShowAnimPopupWindowRunnable,
                SHOW_POP_DELAY);
    }

    private void updateCommentCount(int count) {
        if (feed == null) return;
        feed.getRecord().setCommentCount(feed.getRecord()
                .getCommentCount() + count);
        updateTab(feed);
        binding.vBottomAction.updateCommentBtnView(feed);
    }

    private void setCommentState(boolean showEnable) {
        binding.vBottomAction.updateCommentBtnState(showEnable,MinorHelper.isMinorMode());
    }

    private void setDataBinding() {
        if (feed == null) return;
        // a repost shows the content of its origin feed
        FeedEntity sourceFeed = (feed.getType() == 4 && feed.getFeedContent().getOrigin() != null)
                ? feed.getFeedContent().getOrigin() : feed;
        ViewStubProxy current;
        switch (sourceFeed.getType()) {
            case 2:
                current = contentBinding.vsContentImg;
                break;
            case 3:
                current = contentBinding.vsContentVideo;
                break;
            case 5:
                current = contentBinding.vsContentGameAchieve;
                break;
            case 6:
                current = contentBinding.vsContentLongText;
                break;
            case 7:
                current = contentBinding.vsContentLink;
                break;
            case 8:
                current = contentBinding.vsContentVcomic;
                break;
            case 10:
                current = contentBinding.vsVoteLayout;
                break;
            case 11:
                current = contentBinding.vsCbgEquipLayout;
                break;
            default:
                current = null;
        }

        if (null != current && (null != current.getViewStub() && !current.isInflated())) {
            current.getViewStub().inflate();
        } else {
            onStubPostInflate();
        }

    }

    private void setPlayIdForLog() {
        if (videoLogHelper == null) return;
        GLVideoPlayer player = GLVideoPlayerManager.INSTANCE.getIdleInstanceOrHijackOne(hashCode());
        player.newCurrentIdForLog();
        String playId = player.getCurrentIdForLog();
        videoLogHelper.setPlayId(playId);
    }

    private void showCommentDialog(boolean showEnable, int openAction) {
        if (feed != null && feed.isCommentDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
            return;
        }
        commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        FeedCommentDialogV2 commentDialog = getCommentDialog();
        commentDialog.setDialogStatus(null);
        commentDialog.setFeed(feed);
        commentDialog.setOpenActionWhenShow(openAction);
        commentDialog.show(getString(R.string.feed_comment_guide), null, null, this);
    }

    private void startPlayer(@NonNull Media mediaContent) {
        if (videoContentBinding == null) return;
        if (!TextUtils.isEmpty(mediaContent.ccVideoInfoUrl)) {
            getDefaultViewModel().getFeedRepo().loadVideoInfo(mediaContent.ccVideoInfoUrl)
                    .observe(this, new Observer<GLResult<CCVideoInfo>>() {
                        @Override
                        public void onChanged(@Nullable GLResult<CCVideoInfo> result) {
                            if (result != null && result.getSpecific() != null) {
                                ccVideoInfo = result.getSpecific();
                                if (result.getSpecific().state < 6) {
                                    videoContentBinding.tvMediaState.setText(R.string.video_has_been_down);
                                    videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                                } else {
                                    videoContentBinding.flMediaState.setVisibility(View.GONE);
                                    String url = MediaSourceProvider.getUrl(result.getSpecific(), mediaContent.url);
                                    startVideo(url);
                                }
                            } else {
                                startVideo(null);
                                videoContentBinding.tvMediaState.setText(R.string.video_load_error);
                                videoContentBinding.flMediaState.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            return;
        }
        if (feed.isCloudMusicVideo() && mediaContent.isCloudMusicUrl()) {
            feedViewModel.getRealCloudMusicVideoUrl(mediaContent.url).observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String url) {
                    mediaContent.url = url;
                    startVideo(url);
                }
            });
        } else {
            startVideo(MediaSourceProvider.appendSourceQueryParameterForCCUrl(mediaContent.url));
        }
    }

    private void startVideoStreamActivity() {
        if (mediaContent == null || TextUtils.isEmpty(mediaContent.url) || videoContentBinding == null) {
            return;
        }
        FeedEntity currentFeed = feed;
        if (feed.isRepostFeed() && originFeed != null) {
            currentFeed = originFeed;
        }

        long currentPosition = videoContentBinding != null ? videoContentBinding.glPlayerReceiver.getCurrentPosition() : 0L;
        String pageKey = PageUtils.getPageKey(this);

        String startSquareId = TextUtils.isEmpty(squareId) && currentFeed != null ? currentFeed.getSquareId() : squareId;
        new GlVideoStreamActivityV2.Starter()
                .feedEntity(currentFeed)
                .fromVideoProgress(currentPosition)
                .ccVideoInfo(ccVideoInfo)
                .fetchMore(true)
                .fromPageKey(pageKey)
                .feedDetailEntrance(Util.d(""))
                .fromCircle(isJumpFromGameCircle)
                .squareId(startSquareId)
                .start(this);
        if (videoContentBinding != null) {
            VideoParamHelper.INSTANCE.pushVideoParam(videoContentBinding.getRoot());
        }
    }

    private void setScrollListener() {
        ViewGroup.LayoutParams layoutParams = realBinding.appBar.getLayoutParams();
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) layoutParams;
            CoordinatorLayout.Behavior behavior = lp.getBehavior();
            if (behavior instanceof BehaviorCompat) {
                ((BehaviorCompat) behavior).setOnScrollListener((z, currentScrollState) -> {
                    _lambda$setScrollListener$23(z, currentScrollState);
                });
            }
        }
    }

    private void showUnFollowDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitleTextSize(16);
        dialog.setLeftTextSize(16);
        dialog.setRightTextSize(16);
        dialog.removeTitleTextViewStyle();
        dialog.setTitle(Util.d(""));
        dialog.hideContent(DisplayUtil.dip2px(this, 10.0F));
        dialog.setLeftAction(R.string.cancel, null);
        dialog.setLeftTextColor(R.color.color_283248_alpha_30);
        dialog.setRightAction(Util.d(""),
                R.color.red_tip, view -> _lambda$showUnFollowDialog$21(dialog, view));
        dialog.show();
        FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
    }

    private void saveToPhone(String imageUrl, String mimeType) {

        RxPermissions rxPermissions = GLPermissionManager.get().inject(this);
        PermissionConfig permissionConfig = new PermissionConfig.Builder()
                .addPermission(Util.d(""))
                .setExplanation(AppProfile.getContext()
                        .getString(R.string.base_permission_storage_single_introduce5)).build();
        rxPermissions.request(new SimpleResultCall() {
            @Override
            public void granted() {
                GLImageLoader.build(FeedDetailActivity.this).saveToPhone(imageUrl, mimeType, null, true);
            }

            @Override
            public void denied(boolean forever) {
                ToastUtil.showToast(mContext, mContext.getString(R.string.libpermission_permission_utils_please_authorize_storage_permissions));
            }
        }, permissionConfig);
    }

    private void setIncentiveTaskView(FeedEntity feedEntity) {
        if (feedEntity != null && feedEntity.isRichFeed()) {
            incentiveTaskTypeHelper.setIncentiveTaskView(this,this);
            return;
        }
        binding.incentiveTaskContainer.setVisibility(View.GONE);
    }
}
