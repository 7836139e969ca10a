/*
 * Applies title options supplied by the page to the H5CWebViewFragment in the hosting activity, in
 * response to a JavaScript bridge call. validate returns the text of the first failed check, and
 * that text is sent back with code 3. A null result means every check passed.
 */
package com.netease.epay.sdk.h5c.hybrid;

import android.content.Context;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceHandler;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;
import com.netease.epay.sdk.h5c.msg.H5cWebViewOptionMsg;
import com.netease.epay.sdk.h5c.ui.H5CWebViewFragment;
import com.netease.epay.sdk.h5c.view.H5cWebView;

import org.json.JSONObject;

public class SetH5cWebViewOptionHandler extends FinanceHandler<H5cWebViewOptionMsg> {

    @Override
    protected H5cWebViewOptionMsg buildMsgFromJson(JSONObject params) {
        return new H5cWebViewOptionMsg(params);
    }

    @Override
    protected void handleRequest(WebView webView, Context context, H5cWebViewOptionMsg msg, JsCallback jsCallback) {
        String errMsg = validate(webView, context, msg);
        if (errMsg != null) {
            jsCallback.confirm(FinanceRep.createRep(3, errMsg, "setH5CWebViewOptions"));
        } else {
            // This cast cannot fail because validate has already checked the context type. The
            // fragment is found by its tag and may be absent.
            H5CWebViewFragment fragment = (H5CWebViewFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(H5CWebViewFragment.TAG);
            if (fragment != null) {
                fragment.updateTitleConfig(msg);
            }
            // Success is reported even when no fragment was found, in which case the options are
            // not applied anywhere.
            jsCallback.confirm(FinanceRep.createRep(0, null, "setH5CWebViewOptions"));
        }
    }

    /**
     * Checks run in a fixed order: view type, then context type, then message. A call with both a
     * wrong view and a null message reports only the view error.
     */
    private String validate(WebView webView, Context context, H5cWebViewOptionMsg msg) {
        if (!(webView instanceof H5cWebView)) {
            return "webView is not H5cWebView";
        } else if (!(context instanceof FragmentActivity)) {
            return "context is not FragmentActivity";
        } else if (msg == null) {
            return "h5cWebViewOptionMsg is null";
        }
        return null;
    }

}
