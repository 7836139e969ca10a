/*
 * Sends red-packet analytics events to the event tracker of the service log SDK. Each tracking
 * method builds a LogMap of alternating key and value strings and passes it to trackEvent under a
 * fixed event name. getPageTypeFromStatus turns the red-packet status into a page-type label for
 * those maps. Some null string arguments are swapped for a constant default first. Every static
 * method here offers the call to the Robust patch redirect first and runs its own body only when
 * no patch handles it.
 */
package com.netease.gl.compfeed.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus;
import com.netease.gl.servicelog.constant.LogMap;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class RedPacketLogHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The flags are tested in this order: ok, opened, none left, out of date. The first true flag
     * decides the label, so a status reporting both ok and opened gets the ok label.
     */
    public static String getPageTypeFromStatus(RedPacketStatus redPacketStatus) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{redPacketStatus}, (Object) null, changeQuickRedirect, true, 63273, new Class[]{RedPacketStatus.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (redPacketStatus != null) {
            if (redPacketStatus.isOk()) {
                return Util.d("");
            }
            if (redPacketStatus.isOpened()) {
                return Util.d("");
            }
            if (redPacketStatus.isNoneLeft()) {
                return Util.d("");
            }
            if (redPacketStatus.isOutOfDate()) {
                return Util.d("");
            }
        }
        // Reached when the status is null or none of the four flags is set.
        return Util.d("");
    }

    public static void expo_red_packet_receive(String first, RedPacketStatus redPacketStatus, String third) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, redPacketStatus, third}, (Object) null, changeQuickRedirect, true, 63272, new Class[]{String.class, RedPacketStatus.class, String.class}, Void.TYPE);
        if (!proxy.isSupported) {
            // first is passed through unchanged even when null, while a null third is replaced by
            // the default string.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), new LogMap().putAttrs(Util.d(""), first, Util.d(""), getPageTypeFromStatus(redPacketStatus), Util.d(""), third != null ? third : Util.d("")));
        }
    }

    public static void clk_red_packet_receive(String first, RedPacketStatus redPacketStatus, String third, String fourth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, redPacketStatus, third, fourth}, (Object) null, changeQuickRedirect, true, 63274, new Class[]{String.class, RedPacketStatus.class, String.class, String.class}, Void.TYPE);
        if (!proxy.isSupported) {
            // Unlike third, fourth gets no default here, so a null fourth goes into the map as
            // null.
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), new LogMap().putAttrs(Util.d(""), first, Util.d(""), getPageTypeFromStatus(redPacketStatus), Util.d(""), third != null ? third : Util.d(""), Util.d(""), fourth));
        }
    }

    public static void clk_red_packet_detail_more(String first, String second, String third, String fourth) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{first, second, third, fourth}, (Object) null, changeQuickRedirect, true, 63275, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        if (!proxy.isSupported) {
            IEventTracker tracker = Sdks.serviceLogSdk.eventTracker();
            // second, third and fourth each fall back to a default when null, but first does not.
            tracker.trackEvent(Util.d(""), new LogMap().putAttrs(Util.d(""), first, Util.d(""), second == null ? Util.d("") : second, Util.d(""), third == null ? Util.d("") : third, Util.d(""), fourth != null ? fourth : Util.d("")));
        }
    }
}
