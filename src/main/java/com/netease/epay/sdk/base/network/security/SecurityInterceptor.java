/*
 * Encrypts selected requests and decrypts the matching responses. intercept only handles requests
 * tagged with an EpayNetRequest, and shouldSecure decides using the enabled flag, the failure
 * count, the URL list and the excluded-URL set. securityProceed wraps the body through
 * SecurityRequestInfo and unwraps the reply through SecurityResponseInfo. A URL that fails in the
 * channel is added to excludedUrls so later calls to it go plain. Too many exclusions or any
 * SecurityException switch the whole instance off through reset, which also writes the marker
 * SecurityChannelUtil checks. State is kept in concurrent collections and atomics.
 */
package com.netease.epay.sdk.base.network.security;

import android.app.Application;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import com.netease.epay.sdk.base.core.SdkConfig;
import com.netease.epay.sdk.base.network.EpayNetRequest;
import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.base.util.SdkGson;
import com.netease.epay.sdk.base.util.SharedPreferencesUtil;
import com.netease.epay.sdk.security.channel.SecurityChannel;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class SecurityInterceptor implements Interceptor {

    private final Application application;

    public static final String PROP_SECURITY_LIST = "security";
    public static final String PROP_USE_SECURITY = "useSecurity";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    public static final String SECURITY_HEADER_KEY = "X-Epay-Security";
    /**
     * The version string with its "android" prefix removed; it goes into the header value and
     * begins the stored reset marker.
     */
    public static final String SDK_VERSION = "android7.12.28".replace("android", "");
    /**
     * The response must carry exactly this header value for its body to be treated as encrypted;
     * any other value leaves it plain.
     */
    public static final String SECURITY_HEADER_VAL = "v2/" + SDK_VERSION + "/3";

    private final List<String> securityList = new CopyOnWriteArrayList<>();
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Counts SecurityExceptions; a single failure makes the next shouldSecure call reset and
     * disable the channel.
     */
    private final AtomicInteger failCount;
    /**
     * Seeded with the config query endpoint, so that request is never encrypted.
     */
    private final Set<String> excludedUrls;

    public SecurityInterceptor(Application application) {
        this.application = application;
        // Test URLs pass 0 and release URLs pass 1 to the channel init.
        int releaseFlag = SdkConfig.isTestUrl() ? 0 : 1;
        SecurityChannel.init(SDK_VERSION, releaseFlag);
        excludedUrls = new CopyOnWriteArraySet<>();
        excludedUrls.add("query_config.data");
        failCount = new AtomicInteger(0);
    }

    /**
     * A new timestamp, nonce and symmetric key are made on every call, and the same nonce and
     * session id are needed again to verify and decrypt the reply.
     */
    private Response securityProceed(Request request, EpayNetRequest netRequest, Chain chain) throws IOException {
        String url = netRequest.url;
        JSONObject reqObj = netRequest.reqParams;
        String sessionId = null;
        try {
            if (reqObj != null) {
                sessionId = reqObj.optString("sessionId");
            }

            long timestamp = SecurityChannel.getT();
            String nonce = SecurityChannel.getN();
            byte[] symmetricKey = SecurityChannel.genSymmetricEncryptKey();
            Pair<Request, String> requestInfoPair = SecurityRequestInfo.securityRequest(request, sessionId, nonce, timestamp, symmetricKey);
            // A body that cannot be wrapped (no body or no form fields) excludes the URL, and the
            // original request is sent unchanged.
            if (requestInfoPair == null || requestInfoPair.first == null) {
                excludedUrls.add(url);
                return chain.proceed(request);
            }

            Response response = chain.proceed(requestInfoPair.first);

            ResponseBody body = response.body();
            if (body == null) {
                excludedUrls.add(url);
                return response;
            }
            // body.string() consumes the stream, so the paths after this must rebuild the response
            // through buildResponse.
            String responseStr = body.string();
            if (SECURITY_HEADER_VAL.equals(response.header(SECURITY_HEADER_KEY))) {
                SecurityResponseInfo responseInfo = SdkGson.toObject(responseStr, SecurityResponseInfo.class);
                if (responseInfo == null) {
                    ExceptionUtil.uploadSentry("EP0137_P", "安全隧道数据为空(null)");
                    excludedUrls.add(url);
                    throw new SecurityChannelException("FC0011", "sce empty response");
                }
                // Both a signature mismatch and a non-success code exclude the URL and raise an
                // error to the caller instead of returning data.
                if (!responseInfo.isOk(sessionId, nonce)) {
                    ExceptionUtil.uploadSentry("EP0138_P", "安全隧道验签不过");
                    excludedUrls.add(url);
                    throw new SecurityChannelException("FC0011", String.format("sce verify failed(%s)", responseInfo.getCode()));
                }
                String originString = responseInfo.toOriginString(sessionId, nonce, symmetricKey);
                return buildResponse(response, body, originString);
            } else {
                // A body shaped like the channel envelope but without the header is still returned
                // unchanged, while the URL is dropped from the channel for later calls.
                if (isSecurityResponse(responseStr)) {
                    excludedUrls.add(url);
                }
                return buildResponse(response, body, responseStr);
            }
        } catch (SecurityException e) {
            ExceptionUtil.handleException(e, "EP0139");
            excludedUrls.add(url);
            failCount.incrementAndGet();
            throw new SecurityChannelException("FC0011", e.getMessage());
        }
    }

    /**
     * Keeps the original status and headers and swaps only the body, reusing the original content
     * type.
     */
    private Response buildResponse(Response original, ResponseBody body, String bodyStr) {
        return original.newBuilder()
                .body(ResponseBody.create(body.contentType(), bodyStr))
                .build();
    }

    /**
     * Null or empty input gives null. NO_WRAP keeps the output on one line, so it fits a form
     * value and compares exactly with the server's signature string.
     */
    static String encodeBase64(byte[] bytes) {
        return bytes == null || bytes.length == 0 ? null : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    static byte[] decodeBase64(String string) {
        return TextUtils.isEmpty(string) ? null : Base64.decode(string, Base64.NO_WRAP);
    }

    /**
     * Affects only this instance, but the stored marker makes SecurityChannelUtil return no config
     * for this SDK version on later builds.
     */
    private void reset() {
        securityList.clear();
        enabled.set(false);
        SharedPreferencesUtil.writeString(application, "epaysdk_security_channel", SDK_VERSION + ":" + System.currentTimeMillis());
    }


    /**
     * Any parse error, such as a missing useSecurity key, falls back to reset, which disables the
     * channel and writes the marker.
     */
    private void applyConfig(@NonNull JsonObject securityConfig) {
        try {
            Type securityList = new TypeToken<ArrayList<String>>() {
            }.getType();
            setSecurityList(SdkGson.getGson().fromJson(securityConfig.get(PROP_SECURITY_LIST), securityList));
            enabled.set(securityConfig.getAsJsonPrimitive(PROP_USE_SECURITY).getAsBoolean());
        } catch (Exception e) {
            reset();
        }
    }

    private boolean shouldSecure(EpayNetRequest epayRequest) {
        if (!enabled.get()) {
            return false;
        }
        if (failCount.intValue() >= 1) {
            reset();
            return false;
        }
        String url = epayRequest.url;
        if (securityList.isEmpty() || excludedUrls.contains(url)) {
            return false;
        }
        // Runs after the current URL's own exclusion check. Because of the seed entry, one more
        // excluded URL makes the size 2 and turns the channel off: {query_config.data, some pay
        // URL} has size 2 > 1, so reset runs.
        if (excludedUrls.size() > 1) {
            reset();
            return false;
        }

        // "*" enables every URL that is not excluded; otherwise only exact URL matches qualify.
        return securityList.contains("*") || securityList.contains(url);
    }

    /**
     * Only the presence of the "c" and "t" keys is checked; a null parse result gives false.
     */
    private boolean isSecurityResponse(String responseText) {
        JsonObject root = SdkGson.parse(responseText);
        return root != null && root.has("c") && root.has("t");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request nativeRequest = chain.request();
        // Requests without an EpayNetRequest tag skip all channel logic.
        if (!(nativeRequest.tag() instanceof EpayNetRequest)) {
            return chain.proceed(nativeRequest);
        }

        EpayNetRequest epayRequest = (EpayNetRequest) nativeRequest.tag();
        return shouldSecure(epayRequest)
                ? securityProceed(nativeRequest, epayRequest, chain)
                : chain.proceed(nativeRequest);
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    /**
     * A null list is ignored and the current entries are kept.
     */
    public void setSecurityList(List<String> securityList) {
        if (securityList != null) {
            this.securityList.clear();
            this.securityList.addAll(securityList);
        }
    }

    public void updateByConfig(@Nullable JsonObject securityConfig) {
        if (securityConfig == null) {
            reset();
        } else {
            applyConfig(securityConfig);
        }
    }
}
