package com.netease.epay.sdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.SdkBase64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The SDK's signed answers: a success answer is read only when its sign matches the session's
 * secret; a wrong sign turns it into FC0006, and an answer without msg is a FC0004 failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Base64DataConverterTest {

    private static final String SESSION = "s-1";

    private static String convert(String body) throws IOException {
        JSONObject params = new JSONObject();
        try {
            params.put("sessionId", SESSION);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Request request = new Request.Builder().url("http://localhost/sdk_api/v1/main.htm")
                .tag(new EpayNetRequest("main.htm", false, params, null)).build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        return Base64DataConverter.convert("main.htm", response);
    }

    private static String answer(String json, String secretOf) throws Exception {
        String msg = SdkBase64.encode(json.getBytes("utf-8"));
        String sign = DigestUtil.getMd5WithSecret(msg, DigestUtil.getFlexibleSecret(secretOf));
        return new JSONObject().put("msg", msg).put("sign", sign).toString();
    }

    @Test
    public void readsOnlyAnswersSignedForTheSession() throws Exception {
        String ok = "{\"operationResp\":\"000000\",\"hasShortPwd\":true}";
        assertEquals(ok, convert(answer(ok, SESSION)));

        JSONObject forged = new JSONObject(convert(answer(ok, "other-session")));
        assertEquals("FC0006", forged.getString("operationResp"));

        try {
            convert("{\"sign\":\"x\"}");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("FC0004"));
        }
    }
}
