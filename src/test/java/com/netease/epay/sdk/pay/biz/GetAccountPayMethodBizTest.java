package com.netease.epay.sdk.pay.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.base_pay.model.BindAccount;
import com.netease.epay.sdk.base_pay.model.HomeData;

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
 * The pay methods of a bindable account: the request is posted signed with the account and the
 * order, and the signed answer comes back as the account's home data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GetAccountPayMethodBizTest {

    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        SdkConfig.reSetUrl();
        BaseData.resetInitData();
        server.shutdown();
    }

    private static String formValue(String body, String key) throws Exception {
        for (String kv : body.split("&")) {
            if (kv.startsWith(key + "=")) {
                return URLDecoder.decode(kv.substring(key.length() + 1), "utf-8");
            }
        }
        return null;
    }

    @Test
    public void postsTheAccountAndReadsItsPayMethods() throws Exception {
        final AtomicReference<JSONObject> sent = new AtomicReference<>();
        final AtomicReference<String> method = new AtomicReference<>();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    method.set(request.getMethod() + " " + request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = formValue(body, "msg");
                    String sessionId = "";
                    if (msg != null) {
                        sent.set(new JSONObject(new String(SdkBase64.decode(msg), "utf-8")));
                        sessionId = sent.get().optString("sessionId");
                    }
                    String answer = "{\"operationResp\":\"000000\",\"detailMsg\":\"\","
                            + "\"cardInfos\":[{\"useable\":\"USEABLE\"}],\"payMethods\":[\"AVAILABLE_CARD\"]}";
                    String out = SdkBase64.encode(answer.getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(sessionId));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SdkConfig.setEpaySdkUrl(activity, server.url("/sdk_api/v1/").toString());

        BaseData.getBus().originOrderId = "o-1";
        BindAccount account = new BindAccount();
        account.toBindAccount = "acc-1";
        final AtomicReference<HomeData> got = new AtomicReference<>();
        new GetAccountPayMethodBiz().execute(activity, account, new NetCallback<HomeData>() {
            @Override
            public void success(FragmentActivity a, HomeData homeData) {
                got.set(homeData);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (got.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("POST /sdk_api/v1/get_simplified_pay_method.htm", method.get());
        assertEquals("acc-1", sent.get().optString("currentAccountId"));
        assertEquals("o-1", sent.get().optString("orderId"));
        HomeData homeData = got.get();
        assertEquals(1, homeData.cardInfos.size());
        assertTrue(homeData.cardInfos.get(0).isUsable());
    }
}
