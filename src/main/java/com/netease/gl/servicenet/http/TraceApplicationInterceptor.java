/*
 * Records each request's URL and body length in the debug data pool under an identifier made from
 * the request tag. When the Stetho reporter is enabled, it also reports the request before
 * sending, the sent body after a response, and the failure reason on IOException before
 * rethrowing. The same request object is recorded, reported and passed to proceed.
 */
package com.netease.gl.servicenet.http;

import com.facebook.stetho.inspector.network.NetworkEventReporter;
import com.facebook.stetho.inspector.network.NetworkEventReporterImpl;
import com.facebook.stetho.inspector.network.RequestBodyHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.servicedebug.network.IDataPoolHandleImpl;
import com.netease.gl.servicedebug.network.NetworkFeedBean;
import com.netease.xcrash.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TraceApplicationInterceptor implements Interceptor {
    private static final String TAG = "TraceAppInterceptor";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken once per interceptor instance, so every request through it reports to the same
     * reporter.
     */
    private final NetworkEventReporter mEventReporter = NetworkEventReporterImpl.get();

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        ChangeQuickRedirect patch = changeQuickRedirect;
        Class[] paramTypes = {Interceptor.Chain.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{chain}, this, patch, false, 117248, paramTypes, Response.class);
        if (proxy.isSupported) {
            return (Response) proxy.result;
        }
        Request request = chain.call().request();
        // String.valueOf turns a null tag into the text "null", so all untagged requests share one
        // data-pool entry.
        String identifier = String.valueOf(request.tag());
        NetworkFeedBean networkFeedModel = IDataPoolHandleImpl.getInstance().getNetworkFeedModel(identifier);
        networkFeedModel.setCURL(request.url().toString());
        if (request.body() != null) {
            try {
                // contentLength returns -1 when the length is unknown, and that -1 is stored; the
                // int cast truncates lengths above Integer.MAX_VALUE, and an IOException leaves
                // the length unset.
                networkFeedModel.setRequestLength((int) request.body().contentLength());
            } catch (IOException ignored) {
            }
        }
        String logTag = Util.d("");
        // Stays null unless the reporter is enabled here, which the null check after proceed
        // relies on.
        RequestBodyHelper requestBodyHelper = null;
        if (this.mEventReporter.isEnabled()) {
            requestBodyHelper = new RequestBodyHelper(this.mEventReporter, identifier);
            NetworkInterceptor.OkHttpInspectorRequest inspectorRequest = new NetworkInterceptor.OkHttpInspectorRequest(identifier, request, requestBodyHelper);
            LogUtil.i(logTag, Util.d("") + identifier, false);
            this.mEventReporter.requestWillBeSent(inspectorRequest);
        }
        try {
            Response proceed = chain.proceed(request);
            // Enabled state is checked again because it may change while the request runs; the
            // body is reported only if the helper captured one.
            if (this.mEventReporter.isEnabled() && requestBodyHelper != null && requestBodyHelper.hasBody()) {
                requestBodyHelper.reportDataSent();
            }
            return proceed;
        } catch (IOException e) {
            if (this.mEventReporter.isEnabled()) {
                LogUtil.e(logTag, Util.d("") + identifier + Util.d("") + e.toString());
                this.mEventReporter.httpExchangeFailed(identifier, e.toString());
            }
            // The same exception is rethrown, so callers see the original failure.
            throw e;
        }
    }
}
