/*
 * Sends a text to the endpoint from api() and reads back an action type string plus an optional
 * action-data object, which the getters expose. The JUMP_URL constant is declared here but not
 * read anywhere in this class.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class CheckCommandProto extends GLApiProto {
    public final static String JUMP_URL = "JUMP_URL";
    private String text;
    private String actionType;//跳转链接
    private JsonObject actionData;//键值对

    public CheckCommandProto(String text) {
        this.text = text;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        params.addProperty(Util.d(""), text);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        try {
            // If the key is missing, results.get returns null and getAsString throws a
            // NullPointerException. The catch below swallows it and both fields stay null.
            actionType = results.get(Util.d("")).getAsString();
            JsonElement actionDataElement = results.get(Util.d(""));
            // When the action-data value is present but is not an object, it is ignored and
            // actionData stays null while actionType is already set. When that key is missing, the
            // isJsonObject call throws after actionType was assigned.
            if(actionDataElement.isJsonObject()){
                actionData = (JsonObject) actionDataElement;
            }
        } catch (Exception e) {
            // Failures are only printed, so callers can detect them only through null getters.
            e.printStackTrace();
        }
    }

    public String getActionType() {
        return actionType;
    }

    public JsonObject getActionData() {
        return actionData;
    }

}
