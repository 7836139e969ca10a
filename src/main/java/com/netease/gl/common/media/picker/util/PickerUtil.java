/*
 * Formats a byte count as a short size string, choosing the scale by magnitude: raw bytes below
 * 1024, then kilo-, mega- and giga-scale values rounded half-up, each followed by a string from
 * Util.d.
 */
package com.netease.gl.common.media.picker.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.math.BigDecimal;

public class PickerUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getFileSizeString(long file_size) {
        // If PatchProxy reports the call as supported through changeQuickRedirect, its result is
        // returned in place of the body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(file_size)}, null, changeQuickRedirect, true, 12880, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (file_size <= 0) {
            return Util.d("");
        } else if (file_size < 1024) {
            return file_size + Util.d("");
        } else if (file_size >= 1024 && file_size < (1 << 20)) {
            // Rounds to whole units: 1536 gives 1.5, which rounds half-up to 2.
            return ((int) new BigDecimal(file_size * 1.0 / (1 << 10)).setScale(0, BigDecimal.ROUND_HALF_UP).doubleValue()) + Util.d("");
        } else if (file_size >= (1 << 20) && file_size < (1 << 30)) {
            // One decimal place: 1,572,864 gives exactly 1.5.
            return new BigDecimal(file_size * 1.0 / (1 << 20)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + Util.d("");
        } else {
            // Two decimal places; every size from 1 << 30 up lands here, so there is no larger
            // scale.
            return new BigDecimal(file_size * 1.0 / (1 << 30)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + Util.d("");
        }
    }

}
