/*
 * Builds a request for one user's details from a uid and an optional location, then parses the
 * reply into a UserInfoPojoProto and also adds that record to the shared UserInfoCache. packParams
 * writes the request body and unpackResults reads the reply. getUserInfo returns null until
 * unpackResults has run.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class GetUserDetailProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String uid;
    /**
     * This field is optional; when it is null, packParams leaves it out of the request.
     */
    private LocationPoint locationPoint;
    private UserInfoPojoProto userInfo;

    public GetUserDetailProto(String uid, LocationPoint locationPoint) {
        this.uid = uid;
        this.locationPoint = locationPoint;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        // When PatchProxy reports the call as supported, another body has already handled it, so
        // this one returns without packing anything.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94641,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // The base class adds its own parameters before the uid and location are added below.
        super.packParams(params);
        params.addProperty(Util.d(""), uid);
        if (locationPoint != null) {
            // The location is serialized as a nested JSON object, not as separate fields.
            params.add(Util.d(""), JsonUtil.toJsonObject(locationPoint));
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94642,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
        userInfo = JsonUtil.fromJson(result, UserInfoPojoProto.class);

        // addCCLiveCache takes a list, so the single parsed user is wrapped in a one-element list.
        List<UserInfoPojoProto> userInfos = new ArrayList<>();
        userInfos.add(userInfo);
        UserInfoCache.getInstance().addCCLiveCache(userInfos);
    }

    public final UserInfo getUserInfo() {
        return userInfo;
    }
}
