/*
 * Logs the screenshot popup flow, from the capture itself to the popup showing, follow-up actions
 * finishing, writing feedback and sharing. Each event carries the page index. The share event is
 * also registered as refer info before it is tracked.
 */
package com.netease.gl.app.log;

import com.netease.gl.app.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

public class ScreenShotLogHelper {

    /**
     * 截屏弹窗弹出
     */
    public static void exposureScreenshotPopups(String index){
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""), index);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);
    }

    /**
     * 截屏弹窗中任意后续操作完成
     */
    public static void screenshotFinish(String index){
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""), index);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);
    }

    /**
     * 截屏发生（页面名，扫码会话id）
     */
    public static void logScreenshot(String index, String sessionId){
        // The session id sits next to the page index in the same map, so both go out in a single
        // event.
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""), index);
        map.put(Util.d(""), sessionId);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);
    }

    public static void clkWriteFeedback(String index){
        Map<String,String> map=new HashMap<>();
        map.put(Util.d(""), index);
        // A second, fixed attribute goes in next to the index.
        map.put(Util.d(""),Util.d(""));
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),map);

    }

    public static void logClickShare(String referInfo){
        Map<String,String> attrs = new HashMap<>();
        attrs.put(Util.d(""),Util.d(""));
        attrs.put(Util.d(""),Util.d(""));
        attrs.put(Util.d(""),referInfo);
        // The same attrs map, whose third entry is also referInfo, goes to addReferInfo first and
        // then to trackEvent.
        Sdks.getServiceLogSdk().eventTracker().addReferInfo(referInfo, attrs);
        Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""),attrs);
    }

}
