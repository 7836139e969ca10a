/*
 * Sends one text string to the server and reads back an action type plus an optional action data
 * object. The caller supplies the text to the constructor, and packParams adds it as a single
 * property. unpackResults fills the two fields that the getters expose.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CheckCommandProto extends GLApiProto {
    public static final String JUMP_URL = "JUMP_URL";
    public static ChangeQuickRedirect changeQuickRedirect;
    private JsonObject actionData;
    private String actionType;
    private String text;

    public CheckCommandProto(String text) {
        this.text = text;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 123975, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), this.text);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123976, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Parsing failures are caught and printed, leaving the fields unchanged. For example, a
        // missing action type field makes get return null, and getAsString then throws. actionType
        // can end up set while actionData stays null if the later lookup fails.
        try {
            this.actionType = results.get(Util.d("")).getAsString();
            JsonElement data = results.get(Util.d(""));
            // Data that is an array or a primitive leaves actionData unset. If the key is absent,
            // data is null and isJsonObject throws, which the catch below absorbs.
            if (data.isJsonObject()) {
                this.actionData = (JsonObject) data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getActionType() {
        return this.actionType;
    }

    public JsonObject getActionData() {
        return this.actionData;
    }
}
