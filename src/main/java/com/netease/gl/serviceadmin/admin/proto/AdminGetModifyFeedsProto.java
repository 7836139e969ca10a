/*
 * Fetches two lists in one call, admin feed entries and user records, and sends no parameters
 * beyond the base class's. unpackResults decodes each list only when its key is in the reply,
 * through JsonUtil and the list type tokens. Either getter returns null before a reply is
 * unpacked, or when its key is missing.
 */
package com.netease.gl.serviceadmin.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceadmin.admin.model.AdminFeed;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AdminGetModifyFeedsProto extends GLApiProto {
    private List<AdminFeed> mAdminFeedList;
    private List<UserInfoPojoProto> userInfos;

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Returns the decoded list itself, not a copy, or null when no feed key arrived.
     */
    public List<AdminFeed> getFeedList() {
        return mAdminFeedList;
    }

    /**
     * Returns the same list that holds UserInfoPojoProto values, typed with a wildcard so callers
     * read entries only as UserInfo.
     */
    public final List<? extends UserInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        String feedsKey = Util.d("");
        // A reply without this key leaves the earlier value, null on first use, in place.
        if (jsonObject.has(feedsKey)) {
            // If the key is present but its value is not an array, getAsJsonArray throws instead
            // of leaving the list null.
            mAdminFeedList = JsonUtil.fromJson(jsonObject.get(feedsKey).getAsJsonArray(), AdminFeed.LIST_TYPE_TOKEN);
        }
        String usersKey = Util.d("");
        if (jsonObject.has(usersKey)) {
            userInfos = JsonUtil.fromJson(jsonObject.getAsJsonArray(usersKey), UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
    }

}
