/*
 * Parses an experience home-page response into two cached entities, one for influence and one for
 * achievements, and answers red-dot questions from them. unpackResults fills both fields after the
 * base class has handled the response. Until then the getters return null, hasAchievementRedDot
 * returns false and getPrivilegeRedDotReason returns null.
 */
package com.netease.gl.serviceuser.proto;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.gl.serviceuser.db.entity.AchievementEntity;
import com.netease.gl.serviceuser.db.entity.InfluenceEntity;
import com.netease.xcrash.Util;

public class GetExpHomeInfoV2Proto extends GLExpProto {

    private AchievementEntity achievementEntity;
    private InfluenceEntity mInfluenceEntity;

    /**
     * Returns the named child object, or null when the parent is null, lacks the key, or holds a
     * value that is not an object. Any exception from the conversion is swallowed, so callers only
     * need a null check.
     */
    private JsonObject getJsonObject(JsonObject jsonObject, String key) {
        JsonObject obj = null;
        try {
            if (jsonObject != null && jsonObject.has(key)) {
                obj = jsonObject.getAsJsonObject(key);
            }
        } catch (Exception e) {
        }
        return obj;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public AchievementEntity getAchievementEntity() {
        return achievementEntity;
    }

    public boolean hasAchievementRedDot() {
        return achievementEntity != null && achievementEntity.redPoint;
    }


    /**
     * A higher level in the new influence data than in the cached one takes priority over the
     * title. Otherwise the first cached title is returned, and the result is null if either entity
     * is null or there is no title. Example: cached level 3 and new level 4 give the Util.d
     * reason; levels 3 and 3 fall through to the first cached title.
     */
    public String getPrivilegeRedDotReason(InfluenceEntity influenceInfoNew) {
        String redDotReason = null;
        if (influenceInfoNew != null && mInfluenceEntity != null
                && influenceInfoNew.getLevel() > mInfluenceEntity.getLevel()) {
            redDotReason = Util.d("");
        } else if (influenceInfoNew != null && mInfluenceEntity != null && mInfluenceEntity.getTitle() != null && mInfluenceEntity.getTitle().length > 0) {
            redDotReason = mInfluenceEntity.getTitle()[0];
        }

        return redDotReason;
    }

    public InfluenceEntity getInfluenceEntity() {
        return mInfluenceEntity;
    }

    @Override
    public void unpackResults(JsonObject jsonObject) {
        super.unpackResults(jsonObject);
        if (jsonObject != null) {
            mInfluenceEntity = JsonUtil.fromJson(jsonObject.getAsJsonObject(Util.d("")), InfluenceEntity.class);

            // A fresh achievement entity is created for each non-null response, so counts from an
            // earlier response do not carry over. Missing fields fall back to 0 and false.
            achievementEntity = new AchievementEntity();
            JsonObject achieveObj = getJsonObject(jsonObject, Util.d(""));
            if (achieveObj != null) {
                achievementEntity.achieveCount = JsonUtil.getInt(achieveObj, Util.d(""), 0);
                achievementEntity.redPoint = JsonUtil.getBoolean(achieveObj, Util.d(""), false);

                // The medal block is looked up on the top-level response, not inside the
                // achievement block, and only when the achievement block exists.
                JsonObject medalObj = getJsonObject(jsonObject, Util.d(""));
                if (medalObj != null) {
                    achievementEntity.medalIcon = JsonUtil.getString(medalObj, Util.d(""));
                    achievementEntity.medalName = JsonUtil.getString(medalObj, Util.d(""));
                }
            }

        }
    }
}
