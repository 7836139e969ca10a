/*
 * Acts as an OkHttp interceptor that lets the request proceed down the chain. For requests that
 * GlideProcessHelper.ifListenProcess accepts, it then swaps the response body for an
 * OkHttpProgressResponseBody that reports to a new ProgressDispatcher. Any exception thrown while
 * wrapping is logged as a warning and the unwrapped response is returned, so progress tracking
 * does not fail the load.
 */
package com.netease.gl.libmediabase.glide.process;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.libmediabase.helper.GlideProcessHelper;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProcessInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 79500,
                new Class[]{Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        Request request = chain.request();
        Response response = chain.proceed(request);
        // Only the wrapping step is guarded; an IOException from proceed above still propagates to
        // the caller.
        try {
            if (GlideProcessHelper.ifListenProcess(request)) {
                return response.newBuilder()
                        .body(new OkHttpProgressResponseBody(request.url(), response.body(), new ProgressDispatcher()))
                        .build();
            }
        } catch (Exception e) {
            IOException exception = new IOException(Util.d(""), e);
            Log.w(Util.d(""), exception);
        }
        return response;
    }
}
