/*
 * Shows a wallet web page in a WebView for the account string passed in the launching intent.
 * onCreate configures the WebView and starts GetMyInfoTask, which loads or reuses the cached
 * account info and then calls init. init gets a device id and token from a held credential, the
 * local database or an interactive login, and runs FetchUrlTask to ask the server for the page
 * URL, which populate loads. Each page start shows or hides an OTP menu item, and cookies are
 * cleared both before the first load and in finish.
 */
package com.netease.mkey.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentTransaction;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.mkey.Const;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.Reactivation;
import com.netease.mkey.util.TempStorage;
import com.netease.mkey.util.webapi.DownloadHandler;
import com.netease.mkey.view.RefreshActionView;
import com.netease.mkey.widget.OtpDialogFragment;
import com.netease.mkey.widget.OverlayHint;
import com.netease.ps.widget.ViewUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class WalletWebActivity extends EkeyBaseWithActionBarActivity {
	public static final class Args {
		/**
		 * Intent extra key for the account string; onCreate finishes with RESULT_CANCELED when it
		 * is absent.
		 */
		public static final String URS = "0";
	}

	/**
	 * True when the cached account list holds this account with type 1; computed once in init and
	 * read by setOtpMenuVisibility on every page start.
	 */
	private boolean mIsUrsEnableOtp;
	/**
	 * Set only after a load is actually issued, so later URL fetches reload the current page
	 * instead of loading the new URL.
	 */
	private boolean mPopulated;
	private String mUrs;
	private MenuItem mMenuShowOtp;
	private OtpDialogFragment mOtpDialog;
	private OverlayHint mOverlayHint;
	/**
	 * When non-null, init uses its device id and token instead of the database values;
	 * FetchUrlTask sets it to null when the server rejects the token, so a stale credential is not
	 * reused.
	 */
	private DataStructure.LoginCredential mLoginCredential;
	private WebView mWebView;

    /**
     * Runs the URL request off the UI thread, then either loads the URL, starts a re-login or
     * shows the server's error message.
     */
    public class FetchUrlTask extends AsyncTask<Integer, Integer, StInfo<String>> {

        private String mLoginDeviceId;
        private String mLoginToken;

        public FetchUrlTask(String devId, String token) {
            mLoginDeviceId = devId;
            mLoginToken = token;
        }
        /**
         * Assigned in onPreExecute on the UI thread, which always runs before doInBackground reads
         * it.
         */
        private EkeyApi mEkeyApi;

        @Override
        protected StInfo<String> doInBackground(Integer... params) {

            return mEkeyApi.getWalletWebUrl(mEkeyDb.getAppSn(), mUrs, mLoginDeviceId, mLoginToken);
        }

        @Override
        protected void onPostExecute(StInfo<String> result) {
            super.onPostExecute(result);
            // Results that arrive after the activity has left the resumed state are dropped, so no
            // login screen or alert is opened over a paused screen.
            if (!checkIfResumed()) return;

            if (!result.success) {
                // login token rejected by the server
                if (result.st == 65540L) {
                    mLoginCredential = null;
                    // mLoginCallback's success path starts a new FetchUrlTask, so a rejected token
                    // leads to fetch, then login, then fetch again.
                    LoginManager.reLogin(WalletWebActivity.this, mUrs, Utils.blurUrs(mUrs), mLoginCallback);
                } else {
                    mAlerter.alert(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_wallet_web_activity_determine));
                }
            } else {
                populate(result.data);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mEkeyApi = new EkeyApi(WalletWebActivity.this, mEkeyDb.getServerTimeOffset());
        }
    }

	private void clearCookie() {
		// removeAllCookies does not exist below API 21, so the older call is used there; the null
		// callback means removal is not awaited.
		if (Build.VERSION.SDK_INT < 21) {
			CookieManager.getInstance().removeAllCookie();
		} else {
			CookieManager.getInstance().removeAllCookies(null);
		}
	}

	/**
	 * Stops the OTP refresh before dismissing, and nulls the field so the next menu tap shows the
	 * dialog again; does nothing when no dialog is open.
	 */
	private void dismissOtpDialog() {
		if (mOtpDialog != null) {
			mOtpDialog.stopRefreshOtp();
			mOtpDialog.dismiss();
			mOtpDialog = null;
			if (mMenuShowOtp != null) {
				mMenuShowOtp.setIcon(R.drawable.icon_menu_show_otp);
			}
		}
	}

	/**
	 * Credential sources are tried in order: the held credential, then the stored device info and
	 * token, then an interactive login.
	 */
	private void init() {
		mIsUrsEnableOtp = isUrsEnableOtp(mUrs);
		if (mLoginCredential != null) {
			new FetchUrlTask(mLoginCredential.devId, mLoginCredential.token).execute();
		} else {
			final EkeyDb.UrsLoginDevInfo loginDeviceInfo = mEkeyDb.getLoginDeviceInfo();
			final String loginToken = mEkeyDb.getLoginToken(mUrs);
			// Both the device info and the token must be stored; if either is missing, the user is
			// asked to log in, and the login prompt shows Utils.blurUrs of the account.
			if (loginDeviceInfo != null && loginToken != null) {
				new FetchUrlTask(loginDeviceInfo.devId, loginToken).execute();
			} else {
				LoginManager.login(this, mUrs, Utils.blurUrs(mUrs), isUrsBound(mUrs), mLoginCallback);
			}
		}
	}

	/**
	 * True only when the URL parses and its host exactly equals an entry of Const.EPAY_HOSTS; port
	 * and path are ignored. For "about:blank" getHost returns null, so the result is false, and a
	 * malformed URL is logged and also gives false.
	 */
	private boolean isInEpay(final String url) {
		boolean res = false;
		try {
			URI uri = new URI(url);
			for (String x : Const.EPAY_HOSTS) {
				if (x.equals(uri.getHost())) {
					res = true;
					break;
				}
			}
		} catch (URISyntaxException e) {
			Logging.logStackTrace(e);
		}
		return res;
	}

	/**
	 * Returns true when MyInfoStore.myInfo lists this activity's account; false while that info is
	 * not loaded.
	 */
	private boolean isUrsBound(final String urs) {
		boolean res = false;
		if (MyInfoStore.myInfo != null) {
			for (BoundUrsInfo x: MyInfoStore.myInfo.ursInfos ) {
				if (mUrs.equals(x.urs)) {
					res = true;
					break;
				}
			}
		}
		return res;
	}

	/**
	 * Same scan as isUrsBound, but the matching entry must also have type 1.
	 */
	private boolean isUrsEnableOtp(final String urs) {
		boolean res = false;
		if (MyInfoStore.myInfo != null) {
			for (BoundUrsInfo x: MyInfoStore.myInfo.ursInfos ) {
				if (mUrs.equals(x.urs)
						&& x.type == 1) {
					res = true;
					break;
				}
			}
		}
		return res;
	}

	/**
	 * Cancel closes the activity with RESULT_CANCELED; success fetches the URL with the device id
	 * and token the login returned.
	 */
	private LoginManager.SimpleCallback mLoginCallback = new LoginManager.SimpleCallback(this) {
		@Override
		public void onLoginCancel() {
			setResult(RESULT_CANCELED);
			WalletWebActivity.this.finish();
		}

		@Override
		public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String urs, String token, boolean isFirstPage) {
			new FetchUrlTask(info.devId, token).execute();
		}
	};

	private void populate(final String data) {
		if (isConnected()) {
			if (!mPopulated) {
				// On a repeat fetch the new URL in data is ignored and the current page is
				// reloaded.
				mWebView.loadUrl(data);
			} else {
				mWebView.reload();
			}
		} else {
			mAlerter.alert("\u7f51\u7edc\u4e0d\u53ef\u7528\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e\uff01",AppProfile.getContext().getString(R.string.compmkey_wallet_web_activity_determine));
			// Returning before mPopulated is set means the next successful fetch still calls
			// loadUrl rather than reload.
			return;
		}
		mPopulated = true;
	}

	/**
	 * Runs on every page start; the item is shown only when the account has OTP enabled, OTP is
	 * not disabled in the database and the page host is an epay host. Leaving an epay host also
	 * closes an open OTP dialog, and nothing happens before the menu exists.
	 */
	private void setOtpMenuVisibility(final String url) {
		if (mMenuShowOtp != null) {
			if (mIsUrsEnableOtp && !mEkeyDb.isOtpDisabled()) {
				if (isInEpay(url)) {
					mMenuShowOtp.setVisible(true);
					showOtpMenuHint();
				} else {
					mMenuShowOtp.setVisible(false);
					dismissOtpDialog();
				}
			} else {
				mMenuShowOtp.setVisible(false);
			}
		}
	}

	/**
	 * Reuses an existing fragment; adding the transaction to the back stack lets the back button
	 * pop the dialog.
	 */
	private void showOtpDialog() {
		if (mOtpDialog == null) {
			mOtpDialog = OtpDialogFragment.newInst(mEkeyDb);
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		ft.replace(R.id.otp_dialog, mOtpDialog).addToBackStack(null).commit();
		mOtpDialog.startRefreshOtp();
		if (mMenuShowOtp != null) {
			mMenuShowOtp.setIcon(R.drawable.icon_menu_hide_otp);
		}
	}

	/**
	 * One-time coach overlay: shown only if none was shown by this activity and the database says
	 * it was never viewed. Because mOverlayHint is never reset, it appears at most once per
	 * activity instance.
	 */
	private void showOtpMenuHint() {
		if (mOverlayHint == null && !mEkeyDb.isOtpMenuHintViewed()) {
			mOverlayHint = new OverlayHint(this);
			View hint = mOverlayHint.showHint(R.layout.otp_menu_hint_overlay, true);
			ImageView bgArrow = (ImageView) hint.findViewById(R.id.arrow);
			View bgHole = hint.findViewById(R.id.otp_menu_hole);
			View buttonOk = hint.findViewById(R.id.button);
			// The hole and arrow are sized to the action bar height so they line up with the menu
			// icon.
			int size = getSupportActionBar().getHeight();
			bgHole.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			bgArrow.setLayoutParams(new LinearLayout.LayoutParams(size, size));
			buttonOk.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
				@Override
				protected void onUnShiveringClick(View v) {
					mOverlayHint.removeHint();
					// Recording the view in the database stops the hint in later sessions.
					mEkeyDb.setOtpMenuHintViewed();
				}
			});
		}
	}

	@Override
	public void finish() {
		clearCookie();
		if (mWebView != null) {
			mWebView.clearHistory();
			// Passing true also deletes the disk cache, not only the in-memory cache.
			mWebView.clearCache(true);
			mWebView.loadUrl("about:blank");
			mWebView = null;
		}
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Back steps through WebView history first and closes the activity only when no earlier
		// page is left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.activity_wallet_web);
		populateActionBar(AppProfile.getContext().getString(R.string.compmkey_wallet_web_activity_my_wallet));
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_menu_close);

		mUrs = getIntent().getStringExtra(Args.URS);
		if (mUrs == null) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}

		mWebView = (WebView)findViewById(R.id.content);
		// 初始化WebView配置
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The initializer returns the WebView used from here on, so the field is reassigned.
		mWebView = new WebViewInitializer(this, mWebView)
				.enableJavaScript()
				.enableFileAccess()
				.enableCache()
				.enableLocalStorage()
				.get();

		mWebView.setBackgroundColor(getResources().getColor(R.color.web_bg));
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
		// Stops the WebView from storing form input and passwords typed into wallet pages.
		mWebView.getSettings().setSaveFormData(false);
		mWebView.getSettings().setSavePassword(false);
		// Starts the first load with no cookies left from an earlier session.
		clearCookie();

		// The whole load chain (account info, credentials, URL, page) starts here.
		new GetMyInfoTask().execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.recharge_web_view, menu);
		// Menu references are kept from the first inflation; later inflations do not replace them.
		if (mMenuShowOtp == null) {
			mMenuShowOtp = menu.findItem(R.id.menu_show_otp);
		}
		if (mRefreshActionView == null) {
			mRefreshActionView = (RefreshActionView) MenuItemCompat.getActionView(menu.findItem(R.id.menu_refresh));
			mRefreshActionView.setRefreshState(true);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_show_otp) {
			if (mOtpDialog == null) {
				showOtpDialog();
			} else {
				dismissOtpDialog();
			}
		}
		// Always delegates to super, so other items such as the home button are still handled.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The OTP dialog is closed on every pause, so its refresh never runs while the screen is
		// hidden.
		dismissOtpDialog();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void setRefreshActionItemState(boolean refreshing) {
		if (mRefreshActionView != null) {
			if (refreshing) {
				mRefreshActionView.setVisible(true);
			} else {
				mRefreshActionView.setVisible(false);
			}
			super.setRefreshActionItemState(refreshing);
		}
	}

	/**
	 * Uses MyInfoStore.myInfo as a process-wide cache and calls the server only when it is empty;
	 * on success it stores the result and calls init.
	 */
	public class GetMyInfoTask extends
			AsyncTask<Void, Void, StInfo<DataStructure.MyInfo>> {

		private EkeyApi mEkeyApi;

		private GetMyInfoTask() {}

		@Override
		protected StInfo<DataStructure.MyInfo> doInBackground(Void... arg0) {
			StInfo<DataStructure.MyInfo> rr;
			if (MyInfoStore.myInfo != null) {
				rr = new StInfo<DataStructure.MyInfo>().success(MyInfoStore.myInfo);
			} else {
				mEkeyApi = new EkeyApi(WalletWebActivity.this,
						mEkeyDb.getServerTimeOffset());
				try {
					DataStructure.MyInfo myInfo = mEkeyApi.getMyInfo(mEkeyDb.getAppSn());
					rr = new StInfo<DataStructure.MyInfo>().success(myInfo);
				} catch (EkeyApiException e) {
					rr = new StInfo<DataStructure.MyInfo>().failure(e.getCode(), e.getErrorMsg());
				}
			}
			return rr;
		}

		@Override
		protected void onPostExecute(StInfo<DataStructure.MyInfo> result) {
			super.onPostExecute(result);
			if (result.success) {
				MyInfoStore.myInfo = result.data;
				init();
			} else {
				// app serial number rejected by the server
				if (result.st == 65537L) {
					Reactivation.showPrompt(true, WalletWebActivity.this, result.err_msg);
				} else {
					mAlerter.alert(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_wallet_web_activity_determine));
				}
			}
		}
	}

	public class MyWebChromeClient extends WebChromeClient {
		private MyWebChromeClient() {}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			super.onProgressChanged(view, progress);
			// Progress below 100 shows the spinner; exactly 100 hides it.
			if (progress != 100) {
				setRefreshActionItemState(true);
			} else {
				setRefreshActionItemState(false);
			}
		}
	}

	public class MyWebViewClient extends WebViewClient {
		/**
		 * Gets the first chance at each URL; a URL it claims is not loaded by the WebView.
		 */
		private DownloadHandler mDownloadHandler = new DownloadHandler(WalletWebActivity.this);

		private boolean handleRelocation(WebView view, String url) {
			Uri uri = Uri.parse(url);
			if (mDownloadHandler.handle(view, uri)) {
				return true;
			}
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap theme) {
			super.onPageStarted(view, url, theme);
			setOtpMenuVisibility(url);
			if (isInEpay(url)) {
				// Stored whenever any epay page starts, so the flag stays true for the rest of the
				// session.
				TempStorage.set("recharge_viewed_epay", true);
			}
			// A null or empty URL is stopped, and URLs claimed by the download handler are also
			// stopped here, which covers loads started with loadUrl that never pass through
			// shouldOverrideUrlLoading.
			if (url == null || url.length() < 1) {
				view.stopLoading();
			} else if (handleRelocation(view, url)) {
				view.stopLoading();
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true keeps the WebView from navigating; false lets it load the URL itself.
			return handleRelocation(view, url);
		}
	}
}
