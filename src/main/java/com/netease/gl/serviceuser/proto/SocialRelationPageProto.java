/*
 * Requests one page of recommended users and converts each returned entity into a UserInfo.
 * Callers construct it with a page number and count, and may chain setTag and setSquareId before
 * the request is packed. After unpackResults they read the raw entities, the converted list and
 * nextScore, the page to request next. Both pack and unpack first let PatchProxy take over the
 * call, and when it does they return without doing anything else.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import com.google.gson.JsonArray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceuser.db.entity.RecommendUserInfoNew;
import com.netease.xcrash.Util;

@NeteaseJ2CProtect
public class SocialRelationPageProto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    // 推荐用户列表
    private List<RecommendUserEntity> recommendUserList = new ArrayList<>();
    /**
     * Final and only ever appended to, so unpacking two responses on the same instance accumulates
     * entries from both.
     */
    private final List<UserInfo> recommendUserInfoList = new ArrayList<>();

    private final int count;

    private final long page;

    /**
     * Written only in unpackResults, so it stays 0 until a response has been unpacked.
     */
    private long nextScore;

    private List<String> tag;
    private String squareId;

    public static final String PAGE = "page";
    public static final String COUNT = "count";
    public static final String RECOMMEND_USERS = "recommendUsers";
    public static final String TAGS = "tags";
    public static final String SQUARE_ID = "squareId";




    public SocialRelationPageProto(long page, int count ) {
        this.count = count;
        this.page = page;
    }


    /**
     * Both setters return this so they can be chained directly after the constructor.
     */
    public SocialRelationPageProto setTag(List<String> tags) {
        this.tag = tags;
        return this;
    }

    public SocialRelationPageProto setSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }



    @Override
    public void packParams(JsonObject params) {
        // When PatchProxy reports the call as supported, the method returns at once. Neither the
        // base parameters nor this request's own fields are written in that case.
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94697,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(params);
        params.addProperty(Util.d(""), count);
        params.addProperty(Util.d(""), page);
        // Square id and tags are optional. A null or empty square id, or a null or empty tag list,
        // leaves its entry out, while count and page are always sent.
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId);
        }
        if (tag != null && !tag.isEmpty()) {
            final JsonArray AR = new JsonArray();
            for (String str : tag) {
                AR.add(str);
            }
            params.add(Util.d(""), AR);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94698,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        final String RECOMMEND_USERS_KEY = Util.d("");
        // When the response lacks this key, both lists keep their current contents, but nextScore
        // is still advanced below.
        if (result.has(RECOMMEND_USERS_KEY)) {
            recommendUserList = JsonUtil.fromJson(result.getAsJsonArray(RECOMMEND_USERS_KEY),
                    RecommendUserEntity.LIST_TYPE_TOKEN);
            if (recommendUserList != null) {
                for (RecommendUserEntity entity : recommendUserList) {
                    // Each entity is wrapped in a RecommendUserInfoNew so that it can be stored in
                    // the UserInfo list.
                    recommendUserInfoList.add(new RecommendUserInfoNew(entity));
                }
            }
        }
        // The next page is always the requested page plus one, whatever came back. For example,
        // page 3 gives nextScore 4 even when the returned list was empty.
        nextScore = page+1;
    }

    public List<UserInfo> getRecommendUserInfoList() {
        return recommendUserInfoList;
    }

    public List<RecommendUserEntity> getRecommendUserList() {
        return recommendUserList;
    }

    public final long getNextScore() {
        return nextScore;
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
