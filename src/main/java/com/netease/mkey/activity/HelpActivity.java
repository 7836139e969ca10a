/*
 * Displays a help page in a WebView with JavaScript, file access, cache and local storage turned
 * on. The title and remote URL are required extras. When a local URL is also given, LoadUrlTask
 * first fetches the remote URL in the background and loads it only if that fetch succeeds;
 * otherwise it loads the local one.
 */
package com.netease.mkey.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.WebViewInitializer;
import com.netease.mkey.R;
import com.netease.mkey.util.FetchUrl;

public class HelpActivity extends EkeyBaseWithActionBarActivity {

    /**
     * Picks the URL to show: mUrl when fetchUrl200 finishes without FetchUrlException, otherwise
     * mLocalUrl. onPostExecute then loads the result on the main thread.
     */
    public class LoadUrlTask extends AsyncTask<Void, Void, String> {
        private LoadUrlTask() {
        }

        @Override
        protected String doInBackground(Void... paramVarArgs) {
            try {
                FetchUrl.fetchUrl200(0, HelpActivity.this.mUrl, null, null, 3000, 3000);
                return HelpActivity.this.mUrl;
            } catch (FetchUrlException fetchUrlException) {
                fetchUrlException.printStackTrace();
                return HelpActivity.this.mLocalUrl;
            }
        }

        @Override
        protected void onPostExecute(String url) {
            super.onPostExecute(url);
            HelpActivity.this.mWebView.loadUrl(url);
        }
    }

    protected String mLocalUrl;

    protected String mTitle;

    protected String mUrl;

    protected WebView mWebView;

    private Toolbar mToolbar;

    public static final class Args {

        public static final String LOCAL_URL = "local_url";

        public static final String TITLE = "title";

        public static final String URL = "url";

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.web_only);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mTitle = getIntent().getStringExtra(Args.TITLE);
        mUrl = getIntent().getStringExtra(Args.URL);
        mLocalUrl = getIntent().getStringExtra(Args.LOCAL_URL);
        // A missing title or URL closes the screen before any view setup; a null local URL is
        // allowed.
        if (mTitle == null || mUrl == null) {
            finish();
            return;
        }
        populateActionBar(mToolbar, mTitle);


        WebView view = (WebView) findViewById(R.id.content);
        WebViewInitializer initializer=new WebViewInitializer(this,view);
        mWebView = initializer.enableJavaScript().enableFileAccess().enableCache().enableLocalStorage().get();
        mWebView.setBackgroundColor(SkinUtils.getColor(this,R.color.bgColorPrimary));
            // With no local fallback, the remote URL is loaded directly with no reachability
            // check; otherwise the check runs on the thread pool executor.
            if (mLocalUrl == null) {
                mWebView.loadUrl(mUrl);
             } else {
                new LoadUrlTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
           }
    }
}
