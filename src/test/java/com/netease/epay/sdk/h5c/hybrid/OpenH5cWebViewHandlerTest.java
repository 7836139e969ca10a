package com.netease.epay.sdk.h5c.hybrid;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.webkit.WebView;

import com.netease.epay.sdk.base.hybrid.JsCallback;
import com.netease.epay.sdk.base.hybrid.common.FinanceRep;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * openH5cWebView from a page whose web view is not in an H5CWebViewActivity is answered with code 3.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenH5cWebViewHandlerTest {

    @Test
    public void aPageOutsideTheH5cActivityGetsCode3() throws Exception {
        final List<FinanceRep> replies = new ArrayList<>();
        JsCallback callback = new JsCallback() {
            @Override
            public void confirm(FinanceRep rep) {
                replies.add(rep);
            }

            @Override
            public JsCallback newInstance(String callbackId) {
                return this;
            }
        };
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        JSONObject data = new JSONObject().put("msg", new JSONObject().put("url", "https://pay.example.test/next.html"));
        new OpenH5cWebViewHandler().handle(webView, "openH5cWebView", data, callback);
        assertEquals(1, replies.size());
        assertEquals("3", replies.get(0).code);
    }
}
