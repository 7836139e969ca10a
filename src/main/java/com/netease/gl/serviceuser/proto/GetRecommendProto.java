/*
 * Requests a batch of recommended users and exposes the returned list together with a next-score
 * value from the reply. All constructors chain down to (size, score). The no-argument form gives
 * size 30 and score Long.MAX_VALUE, and the appKey form adds an app key on top of those defaults.
 * packParams always sends size and score and sends appKey only when it is non-null. unpackResults
 * stores userInfos and nextScore only when their keys are present; otherwise they keep their
 * defaults of null and 0.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetRecommendProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<UserInfoPojoProto> userInfos;
    private String appKey;
    /**
     * size and score are final and fixed at construction, so sending a different score needs a new
     * instance.
     */
    private final int size;
    private final long score;
    private long nextScore;

    public GetRecommendProto() {
        // The default is 30 users, for example new GetRecommendProto() sends size 30 and score
        // Long.MAX_VALUE.
        this(30);
    }

    public GetRecommendProto(int size) {
        // With one argument, only the size changes: new GetRecommendProto(10) sends size 10 and
        // score Long.MAX_VALUE.
        this(size, Long.MAX_VALUE);
    }

    public GetRecommendProto(int size, long score) {
        this.size = size;
        this.score = score;
    }

    public GetRecommendProto(String appKeys) {
        this();
        this.appKey = appKeys;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public final List<UserInfoPojoProto> getUserInfos() {
        return userInfos;
    }

    public final long getNextScore() {
        return nextScore;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 124055,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), size);
        params.addProperty(Util.d(""), score);
        // The null check sends an empty app key as-is and omits only an unset one.
        if (appKey != null) {
            params.addProperty(Util.d(""), appKey);
        }
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 124056,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        String usersKey = Util.d("");
        if (results.has(usersKey)) {
            userInfos = JsonUtil.fromJson(results.getAsJsonArray(usersKey),
                    UserInfoPojoProto.LIST_TYPE_TOKEN);
        }
        String nextScoreKey = Util.d("");
        if (results.has(nextScoreKey)) {
            // getAsJsonPrimitive and getAsLong throw when the value is not a number primitive,
            // instead of leaving nextScore at 0.
            nextScore = results.getAsJsonPrimitive(nextScoreKey).getAsLong();
        }
    }
}
