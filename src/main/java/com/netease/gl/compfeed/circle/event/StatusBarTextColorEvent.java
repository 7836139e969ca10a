/*
 * Event object holding a light-style status bar text flag. It also keeps one static, process-wide
 * copy of the last stored flag: updateValue writes it and isSame compares against it. Both static
 * methods let PatchProxy answer first.
 */
package com.netease.gl.compfeed.circle.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class StatusBarTextColorEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the first updateValue call, so before that isSame returns false for either input.
     */
    private static Boolean lastValue = null;
    public boolean showLightStyle;

    public StatusBarTextColorEvent(boolean showLightStyle) {
        this.showLightStyle = showLightStyle;
    }

    public static boolean isSame(boolean value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16342, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Boolean last = lastValue;
        return last != null && value == last.booleanValue();
    }

    public static void updateValue(boolean value) {
        // Stores the value only when no patch handled the call.
        if (!PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 16343, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            lastValue = Boolean.valueOf(value);
        }
    }
}
