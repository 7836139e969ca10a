/*
 * Times each HTTP call in the OkHttp chain and reports problems to NetLogHelper when its switch is
 * on. A call that throws is reported with type 2 and the throwable detail after its URL passes
 * match, and the original throwable is then rethrown so the chain still sees the failure. A call
 * that completes too slowly is reported with type 1 and its duration in milliseconds. The response
 * is returned unchanged, and errors raised while reporting are printed and swallowed.
 */
package com.netease.gl.servicenet.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.NetLogHelper;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class TimeInterceptor implements Interceptor {
    public static final int TYPE_EXCEPTION = 2;
    public static final int TYPE_TIME_OUT = 1;
    public static ChangeQuickRedirect changeQuickRedirect;

    // Only non-empty URLs outside the excluded pattern are traced on failure.
    private boolean match(String url) {
        // When a patch is registered for this method, PatchProxy supplies the result and the body
        // below is skipped; both methods here follow this pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 105339, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (TextUtils.isEmpty(url) || url.contains(Util.decode(""))) {
            return false;
        } else {
            return true;
        }
    }

    @Override // okhttp3.Interceptor
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, 105338, new Class[]{Interceptor.Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        long star;
        Response response;
        long end;
        try {
            star = System.currentTimeMillis();
            // star and end bracket only proceed, so the duration covers the rest of the chain and
            // not the reporting work.
            response = chain.proceed(chain.request());
            end = System.currentTimeMillis();
        } catch (Throwable e1) {
            try {
                if (match(chain.request().url().toString()) && NetLogHelper.INSTANCE.isSwitchOn()) {
                    NetLogHelper.INSTANCE.traceError(chain.request().url().toString(), 2, NetLogHelper.getThrowableDetail(e1), NetLogHelper.getRequestParams(chain.request()), NetLogHelper.getNetworkType());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            throw e1;
        }
        // The comparison is strict, so exactly 3000 ms is not reported; star 1000 and end 4200
        // give 3200, which is. This path does not consult match.
        long dur = end - star;
        // Requests slower than 3 seconds are reported as timeouts.
        if (dur > 3000 && NetLogHelper.INSTANCE.isSwitchOn()) {
            try {
                NetLogHelper.INSTANCE.traceError(chain.request().url().toString(), 1, String.valueOf(dur), NetLogHelper.getRequestParams(chain.request()), NetLogHelper.getNetworkType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
