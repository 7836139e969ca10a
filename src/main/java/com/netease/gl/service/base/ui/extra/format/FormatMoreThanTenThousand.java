/*
 * Formatter whose divisor of 10000 is also its threshold through the base isNeedFormat, so values
 * from 10000 up print as the truncated count of ten-thousands followed by a unit string from app
 * resources.
 */
package com.netease.gl.service.base.ui.extra.format;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.ContextProvider;

public class FormatMoreThanTenThousand extends UserProfileNumberFormatBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    public double getFormatValue() {
        return 10000.0d;
    }

    /**
     * The unit is read from the global context on each call and is not cached.
     */
    public String getFormatUnit() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90652, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ContextProvider.getGlobalContext().getString(R.string.ten_thousand1);
    }
}
