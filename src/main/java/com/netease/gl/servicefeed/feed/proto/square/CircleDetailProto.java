/*
 * Requests a square's detail in a smaller form than CircleDetailNewProto. It sends the square id
 * with one fixed value and reads back only an app config and an accessibility flag. packParams and
 * unpackResults are run by the request machinery, after which getConfig and isAccessible return
 * the stored values. Both are null or false until a reply has been unpacked.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CircleDetailProto extends GLApiProto {

    private static final String TAG = "ConfigBlockProto";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String squareId;

    private AppConfigEntity config;
    /**
     * Keeps false when the flag key is absent from the reply.
     */
    private boolean accessible;

    public CircleDetailProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public AppConfigEntity getConfig() {
        return config;
    }

    public boolean isAccessible() {
        return accessible;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106036, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        jo.addProperty(Util.d(""), squareId);
        jo.addProperty(Util.d(""), Util.d(""));
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106037, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // A failure in either read, such as a null reply or a non-primitive flag, is caught and
        // logged, leaving accessible at its earlier value.
        try {
            config = JsonUtil.fromJson(jo.getAsJsonObject(Util.d("")), AppConfigEntity.class);
            String accessibleKey = Util.d("");
            if (jo.has(accessibleKey)) {
                accessible = jo.getAsJsonPrimitive(accessibleKey).getAsBoolean();
            }
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }
    }
}
