package com.netease.gl.compfeed.feed.detail.activity;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IRegisterHandlerHelper;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import java.util.List;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Handler mHandler;

    private Animation mLoading;
    // 是否加载成功
    private boolean mIsLoadSuccess = false;
    private List<String> mEmotionList;
    private Runnable mEmotionRunable;
    private boolean mIsHover;

    private View mVideoView;
    private IX5WebChromeClient.CustomViewCallback mCallback;
    private View mNormalView;
    private EmotionPopupwidow mEmotionPopupwidow;
    private AnimatorSet mCurrentAnimator;
    private TextView mCurrentView;
    private IncludeFeedDetailLongTextContentBinding mContentBinding;

    private boolean hasRefreshData;

    private final OnShareParams mOnShareParams = new OnShareParams();


    /**
     * WebView
     */
    private GlWebViewBase mWebViewCompat;

    private IRegisterHandlerHelper mRegisterHandlerHelper;

    private void bindFeedDetailSortView() {
        // When a patch supplies this method, its result replaces the body below.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37568, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The sort button shows only on the first page when the feed has at least 5 comments, and
        // is hidden otherwise. Its label follows the comment fragment's current order, recommended
        // or by time.
        if (binding.includePager.dataPager.getCurrentItem() == 0) {
            if (feed.getCommentCount() >= 5) {
                binding.tvBtnSort.setVisibility(View.VISIBLE);
                if (binding != null) {
                    if (adapter == null) {
                        return;
                    }
                    // If there is no adapter or the fragment is of another type, the button stays
                    // visible but its text is not updated.
                    if (!(adapter.commentFragment instanceof FeedDetailCommentFragment)) {
                        return;
                    }
                    FeedDetailCommentFragment commentFragment = (FeedDetailCommentFragment) adapter.commentFragment;

                    binding.tvBtnSort.setText(commentFragment.isAddRecommend() ? R.string.comment_sort_recommend : R.string.comment_sort_by_time);
                }
            } else {
                binding.tvBtnSort.setVisibility(View.GONE);
            }
        } else {
            binding.tvBtnSort.setVisibility(View.GONE);
        }
    }

    /**
     * Both callbacks go through showShareMenu. The flag passed to onHideMenuBtn is not used; it
     * always hides.
     */
    private final SupportMenu supportMenu = new SupportMenu() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onHideMenuBtn(boolean v) {
            if (PatchProxy.proxy(new Object[]{new Byte(v ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37644, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            showShareMenu(false);
        }

        @Override
        public void onShowMenuBtn() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37643, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            showShareMenu(true);
        }
    };

    private final SupportShareMenu supportShareMenu = new SupportShareMenu() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShowShareMenu() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37673, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Showing the share menu reuses the share button's click handling.
            binding.ivShare.performClick();
    }
    };


    /**
     * 引导弹窗相关逻辑
     **/
    private boolean mHasShowEmotionPoup = false;

    private void checkoutCommentLayout(boolean toshow) {

    }

    private final CircleFeedCpsHelper circleFeedCpsHelper = new CircleFeedCpsHelper();

    private final Runnable showCpsViewRunnable = () -> showCpsView();

    private boolean isConsumeMode = false;

    /**
     * -1 means no tab exposure has started yet.
     */
    private int tabExposureStartIndex = -1;

    private long tabExposureTime = -1L;

    private int currentScrollState = -1;

    private void checkEmotionPop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37590, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Once the emotion popup has been shown, no further countdown is scheduled.
        if (mHasShowEmotionPoup) {
            return;
        }
        if (mHandler != null && mEmotionRunable != null) {
            mHandler.removeCallbacks(mEmotionRunable);
            // Removing before posting restarts the 15 s (15 * 1000 = 15000 ms) countdown, so
            // repeated calls delay the popup rather than queueing several copies.
            mHandler.postDelayed(mEmotionRunable, 15 * 1000);
        }
    }


    private void doRepost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a valid auth state nothing is built or started.
        if (!checkAuthState(false)) return;
        // A feed that forbids reposting only shows a toast.
        if (feed != null && feed.isRepostDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableRepost(feed);
            return;
        }
        PostParams params = new PostParams(this);
        FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(4, feed, FeedContentUtil.replaceTagTypeWithOriginalValue(null, false), null, null, null);
        // External info is attached only when the share parameters carry an act id or a refer
        // value.
        if (mOnShareParams != null && (!TextUtils.isEmpty(mOnShareParams.getActId()) || !TextUtils.isEmpty(mOnShareParams.getRefer()))) {
            FeedEntity repostFeed = draftEntity.draftEntity;
            if (repostFeed != null && repostFeed.getFeedContent() != null) {
                draftEntity.draftEntity.getFeedContent().setFeedExternalInfo(new FeedExternalInfo(mOnShareParams.getActId(), mOnShareParams.getRefer(),Util.d("vb+o\n")));
            }
        }
        params.setFeedDraftEntity(draftEntity);
        // Post logging is set up before the activity starts, and the repost log below reads the
        // action id it produces.
        PostFeedLogger.initParams(4, 1);
        params.setInitPostLogParams(true);
        PostFeedActivity.start(params);
        if (feed != null) {
            FeedLogger.logRepost(PageUtils.findPageId(this),
                    feed.getId(), feed.getType(), PostFeedLogger.getActionId());

        }
    }


    // 跳转到指定TAB
    private void followTab() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37569, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (!isLoaded) return;
        if (!needJumpTab()) return;

        // Clearing isLoaded makes the jump happen once per load; later calls stop at the check
        // above until isLoaded is set again.
        isLoaded = false;
        binding.appBar.setExpanded(false, true);
        tabExposureTime = System.currentTimeMillis();
        // Actions 1 and 2 open page 0 and action 3 opens page 1. Action 4 logs exposure for area 1
        // without changing the page. Any other action jumps nowhere and sets the exposure time
        // back to -1.
        switch (enterAction) {
            case 1:
            case 2:
                tabExposureStartIndex = 0;
                binding.includePager.dataPager.setCurrentItem(0);
                CommentLogger.exposure_feed_detail_area(1, feedId, 1, PageUtils.findPageId(this));
                break;
            case 3:
                tabExposureStartIndex = 1;
                binding.includePager.dataPager.setCurrentItem(1);
                CommentLogger.exposure_feed_detail_area(2, feedId, 1, PageUtils.findPageId(this));
                break;
            case 4:
                tabExposureStartIndex = 0;
                CommentLogger.exposure_feed_detail_area(1, feedId, 1, PageUtils.findPageId(this));
                break;
            default:
                tabExposureTime = -1;
                break;
        }
    }

}
