/*
 * Routes web API calls whose path starts with "/upload2AiLab/" to a lazily created UploadHandler
 * and forwards activity results to the same instance, so a result reaches the handler that started
 * the request.
 */
package com.netease.mkey.util.webapi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.mkey.core.DataStructure;
import com.netease.mkey.util.webapi.csa.UploadHandler;

public class CsaHandler extends DataStructure.WebApiHandler {

    public static final String UPLOAD_HANDLER = "/upload2AiLab";
    public static final String HOST = "csa";
    private FragmentActivity mActivity;
    private UploadHandler mUploadHandler;

    public CsaHandler(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Created on first use and then reused.
     */
    private UploadHandler getUploadHandler() {
        if (mUploadHandler == null) {
            mUploadHandler = new UploadHandler(mActivity);
        }

        return mUploadHandler;
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        return getUploadHandler().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handle(WebView webView, Uri uri) {
        if (uri.getPath().startsWith(UPLOAD_HANDLER + '/')) {
            return getUploadHandler().handle(webView, uri);
        }
        // Any other path is reported as handled, though nothing is done.
        return true;
    }

}
