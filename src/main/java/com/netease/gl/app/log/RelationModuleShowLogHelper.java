/*
 * Exposure logs for two relation modules; each takes no arguments and sends one event with a
 * single fixed attribute through trackEventWithAttributes.
 */
package com.netease.gl.app.log;

import com.netease.gl.app.Sdks;
import com.netease.xcrash.Util;

public class RelationModuleShowLogHelper {

    public static void logSameplayShow(){
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),Util.d(""));
    }

    public static void logGameFriendShow(){
        Sdks.getServiceLogSdk().eventTracker().trackEventWithAttributes(Util.d(""),Util.d(""),Util.d(""));
    }
}
