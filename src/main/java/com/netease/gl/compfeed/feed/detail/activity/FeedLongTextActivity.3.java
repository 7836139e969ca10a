package com.netease.gl.compfeed.feed.detail.activity;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.callback.OnFinishCallback;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.GlWebUaProvider;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements
        View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Lets the click through only when the auth state check passes. */
    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener realClickListener) {
            super(realClickListener);
        }

        @Override
        public boolean checkState(int authAction) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(authAction)}, this, CheckAuthStateClickListener.changeQuickRedirect, false, 37696, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            return checkAuthState(false);
        }
    }

    private IX5WebChromeClient.CustomViewCallback mCallback;
    private IncludeFeedDetailLongTextContentBinding mContentBinding;
    private View mVideoView;
    private View mNormalView;
    private GlWebViewBase mWebViewCompat;
    private boolean mIsLoadSuccess = false;
    private final Runnable showCpsViewRunnable;

    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        binding.ivShare.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot : R.drawable.ic_feed_detail_share_menu);
        binding.ivShareTop.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot_white : R.drawable.ic_feed_detail_share_white);
        binding.ivBack.setOnClickListener((view) -> _lambda$initUI$1(view));
        binding.ivBackTop.setOnClickListener((view1)-> _lambda$initUI$2(view1));
        showShareMenu(feed != null && feed.isValidFeed());
        binding.titleAvatar.setOnClickListener(this);
        binding.ivTitleAfterName.setOnClickListener(this);
        mContentBinding.titleSource.setOnClickListener(this);
        binding.titleNickname.setOnClickListener(this);
        binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.titleCollect.setOnClickListener(new CheckAuthStateClickListener(this));
        binding.ivShare.setOnClickListener(this);
        binding.ivShareTop.setOnClickListener(this);
        binding.vFavTips.setFollowClickListener(new CheckAuthStateClickListener(this));
        binding.tvBtnSort.setOnClickListener(this);

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int lastVerticalOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 37691, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                boolean isExpanded = Math.abs(verticalOffset) < binding.appBar.getTotalScrollRange();
                if (isAppbarExpanded != isExpanded) {
                    FeedLongTextActivity.access$900(FeedLongTextActivity.this, isExpanded);
                }
                isAppbarExpanded = isExpanded;
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setEnabled(verticalOffset == 0);
                }
                FeedLongTextActivity.access$1000(FeedLongTextActivity.this);
                // Hide the CPS view while the header is scrolling and show it again after a pause
                if (binding.cpsView.getAlpha() > 0 && Math.abs(verticalOffset - lastVerticalOffset) > 5) {
                    binding.cpsView.setAlphaAnimation(false, false, 0);
                }
                lastVerticalOffset = verticalOffset;
                binding.appBar.removeCallbacks(showCpsViewRunnable);
                binding.appBar.postDelayed(showCpsViewRunnable, 500);
            }
        });

        viewModel.observerDraftComment().observe(this, new Observer<Comment>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable Comment commentDraft) {
                if (PatchProxy.proxy(new Object[]{commentDraft}, this, changeQuickRedirect, false, 37692, new Class[]{Comment.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (commentDraft != null) {
                    FeedLongTextActivity.this.commentDraft = commentDraft;
                    String replyId = !TextUtils.isEmpty(commentDraft.parent) ? FeedLongTextActivity.this.commentDraft.replyId : null;
                    ReplyTarget replyTarget = new ReplyTarget();
                    replyTarget.setRepostContent(commentDraft.repostContent);
                    if (TextUtils.isEmpty(commentDraft.content)) {
                        FeedLongTextActivity.access$1200(FeedLongTextActivity.this, 1);
                    } else {
                        replyTarget.setsHint(commentDraft.content);
                    }
                    getCommentDialog()
                            .setFeed(feed)
                            .show(replyTarget, replyId, FeedLongTextActivity.this);
                }
            }
        });
        logDetailView();
        if (RepoHelper.isLogined()) {
            showPopEmotion();
        }

        binding.refreshLayout.setScrollableView(new View(this) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean canScrollVertically(int direction) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(direction)}, this, changeQuickRedirect, false, 37694, new Class[]{Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (adapter != null) {
                    boolean canScroll = false;
                    if (binding.coordinatorLayout.canScrollVertically(direction)) {
                        canScroll = true;
                    }
                    FeedDetailFragmentVM fragment = adapter.getItemCachedOrNull(binding.includePager.dataPager.getCurrentItem());
                    View recyclerView = fragment != null ? fragment.getRecyclerView() : null;
                    if (recyclerView != null) {
                        if (!canScroll) {
                            canScroll = recyclerView.canScrollVertically(direction);
                        }
                        return canScroll;
                    }
                    return canScroll;
                }
                return false;
            }
        });

        binding.refreshLayout.attachRefresh(this, null);
        binding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37695, new Class[0], Void.TYPE).isSupported) {
                    RefreshModel.Builder builder = RefreshModel.Builder.newBuilder();
                    builder.setPageIndex(binding.includePager.dataPager.getCurrentItem())
                            .setPullDown()
                            .setRefreshing(true);
                    viewModel.setRefreshing(builder.build());
                    FeedLongTextActivity.access$100(FeedLongTextActivity.this);
                }
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mWebViewCompat != null) {
            return;
        }
        mWebViewCompat = Sdks.serviceH5Sdk.provideWebView(this, "", new SimpleWebViewCallbackImpl() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onHideCustomView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37647, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (mCallback != null) {
                    mCallback.onCustomViewHidden();
                    mCallback = null;
                }
                if (mVideoView != null) {
                    if (mVideoView.getParent() != null) {
                        ViewGroup viewGroup = (ViewGroup) mVideoView.getParent();
                        viewGroup.removeView(mVideoView);
                        mContentBinding.webViewContainer.addView(mNormalView);
                    }
                }
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }

            @Override
            public boolean onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{view, callback}, this, changeQuickRedirect, false, 37646, new Class[]{View.class, IX5WebChromeClient.CustomViewCallback.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                ViewGroup viewGroup = (ViewGroup) mWebViewCompat.getParent();
                viewGroup.removeView(mWebViewCompat);
                binding.frameWebVideo.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoView = view;
                mNormalView = mWebViewCompat;
                mCallback = callback;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return true;
            }
        }, GlWebUaProvider.INSTANCE.getArticlePage());
        X5WebUtils.enableFullScreenVideo(mWebViewCompat);
        mWebViewCompat.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 37648, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                    if (behavior instanceof AppBarLayout.Behavior && ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() != 0) {
                        // Nudge the app bar offset after the touch ends so its layout settles
                        mWebViewCompat.postDelayed(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37649, new Class[0], Void.TYPE).isSupported) {
                                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appBar.getLayoutParams();
                                    CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
                                    if (behavior != null) {
                                        ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() + 1);
                                    }
                                }
                            }
                        }, 800);
                    }
                }
                return false;
            }
        });

        mWebViewCompat.setOnFinishCallback(new OnFinishCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String tag) {
                if (!PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 37650, new Class[]{String.class}, Void.TYPE).isSupported) {
                    mIsLoadSuccess = true;
                    FeedLongTextActivity.access$1900(FeedLongTextActivity.this, 1);
                }
            }

            @Override
            public void onFail(String tag) {
                if (!PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 37651, new Class[]{String.class}, Void.TYPE).isSupported) {
                    mIsLoadSuccess = false;
                    FeedLongTextActivity.access$1900(FeedLongTextActivity.this, 3);
                }
            }
        });
        mContentBinding.webViewContainer.addView(mWebViewCompat);
    }

    private void _lambda$getFeedCpsConfig$12(CircleFeedCpsHelper.CpsConfigWarp cpsConfigWarp) throws Exception {
        if (PatchProxy.proxy(new Object[]{cpsConfigWarp}, this, changeQuickRedirect, false, 37613, new Class[]{CircleFeedCpsHelper.CpsConfigWarp.class}, Void.TYPE).isSupported) {
            return;
        }
        if (cpsConfigWarp == null || cpsConfigWarp.getConfigSource() == null) {
            return;
        }
        LogUtil.d(CircleFeedCpsHelper.Companion.getTAG(), Util.d("") + squareId + Util.d("") + cpsConfigWarp.getConfigSource().getId());
        binding.cpsView.bindData(null, this, cpsConfigWarp);
    }

    private void _lambda$getFeedCpsConfig$13(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37612, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        binding.cpsView.setVisibility(View.GONE);
        CircleFeedCpsHelper.Companion.removeConfigWarp(feed.getSquareId());
        LogUtil.d(CircleFeedCpsHelper.Companion.getTAG(), Util.d("") + throwable.getMessage());
    }

    private void jumpToCircleMedalActivity(String squareId, String circleId) {
        if (PatchProxy.proxy(new Object[]{squareId, circleId}, this, changeQuickRedirect, false, 37576, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(circleId)) return;
        boolean isSelf = (!TextUtils.isEmpty(squareId) && squareId.equals(RepoHelper.getUid()));
        if (isSelf) {
            CircleMedalActivity.start(FeedLongTextActivity.this, circleId, false);
        } else {
            CircleMedalActivity.start(FeedLongTextActivity.this, circleId, squareId);
        }
        GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(FeedLongTextActivity.this));
    }
}
