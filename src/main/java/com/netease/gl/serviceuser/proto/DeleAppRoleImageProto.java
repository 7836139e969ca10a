/*
 * Builds a delete request for role game pictures. Unlike the other protos here, it overrides the
 * no-argument packParams and returns a JSON array body instead of adding fields to a params
 * object. unpackResults only defers to the base class, and getPictures hands back the list given
 * to the constructor.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.xcrash.Util;

import java.util.List;

public class DeleAppRoleImageProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private List<RoleGamePicture> pictures;
    private String roleId;
    private String server;

    public DeleAppRoleImageProto(String appKey, String roleId, String server, List<RoleGamePicture> pictures) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
        this.pictures = pictures;
    }

    @Override
    public JsonElement packParams() {
        // When a patch supports this call, its JsonElement becomes the request body.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 123981, new Class[0], JsonElement.class);
        if (proxyResult.isSupported) {
            return (JsonElement) proxyResult.result;
        }
        // One object per picture, each repeating appKey, roleId and server with that picture's id.
        // For example, pictures with ids 7 and 9 give a two-element array whose objects differ
        // only in the id. A null or empty list gives an empty array, not null.
        JsonArray jsonArray = new JsonArray();
        if (this.pictures != null && this.pictures.size() > 0) {
            for (int i = 0; i < this.pictures.size(); i++) {
                JsonObject params = new JsonObject();
                params.addProperty(Util.d(""), this.appKey);
                // getId is called on each element, so a null entry in the list throws a
                // NullPointerException.
                params.addProperty(Util.d(""), this.pictures.get(i).getId());
                params.addProperty(Util.d(""), this.roleId);
                params.addProperty(Util.d(""), this.server);
                jsonArray.add(params);
            }
        }
        return jsonArray;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 123982, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns the constructor's list itself, so changes a caller makes to it appear in a later
     * packParams call.
     */
    public List<RoleGamePicture> getPictures() {
        return this.pictures;
    }
}
