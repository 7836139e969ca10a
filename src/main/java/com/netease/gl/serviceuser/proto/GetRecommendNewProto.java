/*
 * Builds a request that can carry an optional action and tag id, and reads a list of user info
 * records back from the response. packParams lets the base class add its parameters first, then
 * adds action and tagId only when each one is non-empty. unpackResults fills userInfoList only
 * when the response holds the list key, so getUserInfoList returns null until such a response has
 * been unpacked. The setters must be called before packParams for their values to be sent.
 */
package com.netease.gl.serviceuser.proto;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendNewProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<UserInfoPojoProto> userInfoList;

    private String action;

    private String tagId;

    @Override
    public String api() {
        return Util.d("");
    }

    public final List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }

    @Override
    public void packParams(JsonObject params) {
        // When a Robust patch is installed in changeQuickRedirect and reports support for this
        // method, the patch runs instead and the body below is skipped.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124053,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        // TextUtils.isEmpty treats null and "" the same, so an unset action adds no property at
        // all.
        if (!TextUtils.isEmpty(action)) {
            params.addProperty(Util.d(""), action);
        }
        if (!TextUtils.isEmpty(tagId)) {
            params.addProperty(Util.d(""), tagId);
        }
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124054,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        String listKey = Util.d("");
        // A response without the key leaves any earlier list in place.
        if (results.has(listKey)) {
            userInfoList = JsonUtil.fromJson(results.getAsJsonArray(listKey),
                    UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }
}
