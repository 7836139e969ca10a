/*
 * Fetches user records for a list of uids in one request. packParams sends the uids as a JSON
 * array, together with lastFeed and, when it is non-empty, squareId. The reply arrives as a JSON
 * array, which the JsonArray overload of unpackResults turns into a list and hands to the user
 * service's cache when that service is present. The JsonObject and JsonPrimitive overloads only
 * defer to the base class, so getUserInfos stays null unless the reply is an array.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetUserInfosProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is 0 when the object is built through the one-argument constructor.
     */
    private final int lastFeed;
    private final List<String> uids;
    private List<UserInfoPojoProto> userInfos;
    /**
     * This is null when built through the shorter constructors, and it is then left out of the
     * request.
     */
    private String squareId;

    /**
     * Chains to the three-argument form with lastFeed 0 and squareId null.
     */
    public GetUserInfosProto(List<String> uids) {
        this(uids, 0);
    }

    public GetUserInfosProto(List<String> uids, int lastFeed) {
        this(uids, lastFeed, null);
    }

    public GetUserInfosProto(List<String> uids, int lastFeed, String squareId) {
        this.uids = uids;
        this.lastFeed = lastFeed;
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94645,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        JsonArray jsonArray = new JsonArray();
        // uids must be non-null; an empty list still sends an empty array.
        for (String uid : uids) {
            jsonArray.add(uid);
        }
        params.addProperty(Util.d(""), lastFeed);
        params.add(Util.d(""), jsonArray);
        // TextUtils.isEmpty treats both null and empty text as empty, so either case omits the
        // key.
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94646,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    @Override
    public void unpackResults(JsonArray result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94648,
                new Class[]{JsonArray.class}, void.class).isSupported) {
            return;
        }
        // Unlike the other overloads, this one does not call super.unpackResults before parsing.
        userInfos = JsonUtil.fromJson(result, UserInfoPojoProto.LIST_TYPE_TOKEN);

        Sdks sdks = Sdks.INSTANCE;
        // The cache step is skipped when getServiceUserSdk returns null, but the parsed list is
        // still kept in userInfos for the getter.
        if (Sdks.getServiceUserSdk() != null) {
            Sdks.getServiceUserSdk().userInfoCache().addCCLiveCache(userInfos);
        }
    }

    @Override
    public void unpackResults(JsonPrimitive result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94647,
                new Class[]{JsonPrimitive.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(result);
    }

    public final List<? extends UserInfo> getUserInfos() {
        return userInfos;
    }
}
