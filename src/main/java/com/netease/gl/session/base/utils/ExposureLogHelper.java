/*
 * Static helpers for exposure and click logging. The log methods turn their arguments into strings
 * in an IEventTracker.MapBuilder and send one event through the event tracker of
 * ImSdks.serviceLogSdk. The two View checks use the on-screen rectangle to decide whether a view
 * is visible enough to count. Neither check keeps state; both read only the view's current layout.
 */
package com.netease.gl.session.base.utils;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class ExposureLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clkLocalRemindOption(String type, String content) {
        // A null or empty type falls back to a decoded default, while content is passed as given
        // with no fallback.
        if (PatchProxy.proxy(new Object[]{type, content}, null, changeQuickRedirect, true, 111762, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.decode(""), TextUtils.isEmpty(type) ? Util.decode("") : type);
        builder.put(Util.decode(""), content);
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), builder.build());
    }

    public static void logCircleExpose(String pageName, String name, String extend, long timestampStart, long timestampEnd) {
        if (PatchProxy.proxy(new Object[]{pageName, name, extend, new Long(timestampStart), new Long(timestampEnd)}, null, changeQuickRedirect, true, 111761, new Class[]{String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.decode(""), pageName);
        builder.put(Util.decode(""), TextUtils.isEmpty(name) ? Util.decode("") : name);
        builder.put(Util.decode(""), extend);
        builder.put(Util.decode(""), String.valueOf(timestampStart));
        builder.put(Util.decode(""), String.valueOf(timestampEnd));
        // The duration is derived here rather than passed in: start 1000 and end 3500 give "2500",
        // and an end earlier than the start gives a negative value.
        builder.put(Util.decode(""), String.valueOf(timestampEnd - timestampStart));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), builder.build());
    }

    public static boolean isValidInsideLogUnit(View logUnitView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logUnitView}, null, changeQuickRedirect, true, 111758, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (logUnitView == null) {
            return false;
        } else {
            Rect rect = new Rect();
            // Valid when visible and at least two thirds of its height is on screen.
            if (logUnitView.getGlobalVisibleRect(rect) && logUnitView.getMeasuredHeight() <= ((rect.bottom - rect.top) * 3) / 2) {
                return true;
            }
            return false;
        }
    }

    public static boolean isVailLogUnit(View logUnitView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{logUnitView}, null, changeQuickRedirect, true, 111760, new Class[]{View.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (logUnitView == null) {
            return false;
        } else {
            Rect rect = new Rect();
            // The return value of getGlobalVisibleRect is not used, so unlike isValidInsideLogUnit
            // this check rests only on the rectangle's height.
            logUnitView.getGlobalVisibleRect(rect);
            int myHeight = logUnitView.getMeasuredHeight();
            // A zero or negative measured height is rejected outright, as for a view not yet
            // measured; otherwise the same two-thirds rule as isValidInsideLogUnit applies.
            if (myHeight <= 0 || myHeight > ((rect.bottom - rect.top) * 3) / 2) {
                return false;
            }
            return true;
        }
    }

    public static void logExpose(String pageName, String name, String extend, long timestampStart, long timestampEnd) {
        if (PatchProxy.proxy(new Object[]{pageName, name, extend, new Long(timestampStart), new Long(timestampEnd)}, null, changeQuickRedirect, true, 111759, new Class[]{String.class, String.class, String.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // Builds the same six fields in the same order as logCircleExpose, again replacing a null
        // or empty name with a default.
        builder.put(Util.decode(""), pageName);
        builder.put(Util.decode(""), TextUtils.isEmpty(name) ? Util.decode("") : name);
        builder.put(Util.decode(""), extend);
        builder.put(Util.decode(""), String.valueOf(timestampStart));
        builder.put(Util.decode(""), String.valueOf(timestampEnd));
        builder.put(Util.decode(""), String.valueOf(timestampEnd - timestampStart));
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), builder.build());
    }
}
