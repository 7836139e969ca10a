package com.netease.loginapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.Looper;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.loginapi.privacy.PrivacyLevel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.ToIntFunction;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The login calls as the app's URSImp makes them: URSdk.attach/customize(product) and the call. The SDK
 * starts against a local server; the key-file SDK's stand-in refuses, so each call answers an error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class URSdkLoginCallsTest {

    private static final String PRODUCT = "test-product";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void startTheSdk() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":\"201\",\"message\":\"ok\"}"));
        server.start();
        NELoginAPIFactory.createAPI(RuntimeEnvironment.getApplication(), true, new NEConfig.NEConfigBuilder()
                .product(PRODUCT).accessId("access").setAppSign("sign").setUrsServerPublicDatPath("server_pub.dat")
                .setUrsClientPrivateDatPath("client_pri.dat").setPrivacyLevel(PrivacyLevel.LOOSE)
                .setHost(server.url("/").toString()).build());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Makes the call and waits for its callback: {api, "success"} or {api, code, message}. */
    private Object[] answerOf(URSAPI expected, ToIntFunction<URSAPIs> call) throws Exception {
        final AtomicReference<Object[]> answer = new AtomicReference<>();
        int code = call.applyAsInt(URSdk.attach(PRODUCT, new URSAPICallback() {
            @Override
            public void onSuccess(URSAPI ursapi, Object response, Object tag) {
                answer.set(new Object[]{ursapi, "success"});
            }

            @Override
            public void onError(URSAPI ursapi, int errorType, int code, int subCode, String message, Object error, Object tag) {
                answer.set(new Object[]{ursapi, code, message});
            }
        }));
        long end = System.currentTimeMillis() + 10_000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("the callback was never answered", answer.get());
        assertEquals(expected.code, code);
        assertEquals(expected, answer.get()[0]);
        return answer.get();
    }

    @Test
    public void aTokenCheckWithoutKeysAnswersAnError() throws Exception {
        assertNotEquals("success", answerOf(URSAPI.CHECK_MOBILE_TOKEN,
                apis -> apis.requestCheckToken(LoginOptions.AccountType.MOBILE, "a-token"))[1]);
    }

    @Test
    public void anAccountLoginWithoutKeysAnswersAnError() throws Exception {
        assertNotEquals("success", answerOf(URSAPI.LOGIN,
                apis -> apis.requestURSLogin("someone@example.com", "secret", new LoginOptions(),
                        URSCaptchaConfiguration.createCaptchaConfigurationBuilder(null, null)))[1]);
    }

    @Test
    public void aPhoneSmsCodeRequestWithoutKeysAnswersAnError() throws Exception {
        assertNotEquals("success", answerOf(URSAPI.AQUIRE_SMS_CODE,
                apis -> apis.aquireSmsCode(1, "13800000000",
                        URSCaptchaConfiguration.createCaptchaConfigurationBuilder(null, null)))[1]);
    }
}
