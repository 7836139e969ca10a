package com.netease.epay.sdk.passwdfreepay.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.passwdfreepay.PasswdFreePayUpgradeController;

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
 * The quota-raising page asks get_passwd_free_pay.htm for the password-free quota and, when the
 * server says it can't be raised, ends the business with FC2207.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswdFreePayUpgradeGuideActivityTest {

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
    public void aQuotaThatCannotBeRaisedEndsWithFC2207() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    path.set(request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    sent.set(params);
                    String out = SdkBase64.encode("{\"operationResp\":\"000000\",\"canIncreasePasswdFreeQuota\":false}".getBytes("utf-8"));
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
        ControllerRouter.cacheCtrl("passwdFreePayUpgrade", new PasswdFreePayUpgradeController(new JSONObject(), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult r) {
                result.set(r);
            }
        }));

        Robolectric.buildActivity(PasswdFreePayUpgradeGuideActivity.class).setup();

        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/sdk_api/v1/get_passwd_free_pay.htm", path.get());
        assertEquals("passwdFreePay", sent.get().optString("quotaType"));
        assertEquals("FC2207", result.get().code);
    }
}
