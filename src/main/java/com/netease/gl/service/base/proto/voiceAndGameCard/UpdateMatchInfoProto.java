/*
 * Builds the request that sends a user's match settings to the endpoint named by api(). The five
 * constructor values (two matching flags, gender, square id and task id) are held unchanged until
 * packParams writes them as flat properties onto the caller's params object, after the base class
 * has added its own.
 */
package com.netease.gl.service.base.proto.voiceAndGameCard;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * Instances are immutable holders: every field is set once in the constructor and only read in
 * packParams.
 */
public class UpdateMatchInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean enableMatched;
    private boolean enabledMatchedOtherGame;
    private String gender;
    private String squareId;
    private String taskId;
    public UpdateMatchInfoProto(boolean enableMatched, boolean enabledMatchedOtherGame,String gender,String squareId,String taskId) {
        this.enableMatched = enableMatched;
        this.enabledMatchedOtherGame = enabledMatchedOtherGame;
        this.gender = gender;
        this.squareId = squareId;
        this.taskId = taskId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // Hot-patch hook: a loaded patch may replace this method's body
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 89050, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // Base parameters go in first; Gson's addProperty replaces a value already stored under
        // the same key, so any of the five properties below wins over a base entry with a matching
        // key.
        super.packParams(params);
        params.addProperty(Util.d(""), enableMatched);
        params.addProperty(Util.d(""), enabledMatchedOtherGame);
        // Gson stores a null String argument as JsonNull, so a missing gender, squareId or taskId
        // is sent as an explicit null rather than being dropped.
        params.addProperty(Util.d(""), gender);
        params.addProperty(Util.d(""), squareId);
        params.addProperty(Util.d(""), taskId);
    }
}
