package com.netease.epay.sdk.base.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.util.NetworkUtils;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.base.view.ErrorView;
import com.netease.epay.sdk.base.view.SwebProgressBar;

import tracking.ViewClickTracker;

/**
 * A web page on a full screen, the page form of WebViewDialogFragment: loading, history and
 * lifecycle work go through WebViewFragmentDelegate. Subclasses change what closing does through
 * onClosePage.
 */
public class WebViewFragment extends FullSdkFragment implements IWebViewFragmentService {
    public static final String COOKIE_KEY = "WebView_cookie";
    public static final String COOKIE_KEYS_KEY = "WebView_cookie_key";
    public static final String URL_KEY = "WebView_postUrl";
    public static final String FORM_DATA_KEY = "WebView_postFormData";
    public static final String NEED_TITLE_KEY = "WebView_isNeedTitle";
    public static final String TITLE_NAME_KEY = "WebView_TitleName";
    public static final String NEED_SECONDE_TITLE_KEY = "WebView_isNeedSecondTitle";
    public static final String NEED_BACK_KEY = "WebView_isNeedBack";
    public static final String HELP_ADDRESS_KEY = "WebView_helpAddress";

    private String titleName;
    private ActivityTitleBar bar;
    private ErrorView webErrorView;
    private BaseWebView webView;
    private WebViewFragmentDelegate delegate;

    public static WebViewFragment newInstance(boolean isNeedTitle, String postUrl) {
        return newInstance(isNeedTitle, null, true, true, null, postUrl, null, null, null);
    }

    public static WebViewFragment newInstance(boolean isNeedTitle, String titleName, boolean isNeedSecondTitle,
                                              boolean isNeedBack, String helpAddress, String postUrl, String postFormData, String cookieKey, String cookie) {
        WebViewFragment f = new WebViewFragment();
        Bundle b = new Bundle();
        b.putString(URL_KEY, postUrl);
        b.putString(FORM_DATA_KEY, postFormData);
        b.putBoolean(NEED_TITLE_KEY, isNeedTitle);
        b.putString(TITLE_NAME_KEY, titleName);
        b.putBoolean(NEED_SECONDE_TITLE_KEY, isNeedSecondTitle);
        b.putBoolean(NEED_BACK_KEY, isNeedBack);
        b.putString(HELP_ADDRESS_KEY, helpAddress);
        b.putString(COOKIE_KEY, cookie);
        b.putString(COOKIE_KEYS_KEY, cookieKey);
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.epaysdk_frag_webview, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean needTitle = true;
        boolean needSecondTitle = true;
        boolean needBack = true;
        String postUrl = null;
        String postFormData = null;
        String cookie = "";
        String cookieKey = "";
        Bundle arg = getArguments();
        if (arg != null) {
            needTitle = arg.getBoolean(NEED_TITLE_KEY, true);
            titleName = arg.getString(TITLE_NAME_KEY, null);
            needSecondTitle = arg.getBoolean(NEED_SECONDE_TITLE_KEY, true);
            needBack = arg.getBoolean(NEED_BACK_KEY, true);
            postUrl = arg.getString(URL_KEY, null);
            postFormData = arg.getString(FORM_DATA_KEY, null);
            cookie = arg.getString(COOKIE_KEY, "");
            cookieKey = arg.getString(COOKIE_KEYS_KEY, "");
        }
        delegate = new WebViewFragmentDelegate(this, postUrl, postFormData, cookieKey, cookie, false);

        bar = view.findViewById(R.id.atb);
        bar.setBackShow(needBack);
        bar.setCloseShow(true);
        bar.setSubtitleShow(needSecondTitle);
        bar.setBackListener(onClickListener);
        bar.setCloseListener(onClickListener);
        bar.saveActionMenuStates();
        if (!TextUtils.isEmpty(titleName)) {
            bar.setTitle(titleName);
        }
        SwebProgressBar progressBar = null;
        if (needTitle) {
            progressBar = view.findViewById(R.id.progressbar);
        } else {
            bar.setVisibility(View.GONE);
            view.findViewById(R.id.progressbar).setVisibility(View.GONE);
        }
        webView = view.findViewById(R.id.webView);
        webView.setHyBridConfigs(postUrl);
        webErrorView = view.findViewById(R.id.webErrorView);
        webErrorView.setOnRetryBtnClickListener(onClickListener);
        delegate.initView(this, webView, webErrorView, progressBar);
        delegate.loadUrl();
    }

    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewClickTracker.track(view);
            if (view.getId() == R.id.ivBack) {
                back(view);
            } else if (view.getId() == R.id.ivClose) {
                onClosePage();
            } else if (webErrorView != null && view == webErrorView.getRetryButton()) {
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastUtil.show(getContext(), "当前网络不可用，请检查网络配置");
                } else {
                    webErrorView.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                }
            }
        }
    };

    /**
     * Steps back in page history when there is an earlier entry; otherwise the page closes.
     */
    @Override
    protected void back(View view) {
        if (canGoBack()) {
            webView.goBack();
        } else {
            onClosePage();
        }
    }

    @Override
    public boolean backKeyAction() {
        back(null);
        return true;
    }

    private boolean canGoBack() {
        if (webView == null) {
            return false;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        return webView.canGoBack() && list != null && list.getCurrentIndex() > 0;
    }

    protected void onClosePage() {
        if (delegate != null) {
            delegate.finish(this);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void setTitleText(String title) {
        String titleStr = !TextUtils.isEmpty(titleName) ? titleName : title;
        if (titleStr != null && titleStr.length() > 9) {
            titleStr = titleStr.substring(0, 9) + "...";
        }
        if (bar != null && !TextUtils.isEmpty(titleStr)) {
            bar.setTitle(titleStr);
        }
    }

    @Override
    public void restoreActionMenu() {
        if (bar != null) {
            bar.restoreActionMenuStatus();
        }
    }

    @Override
    public void changeBackIcon(WebView webView) {
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    @Override
    public void onStart() {
        super.onStart();
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }
}
