/*
 * Requests basic info for several users by uid. packParams sends the uid list as a JSON array, and
 * the array response is deserialized into userInfos, which stays null until a result is unpacked.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * 获取多用户基本信息
 *
 */
public class GetGMUserInfoProto extends GLApiProto {

    private List<String> uid;
    private List<UserInfoPojoProto> userInfos;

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
        super.packParams(jsonObject);

        JsonArray uidArray = new JsonArray();
        // A null uid list still sends an empty array rather than leaving the key out.
        if (uid != null) {
            for (String userId : this.uid) {
                uidArray.add(userId);
            }
        }
        jsonObject.add(Util.d(""), uidArray);
    }


    @Override
    public void unpackResults(JsonArray jsonArray) {
        super.unpackResults(jsonArray);

        userInfos = JsonUtil.fromJson(jsonArray, UserInfoPojoProto.LIST_TYPE_TOKEN);

    }

}
