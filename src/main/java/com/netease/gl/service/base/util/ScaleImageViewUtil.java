/*
 * Checks a MIME type string. Null or empty gives false; otherwise the result is true only for an
 * exact, case-sensitive equals match with either of two strings produced by Util.d.
 */
package com.netease.gl.service.base.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class ScaleImageViewUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isScaleImageViewSupportTillingMimeType(String mimeType) {
        // If PatchProxy reports the call as supported, its Boolean result is returned unchanged.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType}, null, changeQuickRedirect, true,  92090,  new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (TextUtils.isEmpty(mimeType)) {
            return false;
        }
        if (Util.d("").equals(mimeType) || Util.d("").equals(mimeType)) {
            return true;
        }
        return false;
    }
}
