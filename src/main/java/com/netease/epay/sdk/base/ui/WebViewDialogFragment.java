/*
 * Shows a web page inside a full-screen, dialog-style fragment, reading its URL, form data, cookie
 * and title settings from arguments built by the newInstance overloads. onViewCreated hands the
 * title bar's progress bar, web view and error view to a WebViewFragmentDelegate, which then loads
 * the page. The delegate also receives the start, stop, destroy, activity-result and finish calls
 * forwarded from here. Navigation stays in this fragment: back walks the web view history before
 * closing, the icon swaps between close and back to match, and retry reloads only while the
 * network is connected. Several page callbacks of the service interface are left empty.
 */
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
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.R;
import com.netease.epay.sdk.base.util.NetworkUtils;
import com.netease.epay.sdk.base.util.ToastUtil;
import com.netease.epay.sdk.base.view.BaseWebView;
import com.netease.epay.sdk.base.view.ErrorView;
import com.netease.epay.sdk.base.view.FragmentTitleBar;
import com.netease.epay.sdk.base.view.SwebProgressBar;

import tracking.ViewClickTracker;

public class WebViewDialogFragment extends SdkFragment implements IFullScreenDialogFragment, IWebViewFragmentService {
    /**
     * Argument keys shared by the newInstance overloads and read back in onViewCreated. A key left
     * out takes the default given there.
     */
    public static final String COOKIE_KEY = "WebView_cookie";
    public static final String COOKIE_KEYS_KEY = "WebView_cookie_key";
    public static final String IS_LOGIN_KEY = "WebView_isLogin";
    public static final String URL_KEY = "WebView_postUrl";
    public static final String FORM_DATA_KEY = "WebView_postFormData";
    public static final String NEED_TITLE_KEY = "WebView_isNeedTitle";
    public static final String TITLE_NAME_KEY = "WebView_TitleName";
    public static final String NEED_SECONDE_TITLE_KEY = "WebView_isNeedSecondTitle";
    public static final String NEED_BACK_KEY = "WebView_isNeedBack";
    public static final String HELP_ADDRESS_KEY = "WebView_helpAddress";

    /**
     * These fields are filled from the arguments in onViewCreated and passed to the delegate. They
     * keep their initial values when the fragment has no arguments.
     */
    private String postFormData;
    private String postUrl;
    private String cookie;
    private String cookieKey;
    private boolean isLogin;
    private ErrorView webErrorView;
    private String titleName;
    /**
     * When false, the whole title bar is hidden and no progress bar is looked up, so the delegate
     * receives a null progress bar.
     */
    private boolean needTitle = true;
    private String helpAddress;
    private FragmentTitleBar bar;
    private ImageView viewBack;
    private SwebProgressBar progressBar;
    private BaseWebView webView;

    /**
     * Created in onViewCreated. Lifecycle calls that arrive before then find it null and skip
     * forwarding.
     */
    private WebViewFragmentDelegate delegate;

    public static WebViewDialogFragment newInstance(boolean isNeedTitle, String titleName) {

        return newInstance(isNeedTitle, true, titleName, null,null);
    }

    public static WebViewDialogFragment newInstance(boolean isNeedTitle, String titleName, boolean isNeedSecondTitle,
                                                    boolean isNeedBack, String helpAddress, String postUrl, String postFormData, String cookieKey, String cookie) {
        WebViewDialogFragment f = new WebViewDialogFragment();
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

    /**
     * Login variant. It leaves form data, help address, cookie key and cookie unset, so
     * onViewCreated falls back to null for the first two and empty strings for the cookie pair.
     */
    public static WebViewDialogFragment newInstance(boolean isNeedTitle, String titleName, boolean isNeedSecondTitle,
                                                    boolean isNeedBack, String postUrl, boolean isLogin) {
        WebViewDialogFragment f = new WebViewDialogFragment();
        Bundle b = new Bundle();

        b.putBoolean(NEED_TITLE_KEY, isNeedTitle);
        b.putBoolean(NEED_SECONDE_TITLE_KEY, isNeedSecondTitle);
        b.putBoolean(NEED_BACK_KEY, isNeedBack);
        b.putString(URL_KEY, postUrl);
        b.putString(TITLE_NAME_KEY, titleName);
        b.putBoolean(IS_LOGIN_KEY, isLogin);
        f.setArguments(b);
        return f;
    }

    /**
     * Always shows the back control and passes no title, help address or form data.
     */
    public static WebViewDialogFragment newInstance(boolean isNeedTitle, boolean isNeedSecondTitle, String postUrl, String cookieKey, String cookie) {
        return newInstance(isNeedTitle, null, isNeedSecondTitle, true, null, postUrl, null, cookieKey, cookie);
    }

    @Nullable
    @Override
    public MockDialogFragmentLayout onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent. The wrapper built around it with the activity becomes the
        // fragment's root view.
        View v = inflater.inflate(R.layout.epaysdk_fragdialog_webview, null);
        return new MockDialogFragmentLayout(getActivity(), v);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bar = view.findViewById(R.id.ftb);
        // The separate close control is hidden, and the back control doubles as close. Its icon
        // starts as the close drawable, and changeBackIcon swaps it as page history grows.
        bar.setCloseShow(false);
        bar.setBackListener(asd -> back());
        viewBack = bar.findViewById(R.id.iv_frag_back_c);
        if (viewBack != null) {
            viewBack.setOnClickListener(onClickListener);
            viewBack.setImageResource(R.drawable.epaysdk_icon_close);
        }

        // True by default so the subtitle shows when there are no arguments.
        boolean isNeedSecondeTitle = true;

        Bundle arg = this.getArguments();
        if (arg != null) {
            needTitle = arg.getBoolean(NEED_TITLE_KEY, true);
            titleName = arg.getString(TITLE_NAME_KEY,null);
            helpAddress = arg.getString(HELP_ADDRESS_KEY,null);

            isNeedSecondeTitle = arg.getBoolean(NEED_SECONDE_TITLE_KEY, true);
            // Bundle.getString returns the default both for a missing key and for a stored null. A
            // null URL from newInstance therefore becomes this default address, and null cookie
            // values become empty strings.
            postUrl = arg.getString(URL_KEY, "https://wallet.example");
            postFormData = arg.getString(FORM_DATA_KEY,null);
            cookie = arg.getString(COOKIE_KEY, "");
            cookieKey = arg.getString(COOKIE_KEYS_KEY, "");
            isLogin = arg.getBoolean(IS_LOGIN_KEY,false);
        }
        // The web view's hybrid configuration receives the same URL the delegate will load.
        delegate = new WebViewFragmentDelegate(this, postUrl, postFormData, cookieKey, cookie, isLogin);
        webView = view.findViewById(R.id.webView);
        webView.setHyBridConfigs(postUrl);
        webErrorView = view.findViewById(R.id.webErrorView);
        webErrorView.setOnRetryBtnClickListener(onClickListener);
        // progressBar stays null when the title is hidden, and initView receives that null.
        if (needTitle) {
            progressBar = view.findViewById(R.id.progressbar);
        } else {
            bar.setVisibility(View.GONE);
        }
        delegate.initView(this, webView, webErrorView, progressBar);
        // The subtitle setting is applied even when the bar itself is hidden.
        bar.setSubtitleShow(isNeedSecondeTitle);

        // Loading starts last, after initView has given the delegate every view it updates.
        delegate.loadUrl();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null check covers calls that arrive before onViewCreated has created the delegate;
        // onStop guards the same way.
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

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every click is tracked before it is dispatched.
            ViewClickTracker.track(view);
            if (view == viewBack) {
                back();
            } else if (view == webErrorView.getRetryButton()) {
                // While offline, retry only shows a toast. Otherwise the error view is hidden and
                // the web view is shown again before it reloads the current page.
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

    public void back() {
        // Without a web view there is no history to walk, so the fragment closes at once.
        if (webView == null) {
            finish();
            return;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        // Going back needs both canGoBack and a current index above 0 in the copied history. At
        // index 0 of a one-entry list, for example, the fragment closes instead.
        if (webView.canGoBack() && list != null && (list.getCurrentIndex() > 0)) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void setTitleText(String title) {
        String titleStr;
        // A fixed titleName from the arguments always wins over the page title. Longer results are
        // cut to 9 characters plus an ellipsis, so a 12-character title shows its first 9 and then
        // "...". An empty result leaves the previous title in place.
        if (!TextUtils.isEmpty(titleName)) {
            titleStr = titleName;
        } else {
            titleStr = title;
        }
        if (titleStr != null && titleStr.length() > 9) {
            titleStr = titleStr.substring(0, 9) + "...";
        }
        if (!TextUtils.isEmpty(titleStr)) {
            bar.setTitle(titleStr);
        }
    }

    @Override
    public void restoreActionMenu() {
    }

    @Override
    public void changeBackIcon(WebView webView) {
        // Uses the same history test as back, so the icon shows back exactly when a press would
        // navigate back rather than close.
        if (webView == null) {
            return;
        }
        WebBackForwardList list = webView.copyBackForwardList();
        if (webView.canGoBack() && list != null && (list.getCurrentIndex() > 0)) {
            viewBack.setImageResource(R.drawable.epaysdk_icon_back);
        } else {
            viewBack.setImageResource(R.drawable.epaysdk_icon_close);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {

    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // do nothing
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // do nothing
    }

    /**
     * Closing is left to the delegate. Before onViewCreated there is no delegate, and this call
     * does nothing.
     */
    public void finish() {
        if (delegate != null) {
            delegate.finish(this);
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

        // Results reach the delegate only after the superclass has handled them, and only once the
        // delegate exists.
        if (delegate != null) {
            delegate.onActivityResult(requestCode, resultCode, data);
        }
    }
}
