/*
 * Hosts a web page in a Tencent X5 WebView inside a fragment. It sets up the toolbar, status bar,
 * load progress bar and more/share menu from fragment arguments and URL query parameters, and
 * connects the page's JavaScript handlers to native results and EventBus events. initView fixes
 * the setup order: parseExtra reads the arguments and calls parseUrl, initViews styles the toolbar
 * and creates the WebView through getWebView, then the URL is loaded and the fling detector is
 * built. RegisterHandlerHelper holds the callbacks that JavaScript registers; click handlers,
 * onActivityResult and the subscribers answer them, and many are reset after one use. Every
 * activity-level change goes through check(), which does nothing while the fragment is in
 * half-screen float style.
 */
package com.netease.gl.serviceh5.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.netease.callback.SupportMenu;
import com.netease.callback.SupportShareMenu;
import com.netease.gl.compfeed.post.event.CommentPostStatusEvent;
import com.netease.gl.compfeed.post.event.PostFeedCancelEvent;
import com.netease.gl.compfeed.post.event.PostFeedFinishedEvent;
import com.netease.gl.compfeed.post.event.SyncThirdCancelEvent;
import com.netease.gl.compfeed.post.event.SyncThirdFinishedEvent;
import com.netease.gl.compfeed.utils.FloatContentParent;
import com.netease.gl.compfeed.utils.FloatParentListener;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.StringColorExtKt;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.base.event.ClickSharePostEvent;
import com.netease.gl.service.base.event.GiftApplyResultEvent;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.RegisterRoleSuccessEvent;
import com.netease.gl.service.base.event.WeChatOnRespEvent;
import com.netease.gl.service.base.event.app.OnBackgroundEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.event.event.SquareRedPacketResultEvent;
import com.netease.gl.servicefeed.feed.event.feed.CommentPostResultEvent;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.component.ServiceH5Router;
import com.netease.gl.serviceh5.databinding.FragmentNormalWebBinding;
import com.netease.gl.serviceh5.event.WebFloatLiveEvent;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.gl.serviceh5.js.JsHandlerConfigHelper;
import com.netease.gl.serviceh5.js.RegisterHandlerHelper;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.function.WxSubscribeAuthFunctionWrapper;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultDoShare;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultGiftApply;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOnShareMenu;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultOpenGameRoleBindingPage;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultWxSubscribeAuth;
import com.netease.gl.serviceh5.log.WebViewParam;
import com.netease.gl.serviceh5.log.param.GameInfoWebParam;
import com.netease.gl.serviceh5.share.OnShareParams;
import com.netease.gl.serviceh5.util.WebShareUtil;
import com.netease.gl.serviceh5.util.WebTitleActionUtils;
import com.netease.gl.serviceh5.webview.GLWebView;
import com.netease.gl.serviceh5.webview.GLWebViewCache;
import com.netease.gl.serviceh5.webview.GlWebUaProvider;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceh5.webview.IWebViewExtProvider;
import com.netease.gl.serviceh5.webview.IWebViewLayoutProvider;
import com.netease.gl.serviceh5.webview.IWebViewPageProvider;
import com.netease.gl.serviceh5.webview.IWebViewUaProvider;
import com.netease.gl.serviceh5.webview.JsInvokeRoleInterface;
import com.netease.gl.serviceh5.webview.ListenerRoleInvokeByJs;
import com.netease.gl.serviceh5.webview.event.BrowserRefreshEvent;
import com.netease.gl.serviceh5.webview.floating.WebFloatingUiController;
import com.netease.gl.serviceim.entity.IMInfo;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.event.OnRegisterFinish;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.smtt.sdk.WebView;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.net.URL;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NormalWebFragment extends GLFragment implements IWebViewContainer {

    public static final String KEY_HIDE_TOOLBAR_WHEN_FLOAT = "hideToolbarWhenFloat";
    public static final String KEY_H5_FLOAT_STYLE = "h5FloatStyle";
    /**
     * Full scale of the load progress bar. The ticking runnable in initViews stops on its own at
     * 900, and dismissLoadProgressView jumps straight to this value before hiding the bar.
     */
    private static final int PROGRESS_MAX = 1000;

    protected FragmentNormalWebBinding mBinding;
    /**
     * Created on the first getWebView call and returned by every later call; all other code
     * reaches the WebView through getWebView rather than this field.
     */
    private GLWebView webViewWidget;
    /**
     * Replaced in parseExtra by the URL argument. It can be null when the argument is missing,
     * because Bundle.getString returns null for an absent key.
     */
    public String mUrl = "";
    private String mTitle = "";
    private String mSubTitle = "";
    /**
     * When true, onReceivedTitle replaces both the toolbar text and mTitle with the document
     * title, so later shares use the page's own title.
     */
    private boolean mSetTitleOnReceivedTitle = false;
    private String mTheme;
    private String mTitleAction = "";
    private boolean mSupportGesture = true;
    /**
     * When false, initViews attaches no click listener to layoutMore and no share-result observer.
     * onPageFinished then hides the menu instead of showing it.
     */
    private boolean mSupportShare = true;
    /**
     * Set from a URL query parameter and from onHideMoreMenu/onShowMoreMenu. onPageFinished shows
     * the more menu only while this and mAlwaysHide are both false and sharing is supported.
     */
    private boolean mHideShareBtn;
    /**
     * TRANSPARENT stands for "no colour given in the URL". initViews uses this colour only when it
     * differs from TRANSPARENT, and then it wins over mBgColorId and the theme.
     */
    private int mUrlBgColor = Color.TRANSPARENT;
    private boolean mAlwaysHide;
    /**
     * Colour resource id from the arguments. Zero means none; it is resolved through SkinUtils so
     * it follows the current skin.
     */
    private int mBgColorId;
    private boolean mIsFinishWhenAuth = false;
    private boolean mIsNewTitleStyle = false;
    private IMInfo imInfo;
    private boolean mNeedDivider;
    /**
     * Current position of the load progress bar. The runnable in initViews advances it from 0 to
     * 900, and showLoadProgressView and the delayed hide in dismissLoadProgressView set it back to
     * 0.
     */
    private int mProgress;
    private PostHandler mPostHandler;
    /**
     * Read at the start of every progress tick, so a tick message handled after stopProgress does
     * not move the bar any further.
     */
    private boolean mStopProgress = false;
    /**
     * Share payload and JavaScript callback stored by a register-type WebShareEvent. The
     * share-result LiveData observer answers them when a result event arrives later.
     */
    private ResultOnShareMenu mCurrentResultDoShare;
    private CallBackFunction mCurrentShareCallBack;
    /**
     * Moves the share result from the ASYNC EventBus thread to the main thread. postValue is safe
     * off the main thread, and the observer in initViews runs on the main thread.
     */
    private MutableLiveData<Boolean> mShareCallBackLD = new MutableLiveData<>();
    /**
     * Records that setNavigationBar changed the toolbar, so resetNavigationBar at the next page
     * start restores the defaults only when something was changed.
     */
    private boolean mHasUpdateNavigationBar;
    /**
     * Records that setMenuButtonIcon replaced the more icon with an image or text, so
     * resetMenuButtonIcon restores the default icon at the next page start.
     */
    private boolean mHasUpdateMoreIvDrawable;
    private GestureDetector mSimpleGestureListener;

    /**
     * Runs the delayed UI runnables (progress hide, menu refresh, touch follow-up). onDestroyView
     * clears it so none of them touch mBinding after the view is gone.
     */
    private Handler handler = new Handler();
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last orientation bucket (0, 1 or 3) that the auto-orientation listener applied. It starts at
     * 0, so a first portrait reading causes no status-bar change.
     */
    private int mOrientation;
    protected boolean mIsFullScreen = false;
    protected String mStatusBarStyle = "";
    /**
     * While true, check() skips every action, so a floating half-screen page never changes the
     * host activity's window, status bar or orientation. floatExpand clears it.
     */
    protected boolean mIsH5FloatStyle = false;
    protected boolean mHideToolBarWhenFloat = false;
    private boolean mIsPrivilegeCenter;
    protected RegisterHandlerHelper mRegisterHandlerHelper;
    /**
     * Stays true until the fragment first becomes invisible in onVisibilityChanged. Until then
     * onAuth and onUnAuth do not reload the page.
     */
    private boolean mFirstInto = true;
    /**
     * One-shot flag set by requestSkipReload. The next onAuth uses it up instead of reloading;
     * resetSkipReload clears it without that reload.
     */
    private boolean mSkipReload;
    /**
     * Makes destroyWebView idempotent, so the WebView is torn down at most once even if the method
     * is called again.
     */
    private boolean mWebViewDestroyed = false;

    private final WebFloatingUiController mFloatingController = new WebFloatingUiController();
    private final OnShareParams mOnShareParams = new OnShareParams();
    private final ListenerRoleInvokeByJs listenerRoleInvokeByJs = new ListenerRoleInvokeByJs();
    /**
     * Lets page JavaScript show or hide the more menu; the boolean passed to hide becomes
     * mAlwaysHide.
     */
    private final SupportMenu supportMenu = new SupportMenu() {
        @Override
        public void onShowMenuBtn() {
            onShowMoreMenu();
        }

        @Override
        public void onHideMenuBtn(boolean cannotClose) {
            onHideMoreMenu(cannotClose);
        }
    };
    /**
     * Opens sharing by simulating a click on layoutMore, so it goes through the same JavaScript
     * intercept and share path as a real tap. It has no effect when no listener was attached
     * because sharing was not supported.
     */
    private final SupportShareMenu supportShareMenu = new SupportShareMenu() {
        @Override
        public void onShowShareMenu() {
            mBinding.layoutMore.performClick();
        }
    };
    /**
     * Shares the page as a picture. A JavaScript click-intercept callback gets the click first;
     * otherwise WebShareUtil receives the current top activity if it is a GLActivity, else null.
     */
    private final SupportShareMenu supportShareMenuForSharePicture = new SupportShareMenu() {
        @Override
        public void onShowShareMenu() {
            if (checkOnClickShareMenu()) {
                return;
            }
            WebShareUtil.doShare(BaseActivityManager.getInstance().getCurrentActivity() instanceof GLActivity ? (GLActivity) BaseActivityManager.getInstance().getCurrentActivity() : null, getWebView(), mOnShareParams, mTitle);
        }
    };
    /**
     * Providers read from the arguments in parseExtra. The ext provider is attached to whichever
     * UA provider getWebView picks, and the layout and page providers build the half-screen UA.
     */
    private IWebViewExtProvider mUaExtProvider;
    private IWebViewLayoutProvider mLayoutProvider;
    private IWebViewPageProvider mPageProvider;
    /**
     * When true, getWebView gives the new WebView a transparent background so the fragment's own
     * background shows through.
     */
    private boolean mTransparent;

    /**
     * Answers the pending WeChat subscribe-auth JavaScript callback. Non-null data is sent as
     * success; null sends error code 40002 with a fixed message. The wrapper is reset afterwards
     * so the callback fires once.
     */
    private void callbackWxSubscribeAuth(WxSubscribeAuthFunctionWrapper wrapper, ResultWxSubscribeAuth data) {
        if (data != null) {
            wrapper.onCallBack(X5WebUtils.result2String(Result.SUCCESS(data), ResultWxSubscribeAuth.RESULT_TYPE_TOKEN));
        } else {
            wrapper.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {}));
        }
        mRegisterHandlerHelper.resetWxSubscribeAuthFunction();
    }

    private void checkCloseBtnShows() {
    }

    /**
     * Returns true when page JavaScript registered a share-menu click callback. That callback is
     * then answered with success and reset, and the caller must skip native sharing. The intercept
     * is consumed by one click.
     */
    private boolean checkOnClickShareMenu() {
        if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getOnClickShareMenuBtnFunction() != null) {
            mRegisterHandlerHelper.getOnClickShareMenuBtnFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
            mRegisterHandlerHelper.resetOnClickShareMenuBtnFunction();
            return true;
        }
        return false;
    }

    /**
     * Closes the page. If JavaScript registered a window-close callback, it is answered and reset
     * instead, leaving the close to the page. Otherwise a floating parent handles it as a back
     * press, or the activity is finished.
     */
    private void doFinish() {
        if (mRegisterHandlerHelper == null || mRegisterHandlerHelper.getOnWindowCloseFunction() == null) {
            FloatContentParent floatParent = getFloatParent();
            if (floatParent != null) {
                floatParent.onBackProcess();
            } else {
                finishActivity();
            }
        } else {
            mRegisterHandlerHelper.getOnWindowCloseFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
            mRegisterHandlerHelper.resetOnWindowCloseFunction();
        }
    }

    /**
     * Builds the fling detector used by the WebView touch listener. It needs a Context, so it is
     * created only once the fragment is attached; until then the touch listener skips gestures.
     */
    private void initListener() {
        final Context context = getContext();
        if (context != null) {
            mSimpleGestureListener = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                // Minimum horizontal travel in pixels and minimum horizontal speed in pixels per
                // second for a back fling.
                final int FLING_MIN_DISTANCE = 100;
                final int FLING_MIN_VELOCITY = 200;

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // GestureDetector may pass a null start event, for example when the down event
                    // was not seen, and then the fling is ignored.
                    if (e1 == null || e2 == null) {
                        return false;
                    }

                    Activity activity = getActivity();
                    if (activity == null) {
                        return false;
                    }

                    // The screen width is read on every fling, so the edge zone follows rotation.
                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;

                    // a right swipe starting near the left edge goes back
                    if (screenWidth / e1.getX() > 8) {
                        // Example on a 1080 px wide screen: a fling starting at x=100 gives 10.8,
                        // which is above 8 and qualifies; one starting at x=135 gives exactly 8
                        // and does not. A start at x=0 divides by zero into Infinity and
                        // qualifies. The finger must then move more than 100 px to the right at
                        // over 200 px/s.
                        if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                            goBack();
                        }
                    }

                    // Always returns false so the detector never claims the touch and the WebView
                    // keeps scrolling normally.
                    return false;
                }
            });
        }
    }


    /**
     * Builds arguments for a half-screen page: the URL, two flags set to true, the text-colour
     * flag, the background colour resource and the divider flag. The UA provider's layout and page
     * providers are stored only when a provider is given; they must be Serializable to go into the
     * Bundle.
     */
    public static NormalWebFragment newHalfInstance(String url, boolean textWhite, IWebViewUaProvider uaProvider, int bgColorId, boolean needDivider) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), url);
        bundle.putBoolean(Util.d(""), true);
        bundle.putBoolean(Util.d(""), true);
        bundle.putBoolean(Util.d(""), textWhite);
        if (uaProvider != null) {
            bundle.putSerializable(Util.d(""), uaProvider.getLayoutProvider());
            bundle.putSerializable(Util.d(""), uaProvider.getPageProvider());
        }
        bundle.putInt(Util.d(""), bgColorId);
        bundle.putBoolean(Util.d(""), needDivider);
        NormalWebFragment normalWebFragment = new NormalWebFragment();
        normalWebFragment.setArguments(bundle);
        return normalWebFragment;
    }

    /**
     * Packs every option into the argument Bundle for parseExtra to read back in initView. imInfo
     * goes in as a Parcelable and uaExtProvider as a Serializable.
     */
    public static NormalWebFragment newInstance(String url,
                                                String title, String subTitle, boolean setTitleOnReceivedTitle,
                                                String theme, String titleAction,
                                                IMInfo imInfo, boolean supportGesture, boolean supportShare,
                                                int bgColorId, boolean needDivider,
                                                boolean isFinishWhenAuth,
                                                boolean isPrivilegeCenter,
                                                boolean isNewTitleStyle,
                                                IWebViewExtProvider uaExtProvider,
                                                boolean transparent) {
        Bundle bundle = new Bundle();
        bundle.putString(Util.d(""), url);
        bundle.putString(Util.d(""), title);
        bundle.putString(Util.d(""), subTitle);
        bundle.putBoolean(Util.d(""), setTitleOnReceivedTitle);
        bundle.putString(Util.d(""), theme);
        bundle.putString(Util.d(""), titleAction);
        bundle.putParcelable(Util.d(""), imInfo);
        bundle.putBoolean(Util.d(""), supportGesture);
        bundle.putBoolean(Util.d(""), supportShare);
        bundle.putInt(Util.d(""), bgColorId);
        bundle.putBoolean(Util.d(""), needDivider);
        bundle.putBoolean(Util.d(""), isFinishWhenAuth);
        bundle.putBoolean(Util.d(""), isPrivilegeCenter);
        bundle.putBoolean(Util.d(""), isNewTitleStyle);
        bundle.putSerializable(Util.d(""), uaExtProvider);

        bundle.putBoolean(Util.d(""), transparent);

        NormalWebFragment normalWebFragment = new NormalWebFragment();
        normalWebFragment.setArguments(bundle);
        return normalWebFragment;
    }

    /**
     * Only the vertical offsets matter to the floating controller; the horizontal ones are
     * dropped.
     */
    private void onWebViewContentScroll(int l, int t, int oldl, int oldt) {
        getFloatingController().onWebViewScrollChanged(t, oldt);
    }

    /**
     * Does nothing until the WebView has a current URL, so an auth or role event arriving before
     * the first load does not trigger an empty reload.
     */
    private void reload() {
        if (TextUtils.isEmpty(getWebView().getUrl())) {
            return;
        }
        getWebView().reload();
    }

    /**
     * Called at every page start so callbacks and share data registered by the previous page
     * cannot answer for the new one.
     */
    private void resetOnPageStarted() {
        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.resetOnWindowCloseFunction();
            mRegisterHandlerHelper.resetOnClickShareMenuBtnFunction();
            mRegisterHandlerHelper.resetOnClickSharePostBtnFunction();
        }
        if (mOnShareParams != null) {
            mOnShareParams.reset();
        }
    }

    /**
     * The status bar is a view inside the layout, so a colour set here also makes that view
     * visible.
     */
    private void setStatusBarColor(int color) {
        mBinding.statusBar.setVisibility(View.VISIBLE);
        mBinding.statusBar.setStatusbarColor(color);
    }

    /**
     * Applies one of three fixed themes. Any other value leaves the colours as they are. The third
     * branch changes only the title colour and icons, not the root background. Status-bar mode is
     * changed only outside float style.
     */
    private void switchTheme(String theme) {
        if (Util.d("").equals(theme)) {
            mBinding.rootView.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.white_skin_normal_web_root_bg));
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.white_skin_normal_web_titlebar_text));
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white_skin));
            mBinding.ivClose.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white_skin));
            setMoreMenuDrawable(R.drawable.ic_more_menu_white_skin);
            check(new RequestAction() {
                @Override
                public void onNotH5FloatStyle(final GLActivity activity) {
                    QMUIStatusBarHelper.setStatusBarLightMode(activity);
                }
            });
        } else if (Util.d("").equals(theme)) {
            mBinding.rootView.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.gl_colorPrimary));
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary));
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            mBinding.ivClose.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            setMoreMenuDrawable(R.drawable.ic_more_menu);
            check(new RequestAction() {
                @Override
                public void onNotH5FloatStyle(final GLActivity activity) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                }
            });
        } else if (Util.d("").equals(theme)) {
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.white_skin_normal_web_root_bg));
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            mBinding.ivClose.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            setMoreMenuDrawable(R.drawable.ic_more_menu_white);
            check(new RequestAction() {
                @Override
                public void onNotH5FloatStyle(final GLActivity activity) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                }
            });
        }
    }

    /**
     * Picks the page-view log info. Two title-action values report the game selection: the first
     * takes it from the cbg log helper, the second from the router's mobile-game-pay helper.
     * Otherwise a floating parent's page info wins when it has one, and plain URL info is the
     * fallback.
     */
    @Override
    public PageViewInfo buildPageInfo() {
        if (TextUtils.equals(mTitleAction, Util.d(""))) {
            AppConfigEntity lastCbgGameConfig = Sdks.compFeedCbg.cbgLogHelper().getCbgLastSelect();
            return new PageViewInfo(new GameInfoWebParam(Util.d(""),
                    mUrl,
                    Sdks.compFeedCbg.cbgLogHelper().getCbgLastSelectAppKey(lastCbgGameConfig),
                    Sdks.compFeedCbg.cbgLogHelper().getCbgLastSelectGameName(lastCbgGameConfig)));
        } else if (TextUtils.equals(mTitleAction, Util.d(""))) {
            AppConfigEntity lastCbgGameConfig = ServiceH5Router.INSTANCE.getRouter().mobileGamePayLogHelperGetClickGameConfig();
            return new PageViewInfo(new GameInfoWebParam(Util.d(""),
                    mUrl,
                    Sdks.compFeedCbg.cbgLogHelper().getCbgLastSelectAppKey(lastCbgGameConfig),
                    Sdks.compFeedCbg.cbgLogHelper().getCbgLastSelectGameName(lastCbgGameConfig)));
        } else {
            FloatContentParent floatParent = getFloatParent();
            if (floatParent != null) {
                PageViewInfo pageInfoForChildren = floatParent.getPageInfoForChildren();
                if (pageInfoForChildren != null) {
                    return pageInfoForChildren;
                }
            }
            return new PageViewInfo(new WebViewParam(Util.d(""), mUrl));
        }
    }

    /**
     * Single gate for activity-level changes: the action runs only when the fragment is not in
     * float style and is hosted by a GLActivity. Otherwise it is silently skipped.
     */
    public void check(final RequestAction action) {
        if (!mIsH5FloatStyle) {
            Activity activity = getActivity();
            if (activity instanceof GLActivity) {
                action.onNotH5FloatStyle((GLActivity) activity);
            }
        }
    }

    /**
     * Tries to switch the system status bar icons. When light mode cannot be set, it falls back to
     * a translucent black status bar view so light icons stay readable. For the other branch it
     * uses a transparent view when dark mode fails or the helper reports the default bar type.
     */
    public void checkStatusBarColor(boolean isBlack) {
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(GLActivity activity) {
                if (isBlack) {
                    if (!QMUIStatusBarHelper.setStatusBarLightMode(activity)) {
                        setStatusBarColor(ContextCompat.getColor(activity, R.color.translucence_black));
                    }
                } else {
                    if (!QMUIStatusBarHelper.setStatusBarDarkMode(activity) || QMUIStatusBarHelper.isStatusBarTypeDefault()) {
                        setStatusBarColor(ContextCompat.getColor(activity, R.color.transparent));
                    }
                }
            }
        });
    }

    /**
     * Blanks the page, destroys the WebView through X5WebUtils, drops the JavaScript handlers and
     * the screenshot listener, then sets the guard flag. onDestroyView calls it, and extra calls
     * return at once.
     */
    public void destroyWebView() {
        if (mWebViewDestroyed) {
            return;
        }

        getWebView().loadUrl("");
        X5WebUtils.destroyWebView(getWebView());
        getWebView().unregisterHandlers();
        ServiceBaseRouter.router.getScreenshotHelper().unRegisterScreenListener(getContext(), Util.d(""));
        mWebViewDestroyed = true;
    }

    /**
     * Jumps the bar to full, stops the ticking, then hides it after 250 ms so the full bar is
     * briefly visible. The delayed step resets the bar and mProgress to 0 ready for the next page.
     */
    public void dismissLoadProgressView() {
        mBinding.loadProgress.setProgress(PROGRESS_MAX);
        stopProgress();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.loadProgress.setVisibility(View.GONE);
                mBinding.loadProgress.setProgress(0);
                mProgress = 0;
            }
        }, 250);
    }

    /**
     * Turns a floating half-screen page into a full page. mIsH5FloatStyle is cleared first so that
     * the check()-gated updateFullScreenView and updateStatusBarView calls below take effect.
     */
    public void floatExpand(boolean expandInserted) {
        mIsH5FloatStyle = false;
        mBinding.ivFloatClose.setVisibility(View.GONE);
        mBinding.ivFloatExpand.setVisibility(View.GONE);

        // Restores the normal toolbar controls that initViews hid for float style.
        mBinding.statusBar.setVisibility(View.VISIBLE);
        mBinding.ivBack.setVisibility(View.VISIBLE);
        mBinding.layoutMore.setVisibility(View.VISIBLE);

        updateFullScreenView(mIsFullScreen);
        updateStatusBarView(mStatusBarStyle);

        // When expandInserted is true, the half-screen UA is swapped for the full-screen or
        // default UA and the page reloads so it can lay itself out for the new mode.
        if (expandInserted) {

            GlWebUaProvider uaProvider = GlWebUaProvider.INSTANCE;
            IWebViewUaProvider originWebUaProvider = uaProvider.getDefault();
            IWebViewUaProvider currentUaProvider = mIsFullScreen ? uaProvider.getFullScreen() : originWebUaProvider;
            IWebViewUaProvider halfUaProvider = uaProvider.newInstance(mLayoutProvider, mPageProvider);
            X5WebUtils.replaceGodLikeUA(getWebView(), halfUaProvider, currentUaProvider);
            getWebView().reload();
        }


        // Without a floating parent the half-to-full JavaScript callback is not answered. With
        // one, it is answered and reset once the parent reports the expand animation is done.
        FloatContentParent floatParent = getFloatParent();
        if (floatParent != null) {
            floatParent.onExpand(new FloatParentListener() {
                @Override
                public void onExpandCompleted() {
                    if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getWebViewHalfToFullScreenFunction() != null) {
                        mRegisterHandlerHelper.getWebViewHalfToFullScreenFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>(){}));
                        mRegisterHandlerHelper.resetWebViewHalfToFullScreenFunction();
                    }
                }
            });
        }

    }

    /**
     * Returns the parent fragment only when it implements FloatContentParent; a fragment placed
     * directly in an activity gets null.
     */
    public FloatContentParent getFloatParent() {
        Fragment fragment = getParentFragment();
        if (fragment instanceof FloatContentParent) {
            return (FloatContentParent) fragment;
        }
        return null;
    }

    public WebFloatingUiController getFloatingController() {
        return mFloatingController;
    }

    @Override
    public JsInvokeRoleInterface getListenerRoleInvokeByJs() {
        return listenerRoleInvokeByJs;
    }

    @Override
    public OnShareParams getShareParams() {
        return mOnShareParams;
    }

    @Override
    public SupportMenu getSupportMenu() {
        return supportMenu;
    }

    @Override
    public SupportShareMenu getSupportShareMenu() {
        return supportShareMenu;
    }

    @Override
    public SupportShareMenu getSupportShareMenuForSharePicture() {
        return supportShareMenuForSharePicture;
    }

    /**
     * Creates the WebView on first call. Callers must have run parseExtra first, because the
     * float, hide-toolbar and full-screen flags pick the UA, and mBinding must exist because the
     * view goes into webviewContainer. The host activity is cast to GLActivity.
     */
    @NonNull
    @SuppressLint("ClickableViewAccessibility")
    public GLWebView getWebView() {
        if (webViewWidget == null) {
            // Order of precedence: hiding the toolbar while floating wins over float style, which
            // wins over full screen; otherwise the default UA is used. The extension provider is
            // attached to whichever is chosen.
            GlWebUaProvider uaProvider = GlWebUaProvider.INSTANCE;
            IWebViewUaProvider originWebUaProvider = uaProvider.getDefault();
            if (mHideToolBarWhenFloat) {
                originWebUaProvider = uaProvider.getVideoNoTitleHalfScreenPopup();
            } else if (mIsH5FloatStyle) {
                originWebUaProvider = uaProvider.newInstance(mLayoutProvider, mPageProvider);
            } else if (mIsFullScreen) {
                originWebUaProvider = uaProvider.getFullScreen();
            }
            originWebUaProvider.setExtProvider(mUaExtProvider);
            webViewWidget = GLWebViewCache.provideWebView((GLActivity) getActivity(), this, mUrl, new SimpleWebViewCallbackImpl() {
                @Override
                public void onHandleOverrideUrl(boolean handled) {
                    // A handled or unhandled URL override means navigation, so share data the old
                    // page pushed is cleared.
                    if (mOnShareParams != null) {
                        mOnShareParams.setShare(null);
                    }
                    if (!handled) {
                        checkCloseBtnShows();
                    }
                }

                @Override
                public void onPageFinished(boolean success, String url) {
                    // When a load reports failure, the bar is hidden at once, or after 2 s in
                    // full-screen non-float mode to match the delayed show in onPageStarted. The
                    // floating controller is told the URL was used.
                    if (!success) {
                        if (isFullScreen() && !mIsH5FloatStyle) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissLoadProgressView();
                                }
                            }, 2000);
                        } else {
                            dismissLoadProgressView();
                        }

                        mFloatingController.scheduleConsumedUrl(url);
                    }

                    // After 300 ms the more menu is shown only if neither the URL nor JavaScript
                    // hid it and sharing is supported; otherwise it is hidden.
                    handler.postDelayed(() -> {
                        if (!mHideShareBtn && mSupportShare && !mAlwaysHide) {
                            showMoreMenu(true);
                        } else {
                            notShowMoreMenu();
                        }
                    }, 300);

                    checkCloseBtnShows();
                }

                @Override
                public void onPageStarted(WebView webView, String url) {
                    // In full-screen non-float mode the bar appears only after 2 s, so fast loads
                    // in a toolbar-less page never flash it.
                    if (isFullScreen() && !mIsH5FloatStyle) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoadProgressView();
                            }
                        }, 2000);
                    } else {
                        showLoadProgressView();
                    }

                    // Clears state left by the previous page: JavaScript callbacks, share params,
                    // a custom more icon and a custom navigation bar.
                    resetOnPageStarted();
                    resetMenuButtonIcon();
                    resetNavigationBar();
                }

                @Override
                public void onReceivedTitle(WebView webView, String title) {
                    if (mSetTitleOnReceivedTitle) {
                        // A null title becomes empty so mTitle never holds null from this path.
                        title = title == null ? "" : title;
                        mBinding.tvTitle.setText(title);
                        mTitle = title;
                    }
                }
            }, originWebUaProvider);

            if (mTransparent) {
                webViewWidget.setBackgroundColor(Color.TRANSPARENT);
            }

            // Video elements can enter full screen through X5WebUtils.
            X5WebUtils.enableFullScreenVideo(webViewWidget);

            // Scroll changes go to the floating controller through onWebViewContentScroll.
            webViewWidget.setOnScrollChangedCallback((l, t, oldl, oldt) -> onWebViewContentScroll(l, t, oldl, oldt));

            // Fills the container; this is the only place the WebView is attached to the layout.
            mBinding.webviewContainer.addView(webViewWidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webViewWidget.setOnTouchListener((v, event) -> {
                // The fling detector sees touches only when gestures are enabled by the arguments
                // and initListener has built it.
                if (mSupportGesture) {
                    // 上下左右滑动
                    if (mSimpleGestureListener != null) {
                        mSimpleGestureListener.onTouchEvent(event);
                    }
                }

                // 点击布局
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // 点击H5时控制关闭按钮的显示与隐藏
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkCloseBtnShows();
                        }
                    }, 250);
                }

                // The floating controller sees every touch event, whatever the gesture setting.
                getFloatingController().checkTouchEvent(event);

                // Returning false leaves the event to the WebView, so page scrolling and taps keep
                // working.
                return false;
            });
        }
        return webViewWidget;
    }

    /**
     * Steps back in page history when possible. Otherwise it reports RESULT_CANCELED and closes
     * through doFinish, which may instead hand the close to JavaScript or to a floating parent.
     */
    public void goBack() {
        if (getWebView().canGoBack()) {
            getWebView().goBack();
            checkCloseBtnShows();
        } else {
            Activity activity = getActivity();
            if (activity != null) {
                activity.setResult(Activity.RESULT_CANCELED);
            }
            doFinish();
        }
    }

    /**
     * Order matters: arguments must be parsed before initViews builds the WebView with the right
     * UA, and the floating controller is set up last, after the WebView is in webviewContainer.
     */
    @Override
    public void initView() {
        parseExtra();
        initViews();
        getWebView().loadUrl(mUrl);
        initListener();

        mFloatingController.init(this, mBinding.webviewContainer);
    }

    /**
     * Sets up the toolbar look and click handlers, the progress runnable and the share listener,
     * then creates the WebView through initWebView. The float-style overrides come last so they
     * replace the normal toolbar setup.
     */
    public void initViews() {

        setStatusBarColor(ContextCompat.getColor(AppProfile.getContext(), R.color.transparent));

        // Background precedence: a colour from the URL, then a colour resource from the arguments
        // (with white title and icons), then a named theme.
        if (mUrlBgColor != Color.TRANSPARENT) {
            mBinding.rootView.setBackgroundColor(mUrlBgColor);
        } else if (mBgColorId != 0) {
            mBinding.rootView.setBackgroundColor(SkinUtils.getColor(AppProfile.getContext(), mBgColorId));
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.white));
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            mBinding.ivClose.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_white));
            setMoreMenuDrawable(R.drawable.ic_more_menu);
            check(new RequestAction() {
                @Override
                public void onNotH5FloatStyle(final GLActivity activity) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                }
            });
        } else if (!TextUtils.isEmpty(mTheme)) {
            switchTheme(mTheme);
        }

        // Back and close behave the same: back forwards its click to ivClose, which reports
        // RESULT_CANCELED and runs doFinish.
        mBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                mBinding.ivClose.performClick();
            }
        });
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                Activity activity = getActivity();
                if (activity != null) {
                    activity.setResult(Activity.RESULT_CANCELED);
                }
                doFinish();
            }
        });

        // TextUtils.isEmpty is null-safe, so a missing title or subtitle argument leaves the
        // layout default or hides the subtitle.
        if (!TextUtils.isEmpty(mTitle)) {
            mBinding.tvTitle.setText(mTitle);
        }

        if (!TextUtils.isEmpty(mSubTitle)) {
            mBinding.tvSubTitle.setVisibility(View.VISIBLE);
            mBinding.tvSubTitle.setText(mSubTitle);
        } else {
            mBinding.tvSubTitle.setVisibility(View.GONE);
        }

        if (!mNeedDivider) {
            mBinding.divider.setVisibility(View.GONE);
        }

        // A title action adds a 12x8 dp down arrow to the title. Tapping the title runs the action
        // through WebTitleActionUtils and then closes this page.
        if (!TextUtils.isEmpty(mTitleAction)) {
            Drawable rightDrawable = ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_action_bottom_arrow);
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, DisplayUtil.dip2px(AppProfile.getContext(), 12), DisplayUtil.dip2px(AppProfile.getContext(), 8));
                mBinding.tvTitle.setCompoundDrawables(null, null, rightDrawable, null);
                mBinding.tvTitle.setCompoundDrawablePadding(DisplayUtil.dip2px(AppProfile.getContext(), 6));
            }

            mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);
                    Activity activity = getActivity();
                    if (activity != null) {
                        WebTitleActionUtils.handleTitleAction(activity, mTitleAction);
                        activity.setResult(Activity.RESULT_CANCELED);
                    }
                    doFinish();
                }
            });
        }

        // Fake load progress. Each tick adds 1 and schedules the next with a delay that grows in
        // stages: 1 ms up to 399, 30 ms from 400, 60 ms from 800. At 900 it stops. Minimum timing:
        // about 0.4 s to reach 400, 400 × 30 ms = 12 s more to reach 800, and 100 × 60 ms = 6 s
        // more to reach 900.
        mPostHandler = new PostHandler(new Runnable() {
            @Override
            public void run() {
                if (mStopProgress) {
                    return;
                }

                mProgress++;
                mBinding.loadProgress.setProgress(mProgress);
                if (mProgress < 400) {
                    updateProgress(1);
                } else if (mProgress < 800) {
                    updateProgress(30);
                } else if (mProgress < 900) {
                    updateProgress(60);
                } else {
                    stopProgress();
                }
            }
        });

        // Tapping more first offers the click to the page's JavaScript intercept. Native sharing
        // runs only outside float style, and it sets RESULT_CANCELED on the activity.
        if (mSupportShare) {
            mBinding.layoutMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewClickTracker.track(v);

                    if (checkOnClickShareMenu()) {
                        return;
                    }

                    check(new RequestAction() {
                        @Override
                        public void onNotH5FloatStyle(GLActivity activity) {
                            activity.setResult(Activity.RESULT_CANCELED);
                            WebShareUtil.doShare(activity, getWebView(), mOnShareParams, mTitle);
                        }
                    });
                }
            });


            // Answers the stored JavaScript share callback with the result, treating a null value
            // as failure. Nothing is sent until a register event has stored both the callback and
            // the payload.
            mShareCallBackLD.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(@Nullable Boolean success) {
                    if (mCurrentShareCallBack != null && mCurrentResultDoShare != null) {
                        mCurrentResultDoShare.state = (success != null && success);
                        mCurrentShareCallBack.onCallBack(X5WebUtils.result2String(Result.SUCCESS(mCurrentResultDoShare), ResultDoShare.RESULT_TYPE_TOKEN));
                    }
                }
            });
        }

        // The new title style caps title widths at 180 dp and replaces back and more with a
        // compact pair whose buttons forward their clicks to ivClose and layoutMore.
        if (mIsNewTitleStyle) {
            mBinding.tvTitle.setMaxWidth(DisplayUtil.dip2px(AppProfile.getContext(), 180));
            mBinding.tvSubTitle.setMaxWidth(DisplayUtil.dip2px(AppProfile.getContext(), 180));

            mBinding.ivBack.setVisibility(View.GONE);
            mBinding.layoutMore.setVisibility(View.GONE);
            mBinding.llActionLayoutNew.setVisibility(View.VISIBLE);

            mBinding.ivCloseNew.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                mBinding.ivClose.performClick();
            });
            mBinding.ivMoreNew.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                mBinding.layoutMore.performClick();
            });
        }

        // Applies the full-screen and status-bar style that parseUrl read from the URL; both are
        // skipped in float style.
        updateFullScreenView(mIsFullScreen);
        updateStatusBarView(mStatusBarStyle);
        // Creates the WebView and connects its JavaScript handlers before the float-style block
        // changes visibility.
        initWebView();

        // The float-style overrides replace back and more with float close and expand buttons.
        // Close goes through doFinish and expand through floatExpand(true).
        if (mIsH5FloatStyle) {
            // to hide statusbar
            mBinding.statusBar.setVisibility(View.GONE);

            mBinding.tvTitle.setMaxWidth(DisplayUtil.dip2px(AppProfile.getContext(), 180));
            mBinding.tvSubTitle.setMaxWidth(DisplayUtil.dip2px(AppProfile.getContext(), 180));

            mBinding.ivBack.setVisibility(View.GONE);
            mBinding.layoutMore.setVisibility(View.GONE);

            // show close and expand icons
            mBinding.ivFloatClose.setVisibility(View.VISIBLE);
            mBinding.ivFloatExpand.setVisibility(View.VISIBLE);

            mBinding.ivFloatExpand.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                floatExpand(true);
            });
            mBinding.ivFloatClose.setOnClickListener(v -> {
                ViewClickTracker.track(v);
                doFinish();
            });

            // to hide toolbar when float
            if (mHideToolBarWhenFloat) {
                mBinding.toolbar.setVisibility(View.GONE);
            } else {
                mBinding.toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Takes the handler helper from the WebView and registers this fragment as its container, so
     * JavaScript calls can reach the menu, share and role hooks, then notifies the host activity.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        mRegisterHandlerHelper = getWebView().getRegisterHandlerHelper_2();
        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.registerWithContainer(this);
            mRegisterHandlerHelper.setIMInfo(imInfo);
        }
        onWebViewInit();
    }

    public boolean isAlwaysHide() {
        return mAlwaysHide;
    }

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    public boolean isH5FloatStyle() {
        return mIsH5FloatStyle;
    }

    /**
     * Unlike showMoreMenu, this is not routed through check(), so it hides the menu even in float
     * style. With the new title style, the close button takes the single-button rounded
     * background.
     */
    public void notShowMoreMenu() {
        if (mIsNewTitleStyle) {
            mBinding.ivMoreNew.setVisibility(View.GONE);
            mBinding.vDividerActionNew.setVisibility(View.GONE);
            mBinding.ivCloseNew.setBackgroundResource(R.drawable.se_webview_action_select_round);
        } else {
            mBinding.layoutMore.setVisibility(View.GONE);
        }
    }

    /**
     * The handler helper first claims any result it started; only unclaimed results fall through
     * to the request codes below. Nothing happens when the fragment is detached.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Context context = getContext();
        if (context == null) {
            return;
        }

        boolean intercept = false;
        if (mRegisterHandlerHelper != null) {
            intercept = mRegisterHandlerHelper.handleAsyncResult(context, this, requestCode, resultCode, data);
        }

        if (intercept) {
            return;
        }

        // Image-pick results go to the picture-select helper and to whichever comment dialog is
        // showing.
        switch (requestCode) {
            case 20:
            case 21:
            case 38:
                if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getSelectPictureHelper() != null) {
                    mRegisterHandlerHelper.getSelectPictureHelper().onSelectPictureCallback(resultCode, data);
                }
                if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getFeedCommentDialogV2() != null && mRegisterHandlerHelper.getFeedCommentDialogV2().isShowing()) {
                    mRegisterHandlerHelper.hookPickerImage(requestCode, resultCode, data);
                }
                if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getObjectCommentDialogV2() != null && mRegisterHandlerHelper.getObjectCommentDialogV2().isShowing()) {
                    mRegisterHandlerHelper.hookObjectCommentPickerImage(requestCode, resultCode, data);
                }

                break;
            case 1:
            case 2:
                // Codes 1 and 2 answer a pending file chooser from the WebChromeClient. A
                // cancelled or empty result sends null, which still releases the chooser's
                // callback.
                if (getWebView().getGLWebChromeClient() != null && (getWebView().getGLWebChromeClient().mValueCallbackBelowL != null || getWebView().getGLWebChromeClient().mValueCallbackAboveL != null)) {
                    Uri result = null;
                    if (resultCode == Activity.RESULT_OK) {
                        // Code 1 takes the URI from the returned Intent. Code 2 builds a file URI
                        // from the photo path the chrome client stored, and broadcasts it first.
                        if (requestCode == 1) {
                            if (data != null) {
                                result = data.getData();
                            }
                        } else if (requestCode == 2) {
                            if (!TextUtils.isEmpty(getWebView().getGLWebChromeClient().mCurrentPhotoPath)) {
                                File file = new File(getWebView().getGLWebChromeClient().mCurrentPhotoPath);
                                Activity activity = getActivity();
                                if (activity != null) {
                                    Uri uri = Uri.fromFile(file);
                                    Intent intent = new Intent(Util.d(""), uri);
                                    activity.sendBroadcast(intent);
                                }
                                result = Uri.fromFile(file);
                            }
                        }
                    }
                    getWebView().getGLWebChromeClient().callValueCallback(result);
                }
                break;
            // Code 86 continues certification on success. On failure it clears any skip-reload
            // request and answers the JavaScript callback with error code 40002.
            case 86:
                if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getCallbackFunctionCertifyAlipay() != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        Activity activity = getActivity();
                        if (activity != null) {
                            mRegisterHandlerHelper.alipayCertify(activity);
                        }
                    } else {
                        resetSkipReload();
                        Log.i(Util.d(""), Util.d(""));
                        mRegisterHandlerHelper.getCallbackFunctionCertifyAlipay().onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {}));
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * Reloads the page after a login change, except before the page has ever been hidden or while
     * there is no binding. Pages opened with finish-on-auth close instead, and a pending skip
     * request is used up instead of reloading.
     */
    @Override
    public void onAuth() {
        super.onAuth();

        if (mBinding == null) {
            return;
        }

        if (mFirstInto) {
            // 第一次进来的时候不需要reload
            return;
        }

        if (mIsFinishWhenAuth) {
            finishActivity();
        } else if (mSkipReload) {
            mSkipReload = false;
        } else {
            reload();
            mFloatingController.reloadIfNeed();
        }
    }

    /**
     * Only inflates the binding; all view setup happens later in initView.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_normal_web, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The WebView is torn down before the handlers are unregistered and pending messages are
        // cleared.
        destroyWebView();

        if (mRegisterHandlerHelper != null) {
            mRegisterHandlerHelper.unRegisterHandlers();
        }

        // Both handlers drop queued runnables and progress ticks, which would otherwise reach
        // mBinding after the view is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mPostHandler != null) {
            mPostHandler.removeCallbacksAndMessages(null);
        }

        // Pairs with the register call in onViewCreated, so subscribers are active only while the
        // view exists.
        EventbusUtil.unregister(this);

        // Destroy orientation listener
        if (mOrientationEventListener != null) {
            // The orientation listener is disabled and dropped so it stops receiving sensor
            // updates.
            mOrientationEventListener.disable();
            mOrientationEventListener = null;
        }
        super.onDestroy();

        mFloatingController.destroy(this);
    }

    /**
     * Acts only on events whose fromId matches a comment this page started. For a feed comment,
     * status 3 reposts it to the feed and shows the success toast; other statuses show the
     * matching failure toast or the event message. Object comments toast only statuses 8 and 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostStatusEvent event) {
        if (mRegisterHandlerHelper != null) {
            if (event.fromId == mRegisterHandlerHelper.getPostCommentEventId()) {
                switch (event.status) {
                    case 3: {
                        Comment comment = event.data;
                        FeedEntity feedEntity = mRegisterHandlerHelper.getCommentFeedEntity();
                        ServiceH5Router.INSTANCE.getRouter().checkAndRepostCommentToFeed(feedEntity, comment, null);
                        ToastUtil.showToast(AppProfile.getContext(), getString(R.string.comment_publish_success));
                        break;
                    }
                    case 8:
                        ToastUtil.showLongToast(AppProfile.getContext(), getString(R.string.env_review_fail));
                        break;
                    case 4:
                    case 5: {
                        String title = getString(R.string.comment_publish_fail);
                        String msg = getString(R.string.comment_publish_fail_by_no_net);
                        GlToastUtil.showFailToast(AppProfile.getContext(), title, msg);
                        break;
                    }
                    case 6:
                        ToastUtil.showLongToast(AppProfile.getContext(), getString(R.string.sorry_feed_already_delete));
                        break;
                    default:
                        if (!TextUtils.isEmpty(event.message)) {
                            ToastUtil.showLongToast(AppProfile.getContext(), event.message);
                        }
                        break;
                }
            } else if (event.fromId == mRegisterHandlerHelper.getPostObjectCommentEventId()) {
                switch (event.status) {
                    case 8:
                        ToastUtil.showLongToast(AppProfile.getContext(), getString(R.string.env_review_fail));
                        break;
                    case 4:
                        String title = getString(R.string.comment_publish_fail);
                        String msg = getString(R.string.comment_publish_fail_by_no_net);
                        GlToastUtil.showFailToast(AppProfile.getContext(), title, msg);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Hands the event's result string to the handler helper as an Intent extra with request and
     * result codes 0, reusing the async-result path that onActivityResult uses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedCancelEvent event) {
        if (mRegisterHandlerHelper == null || event == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), event.toWebResultSting());
        mRegisterHandlerHelper.handleAsyncResult(getActivity(), this, 0, 0, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedFinishedEvent event) {
        // A finished post without a draft entity is ignored.
        if (mRegisterHandlerHelper == null || event == null || event.getDraftEntity() == null || event.getDraftEntity().draftEntity == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), event.toWebResultSting());
        mRegisterHandlerHelper.handleAsyncResult(getContext(), this, 0, 0, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncThirdCancelEvent event) {
        if (mRegisterHandlerHelper == null || event == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), event.toWebResultSting());
        mRegisterHandlerHelper.handleAsyncResult(getActivity(), this, 0, 0, intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncThirdFinishedEvent event) {
        if (mRegisterHandlerHelper == null || event == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), event.toWebResultSting());
        mRegisterHandlerHelper.handleAsyncResult(getContext(), this, 0, 0, intent);
    }

    /**
     * Tells the page a share-post click happened. This callback is not reset here;
     * resetOnPageStarted clears it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ClickSharePostEvent event) {
        if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getOnClickSharePostBtnFunction() != null) {
            mRegisterHandlerHelper.getOnClickSharePostBtnFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {}));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GiftApplyResultEvent event) {
        if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getWelfareRewardBagFunction() != null) {
            // The gift-apply result code is sent as JSON without the usual Result wrapper.
            mRegisterHandlerHelper.getWelfareRewardBagFunction().onCallBack(JsonUtil.toJsonString(new ResultGiftApply(event.code)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RegisterRoleSuccessEvent event) {
        reload();
    }

    /**
     * Handles two kinds of WeChat response. Login responses are ignored unless their state matches
     * this page's value. On success a logged-in user's WeChat is bound and the page reloads; a
     * failed bind toasts the server message.
     */
    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WeChatOnRespEvent event) {
        if (event.resp instanceof SendAuth.Resp) {
            if (!TextUtils.equals(((SendAuth.Resp) event.resp).state, Util.d(""))) {
                return;
            }

            if (event.resp.errCode == 0) {
                if (RepoHelper.getOAuthRepo() != null && RepoHelper.isLogined()) {
                    addDispose(RepoHelper.getOAuthRepo().bindWeChat(((SendAuth.Resp) event.resp).code)
                            .compose(Rx2Schedulers.<GLProtoResult>observableIoToMain())
                            .subscribe(result -> {
                                if (result.isSuccess()) {
                                    reload();
                                } else {
                                    if (!TextUtils.isEmpty(result.getMessage())) {
                                        ToastUtil.showToast(AppProfile.getContext(), result.getMessage());
                                    }
                                }
                            }));
                }
            } else {
                ToastUtil.showToast(AppProfile.getContext(), R.string.wechat_oauth_login_fail);
            }
        } else if (event.resp instanceof SubscribeMessage.Resp) {
            if (mRegisterHandlerHelper == null) {
                return;
            }

            SubscribeMessage.Resp resp = (SubscribeMessage.Resp) event.resp;
            WxSubscribeAuthFunctionWrapper wrapper = mRegisterHandlerHelper.getWxSubscribeAuthFunctionWrapper();
            if (wrapper == null) {
                return;
            }

            ResultWxSubscribeAuth data = new ResultWxSubscribeAuth();
            data.setReserved(resp.reserved);
            data.setErrCode(resp.errCode);
            data.setErrStr(resp.errStr);
            data.setAction(resp.action);
            data.setScene(resp.scene);
            data.setTemplateId(resp.templateID);
            data.setOpenId(resp.openId);

            Boolean needGodlikeAppReport = wrapper.getNeedGodlikeAppReport();
            // The result goes back directly, without a server report, when WeChat returned an
            // error, the action differs from the expected value, or the page explicitly set the
            // report flag to false. A null flag still reports.
            if (resp.errCode != 0 || !TextUtils.equals(resp.action, Util.d("")) || (needGodlikeAppReport != null && !needGodlikeAppReport)) {
                callbackWxSubscribeAuth(wrapper, data);
                return;
            }

            // Without a user repository the callback gets the error result.
            UInfoRepo repo = RepoHelper.getUInfoRepo();
            if (repo == null) {
                callbackWxSubscribeAuth(wrapper, null);
                return;
            }

            // A loading dialog covers the report call. Both the success and failure paths dismiss
            // it before answering the page, and the success result carries the server's code and
            // message.
            DialogMaker.showLoadingDialog(AppProfile.getContext());
            addDispose(repo.reportWxSubscribeMsgAuth(Util.d(""),
                    resp.openId, resp.templateID, resp.scene, resp.action, resp.reserved,
                    wrapper.getAppKey(), wrapper.getServer(), wrapper.getRoleId())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(new Consumer<GLResult>() {
                        @Override
                        public void accept(GLResult res) throws Exception {
                            DialogMaker.dismissProgressDialog();
                            data.setReportCode(res.getResult().getCode());
                            data.setReportErrmsg(res.getResult().getMessage());
                            callbackWxSubscribeAuth(wrapper, data);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            DialogMaker.dismissProgressDialog();
                            callbackWxSubscribeAuth(wrapper, null);
                        }
                    }));
        }
    }

    /**
     * Going to background closes the page only while an open-auth flow is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnBackgroundEvent event) {
        if (Sdks.serviceOAuthSdk.glOpenAuthHelper().isOpenAuth()) {
            finishActivity();
        }
    }

    /**
     * Switching home tabs closes the page only when no open-auth flow is active, the reverse of
     * the background rule.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomePageCheckoutEvent event) {
        if (!Sdks.serviceOAuthSdk.glOpenAuthHelper().isOpenAuth()) {
            finishActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SquareRedPacketResultEvent event) {
        if (mRegisterHandlerHelper == null || event == null) {
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(Util.d(""), event.toWebResultSting());
        // Uses request code 12345 so the handler helper can tell red-packet results apart from the
        // code-0 post events.
        mRegisterHandlerHelper.handleAsyncResult(getActivity(), this, 12345, 0, intent);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentPostResultEvent event) {
        if (mRegisterHandlerHelper != null && (event.fromId == mRegisterHandlerHelper.getPostCommentEventId())
                && mRegisterHandlerHelper.getShowComposeCommentFunction() != null) {
            mRegisterHandlerHelper.getShowComposeCommentFunction().onCallBack(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(event));
        } else if (mRegisterHandlerHelper != null && (event.fromId == mRegisterHandlerHelper.getPostObjectCommentEventId())
                && mRegisterHandlerHelper.getShowObjectCommentFunction() != null) {
            mRegisterHandlerHelper.getShowObjectCommentFunction().onCallBack(JsonUtil.toJsonStringExcludeFieldsWithoutExposeAnnotation(event));
        }
    }

    /**
     * Tells the page its live mini window closed, once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WebFloatLiveEvent event) {
        if (mRegisterHandlerHelper != null && mRegisterHandlerHelper.getOnLiveMiniWindowCloseFunction() != null) {
            mRegisterHandlerHelper.getOnLiveMiniWindowCloseFunction().onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>(){}));
            mRegisterHandlerHelper.resetOnLiveMiniWindowCloseFunction();
        }
    }

    /**
     * Runs on a background thread, so the result is passed through LiveData rather than touching
     * views. A register event stores the callback and payload for the observer in initViews.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvent(WebShareEvent event) {
        if (event.isRegister()) {
            mCurrentShareCallBack = event.mCallBackFunction;
            mCurrentResultDoShare = event.mResultDoShare;
        } else if (event.isResult()) {
            mShareCallBackLD.postValue(event.success);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BrowserRefreshEvent event) {
        // A browser-refresh request goes only to the floating controller; the page itself is not
        // reloaded here.
        mFloatingController.onWebViewRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BindingRoleChangeEvent event) {
        // After a role binding change, a page that asked for a reload is reloaded; otherwise a
        // waiting JavaScript callback is told binding succeeded.
        if (listenerRoleInvokeByJs.needReload()) {
            reload();
        } else if (listenerRoleInvokeByJs.needCallback() && listenerRoleInvokeByJs.getCallback() != null) {
            ResultOpenGameRoleBindingPage page = new ResultOpenGameRoleBindingPage();
            page.setBinded(true);
            listenerRoleInvokeByJs.getCallback().onCallBack(X5WebUtils.result2String(Result.SUCCESS(page), ResultOpenGameRoleBindingPage.RESULT_TYPE_TOKEN));
        }
    }

    /**
     * The parameter shadows the field: it comes from SupportMenu's cannotClose and is stored as
     * mAlwaysHide.
     */
    public void onHideMoreMenu(boolean mAlwaysHide) {
        mHideShareBtn = true;
        this.mAlwaysHide = mAlwaysHide;
        notShowMoreMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterFinish(OnRegisterFinish event) {
        reload();
    }

    /**
     * Reacts only to type 0 changes, and only after the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChanged(BindingRoleChangeEvent event) {
        if (mBinding == null) {
            return;
        }

        if (event.type != 0) {
            return;
        }

        if (listenerRoleInvokeByJs.needReload()) {
            getWebView().reload();
        }
    }

    /**
     * Clears both hide flags so the post-load refresh in onPageFinished shows the menu again.
     */
    public void onShowMoreMenu() {
        mHideShareBtn = false;
        mAlwaysHide = false;
        showMoreMenu(true);
    }

    /**
     * Like onAuth without the finish or skip rules: any logout after the page has once been hidden
     * reloads it.
     */
    @Override
    public void onUnAuth() {
        super.onUnAuth();

        if (mBinding == null) {
            return;
        }

        if (mFirstInto) {
            // 第一次进来的时候不需要reload
            return;
        }

        reload();
        mFloatingController.reloadIfNeed();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        EventbusUtil.register(this);
    }

    /**
     * Pauses and resumes the WebView with visibility. The first hide clears mFirstInto. When the
     * activity is finishing and this is the privilege-center page, a refresh event with updateExp
     * set is posted.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);

        if (visible) {
            mFloatingController.resume();
            getWebView().onResume();
            getWebView().resumeTimers();
        } else {
            getWebView().onPause();
            mFirstInto = false;
            Activity activity = getActivity();
            if (activity != null && activity.isFinishing() && mIsPrivilegeCenter) {
                GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                event.updateExp = true;
                EventbusUtil.post(event);
            }
        }
    }

    /**
     * Lets a NormalWebActivity host react once the JavaScript handlers are ready; other hosts are
     * not told.
     */
    public void onWebViewInit() {
        FragmentActivity activity = getActivity();
        if (activity instanceof NormalWebActivity) {
            ((NormalWebActivity) activity).onWebViewInit();
        }
    }

    /**
     * Copies every argument into fields, with defaults for missing keys. It must run before
     * getWebView first builds the view.
     */
    public void parseExtra() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString(Util.d(""));
            // A non-empty URL missing the fixed prefix gets it prepended; an empty or null URL is
            // left as is and never loaded meaningfully.
            if (!TextUtils.isEmpty(mUrl) && !mUrl.startsWith(Util.d(""))) {
                mUrl = Util.d("") + mUrl;
            }
            mTitle = bundle.getString(Util.d(""));
            mSubTitle = bundle.getString(Util.d(""));
            mSetTitleOnReceivedTitle = bundle.getBoolean(Util.d(""), false);
            mTheme = bundle.getString(Util.d(""));
            mTitleAction = bundle.getString(Util.d(""));
            imInfo = bundle.getParcelable(Util.d(""));
            mSupportGesture = bundle.getBoolean(Util.d(""), true);
            mSupportShare = bundle.getBoolean(Util.d(""), true);
            mBgColorId = bundle.getInt(Util.d(""), 0);
            mNeedDivider = bundle.getBoolean(Util.d(""), true);
            mIsFinishWhenAuth = bundle.getBoolean(Util.d(""), false);
            mIsPrivilegeCenter = bundle.getBoolean(Util.d(""), false);
            mIsNewTitleStyle = bundle.getBoolean(Util.d(""), false);
            mIsH5FloatStyle = bundle.getBoolean(Util.d(""), false);
            mTransparent = bundle.getBoolean(Util.d(""), false);
            mHideToolBarWhenFloat = bundle.getBoolean(Util.d(""), false);

            // Each provider is kept only if the stored object implements the expected interface;
            // otherwise the field stays null.
            Serializable serializable = bundle.getSerializable(Util.d(""));
            if (serializable instanceof IWebViewExtProvider) {
                mUaExtProvider = (IWebViewExtProvider) serializable;
            }
            serializable = bundle.getSerializable(Util.d(""));
            if (serializable instanceof IWebViewLayoutProvider) {
                mLayoutProvider = (IWebViewLayoutProvider) serializable;
            }
            serializable = bundle.getSerializable(Util.d(""));
            if (serializable instanceof IWebViewPageProvider) {
                mPageProvider = (IWebViewPageProvider) serializable;
            }

            // URL query parameters are parsed last, so they can turn on full screen, hide the
            // share button or set a background on top of the arguments.
            parseUrl(mUrl);
        }
    }

    /**
     * Reads display hints from the URL's query string. A malformed URL makes the URL constructor
     * throw, and the outer catch leaves all defaults in place.
     */
    public void parseUrl(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        try {
            URL urlDataForParse = new URL(url);

            Uri data = Uri.parse(url);
            // Full-screen and status-bar parameters are honoured only for hosts the JavaScript
            // handler config allows; share-button and colour parameters apply to any host.
            boolean supported = JsHandlerConfigHelper.getInstance().isSupport(urlDataForParse.getHost(), Util.d(""));
            String key;
            if (supported) {
                key = data.getQueryParameter(Util.d(""));
                if (!TextUtils.isEmpty(key)) {
                    if (TextUtils.equals(Util.d(""), key)) {
                        mIsFullScreen = true;
                    }
                }
                key = data.getQueryParameter(Util.d(""));
                if (!TextUtils.isEmpty(key)) {
                    // Only the two recognised status-bar styles are kept, so any other value
                    // leaves mStatusBarStyle empty and updateStatusBarView does nothing.
                    if (TextUtils.equals(key, Util.d("")) || TextUtils.equals(key, Util.d(""))) {
                        mStatusBarStyle = key;
                    }
                }
            }

            key = data.getQueryParameter(Util.d(""));
            // Share-button modes: a missing parameter or the first value shows the button, the
            // second hides it, and the third also sets mAlwaysHide. Any other value keeps the
            // current flags.
            if (key == null || TextUtils.equals(key, Util.d(""))) {
                mHideShareBtn = false;
            } else if (TextUtils.equals(key, Util.d(""))) {
                mHideShareBtn = true;
            } else if (TextUtils.equals(key, Util.d(""))) {
                mHideShareBtn = true;
                mAlwaysHide = true;
            }

            key = data.getQueryParameter(Util.d(""));
            if (!TextUtils.isEmpty(key)) {
                try {
                    // Color.parseColor accepts forms such as #RRGGBB; for example #FF0000 gives
                    // opaque red. An invalid value throws IllegalArgumentException and leaves the
                    // colour TRANSPARENT, meaning none.
                    mUrlBgColor = Color.parseColor(key);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the next onAuth skip its reload once.
     */
    public void requestSkipReload() {
        mSkipReload = true;
    }

    /**
     * Restores the default more icon only when setMenuButtonIcon changed it, so a theme icon set
     * in initViews is not replaced at page start.
     */
    public void resetMenuButtonIcon() {
        if (mHasUpdateMoreIvDrawable) {
            setMoreMenuDrawable(R.drawable.ic_more_menu);
            mHasUpdateMoreIvDrawable = false;
        }
    }

    /**
     * Undoes setNavigationBar: it hides the custom backgrounds, resets colours and black icons,
     * clears tints and shows the divider. The status-bar change applies only outside float style.
     */
    public void resetNavigationBar() {
        if (mHasUpdateNavigationBar) {
            mBinding.toolbarBgColor.setVisibility(View.GONE);
            mBinding.toolbarBgImg.setVisibility(View.GONE);
            mBinding.rootView.setBackgroundColor(ContextCompat.getColor(AppProfile.getContext(), R.color.gl_colorPrimary));
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary));
            mBinding.ivBack.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_black));
            mBinding.ivClose.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), R.drawable.ic_close_black));
            setMoreMenuDrawable(R.drawable.ic_more_menu);
            mBinding.ivClose.clearColorFilter();
            mBinding.ivBack.clearColorFilter();
            mBinding.ivMore.clearColorFilter();
            mBinding.divider.setVisibility(View.VISIBLE);

            check(new RequestAction() {
                @Override
                public void onNotH5FloatStyle(final GLActivity activity) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                }
            });

            mHasUpdateNavigationBar = false;
        }
    }

    public void resetSkipReload() {
        mSkipReload = false;
    }

    /**
     * Ignored once the activity is finishing or destroyed. An image URL wins over text. With
     * neither, the default icon is set without raising the flag, so no reset is needed later.
     */
    public void setMenuButtonIcon(String imageUrl, String text, String textColor) {
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            mHasUpdateMoreIvDrawable = true;
            setMoreMenuUrl(imageUrl);
        } else if (!TextUtils.isEmpty(text)) {
            mHasUpdateMoreIvDrawable = true;
            setMoreMenuText(text, textColor);
        } else {
            setMoreMenuDrawable(R.drawable.ic_more_menu);
        }
    }

    /**
     * Also makes the more button visible in icon mode through showMoreMenu, so every icon change
     * shows the menu outside float style.
     */
    public void setMoreMenuDrawable(@DrawableRes int resId) {
        showMoreMenu(true);
        mBinding.ivMore.setImageDrawable(ContextCompat.getDrawable(AppProfile.getContext(), resId));
    }

    /**
     * Switches the button to text mode, then sets the label and an optional colour. A colour
     * string that Color.parseColor rejects throws, is caught, and leaves the previous colour.
     */
    public void setMoreMenuText(String text, String textColor) {
        showMoreMenu(false);
        if (!TextUtils.isEmpty(text)) {
            try {
                if (text.length() > 4) {
                    mBinding.tvMore.setText(text.substring(0, 3));
                } else {
                    mBinding.tvMore.setText(text);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(textColor)) {
            try {
                mBinding.tvMore.setTextColor(Color.parseColor(textColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads a remote image into the more button, falling back to the default icon if the load
     * fails.
     */
    public void setMoreMenuUrl(String imageUrl) {
        showMoreMenu(true);
        GLImageLoader.build(this).options().setErrorPlaceHolder(R.drawable.ic_more_menu).load(imageUrl).into(mBinding.ivMore);
    }

    /**
     * Applies a page-defined toolbar. The title colour also tints the close, back and more icons.
     * A colour parse failure inside the try abandons the remaining colour steps silently. The
     * dark-theme flag then overrides everything with the default look.
     */
    public void setNavigationBar(String title, String titleTextColor, String bgImgUrl, String bgColorString, boolean isDarkTheme) {
        Activity activity = getActivity();
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            return;
        }
        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.setText(title);
        try {
            if (!TextUtils.isEmpty(titleTextColor)) {
                mBinding.tvTitle.setTextColor(StringColorExtKt.parseToColor(titleTextColor));
                mBinding.ivClose.setColorFilter(StringColorExtKt.parseToColor(titleTextColor));
                mBinding.ivBack.setColorFilter(StringColorExtKt.parseToColor(titleTextColor));
                mBinding.ivMore.setColorFilter(StringColorExtKt.parseToColor(titleTextColor));
            } else {
                mBinding.ivClose.clearColorFilter();
                mBinding.ivBack.clearColorFilter();
                mBinding.ivMore.clearColorFilter();
            }
            if (!TextUtils.isEmpty(bgColorString)) {
                mBinding.toolbarBgColor.setVisibility(View.VISIBLE);
                mBinding.divider.setVisibility(View.GONE);
                mBinding.toolbarBgColor.setBackgroundColor(StringColorExtKt.parseToColor(bgColorString));
            } else {
                mBinding.divider.setVisibility(View.VISIBLE);
                mBinding.toolbarBgColor.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(bgImgUrl)) {
            mBinding.toolbarBgImg.setVisibility(View.VISIBLE);
            GLImageLoader.build(this).options().load(bgImgUrl).into(mBinding.toolbarBgImg);
        } else {
            mBinding.toolbarBgImg.setVisibility(View.GONE);
        }
        // After the colour steps the divider is hidden whatever they chose, unless the dark theme
        // shows it again below.
        mBinding.divider.setVisibility(View.GONE);
        if (isDarkTheme) {
            mBinding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary));
            mBinding.ivBack.clearColorFilter();
            mBinding.ivClose.clearColorFilter();
            mBinding.ivMore.clearColorFilter();
            mBinding.toolbarBgImg.setVisibility(View.GONE);
            mBinding.toolbarBgColor.setVisibility(View.GONE);
            mBinding.divider.setVisibility(View.VISIBLE);
        }
        // Marks the toolbar as customised so the next page start resets it.
        mHasUpdateNavigationBar = true;
    }

    /**
     * Follows the device sensor: USER orientation lets the system rotate, while the listener hides
     * the status bar in landscape. The listener is created once and reused, and it is disabled
     * when the device cannot report orientation.
     */
    public void setOrientationAuto() {
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(final GLActivity activity) {
                if (mOrientationEventListener == null) {
                    mOrientationEventListener = new OrientationEventListener(activity) {
                        @Override
                        public void onOrientationChanged(int orientation) {
                            // Negative means the orientation is unknown, for example when the
                            // device lies flat, and is ignored.
                            if (orientation < 0) {
                                return;
                            }
                            boolean toChange = true;
                            int newOrientation;
                            // Buckets with dead zones: 80–100° gives 1, 260–290° gives 3, 340–360°
                            // or 0–10° gives 0; other angles change nothing. Example: a reading of
                            // 95 moves to bucket 1 and hides the status bar, a reading of 45 keeps
                            // the last bucket.
                            if (orientation >= 80 && orientation <= 100) {
                                newOrientation = 1;
                            } else if (orientation >= 260 && orientation <= 290) {
                                newOrientation = 3;
                            } else if (orientation >= 340 || orientation <= 10) {
                                newOrientation = 0;
                            } else {
                                newOrientation = orientation;
                                toChange = false;
                            }
                            if (toChange && newOrientation != mOrientation) {
                                mOrientation = newOrientation;
                                switch (newOrientation) {
                                    case 0:
                                        updateStatusBarView(activity, false, false);
                                        break;
                                    case 1:
                                        updateStatusBarView(activity, true, true);
                                        break;
                                    case 2:
                                        break;
                                    case 3:
                                        updateStatusBarView(activity, true, true);
                                        break;
                                }
                            }
                        }
                    };
                }
                if (mOrientationEventListener.canDetectOrientation()) {
                    mOrientationEventListener.enable();
                } else {
                    mOrientationEventListener.disable();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        });
    }

    /**
     * Locks to landscape, stops the auto listener so it cannot undo the lock, and hides the status
     * bar.
     */
    public void setOrientationLandscape() {
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(final GLActivity activity) {
                if (mOrientationEventListener != null) {
                    mOrientationEventListener.disable();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                updateStatusBarView(activity, true, true);
            }
        });
    }

    /**
     * Locks to portrait, stops the auto listener, and shows the status bar again under the
     * toolbar.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void setOrientationPortrait() {
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(final GLActivity activity) {
                if (mOrientationEventListener != null) {
                    mOrientationEventListener.disable();
                }
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                updateStatusBarView(activity, false, false);
            }
        });
    }

    /**
     * Shows the bar and starts ticking from 0. Outside float style the activity's own progress is
     * reset as well.
     */
    public void showLoadProgressView() {
        mBinding.loadProgress.setVisibility(View.VISIBLE);
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(final GLActivity activity) {
                activity.setProgress(0);
            }
        });
        mProgress = 0;
        updateProgress();
    }


    /**
     * Skipped in float style. The new title style shows its compact more button; otherwise
     * isDrawable chooses between the icon and the text label.
     */
    public void showMoreMenu(final boolean isDrawable) {
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(GLActivity activity) {
                if (mIsNewTitleStyle) {
                    mBinding.ivMoreNew.setVisibility(View.VISIBLE);
                    mBinding.vDividerActionNew.setVisibility(View.VISIBLE);
                    mBinding.ivCloseNew.setBackgroundResource(R.drawable.se_webview_action_select_right);
                } else {
                    mBinding.layoutMore.setVisibility(View.VISIBLE);
                    if (isDrawable) {
                        mBinding.ivMore.setVisibility(View.VISIBLE);
                        mBinding.tvMore.setVisibility(View.GONE);
                    } else {
                        mBinding.tvMore.setVisibility(View.VISIBLE);
                        mBinding.ivMore.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    /**
     * The flag stops any tick already in progress, and the message removes queued ticks. The
     * handler exists only after initViews, so this must not run earlier.
     */
    public void stopProgress() {
        mStopProgress = true;
        mPostHandler.sendEmptyMessage(PostHandler.CLEAR_PROGRESS);
    }

    /**
     * Stores the mode even in float style, so floatExpand can apply it later. Full screen hides
     * the toolbar, lets the web root fill from the top instead of sitting below the toolbar, drops
     * the progress margin and hides the divider.
     */
    public void updateFullScreenView(boolean isFullScreen) {
        mIsFullScreen = isFullScreen;
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(final GLActivity activity) {
                if (mIsFullScreen) {
                    mBinding.toolbar.setVisibility(View.GONE);
                } else {
                    mBinding.toolbar.setVisibility(View.VISIBLE);
                }
                // RelativeLayout rules are changed in place on the existing params; nothing here
                // calls requestLayout.
                ViewGroup.LayoutParams rootLayoutParams = mBinding.layoutWebRoot.getLayoutParams();
                if (rootLayoutParams instanceof RelativeLayout.LayoutParams) {
                    if (mIsFullScreen) {
                        ((RelativeLayout.LayoutParams) rootLayoutParams).removeRule(RelativeLayout.BELOW);
                    } else {
                        ((RelativeLayout.LayoutParams) rootLayoutParams).addRule(RelativeLayout.BELOW, mBinding.toolbar.getId());
                    }
                }
                // Outside full screen the bar sits 0.5 dp lower, presumably below the toolbar
                // divider.
                ViewGroup.LayoutParams loadingLayoutParams = mBinding.loadProgress.getLayoutParams();
                if (loadingLayoutParams instanceof RelativeLayout.LayoutParams) {
                    if (mIsFullScreen) {
                        ((RelativeLayout.LayoutParams) loadingLayoutParams).topMargin = 0;
                    } else {
                        ((RelativeLayout.LayoutParams) loadingLayoutParams).topMargin = DisplayUtil.dip2px(AppProfile.getContext(), 0.5f);
                    }
                }
                if (mIsFullScreen) {
                    mBinding.divider.setVisibility(View.GONE);
                } else {
                    mBinding.divider.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts ticking at once and clears any earlier stop.
     */
    public void updateProgress() {
        mStopProgress = false;
        updateProgress(0);
    }

    /**
     * Clears the stop flag before queueing, so a tick that was stopped can be restarted.
     */
    public void updateProgress(long delayMillis) {
        mStopProgress = false;
        mPostHandler.sendEmptyMessageDelayed(PostHandler.UPDATE_PROGRESS, delayMillis);
    }

    /**
     * In landscape the toolbar stops sitting below the status bar view. The hide flag toggles the
     * window's FLAG_FULLSCREEN. Any failure is logged and ignored.
     */
    public void updateStatusBarView(Activity activity, boolean isStatusLandscape, boolean isHideStatus) {
        try {
            ViewGroup.LayoutParams params = mBinding.toolbar.getLayoutParams();
            if (params instanceof RelativeLayout.LayoutParams) {
                if (isStatusLandscape) {
                    ((RelativeLayout.LayoutParams) params).removeRule(RelativeLayout.BELOW);
                } else {
                    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, mBinding.statusBar.getId());
                }
            }
            if (isHideStatus) {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the style even in float style so floatExpand can reapply it. An empty style does
     * nothing, and only the two recognised values change the status-bar mode.
     */
    public void updateStatusBarView(String statusStyle) {
        mStatusBarStyle = statusStyle;
        check(new RequestAction() {
            @Override
            public void onNotH5FloatStyle(GLActivity activity) {
                if (TextUtils.isEmpty(mStatusBarStyle)) {
                    return;
                }

                if (TextUtils.equals(mStatusBarStyle, Util.d(""))) {
                    QMUIStatusBarHelper.setStatusBarDarkMode(activity);
                } else if (TextUtils.equals(mStatusBarStyle, Util.d(""))) {
                    DarkModeExtKt.setStatusBarLightMode(activity);
                }
            }
        });
    }


    /**
     * Callback for window-level work that check() runs only outside float style, with the host
     * GLActivity.
     */
    public interface RequestAction {

        void onNotH5FloatStyle(GLActivity activity);
    }

    /**
     * Drives the fake progress: UPDATE_PROGRESS runs the tick runnable and CLEAR_PROGRESS drops
     * queued ticks. It uses the Looper of the thread that creates it, which is initViews on the UI
     * thread.
     */
    public static class PostHandler extends Handler {

        private static final int UPDATE_PROGRESS = 0;
        private static final int CLEAR_PROGRESS = 1;
        private Runnable mRunnable;

        public PostHandler(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_PROGRESS: {
                    if (mRunnable != null) {
                        mRunnable.run();
                    }
                    break;
                }
                case CLEAR_PROGRESS: {
                    removeMessages(UPDATE_PROGRESS);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

}
