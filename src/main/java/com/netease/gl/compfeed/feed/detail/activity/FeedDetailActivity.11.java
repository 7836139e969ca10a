package com.netease.gl.compfeed.feed.detail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.exoplayer.core.VideoInfo;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

/**
 * Feed detail screen. It wires the app bar, pull-to-refresh, the comment pager and the bottom
 * action bar, and supplies the image-text scene for incentive tasks. Most UI setup is skipped when
 * realBinding is null.
 */
public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener,
        FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;
    private IncludeFeedDetailContentBinding contentBinding;
    private FeedLogInfo feedLogInfo;
    protected Context mContext;
    private AppBarLayout.OnOffsetChangedListener onOffsetChangedListener;
    private UserInfoEntity userInfoEntity;
    private VideoInfo videoInfo;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private final Runnable showCpsViewRunnable;
    private boolean isConsumeMode;

    public boolean isConsumeMode() {
        return isConsumeMode;
    }

    public String getSquareId() {
        return squareId;
    }

    @Override
    public boolean isPublicScene() {
        return isPublicScene;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public boolean isJumpFromGameCircle() {
        return isJumpFromGameCircle;
    }

    public VideoInfo getVideoInfo(@NonNull Media media) {
        // When a loaded patch supports this method, its result is returned and the body below is
        // skipped. The same check opens the other methods here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{media}, this, changeQuickRedirect, false, 37138, new Class[]{Media.class}, VideoInfo.class);
        if (proxy.isSupported) {
            return (VideoInfo) proxy.result;
        }
        // The VideoInfo is built from the first media passed in and cached. Later calls return the
        // same instance whatever media they pass.
        if (videoInfo == null) {
            videoInfo = new VideoInfo(media);
        }
        return videoInfo;
    }

    public FeedLogInfo getFeedLogInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37100, new Class[0], FeedLogInfo.class);
        if (proxy.isSupported) {
            return (FeedLogInfo) proxy.result;
        }
        // Built lazily once the feed has loaded. The method returns null until then, and after
        // that the first built value is kept.
        if (feedLogInfo == null && feed != null) {
            String type = feed != null ? String.valueOf(feed.getType()) : "";

            feedLogInfo = new FeedLogInfo();
            feedLogInfo.id = feed.getId();
            feedLogInfo.type = type;
            // recInfo stays unset when the feed has no recommendation reason.
            if (feed.feedReason != null) {
                feedLogInfo.recInfo = JsonUtil.toJsonString(feed.feedReason);
            }
            feedLogInfo.moment_info = feed.getMomentInfo();
        }
        return feedLogInfo;
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    @NonNull
    public int getLayoutRes() {
        return R.layout.activity_feed_detail;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    @Override
    public IncentiveTaskViewModel getIncentiveTaskViewModel() {
        return incentiveTaskViewModel;
    }

    @Override
    public IncentiveTaskPublisher getIncentiveTaskPublisher() {
        return incentiveTaskPublisher;
    }

    public void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37122, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) {
            return;
        }
        initBinding();
        preventSelectionCrash();
        initTitleUI();
        logDetailView();
        // Create and register the listener only once, so a repeated initUI does not stack
        // duplicate offset listeners.
        if (onOffsetChangedListener == null) {
            onOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

                public static ChangeQuickRedirect changeQuickRedirect;
                // Previous offset, used to measure how far the bar moved between two callbacks.
                int lastVerticalOffset = 0;

                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    if (PatchProxy.proxy(new Object[]{appBarLayout, verticalOffset}, this, changeQuickRedirect, false, 37305, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (realBinding == null) {
                        return;
                    }
                    // The two flags are exact opposites. With a scroll range of 300, an offset of
                    // -120 means expanded, and -300 means collapsed.
                    isAppbarExpanded = Math.abs(verticalOffset)
                            < realBinding.appBar.getTotalScrollRange();

                    // Only fully expanded (offset 0) allows a pull. The enabled state is left
                    // alone during a refresh so an active refresh is not switched off mid-way.
                    if (!realBinding.refreshLayout.isRefreshing()) {
                        realBinding.refreshLayout.setEnabled(verticalOffset == 0);
                    }

                    isAppbarCollapse = Math.abs(verticalOffset)
                            >= realBinding.appBar.getTotalScrollRange();

                    // Hide the CPS view while the app bar scrolls noticeably; it is shown again after a delay
                    if (binding.cpsView.getAlpha() > 0 && Math.abs(verticalOffset - lastVerticalOffset) > 5) {
                        binding.cpsView.setAlphaAnimation(false, false, 0);
                    }
                    lastVerticalOffset = verticalOffset;
                    // Remove the pending show before posting it again, so only one is queued. The
                    // CPS view then reappears 500 ms after the last offset change rather than
                    // after the first.
                    realBinding.appBar.removeCallbacks(showCpsViewRunnable);
                    realBinding.appBar.postDelayed(showCpsViewRunnable, 500);
                }
            };
            realBinding.appBar.addOnOffsetChangedListener(onOffsetChangedListener);
        }

        // Collapse the app bar with animation after 500 ms so the tab pager is brought into view.
        if (needJumpTab()) {
            realBinding.appBar.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37306, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    realBinding.appBar.setExpanded(false, true);
                }
            }, 500);
        }

        viewModel.observeRefresh().observe(this, new Observer<RefreshModel>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable RefreshModel refreshModel) {
                if (PatchProxy.proxy(new Object[]{refreshModel}, this, changeQuickRedirect, false, 37307, new Class[]{RefreshModel.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (refreshModel == null) {
                    return;
                }
                // Only the end of a refresh is handled here. A model with refreshing still true
                // leaves the spinner running.
                if (!refreshModel.refreshing) {
                    realBinding.refreshLayout.setRefreshing(false);
                }
            }
        });

        realBinding.includePager.nestedScrollView.setBackground(SkinUtils.getDrawable(this, R.color.bgColorPrimary));

        realBinding.refreshLayout.setScrollableView(new View(mContext) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically(int direction) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 37309, new Class[]{Integer.TYPE}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }

                // With no adapter yet, report that nothing can scroll.
                if (adapter == null) {
                    return false;
                }

                // Report scrollable if either the coordinator can still scroll or the current
                // page's list can. If the current page has no cached fragment or list, only the
                // coordinator decides.
                boolean res = realBinding.coordinatorLayout.canScrollVertically(direction);
                int currentItem = realBinding.includePager.dataPager.getCurrentItem();
                FeedDetailFragmentVM feedCommentFragment = adapter.getItemCachedOrNull(currentItem);
                View recyclerView = feedCommentFragment != null ? feedCommentFragment.getRecyclerView() : null;
                if (recyclerView != null) {
                    if (!res) {
                        res = recyclerView.canScrollVertically(direction);
                    } else {
                        res = true;
                    }
                }

                return res;
            }
        });
        realBinding.refreshLayout.attachRefresh(this, null);
        realBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37310, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The refresh is tagged with the pager page currently shown. The model is
                // published before refreshFeed is called.
                RefreshModel.Builder builder = RefreshModel.Builder.newBuilder();
                builder.setPageIndex(realBinding.includePager.dataPager.getCurrentItem())
                        .setPullDown()
                        .setRefreshing(true);
                viewModel.setRefreshing(builder.build());
                refreshFeed();
            }

            @Override
            public void onPullDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 37311, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any positive pull distance counts as a refresh gesture, and zero clears it.
                setRefresh(distance > 0);
            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        viewModel.observerDraftComment().observe(this, new Observer<Comment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Comment comment) {
                if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37242, new Class[]{Comment.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (comment == null) {
                    return;
                }
                commentDraft = comment;
                // A reply id is only passed on when the draft has a parent comment; otherwise the
                // dialog gets null.
                String replyId = !TextUtils.isEmpty(comment.parent) ? commentDraft.replyId : null;
                ReplyTarget replyTarget = new ReplyTarget();
                replyTarget.setRepostContent(comment.repostContent);
                // An empty draft falls back to the default input hint. A second-level draft is put
                // back as text, and any other draft text is shown only as the hint.
                if (TextUtils.isEmpty(comment.content)) {
                    setCommentInputHint(1);
                } else if (comment.isSecondLevel) {
                    replyTarget.setContent(comment.content);
                } else {
                    replyTarget.setsHint(comment.content);
                }
                getCommentDialog().setFeed(feed)
                        .show(replyTarget, replyId, FeedDetailActivity.this);
            }
        });
        realBinding.includePager.dataPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The emotion popup is offered only to logged-in users.
        if (RepoHelper.isLogined()) {
            showPopEmotion();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (realBinding == null) {
            return;
        }
        // Report and comment clicks go straight to this activity. Like, favourite, comment input
        // and follow pass through the auth check first.
        binding.vBottomAction.getTvReport().setOnClickListener(this);
        binding.vBottomAction.getTvComment().setOnClickListener(this);
        binding.vBottomAction.getTvLike().setOnClickListener(new CheckAuthStateClickListener(this));
        binding.vBottomAction.getTvFav().setOnClickListener(new CheckAuthStateClickListener(this));
        binding.vBottomAction.getTvCommentInput().setOnClickListener(new CheckAuthStateClickListener(this));
        contentBinding.feedLayout.setOnClickListener(this);
        contentBinding.content.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.textViewContent.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.textViewContent.setOnClickListener(this);
        contentBinding.repostTextViewContent.setOnTouchListener(LinkMovement.getInstance());
        contentBinding.repostTextViewContent.setOnClickListener(this);
        binding.vFavTips.setFollowClickListener(new CheckAuthStateClickListener(this));
    }

    @Override
    public void onAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37154, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After authentication, reload the feed, the input state and the CPS config so they
        // reflect the signed-in user.
        super.onAuth();
        refreshFeed();
        loadInput(true);
        getFeedCpsConfig();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 37190, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Image picker results reach the comment dialog only while it is showing; otherwise only
        // the base class sees them.
        if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
            mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
        }
    }

    /**
     * Click wrapper that forwards to the activity only when checkState passes.
     */
    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener l) {
            super(l);
        }

        @Override
        public boolean checkState(int id) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 37312, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return (Boolean) proxy.result;
            }
            // The auth check is made against the current squareId and decides whether the wrapped
            // click goes through.
            return checkAuthState(false, squareId);
        }
    }

    @Override
    public void hideBottomTabIncentiveTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // binding can still be null here, so hiding the entrance is skipped in that case.
        if (binding != null) {
            binding.vBottomAction.hideIncentiveTaskEntrance();
        }
    }

    @Override
    public IncentiveTaskEntryView.TaskEntryScene getTaskEntryScene() {
        return IncentiveTaskEntryView.TaskEntryScene.IMAGE_TEXT_PAGE;
    }
}
