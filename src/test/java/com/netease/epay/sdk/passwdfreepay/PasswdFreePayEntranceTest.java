package com.netease.epay.sdk.passwdfreepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.AppConfig;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.event.EpayEvent;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.ui.CommonEntranceActivity;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.controller.RegisterCenter;
import com.netease.epay.sdk.core.EpayCallBack;
import com.netease.epay.sdk.core.EpayHelper;
import com.netease.epay.sdk.core.EpayInitParams;
import com.netease.epay.sdk.passwdfreepay.ui.OpenPasswdFreePayActivity;
import com.netease.gl.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The password-free businesses that run through the entrance page: opening asks
 * open_passwd_free_pay_check_with_info.htm (a good answer shows the open page, which opens through
 * open_passwd_free_pay.htm), paying asks passwd_free_pay.htm once the quota upgrade (a stand-in)
 * declines. The server's refusals go back to the business's caller; a success shows the result page
 * when the app asks for it, and a failure with a guide shows the guide, whose retry carries it. The
 * host's own call goes through the SDK's start (register) and ends at the host's callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PasswdFreePayEntranceTest {

    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<String> path = new AtomicReference<>();
    private final List<String> sentOrders = new CopyOnWriteArrayList<>();
    private final AtomicReference<JSONObject> sent = new AtomicReference<>();
    private final AtomicReference<ControllerResult> result = new AtomicReference<>();
    /** The server's answer by endpoint; any other endpoint is refused with 069001. */
    private final Map<String, String> answers = new HashMap<>();
    private CommonEntranceActivity entrance;

    @After
    public void tearDown() throws Exception {
        ControllerRouter.clearAllControllers();
        SdkConfig.reSetUrl();
        EpayHelper.clearData();
        CoreData.lastActionTime = 0;
        server.shutdown();
    }

    private void serve() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    path.set(request.getPath());
                    String body = request.getBody().readUtf8();
                    String msg = URLDecoder.decode(body.substring(body.indexOf("&msg=") + 5), "utf-8");
                    JSONObject params = new JSONObject(new String(SdkBase64.decode(msg), "utf-8"));
                    sent.set(params);
                    sentOrders.add(path.get().substring(path.get().lastIndexOf('/') + 1) + ":" + params.optString("orderId"));
                    String answer = answers.get(path.get().substring(path.get().lastIndexOf('/') + 1));
                    String out = SdkBase64.encode((answer != null ? answer
                            : "{\"operationResp\":\"069001\",\"detailMsg\":\"refused\"}").getBytes("utf-8"));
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

    private void run(String business, String param) throws Exception {
        serve();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ControllerRouter.initCtrlManifest(RegisterCenter.getEpaySdkCtrlList());
        ControllerRouter.route(business, host, new JSONObject(param), new ControllerCallback() {
            @Override
            public void dealResult(ControllerResult r) {
                result.set(r);
            }
        });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonEntranceActivity.class.getName(), started.getComponent().getClassName());
        entrance = Robolectric.buildActivity(CommonEntranceActivity.class, started).setup().get();
    }

    private void await(AtomicReference<?> value) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (value.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void openingAfterPayAsksTheCheckWithThePayMethod() throws Exception {
        run("openPasswdFreePay", "{\"isOpenAfterPay\":true,\"payMethod\":\"quickpay\",\"quickPayId\":\"qp1\"}");
        await(result);
        assertEquals("/sdk_api/v1/open_passwd_free_pay_check_with_info.htm", path.get());
        assertEquals("quickpay", sent.get().optString("payMethod"));
        assertEquals("qp1", sent.get().optString("quickPayId"));
        assertEquals("069001", result.get().code);
    }

    @Test
    public void aGoodCheckShowsTheOpenPageWhoseFailedOpeningIsReported() throws Exception {
        answers.put("open_passwd_free_pay_check_with_info.htm", "{\"operationResp\":\"000000\",\"detailMsg\":\"\","
                + "\"passwdFreePayInfo\":{\"serviceContent\":\"Game top-up\",\"defaultPaySequenceList\":[{\"id\":\"balance\",\"name\":\"Balance\"}]},"
                + "\"payLimitInfos\":[{\"id\":\"Q100\",\"limitTips\":\"100\"},{\"id\":\"Q200\",\"limitTips\":\"200\",\"isChoose\":true}]}");
        run("openPasswdFreePay", "{}");
        final AtomicReference<Intent> page = new AtomicReference<>();
        long end = System.currentTimeMillis() + 10000;
        while (page.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            page.set(shadowOf(entrance).getNextStartedActivity());
        }
        assertEquals(OpenPasswdFreePayActivity.class.getName(), page.get().getComponent().getClassName());

        OpenPasswdFreePayActivity screen = Robolectric.buildActivity(OpenPasswdFreePayActivity.class, page.get()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Game top-up", ((TextView) screen.findViewById(R.id.tv_service_name)).getText().toString());
        screen.findViewById(R.id.btn_open).performClick();
        await(result);

        assertEquals("/sdk_api/v1/open_passwd_free_pay.htm", path.get());
        assertEquals("[\"balance\"]", sent.get().optJSONArray("defaultPaySequence").toString());
        assertEquals("Q200", sent.get().optString("quotaCode"));
        assertEquals("FC2205", result.get().code);
    }

    @Test
    public void payingAsksThePasswordFreePayment() throws Exception {
        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"047015\",\"detailMsg\":\"refused\"}");
        run("passwdFreePay", "{\"orderId\":\"o1\"}");
        await(result);
        assertEquals("/sdk_api/v1/passwd_free_pay.htm", path.get());
        assertEquals("047015", result.get().code);
    }

    private Fragment awaitFragment(FragmentActivity activity, String tag) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Fragment f = null;
        while (f == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            f = activity.getSupportFragmentManager().findFragmentByTag(tag);
        }
        assertNotNull(tag, f);
        return f;
    }

    @Test
    public void aPaidOrderShowsTheResultPageThatFinishesTheBusiness() throws Exception {
        EpayHelper.initAppConfig(new AppConfig.Builder().showFailToast(true).showPayResult(true).build());
        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"000000\",\"detailMsg\":\"\",\"orderAmount\":\"100.00\","
                + "\"usedCouponAmount\":\"8.00\",\"showPayMethodList\":[\"Balance\"],\"biometricsInfo\":{\"showOpenDialog\":true}}");
        run("passwdFreePay", "{\"orderId\":\"o1\"}");
        Fragment page = awaitFragment(entrance, "PayResultFragment");
        assertTrue(sent.get().optBoolean("showPaySuccessPage"));
        // Outside the cashier the coupon is taken off the order amount.
        assertEquals("92.00", ((TextView) page.getView().findViewById(R.id.tv_pay_discount)).getText().toString());
        assertEquals("¥100.00", ((TextView) page.getView().findViewById(R.id.tv_amount_old)).getText().toString());
        assertEquals("Balance", ((TextView) page.getView().findViewById(R.id.tv_pay_method)).getText().toString());
        assertNotNull(entrance.getSupportFragmentManager().findFragmentByTag("FingerprintEnhanceAllureFragment"));

        page.getView().findViewById(R.id.tv_finish).performClick();
        await(result);
        assertEquals("000000", result.get().code);
        assertEquals(1, result.get().otherParams.optInt("isPasswdFreePay"));
    }

    @Test
    public void aFailureWithAGuideShowsItAndItsRetryCarriesTheGuide() throws Exception {
        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"130001\",\"detailMsg\":\"failed\",\"payFailGuide\":\"Y\","
                + "\"payFailGuideInfo\":{\"orderAmount\":\"10.00\",\"confirmButtonMsg\":\"Pay with balance\","
                + "\"couponInfo\":{\"couponType\":\"VOUCHER\",\"couponAmount\":\"3.00\"},"
                + "\"payFailReason\":[{\"payMethodDesc\":\"Card\",\"reason\":\"Limit reached\"}],"
                + "\"recommendPayMethod\":[{\"payMethod\":\"walletWithdrawPay\",\"payMethodDesc\":\"Balance\",\"payAmount\":\"7.00\",\"walletBalanceAction\":\"use\"}]}}");
        run("passwdFreePay", "{\"orderId\":\"o1\"}");
        Fragment guide = awaitFragment(entrance, "PasswdFreePayFailedGuideDialogFragment");
        assertEquals("7.00", ((TextView) guide.getView().findViewById(R.id.tv_order_amount)).getText().toString());
        assertEquals("原价¥10.00，已减3.00", ((TextView) guide.getView().findViewById(R.id.tv_discount_info)).getText().toString());
        TextView retry = guide.getView().findViewById(R.id.btn_done);
        assertEquals("Pay with balance", retry.getText().toString());

        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"047015\",\"detailMsg\":\"refused\"}");
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(entrance).getNextStartedActivity();
        assertEquals(CommonEntranceActivity.class.getName(), again.getComponent().getClassName());
        Robolectric.buildActivity(CommonEntranceActivity.class, again).setup();
        await(result);
        JSONObject retried = sent.get().optJSONObject("retryPayMethodInfo");
        assertTrue(retried.optBoolean("failRetry"));
        assertEquals("7.00", retried.optString("merchantWalletPayAmount"));
        assertEquals("use", retried.optString("walletBalanceAction"));
        assertEquals("047015", result.get().code);
    }

    @Test
    public void aMerchantWalletOrderPaysItsSubOrder() throws Exception {
        EpayHelper.initParams(new EpayInitParams(null, "{\"orderId\":\"o1\",\"merchantWalletPayStrategy\":{}}", "sign"));
        answers.put("add_merchantWallet_sub_order.htm", "{\"operationResp\":\"000000\",\"detailMsg\":\"\",\"merchantWalletSubOrderId\":\"sub1\"}");
        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"047015\",\"detailMsg\":\"refused\"}");
        run("passwdFreePay", "{\"orderId\":\"o1\"}");
        await(result);
        assertEquals(Arrays.asList("add_merchantWallet_sub_order.htm:o1", "passwd_free_pay.htm:sub1"), sentOrders);
        assertEquals("047015", result.get().code);
    }

    @Test
    public void theHostsPasswordFreePayReachesTheServerAndEndsAtItsCallback() throws Exception {
        answers.put("passwd_free_pay.htm", "{\"operationResp\":\"047015\",\"detailMsg\":\"refused\"}");
        serve();
        EpayHelper.initUserByToken("u1", "t1", "k1");
        EpayHelper.initPlatform("sign", "1", "p1");
        EpayHelper.initSession("p1", "123");
        final AtomicReference<EpayEvent> ended = new AtomicReference<>();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new EpayHelper(new EpayCallBack() {
            @Override
            public void result(EpayEvent event) {
                ended.set(event);
            }
        }).passwdFreePay(host, "o1");
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CommonEntranceActivity.class.getName(), started.getComponent().getClassName());
        Robolectric.buildActivity(CommonEntranceActivity.class, started).setup();
        await(ended);
        assertEquals(Arrays.asList("passwd_free_pay.htm:o1"), sentOrders);
        assertEquals("047015", ended.get().code);
        assertTrue(!ended.get().isSucc);
    }
}
