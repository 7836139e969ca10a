package com.netease.gl.compfeed.feed.detail.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.creation.catalog.trending.event.ScoreRatePostEventOnFeedDetail;
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapFavEvent;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.exoplayer.verticalList.widget.manager.AsyncWidgetVisibleManager;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailTextToImageWidgetVisibleHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.event.AtActivityFinishEvent;
import com.netease.gl.compfeed.feed.event.CircleFeedCpsViewHideEvent;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.music.MusicPlayerHelper;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.viewmodel.MyselfViewModel;
import com.netease.gl.servicecc.LaunchCCLiveRoomParam;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    private IncludeFeedDetailContentBinding contentBinding;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private IncludeFeedDetailContentVideoBinding videoContentBinding = null;
    protected IncludeFeedDetailContentImgBinding imgContentBinding = null;

    private boolean mInitialized = false;
    private static Handler mHandle;
    private EmotionPopupwidow mEmotionPopupwidow;
    private Runnable mShowAnimPopupWindowRunnable;
    private long startTime;

    private MusicPlayerHelper mMusicPlayerHelper = null;

    private GifManager mGifManager;
    // async widget visible
    private final AsyncWidgetVisibleManager asyncWidgetVisibleManager = new AsyncWidgetVisibleManager();

    private final Runnable runnable;

    private FeedDetailTextToImageWidgetVisibleHelper textToImageWidgetVisibleHelper;


    @Override
    public void onClick(View view) {
        ViewClickTracker.track(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37163, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_report || id == R.id.transmit_btn) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            ((ActivityFeedDetailBinding) binding).ivShare.performClick();
        } else if (id == R.id.tv_comment) {
            if (realBinding != null) {
                if (adapter != null) {
                    realBinding.includePager.dataPager.setCurrentItem(0);
                    adapter.resetScrollTop(0);
                }
                if (feed != null && feed.getCommentCount() > 0 && isAppbarExpanded) {
                    realBinding.appBar.setExpanded(false, true);
                } else {
                    ((ActivityFeedDetailBinding) binding).vBottomAction.getTvCommentInput().performClick();
                }
                FeedLogger.log_longfeed_bottom_comment(feedId, 1);
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
            }
        } else if (id == R.id.text_btn) {
            if (adapter != null) {
                adapter.resetScrollTop(realBinding.includePager.dataPager.getCurrentItem());
            }
            realBinding.appBar.setExpanded(true, true);
            FeedLogger.log_longfeed_bottom_comment(feedId, 0);
        } else if (id == R.id.tv_comment_input || id == R.id.comment_btn) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
            } else {
                if (feed != null && feed.isCommentDisabled()) {
                    Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
                } else {
                    commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
                    getCommentDialog().setDialogStatus(null).setFeed(feed).show(getString(R.string.feed_comment_guide), null, null, this);
                    if (feed != null) {
                        FeedLogger.logComment(PageUtils.findPageId(this), feed.getId(), feed.getType());
                    }
                    FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
                }
            }
        } else if (id == R.id.like_btn || id == R.id.tv_like) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            onLike();
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
        } else if (id == R.id.v_tip_follow_btn || id == R.id.title_follow) {
            if (isFollowed) {
                showUnFollowDialog();
            } else {
                onFollow();
            }
        } else if (id == R.id.tv_fav || id == R.id.title_collect) {
            if (this.feed != null) {
                FeedLogger.logFav(PageUtils.findPageId(this), this.feed.getId(), this.feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this),Util.d(""));
            }
            onFavorite();
        } else if (id == R.id.title_avatar) {
            CCLiveEntity ccLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid());
            if (ccLiveEntity == null) {
                HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
                if(this.feed != null){
                    HomePageEnterLogHelper.getInstance().setMomentId(this.feed.getId());
                    HomePageEnterLogHelper.getInstance().setMomentType(this.feed.getType());
                }
                HomePageActivity.start(this, getFeedUid());
            } else {
                LaunchCCLiveRoomParam param = new LaunchCCLiveRoomParam();
                param.setCcLiveEntity(ccLiveEntity);
                param.setMotive(Util.d(""));
                Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(this, param);

                Sdks.serviceCCSdk.ccLogHelper().logCCLiveHandler(PageUtils.findPageId(this), Util.d(""), ccLiveEntity, Util.d(""), Util.d(""));
            }
        } else if (id == R.id.title_avatar_privilege || id == R.id.title_nickname || id == R.id.iv_title_after_name || id == R.id.title_source) {
            HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
            if(this.feed != null){
                HomePageEnterLogHelper.getInstance().setMomentId(this.feed.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(this.feed.getType());
            }
            HomePageActivity.start(this, getFeedUid());
        } else if (id == R.id.iv_share) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
                return;
            }
            if (MinorHelper.isMinorMode()) {
                Sdks.serviceFeedSdk.feedUtil().toastDisableTeenAction();
                return;
            }
            if (feed == null) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            Sdks.serviceShareSdk.share().setShareDialogCheckoutRepostTips(true);
            doShare();
            FeedLogger.logClkMore(Util.d(""), null, feed.getId(), feed.getType());
            FeedLogger.logClkShare(PageUtils.findPageId(this), getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE, feed.getId(), feed.getType());
        } else if (id == R.id.tag_medal) {
            Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d(""));
            String achievementUrl = MyselfViewModel.getAchievementUrl();
            if (!TextUtils.isEmpty(achievementUrl)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this, achievementUrl);
            }
        } else if (id == R.id.video_layout) {
            startVideoStreamActivity();
        } else if (id == R.id.long_text_layout) {
            FeedDetailActivityVM.start(this, feed, FeedLongTextActivity.class);
            FeedLogger.log_view_longfeed(PageUtils.findPageId(this), feedId);
        } else if (id == R.id.repost_textView_content || id == R.id.textView_content || id == R.id.feed_layout) {
            if (feed != null && feed.isRepostFeed() && originFeed != null) {
                FeedDetailActivityVM.start(this, originFeed.getId(), originFeed.getUid());
            }
        } else if (id == R.id.ll_link_content_container) {
            FeedEntity currentFeed = this.feed;
            if (this.feed != null && this.feed.isRepostFeed() && this.feed.getFeedContent().body != null) {
                currentFeed = this.feed.getFeedContent().body.origin;
            }
            FeedContentBodyLink feedLink = null;
            if (currentFeed != null && currentFeed.getFeedContent().body != null && currentFeed.getFeedContent().body.link != null) {
                feedLink = currentFeed.getFeedContent().body.link;
            }
            if (feedLink != null) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.put(Util.d(""), feed.getId());
                JSONObject object = new JSONObject();
                try {
                    object.put(Util.d(""), feedLink.linkUrl);
                    object.put(Util.d(""), feedLink.linkTitle);
                    object.put(Util.d(""), feed.getBodyText());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                builder.put(Util.d(""), object.toString());
                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this, feedLink.linkUrl, feedLink.linkTitle);
            }
        }

        checkEmotionPop();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37101, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        GLActivity.setSystemBarColor(this, getStatusBarColor());
        mContext = this;
        if (!mInitialized && findViewById(R.id.view_stub) != null) {
            mInitialized = true;
            inflateViewStub();
            startTime = System.currentTimeMillis();

            if (null != realBinding) {
                //形成log父页面
                logCurrentFragmentForLog(realBinding.includePager.dataPager);


                Sdks.serviceFeedSdk.topEnterLogHelper().setCurrentActivityType(5);

                if(mGifManager != null) {
                    mGifManager.resume();
                }
            }
        }
        LocationNode locationNode = new LocationNode(Util.d(""));
        Map<String, String> locationNodeParams = new HashMap<>();
        locationNodeParams.put(Util.d(""), Util.d(""));
        locationNode.setParams(locationNodeParams);
        PageLocationUtils.putInfo(binding.getRoot(), locationNode);

    }


    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37107, new Class[0], Void.TYPE).isSupported)
            return;
        asyncWidgetVisibleManager.clear();
        textToImageWidgetVisibleHelper.release();
        if(videoContentBinding != null){
            videoContentBinding.glPlayerReceiver.release();
        }
        if(mMusicPlayerHelper != null){
            mMusicPlayerHelper.onReleaseMusic();
        }
        if (mShowAnimPopupWindowRunnable != null && mHandle != null)
            mHandle.removeCallbacks(mShowAnimPopupWindowRunnable);
        if (mHandle != null)
            mHandle = null;
        if (mEmotionPopupwidow != null && mEmotionPopupwidow.isShowing())
            mEmotionPopupwidow.dismiss();

        if (mGifManager != null) {
            mGifManager.release();
        }
        EventbusUtil.unregister(this);

        if (null != realBinding) {
            realBinding.getRoot().removeCallbacks(runnable);
            realBinding.getRoot().removeCallbacks(afterWindowAttachRunnable);
        }
        super.onDestroy();

        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.deleteAudioRecord();
            mFeedCommentDialog.release();
        }
        for (Disposable disposable : disposableList) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
        if (imgContentBinding != null && imgContentBinding.imageContainer != null) {
            imgContentBinding.imageContainer.clear();
        }
        incentiveTaskTypeHelper.onDestroy(this);
        trySyncImagePosition();
    }

    private Runnable afterWindowAttachRunnable;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScoreRatePostEventOnFeedDetail event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37170, new Class[]{ScoreRatePostEventOnFeedDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null && event.getItemId() != null && !event.getItemId().isEmpty() && event.getScore() != null) {
            if (feedDetailSquareBoardViewModel != null) {
                feedDetailSquareBoardViewModel.postRatingScore(event.getItemId(), event.getScore(), event.getFirstRate());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(U5MapFavEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37171, new Class[]{U5MapFavEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (contentBinding.vU5MapInfo.getVisibility() == View.VISIBLE) {
            contentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feed);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AtActivityFinishEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37169, new Class[]{AtActivityFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.showKeyboard();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CircleFeedCpsViewHideEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37166, new Class[]{CircleFeedCpsViewHideEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event != null && TextUtils.equals(event.getConfigId(), ((ActivityFeedDetailBinding)binding).cpsView.getCurrentConfigId())) {
            ((ActivityFeedDetailBinding)binding).cpsView.setVisibility(View.GONE);
        }
    }
}
