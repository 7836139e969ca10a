/*
 * Rewrites a string by replacing up to three tokens: the first with a fallback text, the second
 * with another text, and the third with DeviceUtils.getAndroidID(), or with the fallback when that
 * value is empty. Null or empty input is returned unchanged.
 */
package com.netease.gl.servicenet.http;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.xcrash.Util;

public class DeviceInfoInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String process(String s) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 117151, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty also covers null, so the replace calls below never see null.
        if (TextUtils.isEmpty(s)) return s;
        String firstToken = Util.d("");
        String fallback = Util.d("");
        if (s.contains(firstToken)) s = s.replace(firstToken, fallback);
        String secondToken = Util.d("");
        if (s.contains(secondToken)) s = s.replace(secondToken, Util.d(""));
        String androidIdToken = Util.d("");
        // The device value is looked up only when the third token appears, so strings without it
        // skip that call.
        if (s.contains(androidIdToken)) {
            String aid = DeviceUtils.getAndroidID();
            s = s.replace(androidIdToken, TextUtils.isEmpty(aid) ? fallback : aid);
        }
        return s;
    }
}
