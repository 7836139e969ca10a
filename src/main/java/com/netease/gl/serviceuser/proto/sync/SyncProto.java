/*
 * Base for sync requests that exchange a timetag with the server. setTimetag stores the value that
 * packParams sends, while getTimetag returns the value read from the response in unpackResults.
 * The two are separate fields, so calling setTimetag does not change what getTimetag returns.
 */
package com.netease.gl.serviceuser.proto.sync;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public abstract class SyncProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outgoing value; it is zero unless setTimetag is called before packing.
     */
    private long timetagLocal;

    private long timetag;

    public final long getTimetag() {
        return timetag;
    }

    public final void setTimetag(long timetag) {
        timetagLocal = timetag;
    }

    @Override
    public void packParams(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124368, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        super.packParams(data);
        data.addProperty(Util.d(""), timetagLocal);
    }

    @Override
    public void unpackResults(JsonObject data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 124369, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Gson's get returns null for an absent key, so a response without this key throws here;
        // this method does not call super.unpackResults.
        timetag = data.get(Util.d("")).getAsLong();
    }

}
