/*
 * Routes web API URIs from a WebView to one image-upload handler and forwards activity results to
 * that same handler. The handler is created lazily on first use, so both paths share one instance
 * and its upload state.
 */
package com.netease.mkey.util.webapi.csa;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.mkey.core.DataStructure;

public class UploadHandler extends DataStructure.WebApiHandler {
    private static final String IMAGE_HANDLER = "/upload2AiLab/image";
    private UploadImageHandler mImageHandler;
    private FragmentActivity mActivity;
    public UploadHandler(FragmentActivity activity) {
        mActivity = activity;
    }

    private UploadImageHandler getImageHandler() {
        if (mImageHandler == null) {
            mImageHandler = new UploadImageHandler(mActivity);
        }
        return mImageHandler;
    }

    public boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        return getImageHandler().dispatchActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean handle(WebView webView, Uri uri) {
        final String path = uri.getPath();
        if (path.equals(IMAGE_HANDLER)) {
            getImageHandler().handle(webView, uri);
        }
        // Returns true for every path, including unmatched ones, so any URI routed here counts as
        // handled.
        return true;
    }

}
