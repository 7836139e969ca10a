package com.netease.gl.compfeed.feed.detail.activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import androidx.annotation.Nullable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.R.ViewIds;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapFavEvent;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicecc.LaunchCCLiveRoomParam;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;

    private EmotionPopupwidow mEmotionPopupwidow;
    private Runnable mEmotionRunable;
    private Handler mHandler;
    private Animation mLoading;

    private boolean hasRefreshData;

    private GlWebViewBase mWebViewCompat;
    private IRegisterHandlerHelper mRegisterHandlerHelper;

    private int tabExposureStartIndex;

    private IncludeFeedDetailLongTextContentBinding mContentBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37537, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        //X5视频播放兼容
        X5WebUtils.compatVideoPlay(this);
        //设置状态栏颜色
        GLActivity.setSystemBarColor(this, getStatusBarColor());

        mContentBinding = binding.includeContent;
        mContentBinding.getRoot().setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);


        initData();
        EventbusUtil.register(this);
        initUI();
        initWebView();
        initListener();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37547, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        refreshFeed();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        logCurrentFragmentForLog(binding.includePager.dataPager);
        if (mWebViewCompat != null) {
            mWebViewCompat.onResume();
        }
        String lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        getDefaultViewModel().getClientEventRepo().postEvent(Util.d(""), feedId, lastGameSquareId);

        if (binding.incentiveTaskContainer.getVisibility() == View.VISIBLE) {
            startTiming();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37549, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        logTab(tabExposureStartIndex, true);
        if (hasRefreshData) {
            saveFeedHistory();
        }
        pauseTiming();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mEmotionPopupwidow != null && mEmotionPopupwidow.isShowing()) {
            mEmotionPopupwidow.dismiss();
        }
        super.onDestroy();
        EventbusUtil.unregister(this);

        X5WebUtils.destroyWebView(mWebViewCompat);
        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.unRegisterHandlers();
        }

        if (mLoading != null) {
            binding.coverLoadingImg.clearAnimation();
        }

        if (mEmotionRunable != null && mHandler != null) {
            mHandler.removeCallbacks(mEmotionRunable);
        }

        incentiveTaskTypeHelper.onDestroy(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(U5MapFavEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37605, new Class[]{U5MapFavEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mContentBinding.vU5MapInfo.getVisibility() == View.VISIBLE) {
            mContentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37600, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event.fromId != hashCode()) {
            return;
        }

        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.dismiss();
        }

        switch (event.status) {

            case 3:
                LinkTitleCache.getInstance().clear();
                ToastUtil.showToast(this, getString(R.string.comment_publish_success));
                Comment data = event.data;
                CommentUtils.checkAndRepostCommentToFeed(feed, data, squareId);
                PushGuideDialogUtils.INSTANCE.tryShowDialog(this, Util.d(""), Util.d(""));
                break;

            case 4:
            case 5:
                String defaultToast = getString(R.string.comment_publish_fail);
                String toast = TextUtils.isEmpty(event.message) ? defaultToast : event.message;
                GlToastUtil.showFailToast(this, toast, getString(R.string.comment_publish_fail_by_no_net));
                break;

            case 8:
                String failMsg = getResources().getString(R.string.env_review_fail);
                ToastUtil.showLongToast(this, failMsg);
                break;

            case 6:
                String msg = getString(R.string.sorry_feed_already_delete);
                ToastUtil.showLongToast(this, msg);
                break;

            default:
                if (!TextUtils.isEmpty(event.message)) {
                    ToastUtil.showLongToast(this, event.message);
                }
                break;


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedObservable observable) {
        if (PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 37594, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }
        FeedEntity feed = observable.feed;
        Comment comment = observable.comment;
        FeedEntity repostFeed = observable.getFeedRepostTarget();
        if (!TextUtils.equals(feed.getId(), this.feed.getId())) {
            if (repostFeed == null || !TextUtils.equals(repostFeed.getId(), this.feed.getId())) {
                return;
            }
        }

        switch (observable.action) {
            case 3:
                if (TextUtils.equals(feed.getId(), feedId)) {
                    this.feed.setType(feed.getType());
                    finish();
                }
                break;
            case 17:
                updateCommentCount(1);
                break;
            case 19:
                if (comment != null && comment.getRecord() != null) {
                    //一次删除一级评论及其子评论，需要累加删除数
                    updateCommentCount((comment.getRecord().getCommentCount() + 1) * -1);
                } else {
                    updateCommentCount(-1);
                }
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
            case 6:
                if (!FeedFavUtil.toastFirstFav(this)) {
                    if (!isFollowed) {
                        binding.vFavTips.show(true);
                    } else {
                        GlToastUtil.showToast(this, getString(R.string.favorite_ok));
                    }
                }
                this.feed.setFav(feed.isFav());
                this.feed.getRecord().setFavCount(feed.getFavCount() + 1);
                updateFav();
                break;
            case 7:
                GlToastUtil.showToast(this, getString(R.string.cancel_favorite_ok));

                this.feed.setFav(feed.isFav());
                this.feed.getRecord().setFavCount(feed.getFavCount() - 1);
                updateFav();
                break;
            case 2:
                updateReportCount(1);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindingRoleChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37604, new Class[]{BindingRoleChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        reload();
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        if (viewId == ViewIds.tv_report || viewId == ViewIds.transmit_btn) {
            binding.ivShare.performClick();
        } else if (viewId == ViewIds.tv_like || viewId == ViewIds.like_btn) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) return;
            if (feed != null) {
                FeedLogger.logLike(PageUtils.findPageId(this), feed.getId(), feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            }
            onLike();
        } else if (viewId == ViewIds.tv_comment_input || viewId == ViewIds.comment_layout) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) return;
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            } else if (feed != null) {
                if (feed.isCommentDisabled()) {
                    Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
                } else {
                    commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
                    getCommentDialog().setFeed(feed).show(null, this);
                    FeedLogger.logComment(PageUtils.findPageId(this), feed.getId(), feed.getType());
                    FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
                }
            }
        } else if (viewId == ViewIds.v_tip_follow_btn || viewId == ViewIds.title_follow) {
            if (isFollowed) {
                showUnFollowDialog();
            } else {
                onFollow();
            }
        } else if (viewId == ViewIds.tv_fav || viewId == ViewIds.title_collect) {
            if (feed != null) {
                FeedLogger.logFav(PageUtils.findPageId(this), feed.getId(), feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            }
            onFavorite();
        } else if (viewId == ViewIds.iv_share || viewId == ViewIds.iv_share_top) {
            if (feed == null) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            doShare();
        } else if (viewId == ViewIds.tv_comment || viewId == ViewIds.comment_btn) {
            if (adapter != null) {
                binding.includePager.dataPager.setCurrentItem(0);
                adapter.resetScrollTop(0);
            }
            boolean hasComments = feed != null && feed.getCommentCount() > 0;
            boolean hasScrolledToTop = !hasComments || !isAppbarExpanded;
            if (hasScrolledToTop) {
                binding.vBottomAction.getTvCommentInput().performClick();
            } else {
                binding.appBar.setExpanded(false, true);
            }
            FeedLogger.log_longfeed_bottom_comment(feedId, 1);
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
        } else if (viewId == ViewIds.text_btn) {
            if (adapter != null) {
                adapter.resetScrollTop(binding.includePager.dataPager.getCurrentItem());
            }
            binding.appBar.setExpanded(true, true);
            FeedLogger.log_longfeed_bottom_comment(feedId, 0);
        } else if (viewId == ViewIds.title_avatar) {
            // 主播在直播时进入直播间，否则进入个人主页
            CCLiveEntity ccLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid());
            if (ccLiveEntity == null) {
                if (feed != null) {
                    HomePageEnterLogHelper.getInstance().setMomentId(feed.getId());
                    HomePageEnterLogHelper.getInstance().setMomentType(feed.getType());
                }
                HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
                HomePageActivity.start(this, getFeedUid());
            } else {
                LaunchCCLiveRoomParam param = new LaunchCCLiveRoomParam();
                param.setCcLiveEntity(ccLiveEntity);
                param.setMotive(Util.d(""));
                Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(this, param);

                Sdks.serviceCCSdk.ccLogHelper().logCCLiveHandler(PageUtils.findPageId(this), Util.d(""), ccLiveEntity, Util.d(""), Util.d(""));
            }
        } else if (viewId == ViewIds.title_avatar_privilege ||
                viewId == ViewIds.title_nickname ||
                viewId == ViewIds.iv_title_after_name ||
                viewId == ViewIds.title_source) {
            if (feed != null) {
                HomePageEnterLogHelper.getInstance().setMomentId(feed.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(feed.getType());
            }
            HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
            HomePageActivity.start(this, getFeedUid());
        } else if (viewId == ViewIds.tv_btn_sort) {
            if (binding != null && binding.includePager.dataPager.getCurrentItem() == 0) {
                FeedDetailFragmentVM commentFragment = adapter.commentFragment;
                if (commentFragment instanceof FeedDetailCommentFragment) {
                    FeedDetailCommentFragment fragment = (FeedDetailCommentFragment) commentFragment;
                    fragment.clickSortBtn();
                    binding.tvBtnSort.setText(fragment.isAddRecommend() ? R.string.comment_sort_recommend : R.string.comment_sort_by_time);
                }
            }
        }

        checkEmotionPop();
    }
}
