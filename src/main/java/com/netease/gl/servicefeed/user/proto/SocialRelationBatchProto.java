/*
 * Requests one batch of recommended users for a square. The constructor fixes the tags, user
 * source type, square id and count, and packParams sends them after the parent's entries.
 * unpackResults turns the reply's user array into RecommendUserEntity objects through JsonUtil.
 * All fields are public, so after unpacking, callers read recommendUserList directly.
 */
package com.netease.gl.servicefeed.user.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SocialRelationBatchProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<String> tags;
    public String userSourceType;
    public String squareId;
    public int count;

    /**
     * Stays null until a reply is unpacked successfully, and keeps its old value if unpacking
     * throws.
     */
    public List<RecommendUserEntity> recommendUserList;

    /**
     * Its constants list the source types expected for userSourceType. It marks the constructor
     * parameter, but nothing in the shown code checks a value against it.
     */
    public @interface UserSourceType {
        String KOL = "";
        String GAME_FRI_FOLLOW = "GAME_FRI_FOLLOW";
        String GAME_FRI_NEW = "GAME_FRI_NEW";
        String GAME_FRI_ELSE = "GAME_FRI_ELSE";
        String GUILD_FRI_FOLLOW = "GUILD_FRI_FOLLOW";
        String GUILD_FRI_NEW = "GUILD_FRI_NEW";
        String GUILD_FRI_ELSE = "GUILD_FRI_ELSE";
    }

    public SocialRelationBatchProto(List<String> tags, @UserSourceType String userSourceType, String squareId, int count) {
        this.tags = tags;
        this.userSourceType = userSourceType;
        this.squareId = squareId;
        this.count = count;
    }

    @Override
    public String api() {
        return Util.d("");
    }


    @Override
    public void packParams(JsonObject param) {
        if (PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false, 94695,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.packParams(param);
        // The tags are copied one by one, in list order, into a new JsonArray. When
        // CollectionUtil.isNoEmpty fails, no tags key is written at all.
        if (CollectionUtil.isNoEmpty(tags)) {
            final String TAGS_KEY = Util.d("");
            final JsonArray AR = new JsonArray();
            for (String str : tags) {
                AR.add(str);
            }
            param.add(TAGS_KEY, AR);
        }
        final String USER_SOURCE_TYPE_KEY = Util.d("");
        // userSourceType and squareId are always sent, as JSON nulls when they are null.
        param.addProperty(USER_SOURCE_TYPE_KEY, userSourceType);
        final String SQUARE_ID_KEY = Util.d("");
        param.addProperty(SQUARE_ID_KEY, squareId);
        final String COUNT_KEY = Util.d("");
        // count is sent exactly as passed; nothing here bounds it, so 0 or a negative number goes
        // out unchanged.
        param.addProperty(COUNT_KEY, count);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94696,
                new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        super.unpackResults(results);
        try {
            // If the key is absent, get returns null and getAsJsonArray throws a
            // NullPointerException. That, a non-array value or a parse error is caught below, and
            // recommendUserList keeps its previous value.
            JsonArray recommendUsers = results.get(Util.d("")).getAsJsonArray();
            recommendUserList = JsonUtil.fromJson(recommendUsers, RecommendUserEntity.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
