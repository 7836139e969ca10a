package com.netease.gl.compfeed.circle.log;

import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

/**
 * Logs of the circle's sign-in reminder: whether its switch is on when the reminder is checked.
 */
public class CircleLog {

    public static void logRemindSwitch(boolean on) {
        IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
        builder.put(Util.d(""), on ? Util.d("") : Util.d(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
    }
}
