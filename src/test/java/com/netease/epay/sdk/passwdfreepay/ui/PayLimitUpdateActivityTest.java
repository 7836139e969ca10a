package com.netease.epay.sdk.passwdfreepay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.SetPasswdFreePayLimitController;
import com.netease.epay.sdk.passwdfreepay.model.PayLimitInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Changing the limit of a signed password-free pay: the pick is saved through
 * update_passwd_free_pay.htm and the server's success reaches the caller of
 * "setPasswdFreePayLimit".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayLimitUpdateActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<JSONObject> sent = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        ControllerRouter.clearAllControllers();
        SdkConfig.reSetUrl();
        server.shutdown();
    }

    @Test
    public void aPickIsSavedAndReportedToTheCaller() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    path.set(request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    sent.set(params);
                    String out = SdkBase64.encode("{\"operationResp\":\"000000\"}".getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(params.optString("sessionId")));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        SdkConfig.setEpaySdkUrl(RuntimeEnvironment.getApplication(), server.url("/sdk_api/v1/").toString());
        final AtomicReference<ControllerResult> result = new AtomicReference<>();
        ControllerRouter.cacheCtrl("setPasswdFreePayLimit", new SetPasswdFreePayLimitController(
                new JSONObject("{\"passwdFreePayId\":\"pfp1\"}"), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult r) {
                result.set(r);
            }
        }));
        PayLimitInfo low = new PayLimitInfo();
        low.id = "Q200";
        low.limitTips = "200";
        ArrayList<PayLimitInfo> limits = new ArrayList<>();
        limits.add(low);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayLimitUpdateActivity.class)
                .putExtra("extra_key_passwd_free_pay_id", "pfp1")
                .putExtra("key_pay_limit_info_list", limits)
                .putExtra("extra_key_pay_limit_default", "Q200");
        PayLimitUpdateActivity activity = Robolectric.buildActivity(PayLimitUpdateActivity.class, intent).setup().get();

        activity.onPayLimitChanged(low);
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/sdk_api/v1/update_passwd_free_pay.htm", path.get());
        assertEquals("pfp1", sent.get().optString("passwdFreePayId"));
        assertEquals("QUOTA", sent.get().optString("updateType"));
        assertEquals("Q200", sent.get().optString("quotaCode"));
        assertEquals("000000", result.get().code);
    }
}
