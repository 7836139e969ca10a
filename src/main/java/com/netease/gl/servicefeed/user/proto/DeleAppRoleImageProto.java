/*
 * Builds a request for the endpoint from api() that lists role pictures, with one JSON object per
 * picture. It overrides the no-argument packParams that returns the whole body, so the body is a
 * JSON array rather than an object. Nothing from the response is stored.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class DeleAppRoleImageProto extends GLApiProto {

    private String appKey;
    private String roleId;
    private String server;

    private List<RoleGamePicture> pictures;

    public DeleAppRoleImageProto(String appKey, String roleId, String server,  List<RoleGamePicture> photos) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
        this.pictures = photos;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    public List<RoleGamePicture> getPictures() {
        return pictures;
    }

    /**
     * Each element repeats appKey, roleId and server together with one picture's id. For example,
     * two pictures give an array of two objects that differ only in the id. A null or empty list
     * yields an empty array. The base packParams is not invoked, so the body holds only these
     * elements.
     */
    @Override
    public JsonElement packParams() {
        JsonArray params = new JsonArray();
        if (pictures != null && pictures.size() > 0){
            for (int i = 0;i < this.pictures.size(); i++){
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty(Util.d(""), appKey);
                jsonObject.addProperty(Util.d(""), this.pictures.get(i).getId());
                jsonObject.addProperty(Util.d(""), roleId);
                jsonObject.addProperty(Util.d(""), server);
                params.add(jsonObject);
            }
        }
        return params;
    }
    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
    }
}
