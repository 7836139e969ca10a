/*
 * Shows one long-text feed post: a coloured header, a content block whose article body is a web
 * view, a pager of comment and interaction tabs under a collapsing app bar, and a bottom bar for
 * like, comment, favourite and share. onCreate reads the intent in initData, then builds the UI,
 * the web view and the click listeners, and onPostCreate calls refreshFeed, whose result fills
 * every part of the page through refreshFeedData. The fields feed, feedId, squareId, isFollowed
 * and the tab-exposure fields are shared by most methods and are changed both by request results
 * and by EventBus events. startLoading and stopLoading switch a cover layer between loading,
 * failed and finished states. mContentBinding and the web view must exist before the first feed
 * result arrives, because loadContent uses both.
 */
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
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.CompFeedRouter;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.view.ClickInterceptor;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseUtils;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceshare.share.ui.ActionItem;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.view.MotionEvent;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.circle.medal.view.CircleMedalActivity;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.keyboard.widget.ReplyTarget;
import com.netease.gl.service.base.model.RefreshModel;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.webview.WebViewPresets;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.post.event.CommentPostEvent;
import com.netease.gl.compfeed.sidebar.helper.FeedHistoryManager;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.servicefeed.feed.db.entity.SocialRecommendReason;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import tracking.ViewClickTracker;
import java.util.Collections;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import com.netease.cc.svgaplayer.SVGAParser;
import com.netease.cc.svgaplayer.SVGAVideoEntity;
import com.netease.gl.compfeed.feed.gamecard.GameIdentifyLabelUtils;
import com.netease.gl.compfeed.feed.util.CreatorCardUtils;
import com.netease.gl.compfeed.feed.util.FeedStatementUtils;
import com.netease.gl.compfeed.group.GroupDetailActivity;
import com.netease.gl.compfeed.group.log.GroupLogHelper;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.assets.SvgaParseUtils;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.util.LinkMovement;
import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import io.reactivex.disposables.Disposable;
import android.graphics.Rect;
import com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import java.util.Map;
import org.json.JSONArray;
import android.view.animation.AnimationUtils;
import androidx.core.content.ContextCompat;
import com.netease.gl.compfeed.feed.util.FeedCommentUtil;
import com.netease.gl.compfeed.input.scene.comment.FeedCommentDialogV2;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.log.page.param.Param;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.widget.appbarlayout.BehaviorCompat;
import android.util.Pair;
import androidx.lifecycle.LifecycleOwner;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.feed.bean.FeedDetailAction;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskPublisher;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.view.IncentiveTaskEntryView;
import com.netease.gl.compfeed.immerseVideo.viewmodel.IncentiveTaskViewModel;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.geo.model.YixinMedia;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.nim.TimelineAttachmentHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceim.business.feed.attach.ArticleAttachment;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceshare.share.ShareListener;
import com.netease.gl.serviceshare.share.ShareOption;
import com.netease.gl.serviceshare.share.ShareToContactListener;
import java.util.Set;
import android.os.Bundle;
import com.netease.gl.compfeed.creation.catalog.u5party.event.U5MapFavEvent;
import com.netease.gl.compfeed.exoplayer.util.FeedFavUtil;
import com.netease.gl.compfeed.feed.comment.CommentUtils;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.log.HomePageEnterLogHelper;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.model.LinkTitleCache;
import com.netease.gl.servicecc.LaunchCCLiveRoomParam;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import com.netease.gl.compfeed.feed.log.loggers.PostCommentStepLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskSceneKt;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskData;
import com.netease.gl.compfeed.input.scene.comment.BaseFeedCommentDialog;
import java.lang.ref.WeakReference;

/**
 *  图文长文
 *
 * 长文详情的页面类
 */
public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {

    /**
     * Read by PatchProxy.proxy at the top of most methods. When the returned PatchProxyResult
     * reports isSupported, the method returns at once (with proxy.result for non-void methods) and
     * its own body is skipped. Inner classes declare their own field of the same name for their
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Created in showPopEmotion only when the quick-comment emoji list is non-empty;
     * checkEmotionPop and onDestroy test it for null before use, so it stays null for logged-out
     * users.
     */
    private Handler mHandler;


    /**
     * Loading animation loaded lazily by the first startLoading and reused by later calls;
     * onDestroy clears the cover image's animation only once it has been created.
     */
    private Animation mLoading;

    // 是否加载成功
    private boolean mIsLoadSuccess = false;

    /**
     * Emojis from FeedCommentUtil.getQuickCommentEmojis, assigned inside the
     * EmotionPopupwidow.build call in showPopEmotion; a null or empty list means the delayed popup
     * is never scheduled.
     */
    private List<String> mEmotionList;

    /**
     * Task that opens the emoji popup. showPopEmotion first posts it with a 15 s delay, and
     * checkEmotionPop moves it 15 s forward on each click until the popup has been shown once.
     */
    private Runnable mEmotionRunable;

    /**
     * True once the content block has scrolled under the status bar and toolbar, as computed by
     * transformToolbar; showShareMenu uses it to pick ivShare (collapsed toolbar) or ivShareTop
     * (expanded header).
     */
    private boolean mIsHover;


    /**
     * Full-screen video view handed over by the web view in onShowCustomView; onHideCustomView
     * detaches it from its parent.
     */
    private View mVideoView;

    /**
     * Callback received with the full-screen view; onHideCustomView calls onCustomViewHidden on it
     * once and then clears it so a second hide does not call it again.
     */
    private IX5WebChromeClient.CustomViewCallback mCallback;

    /**
     * Holds the web view while full-screen video is showing; onHideCustomView puts it back into
     * webViewContainer.
     */
    private View mNormalView;

    /**
     * Quick-comment emoji popup built in showPopEmotion, which initUI calls only for logged-in
     * users; onDestroy dismisses it if it is still showing.
     */
    private EmotionPopupwidow mEmotionPopupwidow;

    /**
     * Animator of the last flying emoji started by startAnim; a running one is cancelled before
     * the next starts, so at most one animation plays.
     */
    private AnimatorSet mCurrentAnimator;

    /**
     * Text view carrying the animated emoji; it is removed from rootRl when its animation ends or
     * when startAnim replaces it.
     */
    private TextView mCurrentView;

    /**
     * Binding of the included content area, taken from binding.includeContent in onCreate before
     * initUI runs; initUI, initWebView, loadContent and loadUserInfo all dereference it.
     */
    private IncludeFeedDetailLongTextContentBinding mContentBinding;


    /**
     * Set at the end of refreshFeedData; onPause saves feed history only once this is true, so a
     * page that never loaded its feed writes no history entry.
     */
    private boolean hasRefreshData;


    /**
     * Share settings for this page, returned by getShareParams. doRepost reads its act id and
     * refer, createShareOption lets it override title, text, image and link, and
     * InnerShareListener.postShare reports the outcome through it.
     */
    private final OnShareParams mOnShareParams = new OnShareParams();



    /**
     * WebView
     */
    private GlWebViewBase mWebViewCompat;


    /**
     * Set by registerJavaAndJsFunc whenever the article URL is loaded; onActivityResult offers
     * results to it first and onDestroy unregisters its handlers.
     */
    private IRegisterHandlerHelper mRegisterHandlerHelper;


    /**
     * Shows the comment sort button only while page 0 is selected and the feed has at least 5
     * comments; for example 4 comments hide it and 5 show it. The label follows the comment
     * fragment's recommend mode. initTabs calls this once after the pager is set up.
     */
    private void bindFeedDetailSortView() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37568, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (binding.includePager.dataPager.getCurrentItem() == 0) {
            if (feed.getCommentCount() >= 5) {
                // The button becomes visible before the adapter and fragment checks, so when
                // either is missing it stays visible with whatever text it already had.
                binding.tvBtnSort.setVisibility(View.VISIBLE);
                if (binding != null) {
                    if (adapter == null) {
                        return;
                    }
                    if (!(adapter.commentFragment instanceof FeedDetailCommentFragment)) {
                        return;
                    }
                    FeedDetailCommentFragment commentFragment = (FeedDetailCommentFragment) adapter.commentFragment;

                    // isAddRecommend selects the recommend label, otherwise the by-time label;
                    // onClick for tv_btn_sort applies the same rule after toggling the fragment.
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
     * Given to the web container through getSupportMenu so the page can hide or show the share
     * buttons; onHideMenuBtn hides both whatever flag it receives, and onShowMenuBtn shows the one
     * that matches mIsHover.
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


    /**
     * Lets the web page open the share panel: performClick on ivShare runs onClick, which calls
     * doShare. performClick runs the listener even while ivShare is hidden.
     */
    private final SupportShareMenu supportShareMenu = new SupportShareMenu() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onShowShareMenu() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37673, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            binding.ivShare.performClick();
    }
    };



    /**
     * 引导弹窗相关逻辑
     **/
    private boolean mHasShowEmotionPoup = false;


    private void checkoutCommentLayout(boolean toshow) {

    }


    /**
     * Supplies the CPS config observable for the feed's square in getFeedCpsConfig.
     */
    private final CircleFeedCpsHelper circleFeedCpsHelper = new CircleFeedCpsHelper();


    /**
     * Fades the CPS view back in. The app bar listener posts it 500 ms after each offset change
     * and removes the previous post first, so it runs only after scrolling has paused for that
     * long.
     */
    private final Runnable showCpsViewRunnable = () -> onCpsReady();


    /**
     * Turns true on the first touch of canFeedTouchLayout and is never reset here; logTab then
     * reports consume mode 2 instead of 1.
     */
    private boolean isConsumeMode = false;


    /**
     * Pager index whose exposure is being timed, or -1 before any exposure; logTab reports the
     * duration against this index plus one when the tab changes or the page pauses.
     */
    private int tabExposureStartIndex = -1;


    /**
     * Time in milliseconds when the current tab exposure began, or -1 when no exposure is being
     * timed; followTab and the touch listener in logDetailView start it, logTab restarts it.
     */
    private long tabExposureTime = -1L;


    /**
     * Value recorded when a hover scroll event hid the CPS view, or -1 when nothing is pending; a
     * later non-hover event with the same value fades the view in again.
     */
    private int currentScrollState = -1;


    /**
     * Restarts the 15 s popup timer after each click, so the emoji popup appears only after 15 s
     * without clicks; once shown, mHasShowEmotionPoup stops further rescheduling.
     */
    private void checkEmotionPop() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37590, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (mHasShowEmotionPoup) {
            return;
        }
        if (mHandler != null && mEmotionRunable != null) {
            mHandler.removeCallbacks(mEmotionRunable);
            mHandler.postDelayed(mEmotionRunable, 15 * 1000);
        }
    }



    /**
     * Opens the post page to repost this feed. It stops when checkAuthState(false) fails and
     * toasts when the feed disables reposts; otherwise it builds a type 4 draft from the feed,
     * optionally tags it with external share info, starts PostFeedActivity and logs the repost.
     */
    private void doRepost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37579, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!checkAuthState(false)) return;
        if (feed != null && feed.isRepostDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableRepost(feed);
            return;
        }
        PostParams params = new PostParams(this);
        FeedDraftEntity draftEntity = FeedDraftEntity.buildDraftEntity(4, feed, FeedContentUtil.replaceTagTypeWithOriginalValue(null, false), null, null, null);
        // The external info is attached only when the share params carry a non-empty act id or
        // refer; with both empty the draft goes out without it.
        if (mOnShareParams != null && (!TextUtils.isEmpty(mOnShareParams.getActId()) || !TextUtils.isEmpty(mOnShareParams.getRefer()))) {
            FeedEntity repostFeed = draftEntity.draftEntity;
            if (repostFeed != null && repostFeed.getFeedContent() != null) {
                draftEntity.draftEntity.getFeedContent().setFeedExternalInfo(new FeedExternalInfo(mOnShareParams.getActId(), mOnShareParams.getRefer(),Util.d("vb+o\n")));
            }
        }
        params.setFeedDraftEntity(draftEntity);
        // The post logger is initialised with the same type 4 as the draft before the post page
        // starts, and the action id it then returns is used in the repost log below.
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
        // Runs at most once per load: isLoaded must be true and needJumpTab must agree, and
        // isLoaded is cleared right away. stopLoading calls this when the web page finished
        // loading.
        if (!isLoaded) return;
        if (!needJumpTab()) return;

        isLoaded = false;
        // Collapses the app bar with animation so the pager comes into view before a tab is
        // chosen.
        binding.appBar.setExpanded(false, true);
        tabExposureTime = System.currentTimeMillis();
        // enterAction 1 or 2 selects page 0 and logs area 1; 3 selects page 1 and logs area 2; 4
        // keeps the current page but logs area 1. Any other value resets tabExposureTime to -1, so
        // no exposure timing starts.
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


    /**
     * Click wrapper used for auth-gated buttons. checkState ignores the view id it receives and
     * answers with checkAuthState(false) of the enclosing activity.
     */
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


    /**
     * Redraws like, repost, comment and favourite views from the current feed; passing 0 to the
     * count updaters redraws them without changing any count.
     */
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


    /**
     * The report button calls onClick directly, while comment, comment input, like, favourite and
     * follow go through CheckAuthStateClickListener. titleFollow also gets a wrapper in initUI;
     * this later call replaces it.
     */
    private void initListener() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37563, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        this.binding.vBottomAction.getTvReport().setOnClickListener(this);
        this.binding.vBottomAction.getTvComment().setOnClickListener(new CheckAuthStateClickListener(this));
        this.binding.vBottomAction.getTvCommentInput().setOnClickListener(new CheckAuthStateClickListener(this));
        this.binding.vBottomAction.getTvLike().setOnClickListener(new CheckAuthStateClickListener(this));
        this.binding.vBottomAction.getTvFav().setOnClickListener(new CheckAuthStateClickListener(this));
        this.binding.titleFollow.setOnClickListener(new CheckAuthStateClickListener(this));
    }


    /**
     * Builds the pager adapter once; later calls return at the null check. When isSelf() is true
     * the adapter gets 3 tabs and the tab layout is shown, otherwise 1 tab and a plain comment
     * count.
     */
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
            this.binding.tabLayout.setVisibility(View.VISIBLE);
            this.binding.tvCommentCount.setVisibility(View.GONE);
        } else {
            this.adapter.setTabCount(1);
            this.binding.tabLayout.setVisibility(View.GONE);
            this.binding.tvCommentCount.setVisibility(View.VISIBLE);
        }
        this.binding.includePager.dataPager.setAdapter(this.adapter);
        // A limit of 3 keeps up to three pages on each side of the current one, so with at most
        // three tabs no page is destroyed when switching.
        this.binding.includePager.dataPager.setOffscreenPageLimit(3);
        // Each tab title's font variation is switched by selection state through
        // applyTabFontStyle.
        this.binding.tabLayout.setOnTabStyleChangedListener((position, textView, selected) -> applyTabFontStyle(position, textView, selected));
        this.binding.tabLayout.setupWithViewPager(this.binding.includePager.dataPager);
        this.binding.tabLayout.showIndicator(false);
        this.binding.includePager.dataPager.setCurrentItem(0);
        // On selection, the tab name goes into page info, the current fragment is logged, and
        // logTab closes the previous tab's timing and starts the new one.
        this.binding.includePager.dataPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageSelected(int i) {
                PatchProxyResult proxy2 = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 37652, new Class[]{Integer.TYPE}, Void.TYPE);
                if (proxy2.isSupported) {
                    return;
                }
                CharSequence pageTitle = FeedLongTextActivity.this.adapter.getPageTitle(i);
                FeedLongTextActivity.this.updateCommentTabName(pageTitle);
                FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                feedLongTextActivity.logCurrentFragmentForLog(feedLongTextActivity.binding.includePager.dataPager);
                FeedLongTextActivity.this.logTab(i, false);
                FeedDetailLogger.clkInteractTab(PageUtils.findPageId(FeedLongTextActivity.this));
            }
        });
        bindFeedDetailSortView();
    }


    /**
     * Copies the launch extras into the inherited fields after passing the intent through
     * serviceIntentSdks.after. An empty feedId shows a toast and calls finish(), but finish() does
     * not return from this method, so the remaining steps still run.
     */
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
        // The feed object may be absent when the caller passed only ids; refreshFeed later
        // replaces it with the fetched one.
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


    /**
     * Builds the icon row at the bottom of the share panel: repost when supported, favourite when
     * isAuth, copy link, then report for other users' feeds or delete for the viewer's own feed
     * when isAuth, then admin entries. The first padded item uses first_share_item_paddingLeft and
     * later ones share_item_paddingRight.
     */
    private ViewGroup getActionMoreDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37580, new Class[0], ViewGroup.class);
        if (proxy.isSupported) {
            return (ViewGroup) proxy.result;
        }
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int dimension = (int) getResources().getDimension(R.dimen.first_share_item_paddingLeft);
        int dimension2 = (int) getResources().getDimension(R.dimen.share_item_paddingRight);
        // The repost item is added without any padding call, so it keeps ActionItem's default
        // padding.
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
                    FeedLongTextActivity.this.doRepost();
                }
            });
            Sdks.serviceFeedSdk.feedUtil();
            actionItem.setTag(Util.d(""));
            linearLayout.addView(actionItem);
        }
        // whether the next item still takes the leading padding
        boolean useFirstPadding;
        // useFirstPadding is false once the favourite item took the leading padding. Example: not
        // authorised and not the author gives copy link the leading padding and report the
        // trailing one.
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
                        // The new state is fixed at click time as the opposite of isFav, so a
                        // success stores exactly that value even if the feed changed in between.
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
                                // On success the stored state, the title icon and the bottom bar
                                // are updated and the favourite is logged again; on failure a
                                // generic action-fail toast is shown.
                                if (result.getResult().isSuccess()) {
                                    FeedLongTextActivity.this.feed.setFav(newFav);
                                    FeedLongTextActivity.this.binding.titleCollect.setImageResource(newFav ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                                    FeedLongTextActivity.this.updateFav();
                                    if (FeedLongTextActivity.this.feed != null) {
                                        FeedLogger.logFav(PageUtils.findPageId(FeedLongTextActivity.this), FeedLongTextActivity.this.feed.getId(), FeedLongTextActivity.this.feed.getType());
                                        return;
                                    }
                                    return;
                                }
                                GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                            }

                            // Bridge for the raw Observer type: LiveData calls this overload,
                            // which casts and forwards to the typed onChanged above.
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
                // The link is built from the author uid returned by queryUserInfoAsync and this
                // page's feedId, then copied to the clipboard with a confirmation toast.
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
        // The viewer is the author when the feed uid equals feedViewModel.getUid(); others get
        // report, the author gets delete, and only while isAuth.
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
                    // The click is tracked with the author uid before the auth check, so it is
                    // logged even when checkAuthState fails; the report page gets a draft of the
                    // feed's own type.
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
                    FeedLongTextActivity.this.onDelete();
                }
            });
            actionItem5.setPadding(dimension2, 0, 0, 0);
            linearLayout.addView(actionItem5);
        }
        // Admin entries are appended after the others with the trailing padding; the last argument
        // tells whether the viewer is the author. Both operate callbacks here do nothing.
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
        // An empty theme string is returned unchanged, so getLongTextUrl appends nothing;
        // otherwise a fixed prefix is put before the theme value.
        String appThemeStr = getAppThemeStr();
        if (TextUtils.isEmpty(appThemeStr)) {
            return appThemeStr;
        }
        return Util.d("") + appThemeStr;
    }


    /**
     * Requests the CPS config for the feed's square; with no feed nothing happens. Work runs on
     * the io scheduler and results arrive on the main thread, and the subscription is handed to
     * addDispose. Called from refreshFeedData, onAuth and onUnAuth.
     */
    private void getFeedCpsConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37603, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        FeedEntity feedEntity = this.feed;
        if (feedEntity == null) {
            return;
        }
        addDispose(this.circleFeedCpsHelper.createCpsObservable(this, feedEntity.getSquareId(), true)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(warp -> _lambda$getFeedCpsConfig$12(warp), e -> _lambda$getFeedCpsConfig$13(e)));
    }


    private String getAppThemeStr() {
        return Util.d("");
    }


    private String getLongTextUrl(String feedId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedId}, this, changeQuickRedirect, false, 37571, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Two fixed bases are used: the first applies to test builds and the second replaces it
        // for all other builds, each followed by the feed id.
        String url = Util.d("") + feedId;
        if (!Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            url = Util.d("") + feedId;
        }
        // The theme suffix is appended only when non-empty, e.g. feed id 123 with an empty theme
        // gives base plus 123 and nothing more.
        String themeAppend = getThemeAppend();
        return !TextUtils.isEmpty(themeAppend) ? url + themeAppend : url;
    }


    private void initUI() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Owners get the dotted share icons, other users the plain ones, in both the collapsed and
        // the expanded toolbar.
        binding.ivShare.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot : R.drawable.ic_feed_detail_share_menu);
        binding.ivShareTop.setImageResource(isSelf() ? R.drawable.ic_feed_detail_share_menu_dot_white : R.drawable.ic_feed_detail_share_white);
        binding.ivBack.setOnClickListener((view) -> onBackClick(view));
        binding.ivBackTop.setOnClickListener((view1)-> onCloseClick(view1));
        // When the intent carried no feed, both share buttons stay hidden until loadContent runs
        // with a valid feed.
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

        // Drives toolbar styling, pull-to-refresh enabling and CPS view fading from the app bar
        // offset. lastVerticalOffset belongs to this listener and holds the offset of the previous
        // call.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            int lastVerticalOffset = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 37691, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Expanded means the app bar has not scrolled its full range: with a range of 600,
                // offset -599 is expanded and -600 is collapsed.
                boolean isExpanded = Math.abs(verticalOffset) < binding.appBar.getTotalScrollRange();
                if (isAppbarExpanded != isExpanded) {
                    checkoutCommentLayout(isExpanded);
                }
                isAppbarExpanded = isExpanded;
                // Pull-to-refresh is enabled only at offset 0, i.e. fully expanded, and is left
                // alone while a refresh is running.
                if (!binding.refreshLayout.isRefreshing()) {
                    binding.refreshLayout.setEnabled(verticalOffset == 0);
                }
                transformToolbar();
                // Hide the CPS view while the header is scrolling and show it again after a pause
                if (binding.cpsView.getAlpha() > 0 && Math.abs(verticalOffset - lastVerticalOffset) > 5) {
                    binding.cpsView.animateAlpha(false, false, 0);
                }
                // Example: moving from -100 to -103 (a change of 3) does not hide the view, but
                // the 500 ms show timer is still restarted below.
                lastVerticalOffset = verticalOffset;
                binding.appBar.removeCallbacks(showCpsViewRunnable);
                binding.appBar.postDelayed(showCpsViewRunnable, 500);
            }
        });

        // When a comment draft is published, the comment dialog reopens for it. replyId is passed
        // only when the draft has a parent, and non-empty draft content becomes the input hint.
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
                        updateCommentCount(1);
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

        // The refresh layout asks this dummy view whether content can still scroll. It answers
        // true when the coordinator layout or the current page's list can scroll in that
        // direction, and false while no adapter exists, so a pull starts a refresh only when
        // nothing above can scroll.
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

        // Pull refresh records a pull-down refresh model for the current page in the view model
        // and then calls refreshFeed.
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
                    refreshFeed();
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
        // The web view is created once; a second call returns here without replacing it.
        if (mWebViewCompat != null) {
            return;
        }
        mWebViewCompat = Sdks.serviceH5Sdk.provideWebView(this, "", new SimpleWebViewCallbackImpl() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The page's load result: success ends the loading state, an error shows the web view failure.
            @Override
            public void onPageFinished(boolean isError, String url) {
                if (!PatchProxy.proxy(new Object[]{isError, url}, this, changeQuickRedirect, false, 37650, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
                    // mIsLoadSuccess stays true after one good load, so later loadContent calls
                    // from a pull refresh skip reloading the URL and call stopLoading(1) instead.
                    mIsLoadSuccess = !isError;
                    stopLoading(isError ? StopType.STOP_BY_WEBVIEW_FAIL : StopType.STOP_BY_FINISH);
                }
            }

            @Override
            public boolean onHideCustomView() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37647, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Leaving full screen: the callback is notified once and cleared, the video view
                // is detached and the saved web view is put back, then the page is locked to
                // portrait.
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
                // Entering full screen: the web view is detached, the video view fills
                // frameWebVideo, and the web view, video view and callback are stored for
                // onHideCustomView. Sensor orientation lets the video rotate.
                ViewGroup viewGroup = (ViewGroup) mWebViewCompat.getParent();
                viewGroup.removeView(mWebViewCompat);
                binding.frameWebVideo.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mVideoView = view;
                mNormalView = mWebViewCompat;
                mCallback = callback;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                return true;
            }
        }, WebViewPresets.INSTANCE.getArticlePage());
        // Enables full-screen video on the created web view through X5WebUtils.
        X5WebUtils.enableFullScreenVideo(mWebViewCompat);
        mWebViewCompat.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 37648, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Only touch-up events with a non-zero app bar offset schedule the adjustment;
                // after 800 ms the offset is moved by one pixel.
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
                // Returning false leaves the touch to the web view, so scrolling and taps inside
                // the article work normally.
                return false;
            }
        });

        // The web view goes into webViewContainer; onShowCustomView and onHideCustomView later
        // move it out and back.
        mContentBinding.webViewContainer.addView(mWebViewCompat);
    }


    private void _lambda$getFeedCpsConfig$12(CircleFeedCpsHelper.CpsConfigWarp cpsConfigWarp) throws Exception {
        if (PatchProxy.proxy(new Object[]{cpsConfigWarp}, this, changeQuickRedirect, false, 37613, new Class[]{CircleFeedCpsHelper.CpsConfigWarp.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null wrapper or config source leaves the CPS view as it is; otherwise the config is
        // logged with the square id and bound to cpsView.
        if (cpsConfigWarp == null || cpsConfigWarp.getConfigSource() == null) {
            return;
        }
        LogUtil.d(CircleFeedCpsHelper.Companion.getLogTag(), Util.d("") + squareId + Util.d("") + cpsConfigWarp.getConfigSource().getId());
        binding.cpsView.bindConfig(null, this, cpsConfigWarp);
    }


    private void _lambda$getFeedCpsConfig$13(Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37612, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // On error the CPS view is hidden and removeCpsConfigWarp is called for the feed's square
        // id.
        binding.cpsView.setVisibility(View.GONE);
        CircleFeedCpsHelper.Companion.removeCpsConfigWarp(feed.getSquareId());
        LogUtil.d(CircleFeedCpsHelper.Companion.getLogTag(), Util.d("") + throwable.getMessage());
    }


    private void jumpToCircleMedalActivity(String squareId, String circleId) {
        if (PatchProxy.proxy(new Object[]{squareId, circleId}, this, changeQuickRedirect, false, 37576, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens without a circleId. Its caller in this class, updateUserHonorWidget
        // through onUserHonorClick, passes the author uid as squareId and the square id as
        // circleId, so isSelf is true when the author is the current user.
        if (TextUtils.isEmpty(circleId)) return;
        boolean isSelf = (!TextUtils.isEmpty(squareId) && squareId.equals(RepoHelper.getUid()));
        if (isSelf) {
            CircleMedalActivity.start(FeedLongTextActivity.this, circleId, false);
        } else {
            CircleMedalActivity.start(FeedLongTextActivity.this, circleId, squareId);
        }
        GameCircleLogHelper.clkCircleHonor(PageUtils.findPageId(FeedLongTextActivity.this));
    }


    private static void applyTabFontStyle(int position, TextView textView, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), textView, new Byte(selected ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 37618, new Class[]{Integer.TYPE, TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Font variation settings need API 26, so older devices and null text views are skipped.
        if (Build.VERSION.SDK_INT >= 26 && textView != null) {
            textView.setFontVariationSettings(selected ? Util.d("") : Util.d(""));
        }
    }


    private void onBackClick(View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37624, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both back buttons set result code 0 before finishing; ivBack is shown in the collapsed
        // toolbar and ivBackTop in the expanded header.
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
        // Fades the CPS view in, skipped while binding is null.
        if (binding != null) {
            binding.cpsView.animateAlpha(true, false, 0L);
        }

    }


    private void onUnFollowResult(GLProtoResult gLProtoResult) {
        if (PatchProxy.proxy(new Object[]{gLProtoResult}, this, changeQuickRedirect, false, 37615, new Class[]{GLProtoResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or failed result shows the generic failure toast and keeps the follow state
        // unchanged.
        if (gLProtoResult == null || !gLProtoResult.isSuccess()) {
            GlToastUtil.showActionFailToast(this);
            return;
        }
        // State 1 is the not-followed appearance that onFollow and updateMoreActionState also use.
        isFollowed = false;
        updateTitleFollowBtnState(1);
    }


    /**
     * Handles the fetched feed. A failed result shows the feed-fail cover and, when the network is
     * available, treats the feed as deleted: history entry removed, toast, finish. A success with
     * no feed takes the same deleted path whatever the network state. Otherwise the page is
     * refilled from the new feed.
     */
    private void onRefreshFeedResult(GLResult<FeedEntity> gLResult) throws Exception {
        if (PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 37620, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gLResult == null || !gLResult.getResult().isSuccess()) {
            stopLoading(2);
            // Offline failures keep the page open with the retry cover, since a missing network
            // does not prove the feed is gone.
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
                // The previous object's newSocialRecommendReason is carried over to the fetched
                // feed whenever the previous feed had one.
                SocialRecommendReason socialRecommendReason = feed == null ? null : feed.newSocialRecommendReason;
                this.feed = gLResult.getSpecific();
                if (socialRecommendReason != null) {
                    feed.newSocialRecommendReason = socialRecommendReason;
                }
                // squareId is replaced only by a non-empty square id from the fetched feed;
                // otherwise the value from the intent stays.
                if (null != feed && !TextUtils.isEmpty(feed.getSquareId())) {
                    squareId = feed.getSquareId();
                }
                feedUid = feed.getUid();
                finishWhenFeedIsInvaild();
                refreshFeedData();
                fetchCommentConfig();
                // Incentive timing restarts only when the page is resumed and the in-page task
                // container is visible.
                if (isResume && binding.incentiveTaskContainer.getVisibility() == View.VISIBLE) {
                    startTiming();
                }

            }

        }
        // The pull-to-refresh spinner is stopped on every branch, including the finishing ones.
        if (binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }
    }


    private void onRefreshFeedError(Throwable th) throws Exception {
        if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 37619, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        // A request error shows the feed-fail cover, whose retry button calls refreshFeed again.
        stopLoading(2);
        if (binding != null && binding.refreshLayout.isRefreshing()) {
            binding.refreshLayout.setRefreshing(false);
        }

    }


    private void onScrollStateChanged(boolean z, int i) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect, false, 37614, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.i(CircleFeedCpsHelper.Companion.getLogTag(), Util.d("") + z + Util.d("") + i + Util.d("") + currentScrollState + Util.d("") + (!z && currentScrollState == i) + Util.d("") + (z && currentScrollState == -1));
        // Reacts only while the CPS view is visible. A hover event hides it when nothing is
        // pending and records the value; a non-hover event with that recorded value shows it
        // again. Example: (true,3) hides and records 3, (true,5) records 5, (false,3) does
        // nothing, (false,5) shows and resets to -1.
        if (binding.cpsView.getVisibility() == View.VISIBLE) {
            if (z) {
                if (currentScrollState == -1) {
                    binding.cpsView.animateAlpha(false, false, 0L);
                }
                currentScrollState = i;
            } else if (currentScrollState == i) {
                binding.cpsView.animateAlpha(true, false, 0L);
                currentScrollState = -1;
            }
        }

    }


    private void onEmotionSelected(String emotion, ItemQuickCommentView itemQuickCommentView) {
        if (PatchProxy.proxy(new Object[]{emotion, itemQuickCommentView}, this, changeQuickRedirect, false, 37622, new Class[]{String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported || Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) {
            return;
        }
        // A new draft for this feed gets the chosen emoji three times, e.g. one smiley becomes
        // three, and is posted with this activity's hashCode so onEvent(CommentPostStatusEvent)
        // can recognise its own result.
        Comment buildFeedCommentDraft = Comment.buildFeedCommentDraft(feed.getUid(), feed.getId());
        buildFeedCommentDraft.content = emotion + emotion + emotion;
        buildFeedCommentDraft.resetType();
        EventbusUtil.post(new CommentPostEvent(buildFeedCommentDraft, feed, hashCode(), squareId));
        // The flying emoji animation starts right after posting, without waiting for the comment
        // result.
        startAnim(this, emotion, itemQuickCommentView);
    }


    private void showEmotionPopup() {
        // Skipped while finishing or destroyed, since the delayed task can still fire then; the
        // popup anchors to the bottom comment button.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37621, new Class[0], Void.TYPE).isSupported && !isFinishing() && !isDestroyed()) {
            mEmotionPopupwidow.show(binding.vBottomAction.getTvComment());
            mHasShowEmotionPoup = true;
        }
    }


    private void onUnFollowConfirmed(CommonDialog commonDialog, View view) {
        ViewClickTracker.trackClick(view);
        if (PatchProxy.proxy(new Object[]{commonDialog, view}, this, changeQuickRedirect, false, 37616, new Class[]{CommonDialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog is dismissed before the unfollow request starts.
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

        // Records the feed type for comment logs; the same call is made in initData for the
        // intent's feed.
        if (feedEntity != null)
            FeedLogger.recordCommentFeedType(feedEntity.getType());

        String bgColor;
        String url;
        Media media;
        String title;

        // Without a feed or a content body, header media, URL, title and background colour are all
        // null.
        if (feedEntity == null || feedEntity.getFeedContent().body == null) {
            url = null;
            media = null;
            bgColor = null;
            title = null;
        } else {
            FeedContent feedContent = feedEntity.getFeedContent();
            List<Media> mediaList = feedContent.body.medias;

            // Only the first media item feeds the header, e.g. a post with three images uses the
            // first image's URL and bgColor.
            if (mediaList != null && !mediaList.isEmpty()) {
                media = mediaList.get(0);
                url = mediaList.get(0).url;
                bgColor = mediaList.get(0).bgColor;
            } else {
                media = null;
                bgColor = null;
                url = null;
            }
            title = feedContent.body.title;
        }

        this.binding.feedCardBackgroundLayout.loadData(feedEntity, this);

        showShareMenu(feedEntity != null && feedEntity.isValidFeed());
        this.binding.longTextHeader.setLongTextHeader(media, url, title, bgColor);

        // A fixed default colour string is used unless the first media item has a non-empty
        // bgColor; parseToColor turns the chosen string into a colour int.
        String color = Util.d("");
        if (bgColor != null && !bgColor.isEmpty()) {
            color = bgColor;
        }
        int colorRes = StringColorExtKt.parseToColor(color);


        this.binding.canFeedTouchLayout.setBackground(new ColorDrawable(colorRes));

        this.mContentBinding.aiWidget.checkShow(feedEntity, this, null, false);
        mContentBinding.advertisingView.setData(feedEntity, this);

        // The article URL is loaded, and JS handlers registered, until one page load succeeds;
        // after that the cover is dismissed directly with STOP_BY_FINISH.
        if (!mIsLoadSuccess) {
            this.mWebViewCompat.loadUrl(getLongTextUrl(feedId));
            registerJavaAndJsFunc();
        } else {
            stopLoading(1);
        }
        mContentBinding.vCircleInfo.loadData(feedEntity);
        mContentBinding.ivQrCodeInfo.checkAndShowWidget(feedEntity, this);
        // U5 map info is loaded only for feeds related to a U5 map; the U5MapFavEvent handler
        // reloads it while visible.
        boolean showU5MapInfo = feedEntity != null && feedEntity.isRelateU5MapFeed();
        if (showU5MapInfo)
            mContentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feedEntity);
    }


    private void loadInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37577, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Auto-open applies only when a feed exists, comments are enabled and
        // needOpenCommentDialog allows it; page 0 is then selected even if the dialog does not
        // open.
        if (this.feed == null || this.feed.isCommentDisabled() || !needOpenCommentDialog()) {
            return;
        }

        binding.includePager.dataPager.setCurrentItem(0);

        // The dialog opens automatically only the first time, only for feeds with zero comments
        // and only when isAuth is true.
        if (isFirstShowKB && this.feed.getCommentCount() == 0 && isAuth) {
            isFirstShowKB = false;
            getCommentDialog().setFeed(this.feed).show(null, this);
        }

    }


    private void loadFollow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37578, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A missing author uid or the viewer's own uid counts as followed and hides the follow
        // button.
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

                // A null answer counts as not followed.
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


    // Loads the author's user info and fills the title bar, source line, game role and creator label.
    private void loadUserInfo(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37574, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The observer fills nickname, avatar, privilege frame, identity badges, source line,
        // statement, game role, creator label, honour widget and live state in that order.
        viewModel.queryUserInfoAsync(this.feed.getUid()).observe(this, new Observer<UserInfoEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(UserInfoEntity userInfoEntity) {
                String icon;
                if (PatchProxy.proxy(new Object[]{userInfoEntity}, this, changeQuickRedirect, false, 37653, new Class[]{UserInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A cached live entry for the author hides the privilege frame and turns on the
                // live animation further down.
                CCLiveEntity cCLiveEntity = Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(FeedLongTextActivity.this.feed.getUid());
                if (userInfoEntity != null){
                    FeedLongTextActivity.this.binding.titleNickname.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
                    GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(userInfoEntity.getIcon()).into(FeedLongTextActivity.this.binding.titleAvatar);
                    icon = Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity);
                    // The privilege frame is drawn only when the user has a privilege icon and is
                    // not live.
                    if (icon == null || cCLiveEntity != null) {
                        FeedLongTextActivity.this.binding.titleAvatarPrivilege.setVisibility(View.GONE);
                    } else {
                        Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(FeedLongTextActivity.this.binding.titleAvatarPrivilege, icon);
                    }
                } else{
                    FeedLongTextActivity.this.binding.titleNickname.setText("");
                    FeedLongTextActivity.this.binding.titleAvatar.setImageResource(R.drawable.avatar_default_head);
                    FeedLongTextActivity.this.binding.titleAvatarPrivilege.setVisibility(View.GONE);
                }

                // Identity badges are updated even when user info is null, using whatever
                // getIdentityData returns for it.
                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity);
                IdentityUiHelper.updateIdentityUi(identityData, FeedLongTextActivity.this.binding.ivTitleAfterName, FeedLongTextActivity.this.binding.titleNickname, FeedLongTextActivity.this.binding.titleVip);

                // The source line starts with the feed's display time and, when present, a
                // separator and the IP location.
                String timeShowString = TimeUtil.getTimeShowString(FeedLongTextActivity.this.feed.getCreateTime(), TimeUtil.ShowLocation.NOTIFICATION_AND_FEED_LIST);
                FeedEntity feedx = FeedLongTextActivity.this.feed;
                String source = timeShowString + (feedx != null && !TextUtils.isEmpty(feedx.getIpLocation())
                        ? Util.d("") + FeedLongTextActivity.this.feed.getIpLocation() : "");
                FeedEntity feedx2 = FeedLongTextActivity.this.feed;
                // Feeds with a source first try hookSourceByTag; if that does not take over the
                // view, the app name is looked up by the source key.
                if (feedx2 != null && !TextUtils.isEmpty(feedx2.getSource())) {
                    if (!FeedContentUtil.hookSourceByTag(FeedLongTextActivity.this.mContentBinding.titleSource, FeedLongTextActivity.this.feed, source)) {
                        final LiveData<AppInfoEntity> appInfoLiveData = FeedLongTextActivity.this.feedViewModel.getAppInfoByKey(FeedLongTextActivity.this.feed.getSource());
                        appInfoLiveData.observe(FeedLongTextActivity.this, new Observer<AppInfoEntity>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onChanged(AppInfoEntity appInfoEntity) {
                                if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37658, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The observer removes itself on its first value, so later
                                // emissions do not rewrite the source line.
                                appInfoLiveData.removeObserver(this);
                                if (appInfoEntity != null) {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(String.format(FeedLongTextActivity.this.getString(R.string.source), source, appInfoEntity.getAppName()));
                                    return;
                                }
                                // Without app info, getShareSource supplies a name; when that is
                                // empty too, only the time and location are shown.
                                String shareSource = FeedLongTextActivity.this.getShareSource(FeedLongTextActivity.this.feed.getSource());
                                if (!TextUtils.isEmpty(shareSource)) {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(String.format(FeedLongTextActivity.this.getString(R.string.source), source, shareSource));
                                } else {
                                    FeedLongTextActivity.this.mContentBinding.titleSource.setText(source);
                                }
                            }
                        });
                    }
                } else {
                    // Feeds without a source may link a group. Group simple info wins; external
                    // info is used only when both its group name and external id are non-empty.
                    String groupId = "";
                    String groupName = "";
                    if (FeedLongTextActivity.this.feed.hasGroupSimpleInfo()) {
                        groupId = FeedLongTextActivity.this.feed.getGroupSimpleId();
                        groupName = FeedLongTextActivity.this.feed.getGroupSimpleName();
                    } else if (FeedLongTextActivity.this.feed.feedExternalInfo != null && !TextUtils.isEmpty(FeedLongTextActivity.this.feed.feedExternalInfo.groupName) && !TextUtils.isEmpty(FeedLongTextActivity.this.feed.feedExternalInfo.externalId)) {
                        groupId = FeedLongTextActivity.this.feed.feedExternalInfo.externalId;
                        groupName = FeedLongTextActivity.this.feed.feedExternalInfo.groupName;
                    }
                    if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(groupName)) {
                        final String finalGroupId = groupId;
                        final String finalGroupName = groupName;
                        SpanUtils sb = new SpanUtils();
                        sb.append(source).append(Util.d("")).append(groupName).setClickSpan(new ClickableSpan() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(@NonNull View view) {
                                ViewClickTracker.trackClick(view);
                                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 37660, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                GroupDetailActivity.start(FeedLongTextActivity.this, finalGroupId);
                                GroupLogHelper.clkTeamPlace(PageUtils.findPageId(FeedLongTextActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                            }

                            @Override
                            public void updateDrawState(@NonNull TextPaint textPaint) {
                                if (PatchProxy.proxy(new Object[]{textPaint}, this, changeQuickRedirect, false, 37661, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The group name is drawn in a fixed colour without underline.
                                textPaint.setColor(-11757584);
                                textPaint.setUnderlineText(false);
                            }
                        });
                        // LinkMovement handles touches so the group span's onClick fires.
                        FeedLongTextActivity.this.mContentBinding.titleSource.setOnTouchListener(LinkMovement.getInstance());
                        FeedLongTextActivity.this.mContentBinding.titleSource.setText(sb.create());
                        GroupLogHelper.exposureTeamPlace(PageUtils.findPageId(FeedLongTextActivity.this), Util.d(""), "", finalGroupId, finalGroupName, Util.d(""));
                    } else {
                        FeedLongTextActivity.this.mContentBinding.titleSource.setText(source);
                    }
                }
                // An empty source line is hidden; the divider shows only when both the source line
                // and the statement are visible.
                FeedLongTextActivity.this.mContentBinding.titleSource.setVisibility(TextUtils.isEmpty(FeedLongTextActivity.this.mContentBinding.titleSource.getText().toString()) ? View.GONE : View.VISIBLE);
                FeedStatementUtils.showFeedStatement(FeedLongTextActivity.this, FeedLongTextActivity.this.feed, FeedLongTextActivity.this.mContentBinding.tvFeedStatement);
                FeedLongTextActivity.this.mContentBinding.vDivider.setVisibility((FeedLongTextActivity.this.mContentBinding.titleSource.getVisibility() == View.VISIBLE && FeedLongTextActivity.this.mContentBinding.tvFeedStatement.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
                final RoleEntity roleEntity = FeedLongTextActivity.this.feed.getRoleEntity();
                if (roleEntity != null) {
                    FeedLongTextActivity.this.binding.roleInfo.setVisibility(View.VISIBLE);
                    // When setGameIdentifyLabelAndCard returns true the label replaces the role
                    // avatar and text.
                    if (GameIdentifyLabelUtils.setGameIdentifyLabelAndCard(FeedLongTextActivity.this, roleEntity, FeedLongTextActivity.this.feedUid, FeedLongTextActivity.this.binding.textViewGameIdentifyLabel)) {
                        FeedLongTextActivity.this.binding.roleAvatar.setVisibility(View.GONE);
                        FeedLongTextActivity.this.binding.textViewRole.setVisibility(View.GONE);
                    } else {
                        FeedLongTextActivity.this.binding.roleAvatar.setVisibility(View.VISIBLE);
                        FeedLongTextActivity.this.binding.textViewRole.setVisibility(View.VISIBLE);
                        // The role's app icon is fetched by app key; on error the avatar loader
                        // gets null.
                        Disposable disposable = Sdks.serviceConfigSdk.appInfoManager()
                                .getAppInfoByKeyRx(roleEntity.getAppKey())
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe(
                                        appInfoEntity -> {
                                            if (PatchProxy.proxy(new Object[]{appInfoEntity}, this, changeQuickRedirect, false, 37657, new Class[]{AppInfoEntity.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            String appIcon = appInfoEntity == null ? null : appInfoEntity.getIcon();
                                            GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(appIcon).into(FeedLongTextActivity.this.binding.roleAvatar);
                                        },
                                        throwable -> {
                                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 37656, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            throwable.printStackTrace();
                                            GLImageLoader.build(FeedLongTextActivity.this).displayAvatar(null).into(FeedLongTextActivity.this.binding.roleAvatar);
                                        }
                                );
                        FeedLongTextActivity.this.addDispose(disposable);
                        // Role nick and server name are joined with a separator only when both are
                        // non-empty.
                        String roleNick = FeedLongTextActivity.this.getRoleNick(roleEntity);
                        if (!TextUtils.isEmpty(roleNick) && !TextUtils.isEmpty(roleEntity.getServerName())) {
                            roleNick = roleNick + Util.d("") + roleEntity.getServerName();
                        }
                        FeedLongTextActivity.this.binding.textViewRole.setText(roleNick);
                        FeedLongTextActivity.this.binding.roleInfo.setOnClickListener(view -> {
                            ViewClickTracker.trackClick(view);
                            if (PatchProxy.proxy(new Object[]{roleEntity, view}, this, changeQuickRedirect, false, 37655, new Class[]{RoleEntity.class, View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedLogger.clkFeedGameTag(PageUtils.findPageId(FeedLongTextActivity.this), roleEntity);
                        });
                    }
                    FeedLogger.exposureFeedGameTag(PageUtils.findPageId(FeedLongTextActivity.this), roleEntity);
                } else {
                    FeedLongTextActivity.this.binding.roleInfo.setVisibility(View.GONE);
                }

                // This local squareId shadows the field; when it is null the feed's square id is
                // used for the creator label.
                String squareId = FeedLongTextActivity.this.squareId;
                if(squareId != null || FeedLongTextActivity.this.feed != null){
                    CreatorCardUtils.setCreatorCardLabel(FeedLongTextActivity.this,FeedLongTextActivity.this.binding.tvCreator,userInfoEntity,squareId != null ? squareId : FeedLongTextActivity.this.feed.getSquareId());
                }
                updateUserHonorWidget(FeedLongTextActivity.this.squareId);
                // A live author gets the live SVGA animation and, unless the VIP badge is visible,
                // the live tag; otherwise the animation is stopped and both are hidden.
                if (cCLiveEntity != null) {
                    new SVGAParser(FeedLongTextActivity.this.binding.getRoot().getContext()).decodeFromURL(SvgaParseUtils.INSTANCE.getSvgaURL(Util.d("")), new SVGAParser.ParseCompletion() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onError(@NonNull Exception exc) {
                            if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 37663, new Class[]{Exception.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedLongTextActivity.this.binding.svgaLiving.stopAnimation();
                            FeedLongTextActivity.this.binding.svgaLiving.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete(@NonNull SVGAVideoEntity sVGAVideoEntity) {
                            if (PatchProxy.proxy(new Object[]{sVGAVideoEntity}, this, changeQuickRedirect, false, 37662, new Class[]{SVGAVideoEntity.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            FeedLongTextActivity.this.binding.svgaLiving.setVisibility(View.VISIBLE);
                            FeedLongTextActivity.this.binding.svgaLiving.setVideoItem(sVGAVideoEntity);
                            FeedLongTextActivity.this.binding.svgaLiving.startAnimation();
                        }
                    });
                    if (FeedLongTextActivity.this.binding.titleVip.getVisibility() != View.VISIBLE) {
                        FeedLongTextActivity.this.binding.liveTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    FeedLongTextActivity.this.binding.svgaLiving.stopAnimation(true);
                    FeedLongTextActivity.this.binding.svgaLiving.setVisibility(View.GONE);
                    FeedLongTextActivity.this.binding.liveTag.setVisibility(View.GONE);
                }
            }
        });
    }


    private void logDetailView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37554, new Class[0], Void.TYPE).isSupported) {
            // Each touch of the content area sets consume mode and logs. On a release it logs the
            // first pager-area exposure when none is timed yet, and marks the comment fragment as
            // touched while page 0 is shown.
            binding.canFeedTouchLayout.setTouchListener(new CanFeelTouchLinearLayout.TouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTouch(boolean touching) {
                    Object[] args = {new Byte(touching ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class booleanType = Boolean.TYPE;
                    if (!PatchProxy.proxy(args, this, redirect, false, 37690, new Class[]{booleanType}, Void.TYPE).isSupported) {
                        if (!FeedLongTextActivity.this.isConsumeMode) {
                            FeedLongTextActivity.this.isConsumeMode = true;
                        }
                        String message = touching ? Util.d("") : Util.d("");
                        LogUtil.d(Util.d(""), message);
                        // First exposure of the pager area once at least two thirds of it is on screen
                        if (FeedLongTextActivity.this.tabExposureTime == -1 && !touching) {
                            Rect rect = new Rect();
                            FeedLongTextActivity.this.binding.includePager.getRoot().getGlobalVisibleRect(rect);
                            // Exposure needs the pager's top to be at least two thirds of its
                            // height above the screen bottom. Example: screen 2000, height 900:
                            // top 1500 gives 500 < 600, no log; top 1300 gives 700 >= 600, logged.
                            if (ScreenUtil.screenHeight - rect.top >= (rect.height() * 2) / 3) {
                                FeedLongTextActivity.this.tabExposureTime = System.currentTimeMillis();
                                FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                                feedLongTextActivity.tabExposureStartIndex = feedLongTextActivity.binding.includePager.dataPager.getCurrentItem();
                                CommentLogger.exposure_feed_detail_area(FeedLongTextActivity.this.tabExposureStartIndex + 1, FeedLongTextActivity.this.feedId, 2, PageUtils.findPageId(FeedLongTextActivity.this));
                            }
                        }
                        if (FeedLongTextActivity.this.binding.includePager.dataPager.getCurrentItem() == 0) {
                            FeedDetailAdapter adapter = FeedLongTextActivity.this.adapter;
                            if (adapter != null) {
                                FeedDetailFragmentVM commentFragment = adapter.commentFragment;
                                if (commentFragment instanceof FeedDetailCommentFragment) {
                                    ((FeedDetailCommentFragment) commentFragment).superViewHasTouch = true;
                                }
                            }
                        }
                    }
                }
            });
        }
    }


    // Logs how long the previous tab was consumed and the exposure of the selected one
    private void logTab(int index, boolean skipExposure) {
        Object[] args = {new Integer(index), new Byte(skipExposure ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class booleanType = Boolean.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 37555, new Class[]{intType, booleanType}, Void.TYPE).isSupported) {
            return;
        }
        // Timing rules: a running exposure is closed with a consume log if it lasted at least 100
        // ms, then restarted with an exposure log unless skipExposure. Without a running exposure,
        // timing starts only when at least two thirds of the tab layout's height is on screen.
        // Area numbers are index plus one.
        int previousIndex = this.tabExposureStartIndex;
        if (previousIndex != index) {
            this.tabExposureStartIndex = index;
            if (previousIndex != -1) {
                if (this.tabExposureTime != -1) {
                    long duration = System.currentTimeMillis() - this.tabExposureTime;
                    // Example: exposure began at 1000 ms; a switch at 1250 logs 250 ms, a switch
                    // at 1080 logs nothing, but the timer restarts either way.
                    if (duration >= 100) {
                        CommentLogger.consume_feed_detail_area(previousIndex + 1, this.feedId, duration, this.isConsumeMode ? 2 : 1, PageUtils.findPageId(this));
                    }
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                    this.tabExposureTime = System.currentTimeMillis();
                } else {
                    int height = this.binding.tabLayout.getHeight();
                    Rect rect = new Rect();
                    this.binding.tabLayout.getGlobalVisibleRect(rect);
                    this.tabExposureStartIndex = index;
                    // Example: a tab layout 120 px high needs at least 80 px visible to start
                    // timing.
                    if (rect.bottom - rect.top >= (height * 2) / 3) {
                        this.tabExposureTime = System.currentTimeMillis();
                        if (!skipExposure) {
                            CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                        }
                    }
                }
            } else {
                int height = this.binding.tabLayout.getHeight();
                Rect rect = new Rect();
                this.binding.tabLayout.getGlobalVisibleRect(rect);
                this.tabExposureStartIndex = index;
                if (rect.bottom - rect.top >= (height * 2) / 3) {
                    this.tabExposureTime = System.currentTimeMillis();
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                }
            }
        } else if (previousIndex != -1) {
            // Same index, as when onPause calls this: the current tab's duration is logged and the
            // timer restarted, so time is never counted twice.
            if (this.tabExposureTime != -1) {
                long duration = System.currentTimeMillis() - this.tabExposureTime;
                if (duration >= 100) {
                    CommentLogger.consume_feed_detail_area(this.tabExposureStartIndex + 1, this.feedId, duration, this.isConsumeMode ? 2 : 1, PageUtils.findPageId(this));
                }
                if (!skipExposure) {
                    CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                }
                this.tabExposureTime = System.currentTimeMillis();
            } else {
                int height = this.binding.tabLayout.getHeight();
                Rect rect = new Rect();
                this.binding.tabLayout.getGlobalVisibleRect(rect);
                this.tabExposureStartIndex = index;
                if (rect.bottom - rect.top >= (height * 2) / 3) {
                    this.tabExposureTime = System.currentTimeMillis();
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                }
            }
        }
    }


    private String log_feed_content_detail_json() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37610, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Without a feed the detail is null; createShareOption passes it to
        // setContentDetailForLog.
        if (this.feed == null) {
            return null;
        }
        return JsonUtil.toJsonString(log_feed_map());
    }


    private Map<String, String> log_feed_map() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37611, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        // Fields are added through putWithoutEmpty.
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.putWithoutEmpty(Util.d(""), this.feed.getId());
        // Author fields come from queryUserInfo and are left out when it returns null.
        UserInfoEntity queryUserInfo = this.viewModel.queryUserInfo(this.feed.getUid());
        if (queryUserInfo != null) {
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getNick());
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getUrsId());
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getUid());
        }
        RoleEntity roleEntity = this.feed.getRoleEntity();
        if (roleEntity != null) {
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity.getRoleId());
        }
        mapBuilder.putWithoutEmpty(Util.d(""), String.valueOf(this.feed.getCreateTime()));
        mapBuilder.putWithoutEmpty(Util.d(""), this.feed.getContent());
        FeedContent feedContent = this.feed.getFeedContent();
        if (feedContent != null) {
            FeedContentBody feedContentBody = feedContent.body;
            if (feedContentBody != null) {
                List<Media> medias = feedContentBody.medias;
                if (medias != null && medias.size() > 0) {
                    JSONArray urlArray = new JSONArray();
                    for (int i = 0; i < medias.size(); i++) {
                        // Media URLs are gathered into a JSON array, skipping empty ones; rich and
                        // media feeds store it under different keys, other feed types not at all.
                        if (!TextUtils.isEmpty(medias.get(i).url)) {
                            urlArray.put(medias.get(i).url);
                        }
                    }
                    if (this.feed.isRichFeed()) {
                        mapBuilder.putWithoutEmpty(Util.d(""), urlArray.toString());
                    } else if (this.feed.isMediaFeed()) {
                        mapBuilder.putWithoutEmpty(Util.d(""), urlArray.toString());
                    }
                }
            }
        }
        mapBuilder.putWithoutEmpty(Util.d(""), Sdks.serviceFeedSdk.topEnterLogHelper().getFeedDetailEnterLogVisitLocation());
        return mapBuilder.build();
    }


    private void onDelete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37598, new Class[0], Void.TYPE).isSupported) {
            // The action sheet and its click handler are created once; the actions are cleared and
            // re-added each time.
            if (this.dialog == null) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
                this.dialog = actionSheetDialog;
                actionSheetDialog.setOnItemClickListener(new DefaultItemClickLister() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view, int position, Object item) {
                        Object[] args = {view, new Integer(position), item};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class intType = Integer.TYPE;
                        Class[] paramTypes = {View.class, intType, Object.class};
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37683, paramTypes, returnType).isSupported) {
                            return;
                        }
                        onClick(view, position, (ActionSheetDialog.ActionItem) item);
                    }

                    public void onClick(View view, int position, ActionSheetDialog.ActionItem actionItem) {
                        Object[] args = {view, new Integer(position), actionItem};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class intType = Integer.TYPE;
                        Class[] paramTypes = {View.class, intType, ActionSheetDialog.ActionItem.class};
                        Class returnType = Void.TYPE;
                        if (!PatchProxy.proxy(args, this, redirect, false, 37682, paramTypes, returnType).isSupported) {
                            int action = actionItem.action;
                            // Action 10 is the delete confirmation and 0 is cancel; any other
                            // action only dismisses the sheet.
                            if (action != 0) {
                                if (action != 10) {
                                    FeedLongTextActivity.this.dialog.dismiss();
                                    return;
                                }
                                FeedLongTextActivity.this.dialog.dismiss();
                                FeedDetailActivityVM feedDetailActivityVM = FeedLongTextActivity.this;
                                feedDetailActivityVM.viewModel.delete(feedDetailActivityVM.feed).observe(FeedLongTextActivity.this, new Observer() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onChanged(@Nullable Object value) {
                                        Object[] bridgeArgs = {value};
                                        ChangeQuickRedirect bridgeRedirect = changeQuickRedirect;
                                        Class bridgeReturnType = Void.TYPE;
                                        if (PatchProxy.proxy(bridgeArgs, this, bridgeRedirect, false, 37685, new Class[]{Object.class}, bridgeReturnType).isSupported) {
                                            return;
                                        }
                                        onChanged((GLResult) value);
                                    }

                                    public void onChanged(@Nullable GLResult<Boolean> result) {
                                        Object[] resultArgs = {result};
                                        ChangeQuickRedirect resultRedirect = changeQuickRedirect;
                                        Class resultReturnType = Void.TYPE;
                                        if (PatchProxy.proxy(resultArgs, this, resultRedirect, false, 37684, new Class[]{GLResult.class}, resultReturnType).isSupported) {
                                            return;
                                        }
                                        // A successful delete toasts and closes the page; a failed
                                        // one toasts and leaves the page open.
                                        if (result.getResult().isSuccess()) {
                                            FeedLongTextActivity activity = FeedLongTextActivity.this;
                                            ToastUtil.showLongToast(activity, activity.getString(R.string.feed_action_del_success));
                                            FeedLongTextActivity.this.finish();
                                            return;
                                        }
                                        FeedLongTextActivity activity = FeedLongTextActivity.this;
                                        ToastUtil.showLongToast(activity, activity.getString(R.string.feed_action_del_fail));
                                    }
                                });
                                return;
                            }
                            FeedLongTextActivity.this.dialog.dismiss();
                        }
                    }
                });
            }
            this.dialog.clearActions();
            this.dialog.addAction(10, getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary);
            this.dialog.addAction(0, getString(R.string.cancel));
            this.dialog.show();
        }
    }


    private void onFavorite() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37597, new Class[0], Void.TYPE).isSupported && !this.isRequestingFavAction) {
            // isRequestingFavAction blocks a second request until the first result arrives; it is
            // cleared on success and failure alike.
            final boolean isFav = this.feed.isFav();
            final boolean newFav = !isFav;
            this.isRequestingFavAction = true;
            this.viewModel.favorite(this.feed).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object value) {
                    Object[] args = {value};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37681, new Class[]{Object.class}, returnType).isSupported) {
                        return;
                    }
                    onChanged((GLResult) value);
                }

                public void onChanged(@Nullable GLResult<Long> result) {
                    Object[] args = {result};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37680, new Class[]{GLResult.class}, returnType).isSupported) {
                        return;
                    }
                    FeedLongTextActivity.this.isRequestingFavAction = false;
                    // Success stores the new state and updates the title icon, bottom bar and
                    // follow/favourite state; a null or failed result shows the failure toast.
                    if (result != null && result.getResult().isSuccess()) {
                        FeedLongTextActivity.this.feed.setFav(newFav);
                        FeedLongTextActivity.this.binding.titleCollect.setImageResource(newFav ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                        updateFav();
                        updateMoreActionState();
                        return;
                    }
                    GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                }
            });
        }
    }


    private void onFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37596, new Class[0], Void.TYPE).isSupported) {
            // Success sets followed state 3; failure resets the button to state 1 and toasts. The
            // follow is logged right after the request starts, before its result.
            this.viewModel.follow(getFeedUid()).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object value) {
                    Object[] args = {value};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37679, new Class[]{Object.class}, returnType).isSupported) {
                        return;
                    }
                    onChanged((GLProtoResult) value);
                }

                public void onChanged(@Nullable GLProtoResult result) {
                    Object[] args = {result};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37678, new Class[]{GLProtoResult.class}, returnType).isSupported) {
                        return;
                    }
                    if (result != null && result.isSuccess()) {
                        FeedLongTextActivity.this.isFollowed = true;
                        FeedLongTextActivity.this.updateTitleFollowBtnState(3);
                        return;
                    }
                    FeedLongTextActivity.this.updateTitleFollowBtnState(1);
                    GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                }
            });
            if (this.feed != null) {
                FeedLogger.log_follow(this, getFeedUid(), this.feed.getId(), this.feed.getType(), Util.d(""));
                FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
            }
        }
    }


    private void onLike() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37595, new Class[0], Void.TYPE).isSupported) {
            FeedEntity feedEntity = this.feed;
            if (feedEntity != null && !this.isRequestingLikeAction) {
                // isRequestingLikeAction blocks repeat taps until the result arrives; like counts
                // in this class change in onEvent(FeedObservable) for actions 4 and 5.
                this.isRequestingLikeAction = true;
                this.viewModel.like(feedEntity).observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object value) {
                        Object[] args = {value};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37677, new Class[]{Object.class}, returnType).isSupported) {
                            return;
                        }
                        onChanged((GLResult) value);
                    }

                    public void onChanged(@Nullable GLResult<Boolean> result) {
                        Object[] args = {result};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37676, new Class[]{GLResult.class}, returnType).isSupported) {
                            return;
                        }
                        FeedLongTextActivity activity = FeedLongTextActivity.this;
                        activity.isRequestingLikeAction = false;
                        activity.feed.isLike(activity.viewModel.getUid());
                        // Null results and successes end here; only failures toast, using the
                        // server message when present.
                        if (result == null || result.getResult() == null || result.getResult().isSuccess()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getResult().getMessage())) {
                            GlToastUtil.showFailToast(FeedLongTextActivity.this, result.getResult().getMessage(), GlToastUtil.ACTION_RERROR);
                        } else {
                            GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                        }
                    }
                });
            }
        }
    }


    private void onUnFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37593, new Class[0], Void.TYPE).isSupported) {
            FeedLongTextActivity activity = this;
            // The result goes to onUnFollowResult, which clears isFollowed on success.
            this.viewModel.unfollow(getFeedUid()).observe(this, result -> activity.onUnFollowResult(result));
        }
    }


    private void refreshFeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37564, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading cover is shown only until the article has loaded once, so later pull
        // refreshes keep the content visible.
        if (!mIsLoadSuccess) {
            startLoading();
        }
        // The feed is queried by feedId, squareId and fromTagSquareId; results and errors arrive
        // on the main thread.
        addDispose(viewModel.queryFeedAsyncV2Rx(feedId, squareId, fromTagSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(result -> onRefreshFeedResult(result), e -> onRefreshFeedError(e)));
    }


    private void refreshFeedData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Content and tabs were hidden in onCreate and become visible once feed data exists.
        mContentBinding.getRoot().setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        loadUserInfo();
        loadContent(feed);
        // initTabs comes before the count updates because updateTab does nothing until the adapter
        // exists.
        initTabs();
        initBottomAction();
        updateReportCount(0);
        updateCommentCount(0);
        // The counts were already redrawn by initBottomAction; these calls repeat the redraw with
        // a delta of 0.
        updateTab(feed);
        loadFollow();
        loadInput();
        getFeedCpsConfig();
        setIncentiveTaskView(feed);

        hasRefreshData = true;

        if (binding != null) {
            // Feed history is saved after the root view's next message-queue pass; from now on
            // onPause saves it too.
            binding.getRoot().post(this::saveFeedHistory);
        }


    }


    private void registerJavaAndJsFunc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37573, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The web view's common JS handlers are registered with this activity as their container,
        // which supplies share params, menus and task scene.
        mRegisterHandlerHelper = mWebViewCompat.registerCommonHandlers(this, null, "");
        mRegisterHandlerHelper.registerWithContainer(this);
    }


    private void setIncentiveTaskView(FeedEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 37608, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // The incentive task view is set up only for long-text feeds; other feeds hide its
        // container.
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
        // INVISIBLE keeps the header's space in layout while the cover and spinner are shown.
        binding.longTextHeader.setVisibility(View.INVISIBLE);
        binding.coverLayout.setVisibility(View.VISIBLE);
        binding.failLayout.setVisibility(View.GONE);
        binding.expectBackLayout.setVisibility(View.GONE);

        binding.coverLoadingLayout.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.setImageResource(R.drawable.ic_large_loading);
        // The animation is loaded on first use; clearAnimation before startAnimation restarts it
        // if it was running.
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
        // The header is shown and the spinner stopped for every stop type.
        binding.longTextHeader.setVisibility(View.VISIBLE);
        binding.coverLoadingImg.clearAnimation();
        // 1 (finished) hides the cover and triggers followTab; 2 and 3 show the failure cover with
        // retry; other values hide every cover part.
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
                // The text and image reflect network availability at the time loading stopped.
                binding.failTip.setText(NetworkUtil.isNetAvailable(this) ?
                        R.string.load_system_busy_retry : R.string.not_net_tip);
                if (NetworkUtil.isNetAvailable(this)) {
                    binding.failImg.setImageResource(R.drawable.pic_defeat);
                } else {
                    binding.failImg.setImageResource(R.drawable.pic_net_error);
                }
                // A new retry listener replaces the previous one on each failure and captures the
                // failure type.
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
                            // reload only acts when the web view already has a URL; loadUrl then
                            // loads the article URL again.
                            reload();
                            mWebViewCompat.loadUrl(getLongTextUrl(feedId));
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
        // Reloads only when the web view exists and has loaded a URL; onAuth, onUnAuth and
        // BindingRoleChangeEvent use it.
        if (mWebViewCompat != null && !TextUtils.isEmpty(mWebViewCompat.getUrl())) {
            mWebViewCompat.reload();
        }
    }


    /**
     * Plain int constants for stopLoading; callers also pass the literals 1 and 2, which equal
     * STOP_BY_FINISH and STOP_BY_FEED_FAIL.
     */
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
        // The popup sends picked emojis to onEmotionSelected and uses a no-touch duration of 10 s.
        mEmotionPopupwidow = EmotionPopupwidow
                .build(this, mEmotionList = FeedCommentUtil.getQuickCommentEmojis())
                .setEmotionClickListener(this::onEmotionSelected)
                .setNoTouchDuration(10 * 1000L);

        // With no emojis no task or handler is created, so checkEmotionPop and onDestroy skip
        // their handler calls.
        if (CollectionUtil.isNoEmpty(mEmotionList)) {
            mEmotionRunable = () -> showEmotionPopup();
            mHandler = new Handler();
            mHandler.postDelayed(mEmotionRunable, 15 * 1000L);
        }
    }


    private void showShareMenu(Boolean show) {
        if (PatchProxy.proxy(new Object[]{show}, this, changeQuickRedirect, false, 37558, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // false hides both share buttons; true shows only the one that belongs to the current
        // toolbar state.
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
        // Compares the content block's top on screen with the combined height of status bar and
        // toolbar.
        int[] position = new int[2];
        binding.includeContent.getRoot().getLocationOnScreen(position);
        int top2Visi = binding.statusBar.getMeasuredHeight() + binding.toolbar.getMeasuredHeight();

        // Example: status bar 60 px plus toolbar 180 px gives 240; a content top at 240 or less
        // counts as collapsed.
        boolean contract = position[1] <= top2Visi;
        // Only a change of state is applied, so repeated offset callbacks do no layout work.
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
            // Collapsed uses a 52 dp white toolbar; expanded uses a 68 dp toolbar with the header
            // drawable and hides the status bar view.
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
        // The scroll listener is installed only when the app bar's behavior is BehaviorCompat;
        // other behaviors leave onScrollStateChanged uncalled.
        ViewGroup.LayoutParams params = binding.appBar.getLayoutParams();
        if (params instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams) params;
            CoordinatorLayout.Behavior<?> behavior = coordinatorParams.getBehavior();
            if (behavior instanceof BehaviorCompat) {
                ((BehaviorCompat) behavior).setOnScrollListener((isHover, verticalOffset) -> onScrollStateChanged(isHover, verticalOffset));
            }
        }
    }


    private void showCommentDialog(boolean isQuickComment) {
        if (PatchProxy.proxy(new Object[]{new Byte(isQuickComment ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 37582, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Disabled comments only toast; otherwise a fresh draft replaces any previous one and the
        // dialog opens with the guide hint.
        if (feed != null && feed.isCommentDisabled()) {
            Sdks.serviceFeedSdk.feedUtil().toastDisableComment(feed);
            return;
        }
        commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        FeedCommentDialogV2 dialog = getCommentDialog();
        // The dialog status is cleared first, so a previous state is not carried into this
        // opening.
        dialog.setDialogStatus(null);
        dialog.setFeed(feed);
        dialog.show(getString(R.string.feed_comment_guide), null, null, this);
    }


    private void updateCommentCount(int i) {
        if (PatchProxy.proxy(new Object[]{i}, this, changeQuickRedirect, false, 37583, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds delta to the stored comment count and redraws; 0 only redraws. Example: deleting a
        // comment with 2 replies arrives as -3.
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
        // Likes are not counted here; the like button is redrawn from the stored count and whether
        // the current user likes the feed.
        if (feed != null) {
            updateTab(feed);
            binding.vBottomAction.updateLikeBtnView(feed, feed.isLike(RepoHelper.getUid()));
        }
    }


    private void updateFav() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37586, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Redraws the bottom favourite button from the feed.
        binding.vBottomAction.updateFavBtnView(feed);
    }


    private void updateMoreActionState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Followed shows state 3 and refreshes the title favourite icon; not followed shows state
        // 1 and leaves that icon as it is.
        if (isFollowed) {
            updateTitleFollowBtnState(3);
            binding.titleCollect.setImageResource(feed != null && feed.isFav()
                    ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
        } else {
            updateTitleFollowBtnState(1);
        }
        // hideFollow, set in loadFollow, hides the follow button for the viewer's own feed.
        binding.titleFollow.setVisibility(hideFollow ? View.GONE : View.VISIBLE);
    }


    private void updateCommentTabName(CharSequence name) {
        if (PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 37540, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null title, or page info without a DetailParam, leaves page info unchanged.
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
        // The confirm action runs onUnFollowConfirmed, which dismisses the dialog and unfollows.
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
        // The click is logged when the dialog opens, whatever the user chooses.
        FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
    }


  /**
   * The next getters expose the inherited incentive task model and publisher, a fixed long-text
   * task entry scene and the inherited isPublicScene flag.
   */
  @Override
  public IncentiveTaskViewModel getIncentiveTaskViewModel() {
    return incentiveTaskViewModel;
  }


  @Override
  public IncentiveTaskPublisher getIncentiveTaskPublisher() {
    return incentiveTaskPublisher;
  }


  @Override
  public IncentiveTaskEntryView.TaskEntryScene getTaskEntryScene() {
    return IncentiveTaskEntryView.TaskEntryScene.LONG_TEXT_PAGE;
  }


  @Override
  public boolean isPublicScene() {
    return isPublicScene;
  }


  /**
   * The share params object used by the JS handlers registered on the web view.
   */
  @Override
  public OnShareParams getShareParams() {
    return mOnShareParams;
  }


  /**
   * No role interface is provided to JavaScript for this page.
   */
  @Override
  public JsInvokeRoleInterface getListenerRoleInvokeByJs() {
    return null;
  }


  @Override
  public SupportMenu getSupportMenu() {
    return supportMenu;
  }


  @Override
  public SupportShareMenu getSupportShareMenu() {
    return supportShareMenu;
  }


  /**
   * @param taskCommunityId 当前任务加成对应的圈子编号
   */
  private void updatePageInfoTask(String taskCommunityId) {
    if (PatchProxy.proxy(new Object[]{taskCommunityId}, this, changeQuickRedirect, false, 37541, new Class[]{String.class}, Void.TYPE).isSupported) {
      return;
    }
    // Updates only a DetailParam already present in page info; anything else leaves it untouched.
    PageViewInfo pageViewInfo = getSinglePageInfo();
    Param param = pageViewInfo != null ? pageViewInfo.param : null;
    DetailParam param1 = null;
    if (param instanceof DetailParam) {
      param1 = (DetailParam) param;
    }
    if (param1 == null) {
      return;
    }
    // The public-scene square gets a fixed name; any other square id is looked up in squareCache
    // and skipped when not cached.
    if (TextUtils.equals(taskCommunityId, IncentiveTaskSwitchHelper.INSTANCE.getPublicSceneSquareId())) {
      // 公域
      param1.taskCommunityId = taskCommunityId;
      param1.taskCommunityName = Util.d("");
    } else {
      // 私域
      AppConfigEntity communityEntity = Sdks.serviceFeedSdk.squareCache().getSquare(taskCommunityId);
      if (communityEntity == null) {
        return;
      }
      param1.taskCommunityId = taskCommunityId;
      param1.taskCommunityName = communityEntity.name;
    }
    // Writes the same object back to page info.
    pageViewInfo.param = param1;
  }


  private void updateReportCount(int functionValue) {
    if (!PatchProxy.proxy(new Object[]{new Integer(functionValue)}, this, changeQuickRedirect, false, 37584, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      // Adds delta to both the repost and the share count, e.g. event action 2 adds one to each,
      // then redraws.
      if (feed == null) {
        return;
      }
      FeedEntity.Record record = feed.getRecord();
      record.setRepostCount(feed.getRecord().getRepostCount() + functionValue);
      record.setShareCount(feed.getRecord().getShareCount() + functionValue);
      binding.vBottomAction.updateRepostBtnView(feed);
      updateTab(feed);
    }
  }


  private void updateTab(FeedEntity feedEntity) {
    if (!PatchProxy.proxy(new Object[]{feedEntity}, this, changeQuickRedirect, false, 37587, new Class[]{FeedEntity.class}, Void.TYPE).isSupported) {
      // Nothing is drawn until initTabs has created the adapter and a feed exists.
      if (adapter == null) {
        return;
      }
      if (feedEntity == null) {
        return;
      }
      // formatPostInfoNumber formats the comment count before it goes into the label text.
      String commentCount = ProfileNumberFormatUtil.formatPostInfoNumber(feedEntity.getCommentCount());
      binding.tvCommentCount.setText(String.format(Util.d(""), commentCount));
      adapter.updateTabView(binding.tabLayout, feedEntity);
      // The comment button is enabled unless comments are disabled, also taking minor mode into
      // account.
      binding.vBottomAction.updateCommentBtnState(!feedEntity.isCommentDisabled(), MinorHelper.isMinorMode());
    }
  }


  private void updateUserHonorWidget(String squareId) {
    if (!PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 37575, new Class[]{String.class}, Void.TYPE).isSupported) {
      if (binding == null || feed == null) {
        return;
      }
      String feedUid = getFeedUid();
      // The honour widget shows only when the circle does not hide sign and level, the page was
      // opened from a game circle and a square id exists.
      boolean showHonor = !GameCircleHelper.isCircleSignAndLevelHidden(this, squareId) && isJumpFromGameCircle && !TextUtils.isEmpty(squareId);
      if (showHonor) {
        Pair<Integer, String> lvAndTitle = feedViewModel.getSquareLvAndTitle(feedUid, squareId);
        // Medals are null when there is no feed repository.
        List medals = RepoHelper.getFeedRepo() == null ? null : RepoHelper.getFeedRepo().getMedalsByUid(feedUid, squareId);
        binding.userHonorWidget.setUid(feedUid).setData(lvAndTitle.first, lvAndTitle.second, medals, false);
        // The click handler passes the author uid and square id to the medal page.
        View.OnClickListener onClickListener = v -> onUserHonorClick(feedUid, squareId, v);
        GameCircleHelper.setupUserHonorClickListener(binding.userHonorWidget, onClickListener, squareId, feedUid);
        binding.userHonorWidget.setVisibility(View.VISIBLE);
      } else {
        binding.userHonorWidget.setVisibility(View.GONE);
      }
    }
  }


  /**
   * Layout used by the inherited activity setup for binding.
   */
  @NonNull
  @Override
  public int getLayoutRes() {
    return R.layout.activity_feed_long_text_layout;
  }


  @Override
  public PageViewInfo buildPageInfo() {
    PageViewInfo pageViewInfo;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37539, new Class[0], PageViewInfo.class);
    if (!proxy.isSupported) {
      String feedId = this.feedId;
      // A fixed placeholder type is used when the feed is not yet known, which is the case when
      // the intent carried only an id.
      String feedType = feed != null ? String.valueOf(feed.getType()) : Util.d("");
      String entranceEx = Util.d("");
      DetailParam detailParam = new DetailParam(entranceEx, feedId, feedType);
      detailParam.setEntrance(entrance);
      detailParam.setReqId(reqId);
      // fromPos is set only when the entrance equals one fixed value.
      if (TextUtils.equals(entrance, Util.d(""))) {
        detailParam.fromPos = entrance;
      }
      detailParam.resultNo = resultNo;
      detailParam.info = info;
      pageViewInfo = new PageViewInfo(detailParam);
    } else {
      pageViewInfo = (PageViewInfo) proxy.result;
    }
    return pageViewInfo;
  }


  /**
   * Weak references let the listener return early once the activity or option is gone.
   */
  @Override
  public ShareListener createShareListener(ShareOption shareOption) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{shareOption}, this, changeQuickRedirect, false, 37552, new Class[]{ShareOption.class}, ShareListener.class);
    if (proxy.isSupported) {
      return (ShareListener) proxy.result;
    }
    return new InnerShareListener(this, shareOption);
  }


  /**
   * Builds share data, or returns null when no feed or no cached author info exists, so doShare
   * then does nothing. Long-text feeds share their title, others their body text, and the
   * description names the author.
   */
  @Override
  public ShareOption createShareOption(String location, YixinMedia icon) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{location, icon}, this, changeQuickRedirect, false, 37551, new Class[]{String.class, YixinMedia.class}, ShareOption.class);
    if (proxy.isSupported) {
      return (ShareOption) proxy.result;
    }
    if (feed != null) {
      UserInfoEntity userInfoEntity = viewModel.queryUserInfo(feed.getUid());
      if (userInfoEntity != null) {
        String title = null;
        if (feed.getFeedContent().body != null) {
          if (feed.isLongTextFeed()) {
            title = feed.getFeedContent().body.title;
          } else {
            title = feed.getFeedContent().body.getText();
          }
        }
        String desc = String.format(
            getString(feed.isLongTextFeed() ? R.string.Netease_great_god_long : R.string.Netease_god_dynamic),
            Sdks.serviceFeedSdk.feedUtil().getUserName(userInfoEntity));
        String icon2 = null;

        // mediaContent is inherited: video uses its cover, images and GIFs their URL; without it
        // the first media URL is used.
        if (mediaContent != null) {
          if (mediaContent.isVideo()) {
            icon2 = mediaContent.getAppendCover();
          } else if (mediaContent.isImage() || mediaContent.isGif()) {
            icon2 = mediaContent.url;
          }
        } else if (feed.getFeedContent() != null && feed.getFeedContent().body != null && feed.getFeedContent().body.medias != null) {
          List<Media> medias = feed.getFeedContent().body.medias;
          if (medias.size() > 0) {
            icon2 = medias.get(0).url;
          }
        }
        // With no picture, the author's avatar is used, then the app logo.
        if (TextUtils.isEmpty(icon2)) {
          if (TextUtils.isEmpty(userInfoEntity.getIcon())) {
            icon2 = Sdks.serviceShareSdk.shareUtil().getAppLogoUrl();
          } else {
            icon2 = userInfoEntity.getIcon();
          }
        }

        // An empty title gets a fixed text for video, long article or pictures, but only when
        // mediaContent exists.
        if (TextUtils.isEmpty(title) && mediaContent != null) {
          if (mediaContent.isVideo()) {
            title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_share_video);
          } else {
            if (feed.isLongTextFeed()) {
              title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_sharing_long_articles);
            } else {
              title = ContextProvider.getGlobalContext().getString(R.string.main_feed_long_text_activity_sharing_pictures);
            }
          }
        }
        String url = Sdks.serviceShareSdk.shareUtil().getFeedLongTextUrl(userInfoEntity.getUid(), feedId);
        // The bottom icon row is rebuilt on each share, so favourite state and report/delete
        // choice are current.
        ViewGroup extraView = getActionMoreDialog();
        Set<String> thirdAppList = Sdks.serviceH5Sdk.getThirdAppList(this, mOnShareParams.getPanelConfig());

        // OnShareParams may replace title, text, image and link; forward type 21 and the log
        // fields go with the option.
        return new ShareOption.Builder()
            .setThirdAppList(thirdAppList)
            .setTitle(mOnShareParams.getTitle(title))
            .setText(mOnShareParams.getDesc(desc))
            .setImageUrl(mOnShareParams.getImgUrl(icon2))
            .setUrl(mOnShareParams.getLink(url))
            .setAppIconUrl(Sdks.serviceShareSdk.shareUtil().getAppLogoUrl())
            .setBottomLayout(extraView)
            .setForwardType(21)
            .setShareToContactListener(new ShareToContactListener() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
                if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 37687, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported) {
                  return;
                }
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                IMMessage message = null;
                // Types 3, 4 and 5 get a game custom message; 0, 1 and 2 a plain custom message;
                // other types send nothing.
                if (shareItem.type == 3
                    || shareItem.type == 4
                    || shareItem.type == 5) {
                  message = CustomMessageBuilder.createGameCustomMessage(attachment, shareItem.contactId, shareItem.sessionType);
                } else if (shareItem.type == 2
                    || shareItem.type == 1
                    || shareItem.type == 0) {
                  // 免打扰
                  if (shareItem.type == 0) {
                    // For type 0 the send stops when the silent helper reports a silent action for
                    // that contact.
                    if (Sdks.serviceIMSdk.silentHelper().isSilentAction(FeedLongTextActivity.this, shareItem.contactId)) {
                      return;
                    }
                  }
                  message = CustomMessageBuilder.createCustomMessage(shareItem.contactId, SessionTypeEnum.typeOfValue(shareItem.sessionType), attachment);
                }
                if (message != null) {
                  Sdks.serviceIMSdk.forwardDialogHelper().doForwardAttachment(FeedLongTextActivity.this, shareItem.contactId,
                      shareItem.sessionType, message, attachment, Sdks.serviceIMSdk.forwardDialogHelper().newCommonSendToGodlikeCallback(FeedLongTextActivity.this, shareOption, shareItem.type == 2));
                }
              }

              @Override
              public void postShareMore() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37688, new Class[]{}, Void.TYPE).isSupported) {
                  return;
                }
                // postShareMore opens chat selection with code 33; postShareToChatroom opens
                // chatroom selection with code 41.
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                FeedRouter.router.startChatSelectActivity(FeedLongTextActivity.this, attachment, 33);
              }

              @Override
              public void postShareToChatroom() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 37689, new Class[]{}, Void.TYPE).isSupported) {
                  return;
                }
                ArticleAttachment attachment = TimelineAttachmentHelper.toArticleAttachment(feed);
                FeedRouter.router.startChatroomSelectActivity(FeedLongTextActivity.this, attachment, 41);
              }
            })
            .setContentTypeForLog(Util.d(""))
            .setContentDetailForLog(log_feed_content_detail_json())
            .setLocationForLog(location)
            .build();
      }
    }
    return null;
  }


  @Override
  @SuppressWarnings("SwitchIntDef")
  public void doFeedDetailAction(FeedDetailAction action, int itemPosition) {
    if (!PatchProxy.proxy(new Object[]{action, new Integer(itemPosition)}, this, changeQuickRedirect, false, 37581, new Class[]{FeedDetailAction.class, Integer.TYPE}, Void.TYPE).isSupported) {
      // Type 1 opens the normal comment dialog and type 2 the quick one; other types are ignored.
      switch (action.type) {
        case 1:
          showCommentDialog(false);
          break;
        case 2:
          showCommentDialog(true);
          break;
      }
    }
  }


  public void doShare() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37553, new Class[0], Void.TYPE).isSupported) {
      ShareOption shareOption = createShareOption(Util.d(""), null);
      // createShareOption returns null without a feed or author info, and then no share panel
      // opens.
      if (shareOption == null) {
        return;
      }
      Sdks.serviceShareSdk.shareUtil().share(this, shareOption);
    }
  }


  @NonNull
  @Override
  public FeedCommentDialogV2 getCommentDialog() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37544, new Class[0], FeedCommentDialogV2.class);
    if (proxy.isSupported) {
      return (FeedCommentDialogV2) proxy.result;
    }
    // The dialog is created once with the squareId known then; later changes to squareId do not
    // recreate it.
    if (mFeedCommentDialog == null) {
      mFeedCommentDialog = new FeedCommentDialogV2(this, squareId);

    }
    return mFeedCommentDialog;
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 37561, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
      return;
    }
    super.onActivityResult(requestCode, resultCode, data);
    // JS handler results take priority; otherwise an open comment dialog gets picker results, and
    // otherwise codes 20 and 21 go to the select-picture helper.
    boolean asyncHandled = mRegisterHandlerHelper != null && mRegisterHandlerHelper.handleAsyncResult(this, null, requestCode, resultCode, data);
    if (!asyncHandled) {
      if (mFeedCommentDialog != null && mFeedCommentDialog.isShowing()) {
        mFeedCommentDialog.hookPickerImage(requestCode, resultCode, data);
      } else {
        // 选图回调
        if (requestCode == 20 || requestCode == 21) {
          if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getSelectPictureHelper() != null) {
            mRegisterHandlerHelper.getSelectPictureHelper().onSelectPictureCallback(resultCode, data);
          }
        }
      }
    }
  }


  @Override
  public void onAuth() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37606, new Class[0], Void.TYPE).isSupported) {
      // After login the author info is refetched, the article reloaded so it sees the new session,
      // and CPS config requested again.
      super.onAuth();
      Sdks.serviceUserSdk.userInfoProviderHelper().getUserInfo(getFeedUid());
      reload();
      getFeedCpsConfig();
    }
  }


  @Override
  public int getStatusBarColor() {
    // Transparent status bar lets the header draw beneath it.
    return android.R.color.transparent;
  }


  @Override
  public LifecycleOwner getLifecycleOwner() {
    // The activity itself owns the incentive task lifecycle.
    return this;
  }


  @Override
  public void hideBottomTabIncentiveTask() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37543, new Class[0], Void.TYPE).isSupported) {
      if (binding != null) {
        binding.vBottomAction.hideIncentiveTaskEntrance();
      }
    }
  }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37537, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // mContentBinding must be set before initUI, which adds a listener to titleSource; content
        // and tabs stay hidden until refreshFeedData.
        super.onCreate(savedInstanceState);

        //X5视频播放兼容
        X5WebUtils.compatVideoPlay(this);
        //设置状态栏颜色
        GLActivity.setSystemBarColor(this, getStatusBarColor());

        mContentBinding = binding.includeContent;
        mContentBinding.getRoot().setVisibility(View.GONE);
        binding.tabLayout.setVisibility(View.GONE);


        // initData comes first because initUI reads the feed for share button visibility and
        // installs the scroll listener.
        initData();
        // Registration is paired with unregister in onDestroy.
        EventbusUtil.register(this);
        initUI();
        // The web view is created here so the first feed result in loadContent can load the URL
        // into it.
        initWebView();
        initListener();
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 37547, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostCreate(savedInstanceState);
        // The first feed request starts after all views are ready; pull refresh and retry call
        // refreshFeed again.
        refreshFeed();
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The web view is resumed and a client event with feedId and the last game square is
        // posted.
        logCurrentFragmentForLog(binding.includePager.dataPager);
        if (mWebViewCompat != null) {
            mWebViewCompat.onResume();
        }
        String lastGameSquareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId();
        getDefaultViewModel().getClientEventRepo().postEvent(Util.d(""), feedId, lastGameSquareId);

        // Timing resumes only when the in-page task container is visible.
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
        // skipExposure true logs the current tab's duration and restarts the timer without a new
        // exposure.
        logTab(tabExposureStartIndex, true);
        // History is written only after a successful load; incentive timing pauses as well.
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
        // The popup is dismissed before super.onDestroy while its window is still attached.
        if (mEmotionPopupwidow != null && mEmotionPopupwidow.isShowing()) {
            mEmotionPopupwidow.dismiss();
        }
        super.onDestroy();
        EventbusUtil.unregister(this);

        // Web view and JS handlers are released; the pending emoji task is removed so it cannot
        // show a popup after destroy.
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
        // Reloads U5 map info only while its view is visible.
        if (mContentBinding.vU5MapInfo.getVisibility() == View.VISIBLE) {
            mContentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, feed);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 37600, new Class[]{CommentPostStatusEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only events whose fromId equals this activity's hashCode, as set in onSendComment and
        // onEmotionSelected, are handled.
        if (event.fromId != hashCode()) {
            return;
        }

        // The comment dialog closes for any status.
        if (mFeedCommentDialog != null) {
            mFeedCommentDialog.dismiss();
        }

        switch (event.status) {

            // 3 is success: link title cache cleared, toast, possible repost of the comment, push
            // guide; 4 and 5 are failures; 8 review fail; 6 feed deleted.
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
                // The event's own message wins over the default failure text when present.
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
        // Events apply when the event feed matches this feed or its repost target does.
        if (this.feed == null) {
            return;
        }
        if (!TextUtils.equals(feed.getId(), this.feed.getId())) {
            if (repostFeed == null || !TextUtils.equals(repostFeed.getId(), this.feed.getId())) {
                return;
            }
        }

        switch (observable.action) {
            case 3:
                // Action 3 finishes only when the event's own feed is this one, not when it
                // matched via the repost target.
                if (TextUtils.equals(feed.getId(), feedId)) {
                    this.feed.setType(feed.getType());
                    finish();
                }
                break;
            case 17:
                updateCommentCount(1);
                break;
            // 17 adds one comment; 19 removes the comment plus its replies, e.g. 2 replies gives
            // -3.
            case 19:
                if (comment != null && comment.getRecord() != null) {
                    //一次删除一级评论及其子评论，需要累加删除数
                    updateCommentCount((comment.getRecord().getCommentCount() + 1) * -1);
                } else {
                    updateCommentCount(-1);
                }
                break;
            // 4 and 5 set the viewer's like state and move the like count by one.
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
                // When toastFirstFav does not handle it, non-followers see the follow tip and
                // followers a toast.
                if (!FeedFavUtil.toastFirstFav(this)) {
                    if (!isFollowed) {
                        binding.vFavTips.show(true);
                    } else {
                        GlToastUtil.showToast(this, getString(R.string.favorite_ok));
                    }
                }
                this.feed.setFav(feed.isFav());
                // The count comes from the event feed's count: 9 there gives 10 here; action 7
                // subtracts one the same way.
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
        // A role change reloads the article so its page content can update.
        reload();
    }


    @Override
    public void onClick(View v) {
        ViewClickTracker.track(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 37591, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int viewId = v.getId();
        // Report and transmit buttons share through ivShare; like checks login interception and
        // logs before onLike.
        if (viewId == R.id.tv_report || viewId == R.id.transmit_btn) {
            binding.ivShare.performClick();
        } else if (viewId == R.id.tv_like || viewId == R.id.like_btn) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) return;
            if (feed != null) {
                FeedLogger.logLike(PageUtils.findPageId(this), feed.getId(), feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            }
            onLike();
        } else if (viewId == R.id.tv_comment_input || viewId == R.id.comment_layout) {
            if (Sdks.serviceAccountSdk.gameAuthLoginHelper().intercept(this, Util.d(""))) return;
            // Minor mode and disabled comments only toast; otherwise a fresh draft opens the
            // comment dialog.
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
        } else if (viewId == R.id.v_tip_follow_btn || viewId == R.id.title_follow) {
            // Followed users see the unfollow confirmation; others follow at once.
            if (isFollowed) {
                showUnFollowDialog();
            } else {
                onFollow();
            }
        } else if (viewId == R.id.tv_fav || viewId == R.id.title_collect) {
            if (feed != null) {
                FeedLogger.logFav(PageUtils.findPageId(this), feed.getId(), feed.getType());
                FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
            }
            onFavorite();
        } else if (viewId == R.id.iv_share || viewId == R.id.iv_share_top) {
            if (feed == null) {
                ToastUtil.showToast(this, Util.d(""));
                return;
            }
            doShare();
        } else if (viewId == R.id.tv_comment || viewId == R.id.comment_btn) {
            // The comment button first selects page 0 and scrolls it to the top.
            if (adapter != null) {
                binding.includePager.dataPager.setCurrentItem(0);
                adapter.resetScrollTop(0);
            }
            // Example: 3 comments with app bar expanded collapse it; a second tap, now collapsed,
            // opens the input. With no comments the input opens at once.
            boolean hasComments = feed != null && feed.getCommentCount() > 0;
            boolean hasScrolledToTop = !hasComments || !isAppbarExpanded;
            if (hasScrolledToTop) {
                binding.vBottomAction.getTvCommentInput().performClick();
            } else {
                binding.appBar.setExpanded(false, true);
            }
            FeedLogger.log_longfeed_bottom_comment(feedId, 1);
            FeedDetailLogger.clkBottomInteractIcon(PageUtils.findPageId(this), Util.d(""));
        } else if (viewId == R.id.text_btn) {
            // Scrolls the current page to the top and expands the app bar to show the article.
            if (adapter != null) {
                adapter.resetScrollTop(binding.includePager.dataPager.getCurrentItem());
            }
            binding.appBar.setExpanded(true, true);
            FeedLogger.log_longfeed_bottom_comment(feedId, 0);
        } else if (viewId == R.id.title_avatar) {
            // 主播在直播时进入直播间，否则进入个人主页
            CCLiveEntity ccLiveEntity = feed != null ? Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(feed.getUid()) : null;
            // A live author opens the live room; otherwise the author's home page opens.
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
        } else if (viewId == R.id.title_avatar_privilege ||
                viewId == R.id.title_nickname ||
                viewId == R.id.iv_title_after_name ||
                viewId == R.id.title_source) {
            if (feed != null) {
                HomePageEnterLogHelper.getInstance().setMomentId(feed.getId());
                HomePageEnterLogHelper.getInstance().setMomentType(feed.getType());
            }
            HomePageEnterLogHelper.getInstance().setDirectReturnType(Util.d(""));
            HomePageActivity.start(this, getFeedUid());
        } else if (viewId == R.id.tv_btn_sort) {
            // Toggles sort on the comment fragment when page 0 is shown and updates the label.
            if (binding != null && binding.includePager.dataPager.getCurrentItem() == 0) {
                FeedDetailFragmentVM commentFragment = adapter.commentFragment;
                if (commentFragment instanceof FeedDetailCommentFragment) {
                    FeedDetailCommentFragment fragment = (FeedDetailCommentFragment) commentFragment;
                    fragment.clickSortBtn();
                    binding.tvBtnSort.setText(fragment.isAddRecommend() ? R.string.comment_sort_recommend : R.string.comment_sort_by_time);
                }
            }
        }

        // Every click restarts the 15 s emoji popup timer.
        checkEmotionPop();
    }


    @Override
    public void onSendComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, this, changeQuickRedirect, false, 37599, new Class[]{Comment.class}, Void.TYPE).isSupported)
            return;
        // The existing draft is reused, keeping its reply target, and only its content fields are
        // overwritten.
        if (commentDraft == null) {
            commentDraft = Comment.buildFeedCommentDraft(getFeedUid(), feedId);
        }
        commentDraft.content = comment.content;
        commentDraft.commentRich = comment.commentRich;
        commentDraft.commentMediaRich = comment.commentMediaRich;
        commentDraft.repostContent = comment.repostContent;
        commentDraft.isRepostToFeed = comment.isRepostToFeed;
        commentDraft.firstComment = comment.firstComment;
        commentDraft.quickComment = comment.quickComment;

        // A draft not ready to post whose input had no manual text is rejected with a toast and
        // cover reset.
        if (!commentDraft.meetToPost() && mFeedCommentDialog != null && mFeedCommentDialog.isNoManualInput(comment.content)) {
            ToastUtil.showLongToast(this, getString(R.string.content_is_empty));
            if (mFeedCommentDialog != null) {
                mFeedCommentDialog.resetCover();
            }
            PostCommentStepLogger.logStep(Util.d(""), comment, Util.d(""));
            return;
        }
        commentDraft.resetType();
        PostCommentStepLogger.logStep(Util.d(""), comment);
        // The event carries hashCode so the status event returns to this page.
        EventbusUtil.post(new CommentPostEvent(commentDraft, feed, hashCode(), squareId));
    }


    @Override
    public void onUnAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37607, new Class[0], Void.TYPE).isSupported)
            return;
        // After logout the article is reloaded and CPS config requested again.
        super.onUnAuth();
        reload();
        getFeedCpsConfig();
    }


    @Override
    public void showInBottomTab(IncentiveTaskData taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 37542, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported)
            return;
        // Shows a small light entry in the bottom bar and sets its visibility from isResume.
        if (binding != null) {
            binding.vBottomAction.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING, taskInfo, taskInfo.getTaskVersion(), IncentiveTaskEntryView.TaskEntrySize.SMALL, IncentiveTaskEntryView.TaskEntryStyle.LIGHT, getTaskEntryScene());
            binding.vBottomAction.showIncentiveTaskEntrance(isResume);
        }
    }


    @Override
    public void showIncentiveTaskEntry(IncentiveTaskData taskInfo) {
        if (PatchProxy.proxy(new Object[]{taskInfo}, this, changeQuickRedirect, false, 37609, new Class[]{IncentiveTaskData.class}, Void.TYPE).isSupported)
            return;
        // Null task data hides both entries; otherwise page info gets the task's square.
        if (taskInfo == null) {
            binding.incentiveTaskContainer.setVisibility(View.GONE);
            hideBottomTabIncentiveTask();
        } else {
            updatePageInfoTask(taskInfo.getSquareId());
            // shouldShowInBottomTab picks the bottom bar entry or the in-page container with close
            // button.
            if (ITaskSceneKt.shouldShowInBottomTab(this, taskInfo)) {
                binding.incentiveTaskContainer.setVisibility(View.GONE);
                showInBottomTab(taskInfo);
            } else {
                hideBottomTabIncentiveTask();
                binding.incentiveTaskContainer.setVisibility(View.VISIBLE);
                binding.incentiveTaskContainer.showIncentiveTaskEntrance(this, IncentiveTaskEntryView.TaskEntryType.CIRCLING, taskInfo, taskInfo.getTaskVersion(), IncentiveTaskEntryView.TaskEntrySize.NORMAL_WITH_CLOSE, IncentiveTaskEntryView.TaskEntryStyle.DARK, getTaskEntryScene());
                binding.incentiveTaskContainer.onVideoPageLoaded(isResume);
            }
            if (isResume) {
                startTiming();
            }
        }
    }


    public void startAnim(Context context, String tips, ItemQuickCommentView itemQuickComment) {
        if (PatchProxy.proxy(new Object[]{context, tips, itemQuickComment}, this, changeQuickRedirect, false, 37560, new Class[]{Context.class, String.class, ItemQuickCommentView.class}, Void.TYPE).isSupported)
            return;
        // A running animation is cancelled and its view removed before the next emoji starts.
        if (mCurrentAnimator != null && mCurrentAnimator.isRunning()) {
            mCurrentAnimator.cancel();
        }
        if (mCurrentView != null) {
            binding.rootRl.removeView(mCurrentView);
            mCurrentView.setVisibility(View.GONE);
        }
        mCurrentView = itemQuickComment.getAnimationView(tips);
        RelativeLayout.LayoutParams lq = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lq.addRule(RelativeLayout.CENTER_IN_PARENT);
        binding.rootRl.addView(mCurrentView, lq);

        // Half the window height is passed to FeedCommentUtil.startAnimation together with the
        // fixed values.
        int height = DisplayUtil.getWindowHeight(context)/2;
        mCurrentAnimator = FeedCommentUtil.startAnimation(mCurrentView, 1f, 0f, 0.0f, 0, height, 1f,new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 37645, new Class[]{Animator.class}, Void.TYPE).isSupported)
                    return;
                super.onAnimationEnd(animation);
                // The animated view is removed when the animation ends.
                binding.rootRl.removeView(mCurrentView);
                mCurrentView.setVisibility(View.GONE);
            }
        });
    }


    public void updateTitleFollowBtnState(int state){
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 37589, new Class[]{int.class}, Void.TYPE).isSupported)
            return;
        // Ignored while hideFollow is true; 1 and 3 are the not-followed and followed states used
        // in this class.
        if (!hideFollow) {
            binding.titleFollow.setState(state);
            binding.vFavTips.setFollowStatus(state);
        }
    }


    public static class InnerShareListener implements ShareListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Weak references to the activity and option; callbacks return early when the needed
         * referent is gone.
         */
        WeakReference<FeedLongTextActivity> feedLongTextActivityWeakRef;
        WeakReference<ShareOption> shareOptionWeakRef;

        InnerShareListener(FeedLongTextActivity longTextActivity, ShareOption shareOption) {
            feedLongTextActivityWeakRef = new WeakReference<>(longTextActivity);
            shareOptionWeakRef = new WeakReference<>(shareOption);
        }

        @Override
        public void toast(Context context, String message) {
            if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 37699, new Class[]{Context.class, String.class}, Void.TYPE).isSupported)
                return;
            ToastUtil.showToast(context, message);
        }

        /**
         * Logs the share start with content type, detail, the platform mapped from shortName,
         * location and page id.
         */
        @Override
        public void preShare(String shortName, String title, String text) {
            if (PatchProxy.proxy(new Object[]{shortName, title, text}, this, changeQuickRedirect, false, 37697, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported)
                return;
            if (null == feedLongTextActivityWeakRef.get() || null == shareOptionWeakRef.get()) {
                return;
            }

            FeedLongTextActivity activityVM = feedLongTextActivityWeakRef.get();
            ShareOption shareOption = shareOptionWeakRef.get();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(shortName));
            builder.putWithoutEmpty(Util.d(""), Util.d(""));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activityVM));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

        /**
         * Logs the result, then marks share state true only when socialNetworkType is 1 and calls
         * onSuccess either way.
         */
        @Override
        public void postShare(Context context, int socialNetworkType, String socialNetwork, String shortName, String text) {
            if (PatchProxy.proxy(new Object[]{context, new Integer(socialNetworkType), socialNetwork, shortName, text}, this, changeQuickRedirect, false, 37698, new Class[]{Context.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported)
                return;
            if (null == feedLongTextActivityWeakRef.get() || null == shareOptionWeakRef.get()) {
                return;
            }

            FeedLongTextActivity activityVM = feedLongTextActivityWeakRef.get();
            ShareOption shareOption = shareOptionWeakRef.get();
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentTypeForLog());
            builder.putWithoutEmpty(Util.d(""), shareOption.getContentDetailForLog());
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(socialNetwork));
            builder.putWithoutEmpty(Util.d(""), Sdks.serviceShareSdk.shareUtil().platformLogMap().get(socialNetworkType));
            builder.putWithoutEmpty(Util.d(""), shareOption.getLocationForLog());
            builder.putWithoutEmpty(Util.d(""), PageUtils.findPageId(activityVM));
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());

            if (activityVM.mOnShareParams.getShare() != null) {
                activityVM.mOnShareParams.getShare().setSocialNetwork(socialNetwork);
                activityVM.mOnShareParams.getShare().state = socialNetworkType == 1;
                activityVM.mOnShareParams.onSuccess();
            }
        }

        /**
         * Forwards to the option's ShareToContactListener, which createShareOption sets, when
         * present.
         */
        @Override
        public void postShareToContact(ShareItem shareItem, ShareOption shareOption) {
            if (PatchProxy.proxy(new Object[]{shareItem, shareOption}, this, changeQuickRedirect, false, 37700, new Class[]{ShareItem.class, ShareOption.class}, Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption byShareOption = shareOptionWeakRef.get();
            if (null != byShareOption.getShareToContactListener()) {
                byShareOption.getShareToContactListener().postShareToContact(shareItem, shareOption);
            }
        }

        @Override
        public void postShareToChatroom() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37702, new Class[0], Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption byShareOption = shareOptionWeakRef.get();
            if (null != byShareOption.getShareToContactListener()) {
                byShareOption.getShareToContactListener().postShareToChatroom();
            }
        }

        @Override
        public void postShareMore() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37701, new Class[0], Void.TYPE).isSupported)
                return;
            if (null == shareOptionWeakRef.get()) {
                return;
            }
            ShareOption shareOption = shareOptionWeakRef.get();
            if (null != shareOption.getShareToContactListener()) {
                shareOption.getShareToContactListener().postShareMore();
            }
        }
    }
}
