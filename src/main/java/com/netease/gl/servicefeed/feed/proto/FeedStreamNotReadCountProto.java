/*
 * Asks an API for an unread count that arrives as a bare JSON primitive, and reduces it to a
 * yes/no flag. unpackResults stores the number when the primitive is numeric, and hasNew reports
 * whether it is above zero.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class FeedStreamNotReadCountProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stays at 0 when the response is null, JSON null or not numeric, so hasNew then returns
     * false.
     */
    private long unreadCount = 0;

    @Override
    public String api() {
        return Util.decode("");
    }

    @Override
    public void unpackResults(JsonPrimitive json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 105376, new Class[]{JsonPrimitive.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the base handling or the conversion is printed and leaves the stored
        // count unchanged.
        try {
            super.unpackResults(json);
            if (json != null && !json.isJsonNull()) {
                if (json.isNumber()) {
                    unreadCount = json.getAsLong();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean hasNew() {
        // A response of 3 gives true. A response of 0 or a negative number gives false.
        return unreadCount > 0;
    }
}
