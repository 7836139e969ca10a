/*
 * Shared formatting for number formatters: a value at or above a threshold is divided by the
 * subclass's divisor, truncated to a whole number and followed by the subclass's unit, while
 * smaller values print as plain digits. Subclasses supply the divisor and the unit, and may
 * override isNeedFormat to use a threshold other than the divisor. The one-argument formatValue is
 * the no-separator form of the two-argument one. A per-instance DecimalFormat produces the
 * separator form.
 */
package com.netease.gl.service.base.ui.extra.format;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;

public abstract class UserProfileNumberFormatBase implements IUserProfileNumberFormat {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once per instance and reused for both scaled and unscaled values whenever useSeparator
     * is true.
     */
    private DecimalFormat mThousandSeparatorFormat = new DecimalFormat(Util.d(""));

    public abstract String getFormatUnit();

    public abstract double getFormatValue();

    public String formatValue(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 90672, new Class[]{Long.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return formatValue(value, false);
    }

    public boolean isNeedFormat(long value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 90671, new Class[]{Long.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return value >= getFormatValue();
    }

    public String formatValue(long value, boolean useSeparator) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(value), new Byte(useSeparator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90673, new Class[]{Long.TYPE, Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // isNeedFormat is dispatched virtually, so a subclass override changes which values get
        // scaled.
        if (!isNeedFormat(value)) {
            return useSeparator ? this.mThousandSeparatorFormat.format(value) : String.valueOf(value);
        }
        // The long cast truncates toward zero, so 157000 over 10000 is 15.7 and prints as 15,
        // never rounded up. A null unit is appended as nothing.
        double formatResult = ((double) value) / getFormatValue();
        String resultStr = useSeparator ? this.mThousandSeparatorFormat.format((long) formatResult) : String.valueOf((long) formatResult);
        String unit = getFormatUnit();
        StringBuilder sb = new StringBuilder();
        sb.append(resultStr);
        sb.append(unit == null ? "" : unit);
        return sb.toString();
    }
}
