/*
 * Web activity for pages that go through the URS ticket login. launchForResult passes URL, title,
 * token and flags as extras, and parsetIntent reads the token back. A custom WebView client
 * intercepts navigation to the ticket login URL, or to a matching URL when the page URL lacks a
 * parameter. The intercepted load is cancelled, a web ticket is requested from the account SDK
 * with the page URL and token, and once a non-empty result arrives the page URL is loaded again.
 * All cookies are cleared when the activity is destroyed.
 */
package com.netease.gl.serviceh5.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.webview.GLWebViewClient;
import com.netease.xcrash.Util;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

public class NormalUrsWebActivity extends NormalWebActivity {

	protected static final String TOKEN = "TOKEN";
	/**
	 * The token stays null when the extra is absent and is passed as-is to the ticket request.
	 */
	private String token;

	/**
	 * Lets the first matching navigation be intercepted even before any page has finished loading;
	 * it is cleared after that first interception.
	 */
	private boolean isNeedRequestTicket  = true;
	private boolean isPageFinished = false;
	public static final String URS_ERROR_URL = "https://login.example/yd/sorry";

	public static void launchForResult(Activity activity,String url,String title,String token,int code){
		Intent intent = new Intent(activity, NormalUrsWebActivity.class);
		intent.putExtra(Util.d(""), url);
		intent.putExtra(Util.d(""), title);
		intent.putExtra(Util.d(""), false);
		intent.putExtra(Util.d(""), token);
		intent.putExtra(Util.d(""), false);
		intent.putExtra(Util.d(""), false);
		activity.startActivityForResult(intent,code);
	}


	@Override
	public void onDestroy() {
		// 清除所有cookie
		CookieManager instance = CookieManager.getInstance();
		//所有Domain下的Session Cookie会被移除
		instance.removeSessionCookie();
		//所有Domain下的Cookie会被移除
		instance.removeAllCookie();
		//所有Domain下的过期Cookie会被移除
		instance.removeExpiredCookie();
		super.onDestroy();
	}

	@Override
	public void onWebViewInit() {
		super.onWebViewInit();
		getWebView().setBackgroundColor(SkinUtils.getColor(this, R.color.bgColorPrimary));
		// The proxy client reads this activity's flags and mUrl through its inner-class reference.
		getWebView().setWebViewClientProxy(new UrsWebViewClient(this));
	}

	@Override
	public void parsetIntent() {
		super.parsetIntent();
		if (getIntent() != null) {
			String tokenKey = Util.d("");
			if (getIntent().hasExtra(tokenKey)) {
				token = getIntent().getStringExtra(tokenKey);
			}
		}
	}

	private void reloadUrsUrl() {
		LiveData liveData = Sdks.serviceAccountSdk.URS().aquireWebTicket(mUrl, Util.d(""), Util.d(""), token);
		// observeForever has no lifecycle owner, so the observer removes itself on the first
		// value, making this a one-shot request. A null pair or an empty second value leaves the
		// page as it is.
		liveData.observeForever(new Observer<Pair<String, String>>() {
			@Override
			public void onChanged(Pair<String, String> pair) {
				liveData.removeObserver(this);
				if (pair == null || TextUtils.isEmpty(pair.second)) {
					return;
				}
				reload(mUrl);
			}
		});
	}

	public void reload(String url) {
		getWebView().loadUrl(url);
	}

	public class UrsWebViewClient extends GLWebViewClient {

		public UrsWebViewClient(Context context) {
			super(context);
		}

		private boolean handleUrsUrl(String url) {
			// Matches the account SDK's ticket login URL, or a URL with the other prefix when
			// getUrlParam finds nothing in mUrl for its key. After the first interception, further
			// matches are handled only once a page has finished, because onPageStarted clears
			// isPageFinished.
			if ((url.startsWith(Sdks.serviceAccountSdk.URS().getTicketLoginUrl()) || (url.startsWith(Util.d("")) && getUrlParam(mUrl, Util.d("")) == null))
				&& (isNeedRequestTicket || isPageFinished)) {
				isNeedRequestTicket = false;
				reloadUrsUrl();
				return true;
			}
			return false;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// Returning true stops the WebView from loading the matched URL. Both
			// shouldOverrideUrlLoading forms route through handleUrsUrl, so they share one rule.
			if (request.getUrl() != null && handleUrsUrl(request.getUrl().toString())) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, request);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (handleUrsUrl(url)) {
				return true;
			}
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			isPageFinished = false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			isPageFinished = true;
		}
	}
}
