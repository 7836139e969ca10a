/*
 * Sends one tracking event through the log SDK's event tracker. Its string attributes are the
 * template id, the group id, the static visitLocation and the source page.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemedia.component.Sdks;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 *  日志上报
 */

public class VideoTemplateLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String KEY_CLK_TEMPLATE_CHOOSE_MATERIAL_NEXT = "clk_template_choose_material_next";

    public static final String LOCATION_FEED_POST = "0";

    public static final String LOCATION_VIDEO_STREAM = "1";

    /**
     * Static and mutable, so whatever any caller last stored is sent with every later event; -9999
     * is sent until something assigns it.
     */
    public static String visitLocation = "-9999";

    public static void clkTemplateChooseMaterialNext(String templateId,
        String groupId, String fromPage) {
        if (PatchProxy.proxy(new Object[]{templateId, groupId, fromPage}, null, changeQuickRedirect, true, 116426, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A fresh map is built per call, so attributes from earlier events never carry over. Null
        // arguments are stored as given, since HashMap accepts null values.
        Map<String, String> maps = new HashMap<>();
        maps.put(Util.d(""), templateId);
        maps.put(Util.d(""), groupId);
        maps.put(Util.d(""), visitLocation);
        maps.put(Util.d(""), fromPage);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), maps);
    }
}
