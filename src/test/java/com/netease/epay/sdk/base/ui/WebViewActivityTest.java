package com.netease.epay.sdk.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.core.EpayHelper;

import org.json.JSONObject;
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
 * The SDK's web page screen: it opens the url it is launched with in its web page, and a launch
 * with neither url nor form data shows the invalid-link message instead. A user known by token only
 * gets the page's cookie from get_cookie_by_token.htm before the page loads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {

    private WebViewActivity start(String url) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebViewActivity.launch(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensTheLaunchedUrl() {
        WebViewActivity activity = start("https://pay.example.test/bind.htm");
        WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewFragment");
        WebView webView = page.getView().findViewById(com.netease.epay.sdk.base.R.id.webView);
        assertTrue(webView.isAttachedToWindow());
        assertEquals("https://pay.example.test/bind.htm", shadowOf(webView).getLastLoadedUrl());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("error_url"));
    }

    @Test
    public void emptyLinkShowsTheInvalidLinkMessage() {
        WebViewActivity activity = start(null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("error_url"));
    }

    @Test
    public void aTokenUserGetsTheCookieBeforeThePageLoads() throws Exception {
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
                    String out = SdkBase64.encode("{\"operationResp\":\"000000\",\"detailMsg\":\"\",\"cookieType\":\"NTES_SESS\",\"cookie\":\"c1\"}".getBytes("utf-8"));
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
            EpayHelper.initUserByToken("u1", "tok1", "key1");
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            WebViewActivity.launch(host, "https://pay.example.test/bind.htm");
            WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            WebViewFragment page = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("WebViewFragment");
            WebView webView = page.getView().findViewById(com.netease.epay.sdk.base.R.id.webView);
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(webView).getLastLoadedUrl() == null && System.currentTimeMillis() < end) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("/sdk_api/v1/get_cookie_by_token.htm", sent.get().optString("path"));
            assertEquals("u1", sent.get().optString("loginId"));
            assertEquals("tok1", sent.get().optString("loginToken"));
            assertEquals("key1", sent.get().optString("loginKey"));
            assertEquals("https://pay.example.test/bind.htm", shadowOf(webView).getLastLoadedUrl());
            assertEquals("c1", BaseData.getBus().userCredentials.cookie);
        } finally {
            EpayHelper.clearData();
            SdkConfig.reSetUrl();
            server.shutdown();
        }
    }
}
