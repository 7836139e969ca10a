package com.netease.mkey.activity;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.core.EkeyApiException;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.mkey.R;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.webapi.AlarmHandler;

/**
 * A web feature of the game assistant (role query, login record, consumption ...): the page's
 * address is asked of the key's server for the account, the game and the feature, with the
 * account's login token, and shown here. Extras (as GameAssistantActivity puts them): "1" the game
 * (GameProduct, may be null), "2" the account (BoundUrsInfo), "3" the feature (GameAssistFeature).
 */
public class GameAssistantWebActivity extends EkeyBaseWithActionBarActivity {

    private BoundUrsInfo mUrsInfo;
    private String mProductId;
    private DataStructure.GameAssistFeature mFeature;
    private WebView mWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_web);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            GameProduct product = (GameProduct) extras.getSerializable("1");
            mProductId = product == null ? null : product.getPid();
            mUrsInfo = (BoundUrsInfo) extras.getSerializable("2");
            mFeature = (DataStructure.GameAssistFeature) extras.getSerializable("3");
        }
        // Without the account or the feature there is no page to ask for.
        if (mUrsInfo == null || mFeature == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        populateActionBar(TextUtils.isEmpty(mFeature.title) ? mFeature.name : mFeature.title);
        mWebView = findViewById(R.id.content);
        mWebView = new WebViewInitializer(this, mWebView)
                .enableJavaScript()
                .enableCache()
                .enableLocalStorage()
                .get();
        // The page is offered the "alarm" client API (getGMWebUrl): its mkey://alarm requests go to
        // the alarm handler, as AccountAppealWebActivity hands mkey://csa to its handler.
        final AlarmHandler alarmHandler = new AlarmHandler(this);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                return "mkey".equals(uri.getScheme()) && "alarm".equals(uri.getHost()) && alarmHandler.handle(view, uri);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setRefreshActionItemState(newProgress != 100);
            }
        });
        // A stored token is used only together with stored device info; without both the user
        // logs in first.
        EkeyDb.UrsLoginDevInfo loginDeviceInfo = mEkeyDb.getLoginDeviceInfo();
        String loginToken = mEkeyDb.getLoginToken(mUrsInfo.urs);
        if (loginDeviceInfo != null && loginToken != null) {
            new FetchUrlTask(loginDeviceInfo.devId, loginToken).execute();
        } else {
            LoginManager.login(this, mUrsInfo.urs, Utils.blurUrs(mUrsInfo.urs), mLoginCallback);
        }
    }

    private final LoginManager.SimpleCallback mLoginCallback = new LoginManager.SimpleCallback(this) {
        @Override
        public void onLoginCancel() {
            setResult(RESULT_CANCELED);
            GameAssistantWebActivity.this.finish();
        }

        @Override
        public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String urs, String token, boolean isFirstPage) {
            new FetchUrlTask(info.devId, token).execute();
        }
    };

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private class FetchUrlTask extends AsyncTask<Integer, Integer, StInfo<EkeyApi.GMWebUrlDesc>> {
        private final String mLoginDeviceId;
        private final String mLoginToken;
        private EkeyApi mEkeyApi;

        FetchUrlTask(String devId, String token) {
            mLoginDeviceId = devId;
            mLoginToken = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mEkeyApi = new EkeyApi(GameAssistantWebActivity.this, mEkeyDb.getServerTimeOffset());
        }

        @Override
        protected StInfo<EkeyApi.GMWebUrlDesc> doInBackground(Integer... params) {
            try {
                return mEkeyApi.getGMWebUrl(mEkeyDb.getAppSn(), mUrsInfo.urs, mProductId, mFeature.id,
                        mLoginDeviceId, mLoginToken);
            } catch (EkeyApiException e) {
                Logging.logStackTrace(e);
                return new StInfo<EkeyApi.GMWebUrlDesc>().failure(65536L, e.getMessage());
            }
        }

        @Override
        protected void onPostExecute(StInfo<EkeyApi.GMWebUrlDesc> result) {
            super.onPostExecute(result);
            if (!checkIfResumed() || mWebView == null) return;
            if (result.success && result.data != null) {
                mWebView.loadUrl(result.data.url);
            } else if (result.st == 65540L) {
                // The login token was rejected: log in again, and the callback asks anew.
                LoginManager.reLogin(GameAssistantWebActivity.this, mUrsInfo.urs, Utils.blurUrs(mUrsInfo.urs), mLoginCallback);
            } else {
                mAlerter.alert(result.err_msg, AppProfile.getContext().getString(R.string.compmkey_wallet_web_activity_determine));
            }
        }
    }
}
