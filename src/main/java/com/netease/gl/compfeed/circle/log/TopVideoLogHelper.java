/*
 * Reports must-see analytics events by passing key-value pairs straight to
 * trackEventWithAttributes instead of building a map. Neither method catches exceptions.
 */
package com.netease.gl.compfeed.circle.log;

import android.content.Context;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.xcrash.Util;

public class TopVideoLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 点击进入 mustsee
     * */
    public static void clk_into_mustsee(Context context, boolean subGroup) {
        // The boolean is boxed as a Byte, 1 or 0, for the proxy argument array.
        if (PatchProxy.proxy(new Object[]{context, new Byte(subGroup ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17719, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Page key and page parameter are read from the context and sent as the first two
        // attributes; the flag picks one of two Util.d values.
        Pair pair = ActivityUtils.getPageKeyAndPageParam(context);
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), (String) pair.first,
                Util.d(""), (String) pair.second,
                Util.d(""), subGroup ? Util.d("") : Util.d("")
        );
    }

    public static void exposure_mustsee_card_general(String subGroup) {
        if (PatchProxy.proxy(new Object[]{subGroup}, null, changeQuickRedirect, true, 17718, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The only attribute sent is the subgroup string, exactly as the caller supplied it.
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""),
                Util.d(""), subGroup
        );
    }

}
