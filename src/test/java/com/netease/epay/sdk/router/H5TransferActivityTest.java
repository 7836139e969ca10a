package com.netease.epay.sdk.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.ui.WebViewActivity;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The h5 router's screen: it has the url checked by the server and opens only the url the server
 * hands back; an illegal url closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H5TransferActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<String> sentUrl = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        SdkConfig.reSetUrl();
        server.shutdown();
    }

    private void answer(final String result) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    sentUrl.set(params.optString("requestUrl"));
                    String out = SdkBase64.encode(("{\"operationResp\":\"000000\"," + result + "}").getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(params.optString("sessionId")));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        SdkConfig.setEpaySdkUrl(RuntimeEnvironment.getApplication(), server.url("/sdk_api/v1/").toString());
    }

    private H5TransferActivity start(String url) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5TransferActivity.class).putExtra("url", url);
        ActivityController<H5TransferActivity> controller = Robolectric.buildActivity(H5TransferActivity.class, intent).setup();
        long end = System.currentTimeMillis() + 10000;
        H5TransferActivity activity = controller.get();
        while (System.currentTimeMillis() < end && !activity.isFinishing()
                && shadowOf(activity).peekNextStartedActivity() == null) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void opensTheUrlTheServerReturns() throws Exception {
        answer("\"legal\":true,\"redirectUrl\":\"https://pay.example/checked.htm\"");
        H5TransferActivity activity = start("https://pay.example/raw.htm");
        assertEquals("https://pay.example/raw.htm", sentUrl.get());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://pay.example/checked.htm", next.getStringExtra("url"));
    }

    @Test
    public void anIllegalUrlClosesTheScreen() throws Exception {
        answer("\"legal\":false,\"redirectUrl\":\"https://pay.example/checked.htm\"");
        H5TransferActivity activity = start("https://pay.example/raw.htm");
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
