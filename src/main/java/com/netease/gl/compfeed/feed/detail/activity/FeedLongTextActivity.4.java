package com.netease.gl.compfeed.feed.detail.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailLongTextContentBinding;
import com.netease.gl.compfeed.feed.comment.view.EmotionPopupwidow;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.Collections;
import java.util.List;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding>
        implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean mIsLoadSuccess = false;
    private IncludeFeedDetailLongTextContentBinding mContentBinding;
    private boolean mHasShowEmotionPoup = false;
    private EmotionPopupwidow mEmotionPopupwidow;
    private GlWebViewBase mWebViewCompat;
    // Scroll state that hid the cps view, -1 when it is shown
    private int currentScrollState;

    private static void applyTabFontStyle(int i, TextView textView, boolean z) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), textView, new Byte(z ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37618, new Class[]{Integer.TYPE, TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 26 && textView != null) {
            textView.setFontVariationSettings(z ? Util.d("") : Util.d(""));
        }
    }

    private void onBackClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37624, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        setResult(0);
        finish();
    }

    private void onCloseClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37623, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        setResult(0);
        finish();
    }

    private void onCpsReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37625, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (binding != null) {
            ((ActivityFeedLongTextLayoutBinding) binding).cpsView.setAlphaAnimation(true, false, 0L);
        }

    }

    private void onUnFollowResult(GLProtoResult gLProtoResult) {
        if (PatchProxy.proxy(new Object[]{gLProtoResult}, this, changeQuickRedirect, false, 37615, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gLProtoResult == null || !gLProtoResult.isSuccess()) {
            GlToastUtil.showActionFailToast(this);
            return;
        }
        isFollowed = false;
        updateTitleFollowBtnState(1);
    }

    private void onRefreshFeedResult(GLResult<FeedEntity> gLResult) throws Exception {
        if (PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 37620, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gLResult == null || !gLResult.getResult().isSuccess()) {
            stopLoading(2);
            if (NetworkUtil.isNetAvailable(this)) {
                FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(feedId));
                ToastUtil.showLongToast(this, getString(R.string.feed_already_delete));
                finish();
            }

        } else {
            if (gLResult.getSpecific() == null) {
                stopLoading(2);
                FeedHistoryManager.getInstance().deleteHistory(Collections.singletonList(feedId));
                ToastUtil.showLongToast(this, getString(R.string.feed_already_delete));
                finish();

            } else {
                SocialRecommendReason socialRecommendReason = feed == null ? null : feed.newSocialRecommendReason;
                this.feed = gLResult.getSpecific();
                if (socialRecommendReason != null) {
                    feed.newSocialRecommendReason = socialRecommendReason;
                }
                if (null != feed && !TextUtils.isEmpty(feed.getSquareId())) {
                    squareId = feed.getSquareId();
                }
                feedUid = feed.getUid();
                finishWhenFeedIsInvaild();
                refreshFeedData();
                fetchCommentConfig();
                if (isResume && ((ActivityFeedLongTextLayoutBinding) binding).incentiveTaskContainer.getVisibility() == View.VISIBLE) {
                    startTiming();
                }

            }

        }
        if (((ActivityFeedLongTextLayoutBinding) binding).refreshLayout.isRefreshing()) {
            ((ActivityFeedLongTextLayoutBinding) binding).refreshLayout.setRefreshing(false);
        }
    }

    private void onRefreshFeedError(Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 37619, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        stopLoading(2);
        if (binding != null && ((ActivityFeedLongTextLayoutBinding) binding).refreshLayout.isRefreshing()) {
            ((ActivityFeedLongTextLayoutBinding) binding).refreshLayout.setRefreshing(false);
        }

    }

    private void onScrollStateChanged(boolean z, int i) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect, false, 37614, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.i(CircleFeedCpsHelper.Companion.getTAG(), Util.d("") + z + Util.d("") + i + Util.d("") + currentScrollState + Util.d("") + (!z && currentScrollState == i) + Util.d("") + (z && currentScrollState == -1));
        if (((ActivityFeedLongTextLayoutBinding) binding).cpsView.getVisibility() == View.VISIBLE) {
            if (z) {
                if (currentScrollState == -1) {
                    ((ActivityFeedLongTextLayoutBinding) binding).cpsView.setAlphaAnimation(false, false, 0L);
                }
                currentScrollState = i;
            } else if (currentScrollState == i) {
                ((ActivityFeedLongTextLayoutBinding) binding).cpsView.setAlphaAnimation(true, false, 0L);
                currentScrollState = -1;
            }
        }

    }

    private void onEmotionSelected(String str, ItemQuickCommentView itemQuickCommentView) {
        if (PatchProxy.proxy(new Object[]{str, itemQuickCommentView}, this, changeQuickRedirect, false, 37622, new Class[]{String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported || Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
            return;
        }
        Comment buildFeedCommentDraft = Comment.buildFeedCommentDraft(feed.getUid(), feed.getId());
        buildFeedCommentDraft.content = str + str + str;
        buildFeedCommentDraft.resetType();
        EventbusUtil.post(new CommentPostEvent(buildFeedCommentDraft, feed, hashCode(), squareId));
        startAnim(this, str, itemQuickCommentView);
    }

    private void showEmotionPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37621, new Class[0], Void.TYPE).isSupported && !isFinishing() && !isDestroyed()) {
            mEmotionPopupwidow.show(((ActivityFeedLongTextLayoutBinding) binding).vBottomAction.getTvComment());
            mHasShowEmotionPoup = true;
        }
    }

    private void onUnFollowConfirmed(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{commonDialog, view}, this, changeQuickRedirect, false, 37616, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        commonDialog.dismiss();
        onUnFollow();
    }

    private void onUserHonorClick(String str, String str2, View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{str, str2, view}, this, changeQuickRedirect, false, 37617, new Class[]{String.class, String.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        jumpToCircleMedalActivity(str, str2);
    }

    private void loadContent(FeedEntity feedEntity) {
        if (PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 37570, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }

        if (feedEntity != null)
            FeedLogger.recordCommentFeedType(feedEntity.getType());

        String str;
        String url;
        Media media;
        String title;

        if (feedEntity == null || feedEntity.getFeedContent().body == null) {
            url = null;
            media = null;
            str = null;
            title = null;
        } else {
            FeedContent feedContent = feedEntity.getFeedContent();
            List<Media> mediaList = feedContent.body.medias;

            if (mediaList != null && !mediaList.isEmpty()) {
                media = mediaList.get(0);
                url = mediaList.get(0).url;
                str = mediaList.get(0).bgColor;
            } else {
                media = null;
                str = null;
                url = null;
            }
            title = feedContent.body.title;
        }

        this.binding.feedCardBackgroundLayout.loadData(feedEntity, this);

        showShareMenu(feedEntity != null && feedEntity.isValidFeed());
        this.binding.longTextHeader.setLongTextHeader(media, url, title, str);

        String color = Util.d("");
        if (str != null && !str.isEmpty()) {
            color = str;
        }
        int colorRes = StringColorExtKt.parseToColor(color);


        this.binding.canFeedTouchLayout.setBackground(new ColorDrawable(colorRes));

        this.mContentBinding.aiWidget.checkShow(feedEntity, this, null, false);
        mContentBinding.advertisingView.setData(feedEntity, this);

        if (!mIsLoadSuccess) {
            this.mWebViewCompat.loadUrl(getLongTextUrl(feedId));
            registerJavaAndJsFunc();
        } else {
            stopLoading(1);
        }
        mContentBinding.vCircleInfo.loadData(feedEntity);
        mContentBinding.ivQrCodeInfo.checkAndShowWidget(feedEntity, this);
        boolean showU5MapInfo = feedEntity != null && feedEntity.isRelateU5MapFeed();
        if (showU5MapInfo)
            mContentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feedEntity);
    }

    private void loadInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37577, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (this.feed == null || this.feed.isCommentDisabled() || !needOpenCommentDialog()) {
            return;
        }

        ((ActivityFeedLongTextLayoutBinding) binding).includePager.dataPager.setCurrentItem(0);

        if (isFirstShowKB && this.feed.getCommentCount() == 0 && isAuth) {
            isFirstShowKB = false;
            getCommentDialog().setFeed(this.feed).show(null, this);
        }

    }

    private void loadFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37578, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (getFeedUid() == null || getFeedUid().equals(getDefaultViewModel().getUid())) {
            isFollowed = true;
            hideFollow = true;
            updateMoreActionState();
            return;
        }

        viewModel.isFollowed(getFeedUid()).observe(this, new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable Boolean bool) {
                if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 37664, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
                    return;
                }

                isFollowed = bool != null && bool;
                hideFollow = false;

                updateMoreActionState();
            }

            @Override
            public void onChanged(@Nullable Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 37665, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onChanged((Boolean) obj);
            }
        });
    }

}
