/*
 * Static helpers that send tracking events through the service log SDK's event tracker and judge
 * whether a view is visible enough to count as exposed. Each log method fills an
 * IEventTracker.MapBuilder with string values, substitutes a fallback for empty inputs, and passes
 * the built map to trackEvent.
 */
package com.netease.gl.service.base.log;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class ExposureLogHelper
{
    public static void clkLocalRemindOption(String remindName, String optionName)
    {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        // An empty or null remind name is replaced by a fallback, while optionName is stored as
        // given.
        if (TextUtils.isEmpty(remindName))
        {
            remindName = Util.d("");
        }

        builder.put(Util.d(""), remindName);
        builder.put(Util.d(""), optionName);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    public static boolean isValidInsideLogUnit(View logUnit)
    {
        if (logUnit == null)
        {
            return false;
        } else
        {
            Rect rect = new Rect();
            boolean visibleRect = logUnit.getGlobalVisibleRect(rect);
            // Needs some part of the view on screen and a measured height of at most 1.5 times the
            // visible height, using integer division: 101 px visible allows up to 151 px.
            return visibleRect && (logUnit.getMeasuredHeight() <= (rect.bottom - rect.top) * 3 / 2);
        }
    }

    public static boolean isVailLogUnit(View logUnit)
    {
        if (logUnit == null)
        {
            return false;
        } else
        {
            Rect rect = new Rect();
            // Unlike isValidInsideLogUnit, the boolean result is not checked; only the rect's
            // height counts, so a visible height of 0 rejects every positive measured height.
            logUnit.getGlobalVisibleRect(rect);
            int measuredHeight = logUnit.getMeasuredHeight();
            //单个条目高度不能超过可见高度的1.5倍
            if (measuredHeight <= 0 || measuredHeight > (rect.bottom - rect.top) * 3 / 2)
            {
                return false;
            } else
            {
                return true;
            }
        }
    }

    public static void logExpose(String pageId, String alg, String id, long timeIn, long timeOut)
    {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageId);
        // An empty or null algorithm is replaced with a fallback value.
        if (TextUtils.isEmpty(alg))
        {
            builder.put(Util.d(""), Util.d(""));
        } else
        {
            builder.put(Util.d(""), alg);
        }

        builder.put(Util.d(""), id);
        builder.put(Util.d(""), String.valueOf(timeIn));
        builder.put(Util.d(""), String.valueOf(timeOut));
        // Duration is timeOut minus timeIn, so 1000 and 3500 give "2500".
        builder.put(Util.d(""), String.valueOf(timeOut - timeIn));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }

    /**
     * Fills the same sequence of fields as logExpose, including the computed duration.
     */
    public static void logCircleExpose(String pageId, String alg, String id, long timeIn, long timeOut)
    {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), pageId);
        if (TextUtils.isEmpty(alg))
        {
            builder.put(Util.d(""), Util.d(""));
        } else
        {
            builder.put(Util.d(""), alg);
        }

        builder.put(Util.d(""), id);
        builder.put(Util.d(""), String.valueOf(timeIn));
        builder.put(Util.d(""), String.valueOf(timeOut));
        builder.put(Util.d(""), String.valueOf(timeOut - timeIn));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
