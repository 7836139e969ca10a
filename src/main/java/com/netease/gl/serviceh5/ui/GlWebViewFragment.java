/*
 * Hosts one H5 page in a GLWebView inside a fragment and connects page-load progress, error views,
 * JS bridge callbacks and event-bus results back to the page. A one-shot init binds the WebView to
 * the url and registers the bridge helper and event subscriptions. The WebView comes either fresh
 * from GLWebViewFactory or handed in from H5WebViewPool. Init runs only after the view exists and
 * the fragment is either resumed and visible or asked to preload. When the renderer dies,
 * onRendererGone records it in RendererRecoveryGate, and the next visibility callback builds,
 * loads and adopts a replacement; recovery completes only once setup has finished and the
 * replacement's first onPageStarted has been seen. Teardown unregisters handlers, hands pool
 * WebViews back and disposes subscriptions.
 */
package com.netease.gl.serviceh5.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import tracking.ViewClickTracker;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.base.ui.GLSecondaryPaneNavigation;
import com.netease.gl.service.base.event.GiftApplyResultEvent;
import com.netease.gl.service.base.event.RegisterRoleSuccessEvent;
import com.netease.gl.service.base.event.WeChatOnRespEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.js.RegisterHandlerHelper;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGiftApply;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenGameRoleBindingPage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultWxSubscribeAuth;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.ui.view.WebViewFrameLayout;
import com.netease.gl.serviceh5.util.WebShareUtil;
import com.netease.gl.serviceh5.webview.ChatDiscoveryPage;
import com.netease.gl.serviceh5.webview.ComicPage;
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout;
import com.netease.gl.serviceh5.webview.GLWebView;
import com.netease.gl.serviceh5.webview.GLWebViewFactory;
import com.netease.gl.serviceh5.webview.GlWebViewBase;
import com.netease.gl.serviceh5.webview.H5WebViewPool;
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider;
import com.netease.gl.serviceh5.webview.IWebViewPageProvider;
import com.netease.gl.serviceh5.webview.InvokeType;
import com.netease.gl.serviceh5.webview.OverlayFixedTabNavigatorLayout;
import com.netease.gl.serviceh5.webview.PendingInvoke;
import com.netease.gl.serviceh5.webview.PendingInvokeHolder;
import com.netease.gl.serviceh5.webview.RendererRecoveryGate;
import com.netease.gl.serviceh5.webview.RoleInvokeAction;
import com.netease.gl.serviceh5.webview.IBridgeHandler;
import com.netease.gl.serviceh5.webview.TabBarVisibilityProvider;
import com.netease.gl.serviceh5.webview.WebViewConfig;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.floating.WebFloatingUiController;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicenet.proto.result.NetResult;
import com.netease.gl.libmediabase.imageloader.ImageLoader;
import com.netease.jsbridge.CallBackFunction;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.WebView;

import com.netease.callback.SupportShareMenu;
import com.netease.callback.SupportMenu;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import event.RoleBindingEvent;

import com.netease.gl.servicefeed.feed.event.feed.CommentPostResultEvent;

import overlay.RoleInvokeEvent;
import overlay.ShareResultEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.netease.gl.serviceh5.jssdk.bean.Result;

import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;

import pageload.PageLoadListener;

import com.netease.gl.servicenet.proto.result.GLResult;

import io.reactivex.functions.Consumer;

import com.bumptech.glide.request.transition.Transition;

import com.netease.gl.serviceh5.component.ServiceH5Router;

import com.netease.gl.compfeed.post.event.CommentEvent;

public class GlWebViewFragment extends GLFragment implements
        IWebViewContainer {
    /**
     * Scale of the progress bar; the simulated ticker stops at 900, and only a successful load
     * sets the bar to this full value.
     */
    private static final int PROGRESS_MAX = 1000;

    /**
     * Argument keys written by the static factories and read back in readArguments; a key that a
     * factory leaves out falls back to the default given there.
     */
    private static final String KEY_URL = "url";
    private static final String KEY_NESTED_SCROLL = "key_nested_scroll";
    private static final String KEY_APPEND_UA_DATA = "key_append_ua_data";
    private static final String KEY_UA_LAYOUT_PROVIDER = "key_ua_layout_provider";
    private static final String KEY_UA_PAGE_PROVIDER = "key_ua_page_provider";
    private static final String KEY_SHARE_TRANSITION = "key_share_transition";
    private static final String KEY_SHARE_PIC_PATH = "key_share_pic_path";
    private static final String KEY_BG_COLOR = "key_bg_color";
    private static final String KEY_ERROR_TEXT_COLOR = "key_error_text_color";

    /**
     * Inflated once in onCreateView and kept across view recreation, so later onCreateView calls
     * return the same tree and the WebView inside it survives.
     */
    private View mRootView;
    private NestedScrollView mNestedScrollView;
    private ViewGroup mWebViewLayout;
    /**
     * 滑动的webviewframelayout
     */
    private WebViewFrameLayout mNestedWebViewLayout;//滑动webviewframelayout
    private RelativeLayout mLoadingView;            //加载
    private ImageView mIvLoading;                   //图片
    private Animation mLoadingAnim;
    private RelativeLayout rCbgError;               //错误提示
    private ProgressBar mProgressBar;               //进度条

    private IBridgeHandler bridgeHandler;
    private RegisterHandlerHelper mRegisterHandlerHelper;
    private int mBgColorId;
    private int mErrorTextColorId;
    private int mHomeTabBottomInset;
    private boolean mImmersiveTabBarEligible;
    /**
     * Scratch array reused by computeImmersiveInset for getLocationInWindow, so repeated padding
     * updates allocate nothing.
     */
    private final int[] mInsetLocation = new int[2];
    private GLWebView mWebView;
    private int mProgress;
    /**
     * Main-thread handler used for the delayed hide of the progress bar after a successful load;
     * its callbacks are cleared in onDestroy.
     */
    private final Handler mHandler = new Handler();
    private String mTitle;
    /**
     * Set when progress must halt, on finish or renderer loss; the ticker runnable checks it
     * before each step, and startProgress and scheduleProgress clear it.
     */
    private boolean mStopProgress = false;
    private boolean mLoading = false;
    private ImageView mIvScreenShot;
    private boolean mShareTransition;
    private boolean mNestedScroll;

    /**
     * Carries share results from the background event thread to the main thread: onEvent posts
     * into it, and the observer added in init answers the stored JS callback.
     */
    private MutableLiveData<Boolean> mShareCallBackLD = new MutableLiveData<>();    //三方share
    /**
     * Callback and result object from the latest share request; a later request replaces both, and
     * a result event answers whichever pair is current.
     */
    private CallBackFunction mCurrentShareCallBack;
    private ResultOnShareMenu mCurrentResultDoShare;

    /**
     * 是否使用了 H5WebViewPool 中预加载的 WebView
     */
    private boolean mIsPreloadedWebView = false;
    /**
     * WebView handed in by setPreloadedWebView; initView consumes it and nulls the field, so it is
     * adopted at most once.
     */
    private GLWebView mPreloadedWebView;
    private boolean mPreloadRequested;                  //预加载是否请求

    /**
     * True once init has bound the WebView and registered for events; it gates reloads and decides
     * how much teardown onDestroy does.
     */
    private boolean mInitialized;
    /**
     * True after the first onViewCreated has read the arguments and built the WebView; later view
     * recreations skip that work.
     */
    private boolean mViewInitialized;
    private boolean mHasNotifyPageFirstVisible = false; //是否已通知首屏可见
    /**
     * Tracks renderer loss and recovery; its state decides whether a visibility callback rebuilds
     * the WebView.
     */
    private final RendererRecoveryGate mRendererRecoveryGate = new RendererRecoveryGate();
    /**
     * 页面加载的url
     */
    public String mUrl = "";
    public String mSharePicPath = "";
    /**
     * 追加到 UA 的数据
     */
    private String mAppendUaData = "";
    private IWebViewLayoutProvider layoutProvider = null;
    private IWebViewPageProvider pageProvider = null;
    /**
     * 追加数据之前的原始 UA
     */
    private String mWebSettingUaStr = "";
    /**
     * Whether the page is scrolled to its top. onWebViewScrolled keeps it current, and the gesture
     * detector reads it to let a parent take a downward drag.
     */
    private boolean mWebViewScrollToTop = true;

    private GestureDetector mWebViewGestureDetector;
    /**
     * One-shot flag set by skipNextReload; the next reloadIfNeeded clears it instead of reloading,
     * and clearSkipReload drops it without a reload.
     */
    private boolean mSkipReload;

    /**
     * Holds the WeChat bind request so onDestroy can dispose it if it is still in flight.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final WebFloatingUiController mFloatingController = new WebFloatingUiController();
    /**
     * WebView built by the latest recovery attempt. It is kept until its first onPageStarted
     * completes the recovery or a later attempt tears it down.
     */
    @Nullable
    private GLWebView mRecoveryCandidate;
    /**
     * Recovery handshake. Pending is set before loadUrl and cleared on completion or when the
     * fragment is hidden. Observed is set once the candidate's onPageStarted fires. Setup complete
     * is set once the candidate has been adopted as mWebView.
     */
    private boolean mRecoveryPageStartPending;
    private boolean mRecoveryPageStartObserved;
    private boolean mRecoverySetupComplete;

    private final OnShareParams mOnShareParams = new OnShareParams();           //分享
    /**
     * Share entry used by the JS bridge. It prefers the hosting activity and falls back to the
     * activity on top of BaseActivityManager, because WebShareUtil needs a GLActivity; without one
     * it only shows a toast.
     */
    private final SupportShareMenu supportShareMenu = new SupportShareMenu() {    //应用内的分享
        @Override
        public void onShowShareMenu() {
            GLWebView webView = getCurrentWebView();
            if (webView == null) {
                return;
            }
            GLActivity glActivity = (getActivity() instanceof GLActivity) ? (GLActivity) getActivity() : null;
            if (glActivity == null && BaseActivityManager.getInstance().getCurrentActivity() instanceof GLActivity) {
                glActivity = (GLActivity) BaseActivityManager.getInstance().getCurrentActivity();
            }
            if (glActivity != null) {
                WebShareUtil.share(glActivity, webView, mOnShareParams, mOnShareParams.buildShareContent(getPageTitle()));
            } else {
                ToastUtil.showToast(getActivity(), "Activity null");
            }
        }
    };

    /**
     * Picture-share variant that looks only at the activity on top of BaseActivityManager and does
     * nothing when that activity is not a GLActivity.
     */
    private final SupportShareMenu supportShareMenuForSharePicture = new SupportShareMenu() {  //在应用内分享图片
        @Override
        public void onShowShareMenu() {
            GLWebView webView = getCurrentWebView();
            if (webView == null) {
                return;
            }
            GLActivity glActivity = null;
            if (BaseActivityManager.getInstance().getCurrentActivity() instanceof GLActivity) {
                glActivity = (GLActivity) BaseActivityManager.getInstance().getCurrentActivity();
            }
            if (glActivity != null) {
                WebShareUtil.share(glActivity, webView, mOnShareParams, mOnShareParams.buildShareContent(getPageTitle()));
            }
        }
    };

    /**
     * Role-binding requests started from JS, keyed by app key; handleRoleInvoke fetches the
     * matching entry when a binding result arrives.
     */
    private final PendingInvokeHolder listenerRoleInvokeByJs = new PendingInvokeHolder();

    /** Create a fragment with layout and page providers. */
    public static GlWebViewFragment newInstanceWithProviders(String url, boolean nestedScroll,
                                                             IWebViewLayoutProvider layoutProvider,
                                                             IWebViewPageProvider pageProvider,
                                                             boolean shareTransition) {
        // Providers are stored with putSerializable and recovered in readArguments through
        // instanceof checks; a value of another type is dropped and the provider stays null.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_NESTED_SCROLL, nestedScroll);
        bundle.putSerializable(KEY_UA_LAYOUT_PROVIDER, layoutProvider);
        bundle.putSerializable(KEY_UA_PAGE_PROVIDER, pageProvider);
        bundle.putBoolean(KEY_SHARE_TRANSITION, shareTransition);
        GlWebViewFragment fragment = new GlWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Create a fragment with layout and page providers and a custom background color. */
    public static GlWebViewFragment newInstanceWithBgColor(String url, boolean nestedScroll,
                                                            IWebViewLayoutProvider layoutProvider,
                                                            IWebViewPageProvider pageProvider,
                                                            boolean shareTransition,
                                                            int bgColorId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_NESTED_SCROLL, nestedScroll);
        bundle.putSerializable(KEY_UA_LAYOUT_PROVIDER, layoutProvider);
        bundle.putSerializable(KEY_UA_PAGE_PROVIDER, pageProvider);
        bundle.putBoolean(KEY_SHARE_TRANSITION, shareTransition);
        // The colour id is a resource id resolved through SkinUtils in initView; 0 means none,
        // which is also the default when the key is absent.
        bundle.putInt(KEY_BG_COLOR, bgColorId);
        GlWebViewFragment fragment = new GlWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Create a fragment with layout and page providers, custom background color, and error text color. */
    public static GlWebViewFragment newInstanceWithColors(String url, boolean nestedScroll,
                                                            IWebViewLayoutProvider layoutProvider,
                                                            IWebViewPageProvider pageProvider,
                                                            boolean shareTransition,
                                                            int bgColorId, int errorTextColorId) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_NESTED_SCROLL, nestedScroll);
        bundle.putSerializable(KEY_UA_LAYOUT_PROVIDER, layoutProvider);
        bundle.putSerializable(KEY_UA_PAGE_PROVIDER, pageProvider);
        bundle.putBoolean(KEY_SHARE_TRANSITION, shareTransition);
        bundle.putInt(KEY_BG_COLOR, bgColorId);
        bundle.putInt(KEY_ERROR_TEXT_COLOR, errorTextColorId);
        GlWebViewFragment fragment = new GlWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Create a fragment whose WebView UA gets the given data appended. */
    public static GlWebViewFragment newInstanceWithUserAgent(String url, boolean nestedScroll,
                                                             String appendUaData, boolean shareTransition) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        bundle.putBoolean(KEY_NESTED_SCROLL, nestedScroll);
        // appendUserAgentData puts this data inside the parenthesised group after the marker token
        // in the UA; an empty value leaves the UA alone.
        bundle.putString(KEY_APPEND_UA_DATA, appendUaData);
        bundle.putBoolean(KEY_SHARE_TRANSITION, shareTransition);
        GlWebViewFragment fragment = new GlWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /** Create a fragment that just loads the url. */
    public static GlWebViewFragment instance(String url) {
        // Only the url is set, so nested scroll and share transition default to false, and no
        // providers or colours apply.
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        GlWebViewFragment fragment = new GlWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void handleRoleChanged(RoleBindingEvent event) {
        // Only type 0 binding events are acted on; a missing role becomes a null app key, which is
        // passed to the pending-request lookup as is.
        if (event == null || event.type != 0) {
            return;
        }
        RoleEntity bindingRole = event.bindingRole;
        handleRoleInvoke(bindingRole == null ? null : bindingRole.getAppKey(), true);
    }

    /** 处理 JS 发起的角色绑定结果 */
    private void handleRoleInvoke(final String appKey, final boolean success) {
        // The pending request for this app key is fetched from the holder; with none, there is
        // nothing to answer and the event is ignored.
        RoleInvokeAction roleInvokeAction = listenerRoleInvokeByJs.takeRoleInvokeAction(appKey);
        if (roleInvokeAction == null) {
            return;
        }

        // A failed binding interrupts the request. On success, RELOAD requests reload the page,
        // and CALLBACK requests with a callback get a success result with binded set to true.
        if (!success) {
            roleInvokeAction.notifyInterrupted();
            return;
        }

        if (roleInvokeAction.getInvokeType() == InvokeType.RELOAD) {
            reloadIfNeeded();
        } else if (roleInvokeAction.getInvokeType() == InvokeType.CALLBACK && roleInvokeAction.getCallback() != null) {
            ResultOpenGameRoleBindingPage result = new ResultOpenGameRoleBindingPage();
            result.setBinded(true);
            roleInvokeAction.getCallback().onCallBack(JsSdkHelper.toJson(
                    Result.SUCCESS(result), ResultOpenGameRoleBindingPage.RESULT_TYPE_TOKEN));
        }
    }

    private void deliverWxAuthResult(WxSubscribeAuthFunctionWrapper functionWrapper, ResultWxSubscribeAuth result) {
        // A null result means the flow was cut short, so JS gets error 40002 with the message
        // interrupt operation instead of data. Either way the helper's stored subscribe-auth
        // function is reset afterwards.
        if (result != null) {
            functionWrapper.onCallBack(JsSdkHelper.toJson(Result.SUCCESS(result),
                    ResultWxSubscribeAuth.RESULT_TYPE_TOKEN));
        } else {
            functionWrapper.onCallBack(JsSdkHelper.toJson(
                    Result.ERROR(40002, "interrupt operation", ""),
                    new TypeToken<Result<String>>() {
                    }));
        }
        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.resetWxSubscribeAuthFunction();
        }
    }

    private void discardWebViewIfCurrent(GLWebView currentWebView, boolean retryable) {
        // RendererRecoveryGate decides from whether this is the current WebView and whether a
        // retry is allowed. When it clears the view, the cached helper goes with it, so later
        // bridge results are not routed through the discarded view's helper.
        if (RendererRecoveryGate.shouldClearCurrent(mWebView == currentWebView, retryable)) {
            mWebView = null;
            mRegisterHandlerHelper = null;
        }
    }

    private void restoreUserAgent() {
        // Puts back the UA that appendUserAgentData saved before editing; nothing happens when
        // nothing was saved or the WebView is gone. It runs from onDestroyView, so the re-append
        // in the next onViewCreated starts from the plain UA instead of adding the data twice.
        if (mWebView == null || JsSdkHelper.isInvalid(mWebView) || TextUtils.isEmpty(mWebSettingUaStr)) {
            return;
        }
        mWebView.getSettings().setUserAgentString(mWebSettingUaStr);
    }

    private void onRecoveryPageStarted(GLWebView source) {
        // The gate gets three facts: whether source is the candidate, whether its page start was
        // seen, and whether setup finished. This is called both from onPageStarted and from the
        // end of recoverRendererIfNeeded, so a page start that fires before setup ends can still
        // complete recovery from the later call.
        if (!RendererRecoveryGate.shouldCompleteRecovery(
                source != null && source == mRecoveryCandidate,
                mRecoveryPageStartObserved,
                mRecoverySetupComplete)) {
            return;
        }
        // Clearing the handshake and the candidate makes a repeated onPageStarted for this view do
        // nothing here; the error view shown on renderer loss is then hidden.
        mRecoveryPageStartPending = false;
        mRecoveryPageStartObserved = false;
        mRecoveryCandidate = null;
        mRendererRecoveryGate.onRecovered();
        if (rCbgError != null) {
            rCbgError.setVisibility(View.GONE);
        }
        Logger.info("GlWebViewFragment",
                "recover webview page started, id=" + Integer.toHexString(System.identityHashCode(source)));
    }

    private void showRenderErrorView() {
        // Reuses the network-error view for a renderer crash: it shows the render-error text and
        // hides the refresh button, because recovery runs on the next visibility change, not on a
        // tap.
        if (rCbgError == null) {
            return;
        }
        TextView tv = rCbgError.findViewById(R.id.tv_error);
        if (tv != null) {
            tv.setText(R.string.web_render_process_error);
        }
        View refresh = rCbgError.findViewById(R.id.tv_refresh);
        if (refresh != null) {
            refresh.setVisibility(View.GONE);
        }
        rCbgError.setVisibility(View.VISIBLE);
    }

    private PageLoadListener createPageListener() {
        // Each WebView gets its own listener instance; initView and every recovery attempt call
        // this, and all instances write to the same fragment fields.
        return new PageLoadListener() {
            @Override
            public void onPageStarted(WebView webView, String url) {
                // Every page start restarts the simulated progress from 0; with the overlay tab
                // layout, the full-screen loading view also shows until the load finishes.
                mProgressBar.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    getActivity().setProgress(0);
                }
                mProgress = 0;
                startProgress();
                if (layoutProvider instanceof OverlayFixedTabNavigatorLayout) {
                    showLoading();
                }
                // A page start on the recovery candidate marks it observed; completion still needs
                // setup to be finished, which onRecoveryPageStarted checks.
                if (webView == mRecoveryCandidate) {
                    mRecoveryPageStartObserved = true;
                    onRecoveryPageStarted(mRecoveryCandidate);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTitle = title;
            }

            @Override
            public void onLoadFinished(boolean failed, String url) {
                if (layoutProvider instanceof OverlayFixedTabNavigatorLayout) {
                    hideLoading();
                }
                // On failure only the nested-scroll layout shows the error view, with text chosen
                // by whether a network is available.
                if (failed) {
                    if (mNestedScroll) {
                        rCbgError.setVisibility(View.VISIBLE);
                        TextView tv = (TextView) rCbgError.findViewById(R.id.tv_error);
                        if (NetworkUtil.isNetworkAvailable(getContext())) {
                            tv.setText(R.string.load_network_error_retry);
                        } else {
                            tv.setText(R.string.not_net_tip);
                        }
                    }
                } else {
                    // Success jumps the bar to the full 1000 and stops the ticker. 250 ms later
                    // the bar is hidden and zeroed, so the next page start begins from an empty
                    // bar.
                    mProgressBar.setProgress(PROGRESS_MAX);
                    finishProgress();
                    mHandler.postDelayed(() -> {
                        mProgressBar.setVisibility(View.GONE);
                        mProgressBar.setProgress(0);
                        mProgress = 0;
                    }, 250);
                    if (mNestedScroll) {
                        // Only the nested layout passes the finished url to the floating UI
                        // controller.
                        mFloatingController.scheduleConsumedUrl(url);
                    }
                    rCbgError.setVisibility(View.GONE);
                    // The transition screenshot covers the page until the first successful load,
                    // then it is hidden.
                    if (mShareTransition) {
                        mIvScreenShot.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * 使用预加载的WebView
     */
    private void initWithPreloadedWebView(PageLoadListener listener) {
        // The fragment now owns the pool WebView. The flag makes later teardown hand it back to
        // H5WebViewPool, and nulling the field stops it being adopted twice.
        mIsPreloadedWebView = true;
        mWebView = mPreloadedWebView;
        mPreloadedWebView = null;

        // A View can have only one parent, so it is detached from whatever held it while preloaded
        // before initView adds it to this fragment's container.
        ViewGroup oldParent = (ViewGroup) mWebView.getParent();
        if (oldParent != null) {
            oldParent.removeView(mWebView);
        }
        // A dead preloaded view skips handler setup; initView still registers the renderer-gone
        // listener, which sends it into onRendererGone.
        if (JsSdkHelper.isInvalid(mWebView)) {
            return;
        }
        mWebView.setVisibility(View.VISIBLE);

        // With a GLActivity host, only the common handlers are registered for this fragment on the
        // already loaded page. Otherwise, or if that throws, the full init runs with the same
        // listener and config a fresh WebView would get.
        try {
            if (getActivity() instanceof GLActivity) {
                mWebView.registerCommonHandlers(
                        (GLActivity) getActivity(),
                        GlWebViewFragment.this,
                        mUrl
                );
            } else {
                mWebView.init(
                        (GLActivity) getActivity(),
                        GlWebViewFragment.this,
                        mUrl,
                        listener,
                        new WebViewConfig(layoutProvider, pageProvider, null)
                );
            }
        } catch (Exception e) {
            Logger.error("GlWebViewFragment", "registerCommonHandlers failed, fallback to init()", e);
            mWebView.init(
                    (GLActivity) getActivity(),
                    GlWebViewFragment.this,
                    mUrl,
                    listener,
                    new WebViewConfig(layoutProvider, pageProvider, null)
            );
        }
        // The page was loaded ahead of time, so the progress bar is hidden rather than started.
        mProgressBar.setVisibility(View.GONE);

        Logger.debug("GlWebViewFragment", "initView: using preloaded WebView, url=" + mUrl);
        final GLWebView webView = mWebView;
        // Posted through the view, so the JS notification runs later on the main thread after the
        // view has been attached, not during initView.
        webView.post(() -> notifyFirstVisibleWhenReady(webView));
    }

    private void discardRecoveryWebView(final GLWebView webView, final ViewGroup parent) {
        // Teardown steps go to RendererRecoveryGate.discard as callbacks: detach only if still in
        // the given container, unregister both the helper's and the view's own handlers, then
        // destroy. A true result is logged as a partial failure.
        if (webView == null) {
            return;
        }
        if (RendererRecoveryGate.discard(new RendererRecoveryGate.RecoveryCallbacks() {
            @Override
            public void removeFromParent() {
                if (parent != null && webView.getParent() == parent) {
                    parent.removeView(webView);
                }
            }

            @Override
            public void unregister() {
                RegisterHandlerHelper helper = webView.getRegisterHandlerHelper_2();
                if (helper != null) {
                    helper.unRegisterHandlers();
                }
                webView.unregisterHandlers();
            }

            @Override
            public void destroy() {
                JsSdkHelper.destroy(webView);
            }
        })) {
            Logger.warn("GlWebViewFragment", "discard recovery webview partially failed");
        }
    }

    private void onRendererGone(X5JsWebView webView) {
        // Events from any view other than the current one, such as a WebView already replaced, are
        // ignored.
        if (mWebView != webView) {
            return;
        }
        // Marking the gate makes the next visibility callback rebuild the WebView; nothing is
        // recreated here.
        mRendererRecoveryGate.onRendererGone();
        Logger.info("GlWebViewFragment",
                "renderer gone handled, wait for next visibility recovery, id=" + Integer.toHexString(System.identityHashCode(webView)));
        // Stops the ticker and drops its queued messages, resets the bar and the loading view,
        // then shows the render-error text.
        mStopProgress = true;
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
        }
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
            mProgressBar.setProgress(0);
            mProgress = 0;
        }
        hideLoading();
        showRenderErrorView();
        // Unregister the bridge handlers of the terminated renderer.
        RegisterHandlerHelper helper = mRegisterHandlerHelper;
        if (helper == null && mWebView != null) {
            helper = mWebView.getRegisterHandlerHelper_2();
        }
        if (helper != null) {
            try {
                helper.unRegisterHandlers();
            } catch (RuntimeException e) {
                Logger.error("GlWebViewFragment",
                        "unregister handlers after renderer exit failed", e);
            }
        }
    }

    private void applyAppendedUserAgent() {
        // Applies the UA data to the current WebView; this runs from initView and again from
        // onViewCreated when the view tree is rebuilt around a live WebView.
        appendUserAgentData(mWebView);
    }

    private void appendUserAgentData(GLWebView webView) {
        // Rewrites only the part of the UA from the last occurrence of the marker token. With no
        // data, no UA or no marker, the UA is unchanged and nothing is saved for restoreUserAgent.
        if (webView == null || TextUtils.isEmpty(mAppendUaData)) {
            return;
        }
        String ua = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(ua)) {
            return;
        }

        try {
            int glIndex = ua.lastIndexOf("Godlike/");
            if (glIndex == -1) {
                return;
            }
            // The unedited UA is saved before the edit so restoreUserAgent can undo it; it is
            // cleared again if the edit throws.
            mWebSettingUaStr = ua;

            String uaPrefix = ua.substring(0, glIndex);
            String uaSuffix = ua.substring(glIndex);
            // The tail is split on whitespace; the first token that starts with an opening
            // parenthesis marks an existing comment group.
            String[] vals = uaSuffix.split("\\s+");
            int left = -1;
            for (int i = 0; i < vals.length; i++) {
                if (vals[i].startsWith("(")) {
                    left = i;
                    break;
                }
            }

            // Example with data D. Tail marker/1.2 (Android) foo gives three tokens and left is 1;
            // token 1 drops its last character and gains ; D), giving marker/1.2 (Android; D) foo.
            // Tail marker/1.2 foo has no group, so (D) goes after the first token: marker/1.2 (D)
            // foo.
            StringBuilder glSb = new StringBuilder(vals[0]);
            if (left == -1) {
                glSb.append(" ").append("(").append(mAppendUaData).append(")");
                for(int j = 1; j < vals.length; j ++) {
                    glSb.append(" ").append(vals[j]);
                }
            } else {
                String v = vals[left];
                vals[left] = v.substring(0, v.length() - 1) + "; " + mAppendUaData +  ")";
                for(int j = 1; j < vals.length; j ++) {
                    glSb.append(" ").append(vals[j]);
                }
            }
            // The prefix is kept as is, while the rebuilt tail has each run of whitespace reduced
            // to a single space.
            webView.getSettings().setUserAgentString(uaPrefix + glSb);
        } catch (Exception e) {
            mWebSettingUaStr = "";
            e.printStackTrace();
        }
    }

    /**
     * 读取启动参数
     */
    private void readArguments() {
        // Runs only on the first onViewCreated; missing keys fall back to false, an empty string,
        // null or 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(KEY_URL);//设置url地址
            mNestedScroll = bundle.getBoolean(KEY_NESTED_SCROLL, false);
            mAppendUaData = bundle.getString(KEY_APPEND_UA_DATA, "");

            Serializable layoutProvider = bundle.getSerializable(KEY_UA_LAYOUT_PROVIDER);
            if (layoutProvider instanceof IWebViewLayoutProvider) {
                this.layoutProvider = (IWebViewLayoutProvider) layoutProvider;
            }
            Serializable pageProvider = bundle.getSerializable(KEY_UA_PAGE_PROVIDER);
            if (pageProvider instanceof IWebViewPageProvider) {
                this.pageProvider = (IWebViewPageProvider) pageProvider;
            }
            mShareTransition = bundle.getBoolean(KEY_SHARE_TRANSITION, false);
            mSharePicPath = bundle.getString(KEY_SHARE_PIC_PATH);
            mBgColorId = bundle.getInt(KEY_BG_COLOR, 0);
            mErrorTextColorId = bundle.getInt(KEY_ERROR_TEXT_COLOR, 0);
        }

        // Any url not starting with the letters http gets the http scheme prefix, so https urls
        // stay as they are and a bare host and path becomes an http url; an empty url stays empty.
        if (!TextUtils.isEmpty(mUrl) && !mUrl.startsWith("http")) {// 如果地址不以http开头，默认html协议是http
            mUrl = "http://" + mUrl;
        }
    }

    private void observeShareCallback() {
        // Called once from init with the fragment as lifecycle owner, so posted share results
        // reach the observer only while the fragment is started; a null value counts as failure.
        mShareCallBackLD.observe(GlWebViewFragment.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                if (mCurrentShareCallBack != null && mCurrentResultDoShare != null) {
                    mCurrentResultDoShare.state = success != null && success;
                    mCurrentShareCallBack.onCallBack(JsSdkHelper.toJson(
                            Result.SUCCESS(mCurrentResultDoShare), ResultDoShare.RESULT_TYPE_TOKEN));
                }
            }
        });
    }

    private void loadShareTransitionImage() {
        // Every path resumes the postponed enter transition: at once when there is no context, or
        // when the screenshot load succeeds or fails.
        if (mShareTransition) {
            if (getContext() == null) {
                startPostponedEnterTransition();
                return;
            }
            mIvScreenShot.setVisibility(View.VISIBLE);
            // Loaded as a bitmap with animation and the memory cache skipped; the screenshot stays
            // over the page until onLoadFinished reports a successful load.
            ImageLoader.with(getActivity())
                    .asBitmap()
                    .dontAnimate()
                    .skipMemoryCache()
                    .load(mSharePicPath)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            mIvScreenShot.setImageDrawable(errorDrawable);
                            startPostponedEnterTransition();
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            mIvScreenShot.setImageBitmap(resource);
                            startPostponedEnterTransition();
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }
                    });
        }
    }

    private void initView(View view) {
        mRootView = view.findViewById(R.id.root);
        mNestedScrollView = view.findViewById(R.id.scroll_view);
        mWebViewLayout = view.findViewById(R.id.webviewContainer);
        mNestedWebViewLayout = view.findViewById(R.id.nested_web_view_container);
        mProgressBar = view.findViewById(R.id.load_progress);
        mIvScreenShot = view.findViewById(R.id.iv_screenshot);
        mLoadingView = view.findViewById(R.id.rl_loading_layout);
        if (mLoadingView != null) {
            View loadingLayout = mLoadingView.findViewById(R.id.cover_loading_layout);
            if (loadingLayout != null) {
                mIvLoading = loadingLayout.findViewById(R.id.cover_loading_img);
            }
        }
        // A colour id of 0 means none was passed. Otherwise the skinned background colour goes on
        // both the root and the error view, and the error text colour on the error label.
        if (mBgColorId != 0 && null != mRootView) {
            int color = SkinUtils.getColor(AppContextHolder.getContext(), mBgColorId);
            mRootView.setBackgroundColor(color);
        }

        //网络错误提示页
        rCbgError = view.findViewById(R.id.rl_cbg_error);
        if (mBgColorId != 0 && rCbgError != null) {
            int color = SkinUtils.getColor(AppContextHolder.getContext(), mBgColorId);
            rCbgError.setBackgroundColor(color);
        }
        if (mErrorTextColorId != 0 && rCbgError != null) {
            int color = SkinUtils.getColor(AppContextHolder.getContext(), mErrorTextColorId);
            TextView tvError = rCbgError.findViewById(R.id.tv_error);
            if (tvError != null) {
                tvError.setTextColor(color);
            }
        }
        rCbgError.findViewById(R.id.tv_refresh).setOnClickListener(this::onRefreshClick);

        // Each UPDATE message adds 1 and schedules the next tick with a delay that grows with
        // progress: 1 ms below 400, 30 ms below 800, 60 ms below 900, then it stops. That is about
        // 0.4 s, 12 s and 6 s for the three bands, so a slow page parks at 900 until
        // onLoadFinished fills the bar.
        mPostHandler = new ProgressHandler(new Runnable() {
            @Override
            public void run() {
                if (mStopProgress) {
                    return;
                }
                mProgressBar.setProgress(++mProgress);
                if (mProgress < 400) {
                    scheduleProgress(1);
                } else if (mProgress < 800) {
                    scheduleProgress(30);
                } else if (mProgress < 900) {
                    scheduleProgress(60);
                } else {
                    finishProgress();
                }
            }
        });

        // 根据是否嵌套滑动决定使用哪个容器
        ViewGroup webViewContainer;
        // Nested mode puts the WebView in the frame layout and hides the scroll view, and the
        // other mode does the reverse; recoverRendererIfNeeded picks its container from the same
        // flag.
        if (mNestedScroll) {
            webViewContainer = mNestedWebViewLayout;
            mNestedWebViewLayout.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.GONE);
        } else {
            webViewContainer = mWebViewLayout;
            mNestedWebViewLayout.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.VISIBLE);
        }

        PageLoadListener listener = createPageListener();

        // A WebView handed in by setPreloadedWebView before the view was built is used in place of
        // a new one.
        if (mPreloadedWebView != null) {
            initWithPreloadedWebView(listener);
        } else {
            // 创建新的WebView
            mWebView = GLWebViewFactory.createWebView(
                    (GLActivity) getActivity(),
                    GlWebViewFragment.this,
                    mUrl,
                    listener,
                    new WebViewConfig(layoutProvider, pageProvider, null)
            );
        }
        // The renderer-gone listener is attached before the validity check, so a WebView that is
        // already dead goes through onRendererGone and is rebuilt on the next visibility change.
        mWebView.setFloatCollectionAllowed(false);
        registerRenderGoneListener(mWebView);
        if (JsSdkHelper.isInvalid(mWebView)) {
            return;
        }

        // UA data is applied before bindWebViewAndUrl loads the url, so the first request already
        // carries it.
        applyAppendedUserAgent();
        webViewContainer.addView(mWebView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 添加手势处理
        mWebView.setOnTouchListener(this::onInitialTouch);
        mWebView.setOnScrollChangedCallback(this::onInitialScroll);
    }

    private boolean onWebViewTouch(View view, MotionEvent event) {
        // While a finger is down, the parent is asked not to intercept; the gesture detector may
        // reverse that for a downward drag at the top of the page.
        ViewGroup currentWebView = getCurrentWebView();
        if (currentWebView == null) {
            return false;
        }
        //处理滑动冲突
        currentWebView.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        mFloatingController.checkTouchEvent(event);
        return mWebViewGestureDetector.onTouchEvent(event);
    }

    private void onWebViewScrolled(int l, int t, int old1, int old2) {
        if (t == 0) {//置0为最顶部
            mWebViewScrollToTop = true;
        } else {
            mWebViewScrollToTop = false;
        }
        // The floating controller gets the new and the previous vertical offsets.
        mFloatingController.onWebViewScrollChanged(t, old1);
    }

    private void onRefreshClick(View view) {
        ViewClickTracker.trackViewOnClick(view);
        reloadIfNeeded();
    }

    private boolean onInitialTouch(View v, MotionEvent event) {
        mFloatingController.checkTouchEvent(event);
        return false;
    }

    private void onInitialScroll(int l, int t, int old1, int old2) {
        mFloatingController.onWebViewScrollChanged(t, old1);
    }

    /**
     * A successful bind reloads the page so it sees the new binding; a failure shows the server
     * message only when there is one.
     */
    private void onWechatBindResult(NetResult result) {
        if (result.isSuccess()) {
            reloadIfNeeded();
        } else if (!TextUtils.isEmpty(result.getMessage())) {
            ToastUtil.showToast(getContext(), result.getMessage());
        }
    }

    /**
     * Same behaviour as the initial listeners, but installed on a recovered WebView; gesture
     * handling from the old view is not carried over.
     */
    private boolean onRecoveryTouch(View v, MotionEvent event) {
        mFloatingController.checkTouchEvent(event);
        return false;
    }

    private void onRecoveryScroll(int l, int t, int old1, int old2) {
        mFloatingController.onWebViewScrollChanged(t, old1);
    }

    /**
     * Delegates to {@link #notifyPageFirstVisible(GLWebView)}.
     *
     * @param webView the WebView to notify
     */
    private void notifyFirstVisibleWhenReady(GLWebView webView) {
        notifyPageFirstVisible(webView);
    }

    /**
     * Send {@code notifyPageFirstVisible} to the JS side, at most once.
     *
     * @param webView the WebView that just became visible
     */
    private void notifyPageFirstVisible(GLWebView webView) {
        // The flag is set here and never reset in this fragment, so a WebView created by renderer
        // recovery does not get the notification again.
        if (mHasNotifyPageFirstVisible) {
            return;
        }
        mHasNotifyPageFirstVisible = true;
        Map<String, Boolean> dataMap = new HashMap<>();
        dataMap.put("visible", true);
        webView.callHandler("notifyPageFirstVisible", JsonUtil.toJson(dataMap), null);

        Logger.debug("GlWebViewFragment", "notifyPageFirstVisible: url=" + mUrl);

    }

    private boolean isChatOrComicPage() {
        // Chat and comic pages keep running when the fragment is hidden; onVisibilityChanged skips
        // onPause for them.
        return pageProvider instanceof ChatDiscoveryPage || pageProvider instanceof ComicPage;
    }

    private boolean hasLiveWebView() {
        return mWebView != null && !JsSdkHelper.isInvalid(mWebView);
    }

    private void recoverRendererIfNeeded() {
        // Recovery needs a GLActivity host, since the factory is handed one, and a root view to
        // hold the container.
        boolean canRecover = getActivity() instanceof GLActivity
                && mRootView != null;
        // A WebView can be invalid without the gone callback having fired. That case is recorded
        // as renderer loss here, unless a recovery is already running or the loss was already
        // recorded, so the gate can still allow a rebuild below.
        if (mWebView != null && JsSdkHelper.isInvalid(mWebView)
                && !mRendererRecoveryGate.isRecovering()
                && !mRendererRecoveryGate.isRendererGone()) {
            mRendererRecoveryGate.onRendererGone();
            Logger.info("GlWebViewFragment",
                    "renderer terminated without callback, force recovery, id=" + Integer.toHexString(System.identityHashCode(mWebView)));
            showRenderErrorView();
        }
        // The gate decides from the view-initialized and host flags whether a rebuild is due.
        // tryBeginRecovery claims the attempt, and every failure path below returns it with
        // onRecoveryFailed.
        if (!mRendererRecoveryGate.shouldRecover(mViewInitialized, canRecover)) {
            return;
        }
        ViewGroup webViewContainer = mNestedScroll ? mNestedWebViewLayout : mWebViewLayout;
        if (webViewContainer == null) {
            return;
        }
        if (!mRendererRecoveryGate.tryBeginRecovery()) {
            return;
        }

        GLWebView recoveredWebView = null;
        try {
            // A pool WebView is handed back to H5WebViewPool, which drops its entry and preloads
            // again for mUrl. This runs before the new instance is created, and it clears
            // mIsPreloadedWebView so onDestroy does not hand it back a second time.
            releasePreloadedWebView();
            if (mWebView != null) {
                // A previous failed candidate is torn down here. A dead one is only removed from
                // the container; a live one also has its handlers unregistered and is destroyed.
                // Any other old WebView, from the pool or not, is handled the same way.
                if (mWebView == mRecoveryCandidate) {
                    if (JsSdkHelper.isInvalid(mWebView)) {
                        if (mWebView.getParent() == webViewContainer) {
                            webViewContainer.removeView(mWebView);
                        }
                    } else {
                        discardRecoveryWebView(mWebView, webViewContainer);
                    }
                    discardWebViewIfCurrent(mWebView, false);
                    mRecoveryCandidate = null;
                } else if (!JsSdkHelper.isInvalid(mWebView)) {
                    discardRecoveryWebView(mWebView, webViewContainer);
                } else if (mWebView.getParent() == webViewContainer) {
                    webViewContainer.removeView(mWebView);
                }
            }
            // A fresh WebView is created with its own page listener and the same providers as the
            // original.
            recoveredWebView = GLWebViewFactory.createWebView(
                    (GLActivity) getActivity(),
                    GlWebViewFragment.this,
                    mUrl,
                    createPageListener(),
                    new WebViewConfig(layoutProvider, pageProvider, null)
            );
            // Each validity check, after creation, after loadUrl and after adoption, aborts the
            // attempt the same way: tear down the view, reset the handshake, tell the gate the
            // attempt failed and show the render error, so the next visibility change can try
            // again.
            if (JsSdkHelper.isInvalid(recoveredWebView)) {
                discardRecoveryWebView(recoveredWebView, webViewContainer);
                resetRecoveryState();
                mRendererRecoveryGate.onRecoveryFailed();
                showRenderErrorView();
                return;
            }
            // The new view gets the UA data and a clean progress state; mWebSettingUaStr is
            // overwritten with the new view's UA when the marker is found.
            appendUserAgentData(recoveredWebView);
            mStopProgress = false;
            mProgress = 0;

            webViewContainer.addView(recoveredWebView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only floating-controller listeners are installed; setupWebViewGestures must be
            // called again to restore gesture handling on the new view.
            recoveredWebView.setOnTouchListener(this::onRecoveryTouch);
            recoveredWebView.setOnScrollChangedCallback(this::onRecoveryScroll);

            // The new view's helper is registered with this fragment before loading, so bridge
            // calls from the page can reach it.
            RegisterHandlerHelper registerHandlerHelper = recoveredWebView.getRegisterHandlerHelper_2();
            if (registerHandlerHelper != null) {
                registerHandlerHelper.registerWithContainer(GlWebViewFragment.this);
            }
            // The handshake is armed before loadUrl because onPageStarted may arrive during or
            // after that call, and the listener recognises the view only once it is the candidate.
            mRecoveryCandidate = recoveredWebView;
            mRecoveryPageStartPending = true;
            mRecoveryPageStartObserved = false;
            mRecoverySetupComplete = false;
            recoveredWebView.loadUrl(mUrl);
            if (JsSdkHelper.isInvalid(recoveredWebView)) {
                discardRecoveryWebView(recoveredWebView, webViewContainer);
                resetRecoveryState();
                mRendererRecoveryGate.onRecoveryFailed();
                showRenderErrorView();
                return;
            }
            // Adopted as current before the gone listener is attached, because onRendererGone
            // ignores views that are not current; attaching may itself record a loss, which the
            // next check catches.
            mWebView = recoveredWebView;
            mRegisterHandlerHelper = registerHandlerHelper;
            registerRenderGoneListener(recoveredWebView);
            if (JsSdkHelper.isInvalid(recoveredWebView) || mRendererRecoveryGate.isRendererGone()) {
                discardWebViewIfCurrent(recoveredWebView, false);
                resetRecoveryState();
                mRendererRecoveryGate.onRecoveryFailed();
                showRenderErrorView();
                return;
            }
            // Setup is done now. If onPageStarted already fired, this call finishes recovery;
            // otherwise recovery waits for it, or fails when the fragment is hidden first.
            mRecoverySetupComplete = true;
            onRecoveryPageStarted(recoveredWebView);
            if (mRecoveryPageStartPending) {
                Logger.info("GlWebViewFragment",
                        "recover webview attempt, awaiting page start, id=" + Integer.toHexString(System.identityHashCode(recoveredWebView)));
            }
        } catch (RuntimeException e) {
            // Any runtime failure tears down whatever was built; recoveredWebView is still null if
            // creation itself threw, and discardRecoveryWebView returns early on null.
            discardRecoveryWebView(recoveredWebView, webViewContainer);
            discardWebViewIfCurrent(recoveredWebView, false);
            resetRecoveryState();
            mRendererRecoveryGate.onRecoveryFailed();
            showRenderErrorView();
            Logger.error("GlWebViewFragment",
                    "recover webview after renderer gone failed", e);
        }
    }

    private void releasePreloadedWebView() {
        // The gate decides from whether the current view came from the pool. The flags are cleared
        // before the hand-back, so onDestroy will not return the same view again.
        if (!RendererRecoveryGate.shouldReleasePreloaded(mIsPreloadedWebView)) {
            return;
        }

        GLWebView preloadedWebView = mWebView;
        mIsPreloadedWebView = false;
        mPreloadedWebView = null;

        // The pool gets the old view with the url and preloads again; without a url nothing is
        // handed back.
        if (preloadedWebView != null && !TextUtils.isEmpty(mUrl)) {
            H5WebViewPool.INSTANCE.destroyAndRepreload(mUrl, preloadedWebView);
        }
    }

    private void registerRenderGoneListener(GLWebView webView) {
        // A view that is already invalid when registered is handled at once instead of waiting for
        // a callback.
        webView.setRenderProcessGoneListener(this::onRendererGone);
        if (JsSdkHelper.isInvalid(webView)) {
            onRendererGone(webView);
        }
    }

    /**
     * 检查并执行 reload，需要跳过时只清除跳过标记
     */
    private void reloadIfNeeded() {
        // Ignored before init, or when there is no current WebView or it has no url yet.
        if (!mInitialized) {
            return;
        }
        if (mWebView == null || TextUtils.isEmpty(mWebView.getUrl())) {
            return;
        }
        if (mSkipReload) {
            mSkipReload = false;
            return;
        }
        mWebView.reload();
    }

    private int computeImmersiveInset(View rootView, int[] screenLocation) {
        // Starts from the stored base inset and reduces it by how far the root's bottom sits above
        // the window bottom; negative ancestor scroll offsets are added to the y position and
        // positive ones are ignored. With base 120, root at y 0 and window 2000, height 1900 gives
        // 20, and height 1700 gives −180, clamped to 0. Before the first layout, the base inset is
        // returned as is.
        int inset = mHomeTabBottomInset;
        if (!ViewCompat.isLaidOut(rootView)) {
            return inset;
        }
        rootView.getLocationInWindow(screenLocation);
        for (ViewParent parent = rootView.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View) parent;
            screenLocation[1] += Math.min(0, parentView.getScrollY());
        }
        int bottom = screenLocation[1] + rootView.getHeight();
        View windowRoot = rootView.getRootView();
        inset = Math.max(0, inset + bottom - windowRoot.getHeight());
        return inset;
    }

    private void resetRecoveryState() {
        // Clears the candidate and all handshake flags; each caller updates the gate separately.
        mRecoveryCandidate = null;
        mRecoveryPageStartPending = false;
        mRecoveryPageStartObserved = false;
        mRecoverySetupComplete = false;
    }

    public void clearSkipReload() {
        mSkipReload = false;
    }

    /**
     * @return bottom inset in px
     */
    public int getHomeTabBottomInset() {
        // Without a root view the stored base inset is returned; otherwise the value is adjusted
        // for where the root sits in the window.
        return mRootView == null ? mHomeTabBottomInset : computeImmersiveInset(mRootView, mInsetLocation);
    }

    public void setBridgeHandler(IBridgeHandler bridgeHandler) {
        this.bridgeHandler = bridgeHandler;
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // A call while loading is already shown is ignored, and so is any call made before
        // initView found the loading views.
        if (mLoading) {
            return;
        }
        if (mIvLoading == null || mLoadingView == null) {
            return;
        }
        mLoading = true;
        mLoadingView.setVisibility(View.VISIBLE);
        mIvLoading.setImageResource(R.drawable.ic_loading_large);
        // The animation is loaded once and restarted on each show.
        if (mLoadingAnim == null) {
            mLoadingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.loading_anim);
        }
        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(View.VISIBLE);
        mIvLoading.startAnimation(mLoadingAnim);
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        if (mIvLoading == null || mLoadingView == null) {
            return;
        }
        mIvLoading.clearAnimation();
        mIvLoading.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
    }

    public void finishProgress() {
        // The flag stops any tick that runs before the CLEAR message is handled, and CLEAR then
        // removes the UPDATE messages still queued.
        mStopProgress = true;
        mPostHandler.sendEmptyMessage(ProgressHandler.CLEAR_PROGRESS);
    }

    /**
     * 释放Webview touch,用于注销listener，设置为默认的
     * View.dispatchTouchEvent
     */
    public void releaseWebViewTouch() {
        // Removes the custom touch listener and lets ancestors intercept again, leaving the
        // WebView's default dispatch.
        ViewGroup currentWebView = getCurrentWebView();
        if (currentWebView == null) {
            return;
        }
        currentWebView.requestDisallowInterceptTouchEvent(false);
        currentWebView.setOnTouchListener(null);
    }

    /**
     * 查找WebViewContainer
     *
     * @return null if not found
     */
    public TabBarVisibilityProvider findWebViewContainer() {
        // Walks up the parent-fragment chain and returns the nearest ancestor that is a
        // TabBarVisibilityProvider.
        for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
            if (parent instanceof TabBarVisibilityProvider) {
                return (TabBarVisibilityProvider) parent;
            }
        }
        return null;
    }

    public void startProgress() {
        // Restarts the ticker from the current mProgress, which onPageStarted has just set to 0.
        mStopProgress = false;
        scheduleProgress(0);
    }

    public void scheduleProgress(long delayMillis) {
        // Also clears the stop flag, so a tick scheduled after finishProgress runs again;
        // mPostHandler exists only after initView.
        mStopProgress = false;
        mPostHandler.sendEmptyMessageDelayed(ProgressHandler.UPDATE_PROGRESS, delayMillis);
    }

    /**
     * 获取Layout的名称
     *
     * @return layout name
     */
    public String getLayoutName() {
        return layoutProvider == null ? null : layoutProvider.layout();
    }

    /**
     * 获取Page的名称
     *
     * @return page name
     */
    public String getPageName() {
        return pageProvider == null ? null : pageProvider.page();

    }

    /**
     * 获取Title
     *
     * @return title
     */
    public @Nullable
    String getPageTitle() {
        return mTitle;
    }

    /**
     * 获取当前WebView
     *
     * @return current web view
     */
    public GLWebView getCurrentWebView() {
        // A WebView that JsSdkHelper reports as invalid is returned as null, so callers skip a
        // dead renderer's view.
        return JsSdkHelper.isInvalid(mWebView) ? null : mWebView;
    }

    /**
     * Replaces the initial touch and scroll listeners on the current WebView with ones that also
     * settle scroll conflicts with the parent; the detector is built once and reused across calls.
     */
    public void setupWebViewGestures() {
        GLWebView currentWebView = getCurrentWebView();
        if (currentWebView == null) {
            return;
        }
        //初始化WebViewGestureDetector
        if (mWebViewGestureDetector == null) {
            mWebViewGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    //获取当前webview
                    ViewGroup currentWebView = getCurrentWebView();
                    if (currentWebView == null) {
                        return false;
                    }
                    // Only mostly vertical drags are judged. At the top of the page, a downward
                    // finger move (negative distanceY) lets the parent intercept, and any other
                    // vertical drag keeps it for the WebView. Returning false leaves the event to
                    // the WebView.
                    if (Math.abs(distanceY) > Math.abs(distanceX)) {
                        if (mWebViewScrollToTop) { //滑动到了页面的最顶部
                            if (distanceY < 0) { // 手指从上向下滑动
                                currentWebView.requestDisallowInterceptTouchEvent(false);
                            } else {
                                currentWebView.requestDisallowInterceptTouchEvent(true);
                            }
                        } else {  //还未到顶部
                            currentWebView.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    return false;
                }
            });
        }
        //设置触摸事件
        currentWebView.setOnTouchListener(this::onWebViewTouch);
        //设置滑动事件
        currentWebView.setOnScrollChangedCallback(this::onWebViewScrolled);
    }

    /**
     * 绑定WebView
     */
    protected void bindWebViewAndUrl() {
        // Needs a GLActivity host and a live WebView. The url loads only when the WebView has
        // none, so a preloaded page is not fetched again.
        if (getActivity() instanceof GLActivity
                && mWebView != null
                && !JsSdkHelper.isInvalid(mWebView)) {
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                mWebView.loadUrl(mUrl);
            }
            // The helper is cached so event handlers and onActivityResult can reach the page's
            // bridge callbacks; the floating controller is tied to the nested container.
            mRegisterHandlerHelper = mWebView.getRegisterHandlerHelper_2();
            if (mRegisterHandlerHelper != null) {
                mRegisterHandlerHelper.registerWithContainer(GlWebViewFragment.this);
            }
            mFloatingController.init(GlWebViewFragment.this, mNestedWebViewLayout);
        }
    }

    /**
     * 检查 rootView 是否已 layout 完成
     */
    public boolean isRootLaidOut() {
        return mRootView != null && ViewCompat.isLaidOut(mRootView);
    }

    public boolean isImmersiveTabBarEligible() {
        return mImmersiveTabBarEligible;
    }

    public boolean isPreloadedOrRequested() {
        // True when the fragment uses a pool WebView or was asked to preload.
        return mIsPreloadedWebView || mPreloadRequested;
    }

    @Override
    public IBridgeHandler getBridgeHandler() {
        return bridgeHandler;
    }

    @Override
    public PendingInvokeHolder getListenerRoleInvokeByJs() {
        return listenerRoleInvokeByJs;
    }

    @Override
    public OnShareParams getShareParams() {
        return mOnShareParams;
    }

    @Override
    public SupportMenu getSupportMenu() {
        return null;
    }

    @Override
    public SupportShareMenu getSupportShareMenu() {
        return supportShareMenu;
    }

    @Override
    public SupportShareMenu getSupportShareMenuForSharePicture() {
        return supportShareMenuForSharePicture;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The helper gets the first chance at every result; only results it does not claim fall
        // through to the request codes below.
        if (mRegisterHandlerHelper != null
                && mRegisterHandlerHelper.handleAsyncResult(getContext(), this, requestCode, resultCode, data)) {
            return;
        }
        // 1: 文件选择, 2: 拍照
        if (requestCode == 2 || requestCode == 1) {
            // There is nothing to answer unless the chrome client holds a pending file-chooser
            // callback.
            if (mWebView.getGLWebChromeClient() == null) {
                return;
            }
            if (mWebView.getGLWebChromeClient().mValueCallbackBelowL == null && mWebView.getGLWebChromeClient().mValueCallbackAboveL == null) {
                return;
            }
            Uri result = null;
            //点击取消没有返回值 (-1 为 RESULT_OK)
            if (resultCode == -1) {
                if (requestCode == 1) {
                    if (data != null) {
                        result = data.getData();
                    }
                } else if (requestCode == 2) {
                    //发送广播通知系统进行媒体文件的扫描
                    if (!TextUtils.isEmpty(mWebView.getGLWebChromeClient().mCurrentPhotoPath)) {
                        File file = new File(mWebView.getGLWebChromeClient().mCurrentPhotoPath);
                        Uri localUri = Uri.fromFile(file);
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        if (getContext() != null) {
                            getContext().sendBroadcast(localIntent);
                        }
                        result = Uri.fromFile(file);

                    }
                }
            }
            // Always answered, with null on cancel or missing data, so the page's pending file
            // request gets a reply even when nothing was chosen.
            mWebView.getGLWebChromeClient().callValueCallback(result);
        } else if (requestCode == 20 || requestCode == 21 || requestCode == 38) {
            if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getSelectPictureHelper() != null) {
                mRegisterHandlerHelper.getSelectPictureHelper().onSelectPictureCallback(resultCode, data);
            }
            if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getFeedCommentDialogV2() != null
                    && mRegisterHandlerHelper.getFeedCommentDialogV2().isShowing()) {
                mRegisterHandlerHelper.hookPickerImage(requestCode, resultCode, data);
            }
            if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getObjectCommentDialogV2() != null
                    && mRegisterHandlerHelper.getObjectCommentDialogV2().isShowing()) {
                mRegisterHandlerHelper.hookObjectCommentPickerImage(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onAuth() {
        super.onAuth();
        reloadIfNeeded();
        mFloatingController.reloadIfNeed();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the tree means onViewCreated can run again around the same WebView, which is why
        // it then only re-applies the UA data.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_gl_web_view, container, false);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment that never initialized never registered for events or bound handlers, so only
        // the WebView is destroyed and, if it came from the pool, handed back for a new preload.
        if (!mInitialized) {
            JsSdkHelper.destroy(mWebView);
            if (mIsPreloadedWebView && mWebView != null && !TextUtils.isEmpty(mUrl)) {
                H5WebViewPool.INSTANCE.destroyAndRepreload(mUrl, mWebView);
            }
            return;
        }
        // Full teardown: destroy and unregister the WebView, hand back a pool view, drop delayed
        // progress callbacks, dispose network calls, release the floating controller and leave the
        // event bus.
        JsSdkHelper.destroy(mWebView);
        if (mWebView != null) {
            mWebView.unregisterHandlers();
        }
        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.unRegisterHandlers();
        }
        if (mIsPreloadedWebView && mWebView != null && !TextUtils.isEmpty(mUrl)) {
            H5WebViewPool.INSTANCE.destroyAndRepreload(mUrl, mWebView);
            Logger.debug("GlWebViewFragment", "onDestroy: pool entry destroyed for preloaded WebView, url=" + mUrl);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
        }
        mCompositeDisposable.dispose();
        mFloatingController.destroy(GlWebViewFragment.this);
        EventBusHelper.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the animation and the UA are undone here; the WebView stays in the kept root view
        // for the next onCreateView.
        if (mIvLoading != null) {
            mIvLoading.clearAnimation();
        }
        restoreUserAgent();
    }

    //当前h5传递过来的分享
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(ShareResultEvent event) {
        // Runs on a background thread, so the result goes through postValue to reach the
        // main-thread observer; a request event only stores the callback and result object for the
        // later result.
        if (event.isRequest()) {
            mCurrentShareCallBack = event.mCallBackFunction;
            mCurrentResultDoShare = event.mResultDoShare;
        } else if (event.isResult()) {
            mShareCallBackLD.postValue(event.success);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume retries init and any pending renderer recovery before resuming the floating
        // UI.
        init();
        recoverRendererIfNeeded();
        mFloatingController.resume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChanged(RoleBindingEvent event) {
        handleRoleChanged(event);
    }

    @Override
    public void onUnAuth() {
        super.onUnAuth();
        reloadIfNeeded();
        mFloatingController.reloadIfNeed();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On the first view: read arguments, build the WebView, start the transition image load,
        // then try init. A later view around the kept root only re-applies the UA data that
        // onDestroyView removed.
        if (!mViewInitialized) {
            readArguments();
            initView(view);
            loadShareTransitionImage();
            mViewInitialized = true;
            init();
        } else if (hasLiveWebView()) {
            applyAppendedUserAgent();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            recoverRendererIfNeeded();
            if (hasLiveWebView()) {
                mWebView.onResume();
            }
        } else {
            // Being hidden before the candidate's page start counts as a failed attempt; the
            // candidate stays as mWebView, and the next recovery tears it down.
            if (mRecoveryPageStartPending) {
                mRecoveryPageStartPending = false;
                mRecoveryPageStartObserved = false;
                mRecoverySetupComplete = false;
                mRendererRecoveryGate.onRecoveryFailed();
                Logger.info("GlWebViewFragment",
                        "recover webview page not started, retry next visibility");
            }
            if (hasLiveWebView() && !isChatOrComicPage()) {
                mWebView.onPause();
            }
        }
    }

    /**
     * 设置注入的webview
     */
    public void setPreloadedWebView(GlWebViewBase webView) {
        // Only GLWebView instances are accepted, and to be used the view must be set before
        // onViewCreated builds the fragment's view.
        if (webView instanceof GLWebView) {
            mPreloadedWebView = (GLWebView) webView;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called for both visible and hidden hints, because init checks isResumed and the hint
        // itself.
        init();
        if (isVisibleToUser) {
            recoverRendererIfNeeded();
        }
    }

    private void init() {
        // The body runs once, after the view exists, and only when preloading was requested or the
        // fragment is resumed and visible to the user.
        if (mInitialized || !mViewInitialized) {
            return;
        }
        if (mPreloadRequested || (isResumed() && getUserVisibleHint())) {
            mInitialized = true;
            bindWebViewAndUrl();
            observeShareCallback();
            EventBusHelper.register(this);
        }
    }

    /**
     * 请求预加载，立即尝试初始化
     */
    public void requestPreload() {
        // Lets init run before the fragment is resumed or visible, so the url starts loading in
        // the background.
        mPreloadRequested = true;
        init();
    }

    public void updateBottomPadding(boolean eligibleOrVisible) {
        View rootView = mRootView;
        if (rootView == null) {
            return;
        }
        // The padding is the computed inset when eligible or visible and 0 otherwise; it is set
        // only when it differs from the current bottom padding.
        int targetInset = eligibleOrVisible ? computeImmersiveInset(rootView, mInsetLocation) : 0;
        if (rootView.getPaddingBottom() != targetInset) {
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    rootView.getPaddingTop(),
                    rootView.getPaddingRight(),
                    targetInset
            );
        }
    }

    public void skipNextReload() {
        mSkipReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterRoleSuccessEvent event) {
        reloadIfNeeded();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftApplyResultEvent event) {
        // Answers the page's pending welfare reward bag call with the event code.
        if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getWelfareRewardBagFunction() != null) {
            mRegisterHandlerHelper.getWelfareRewardBagFunction().onCallBack(JsonUtil.toJson(new ResultGiftApply(event.code)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleBindingEvent event) {
        handleRoleChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoleInvokeEvent event) {
        if (event != null) {
            // A null event is ignored; otherwise the JS role request for that app key is answered
            // or interrupted.
            handleRoleInvoke(event.appKey, event.success);
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatOnRespEvent event) {
        // Only auth responses carrying the bridge's state string are handled; any other auth
        // response is ignored here.
        if (event.resp instanceof SendAuth.Resp
                && TextUtils.equals(((SendAuth.Resp) event.resp).state, "jssdk_bind_wechat")) {
            if (event.resp.errCode == 0) {
                //微信授权成功之后使用code绑定
                if (RepoHelper.getOAuthRepo() != null && RepoHelper.isLogined()) {
                    mCompositeDisposable.add(RepoHelper.getOAuthRepo().bindWeChat(((SendAuth.Resp) event.resp).code)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(result -> {
                                onWechatBindResult(new NetResult(result));
                            }, throwable -> Logger.error("GlWebViewFragment", "bindWeChat failed", throwable)));
                }
            } else {
                ToastUtil.showToast(getContext(), R.string.wechat_oauth_login_fail);
            }
        } else if (event.resp instanceof SubscribeMessage.Resp) {
            // Subscribe-message responses are answered only while a helper holds the pending JS
            // call.
            if (mRegisterHandlerHelper == null) {
                return;
            }
            SubscribeMessage.Resp messageResp = (SubscribeMessage.Resp) event.resp;
            WxSubscribeAuthFunctionWrapper functionWrapper = mRegisterHandlerHelper.getWxSubscribeAuthFunctionWrapper();
            if (functionWrapper == null) {
                return;
            }
            ResultWxSubscribeAuth result = new ResultWxSubscribeAuth();
            result.setReserved(messageResp.reserved);
            result.setErrCode(messageResp.errCode);
            result.setErrStr(messageResp.errStr);
            result.setAction(messageResp.action);
            result.setScene(messageResp.scene);
            result.setTemplateId(messageResp.templateID);
            result.setOpenId(messageResp.openId);

            Boolean needReport = functionWrapper.getNeedGodlikeAppReport();
            // A non-zero error code, or an action other than confirm, is returned to JS as is,
            // with no report.
            if (messageResp.errCode != 0
                    || !TextUtils.equals(messageResp.action, "confirm")) {
                deliverWxAuthResult(functionWrapper, result);
                return;
            }

            // Only an explicit false skips the report; a null flag is treated as report.
            if ((needReport != null && needReport != true)) {
                deliverWxAuthResult(functionWrapper, result);
                return;
            }

            UInfoRepo repo = RepoHelper.getUInfoRepo();
            if (repo == null) {
                deliverWxAuthResult(functionWrapper, null);
                return;
            }

            // A loading dialog covers the report and both outcomes dismiss it. Success adds the
            // report code and message to the result, and failure answers JS with the interrupt
            // error.
            DialogMaker.showLoadingDialog(AppContextHolder.getContext());
            addDispose(repo.reportWxSubscribeMsgAuth(
                    "YOUR_WX_APP_ID", messageResp.openId, messageResp.templateID, messageResp.scene,
                    messageResp.action, messageResp.reserved, functionWrapper.getAppKey(),
                    functionWrapper.getServer(), functionWrapper.getRoleId()
            )
                    .compose(RxSchedulers.ioToMain())
                    .subscribe(new Consumer<GLResult>() {
                        @Override
                        public void accept(GLResult apiResult) {
                            DialogMaker.dismissProgressDialog();
                            result.setReportCode(apiResult.getResult().getCode());
                            result.setReportErrmsg(apiResult.getResult().getMessage());
                            deliverWxAuthResult(functionWrapper, result);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            DialogMaker.dismissProgressDialog();
                            deliverWxAuthResult(functionWrapper, null);
                        }
                    }));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostResultEvent event) {

        // The post result is matched by event id to either the compose-comment or the
        // object-comment call, and the compose call wins when both ids match. The matched callback
        // gets the event as JSON of its exposed fields only.
        RegisterHandlerHelper helper = mRegisterHandlerHelper;

        if (helper != null && event.fromId == helper.getPostCommentEventId() && helper.getShowComposeCommentFunction() != null) {
            helper.getShowComposeCommentFunction().onCallBack(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(event));
        } else if (helper != null && event.fromId == helper.getPostObjectCommentEventId() && helper.getShowObjectCommentFunction() != null) {
            helper.getShowObjectCommentFunction().onCallBack(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(event));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {

        RegisterHandlerHelper helper = mRegisterHandlerHelper;

        // Only events from the compose-comment flow with status 3 are reposted to the feed,
        // together with the entity the helper stored.
        if (helper != null && event.fromId == helper.getPostCommentEventId() && event.status == 3) {
            Comment data = event.data;
            FeedEntity entity = helper.getCommentFeedEntity();
            ServiceH5Router.INSTANCE.getRouter().checkAndRepostCommentToFeed(entity, data, null);
        }
    }

    /**
     * Null until initView runs; onRendererGone and onDestroy check for that.
     */
    private ProgressHandler mPostHandler;

    /**
     * 驱动进度条更新的 Handler
     */
    static class ProgressHandler extends Handler {
        /**
         * CLEAR cancels queued ticks, and UPDATE runs the ticker runnable once.
         */
        private static final int CLEAR_PROGRESS = 1;
        private static final int UPDATE_PROGRESS = 0;
        private Runnable mRunnable;

        /**
         * The no-argument Handler constructor binds to the looper of the creating thread, the main
         * thread here since initView builds it.
         */
        public ProgressHandler(Runnable runnable){
            mRunnable = runnable;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case UPDATE_PROGRESS: {
                    if(mRunnable != null){
                        mRunnable.run();
                    }
                    break;
                }
                case CLEAR_PROGRESS: {
                    removeMessages(UPDATE_PROGRESS);
                    break;
                }
            }
        }
    }
}
