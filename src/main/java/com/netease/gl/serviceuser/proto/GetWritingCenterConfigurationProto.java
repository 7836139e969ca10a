/*
 * Builds a request that sends one square id and, when a response object arrives, keeps three
 * string fields from it for the caller to read through the getters. The getters return null until
 * unpackResults has run with a non-null object.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class GetWritingCenterConfigurationProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String squareId;
    private String type;
    private String gameGuideTemplateId;
    private String bubble;

    public GetWritingCenterConfigurationProto(String id){
        super();
        squareId = id;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public String getBubble() {
        return bubble;
    }

    public String  getGameGuideTemplateId() {
        return gameGuideTemplateId;
    }

    public String  getType() {
        return type;
    }

    @Override
    public void packParams(JsonObject params) {
        // When the hot-patch redirect reports this call as supported, the patch has handled it and
        // the body is skipped. Otherwise the inherited parameters are packed first and the square
        // id is added after them.
        if (!PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124118, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.packParams(params);
            params.addProperty(Util.d(""), squareId);
        }

    }

    @Override
    public void unpackResults(JsonObject res) {
        if (!PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 124119, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            super.unpackResults(res);

            // A null response leaves all three fields at their previous values, which are null on
            // a fresh instance.
            if(res != null) {
                type = JsonUtil.getString(res, Util.d(""));
                gameGuideTemplateId = JsonUtil.getString(res, Util.d(""));
                bubble = JsonUtil.getString(res, Util.d(""));
            }
        }

    }
}
