package com.netease.epay.sdk.finger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.controller.RegisterCenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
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
 * The "finger" business as the SDK routes to it: closing asks the server and drops the account's
 * token only once the server agrees; the status query tells whether it is on for the account;
 * opening runs in the fingerprint screen, which fails on a phone without a sensor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerControllerTest {

    public static class Host extends SdkActivity {
        @Override
        protected void onCreateSdkActivity(Bundle savedInstanceState) {
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<String> path = new AtomicReference<>();
    private final AtomicReference<ControllerResult> result = new AtomicReference<>();
    private Host host;
    private SharedPreferences tokens;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Host.class).setup().get();
        tokens = host.getSharedPreferences("epay_fingerprint_tokens", Context.MODE_PRIVATE);
        tokens.edit().putString("acc-1", "sealed").commit();
        ControllerRouter.initCtrlManifest(RegisterCenter.getEpaySdkCtrlList());
    }

    @After
    public void tearDown() throws Exception {
        ControllerRouter.clearAllControllers();
        SdkConfig.reSetUrl();
        server.shutdown();
    }

    private void answer(final String code) throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    path.set(request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    String out = SdkBase64.encode(("{\"operationResp\":\"" + code + "\",\"detailMsg\":\"no\"}").getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(params.optString("sessionId")));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        SdkConfig.setEpaySdkUrl(host, server.url("/sdk_api/v1/").toString());
    }

    private void route(String json) throws Exception {
        ControllerRouter.route("finger", host, new JSONObject(json), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult r) {
                result.set(r);
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void closeDropsTheTokenOnceTheServerAgrees() throws Exception {
        answer("000000");
        route("{\"type\":2,\"accountId\":\"acc-1\"}");

        assertEquals("/sdk_api/v1/close_fingerprint_pay.htm", path.get());
        assertTrue(result.get().isSuccess);
        assertFalse(tokens.contains("acc-1"));
        assertNull(ControllerRouter.getController("finger"));
    }

    @Test
    public void refusedCloseKeepsTheToken() throws Exception {
        answer("E00001");
        route("{\"type\":2,\"accountId\":\"acc-1\",\"current\":true}");

        assertEquals("/sdk_api/v1/close_current_fingerprint_pay.htm", path.get());
        assertFalse(result.get().isSuccess);
        assertEquals("E00001", result.get().code);
        assertTrue(tokens.contains("acc-1"));
    }

    @Test
    public void queryTellsTheAccountsState() throws Exception {
        route("{\"type\":3,\"accountId\":\"acc-1\"}");

        JSONObject data = result.get().otherParams;
        assertTrue(result.get().isSuccess);
        assertTrue(data.getBoolean("isOpened"));
        assertFalse(data.getBoolean("isCanSet"));
    }

    @Test
    public void openOnAPhoneWithoutSensorFailsInTheFingerprintScreen() throws Exception {
        ControllerRouter.route("finger", host, new JSONObject("{\"type\":5}"), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult r) {
                result.set(r);
            }
        });
        android.content.Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FingerprintActivity.class.getName(), started.getComponent().getClassName());

        FingerprintActivity screen = Robolectric.buildActivity(FingerprintActivity.class, started).setup().get();
        assertFalse(result.get().isSuccess);
        assertTrue(screen.isFinishing());
    }
}
