/*
 * Builds the request that uploads a voice introduction to the endpoint named by api(). packParams
 * copies the url, duration, text and mime type of the held VoiceIntroInfo into one nested JSON
 * object, then attaches that object under a single key next to the base class's parameters.
 */
package com.netease.gl.service.base.proto.voiceAndGameCard;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.db.entity.sns.VoiceIntroInfo;
import com.netease.xcrash.Util;

public class UploadVoiceUrlProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null: packParams checks this and still sends the nested object, only without its
     * properties.
     */
    private VoiceIntroInfo voiceIntroInfo;

    public UploadVoiceUrlProto(VoiceIntroInfo voiceIntroInfo) {
        this.voiceIntroInfo=voiceIntroInfo;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // Hot-patch hook: a loaded patch may replace this method's body
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 89051, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        JsonObject voiceJson = new JsonObject();
        // With no VoiceIntroInfo the nested object stays empty but is still attached below, so the
        // key is always present in the request.
        if (voiceIntroInfo != null) {
            voiceJson.addProperty(Util.d(""), voiceIntroInfo.url);
            voiceJson.addProperty(Util.d(""), voiceIntroInfo.duration);
            voiceJson.addProperty(Util.d(""), voiceIntroInfo.voiceText);
            voiceJson.addProperty(Util.d(""), voiceIntroInfo.mimeType);
        }
        // The nested object is attached even when empty; Gson's add replaces any value the base
        // class stored under the same key.
        params.add(Util.d(""), voiceJson);
    }
}
