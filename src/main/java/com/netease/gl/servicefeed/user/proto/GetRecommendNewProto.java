/*
 * Fetches a list of recommended users, optionally narrowed by an action and a tag id that must be
 * set before the request is packed. unpackResults parses the reply's user array for
 * getUserInfoList.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendNewProto extends GLApiProto {

    private String action;
    private String tagId;
    private List<UserInfoPojoProto> userInfoList;

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        // A null or empty action or tag id is left out of the request rather than sent blank.
        if (!TextUtils.isEmpty(action)) {
            jsonObject.addProperty(Util.d(""), action);
        }
        if (!TextUtils.isEmpty(tagId)) {
            jsonObject.addProperty(Util.d(""), tagId);
        }
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        // Without the user array key the list stays null. The reply object must not be null, since
        // has is called on it directly.
        if (jsonObject.has(Util.d(""))) {
            userInfoList = JsonUtil.fromJson(jsonObject.getAsJsonArray(Util.d("")), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public final List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }


}
