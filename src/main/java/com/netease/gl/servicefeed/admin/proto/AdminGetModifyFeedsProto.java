/*
 * Admin request that sends only the base parameters and reads two lists from the response: feed
 * entries as AdminFeed and user records as UserInfoPojoProto, each parsed by JsonUtil with that
 * type's list token.
 */
package com.netease.gl.servicefeed.admin.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.admin.model.AdminFeed;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AdminGetModifyFeedsProto extends GLApiProto {
    private List<AdminFeed> mAdminFeedList;
    private List<UserInfoPojoProto> userInfos;

    @Override
    public String api() {
        return Util.d("");
    }

    public List<AdminFeed> getFeedList() {
        return mAdminFeedList;
    }

    /**
     * The wildcard type lets callers read entries as UserInfo but not add to the list through this
     * reference.
     */
    public final List<? extends UserInfo> getUserInfos() {
        return userInfos;
    }

    @Override
    public void packParams(JsonObject parent) {
        super.packParams(parent);
    }

    @Override
    public void unpackResults(JsonObject data) {
        super.unpackResults(data);
        // A missing key leaves its field untouched, so on a fresh instance the matching getter
        // returns null rather than an empty list.
        if (data.has(Util.d(""))) {
            mAdminFeedList = JsonUtil.fromJson(data.get(Util.d("")).getAsJsonArray(), AdminFeed.LIST_TYPE_TOKEN);
        }
        String userKey = Util.d("");
        if (data.has(userKey)) {
            userInfos = JsonUtil.fromJson(
                    data.getAsJsonArray(userKey),
                    UserInfoPojoProto.LIST_TYPE_TOKEN
            );
        }
    }
}
