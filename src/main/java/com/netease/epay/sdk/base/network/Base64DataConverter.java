/*
 * Wraps request JSON into a signed form body and unwraps signed responses back into plain JSON
 * text. convertRequest Base64-encodes the JSON as msg and signs it with an MD5 keyed by a secret
 * derived from sessionId, or by a fixed constant when there is none. convert reverses this: it
 * Base64-decodes msg from the response envelope and checks sign when operationResp is "000000", so
 * callers receive either the decoded JSON or a substituted error JSON. getParameter separately
 * splits a query-style string into a key/value map.
 */
package com.netease.epay.sdk.base.network;

import android.text.TextUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;
import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.crypto.Base64Wrapper;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.SdkBase64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Base64DataConverter {
    private static final MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");

    public static String convert(String url, Response response) throws IOException {
        String postBody = new String(response.body().bytes(), "utf-8");
        String msg = null;
        String sign = "";
        try {
            JSONObject postBodyJson = new JSONObject(postBody);
            msg = postBodyJson.optString("msg");
            sign = postBodyJson.optString("sign");
        } catch (JSONException e) {
            ExceptionUtil.handleException(e, "EP0140_P");
            LogUtil.e("error network response:" + postBody);
        }

        // A missing or empty msg, including a body that was not JSON at all, is reported and
        // raised as an IOException rather than turned into error JSON.
        String rawResult;
        if (msg == null || msg.length() == 0) {
            Map<String, String> exceptionDetails = new HashMap<>(4);
            exceptionDetails.put("rawResult", postBody);
            ExceptionUtil.uploadSentry("EP0141_P", url, exceptionDetails);

            throw new IOException("FC0004:" + url + ":" + postBody);
        } else {
            try {
                byte[] bytes = Base64Wrapper.decode(msg);
                rawResult = new String(bytes, "utf-8");
                JSONObject msgParams = new JSONObject(rawResult);

                // The signing secret is chosen in this order: the sessionId of the request tagged
                // with an EpayNetRequest, else the sessionId inside the decoded response unless
                // the URL is device registration, else the fixed constant.
                String passCode = BaseConstants.SECRET_CODE;
                if ((response.request() != null) && (response.request().tag() != null) &&
                        (response.request().tag() instanceof EpayNetRequest) &&
                        (((EpayNetRequest) response.request().tag()).reqParams != null)) {
                    passCode = DigestUtil.getFlexibleSecret(((EpayNetRequest) response.request().tag()).reqParams.optString("sessionId"));
                } else if ((url != null) && (!url.contains("device_regist.htm"))) {
                    passCode = DigestUtil.getFlexibleSecret(msgParams.optString("sessionId"));
                }

                // Only responses with operationResp "000000" are signature-checked; a mismatch
                // replaces the whole payload with an FC0006 error JSON, while other result codes
                // pass through unchecked.
                if ("000000".equals(msgParams.optString("operationResp"))) {
                    if (!sign.equals(DigestUtil.getMd5WithSecret(msg, passCode))) {
                        rawResult = String.format("{\"operationResp\":\"%s\",\"detailMsg\":\"%s\"}", "FC0006", "服务端返回签名错误");
                    }
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0143_P");
                rawResult = String.format("{\"operationResp\":\"%s\",\"detailMsg\":\"%s\"}", "FC0004", "服务器返回数据有误");
            }
        }

        if (response.request().tag() != null) {
            LogUtil.dMax("==================Response==================", "url:" + response.request().tag() + "\n body:" + rawResult + "\n" + response.headers());
        }
        return rawResult;
    }

    private static String buildSignedBody(String url, String msg, String sign) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("sign=");
        buffer.append(sign);
        buffer.append("&msg=");
        try {
            // msg is URL-encoded because Base64 output can contain '+', '/' and '=', which form
            // decoding would otherwise alter; sign is appended as is.
            buffer.append(URLEncoder.encode(msg, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            ExceptionUtil.handleException(e, "EP0144_P");
            buffer.append("UnsupportedEncodingException");
        }
        return buffer.toString();
    }

    public static RequestBody convertRequest(String url, JSONObject postBody) throws UnsupportedEncodingException {
        String msg = SdkBase64.encode(postBody.toString().getBytes("utf-8"));
        String sessionId = postBody.optString("sessionId");
        // Example: for {"sessionId":"abc"} the body becomes "sign=" + MD5 of msg keyed by
        // getFlexibleSecret("abc") + "&msg=" + the URL-encoded Base64 of the JSON's UTF-8 bytes.
        String sign = DigestUtil.getMd5WithSecret(msg, TextUtils.isEmpty(sessionId) ? BaseConstants.SECRET_CODE : DigestUtil.getFlexibleSecret(sessionId));
        String body = buildSignedBody(url, msg, sign);
        return RequestBody.create(FORM_MEDIA_TYPE, body.getBytes("utf-8"));
    }

    /**
     * Returns null for a null or empty input; a decoding failure midway returns the map filled so
     * far.
     */
    public static Map<String, String> getParameter(String url) {
        Map<String, String> params = null;
        if (!TextUtils.isEmpty(url)) {
            params = new HashMap<>();
            try {
                // The whole string is decoded before splitting, so an encoded '&' inside a value
                // creates an extra pair. Each pair splits at its first '=', so "a=1&b=x%3Dy" gives
                // a=1 and b=x=y; pieces without '=' are dropped, and a repeated key keeps its last
                // value.
                url = URLDecoder.decode(url, "utf-8");
                String[] paramsArray = url.split("&");
                for (int i = 0; i < paramsArray.length; i++) {
                    if (paramsArray[i].indexOf("=") < 0) {
                        continue;
                    }
                    String key = paramsArray[i].substring(0, paramsArray[i].indexOf("="));
                    String value = paramsArray[i].substring(paramsArray[i].indexOf("=") + 1);
                    params.put(key, value);
                }
            } catch (Exception e) {
                ExceptionUtil.handleException(e, "EP0145_P");
            }
        }
        return params;
    }
}
