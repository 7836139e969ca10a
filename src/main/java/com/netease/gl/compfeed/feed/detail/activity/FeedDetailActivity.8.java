package com.netease.gl.compfeed.feed.detail.activity;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentCbgEquipBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailViewLogHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.log.video.IVideoRecorder;
import com.netease.gl.compfeed.log.video.NetworkQualityRecorder;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.service.base.widget.SafeSpannableString;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

/**
 * 内容详情
 */
public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected ActivityFeedDetailRealLayoutBinding realBinding = null;
    private boolean isConsumeMode;
    private long tabExposureTime;
    private int tabExposureStartIndex; // 标签曝光时，记下tabIndex。
    private IncludeFeedDetailContentBinding contentBinding; // 内容区域的binding
    private IncludeFeedDetailContentCbgEquipBinding cbgEquipBinding = null; // cbg case 页面
    private IVideoRecorder mVideoRecorder;



    // 内容详情区域记录浏览
    private void logDetailView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37119, new Class[0], Void.TYPE).isSupported) return;
        realBinding.refreshLayout.setTouchListener(new GLRefreshLayout.TouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTouch(boolean isTouching) {
                if (PatchProxy.proxy(new Object[]{new Byte(isTouching ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37281, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isConsumeMode) {
                    isConsumeMode = true;
                }
                LogUtil.d(Util.d(""), isTouching ? Util.d("") : Util.d(""));

                if (tabExposureTime == -1 && !isTouching && realBinding != null) {
                    Rect postExposureRect = new Rect();
                    realBinding.includePager.getRoot().getGlobalVisibleRect(postExposureRect);
                    if (ScreenUtil.screenHeight - postExposureRect.top >= postExposureRect.height() * 2 / 3) {
                        tabExposureTime = System.currentTimeMillis();
                        tabExposureStartIndex = realBinding.includePager.dataPager.getCurrentItem();
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }

                if (realBinding == null || realBinding.includePager.dataPager.getCurrentItem() != 0) {
                    return;
                }
                if (adapter != null && adapter.commentFragment != null && adapter.commentFragment instanceof FeedDetailCommentFragment) {
                    FeedDetailCommentFragment commentFragment = (FeedDetailCommentFragment) adapter.commentFragment;
                    commentFragment.superViewHasTouch = true;
                }

            }
        });
    }

    // 评论区，tab曝光、tab点击。
    private void logTab(int tabIndex, boolean isClickEvent) {
        if (PatchProxy.proxy(new Object[]{new Integer(tabIndex), new Byte(isClickEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37120, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (tabExposureStartIndex == tabIndex) { // 曝光未结束。
            if (tabExposureStartIndex == -1) return;
            if (tabExposureTime != -1) { // 判断是不是已经曝光。
                long duration = System.currentTimeMillis() - tabExposureTime;
                if (duration >= 100L) { // 曝光时间足够
                    CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId, duration, isConsumeMode ? 2 : 1, PageUtils.findPageId(FeedDetailActivity.this));
                }
                if (!isClickEvent) {
                    CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                }
                tabExposureTime = System.currentTimeMillis();
            } else {
                int headViewH = realBinding.tabLayout.getHeight();
                Rect rect = new Rect();
                realBinding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                    tabExposureTime = System.currentTimeMillis();
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }
            }
        } else {
            if (tabExposureStartIndex != -1) {
                // 统计上一个tab的浏览
                if (tabExposureTime == -1) { // 已经曝光结束。
                    int headViewH = realBinding.tabLayout.getHeight();
                    Rect rect = new Rect();
                    realBinding.tabLayout.getGlobalVisibleRect(rect);
                    tabExposureStartIndex = tabIndex;
                    if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                        tabExposureTime = System.currentTimeMillis();
                        if (!isClickEvent) {
                            CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                        }
                    }
                } else { // 上个tab曝光到现在了。
                    long duration = System.currentTimeMillis() - tabExposureTime;
                    if (duration >= 100L) {
                        CommentLogger.consume_feed_detail_area(tabExposureStartIndex + 1, feedId, duration, isConsumeMode ? 2 : 1, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                    tabExposureStartIndex = tabIndex;
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                    tabExposureTime = System.currentTimeMillis();
                }
            } else {
                int headViewH = realBinding.tabLayout.getHeight();
                Rect rect = new Rect();
                realBinding.tabLayout.getGlobalVisibleRect(rect);
                tabExposureStartIndex = tabIndex;
                if (rect.bottom - rect.top >= headViewH * 2 / 3) {
                    tabExposureTime = System.currentTimeMillis();
                    if (!isClickEvent) {
                        CommentLogger.exposure_feed_detail_area(tabExposureStartIndex + 1, feedId, 2, PageUtils.findPageId(FeedDetailActivity.this));
                    }
                }
            }
        }
    }


    // 内容的日志字段转为JSON，没有内容时返回null
    private String log_feed_content_detail_json() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37189, new Class[0], String.class);
        return result.isSupported ? (String) result.result : feed == null ? null : JsonUtil.toJsonString(FeedDetailViewLogHelper.getInstance().getFeedLogMap(this.viewModel, this.feed));
    }

    private void onDelete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37178, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.dialog == null) {
            dialog = new ActionSheetDialog(this);
            dialog.setOnItemClickListener(new DefaultItemClickLister<ActionSheetDialog.ActionItem>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v, int position, ActionSheetDialog.ActionItem actionItem) {
                    if (PatchProxy.proxy(new Object[]{v, new Integer(position), actionItem}, this, changeQuickRedirect, false, 37298, new Class[]{View.class, Integer.TYPE, ActionSheetDialog.ActionItem.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    switch (actionItem.action) {
                        case 0:
                            dialog.dismiss();
                            return;
                        case 10:
                            dialog.dismiss();
                            viewModel.delete(feed).observe(FeedDetailActivity.this, new Observer<GLResult<Boolean>>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                                    if (PatchProxy.proxy(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 37300, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                                        return;
                                    }
                                    if (booleanGLResult.getResult().isSuccess()) {
                                        ToastUtil.showLongToast(FeedDetailActivity.this, getString(R.string.feed_action_del_success));
                                        finish();
                                        return;
                                    }
                                    ToastUtil.showLongToast(FeedDetailActivity.this, getString(R.string.feed_action_del_fail));
                                }
                            });
                            return;
                        default:
                            dialog.dismiss();
                            return;
                    }
                }
            });
        }


        dialog.clearActions();
        dialog.addAction(10, getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary);
        dialog.addAction(0, getString(R.string.cancel));
        dialog.show();
    }

    private void onFavorite() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37177, new Class[0], Void.TYPE).isSupported) return;
        if (isRequestingFavAction) {
            return;
        }
        final boolean isFaved = this.feed.isFav();
        isRequestingFavAction = true;
        LiveData<GLResult<Long>> liveData = this.viewModel.favorite(this.feed);
        liveData.observe(this, new Observer<GLResult<Long>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<Long> aLong) {
                if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 37296, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                isRequestingFavAction = false;
                if (aLong != null && aLong.getResult().isSuccess()) {
                    feed.setFav(!isFaved);
                    ((ActivityFeedDetailBinding) binding).titleCollect.setImageResource(!isFaved ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                    refreshTitleAfterFavorite();
                    if (cbgEquipBinding != null) {
                        int resId = feed.isFav() ? R.drawable.ic_feed_star_fav : R.drawable.ic_feed_star_unfav;
                        cbgEquipBinding.tvFav.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
                    }
                    ((ActivityFeedDetailBinding) binding).vBottomAction.updateFavBtnView(feed);
                    return;
                }
                GlToastUtil.showActionFailToast(FeedDetailActivity.this);
            }
        });
    }

    private void onFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37174, new Class[0], Void.TYPE).isSupported) return;
        ((ActivityFeedDetailBinding) this.binding).titleFollow.setState(2);
        ((ActivityFeedDetailBinding) this.binding).vFavTips.setFollowStatus(2);
        updateTitleFollowBtnState(2);
        final LiveData<GLProtoResult> liveData = this.viewModel.follow(getFeedUid());
        liveData.observe(this, new Observer<GLProtoResult>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLProtoResult glResult) {
                if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 37294, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (glResult != null && glResult.isSuccess()) {
                    isFollowed = true;
                    ((ActivityFeedDetailBinding) binding).titleFollow.setState(3);
                    ((ActivityFeedDetailBinding) binding).vFavTips.setFollowStatus(3);
                    updateTitleFollowBtnState(3);
                } else {
                    ((ActivityFeedDetailBinding) binding).titleFollow.setState(1);
                    ((ActivityFeedDetailBinding) binding).vFavTips.setFollowStatus(1);
                    updateTitleFollowBtnState(1);
                    GlToastUtil.showActionFailToast(FeedDetailActivity.this);
                }
                updateMaxWIdthForNick();
            }

        });
        adjustNickMaxWidth();

        if (feed != null) {
            FeedLogger.log_follow(this, getFeedUid(), feed.getId(), feed.getType(), Util.d(""));
            FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
        }
    }

    private void onLike() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37173, new Class[0], Void.TYPE).isSupported) return;
        if (feed == null || isRequestingLikeAction) return;
        isRequestingLikeAction = true;
        LiveData<GLResult<Boolean>> liveData = viewModel.like(feed);
        liveData.observe(this, new Observer<GLResult<Boolean>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable GLResult<Boolean> booleanGLResult) {
                if (PatchProxy.proxy(new Object[]{booleanGLResult}, this, changeQuickRedirect, false, 37292, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                isRequestingLikeAction = false;
                feed.isLike(viewModel.getUid());
                if (booleanGLResult == null || !booleanGLResult.getResult().isSuccess()) {
                    if (booleanGLResult != null && !TextUtils.isEmpty(booleanGLResult.getResult().getMessage())) {
                        GlToastUtil.showToast(FeedDetailActivity.this, booleanGLResult.getResult().getMessage());
                    } else {
                        GlToastUtil.showActionFailToast(FeedDetailActivity.this);
                    }
                }
            }

        });
        FeedLogger.logLike(PageUtils.findPageId(this), feed.getId(), feed.getType());
    }

    private void onUnFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37176, new Class[0], Void.TYPE).isSupported) return;
        viewModel.unfollow(getFeedUid()).observe(this, this::onUnFollowResult);
    }

    private void preventSelectionCrash() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37121, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Spannable.Factory spannableFactory = new Spannable.Factory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Spannable newSpannable(CharSequence source) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 37304, new Class[]{CharSequence.class}, Spannable.class);
                return result.isSupported ? (Spannable) result.result : new SafeSpannableString(super.newSpannable(source));
            }
        };
        contentBinding.textViewContent.setSpannableFactory(spannableFactory);
        contentBinding.repostTextViewContent.setSpannableFactory(spannableFactory);
        contentBinding.content.setSpannableFactory(spannableFactory);
    }

    private IVideoRecorder recorder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37145, new Class[0], IVideoRecorder.class);
        if (result.isSupported) {
            return (IVideoRecorder) result.result;
        }
        if (mVideoRecorder == null) {
            try {
                mVideoRecorder = NetworkQualityRecorder.create(FeedDetailActivity.this);
            } catch (Exception e) {
                Log.e(Util.d(""), Util.d("") + e.getMessage());
            }
        }

        return mVideoRecorder;
    }

}
