package com.netease.epay.sdk.wallet.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.model.AccountDetail;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.wallet.R;
import com.netease.epay.sdk.wallet.WalletController;
import com.netease.epay.sdk.wallet.WalletData;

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
 * The pay-manager screen: it fetches the account's detail
 * (main.htm for the pay account) and shows the state the server hands back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPayManagerActivityTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<String> path = new AtomicReference<>();

    @After
    public void tearDown() throws Exception {
        ControllerRouter.clearAllControllers();
        WalletData.clearData();
        SdkConfig.reSetUrl();
        server.shutdown();
    }

    @Test
    public void showsTheFetchedAccountState() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    path.set(request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    String answer = "{\"operationResp\":\"000000\",\"hasShortPwd\":true,\"maskProtectPhone\":\"138****0000\","
                            + "\"hasProtectPhone\":true,\"hasGeneralToken\":true,"
                            + "\"fingerprintPermissionDto\":{\"isCanSetFingerprintPay\":true,\"isOpenFingerprintPay\":true}}";
                    String out = SdkBase64.encode(answer.getBytes("utf-8"));
                    String sign = DigestUtil.getMd5WithSecret(out, DigestUtil.getFlexibleSecret(params.optString("sessionId")));
                    return new MockResponse().setBody(new JSONObject().put("msg", out).put("sign", sign).toString());
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500);
                }
            }
        });
        server.start();
        SdkConfig.setEpaySdkUrl(RuntimeEnvironment.getApplication(), server.url("/sdk_api/v1/").toString());
        ControllerRouter.cacheCtrl("wallet", new WalletController(new JSONObject("{\"channel\":0}"), null));
        WalletData.accountDetail = new AccountDetail();

        WalletPayManagerActivity activity = Robolectric.buildActivity(WalletPayManagerActivity.class).setup().get();
        TextView shortPwd = activity.findViewById(R.id.tv_manager_short_pwd);

        long end = System.currentTimeMillis() + 10000;
        while (!WalletData.hasShortPwd() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/sdk_api/v1/main.htm", path.get());
        assertEquals(activity.getString(R.string.epaysdk_manager_set), shortPwd.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_manager_fingerprint).getVisibility());
        assertEquals(activity.getString(R.string.epaysdk_manager_set),
                ((TextView) activity.findViewById(R.id.tv_manager_fingerprint)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_manager_protect_phone).getVisibility());
        assertEquals("138****0000", ((TextView) activity.findViewById(R.id.tv_manager_protect_phone)).getText().toString());
    }
}
