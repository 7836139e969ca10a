/*
 * Builds a request for a batch of recommended users and reads that list back from the response.
 * The constructor fixes the tags, user source type, square id and count. packParams writes these
 * after the base class's parameters, and unpackResults turns the array under one result key into
 * recommendUserList. Callers read the public fields once the response has been unpacked.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;
import com.netease.xcrash.Util;

import java.util.List;

public class SocialRelationBatchProto extends GLApiProto {

    // 推荐用户列表
    public List<RecommendUserEntity> recommendUserList;

    public int count;

    public String userSourceType;

    public List<String> tags;
    public String squareId;

    /**
     * The constants are plain strings. Applying this annotation to the constructor parameter only
     * marks which values are expected, and Java itself does not enforce them.
     */
    public @interface UserSourceType {
        String GUILD_FRI_NEW = "GUILD_FRI_NEW";
        String GUILD_FRI_FOLLOW = "GUILD_FRI_FOLLOW";
        String GUILD_FRI_ELSE = "GUILD_FRI_ELSE";
        String GAME_FRI_NEW = "GAME_FRI_NEW";
        String GAME_FRI_FOLLOW = "GAME_FRI_FOLLOW";
        String GAME_FRI_ELSE = "GAME_FRI_ELSE";
        String KOL = "";
    }

    public SocialRelationBatchProto(List<String> tags, @UserSourceType String userSourceType, String squareId, int count) {
        this.tags = tags;
        this.userSourceType = userSourceType;
        this.squareId = squareId;
        this.count = count;
    }


    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // The tags array is added only when the list is non-empty, so a null or empty list leaves
        // that entry out. Source type, square id and count are always written, even when null.
        if(CollectionUtil.isNoEmpty(tags)){
            JsonArray tagsArray = new JsonArray();
            for(String tag:tags){
                tagsArray.add(tag);
            }
            params.add(Util.d(""),tagsArray);
        }
        params.addProperty(Util.d(""), userSourceType);
        params.addProperty(Util.d(""),squareId);
        params.addProperty(Util.d(""),count);
    }

    @Override
    public void unpackResults(JsonObject result) {
        super.unpackResults(result);
        // Any failure, such as a missing key or a value that is not an array, is printed and
        // swallowed. The assignment then never happens, so recommendUserList keeps its earlier
        // value, which is null on a fresh instance.
        try {
            recommendUserList = JsonUtil.fromJson(result.get(Util.d("")).getAsJsonArray(),RecommendUserEntity.LIST_TYPE_TOKEN);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }
}
