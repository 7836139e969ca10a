/*
 * Asks for the writing-center settings of one square. packParams sends the squareId. Given a
 * non-null reply object, unpackResults pulls three string fields from it into type,
 * gameGuideTemplateId and bubble, which the getters return. All three remain null until a reply
 * has been unpacked.
 */
package com.netease.gl.servicefeed.user.proto;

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

    public GetWritingCenterConfigurationProto(String squareId) {
        super();
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // When PatchProxy reports the call as supported, this body is skipped.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94654,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94655,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);

        // A null reply leaves all three fields unchanged.
        if (result != null) {
            // The values come from top-level keys of the reply; nothing nested is read.
            type = JsonUtil.getString(result, Util.d(""));
            gameGuideTemplateId = JsonUtil.getString(result, Util.d(""));
            bubble = JsonUtil.getString(result, Util.d(""));
        }
    }

    public String getType() {
        return type;
    }


    public String getGameGuideTemplateId() {
        return gameGuideTemplateId;
    }


    public String getBubble() {
        return bubble;
    }

}
