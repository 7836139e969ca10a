package com.netease.epay.sdk.h5c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.controller.RegisterCenter;
import com.netease.epay.sdk.h5c.ui.H5CWebViewActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The h5c business: its web screen opens the business url with the scene added, and closing the
 * last page without a result from the page ends the business as the user's quit (FC0000). A url that
 * asks for its real url (requestReplaceInitUrl) is exchanged through redirect_cashier.htm first.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5CControllerTest {

    @After
    public void tearDown() {
        ControllerRouter.clearAllControllers();
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private H5CWebViewActivity open(String h5cUrl, AtomicReference<ControllerResult> result) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ControllerRouter.initCtrlManifest(RegisterCenter.getEpaySdkCtrlList());
        ControllerRouter.route("h5c", host,
                new JSONObject().put("h5cUrl", h5cUrl).put("h5cScene", "bind"),
                new ControllerCallback() {
                    @Override
                    public void dealResult(ControllerResult r) {
                        result.set(r);
                    }
                });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(H5CWebViewActivity.class.getName(), started.getComponent().getClassName());
        H5CWebViewActivity screen = Robolectric.buildActivity(H5CWebViewActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void opensTheBusinessPageAndClosingQuits() throws Exception {
        final AtomicReference<ControllerResult> result = new AtomicReference<>();
        H5CWebViewActivity screen = open("https://pay.example.test/h5c/index.html?a=1", result);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("H5CWebViewFragment");
        WebView webView = findWebView(page.getView());
        Uri loaded = Uri.parse(shadowOf(webView).getLastLoadedUrl());
        assertEquals("/h5c/index.html", loaded.getPath());
        assertEquals("1", loaded.getQueryParameter("a"));
        assertEquals("bind", loaded.getQueryParameter("h5cScene"));
        assertNull(result.get());

        screen.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("FC0000", result.get().code);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aUrlAskingForItsRealUrlLoadsTheServersRedirect() throws Exception {
        final AtomicReference<JSONObject> sent = new AtomicReference<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    params.put("path", request.getPath());
                    sent.set(params);
                    String out = SdkBase64.encode("{\"operationResp\":\"000000\",\"detailMsg\":\"\",\"redirectUrl\":\"https://pay.example.test/h5c/real.html\"}".getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(params.optString("sessionId")));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        SdkConfig.setEpaySdkUrl(RuntimeEnvironment.getApplication(), server.url("/sdk_api/v1/").toString());
        try {
            H5CWebViewActivity screen = open("https://pay.example.test/h5c/index.html?requestReplaceInitUrl=1", new AtomicReference<ControllerResult>());
            WebView webView = findWebView(screen.getSupportFragmentManager().findFragmentByTag("H5CWebViewFragment").getView());
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("/sdk_api/v1/redirect_cashier.htm", sent.get().optString("path"));
            assertTrue(sent.get().optString("queryUrl").startsWith("https://pay.example.test/h5c/index.html?requestReplaceInitUrl=1"));
            assertEquals("bind", sent.get().optString("h5cScene"));
            assertEquals("https://pay.example.test/h5c/real.html", shadowOf(webView).getLastLoadedUrl());
        } finally {
            SdkConfig.reSetUrl();
            server.shutdown();
        }
    }
}
