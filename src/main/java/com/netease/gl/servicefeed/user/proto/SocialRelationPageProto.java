/*
 * Pages through recommended users. The constructor fixes the page and count, and setSquareId and
 * setTag add optional filters before sending. packParams writes count and page, then the square id
 * and tags only when present. unpackResults parses the reply's user array, wraps each entry as a
 * RecommendUserInfoNew in a second list, and sets nextScore to the page after the one requested.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicefeed.user.db.entity.RecommendUserInfoNew;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

@NeteaseJ2CProtect
public class SocialRelationPageProto extends GLApiProto {
    public static final String PAGE = "page";
    public static final String SQUARE_ID = "squareId";
    public static final String COUNT = "count";
    public static final String TAGS = "tags";
    public static final String RECOMMEND_USERS = "recommendUsers";
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int count;
    private final long page;
    private String squareId;
    private List<String> tag;

    /**
     * Each successful parse replaces this list whole, so a caller holding the old list still sees
     * the old contents.
     */
    private List<RecommendUserEntity> recommendUserList = new ArrayList<>();
    /**
     * Final and only ever appended to. Unpacking two replies on one instance leaves entries from
     * both here, because nothing clears it.
     */
    private final List<UserInfo> recommendUserInfoList = new ArrayList<>();
    /**
     * 0 until a reply is unpacked.
     */
    private long nextScore;

    public SocialRelationPageProto(long page, int count) {
        this.count = count;
        this.page = page;
    }


    @Override
    public String api() {
        return Util.d("");
    }


    public final long getNextScore() {
        return nextScore;
    }

    public List<UserInfo> getRecommendUserInfoList() {
        return recommendUserInfoList;
    }

    public List<RecommendUserEntity> getRecommendUserList() {
        return recommendUserList;
    }

    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94697,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        param.addProperty(Util.d(""), count);
        param.addProperty(Util.d(""), page);
        // A null or empty square id is left out of the request.
        if (!TextUtils.isEmpty(squareId)) {
            param.addProperty(Util.d(""), squareId);
        }
        // Tags are added only for a non-null, non-empty list, copied in order into a new
        // JsonArray.
        if (tag != null && !tag.isEmpty()) {
            final JsonArray AR = new JsonArray();
            for (String str : tag) {
                AR.add(str);
            }
            param.add(Util.d(""), AR);
        }
    }

    /**
     * Returns this so calls chain, for example new SocialRelationPageProto(1,
     * 20).setSquareId(id).setTag(tags). It only affects the request if it is called before
     * packParams.
     */
    public SocialRelationPageProto setSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }

    /**
     * The list is stored by reference and read in packParams, so changes made to it before sending
     * are what get sent.
     */
    public SocialRelationPageProto setTag(List<String> tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94698,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        final String RECOMMEND_USERS_KEY = Util.d("");
        // Without the key, both lists keep what they held. If JsonUtil.fromJson yields null,
        // getRecommendUserList returns null and no wrappers are added.
        if (results.has(RECOMMEND_USERS_KEY)) {
            recommendUserList = JsonUtil.fromJson(results.getAsJsonArray(RECOMMEND_USERS_KEY),
                    RecommendUserEntity.LIST_TYPE_TOKEN);
            if (recommendUserList != null) {
                for (RecommendUserEntity entity : recommendUserList) {
                    recommendUserInfoList.add(new RecommendUserInfoNew(entity));
                }
            }
        }
        // Set whether or not users came back, and derived from the request rather than the reply:
        // page 3 gives nextScore 4.
        nextScore = page+1;
    }
}
