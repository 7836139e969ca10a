package com.netease.gl.compfeed.feed.detail.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.CompFeedRouter;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.list.sub.circle.helper.CircleFeedCpsHelper;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CircleFeedCpsHelper circleFeedCpsHelper = new CircleFeedCpsHelper();

    public class CheckAuthStateClickListener extends ClickInterceptor {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CheckAuthStateClickListener(View.OnClickListener listener) {
            super(listener);
        }

        @Override
        public boolean checkState(int viewResId) {
            ChangeQuickRedirect changeQuickRedirect = CheckAuthStateClickListener.changeQuickRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(viewResId)}, this, changeQuickRedirect, false, 37696, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return FeedLongTextActivity.this.checkAuthState(false);
        }
    }

    private void initBottomAction() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37566, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        updateLikeCount();
        updateReportCount(0);
        updateCommentCount(0);
        updateFav();
    }

    private void initListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37563, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        ((ActivityFeedLongTextLayoutBinding) this.binding).vBottomAction.getTvReport().setOnClickListener(this);
        ((ActivityFeedLongTextLayoutBinding) this.binding).vBottomAction.getTvComment().setOnClickListener(new CheckAuthStateClickListener(this));
        ((ActivityFeedLongTextLayoutBinding) this.binding).vBottomAction.getTvCommentInput().setOnClickListener(new CheckAuthStateClickListener(this));
        ((ActivityFeedLongTextLayoutBinding) this.binding).vBottomAction.getTvLike().setOnClickListener(new CheckAuthStateClickListener(this));
        ((ActivityFeedLongTextLayoutBinding) this.binding).vBottomAction.getTvFav().setOnClickListener(new CheckAuthStateClickListener(this));
        ((ActivityFeedLongTextLayoutBinding) this.binding).titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
    }

    private void initTabs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37567, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (this.adapter != null) {
            return;
        }
        this.adapter = new FeedDetailAdapter(getSupportFragmentManager(), this.feed, this.isJumpFromGameCircle, this.squareId);
        if (isSelf()) {
            this.adapter.setTabCount(3);
            ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.setVisibility(0);
            ((ActivityFeedLongTextLayoutBinding) this.binding).tvCommentCount.setVisibility(8);
        } else {
            this.adapter.setTabCount(1);
            ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.setVisibility(8);
            ((ActivityFeedLongTextLayoutBinding) this.binding).tvCommentCount.setVisibility(0);
        }
        ((ActivityFeedLongTextLayoutBinding) this.binding).includePager.dataPager.setAdapter(this.adapter);
        ((ActivityFeedLongTextLayoutBinding) this.binding).includePager.dataPager.setOffscreenPageLimit(3);
        ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.setOnTabStyleChangedListener((position, textView, selected) -> onTabStyleChanged(position, textView, selected));
        ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.setupWithViewPager(((ActivityFeedLongTextLayoutBinding) this.binding).includePager.dataPager);
        ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.showIndicator(false);
        ((ActivityFeedLongTextLayoutBinding) this.binding).includePager.dataPager.setCurrentItem(0);
        ((ActivityFeedLongTextLayoutBinding) this.binding).includePager.dataPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int i) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 37652, new Class[]{Integer.TYPE}, Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                CharSequence pageTitle = FeedLongTextActivity.this.adapter.getPageTitle(i);
                FeedLongTextActivity.this.sendPageSelectedBroadCast(pageTitle);
                FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                feedLongTextActivity.logCurrentFragmentForLog(((ActivityFeedLongTextLayoutBinding) feedLongTextActivity.binding).includePager.dataPager);
                FeedLongTextActivity.this.loadFeedInteractData(i, false);
                FeedLongTextActivity.this.sendLoadCommentListBrocast();
                FeedDetailLogger.clkInteractTab(PageUtils.findPageId(FeedLongTextActivity.this));
            }
        });
        bindFeedDetailSortView();
    }

    private void initData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37550, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        Intent intent = Sdks.serviceIntentSdks.after(getIntent());
        this.from = intent.getIntExtra(Util.d(""), 0);
        this.enterAction = intent.getIntExtra(Util.d(""), 0);
        this.entrance = intent.getStringExtra(Util.d(""));
        this.resultNo = intent.getStringExtra(Util.d(""));
        this.info = intent.getStringExtra(Util.d(""));
        this.reqId = intent.getStringExtra(Util.d(""));
        this.feedId = intent.getStringExtra(Util.d(""));
        this.feedUid = intent.getStringExtra(Util.d(""));
        this.feed = (FeedEntity) intent.getParcelableExtra(Util.d(""));
        this.visitLocation = intent.getStringExtra(Util.d(""));
        this.squareId = intent.getStringExtra(Util.d(""));
        this.fromTagSquareId = intent.getStringExtra(Util.d(""));
        this.isJumpFromGameCircle = intent.getBooleanExtra(Util.d(""), false);
        if (TextUtils.isEmpty(this.feedId)) {
            ToastUtil.showToast(this, ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_long_article_author_id_is_illegal_));
            finish();
        }
        FeedEntity feedEntity = this.feed;
        if (feedEntity != null) {
            FeedLogger.recordCommentFeedType(feedEntity.getType());
        }
        setScrollListener();
    }

    private ViewGroup getActionMoreDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37580, new Class[0], ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(0);
        linearLayout.setGravity(16);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        int dimension = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int dimension2 = (int) getResources().getDimension(R.dimen.share_item_paddingRight);
        if (FeedListBaseUtils.isSupportRepost(this.feed)) {
            ActionItem actionItem = new ActionItem(this);
            actionItem.setImage(R.drawable.icon_share_to_feed);
            actionItem.setTitle(getString(R.string.repost_to_feed));
            actionItem.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37666, new Class[0], Void.TYPE);
                    if (proxy2.isSupported) {
                        return;
                    }
                    FeedLongTextActivity.this.repost();
                }
            });
            Sdks.serviceFeedSdk.feedUtil();
            actionItem.setTag(Util.d(""));
            linearLayout.addView(actionItem);
        }
        // whether the next item still takes the leading padding
        boolean useFirstPadding;
        if (this.isAuth) {
            ActionItem actionItem2 = new ActionItem(this);
            if (this.feed.isFav()) {
                actionItem2.setImage(R.drawable.ic_collect);
                actionItem2.setTitle(getString(R.string.favorite_added));
            } else {
                actionItem2.setImage(R.drawable.ic_not_collect);
                actionItem2.setTitle(getString(R.string.favorite_add));
            }
            actionItem2.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37667, new Class[0], Void.TYPE);
                    if (proxy2.isSupported) {
                        return;
                    }
                    if (FeedLongTextActivity.this.feed != null) {
                        FeedLogger.logFav(PageUtils.findPageId(FeedLongTextActivity.this), FeedLongTextActivity.this.feed.getId(), FeedLongTextActivity.this.feed.getType());
                        final boolean isFav = FeedLongTextActivity.this.feed.isFav();
                        final boolean newFav = !isFav;
                        FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                        feedLongTextActivity.viewModel.favorite(feedLongTextActivity.feed).observe(FeedLongTextActivity.this, new Observer() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onChanged(@Nullable GLResult<Long> result) {
                                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 37668, new Class[]{GLResult.class}, Void.TYPE);
                                if (proxy2.isSupported) {
                                    return;
                                }
                                if (result.getResult().isSuccess()) {
                                    FeedLongTextActivity.this.feed.setFav(newFav);
                                    ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).titleCollect.setImageResource(newFav ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                                    FeedLongTextActivity.this.updateFav();
                                    if (FeedLongTextActivity.this.feed != null) {
                                        FeedLogger.logFav(PageUtils.findPageId(FeedLongTextActivity.this), FeedLongTextActivity.this.feed.getId(), FeedLongTextActivity.this.feed.getType());
                                        return;
                                    }
                                    return;
                                }
                                GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                            }

                            @Override
                            public void onChanged(@Nullable Object obj) {
                                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 37669, new Class[]{Object.class}, Void.TYPE);
                                if (proxy2.isSupported) {
                                    return;
                                }
                                onChanged((GLResult) obj);
                            }
                        });
                    }
                }
            });
            actionItem2.setPadding(dimension, 0, 0, 0);
            linearLayout.addView(actionItem2);
            useFirstPadding = false;
        } else {
            useFirstPadding = true;
        }
        ActionItem actionItem3 = new ActionItem(this);
        actionItem3.setImage(R.drawable.ic_copy_url);
        actionItem3.setTitle(getString(R.string.copy_link));
        actionItem3.setOnActionClickListener(new ActionItem.OnActionClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick() {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37670, new Class[0], Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                FeedLogger.logCopyFeedLink(Util.d(""));
                FeedLongTextActivity.this.viewModel.queryUserInfoAsync(FeedLongTextActivity.this.feed.getUid()).observe(FeedLongTextActivity.this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged(UserInfoEntity entity) {
                        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37671, new Class[]{UserInfoEntity.class}, Void.TYPE);
                        if (proxy2.isSupported) {
                            return;
                        }
                        String feedLongTextUrl = Sdks.serviceShareSdk.shareUtil().getFeedLongTextUrl(entity.getUid(), FeedLongTextActivity.this.feedId);
                        Sdks.serviceShareSdk.share().copyClipboard(FeedLongTextActivity.this, feedLongTextUrl);
                        ToastUtil.showToast(FeedLongTextActivity.this, R.string.copy_to_clipboard);
                    }

                    @Override
                    public void onChanged(Object obj) {
                        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 37672, new Class[]{Object.class}, Void.TYPE);
                        if (proxy2.isSupported) {
                            return;
                        }
                        onChanged((UserInfoEntity) obj);
                    }
                });
            }
        });
        if (useFirstPadding) {
            actionItem3.setPadding(dimension, 0, 0, 0);
            useFirstPadding = false;
        } else {
            actionItem3.setPadding(dimension2, 0, 0, 0);
        }
        linearLayout.addView(actionItem3);
        if (!this.feed.getUid().equals(this.feedViewModel.getUid())) {
            ActionItem actionItem4 = new ActionItem(this);
            actionItem4.setImage(R.drawable.icon_report);
            actionItem4.setTitle(getString(R.string.report));
            actionItem4.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37674, new Class[0], Void.TYPE);
                    if (proxy2.isSupported) {
                        return;
                    }
                    Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), Util.d(""), Util.d(""), FeedLongTextActivity.this.getFeedUid());
                    if (FeedLongTextActivity.this.checkAuthState(false)) {
                        PostParams postParams = new PostParams(FeedLongTextActivity.this).setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(FeedLongTextActivity.this.feed.getType(), FeedLongTextActivity.this.feed, FeedContentUtil.replaceTagTypeWithOriginalValue(null, false), null, null, null));
                        CompFeedRouter compFeedRouter = FeedRouter.router;
                        FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                        compFeedRouter.startReportActivity(postParams, feedLongTextActivity.feedUid, feedLongTextActivity.feedId, "", Util.d(""));
                    }
                }
            });
            if (useFirstPadding) {
                actionItem4.setPadding(dimension, 0, 0, 0);
            } else {
                actionItem4.setPadding(dimension2, 0, 0, 0);
            }
            linearLayout.addView(actionItem4);
        } else if (this.isAuth) {
            ActionItem actionItem5 = new ActionItem(this);
            actionItem5.setImage(R.drawable.ic_delete);
            actionItem5.setTitle(getString(R.string.delete));
            actionItem5.setOnActionClickListener(new ActionItem.OnActionClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37675, new Class[0], Void.TYPE);
                    if (proxy2.isSupported) {
                        return;
                    }
                    FeedLongTextActivity.this.delete();
                }
            });
            actionItem5.setPadding(dimension2, 0, 0, 0);
            linearLayout.addView(actionItem5);
        }
        getAdminManagerEntry(this, new ConfirmDialogHelper.IOperateResult() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ActionSheetDialog.ActionItem item) {
            }

            @Override
            public void onFail(ActionSheetDialog.ActionItem item) {
            }
        }, linearLayout, dimension2, this.feed.getUid().equals(this.feedViewModel.getUid()));
        return linearLayout;
    }

    private String getThemeAppend() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37572, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String appThemeStr = getAppThemeStr();
        if (TextUtils.isEmpty(appThemeStr)) {
            return appThemeStr;
        }
        return Util.d("") + appThemeStr;
    }

    private void getFeedCpsConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37603, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        FeedEntity feedEntity = this.feed;
        if (feedEntity == null) {
            return;
        }
        addDispose(this.circleFeedCpsHelper.getCpsConfig(this, feedEntity.getSquareId(), true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(warp -> onCpsConfigLoaded(warp), e -> onCpsConfigError(e)));
    }

    private String getAppThemeStr() {
        return Util.d("");
    }

    private String getLongTextUrl(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 37571, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String url = Util.d("") + str;
        if (!Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            url = Util.d("") + str;
        }
        String themeAppend = getThemeAppend();
        return !TextUtils.isEmpty(themeAppend) ? url + themeAppend : url;
    }
}
