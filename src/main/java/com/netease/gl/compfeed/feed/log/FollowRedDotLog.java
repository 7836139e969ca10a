/*
 * Sends one tracked event through the service log SDK's event tracker, built from a fragment's
 * page key and page parameter plus a value picked by a boolean. A patch redirect held in the
 * static field can take the call over first. If it does not, the method reads the page data and
 * sends the event.
 */
package com.netease.gl.compfeed.feed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class FollowRedDotLog {

    public static final String CLK_FRIENDS="clk_friends";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clkFriends(GLFragment fragment,boolean isSelectToday) {
        // If a redirect is installed and its proxy result reports the call as supported, the
        // method returns at once. The boolean is handed over as byte 1 or 0, together with the
        // declared parameter types.
        if (PatchProxy.proxy(new Object[]{fragment,(byte) (isSelectToday ? 1 : 0)}, null, changeQuickRedirect, true, 51330, new Class[]{GLFragment.class, boolean.class}, void.class).isSupported)
            return;
        IEventTracker i = Sdks.serviceLogSdk.eventTracker();
        String key = PageUtils.getPageKey(fragment);
        String param = PageUtils.getPageParam(fragment);
        // Both branches go through Util.d, and only isSelectToday decides which result is
        // attached.
        String today =isSelectToday? Util.d(""): Util.d("");
        // After the event name, the arguments go in as name then value, in three pairs: page key,
        // page parameter, then the today value.
        i.trackEventWithAttributes(Util.d(""),
                Util.d(""), key,
                Util.d(""), param,
                Util.d(""),today
        );
    }

}
