/*
 * Reports exposure and click events for the community welfare popup to the service log SDK's event
 * tracker. Each method first offers the call to Robust's PatchProxy. Only when no patch takes the
 * call does it put its string arguments into a map and send one tracked event.
 */
package com.netease.gl.compfeed.circle.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class GetWelfareLogHelper {

    public static final String EXPOSURE_COMMUNITY_WELFARE_POPUPS = "exposure_community_welfare_popups";
    public static final String CLK_COMMUNITY_WELFARE_POPUPS = "clk_community_welfare_popups";
    /**
     * Redirect slot that PatchProxy checks on each call. Each method passes it with its own
     * numeric id (17686 or 17687) so a patch can target that method alone.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 点击领取弹窗曝光
     */
    public static void logExposeCommunityWelfareExpose(String key, String giftId, String subId) {
        // If isSupported is true, a patch has handled the call and nothing is logged here. The
        // object and class arrays must match this method's parameters in count and order.
        if (!PatchProxy.proxy(new Object[]{key, giftId, subId}, null, changeQuickRedirect, true, 17686, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            // Each argument goes in under its own key, in parameter order.
            builder.putWithoutEmpty(Util.d(""), key);
            builder.putWithoutEmpty(Util.d(""), giftId);
            builder.putWithoutEmpty(Util.d(""), subId);
            // Sends exactly one event per call, carrying the map built just above.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * 点击领取弹窗点击
     */
    public static void logClickCommunityWelfareExpose(String key, String giftId, String subId, String enterSource) {
        if (!PatchProxy.proxy(new Object[]{key, giftId, subId, enterSource}, null, changeQuickRedirect, true, 17687, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.putWithoutEmpty(Util.d(""), key);
            builder.putWithoutEmpty(Util.d(""), giftId);
            builder.putWithoutEmpty(Util.d(""), subId);
            // The click event carries one field more than the exposure event: the entry source.
            builder.putWithoutEmpty(Util.d(""), enterSource);
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }
}
