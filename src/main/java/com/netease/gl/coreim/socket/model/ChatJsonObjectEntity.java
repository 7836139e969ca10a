/*
 * Concrete chat message whose content arrives as a JSON object. getContent renders that object
 * back to JSON text, or returns an empty string when the content is absent.
 */
package com.netease.gl.coreim.socket.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ChatJsonObjectEntity extends ChatEntity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("content")
    public JsonObject content;

    @Override
    public String getContent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72320,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null content yields "" rather than null, so callers get an empty string instead of null.
        JsonElement element = content;
        return element != null ? element.toString() : "";
    }
}
