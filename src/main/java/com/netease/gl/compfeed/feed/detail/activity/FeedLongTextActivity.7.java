package com.netease.gl.compfeed.feed.detail.activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.widget.appbarlayout.BehaviorCompat;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.List;

/**
 *  图文长文
 */
public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IncludeFeedDetailLongTextContentBinding mContentBinding;
    private Animation mLoading;
    private GlWebViewBase mWebViewCompat;
    private boolean mIsHover;//判断悬浪头部底贴是否是在悬浮效果
    private EmotionPopupwidow mEmotionPopupwidow;
    private List<String> mEmotionList;
    private Handler mHandler;
    private Runnable mEmotionRunable;
    private IRegisterHandlerHelper mRegisterHandlerHelper;
    private boolean mIsLoadSuccess = false;//标记webview 渲染是否成功结束

    private boolean hasRefreshData;

    private void refreshFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!mIsLoadSuccess) {
            startLoading();
        }
        addDispose(viewModel.queryFeedAsyncV2Rx(feedId, squareId, fromTagSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> onFeedQueried(result), e -> onFeedQueryFailed(e)));
    }

    private void refreshFeedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mContentBinding.getRoot().setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        loadUserInfo();
        loadContent(feed);
        initTabs();
        initBottomAction();
        updateReportCount(0);
        updateCommentCount(0);
        updateTab(feed);
        loadFollow();
        loadInput();
        getFeedCpsConfig();
        setIncentiveTaskView(feed);

        hasRefreshData = true;

        if (binding != null) {
            binding.getRoot().post(this::saveFeedHistory);
        }


    }

    private void registerJavaAndJsFunc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mRegisterHandlerHelper = mWebViewCompat.registerCommonHandlers(this, null, "");
        mRegisterHandlerHelper.registerWithContainer(this);
    }

    private void setIncentiveTaskView(FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37608, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entity != null && entity.isLongTextFeed()) {
            incentiveTaskTypeHelper.setIncentiveTaskView(this, this);
        } else {
            binding.incentiveTaskContainer.setVisibility(View.GONE);
        }
    }

    private void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.longTextHeader.setVisibility(View.INVISIBLE);
        binding.coverLayout.setVisibility(View.VISIBLE);
        binding.failLayout.setVisibility(View.GONE);
        binding.expectBackLayout.setVisibility(View.GONE);

        binding.coverLoadingLayout.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.setImageResource(R.drawable.ic_large_loading);
        if (mLoading == null) {
            mLoading = AnimationUtils.loadAnimation(this, R.anim.video_loading_anim);
        }
        binding.coverLoadingImg.clearAnimation();
        binding.coverLoadingImg.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.setImageResource(R.drawable.ic_large_loading);
        binding.coverLoadingImg.startAnimation(mLoading);
    }

    private void stopLoading(@StopType int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 37545, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.longTextHeader.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.clearAnimation();
        switch (type) {
            case StopType.STOP_BY_FINISH: {
                binding.coverLayout.setVisibility(View.GONE);
                binding.failLayout.setVisibility(View.GONE);
                binding.coverLoadingLayout.setVisibility(View.GONE);
                binding.expectBackLayout.setVisibility(View.VISIBLE);
                followTab();
                break;
            }
            case StopType.STOP_BY_FEED_FAIL:
            case StopType.STOP_BY_WEBVIEW_FAIL: {
                binding.coverLayout.setVisibility(View.VISIBLE);
                binding.failLayout.setVisibility(View.VISIBLE);
                binding.failTip.setText(NetworkUtil.isNetAvailable(this) ?
                        R.string.load_system_busy_retry : R.string.not_net_tip);
                if (NetworkUtil.isNetAvailable(this)) {
                    binding.failImg.setImageResource(R.drawable.pic_defeat);
                } else {
                    binding.failImg.setImageResource(R.drawable.pic_net_error);
                }
                binding.failRetry.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.onViewClick(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37686, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (type == StopType.STOP_BY_FEED_FAIL) {
                            refreshFeed();
                        } else {
                            reload();
                            mWebViewCompat.loadUrl(getFeedPageUrl(feedId));
                            startLoading();
                        }
                    }
                });

                binding.coverLoadingLayout.setVisibility(View.GONE);
                binding.expectBackLayout.setVisibility(View.GONE);
                break;
            }
            default:
                binding.coverLayout.setVisibility(View.GONE);
                binding.failLayout.setVisibility(View.GONE);
                binding.coverLoadingLayout.setVisibility(View.GONE);
                binding.expectBackLayout.setVisibility(View.GONE);
                break;
        }

    }

    private void reload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37601, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebViewCompat != null && !TextUtils.isEmpty(mWebViewCompat.getUrl())) {
            mWebViewCompat.reload();
        }
    }

    public @interface StopType {
        /**
         * webview正常结束
         */
        int STOP_BY_FINISH = 1;
        /**
         * Feed加载异常
         */
        int STOP_BY_FEED_FAIL = 2;
        /**
         * Webview加载异常
         */
        int STOP_BY_WEBVIEW_FAIL = 3;

    }

    private void showPopEmotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37559, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mEmotionPopupwidow = EmotionPopupwidow
                .build(this, mEmotionList = FeedCommentUtil.getQuickCommentEmojis())
                .setEmotionClickListener(this::onQuickEmotionClicked)
                .setNoTouchDuration(10 * 1000L);

        if (CollectionUtil.isNoEmpty(mEmotionList)) {
            mEmotionRunable = () -> showEmotionPopupIfIdle();
            mHandler = new Handler();
            mHandler.postDelayed(mEmotionRunable, 15 * 1000L);
        }
    }

    private void showShareMenu(Boolean show) {
        if (PatchProxy.proxy(new Object[]{show}, this, changeQuickRedirect, false, 37558, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!show) {
            binding.ivShare.setVisibility(View.GONE);
            binding.ivShareTop.setVisibility(View.GONE);
        } else {
            if (mIsHover) {
                binding.ivShare.setVisibility(View.VISIBLE);
                binding.ivShareTop.setVisibility(View.GONE);
            } else {
                binding.ivShare.setVisibility(View.GONE);
                binding.ivShareTop.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 转换标题
     */
    private void transformToolbar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int[] position = new int[2];
        binding.includeContent.getRoot().getLocationOnScreen(position);
        int top2Visi = binding.statusBar.getMeasuredHeight() + binding.toolbar.getMeasuredHeight();

        boolean contract = position[1] <= top2Visi;
        if (contract == mIsHover) {
            return;
        }

        if (contract) {                   //收缩，标题显示
            mIsHover = true;
            binding.statusBar.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);
            binding.ivBackTop.setVisibility(View.GONE);
            showShareMenu(true);

            binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.color.gl_color_bg_primary_FFFFFF));
            binding.toolbar.getLayoutParams().height = DisplayUtil.dip2px(this, 52.0F);
            binding.toolbar.requestLayout();
        } else {                            //正常展开，无标题
            mIsHover = false;
            binding.statusBar.setVisibility(View.INVISIBLE);
            binding.ivBack.setVisibility(View.GONE);
            binding.ivBackTop.setVisibility(View.VISIBLE);
            showShareMenu(true);

            binding.toolbar.setBackground(ContextCompat.getDrawable(this, R.drawable.sh_game_circle_header_view));
            binding.toolbar.getLayoutParams().height = DisplayUtil.dip2px(this, 68.0F);
            binding.toolbar.requestLayout();
        }
    }

    //滚动监听
    private void setScrollListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = binding.appBar.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
            if (behavior instanceof BehaviorCompat) {
                ((BehaviorCompat) behavior).setOnScrollListener((isHover, verticalOffset) -> onAppBarScrolled(isHover, verticalOffset));
            }
        }
    }

    private void showCommentDialog(boolean isQuickComment) {
        if (PatchProxy.proxy(new Object[]{new Byte(isQuickComment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37582, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (feed != null && feed.isCommentDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
            return;
        }
        commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        FeedCommentDialogV2 dialog = getCommentDialog();
        dialog.setDialogStatus(null);
        dialog.setFeed(feed);
        dialog.show(getString(R.string.feed_comment_guide), null, null, this);
    }

    private void updateCommentCount(int i) {
        if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 37583, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feed != null) {
            feed.getRecord().setCommentCount(feed.getRecord().getCommentCount() + i);
            binding.vBottomAction.updateCommentBtnView(feed);
            updateTab(feed);
        }
    }

    private void updateLikeCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (feed != null) {
            updateTab(feed);
            binding.vBottomAction.updateLikeBtnView(feed, feed.isLike(RepoHelper.getUid()));
        }
    }

    private void updateFav() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37586, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        binding.vBottomAction.updateFavBtnView(feed);
    }

    private void updateMoreActionState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isFollowed) {
            updateTitleFollowBtnState(3);
            binding.titleCollect.setImageResource(feed != null && feed.isFav()
                    ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
        } else {
            updateTitleFollowBtnState(1);
        }
        binding.titleFollow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
    }

    private void updateCommentTabName(CharSequence name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 37540, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        if (name == null) {
            return;
        }
        PageViewInfo info = getSinglePageInfo();
        Param param = info != null ? info.param : null;
        DetailParam detailParam = param instanceof DetailParam ? (DetailParam) param : null;
        if (detailParam != null) {
            detailParam.commentTabName = name.toString();
        }
    }

    private void showUnFollowDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setTitleTextSize(16);
        commonDialog.setLeftTextSize(16);
        commonDialog.setRightTextSize(16);
        commonDialog.removeTitleTextViewStyle();
        commonDialog.setTitle(Util.d(""));
        commonDialog.hideContent(DisplayUtil.dip2px(this, 10.0F));
        commonDialog.setLeftAction(R.string.cancel, null);
        commonDialog.setLeftTextColor(R.color.color_283248_alpha_30);
        commonDialog.setRightAction(Util.d(""), R.color.red_tip, (v) -> onUnFollowConfirmed(commonDialog, v));
        commonDialog.show();
        FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
    }
}
