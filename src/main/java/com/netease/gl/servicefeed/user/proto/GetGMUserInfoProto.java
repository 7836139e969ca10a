/*
 * Builds a request that sends a list of user id strings as one JSON array and reads the JSON array
 * reply into a list of UserInfoPojoProto. The ids are given at construction. packParams copies
 * them into the array after the base parameters, and unpackResults maps the reply for
 * getUserInfos.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetGMUserInfoProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<UserInfoPojoProto> userInfos;
    private List<String> uid;

    public GetGMUserInfoProto(List<String> uid) {
        this.uid = uid;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<UserInfoPojoProto> getUserInfos() {
        return userInfos;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        if(PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 94569, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jsonObject);
        // The ids are copied in list order. A null list still sends an empty array, so the
        // property is always present. For example ["a","b"] becomes ["a","b"].
        JsonArray uids = new JsonArray();
        if (null != uid) {
            for (String id : uid) {
                uids.add(id);
            }
        }
        jsonObject.add(Util.d(""), uids);
    }

    @Override
    public void unpackResults(JsonArray jsonArray) {
        if(PatchProxy.proxy(new Object[]{jsonArray}, this, changeQuickRedirect, false, 94570, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jsonArray);
        // The list type token keeps the element type so Gson builds UserInfoPojoProto objects;
        // each unpack replaces the previous list.
        userInfos = JsonUtil.fromJson(jsonArray, UserInfoPojoProto.LIST_TYPE_TOKEN);
    }
}
