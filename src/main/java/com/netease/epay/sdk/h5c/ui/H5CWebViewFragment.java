/*
 * Hosts an H5 page inside a fragment. newInstance packs the url and page config into arguments,
 * readArgs unpacks them, and onViewCreated either exits through H5CController with an error result
 * or builds the title bar, borrows a pooled H5cWebView and hands loading, lifecycle and activity
 * results to an H5CWebViewDelegate. The title bar's back and close icons and the error view's
 * retry and exit buttons all route through onClick. The back key first notifies the delegate, then
 * lets a QuickBackClickHandler decide whether the press is consumed; that handler is reset on
 * every history update. A url carrying the requestFsTransparent query parameter makes the web view
 * and the whole view chain around it transparent and recolours the status bar.
 */
package com.netease.epay.sdk.h5c.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.speed.SpeedFrameLayout;
import com.netease.epay.sdk.base.speed.SpeedManager;
import com.netease.epay.sdk.base.theme.LightDarkSupport;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.ui.INamedPage;
import com.netease.epay.sdk.base.ui.IWebViewFragmentService;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.NetworkUtils;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.util.inbar.InnerBarUtils;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.base.view.SwebProgressBar;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.h5c.Constants;
import com.netease.epay.sdk.h5c.H5CController;
import com.netease.epay.sdk.h5c.R;
import com.netease.epay.sdk.h5c.msg.H5cWebViewOptionMsg;
import com.netease.epay.sdk.h5c.turbo.H5CWebViewCacheHolder;
import com.netease.epay.sdk.h5c.turbo.offlinepkg.OfflinePkgUtils;
import com.netease.epay.sdk.h5c.util.ActivityResultCallbackHandler;
import com.netease.epay.sdk.h5c.util.H5cNamedPageHelper;
import com.netease.epay.sdk.h5c.util.QuickBackClickHandler;
import com.netease.epay.sdk.h5c.view.H5CErrorView;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import tracking.ViewClickTracker;

public class H5CWebViewFragment extends FullSdkFragment implements View.OnClickListener, IWebViewFragmentService,
        INamedPage {

    public static final String TAG = "H5CWebViewFragment";

    /**
     * Set only in setupViews, taken from the H5CWebViewCacheHolder pool rather than inflated from
     * the layout.
     */
    private H5cWebView webView;// 重要：借用webview
    /**
     * Filled by readArgs; when it is null, onViewCreated exits before setupViews, so the title bar
     * code never runs with it.
     */
    private H5cPageConfig titleConfig;
    private ImageView viewBack;
    private ImageView viewClose;
    private ActivityTitleBar bar;
    private H5CErrorView webErrorView;
    private SwebProgressBar progressBar;
    private LinearLayout webViewContainer;
    private String url;
    /**
     * Decides in backKeyAction whether a back press is consumed, and is reset by
     * doUpdateVisitedHistory whenever the web history changes.
     */
    private QuickBackClickHandler quickBackClickHandler;
    private H5CWebViewDelegate delegate;

    public H5CWebViewFragment() {

    }

    /**
     * 向上逐层设置透明背景（包括自身）
     */
    private static void clearBackgroundUpwards(View targetView) {
        // Walks parent links until the parent is not a View (the window root), clearing each
        // background both as a drawable and as a colour.
        View currentView = targetView;
        while (currentView != null) {
            currentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            currentView.setBackgroundColor(Color.TRANSPARENT);

            // 获取当前view的父view，如果存在就继续向上清除背景，否则停止
            if (currentView.getParent() instanceof View) {
                currentView = (View) currentView.getParent();
            } else {
                break;
            }
        }
    }

    /**
     * 递归让某个view及其所有子view的背景都为透明
     * 注意：它只会作用于当前view及其下所有view
     */
    private static void makeViewHierarchyTransparent(View view) {
        // Depth-first over every descendant; a null view ends that branch quietly.
        if (view == null) return;
        view.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.setBackgroundColor(Color.TRANSPARENT);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                makeViewHierarchyTransparent(group.getChildAt(i));
            }
        }
    }

    /**
     * 让当前view包括父view和所有子view的背景都为透明
     */
    public static void makeWholeTreeTransparent(View targetView) {
        // 先逐层向上清除自己及所有父view的背景
        // 再递归清除它所有后代view的背景
        clearBackgroundUpwards(targetView);
        // The target itself is cleared by both passes, which is harmless because both set the same
        // transparent colour.
        makeViewHierarchyTransparent(targetView);
    }

    /**
     * Marks a hosting H5CWebViewActivity as finishing for a parameter error, then hands the result
     * with the activity attached to H5CController.dealResult.
     */
    private void exit(String errorCode, String errorMsg) {
        ControllerResult cr = new ControllerResult(errorCode, errorMsg);
        FragmentActivity activity = getActivity();
        cr.activity = activity;
        if (activity instanceof H5CWebViewActivity) {
            ((H5CWebViewActivity) activity).setFinishReason(Constants.ActivityFinishReason.ERROR_PARAM);
        }
        H5CController.dealResult(cr);
    }

    private void loadUrl() {
        delegate.loadUrl();
    }

    private boolean needInterceptClose() {
        // Only an H5CWebViewActivity can veto closing; any other host always lets the close go
        // through.
        return getActivity() instanceof H5CWebViewActivity
                && ((H5CWebViewActivity) getActivity()).needIntercept();
    }

    /**
     * @param webUrl         初始加载url
     * @param pageConfig     页面配置信息，用于区别标题类型（无标题/h5标题/视图标题）等
     * @return 页面fragment
     */
    public static H5CWebViewFragment newInstance(String webUrl, H5cPageConfig pageConfig) {
        H5CWebViewFragment fragment = new H5CWebViewFragment();
        Bundle bundle = new Bundle();
        // 重要：注意与readArgs()保持一致
        bundle.putString("url", webUrl);
        // The keys "url" and "page_config" are what readArgs reads back; renaming one side breaks
        // page opening.
        bundle.putSerializable("page_config", pageConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 这里所指的close，并非web的退出事件，而是指按了视图上的关闭按钮，用于关闭当前界面
     */
    private void onClosePage() {
        // When the activity intercepts, the close tap is swallowed here and nothing finishes.
        if (needInterceptClose()) {
            return;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * 先以页面打开配置层取得url，如果有的话
     * 发现解析配置为空或者url为空，报错走统一异常退出。这种情况是因为没有读取到url，无法进行下面控件渲染和网页加载
     */
    @Nullable
    private String readArgs() {
        // Returns null on success, otherwise an error text. Example: a config whose hasHtml() is
        // true passes even with an empty url, while a missing config or a missing bundle gives an
        // error.
        Bundle arguments = getArguments();
        String errorMsg = null;
        if (arguments != null) {
            // 重要：注意与newInstance()保持一致
            url = arguments.getString("url");
            titleConfig = (H5cPageConfig) arguments.getSerializable("page_config");
            if (titleConfig == null) {
                errorMsg = "打开页面配置为空";
            } else if (TextUtils.isEmpty(url) && !titleConfig.hasHtml()) {
                errorMsg = "url为空或者html为空";
            }
        } else {
            errorMsg = "页面配置为空";
        }
        return errorMsg;
    }

    private H5cWebView requireWebView() {
        // Views from the shared cache may carry earlier settings, so scrollbars, full-size layout
        // params, background colour and content description are applied each time.
        H5cWebView view = H5CWebViewCacheHolder.getInstance().obtain(getContext());
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        view.setLayoutParams(params);
        view.setBackgroundColor(getResources().getColor(R.color.epaysdk_bg));
        view.setContentDescription("epaysdk_bg");
        return view;
    }

    /**
     * 设置透明背景
     */
    private void setupTransparentWebView(View rootView) {
        // Only a url asking for transparency triggers this; the web view and every ancestor and
        // descendant of the root lose their backgrounds so nothing behind the page is painted
        // over.
        if (!TextUtils.isEmpty(url) && shouldUseTransparentWebView()) {
            webView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            webView.setBackgroundColor(Color.TRANSPARENT);
            makeWholeTreeTransparent(rootView);
        }
    }

    private void setupViews(View rootView) {
        // The delegate must exist before initView below and before loadUrl runs in onViewCreated.
        delegate = new H5CWebViewDelegate(this, url, titleConfig);

        // 设置前置标题栏
        bar = rootView.findViewById(R.id.atb);
        bar.setVisibility(titleConfig.titleVisible ? View.VISIBLE : View.GONE);

        viewBack = bar.findViewById(R.id.ivBack);
        viewClose = bar.findViewById(R.id.ivClose);
        bar.setBackShow(titleConfig.showBack);
        bar.setCloseShow(titleConfig.showClose);
        // Snapshots the menu state that restoreActionMenu later puts back.
        bar.saveActionMenuStates();

        if (titleConfig.hasTitle()) {
            bar.setTitle(titleConfig.title);
        }
        bar.setCloseListener(this);
        bar.setBackListener(this);
        // 设置前置标题栏完毕
        long markWebViewStart = System.currentTimeMillis();
        webViewContainer = rootView.findViewById(R.id.webview_container);
        webView = requireWebView();
        webViewContainer.addView(webView);
        // The interval from markWebViewStart covers obtaining, configuring and attaching the web
        // view.
        SpeedManager.getInstance().markWebViewCreate(markWebViewStart, System.currentTimeMillis());
        webErrorView = rootView.findViewById(R.id.webErrorView);
        webErrorView.setOnRetryBtnClickListener(this);
        progressBar = rootView.findViewById(R.id.progressbar);
        delegate.initView(this, webView, webErrorView, progressBar);
        quickBackClickHandler = new QuickBackClickHandler(webView);
        webErrorView.setExitListener(this);
        OfflinePkgUtils.addEggViewClick(findV(R.id.view_egg_info), delegate);
        // A failure while making views transparent is reported under EP5C80 and swallowed, so the
        // page still loads with its normal background.
        try {
            setupTransparentWebView(rootView);
        } catch (Throwable t) {
            ExceptionUtil.handleException(t, "EP5C80");
        }
    }

    /**
     * 是否需要使用透明背景
     *
     * @return true: 透明背景，反之不透明
     */
    private boolean shouldUseTransparentWebView() {
        String requestFsTransparent = "requestFsTransparent";
        // Presence alone counts: a url ending in "?requestFsTransparent=" still returns true,
        // since getQueryParameter gives an empty string, not null, for a present key.
        return !TextUtils.isEmpty(url) && Uri.parse(url).getQueryParameter(requestFsTransparent) != null;
    }

    /**
     * 这里所指的back，是视图上的退出事件
     */
    @Override
    protected void back(View view) {
        // Sends the title bar back tap through the activity's normal back handling.
        super.back(view);
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public boolean backKeyAction() {
        // The delegate is told about the navigation whatever the outcome; true is returned only
        // when the quick-back handler consumed the press.
        if (delegate != null) {
            delegate.onWebViewNavClick();
        }
        return quickBackClickHandler != null && quickBackClickHandler.handleBack();
    }

    @Override
    public void changeBackIcon(WebView webView) {

    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean b) {
        LogUtil.d("SDK.H5C", "doUpdateVisitedHistory: " + url + ", isReload: " + b);
        // A new history entry starts the quick-back logic afresh.
        if (quickBackClickHandler != null) {
            quickBackClickHandler.reset();
        }
    }

    @Override
    public String getPageName() {
        return H5cNamedPageHelper.getPageName(this);
    }

    @Override
    protected void initStatusBarColor() {
        // Transparent pages colour the status bar with the theme's "epaysdk_nav_bg", falling back
        // to the alert mask colour resource, instead of the default.
        if (shouldUseTransparentWebView()) {
            int navBg = LightDarkSupport.getColor(
                    getContext(), "epaysdk_nav_bg", R.color.epaysdk_v2_alert_mask_bg);
            InnerBarUtils.initStatusBarColor(getActivity(), navBg);
        } else {
            super.initStatusBarColor();
        }
    }

    public boolean isTitleBarVisible() {
        // Reflects both the initial page config and any later updateTitleConfig call.
        return bar.getVisibility() == View.VISIBLE;
    }

    public void loadUrl(String url) {
        if (delegate != null) {
            delegate.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delegate sees the result first, then any callback the page registered on the web
        // view.
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
        ActivityResultCallbackHandler pageResultCallback = webView.getPageResultCallback();
        if (pageResultCallback != null) {
            pageResultCallback.handleResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (v == viewBack) {
            back(v);
            // 下面这段用于【关闭】
        } else if (v == viewClose) {
            onClosePage();
            // 下面这段用于【加载错误】重载
        } else if (v == webErrorView.getRetryButton()) {
            // Without a network only a toast is shown and the error view stays; otherwise the
            // error view hides and the web view reloads.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                ToastUtil.show(getContext(), "当前网络不可用，请检查网络配置");
                return;
            }
            webErrorView.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            webView.reload();
            // 下面这段用于【加载错误】退出
        } else if (v == webErrorView.getExitButton()) {
            // Reports the load failure as FC2701 with the error view's details, after marking the
            // activity's finish reason as an error page.
            FragmentActivity activity = getActivity();
            if (activity instanceof H5CWebViewActivity) {
                ((H5CWebViewActivity) activity).setFinishReason(Constants.ActivityFinishReason.ERROR_PAGE);
            }
            ControllerResult cr = new ControllerResult("FC2701",
                    "页面加载失败[" + webErrorView.getErrorInfo() + "]");
            cr.activity = activity;
            H5CController.dealResult(cr);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reads arguments before inflation so url and titleConfig are already set; the returned
        // error is checked again in onViewCreated.
        readArgs();
        View rootView = inflater.inflate(R.layout.epaysdk_h5c_frag, container, false);
        // Wraps the root for speed measurement, keyed by the host activity's simple class name.
        return SpeedFrameLayout.wrapper(getActivity().getClass().getSimpleName(), rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onPageFinished(WebView webView, String s) {

    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

    }

    @Override
    public void onPause() {
        super.onPause();
        if (delegate != null) {
            delegate.onWebViewPause();
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (delegate != null) {
            delegate.onWebViewResume();
        }
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        String errorMsg = readArgs();
        // Any error text stops here, so setupViews and loading never run with missing url or
        // config.
        if (!TextUtils.isEmpty(errorMsg)) {
            exit("FC1503", errorMsg);
            return;
        }
        setupViews(rootView);
        loadUrl();
    }

    @Override
    public void restoreActionMenu() {
        bar.restoreActionMenuStatus();
    }

    @Override
    public void setTitleText(String title) {
        // A fixed title from the page config wins; titles supplied by the page apply only when
        // there is none, and empty ones are ignored.
        if (!titleConfig.hasTitle()) {
            if (!TextUtils.isEmpty(title)) {
                bar.setTitle(title);
            }
        }
    }

    public void updateTitleConfig(@NonNull H5cWebViewOptionMsg optionMsg) {
        // Unlike setTitleText, this applies the message title even when the page config already
        // has one.
        bar.setVisibility(optionMsg.visible ? View.VISIBLE : View.GONE);
        bar.setBackShow(optionMsg.showBack);
        bar.setCloseShow(optionMsg.showClose);
        bar.setTitle(optionMsg.title);
    }
}
