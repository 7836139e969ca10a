package com.netease.epay.sdk.base_pay.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.SdkBase64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The chosen-pay-method event: posted to data_collect.htm with the method, its card and whether
 * the pay went without verification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackEventBizTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SdkConfig.reSetUrl();
        server.shutdown();
    }

    @Test
    public void postsTheChosenMethod() throws Exception {
        final AtomicReference<String> path = new AtomicReference<>();
        final AtomicReference<JSONObject> sent = new AtomicReference<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    sent.set(new JSONObject(new String(SdkBase64.decode(msg), "utf-8")));
                    path.set(request.getPath());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SdkConfig.setEpaySdkUrl(activity, server.url("/sdk_api/v1/").toString());

        new TrackEventBiz().execute(activity, "quickpay", "b-1", "q-1", TrackEventBiz.VERIFYNAME_FREEVERIFY);
        long end = System.currentTimeMillis() + 10000;
        while (path.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/sdk_api/v1/data_collect.htm", path.get());
        assertEquals("SELECT_PAYMETHOD", sent.get().getString("event"));
        Object monitor = sent.get().get("monitorData");
        JSONObject data = monitor instanceof JSONObject ? (JSONObject) monitor : new JSONObject(monitor.toString());
        assertEquals("quickpay", data.getString("payMethod"));
        assertEquals("b-1", data.getString("bankId"));
        assertEquals("q-1", data.getString("quickPayId"));
        assertEquals("Y", data.getString("isFreeVerify"));
        assertFalse(data.has("verifyItems"));
    }
}
