/*
 * Signs requests of one specific HTTP method bound for matching URLs by swapping in a new URL from
 * NetSignatureUtils. intercept picks eligible requests via the method check and checkHost, then
 * gathers five named headers and the body text and passes them with the URL to the signer. A
 * non-empty result becomes the request's URL; an empty result or any exception lets the original
 * request proceed unchanged. Both methods first hand the call to PatchProxy and return its result
 * instead when a patch supports it.
 */
package com.netease.gl.servicenet.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.http.HttpUtils;
import com.netease.gl.glbase.util.network.NetSignatureUtils;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compiled once and shared by all instances; checkHost uses find(), so a match anywhere in the
     * URL is enough.
     */
    public static final Pattern SIGN_URL_PATTERN = Pattern.compile(StringDecrept.de(""));

    /**
     * True when the URL contains the fixed substring or the pattern matches somewhere in it; a
     * null or empty URL returns false before either test runs, so contains is never called on
     * null.
     */
    private boolean checkHost(String url) {
        boolean isMatch;
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] paramTypes = {String.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, this, patch, false, 117247, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (!url.contains(Util.d("")) && !SIGN_URL_PATTERN.matcher(url).find()) {
            isMatch = false;
        } else {
            isMatch = true;
        }
        return isMatch;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] paramTypes = {Interceptor.Chain.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, patch, false, 117246, paramTypes, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.request();
        try {
            String url = request.url().toString();
            String sign = null;
            // The method test runs first, so URLs of other methods are never matched against the
            // pattern.
            if (Util.d("").equals(request.method()) && checkHost(url)) {
                try {
                    String[] headerNames = {Util.d(""), Util.d(""), Util.d(""), Util.d(""), Util.d("")};
                    HashMap<String, String> headers = new HashMap<>();
                    // The bound 5 equals the array length; only non-empty header values are
                    // copied, so absent headers are missing from the map rather than mapped to
                    // null or empty.
                    for (int i = 0; i < 5; i++) {
                        String header = request.header(headerNames[i]);
                        if (!TextUtils.isEmpty(header)) {
                            headers.put(headerNames[i], header);
                        }
                    }
                    // The signer's return value is used as a whole replacement URL.
                    sign = NetSignatureUtils.getPostMethodSignatures(url, HttpUtils.bodyToString(request.body()), headers);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(sign)) {
                // Request.Builder.url throws on a malformed URL string; the outer catch then keeps
                // the unsigned request, because the assignment never happens.
                request = request.newBuilder().url(sign).build();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // proceed sits outside both try blocks, so network IOExceptions reach the caller.
        return chain.proceed(request);
    }
}
