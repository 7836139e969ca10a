/*
 * Wraps a JS bridge callback for one handler call. Each response is first forwarded to the
 * original callback, then recorded as a tracking event with the handler name, the request data and
 * the response. After that, a BridgeCallbackFinishEvent keyed by this wrapper's identity hash is
 * posted. onFinished posts that same event without sending a response. A feedback type, changeable
 * only to non-empty values, is what isRefresh checks.
 */
package com.netease.gl.serviceh5.js;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.bridge.BridgeCallbackFinishEvent;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

public class GlCallBackFunctionWrapper implements CallBackFunction {

    public static final String FEEDBACK_TYPE_REFRESH = "refresh";
    public static final String FEEDBACK_TYPE_DATA = "data";

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The default comes from Util.d; setFeedbackType keeps it when it is given null or an empty
     * string.
     */
    public String feedbackType = Util.d("");
    public final CallBackFunction function;
    private final String data;
    private final String handelName;


    public GlCallBackFunctionWrapper(String handelName, String data, CallBackFunction function) {
        this.function = function;
        this.handelName = handelName;
        this.data = data;
    }

    @Override
    public void onCallBack(String data) {
        // When the Robust patch proxy supports this call, the body is skipped entirely, including
        // tracking and the finish event.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 111426,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // The page receives the response before tracking runs; this.data is the original request,
        // while data is the response.
        function.onCallBack(data);
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d("") + handelName, Util.d(""), this.data, Util.d(""), data);
        // Subscribers match on hashCode to tell which wrapper finished; onFinished posts the same
        // id, so either path signals completion.
        EventbusUtil.post(new BridgeCallbackFinishEvent(this.hashCode()));
    }

    public void onFinished() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111427,
                new Class[0], void.class).isSupported) {
            return;
        }
        EventbusUtil.post(new BridgeCallbackFinishEvent(this.hashCode()));
    }

    public void setFeedbackType(String feedbackType) {
        if (PatchProxy.proxy(new Object[]{feedbackType}, this, changeQuickRedirect, false, 111424,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // A null or empty value is ignored, leaving the previous type in place.
        if (!TextUtils.isEmpty(feedbackType)) {
            this.feedbackType = feedbackType;
        }
    }

    public boolean isRefresh() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 111425,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The comparison is case-sensitive, against a fixed string obtained from Util.d.
        return TextUtils.equals(Util.d(""), feedbackType);
    }
}
