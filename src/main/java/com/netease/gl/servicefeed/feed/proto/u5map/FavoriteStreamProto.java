/*
 * Pages through a user's favorites. The constructor fixes the query window, the page size and the
 * sub-type filter. packParams writes these into the request JSON, and unpackResults fills the user
 * and favorite lists that the two getters return. The getters return null until unpackResults has
 * run without being short-circuited by the patch proxy.
 */
package com.netease.gl.servicefeed.feed.proto.u5map;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.servicefeed.feed.db.entity.FavoEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.List;

/**
 * 收藏流
 */

public class FavoriteStreamProto extends GLApiProto {

    public static final String ObjectType_Feed = "FEED";
    public static final String ObjectType_Comment = "COMMENT";

    public static ChangeQuickRedirect changeQuickRedirect;

    private final String uid;
    /**
     * Both lists stay null until unpackResults assigns them.
     */
    private List<FavoEntity> favoEntityList;
    private List<UserInfoPojoProto> userInfoList;

    long maxTime;
    long minTime;
    int count;
    String objectType;
    String objectSubType;


    /**
     * The window runs from 0 up to maxCreateTime, and each page asks for 20 items. Sub-types such
     * as {3, 7} are joined as "3", the separator, then "7". A null or empty array leaves
     * objectSubType null.
     */
    public FavoriteStreamProto(String uid, long maxCreateTime, int[] objectSubTypes) {
        this.uid = uid;
        this.maxTime = maxCreateTime;
        minTime = 0;
        count = 20;

        objectType = Util.d("");
        if (objectSubTypes != null && objectSubTypes.length >= 1) {
            StringBuilder sb = new StringBuilder();
            for (int sub : objectSubTypes) {
                if (sb.length() > 0) {
                    sb.append(Util.d(""));
                }
                sb.append(sub);
            }

            objectSubType = sb.toString();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject proto) {
        if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 106138, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        // The base parameters are packed first, and this request's own keys are added on top of
        // them.
        super.packParams(proto);

        proto.addProperty(Util.d(""), maxTime);
        proto.addProperty(Util.d(""), minTime);
        proto.addProperty(Util.d(""), count);
        proto.addProperty(Util.d(""), objectType);
        // The sub-type filter is sent only when the constructor built one, so a request without
        // sub-types omits the key entirely.
        if (!TextUtils.isEmpty(objectSubType)) {
            proto.addProperty(Util.d(""), objectSubType);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106139, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        String usersKey = Util.d("");
        if (results.has(usersKey)) {
            JsonArray array = results.getAsJsonArray(usersKey);
            userInfoList = JsonUtil.fromJson(array, UserInfoPojoProto.LIST_TYPE_TOKEN);

            // Users go into the shared user-info cache only when parsing produced a non-empty
            // list.
            if (userInfoList != null && !userInfoList.isEmpty()) {
                Sdks.serviceUserSdk.userInfoCache().addCCLiveCache(userInfoList);
            }
        } else {
            // A missing users key gives an empty list rather than null, and a missing collections
            // key is handled the same way below.
            userInfoList = Collections.emptyList();
        }

        String collectionsKey = Util.d("");
        if (results.has(collectionsKey)) {
            JsonArray array = results.getAsJsonArray(collectionsKey);
            favoEntityList = JsonUtil.fromJson(array, new TypeToken<List<FavoEntity>>(){});
        } else {
            favoEntityList = Collections.emptyList();
        }
    }

    /**
     * Before unpackResults runs, this returns null.
     */
    public List<FavoEntity> getFavoEntityList() {
        return favoEntityList;
    }

    public List<UserInfoPojoProto> getUserInfoList() {
        return userInfoList;
    }
}
