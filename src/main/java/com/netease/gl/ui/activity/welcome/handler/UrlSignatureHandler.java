/*
 * Registers a callback with NetSignatureUtils that receives the URL of a failed signature upload
 * and records a tracking event carrying that URL through the log SDK's event tracker.
 */
package com.netease.gl.ui.activity.welcome.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.network.NetSignatureUtils;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class UrlSignatureHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void registerUploadSignatureFail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 133314, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 注册url签名失败的事件埋点
        NetSignatureUtils.registerUploadSignatureFail(url -> {
            // The lambda makes its own PatchProxy check, as a static call with a null target, so a
            // patch can replace only the tracking step.
            if (PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 133315, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A new map is built for each failure and holds the single URL parameter sent with the
            // event.
            Map<String, String> trackParam = new HashMap<>();
            trackParam.put(Util.d(""), url);
            Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), trackParam);
        });
    }
}
